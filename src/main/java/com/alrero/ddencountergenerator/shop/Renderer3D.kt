/*
 * Drives the shop's 3D scene on a GLSurfaceView. The GL callbacks set up render state, keep a jPCT
 * FrameBuffer sized to the surface and hand it to a ShopVirtualWorld each frame. The world only
 * exists after setUp, so drawing and every control call (drag, scroll, clearing, preferences) do
 * nothing before then. The activity is held through a WeakReference, so the renderer does not keep
 * it alive.
 */
package com.alrero.ddencountergenerator.shop

import android.app.Activity
import android.opengl.GLSurfaceView
import android.util.DisplayMetrics
import com.threed.jpct.Config
import com.threed.jpct.FrameBuffer
import com.threed.jpct.Texture
import app.dice.DieTheme
import java.lang.ref.WeakReference
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class Renderer3D(private val activity: WeakReference<Activity>) : GLSurfaceView.Renderer {

    private lateinit var virtualWorld: ShopVirtualWorld
    private var frameBuffer: FrameBuffer? = null
    private var dicesStable = false
    private var diceStableTime: Long = -1

    /**
     * jPCT's Config and Texture defaults are static, process-wide settings, so they are set here
     * before any FrameBuffer or world is created.
     */
    init {
        Config.maxPolysVisible = 500
        Config.glTransparencyMul = .1f

        Config.glTransparencyOffset = .1f

        Config.farPlane = 1500f
        Texture.defaultToMipmapping(true)

        Config.useVBO = true
        Texture.defaultTo4bpp(true)
    }

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        // Clears to fully transparent black. With depth testing and face culling turned off below,
        // both faces of every polygon are drawn and no depth test is applied.
        gl.glClearColor(0f, 0f, 0f, 0f)
        gl.glShadeModel(GL10.GL_SMOOTH)

        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST)
        gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST)
        gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST)

        gl.glEnable(GL10.GL_LINE_SMOOTH)

        gl.glDisable(GL10.GL_DEPTH_TEST);

        gl.glDisable(GL10.GL_CULL_FACE)
    }

    override fun onSurfaceChanged(gl: GL10, w: Int, h: Int) {
        // If the activity is gone, the previous buffer, or none, is kept.
        if (activity.get() == null) {
            return
        }

        if (frameBuffer != null && frameBuffer!=null) {
            // The old buffer is disposed before a new one is made to match the new surface size,
            // for example when the surface changes from 1080x1920 to 1920x1080.
            frameBuffer!!.dispose()
        }
        frameBuffer = FrameBuffer(w, h)
    }

    override fun onDrawFrame(gl: GL10) {
        // Frames before setUp draw nothing, and frameBuffer may still be null here if
        // onSurfaceChanged returned early.
        if (::virtualWorld.isInitialized) {
            virtualWorld.update(frameBuffer)
        }
    }

    /**
     * Creates the virtual world sized to the display
     */
    fun setUp() {
        activity.get()?.let { act ->
            val displayMetrics = DisplayMetrics()
            // This uses the full display size in pixels, not the surface size, so the world's
            // dimensions can differ from the FrameBuffer's.
            act.windowManager.defaultDisplay.getMetrics(displayMetrics)

            val height = displayMetrics.heightPixels
            val width = displayMetrics.widthPixels

            virtualWorld = ShopVirtualWorld(act.resources, act.applicationContext, width, height)
            // This copies the current listener, so onSelectionChanged must be assigned before
            // setUp; a later assignment does not reach the world.
            virtualWorld.onSelectionChanged = onSelectionChanged
        }
    }

    fun drag(distance: Float) {
        // This and the wrappers below are no-ops until setUp has created the world, including when
        // the activity was already gone at setUp.
        if (::virtualWorld.isInitialized)
            virtualWorld.drag(distance)
    }

    fun endDrag() {
        if (::virtualWorld.isInitialized)
            virtualWorld.endDrag()
    }

    fun scrollToDice(dieIdx: Int) {
        if (::virtualWorld.isInitialized)
            virtualWorld.scrollToDice(dieIdx)
    }

    fun stop() {
        if (::virtualWorld.isInitialized)
            virtualWorld.stop()
    }

    fun updatePreferences(play: Boolean, coolDown: Boolean) {
        if (!::virtualWorld.isInitialized)
            return

        virtualWorld.takeIf { ::virtualWorld.isInitialized }?.setUp(play, coolDown)
    }

    fun clearDices() {
        if (::virtualWorld.isInitialized)
            virtualWorld.clearDices()
    }

    fun clearDicesAnimated(callback: () -> Unit) {
        if (::virtualWorld.isInitialized)
            virtualWorld.clearDicesAnimated(callback)
    }

    var onSelectionChanged: ((themeId: DieTheme) -> Unit)? = null

    companion object {

        const val DICES_MIN_STABLE_TIME =
            500 //shortest time for which dices must be stable
    }
}
