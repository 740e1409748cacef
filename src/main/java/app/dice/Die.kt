package app.dice

import android.graphics.Color
import com.threed.jpct.Object3D
import com.threed.jpct.o_2
import com.threed.jpct.r0_2
import com.threed.jpct.t0_2

/**
 * Each die has its own material, so colour changes apply to that die only. Its shadow copy is
 * built from the same base object but uses the shared shadow material.
 */
class Die(
    val type: com.alrero.ddencountergenerator.charactersheet.data.model.DieType,
    name: String?,
    baseObject: Object3D?,
    colShape: m4.b_2,
    textureInfo: t0_2?,
    vertexShaderSource: String?,
    fragmentShaderSource: String?,
    shadowMaterial: o_2?,
    pos: r0_2
) {
    val object3D: Object3D
    private val material: o_2
    val shadowObject: Object3D
    val rigidBody: n4.d_2
    var locked: Boolean = false
    var highlighted: Boolean = false
    private var color = 0
    private var shininess = 0f
    private var specularity = 0f

    init {
        object3D = Object3D(baseObject)
        material = o_2(vertexShaderSource, fragmentShaderSource)
        object3D.W(name)
        object3D.a0(material)
        object3D.b0(true)
        object3D.c0(textureInfo)

        shadowObject = Object3D(baseObject)
        shadowObject.a0(shadowMaterial)
        shadowObject.e0(0)

        // Physics coordinates are the render coordinates scaled down by 10
        val shape: q4.e_2 = q4.l_2().let {
            it.j()
            // Example: a render position of (30, 0, -20) becomes (3, 0, -2) in physics space.
            it.b.m(yc.g_2(pos.e / 10f, pos.f / 10f, pos.g / 10f))
            q4.e_2(it)
        }

        val inertia = yc.g_2(0f, 0f, 0f)
        val mass = 10f
        colShape.a(mass, inertia)
        val construction = n4.e_2(mass, shape, colShape, inertia)
        rigidBody = n4.d_2(construction)
        rigidBody.E(1f)
        rigidBody.I(0f)
        rigidBody.k0(0.3f, 0.3f)
        rigidBody.i0(yc.g_2(0.5f, -0.5f, -0.5f))
    }

    fun setAppearance(color: Int, shininess: Float, specularity: Float) {
        this.color = color
        this.shininess = shininess
        this.specularity = specularity
        // Channels go to the shader as 0..1 floats, e.g. 255 gives 1.0 and 128 gives about 0.502.
        val mat = floatArrayOf(
            Color.red(color) / 255f,
            Color.green(color) / 255f,
            Color.blue(color) / 255f,
            Color.alpha(color) / 255f
        )
        material.D("diceColor", mat)
        material.A("shininess", shininess)
        material.A("specularity", specularity)
    }

    fun setAppearanceFromHex(hex: String, shininess: Float, specularity: Float) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. A
        // six-digit hex gives alpha 1.0.
        setAppearance(Color.parseColor(hex), shininess, specularity)
    }
}
