package app.dice

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.view.WindowManager
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Die as CDie
import com.threed.jpct.Camera
import com.threed.jpct.FrameBuffer
import com.threed.jpct.GenericVertexController
import com.threed.jpct.Light
import com.threed.jpct.Matrix
import com.threed.jpct.Object3D
import com.threed.jpct.SimpleVector
import com.threed.jpct.TextureManager
import com.threed.jpct.World
import com.threed.jpct.util.MemoryHelper
import com.bulletphysics.collision.broadphase.AxisSweep3
import com.bulletphysics.collision.dispatch.CollisionDispatcher
import com.bulletphysics.collision.dispatch.DefaultCollisionConfiguration
import com.bulletphysics.collision.shapes.CollisionShape
import com.bulletphysics.collision.shapes.StaticPlaneShape
import com.bulletphysics.dynamics.DiscreteDynamicsWorld
import com.bulletphysics.dynamics.RigidBody
import com.bulletphysics.dynamics.RigidBodyConstructionInfo
import com.bulletphysics.dynamics.constraintsolver.SequentialImpulseConstraintSolver
import com.bulletphysics.linearmath.DefaultMotionState
import com.bulletphysics.linearmath.Transform
import com.bulletphysics.util.ObjectArrayList
import java.util.Random
import javax.vecmath.Tuple3f
import javax.vecmath.Vector3f

/**
 * The jPCT-AE world that renders animated dice.
 *
 * This class owns the scene: the renderer world, the physics world, the audio pool,
 * and the per-frame scale and fade logic.
 */
class DiceScene(
    resources: Resources, context: Context,
    screenWidth: Int, screenHeight: Int,
) {

    private val resources: Resources
    private var world: World
    private val physicsWorld : DiscreteDynamicsWorld
    private var soundPool : SoundPool
    private val audioManager : AudioManager
    private val soundIds = IntArray(4)
    private var playgroundPlane: Object3D? = null
    private var lastFrameTime: Long
    private var rollPending: Boolean = false
    private var onRollFinished: (() -> Unit)? = null
    private var settleTimer: Float? = null
    // Scale factor last applied to the dice by updateFrame.
    private var diceScaleFactor = 1f
    // Set true once renderFrozen has disposed the world and frame buffer.
    private var frozenDisposed = false
    private val random: Random
    private val textureManager = TextureManager.getInstance()
    private val context : Context
    private val dice = ObjectArrayList<Die>()
    private val walls = ObjectArrayList<RigidBody>()
    private var tableWidth = 0f

    private var screenWidth: Float
    private var screenHeight: Float

    // Current die color theme.
    private var diceColor = DieTheme.PLAIN_BLUE

    // Whether the dice shadow objects are part of the world. configureLayout compares the old
    // and new value to add or remove the shadows of dice already on the table.
    private var shadowsEnabled = false

    // Set true by release(). From then on render() only calls renderFrozen.
    private var released = false

    // Orientation passed to the last configureLayout call.
    private var portraitLayout = false

    init {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        this.context = context

        val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        soundPool = SoundPool.Builder()
                .setMaxStreams(20)
                .setAudioAttributes(audioAttributes)
                .build()

        this.resources = resources
        this.screenHeight = screenHeight.toFloat()
        this.screenWidth = screenWidth.toFloat()
        lastFrameTime = System.currentTimeMillis()

        diceColor = DieTheme.PLAIN_BLUE

        world = World()

        // Four roll sounds; soundIds keeps their ids in load order.
        soundIds[0] = soundPool.load(context, R.raw.dice_sound, 1)
        soundIds[1] = soundPool.load(context, R.raw.dice_sound2, 1)
        soundIds[2] = soundPool.load(context, R.raw.dice_sound3, 1)
        soundIds[3] = soundPool.load(context, R.raw.dice_sound4, 1)

        val collisionConfiguration = DefaultCollisionConfiguration()
        // The bounds span x and y ±50 and z -50..10, which contain the walls and spawn points
        // built in configureLayout and addDice.
        val physicsWorld = DiscreteDynamicsWorld(CollisionDispatcher(collisionConfiguration),
            AxisSweep3(
                Vector3f(-50f, -50f, -50f),
                Vector3f(50f, 50f, 10f),
                512
            ),
            SequentialImpulseConstraintSolver(),
            collisionConfiguration)
        this.physicsWorld = physicsWorld
        // Gravity points along +z; the floor plane set up in configureLayout lies at z 0.
        physicsWorld.setGravity(Vector3f(0f, 0f, 98.1f))

        val rand = Random()
        random = rand

        val cam = world.camera
        if (cam != null) {
            cam.moveCamera(2, 120f)
        }

        if (cam != null) {
            cam.setFOV(cam.fov / 3F)
        }

        initScene(cam)

        MemoryHelper.compact()
    }

    /** Set the scene's die color and rebuild the dice textures with it. */
    fun setDiceColor(theme: DieTheme?) {
        // A null theme falls back to PLAIN_BLUE.
        diceColor = theme ?: DieTheme.PLAIN_BLUE
        DiceManager.initialize(resources, textureManager, diceColor)
    }

    /**
     * Adds a new [Die] of [type] to the scene at a random position above the table.
     */
    fun addDice(type: CDie) {
        // tableWidth stays 0 until configureLayout runs, and Random.nextInt throws for a bound
        // below 1, so a layout must come first. The x offset spans -17.5..16.5. The -54 z is -5.4
        // in physics units (scene = physics × 10), inside the box between the planes at z 0 and
        // -6.
        var position = SimpleVector(random.nextInt(35) - 17.5f, random.nextInt(tableWidth.toInt()) - tableWidth / 2f, -54f)
        val newDie = DiceManager.createDie(type, dice.size, position)
        world.addObject(newDie.object3D)
        if (shadowsEnabled) world.addObject(newDie.shadowObject)
        physicsWorld.addRigidBody(newDie.rigidBody)
        dice.add(newDie)
    }

    /**
     * True if there are [dice] and none of them moves faster than the resting threshold.
     */
    fun allDiceOnTable(): Boolean {
        val velocity = Vector3f()
        dice.forEach {
            it.rigidBody.getLinearVelocity(velocity)
            // Returns on the first die over the threshold; the others are not checked.
            if (velocity.length() > 1.5f) return false
        }

        // With no dice the result is false, so an empty table never counts as settled.
        return dice.size > 0
    }

    /**
     * Removes all [dice] from the playground.
     */
    fun clearDice() {
        dice.forEach {
            physicsWorld.removeRigidBody(it.rigidBody)
            world.removeObject(it.object3D)
            if (shadowsEnabled) world.removeObject(it.shadowObject)
        }
        dice.clear()

        // Also take this opportunity to hook up new dice texture
        DiceManager.initialize(resources, TextureManager.getInstance(), diceColor)
    }

    /**
     * Mark a roll as finished and register a callback. [updateFrame] shrinks the dice away,
     * then invokes [callback] and clears the dice.
     */
    fun setOnRollFinished(callback: () -> Unit) {
        // Until the fade ends, updateFrame runs only the fade and skips the physics step.
        rollPending = true
        onRollFinished = callback
    }

    /**
     * Reads every die: the face whose rotated normal lies closest to the reference axis
     * (+z for D4, -z for the others) gives the 1-based result. Results are grouped by die type.
     */
    fun getResults(): Map<CDie, ArrayList<Int>> {
        val results = HashMap<CDie, ArrayList<Int>>()
        val face = SimpleVector()
        var result = -1
        for (die in dice) {
            // Starts above any angle acos can return, so the first face is always taken as a
            // candidate.
            var smallestAngle = 999999f
            val rotation = die.object3D.rotationMatrix
            val faceNormals: Array<SimpleVector>
            val axisSign: Int
            when (die.type) {
                CDie.D4 -> { faceNormals = D4_FACE_NORMALS; axisSign = 1 }
                CDie.D6 -> { faceNormals = D6_FACE_NORMALS; axisSign = -1 }
                CDie.D8 -> { faceNormals = D8_FACE_NORMALS; axisSign = -1 }
                CDie.D10 -> { faceNormals = D10_FACE_NORMALS; axisSign = -1 }
                CDie.D12 -> { faceNormals = D12_FACE_NORMALS; axisSign = -1 }
                CDie.D20 -> { faceNormals = D20_FACE_NORMALS; axisSign = -1 }
            }
            val axis = SimpleVector(0f, 0f, axisSign * 1f)
            for (i in faceNormals.indices) {
                val normal = faceNormals[i]
                face.set(normal.x, normal.y, normal.z)
                face.rotate(rotation)
                val angle = Math.abs(Math.acos(face.calcDot(axis).toDouble()).toFloat())
                if (angle < smallestAngle) {
                    // Face values are 1-based: index 0 of the normal table is face 1.
                    result = i + 1
                    smallestAngle = angle
                }
            }
            val type = die.type
            // The list for a die type is created the first time that type is seen.
            val list = results[die.type] ?: ArrayList()
            list.add(result)
            results[type] = list
        }
        return results
    }

    /**
     * Steps the scene and draws it into [scene].
     */
    fun render(scene: FrameBuffer?) {
        if (released) {
            renderFrozen(scene)
            return
        }
        val curTime = System.currentTimeMillis()

        // The scene is stepped before it is drawn, so each frame shows the current physics state.
        updateFrame(curTime)

        scene?.clear()
        world.renderScene(scene)
        world.draw(scene)
        scene?.display()
    }

    /**
     * Used by [render] once the scene was released, instead of a normal frame.
     */
    private fun renderFrozen(scene: FrameBuffer?) {
        if (frozenDisposed) return
        frozenDisposed = true
        world.removeAllObjects()
        world.dispose()
        scene?.dispose()
    }

    private fun updateFrame(curTime: Long) {
        if (rollPending) {
            // Shrink the dice a little every frame, starting from the current dice scale.
            if (settleTimer == null) settleTimer = if (dice.isNotEmpty()) diceScaleFactor else null
            val timer = settleTimer
            val fadeDone = if (timer != null) {
                // From a scale of 1 this takes about 25 frames to reach zero. Physics is not
                // stepped while it runs, so the dice hold still as they shrink.
                val next = timer - 0.04f
                if (next <= 0f) true else { applyDiceScale(next); settleTimer = next; false }
            } else false
            // The callback runs before clearDice, so it can still read getResults from the dice on
            // the table.
            if (fadeDone) {
                onRollFinished?.invoke()
                clearDice()
                rollPending = false
                settleTimer = null
            }
            return
        }

        try {
            // Milliseconds to seconds. lastFrameTime advances even when the step throws, so a
            // failed step is not repeated with a larger interval.
            val elapsed = (curTime - lastFrameTime) * 0.001f
            physicsWorld.stepSimulation(elapsed, 1)
        } catch (e: Exception) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
        }
        lastFrameTime = curTime

        // Dice shrink as more of them share the table:
        //   • up to 6 dice: full size.
        //   • 7..32 dice: linear ramp down.
        //   • 33 or more: half size.
        val diceCount = dice.size
        val factor: Float
        val offsetXY: Float
        when {
            diceCount < 7 -> { factor = 1f;    offsetXY = 1.1f }
            // Example: 17 dice give ramp 0.2, factor 0.8 and offsetXY 1.08. At 32 dice the ramp is
            // 0.5, giving factor 0.5 and offsetXY 1.05, the same as the last branch, so the sizes
            // join without a jump.
            diceCount < 33 -> {
                val ramp = (diceCount - 7) * 0.02f
                factor = 1f - ramp
                offsetXY = 1.1f - 0.1f * ramp
            }
            else -> { factor = 0.5f; offsetXY = 1.05f }
        }
        DiceManager.shadowMaterial?.setUniform("offsetXY", offsetXY)
        diceScaleFactor = factor
        applyDiceScale(factor)
    }

    /** Scales every die's collision shape and its object (and shadow object) to [factor],
     * placing the objects at the physics body's transform. */
    private fun applyDiceScale(factor: Float) {
        dice.forEach { d ->
            d.wasRolling = d.isRolling
            d.isRolling = false

            val shadow = d.shadowObject
            val rotation = Transform()
            d.rigidBody.getMotionState().getWorldTransform(rotation)

            // The collision shape is scaled slightly smaller than the rendered die.
            val shapeScale = factor * 0.93f
            d.rigidBody.collisionShape.setLocalScaling(Vector3f(shapeScale, shapeScale, shapeScale))

            val m = FloatArray(16)
            rotation.getOpenGLMatrix(m)

            val scaledRotation = Matrix()
            // Rows 0-2 of the 4x4 matrix are the rotation. Scaling them scales the object around
            // its own origin.
            scaledRotation.setRow(0, m[0] * factor, m[1] * factor, m[2] * factor, 0f)
            scaledRotation.setRow(1, m[4] * factor, m[5] * factor, m[6] * factor, 0f)
            scaledRotation.setRow(2, m[8] * factor, m[9] * factor, m[10] * factor, 0f)
            scaledRotation.setRow(3, 0f, 0f, 0f, 1f)
            d.object3D.setRotationMatrix(scaledRotation)
            // Pure translation; physics positions are multiplied by 10 for the scene.
            val cleanTranslation = Matrix().apply {
                setRow(0, 1f, 0f, 0f, 0f)
                setRow(1, 0f, 1f, 0f, 0f)
                setRow(2, 0f, 0f, 1f, 0f)
                // Elements 12-14 hold the body's translation.
                setRow(3, m[12] * 10, m[13] * 10, m[14] * 10, 1f)
            }
            d.object3D.setTranslationMatrix(cleanTranslation)

            if (shadowsEnabled) {
                shadow.setRotationMatrix(scaledRotation)
                shadow.setTranslationMatrix(cleanTranslation)
            }
        }
    }

    /** Sets up the playing surface plane and the scene lighting. */
    private fun createPlayground(camera: Camera) {
        val plane = Object3D(2)
        playgroundPlane = plane
        plane.addTriangle(
            SimpleVector(-30f, -55f, 0f), 0f, 0f,
            SimpleVector(-30f, 55f, 0f), 0f, 1f,
            SimpleVector(30f, 55f, 0f), 1f, 1f)
        playgroundPlane?.addTriangle(
            SimpleVector(30f, 55f, 0f), 1f, 1f,
            SimpleVector(30f, -55f, 0f), 1f, 0f,
            SimpleVector(-30f, -55f, 0f), 0f, 0f)
        playgroundPlane?.name = "playgroundPlane"
        playgroundPlane?.strip()

        val sun = Light(world)
        sun.setIntensity(255f, 255f, 255f)
        sun.setPosition(camera.position);

        world.setAmbientLight(20, 20, 20);


        world.buildAllObjects();
    }

    /**
     * Builds the dice textures and the playground.
     */
    fun initScene(camera: Camera) {
        DiceManager.initialize(resources, textureManager, diceColor)
        createPlayground(camera)
        MemoryHelper.compact()
    }

    /**
     * Called when there's a change to the Settings. Sizes the table to the display, rebuilds the
     * walls around it and adds or removes the dice shadows.
     */
    fun configureLayout(dropShadows: Boolean, goToPortrait: Boolean) {
        portraitLayout = goToPortrait
        var displaySize = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(displaySize)

        screenWidth = displaySize.x.toFloat()
        screenHeight = displaySize.y.toFloat()

        // Portrait padding scales inversely with devices aspect ratio,
        // taller devices will have greater screen space for dice to roll nicely
        val yRatio = screenWidth / screenHeight
        val tableAspectRatio = 35f
        val roomToBreathe = (if (yRatio < 1.44f) 1.3f else 1.18f)
        // Example portrait 1080x2340: ratio 0.46 uses 1.3, so tableWidth = 35 × 2340 / 1080 / 1.3
        // ≈ 58.3. Landscape 2340x1080 uses 1.18 and gives ≈ 13.7.
        tableWidth = tableAspectRatio * screenHeight / screenWidth / roomToBreathe

        val planeRotation = Matrix()
        planeRotation.scalarMul(1f)
        playgroundPlane?.rotationMatrix = planeRotation

        var planes = ObjectArrayList<CollisionShape>()
        var offsets = ObjectArrayList<Tuple3f>()

        // front/back
        planes.add(StaticPlaneShape(Vector3f(0f, 0f, -1f), 1f))
        // With gravity along +z, the plane at z 0 is the floor and the one at -6 is the ceiling.
        offsets.add(Vector3f(0f, 0f, 0f))
        planes.add(StaticPlaneShape(Vector3f(0f, 0f, 1f), 1f))
        offsets.add(Vector3f(0f, 0f, -6f))

        // left/right
        planes.add(StaticPlaneShape(Vector3f(1f, 0f, 0f), 1f))
        // Side walls at x ±3.5 enclose the spawn x range of -1.75..1.65 in physics units.
        offsets.add(Vector3f(-3.5f, 0f, 0f))
        planes.add(StaticPlaneShape(Vector3f(-1f, 0f, 0f), 1f))
        offsets.add(Vector3f(3.5f, 0f, 0f))

        // top/bottom
        planes.add(StaticPlaneShape(Vector3f(0f, 1f, 0f), 1f))
        // Scene units are divided by 10 for physics. A tableWidth of 58.3 puts these walls at y
        // ±5.83, matching the ±29 spread of spawn positions in addDice.
        offsets.add(Vector3f(0f, -tableWidth / 10f, 0f))
        planes.add(StaticPlaneShape(Vector3f(0f, -1f, 0f), 1f))
        offsets.add(Vector3f(0f, tableWidth / 10f, 0f))

        // Walls from an earlier layout are taken out of the physics world before the new set is
        // added, so repeated calls do not stack walls.
        for (wall in walls) {
            physicsWorld.removeRigidBody(wall)
        }

        for (i in 0 until planes.size) {
            var plane = planes[i]
            var matrix = Transform()
            matrix.setIdentity()
            matrix.origin.set(offsets[i])
            val playgroundRigidInfo = RigidBodyConstructionInfo(
                0f, DefaultMotionState(matrix), plane, Vector3f(0f, 0f, 0f))
            val playgroundRigidBody = RigidBody(playgroundRigidInfo)
            playgroundRigidBody.setFriction(1f)
            playgroundRigidBody.setRestitution(0f)
            playgroundRigidBody.setDamping(0.3f, 0.3f)
            physicsWorld.addRigidBody(playgroundRigidBody)

            walls.add(playgroundRigidBody)
        }

        // If the shadow setting changed, add or remove the shadows of the dice already on the table.
        val previous = shadowsEnabled
        // Only a change in the setting touches the world. This keeps shadow objects from being
        // added twice or removed when absent.
        if (previous && !dropShadows) {
            dice.forEach { world.removeObject(it.shadowObject) }
        } else if (!previous && dropShadows) {
            dice.forEach { world.addObject(it.shadowObject) }
        }
        shadowsEnabled = dropShadows
        playgroundPlane?.setTransparency(0)
    }

    fun shakeDice() {
        dice.forEach {
            val force = Vector3f(random.nextFloat() - 0.5f,
                random.nextFloat() - 0.5f, -random.nextFloat());

            force.normalize();
            force.scale(100f * 1);

            it.rigidBody.activate();
            it.rigidBody.setLinearVelocity(force);
            it.rigidBody.setAngularVelocity(force);
        }
    }

    fun release() {
        released = true
        // The pool is released here, so no sound may play after release.
        soundPool.release()
    }

    class MeshController : GenericVertexController() {
        // Only reads the source mesh (the dice hulls); it never changes the mesh.
        override fun apply() {}

        companion object
    }

    companion object {
        // Face normals of each die in model space; index + 1 is the face's value.
        private val D4_FACE_NORMALS = arrayOf(
            SimpleVector(-0.31427f, 0f, 0.11111f), SimpleVector(0.15713f, -0.27217f, 0.11111f),
            SimpleVector(0.15713f, 0.27217f, 0.11111f), SimpleVector(0f, 0f, -0.33333f))
        private val D6_FACE_NORMALS = arrayOf(
            SimpleVector(0f, 0f, 0.57735f), SimpleVector(0f, -0.57735f, 0f),
            SimpleVector(0f, 0.57735f, 0f), SimpleVector(-0.57735f, 0f, 0f), SimpleVector(0.57735f, 0f, 0f),
            SimpleVector(0f, 0f, -0.57735f))
        private val D8_FACE_NORMALS = arrayOf(
            SimpleVector(0.33333f, -0.33333f, -0.33333f), SimpleVector(0.33333f, 0.33333f, 0.33333f),
            SimpleVector(0.33333f, 0.33333f, -0.33333f), SimpleVector(0.33333f, -0.33333f, 0.33333f),
            SimpleVector(-0.33333f, 0.33333f, -0.33333f), SimpleVector(-0.33333f, -0.33333f, 0.33333f),
            SimpleVector(-0.33333f, -0.33333f, -0.33333f), SimpleVector(-0.33333f, 0.33333f, 0.33333f))
        private val D10_FACE_NORMALS = arrayOf(
            SimpleVector(-0.20289f, 0.62443f, 0.27412f), SimpleVector(0.65657f, 0f, -0.27412f),
            SimpleVector(-0.20289f, -0.62443f, 0.27412f), SimpleVector(-0.53117f, 0.38592f, -0.27412f),
            SimpleVector(0.53117f, -0.38592f, 0.27412f), SimpleVector(0.20289f, 0.62443f, -0.27412f),
            SimpleVector(-0.65657f, 0f, 0.27412f), SimpleVector(0.20289f, -0.62443f, -0.27412f),
            SimpleVector(0.53117f, 0.38592f, 0.27412f), SimpleVector(-0.53117f, -0.38592f, -0.27412f))
        private val D12_FACE_NORMALS = arrayOf(
            SimpleVector(0f, 0.63036f, -0.49159f), SimpleVector(-0.051f, 0.71288f, 0.35806f),
            SimpleVector(-0.71288f, 0.35806f, -0.051f), SimpleVector(-0.44058f, 0.08252f, -0.66188f),
            SimpleVector(0.35806f, 0.051f, -0.71288f), SimpleVector(0.71288f, 0.35806f, -0.051f),
            SimpleVector(0.051f, -0.71288f, 0.35806f), SimpleVector(0.35806f, -0.051f, 0.71288f),
            SimpleVector(0.63036f, -0.49159f, 0f), SimpleVector(0.08252f, -0.66188f, -0.44058f),
            SimpleVector(-0.66188f, -0.44058f, 0.08252f), SimpleVector(-0.49159f, 0f, 0.63036f))
        private val D20_FACE_NORMALS = arrayOf(
            SimpleVector(-0.74234f, 0f, 0.28355f), SimpleVector(0.45879f, 0.45879f, -0.45879f),
            SimpleVector(0f, -0.28355f, 0.74234f), SimpleVector(0f, -0.28355f, -0.74234f),
            SimpleVector(-0.45879f, 0.45879f, -0.45879f), SimpleVector(0.28355f, -0.74234f, 0f),
            SimpleVector(-0.45879f, 0.45879f, 0.45879f), SimpleVector(0.74234f, 0f, 0.28355f),
            SimpleVector(-0.28355f, -0.74234f, 0f), SimpleVector(0.45879f, 0.45879f, 0.45879f),
            SimpleVector(-0.45879f, -0.45879f, -0.45879f), SimpleVector(0.28355f, 0.74234f, 0f),
            SimpleVector(-0.74234f, 0f, -0.28355f), SimpleVector(0.45879f, -0.45879f, -0.45879f),
            SimpleVector(-0.28355f, 0.74234f, 0f), SimpleVector(0.45879f, -0.45879f, 0.45879f),
            SimpleVector(0f, 0.28355f, 0.74234f), SimpleVector(0f, 0.28355f, -0.74234f),
            SimpleVector(-0.45879f, -0.45879f, 0.45879f), SimpleVector(0.74234f, 0f, -0.28355f))
    }
}
