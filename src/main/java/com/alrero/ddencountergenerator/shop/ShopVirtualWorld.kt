/*
 * Shows every DieTheme as a spinning D20 in a 3D jPCT scene, lined up along x like a carousel that
 * the user scrolls by dragging. The constructor calls load() to build the world, and setUp() must
 * then be called to read the display size, build the wall bodies and add one die per theme. Each
 * update() advances the scene one step, which spins the dice, eases the camera toward the nearest
 * die and enlarges that die, then renders to the FrameBuffer. The camera's x position is the
 * shared state: the selected die's index, its scale and the snapping all derive from it.
 */
package com.alrero.ddencountergenerator.shop

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.media.AudioAttributes
import android.media.SoundPool
import android.view.WindowManager
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.threed.jpct.Camera
import com.threed.jpct.FrameBuffer
import com.threed.jpct.Light
import com.threed.jpct.Matrix
import com.threed.jpct.Object3D
import com.threed.jpct.SimpleVector
import com.threed.jpct.TextureManager
import com.threed.jpct.World
import app.dice.DiceManager
import app.dice.DieTheme
import app.dice.Die as VirtualDie
import com.bulletphysics.dynamics.RigidBody
import com.bulletphysics.dynamics.RigidBodyConstructionInfo
import com.threed.jpct.util.MemoryHelper
import java.util.Random
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import com.bulletphysics.linearmath.Transform
import com.bulletphysics.linearmath.DefaultMotionState
import com.bulletphysics.collision.shapes.StaticPlaneShape
import com.bulletphysics.util.ObjectArrayList
import javax.vecmath.Vector3f

/**
 * Holds the scene, its camera, light and sounds, plus the list of dice whose order matches their
 * slot on the x axis.
 */
class ShopVirtualWorld(r: Resources, c: Context, width: Int, height: Int) {
    private val res: Resources = r
    private val context: Context = c
    private val tm = TextureManager.getInstance()
    var world: World
    val light: Light
    /**
     * Screen width and height in pixels come from the constructor and are overwritten by setUp()
     * with the display size.
     */
    private var screenW: Float = 0.toFloat()
    private var screenH: Float = 0.toFloat()
    private var yHalfSize: Float = 0.toFloat()
    private var step: Long = 0
    /**
     * Set by stop(); the next update() tears the world down instead of rendering.
     */
    private var stop: Boolean = false

    /** Play-table  */
    private var playground: Object3D? = null

    /**
     * Die i sits i * X_THIRD_SIZE further along x than die 0, so list order is also slot order.
     */
    private val dices = ObjectArrayList<VirtualDie>()

    /** Walls  */
    private val physicPlanes = ObjectArrayList<RigidBody>()

    private var onFadeOutComplete: (() -> Unit)? = null
    /** Called when the dice in the center changes  */
    var onSelectionChanged: ((DieTheme) -> Unit)? = null
    /**
     * While true, correctScrolling() does not snap, so the camera stays where the finger puts it.
     */
    var isDragging = false
    private var fadingOut = false
    var fadeOutScale: Float? = null

    private var diceSound = false
    private var shadows = false

    private val rand: Random

    /**
     * Sample IDs returned by SoundPool.load() for the four dice sounds.
     */
    private val diceSoundID = IntArray(4)
    private var mSoundPool: SoundPool

    /**
     * Checks if we were scrolling and snaps to width of one dice.
     */
    private fun correctScrolling() {
        // perDiceShift is the largest snap per step, which depends on screen width: with screenW =
        // 1000 it is 1.
        val targetPixelPosition = targetDicePosition()
        val perDiceShift = 1000 / screenW

        // Snapping starts only once the camera is more than half a shift from the target, which
        // leaves a small dead zone.
        if (!isDragging && Math.abs(world.camera.position.x - targetPixelPosition) > perDiceShift / 2) {
            // Snap in the direction of the target.
            val sign = if (world.camera.position.x > targetPixelPosition) -1f else 1f
            // Close to the target the camera jumps the exact remaining gap so it lands precisely.
            // Otherwise it moves by a fixed shift, so a long gap is closed over several frames.
            val delta = if (Math.abs(world.camera.position.x - targetPixelPosition) < perDiceShift)
                targetPixelPosition - world.camera.position.x
            else
                sign * perDiceShift
            world.camera.moveCamera(SimpleVector.create(delta, 0f, 0f), 1f)
        }
    }

    /**
     * Returns the x position of the die
     */
    private fun dicePosition(index: Int): Float {
        // Reads the die's current translation, which includes the slot offset applied in
        // addDice().
        return dices[index].object3D.translation.x
    }

    /**
     * Rotates all dice by the given angle in radian.
     *
     * @param angle Angle in radian to rotate the dice
     */
    private fun rotateDices(angle: Float) {
        // The three axes turn at different rates (angle, half of it, a quarter of it), so the spin
        // does not look like a plain turn about one axis.
        for (dic in dices) {
            dic.object3D.rotateY(angle)
            dic.object3D.rotateX(angle / 2)
            dic.object3D.rotateZ(angle / 4)
        }
    }

    /**
     * Scales each dice based on the position of the camera to slightly emphasize what dice is selected.
     */
    private fun scaleDices() {
        val diceIndex = targetDiceIndex()
        val targetDicePixelPosition = targetDicePosition()
        // factor runs from 0.5 with the camera exactly on the target to 0 at one slot away.
        // Example: at distance 0 the centre die gets scale 1.5 and its neighbours 1.0.
        val factor =
            (X_THIRD_SIZE - Math.abs(world.camera.position.x - targetDicePixelPosition)) / X_THIRD_SIZE / 2
        // setScale is absolute, and only the target and its two neighbours are updated; dice
        // further away keep the last scale they were given.
        dices[diceIndex].object3D.setScale(1 + factor)
        if (diceIndex > 0)
            dices[diceIndex - 1].object3D.setScale(1.5f - factor)
        if (diceIndex < dices.size - 1)
            dices[diceIndex + 1].object3D.setScale(1.5f - factor)
    }

    /**
     * Loads initial content in world.
     */
    private fun setUpWorld(cam: Camera) {
        // Play-ground plane
        playground = Object3D(2)

        // Two triangles make a 60 by 110 rectangle at z = 0, with texture coordinates spanning 0
        // to 1.
        playground!!.addTriangle(
            SimpleVector(-30f, -55f, 0f), 0f, 0f,
            SimpleVector(-30f, 55f, 0f), 0f, 1f,
            SimpleVector(30f, 55f, 0f), 1f, 1f
        )
        playground?.addTriangle(
            SimpleVector(30f, 55f, 0f), 1f, 1f,
            SimpleVector(30f, -55f, 0f), 1f, 0f,
            SimpleVector(-30f, -55f, 0f), 0f, 0f
        )

        // add name
        playground?.name = "playgroundPlane"
        // strip() is called after both triangles are added; no triangles can be added after it.
        playground?.strip()

        // Set-up light
        light.setIntensity(255f, 255f, 255f)
        // The light starts at the camera; drag() moves it along with the camera.
        light.setPosition(cam.position)

        world.setAmbientLight(20, 20, 20)

        world.buildAllObjects()
    }

    /**
     * Steps the virtual world.
     */
    private fun step(timeNow: Long) {
        // Steps run in a fixed order: rotate, snap, then scale, so the scale uses the camera
        // position after this frame's snap.
        step = timeNow
        rotateDices(.01f)
        correctScrolling()
        scaleDices()
    }

    private fun stopAndDispose(mouseInput: FrameBuffer?) {
        world.removeAllObjects()
        world.dispose()
        if (mouseInput != null) mouseInput.dispose()
    }

    /**
     * Returns the index of the die that is currently nearest to the center.
     */
    private fun targetDiceIndex(): Int {
        // Rounds camera x to the nearest slot and clamps it to the list. Example: camera x 30 /
        // 23.33 is about 1.29, giving index 1; a negative x gives 0. With no dice the result is
        // still 0.
        return max(0, min((world.camera.position.x / X_THIRD_SIZE).roundToInt(), dices.size - 1))
    }

    /**
     * Returns the x position of the die nearest to the center.
     */
    private fun targetDicePosition(): Float {
        return dicePosition(targetDiceIndex())
    }

    fun addDice(diceCosmetics: DieTheme) {
        // Every die is created at the same base position; its slot offset is added below.
        val position = SimpleVector(screenW / 2, screenH / 2, -54f)
        // Each theme is shown as a D20 only, using the theme's d20 prototype.
        val die = Die.D20

        val dice = DiceManager.createDieFromProto(
            die,
            diceCosmetics.d20.createDiceProto(res, tm),
            dices.size,
            position
        )

        world.addObject(dice.object3D)
        // The shadow object is added only while shadows are on; clearDices() and removeDie() check
        // the same flag.
        if (shadows) world.addObject(dice.shadowObject)
        dice.setAppearanceFromHex(
            diceCosmetics.dieColor,
            diceCosmetics.shininess,
            diceCosmetics.specularity
        )

        // The offset uses the count before this die is added, so the new die takes the next free
        // slot.
        dice.object3D.translate(SimpleVector(dices.size * X_THIRD_SIZE, 0f, 0f))
        dices.add(dice)
    }

    fun clearDices() {
        dices.forEach {
            world.removeObject(it.object3D)
            if (shadows) world.removeObject(it.shadowObject)
        }
        dices.clear()
        // Resets DiceManager to the plain blue theme after the list is emptied.
        DiceManager.initialize(res, TextureManager.getInstance(), DieTheme.PLAIN_BLUE)
    }

    fun clearDicesAnimated(onFadeOutComplete: (() -> Unit)?) {
        fadingOut = true
        this.onFadeOutComplete = onFadeOutComplete
    }

    fun drag(distanceX: Float) {
        val diceIndexBeforeScroll = targetDiceIndex()
        isDragging = true
        // Movement is scaled by 40 / screenW, for example 0.04 on a 1000-pixel-wide screen.
        world.camera.moveCamera(SimpleVector.create(distanceX, 0f, 0f), 40f / screenW)
        light.setPosition(world.camera.position)

        // Check if we scrolled onto a new dice and delegate this to our listener.
        val currentDiceIndex = targetDiceIndex()
        if (currentDiceIndex != diceIndexBeforeScroll) {
            // The new index is used directly as a DieTheme ordinal, which matches because setUp()
            // adds one die per theme in enum order.
            onSelectionChanged?.invoke(DieTheme.values()[currentDiceIndex])
        }
    }

    fun endDrag() {
        isDragging = false
    }

    /**
     * Initializes objects in default state.
     */
    fun load(cam: Camera) {
        // Only empties the list; it does not remove objects from the world.
        dices.clear()
        DiceManager.initialize(res, tm, DieTheme.PLAIN_BLUE)
        setUpWorld(cam)
        // Compacts memory after the world objects are built.
        MemoryHelper.compact()
    }

    fun removeDie(selectedDie: String) {
        for (die in dices) {
            // Matches dice by their Object3D name and removes only the first match.
            if (die.object3D.name == selectedDie) {
                world.removeObject(die.object3D)
                if (shadows) world.removeObject(die.shadowObject)
                // The loop breaks right after removal so iteration never continues over the
                // changed list.
                dices.remove(die)
                break
            }
        }
    }

    /**
     * Scrolls to the dice at index `index`
     */
    fun scrollToDice(index: Int) {
        // index must be a valid list index; the camera jumps there in one call, and the later
        // snapping then finds nothing to correct.
        val targetDicePixelPosition = dicePosition(index)
        world.camera.moveCamera(
            SimpleVector.create(targetDicePixelPosition - world.camera.position.x, 0f, 0f),
            1f
        )
    }

    /**
     * Reads the screen size and sets up the walls, shadows and dice.
     */
    fun setUp(shadows: Boolean, diceSound: Boolean) {
        this.diceSound = diceSound

        val mDisplay = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val screenSize = Point()
        mDisplay.getSize(screenSize)

        screenW = screenSize.x.toFloat()
        screenH = screenSize.y.toFloat()

        // Scales the half-width to the screen's aspect ratio. Example: on a 1080 by 1920 screen,
        // 1920 * 35 / 1080 is about 62.2, and since 0.56 < 1.44 it is divided by 1.3, giving about
        // 47.9.
        yHalfSize = screenH * X_HALF_SIZE / screenW
        yHalfSize /= if (screenW / screenH < 1.44f) 1.3f else 1.18f

        val ra = Matrix()
        // A new Matrix is an identity matrix and multiplying by 1 keeps it so; this resets the
        // playground's rotation.
        ra.scalarMul(1f)
        playground?.rotationMatrix = ra

        val planeShapes = ObjectArrayList<StaticPlaneShape>()
        val playgroundPositions = ObjectArrayList<Vector3f>()
        // front
        planeShapes.add(StaticPlaneShape(Vector3f(0f, 0f, -1f), 1f))
        playgroundPositions.add(Vector3f(0f, 0f, 0f))

        // back
        planeShapes.add(StaticPlaneShape(Vector3f(0f, 0f, 1f), 1f))
        playgroundPositions.add(Vector3f(0f, 0f, -6f))

        // left
        planeShapes.add(StaticPlaneShape(Vector3f(1f, 0f, 0f), 1f))
        playgroundPositions.add(Vector3f(-3.5f, 0f, 0f))

        // right
        planeShapes.add(StaticPlaneShape(Vector3f(-1f, 0f, 0f), 1f))
        playgroundPositions.add(Vector3f(3.5f, 0f, 0f))

        // bottom
        planeShapes.add(StaticPlaneShape(Vector3f(0f, 1f, 0f), 1f))
        // The floor and ceiling are placed at a tenth of yHalfSize, which is about ±4.8 in the
        // example above.
        playgroundPositions.add(Vector3f(0f, -yHalfSize / 10, 0f))

        // top
        planeShapes.add(StaticPlaneShape(Vector3f(0f, -1f, 0f), 1f))
        playgroundPositions.add(Vector3f(0f, yHalfSize / 10, 0f))

        for (i in planeShapes.indices) {
            val p = planeShapes[i]
            val body = Transform()
            body.setIdentity()
            body.origin.set(playgroundPositions[i])

            // Mass 0 makes each wall a static body in Bullet.
            val rigidBody = RigidBody(
                RigidBodyConstructionInfo(
                    0f, DefaultMotionState(body), p, Vector3f(
                        0f, 0f,
                        0f
                    )
                )
            )
            rigidBody.setFriction(1f)
            rigidBody.setRestitution(0f)
            rigidBody.setDamping(.3f, .3f)

            physicPlanes.add(rigidBody)
        }

        // any changes in configuration
        if (this.shadows && !shadows) {
            // Avoid drawing shadows anymore.
            for (dic in dices) {
                world.removeObject(dic.shadowObject)
            }
        } else if (!this.shadows && shadows) {
            // Draw shadows from now on.
            for (dic in dices) {
                world.addObject(dic.shadowObject)
            }
        }
        // The new flag must be stored before clearDices() and addDice() run, because both check it
        // to decide whether shadow objects are in the world.
        this.shadows = shadows

        playground?.setTransparency(0)

        clearDices()

        // Adds one die per theme in enum order, which drag() relies on when mapping an index to a
        // theme.
        DieTheme.values().forEach { addDice(it) }

        // Listeners start with the first theme, which matches die 0.
        onSelectionChanged?.invoke(DieTheme.values().first())
    }

    fun stop() {
        stop = true
        // The sound pool is released at once, while the world is disposed on the next update().
        mSoundPool.release()
    }

    fun update(mouseInput: FrameBuffer?) {
        if (stop) {
            stopAndDispose(mouseInput)
            return
        }

        // virtual world update
        step(System.currentTimeMillis())

        // The buffer is cleared before the scene is rendered and drawn, and shown only after
        // drawing.
        mouseInput?.clear()

        world.renderScene(mouseInput)
        world.draw(mouseInput)

        mouseInput?.display()
    }

    /**
     * The init block runs after the property initializers above it, so the dice list and textures
     * exist before load() uses them.
     */
    init {
        this.mSoundPool =
            SoundPool.Builder().setMaxStreams(20).setAudioAttributes(
                AudioAttributes.Builder().setContentType(
                    AudioAttributes.CONTENT_TYPE_SONIFICATION
                ).build()
            ).build()
        screenW = width.toFloat()
        screenH = height.toFloat()

        step = System.currentTimeMillis()

        // Create a new world
        world = World()
        light = Light(world)

        diceSoundID[0] = mSoundPool.load(context, R.raw.dice_sound, 1)
        diceSoundID[1] = mSoundPool.load(context, R.raw.dice_sound2, 1)
        diceSoundID[2] = mSoundPool.load(context, R.raw.dice_sound3, 1)
        diceSoundID[3] = mSoundPool.load(context, R.raw.dice_sound4, 1)

        rand = Random()

        // Config
        val cam = world.camera
        cam?.moveCamera(2, 120f)
        // Dividing the field of view by 3 narrows the view, so fewer dice fit across the screen.
        cam?.setFOV(cam.fov / 3f)

        // Load world objects
        load(cam)
        MemoryHelper.compact()
    }

    companion object {
        private const val X_HALF_SIZE = 35f
        /**
         * The spacing between neighbouring dice, about 23.33 units, is also the unit used to turn
         * camera x into a die index.
         */
        private const val X_THIRD_SIZE = X_HALF_SIZE * 2 / 3
    }
}
