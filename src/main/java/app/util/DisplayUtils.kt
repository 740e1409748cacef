/*
 * Reports the app window or display size in pixels, using a provider picked by API level. On
 * Android R and newer, it reads the bounds of the current window metrics. On older versions, it
 * reads the real metrics of the default display, falling back to system resource metrics when
 * there is no display.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

object DisplayUtils {
    /**
     * The provider is chosen once, when the object is first initialized.
     */
    private val sizeProvider = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        WindowMetricsSizeProvider()
    } else {
        LegacySizeProvider()
    }

    fun getWindowSize(context: Context): Size = sizeProvider.getSize(context)

    data class Size(val width: Int, val height: Int)

    @Suppress("DEPRECATION")
    private open class LegacySizeProvider {
        open fun getSize(context: Context): Size {
            val defaultDisplay = ContextCompat.getSystemService(context, WindowManager::class.java)!!.defaultDisplay
            val displayMetrics = if (defaultDisplay != null) {
                // getRealMetrics includes areas taken by system decorations such as the navigation
                // bar.
                DisplayMetrics().also(defaultDisplay::getRealMetrics)
            } else {
                Resources.getSystem().displayMetrics
            }
            return Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private class WindowMetricsSizeProvider : LegacySizeProvider() {
        override fun getSize(context: Context): Size {
            // These bounds cover the whole window, including the areas under system bars.
            val metrics = context.getSystemService(WindowManager::class.java)!!.currentWindowMetrics
            val bounds = metrics.bounds
            return Size(bounds.width(), bounds.height())
        }
    }
}
