package app.monster

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.db.DatabaseHolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** What the encounter-side tests share: a fresh database per test and waiting for background work. */
object EncounterTestSupport {
    val app get() = RuntimeEnvironment.getApplication()

    /** DatabaseHolder keeps the database it opened for an earlier test's application. */
    fun freshDatabase() =
        DatabaseHolder::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseHolder, null)

    val database get() = DatabaseHolder.getDatabase(app)

    /** Runs the main looper (and lets background threads finish) until the condition holds. */
    fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    fun <T : View> collect(view: View, type: Class<T>, into: MutableList<T> = ArrayList()): MutableList<T> {
        if (type.isInstance(view)) into.add(type.cast(view))
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), type, into)
        return into
    }

    /** The view under root whose text is exactly this. */
    fun withText(root: View, text: String): TextView =
        collect(root, TextView::class.java).first { it.text.toString() == text }
}
