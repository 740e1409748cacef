/*
 * Drives the dice scene from the GL thread and turns a settled roll into a result callback. The
 * activity and listener are held weakly, so if the activity has been collected, scene stays null
 * and every delegating call does nothing. createScene must run before the scene calls take effect.
 * onSurfaceChanged replaces the frame buffer, and onDrawFrame renders each frame and then checks
 * whether all dice rest on the table.
 */
package app.dice

import android.app.Activity
import android.content.res.Resources
import android.opengl.GLSurfaceView
import android.util.DisplayMetrics
import com.alrero.ddencountergenerator.charactersheet.data.model.Die as DieType
import com.threed.jpct.Config
import com.threed.jpct.FrameBuffer
import com.threed.jpct.Texture
import java.lang.ref.WeakReference
import java.util.EnumMap
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class DiceRenderer(
    private val activity: WeakReference<Activity?>,
    private val resultListener: WeakReference<DiceResultListener?>
) : GLSurfaceView.Renderer {
    private var frameBuffer: FrameBuffer? = null
    private var scene: DiceScene? = null

    private var stableSince: Long = -1
    private var resultPending: Boolean = false

    /**
     * These jPCT settings and texture defaults are global, so constructing a renderer changes them
     * for every texture and frame buffer created afterwards.
     */
    init {
        Config.maxPolysVisible = 500
        Config.farPlane = 1500f
        Config.glTransparencyMul = 0.1f
        Config.glTransparencyOffset = 0.1f
        Config.useVBO = true
        Texture.defaultToMipmapping(true)
        Texture.defaultTo4bpp(true)
    }

    fun addDie(dieType: DieType) {
        scene?.addDice(dieType)
    }

    fun setSceneCallback(onRollFinished: () -> Unit) {
        scene?.setOnRollFinished(onRollFinished)
    }

    fun createScene() {
        val activity = this.activity.get()
        if (activity != null) {
            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            val height = metrics.heightPixels
            val width = metrics.widthPixels

            val res: Resources = activity.resources
            scene = DiceScene(res, activity.applicationContext, width, height)
        }
    }

    fun resume() {
        scene?.shakeDice()
    }

    fun pause() {
        scene?.release()
    }

    fun applyCosmetics(theme: DieTheme? = null, portraitView: Boolean, shadows: Boolean) {
        scene?.configureLayout(shadows, portraitView)
        scene?.setDiceColor(theme)
    }

    override fun onDrawFrame(gl: GL10) {
        val scene = scene
        if (scene != null) {
            scene.render(frameBuffer)

            // Results are reported once the state has stayed non-false for more than 500 ms
            val onTable = this.scene?.allDiceOnTable()
            // A null result counts as on the table. The first settled frame only starts the timer;
            // e.g. if the dice settle at 1000 ms, the report fires on the first frame after 1500
            // ms.
            if (onTable != false && !resultPending) {
                resultPending = true
                stableSince = System.currentTimeMillis()
            } else {
                if (onTable != false && stableSince > 0 && System.currentTimeMillis() - stableSince > 500) {
                    val results = this.scene?.getResults()
                        ?: EnumMap<DieType, ArrayList<Int>>(DieType::class.java)
                    resultListener.get()?.onDiceResult(results)
                    // Resetting the timestamp stops repeated reports; resultPending stays true
                    // until a frame sees dice off the table, so one roll gives one callback.
                    stableSince = -1
                }

                if (onTable == false) {
                    resultPending = false
                }
            }
        }
    }

    override fun onSurfaceChanged(gl: GL10, w: Int, h: Int) {
        if (activity.get() != null) {
            // The previous buffer is disposed before a buffer of the new size replaces it.
            frameBuffer?.dispose()
            frameBuffer = FrameBuffer(w, h)
        }
    }

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        // A fully transparent clear colour lets the translucent surface show whatever lies behind
        // it.
        gl.glClearColor(0f, 0f, 0f, 0f)
        gl.glShadeModel(GL10.GL_SMOOTH)
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST)
        gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST)
        gl.glHint(3155, GL10.GL_NICEST)
        gl.glEnable(GL10.GL_LINE_SMOOTH)
        gl.glDisable(GL10.GL_DEPTH_TEST)
        gl.glDisable(GL10.GL_CULL_FACE)
    }

    companion object
}
