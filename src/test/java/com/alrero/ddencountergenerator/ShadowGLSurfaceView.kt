package com.alrero.ddencountergenerator

import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowSurfaceView
import java.lang.reflect.Proxy
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * The host's GL thread, which Robolectric does not run: a GLSurfaceView's renderer is called on the main looper as
 * the GL thread would call it. Once the view is attached, shown, laid out and not paused, onSurfaceCreated (again
 * after a pause that drops the context), onSurfaceChanged with the view's size (again when it changes or the view
 * is shown again), then onDrawFrame every 16 ms (RENDERMODE_CONTINUOUSLY) or once per requestRender
 * (RENDERMODE_WHEN_DIRTY). queueEvent runs there too; it ends when the view leaves its window. Nothing is drawn: the
 * renderer's GL calls go to a GL10 that does nothing. Registered for every test in robolectric.properties.
 */
@Implements(GLSurfaceView::class)
class ShadowGLSurfaceView : ShadowSurfaceView() {
    @RealObject
    private lateinit var view: GLSurfaceView

    private val handler = Handler(Looper.getMainLooper())
    private val tick = Runnable { frame() }
    private var renderer: GLSurfaceView.Renderer? = null
    private var mode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
    private var paused = false
    private var hasContext = false
    private var hasSurface = false
    private var wasAttached = false
    private var width = 0
    private var height = 0
    private var requested = true

    @Implementation
    protected fun setRenderer(renderer: GLSurfaceView.Renderer) {
        this.renderer = renderer
        handler.post(tick)
    }

    @Implementation
    protected fun setRenderMode(renderMode: Int) {
        mode = renderMode
    }

    @Implementation
    protected fun getRenderMode(): Int = mode

    @Implementation
    protected fun requestRender() {
        requested = true
    }

    @Implementation
    protected fun queueEvent(event: Runnable) {
        handler.post(event)
    }

    @Implementation
    protected fun onPause() {
        paused = true
        hasSurface = false
        if (!view.preserveEGLContextOnPause) hasContext = false
    }

    @Implementation
    protected fun onResume() {
        paused = false
        requested = true
    }

    private fun frame() {
        val renderer = renderer ?: return
        if (view.isAttachedToWindow) wasAttached = true else if (wasAttached) return
        if (!paused && view.isShown && view.width > 0 && view.height > 0) {
            if (!hasContext) {
                renderer.onSurfaceCreated(gl, config)
                hasContext = true
                hasSurface = false
            }
            if (!hasSurface || width != view.width || height != view.height) {
                width = view.width
                height = view.height
                renderer.onSurfaceChanged(gl, width, height)
                hasSurface = true
                requested = true
            }
            if (mode == GLSurfaceView.RENDERMODE_CONTINUOUSLY || requested) {
                requested = false
                renderer.onDrawFrame(gl)
            }
        } else {
            hasSurface = false
        }
        handler.postDelayed(tick, 16)
    }

    private companion object {
        /** A GL that does nothing: each call returns its type's zero. */
        val gl = Proxy.newProxyInstance(GL10::class.java.classLoader, arrayOf(GL10::class.java)) { _, method, _ ->
            when (method.returnType) {
                Boolean::class.javaPrimitiveType -> false
                Int::class.javaPrimitiveType -> 0
                else -> null
            }
        } as GL10
        val config = object : EGLConfig() {}
    }
}
