package com.alrero.ddencountergenerator

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ramotion.circlemenu.CircleMenuView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start: runs the app under Robolectric as Android starts it. The Application comes from the manifest, then the
 * manifest's LAUNCHER activity; each started activity is followed. Every screen is written to target/screens/ as a
 * PNG and a text dump of its views. `-Dentry=N` (0..5) taps that main-menu entry once the main menu shows.
 *
 *     mvn -B test -Dtest=LaunchApp -Dentry=3
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [LaunchApp.RevealOnMainThread::class])
class LaunchApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val out = File("target/screens").apply { mkdirs() }
        val entry = System.getProperty("entry")?.toIntOrNull()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        while (intent != null && screen < 12) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            var next = waitForNextActivity()
            write(activity, File(out, "%02d-%s".format(screen++, cls.simpleName)))
            val menu = find(activity.window.decorView, CircleMenuView::class.java)
            if (next == null && entry != null && menu != null) {
                tap(menu, entry)
                next = waitForNextActivity()
            }
            println("LaunchApp: ${cls.name} -> ${next?.component?.className ?: "stays"}")
            intent = next
        }
    }

    /** Lets the main looper and the app's background work run until an activity is started, or 15 s pass. */
    private fun waitForNextActivity(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            app.nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** The user's taps: the menu's centre button opens the circle, then the entry's button. */
    private fun tap(menu: CircleMenuView, entry: Int) {
        val buttons = (0 until menu.childCount).map { menu.getChildAt(it) }.filterIsInstance<FloatingActionButton>()
        val centre = buttons.first { it.visibility == View.VISIBLE }
        centre.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        (buttons - centre)[entry].performClick()
    }

    private fun write(activity: Activity, base: File) {
        val root = activity.window.decorView
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            FileOutputStream(File(base.path + ".png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        File(base.path + ".txt").writeText(buildString { dump(root, 0, this) })
    }

    private fun dump(view: View, depth: Int, sb: StringBuilder) {
        if (view.visibility == View.GONE) return
        val id = if (view.id > 0) try { "#" + view.resources.getResourceEntryName(view.id) } catch (e: Exception) { "" } else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        sb.append("  ".repeat(depth)).append(view.javaClass.simpleName).append(id).append(text)
            .append(if (view.visibility == View.INVISIBLE) " (invisible)" else "").append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, sb)
    }

    private fun <T : View> find(view: View, type: Class<T>): T? {
        val found = ArrayList<T>()
        collect(view, type, found)
        return found.firstOrNull()
    }

    private fun <T : View> collect(view: View, type: Class<T>, into: MutableList<T>) {
        if (type.isInstance(view)) into.add(type.cast(view))
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), type, into)
    }

    /**
     * The host's part of a circular reveal: drawn natively, it would run on a render thread that this host lacks, so it
     * runs as a plain animator on the main looper (same duration and listeners).
     */
    @Implements(ViewAnimationUtils::class)
    class RevealOnMainThread {
        companion object {
            @Implementation
            @JvmStatic
            fun createCircularReveal(view: View, centerX: Int, centerY: Int, startRadius: Float, endRadius: Float): Animator =
                ValueAnimator.ofFloat(startRadius, endRadius)
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            JUnitCore.main(LaunchApp::class.java.name)
        }
    }
}
