/*
 * Requests an OpenGL ES 2 context with 8-bit RGBA, 16-bit depth and no stencil on a translucent
 * surface above the window. setRenderer comes last because the other setters must be called before
 * it.
 */
package app.dice

import android.graphics.PixelFormat
import android.opengl.GLSurfaceView

object GlSurfaceConfigurer {
    fun configure(
        glSurfaceView: GLSurfaceView,
        renderer: GLSurfaceView.Renderer
    ) {
        glSurfaceView.setEGLContextClientVersion(2)
        glSurfaceView.preserveEGLContextOnPause = true
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        glSurfaceView.holder.setFormat(PixelFormat.TRANSLUCENT)
        glSurfaceView.setZOrderOnTop(true)
        glSurfaceView.setRenderer(renderer)
    }
}
