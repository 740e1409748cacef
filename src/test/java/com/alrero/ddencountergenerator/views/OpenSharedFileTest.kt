package com.alrero.ddencountergenerator.views

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.data.db.DatabaseHolder
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** A shared .cah file opened with the app: the launcher hands it to the main menu, which imports it by its jsonType. */
@RunWith(RobolectricTestRunner::class)
class OpenSharedFileTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aSharedFeatFileOpenedWithTheAppIsImported() {
        DatabaseHolder::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseHolder, null)
        val file = File(app.cacheDir, "feat_Storm_Step.cah").apply {
            writeText("""{"name": "Storm Step", "type": "Feat", "level": 1, "isFeature": false, "notes": "", "jsonType": "feat",
                "descriptionModels": [{"level": 1, "description": "You move 10 feet after you are hit."}]}""")
        }
        // The manifest's filter offers the app (its loading screen) for such a file, e.g. from the downloads
        val downloaded = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(File("/sdcard/Download", file.name)), "application/octet-stream")
        assertEquals(LoadingActivity::class.java.name, app.packageManager.resolveActivity(downloaded, 0)?.activityInfo?.name)
        val opened = Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClass(app, LoadingActivity::class.java)

        Robolectric.buildActivity(LoadingActivity::class.java, opened).setup()
        var next: Intent? = null
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            next = shadowOf(app).nextStartedActivity
            if (next != null) break
            Thread.sleep(10)
        }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertEquals(Intent.ACTION_VIEW, next?.action)

        Robolectric.buildActivity(MainActivity::class.java, next).setup()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1L, MainApplication.component.realm.where(FeatEntity::class.java).equalTo("name", "Storm Step").count())
    }
}
