/*
 * Holds the dice templates and shader sources for the current theme and turns them into Die
 * instances. initialize must run first: it records the theme, loads the shader text and the shadow
 * shader, and rebuilds one template per die size under the lock. createDie then picks a template
 * by die type, clones its render object and applies the theme colour. The collision shape, texture
 * stack and shadow shader are shared by every die built from the same template.
 */
package app.dice

import android.content.res.Resources
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Die as DieType
import com.threed.jpct.Loader
import com.threed.jpct.GLSLShader
import com.threed.jpct.SimpleVector
import com.threed.jpct.TextureManager
import java.util.concurrent.locks.ReentrantLock

object DiceManager {
    /**
     * Filled in the order d4, d6, d8, d10, d12, d20 and read by DieType ordinal, so ordinal 0
     * selects the d4 entry and ordinal 5 the d20 entry.
     */
    private val diceProtos: ArrayList<Dice3DProto> = ArrayList()
    private val lock = ReentrantLock()
    private var vertexShaderSource: String? = null
    private var fragmentShaderSource: String? = null
    private var cosmetics: DieTheme = DieTheme.PLAIN_BLUE

    /**
     * The same shadow shader instance is handed to every die, so a uniform set on it applies to
     * all shadows.
     */
    var shadowMaterial: GLSLShader? = null
        private set

    private fun populateProtos(resources: Resources, textureManager: TextureManager) {
        diceProtos.add(cosmetics.d4.createDiceProto(resources, textureManager))
        diceProtos.add(cosmetics.d6.createDiceProto(resources, textureManager))
        diceProtos.add(cosmetics.d8.createDiceProto(resources, textureManager))
        diceProtos.add(cosmetics.d10.createDiceProto(resources, textureManager))
        diceProtos.add(cosmetics.d12.createDiceProto(resources, textureManager))
        diceProtos.add(cosmetics.d20.createDiceProto(resources, textureManager))
    }

    private fun loadShaders(resources: Resources) {
        vertexShaderSource = Loader.loadTextFile(resources.openRawResource(R.raw.dice_vertex_shader))
        fragmentShaderSource = Loader.loadTextFile(resources.openRawResource(R.raw.dice_fragment_shader))
        val shadow = GLSLShader(
            Loader.loadTextFile(resources.openRawResource(R.raw.dice_vertex_shader_shadow)),
            Loader.loadTextFile(resources.openRawResource(R.raw.dice_fragment_shader_shadow))
        )
        shadowMaterial = shadow
        shadow.setUniform("offsetXY", 1.1f)
    }

    fun createDie(type: DieType, index: Int, pos: SimpleVector): Die {
        lock.lock()
        // Throws if initialize has not filled the list yet or if the ordinal is past the six
        // entries.
        val dice3DProto = diceProtos[type.ordinal]
        lock.unlock()

        val die = createDieFromProto(type, dice3DProto, index, pos)
        die.setAppearanceFromHex(cosmetics.dieColor, cosmetics.shininess, cosmetics.specularity)
        return die
    }

    fun createDieFromProto(
        type: DieType,
        dice3DProto: Dice3DProto,
        index: Int,
        pos: SimpleVector
    ): Die {
        val newDie: Die

        lock.lock()
        // Only the render object is cloned per die; the collision shape and texture info are the
        // template's own instances.
        val obj = dice3DProto.obj.cloneObject()
        val collisionShape = dice3DProto.collisionShape
        val textureInfo = dice3DProto.textureInfo
        lock.unlock()

        newDie = Die(
            type,
            "dice$index",
            obj,
            collisionShape,
            textureInfo,
            vertexShaderSource,
            fragmentShaderSource,
            shadowMaterial,
            pos
        )

        return newDie
    }

    fun initialize(res: Resources, textureManager: TextureManager, cosmetics: DieTheme) {
        this.cosmetics = cosmetics
        loadShaders(res)

        lock.lock()
        // Clearing before repopulating keeps exactly six entries when the theme changes.
        if (diceProtos.isNotEmpty()) {
            diceProtos.clear()
        }
        populateProtos(res, textureManager)
        lock.unlock()
    }
}
