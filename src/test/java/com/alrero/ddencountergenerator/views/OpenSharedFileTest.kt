package com.alrero.ddencountergenerator.views

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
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
        val file = featFile()
        // The manifest's filter offers the app (its loading screen) for such a file, e.g. from the downloads
        val downloaded = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(File("/sdcard/Download", file.name)), "application/octet-stream")
        assertEquals(LoadingActivity::class.java.name, app.packageManager.resolveActivity(downloaded, 0)?.activityInfo?.name)
        open(Uri.fromFile(file))
    }

    @Test
    fun aSharedFeatFileOpenedByItsContentAddressIsImported() {
        // As a file manager or mail app hands it over: a content:// address served by that app's provider
        Robolectric.setupContentProvider(FileManager::class.java, "files.example")
        open(Uri.parse("content://files.example/" + featFile().name))
    }

    /** The other app's provider: serves the files of the cache directory by name. */
    class FileManager : ContentProvider() {
        override fun onCreate() = true
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri): String? = null
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    private fun featFile() = File(app.cacheDir, "feat_Storm_Step.cah").apply {
        writeText("""{"name": "Storm Step", "type": "Feat", "level": 1, "isFeature": false, "notes": "", "jsonType": "feat",
            "descriptionModels": [{"level": 1, "description": "You move 10 feet after you are hit."}]}""")
    }

    /** Opens the address with the app: the loading screen hands it to the main menu, which imports the feat once. */
    private fun open(uri: Uri) {
        DatabaseHolder::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseHolder, null)
        val opened = Intent(Intent.ACTION_VIEW, uri).setClass(app, LoadingActivity::class.java)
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
