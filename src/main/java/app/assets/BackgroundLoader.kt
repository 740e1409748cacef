/*
 * Imports one background file as a single step of the chain built by AssetLoader.loadBackgrounds,
 * then starts the next step. The asset is parsed with HomebrewSharer, given an id derived from the
 * background's name as in loadFeats, and saved through RealmContentEditor. A percentage is then
 * written into the activity's progress text and bar, and yields[index] is invoked, or onDone when
 * index is -1. A file that cannot be opened is logged and skipped, but progress and the hand-off
 * still happen, so the chain continues.
 */
package app.assets

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ContentLoadingProgressBar
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.sharing.HomebrewSharer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.content.realm.RealmContentEditor
import app.data.ResourceIds
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale
import kotlin.math.floor
import app.sheet.model.CharacterSheet

class BackgroundLoader(
    private val context: Context,
    private val backgroundStr: String,
    private val yields: ArrayList<() -> Unit>,
    private val index: Int,
    private val offset: Int,
    private val total: Int,
    private val activity: AppCompatActivity,
    private val onDone: (() -> Unit)?
) : (Unit) -> Unit {
    override fun invoke(it: Unit) = importBackground(it)

    private fun importBackground(it: Unit) {
        val path = "backgrounds/$backgroundStr"
        val reader = try {
            BufferedReader(InputStreamReader(context.assets.open(path)))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Asset could not be opened. Path: $path")
            e.printStackTrace()
            null
        }
        reader?.use {
            val background = HomebrewSharer.getBackground(it)
            val id = background.name
                .lowercase(Locale.getDefault())
                .replace(" ", "_")
                .replace(".cah", "")
                .replace("_minify", "")
            val realm = MainApplication.component.realm()
            // The existence check queries CharacterSheet by the derived id; a match calls
            // updateBackground, otherwise addBackground.
            if (realm.where(CharacterSheet::class.java).equalTo("id", id).findFirst() != null) {
                RealmContentEditor(realm).updateBackground(background.copy(id = id))
            } else {
                RealmContentEditor(realm).addBackground(background.copy(id = id))
            }
        }

        // With 4 files, offset 0 and total 8, indexes 2, 1, 0 and -1 give 25, 37, 50 and 62
        // percent, because 37.5 and 62.5 are floored. total must be positive for the value to make
        // sense.
        val progress = floor(
            (yields.size.toFloat() - index + offset) / total * 100
        ).toInt()
        activity.findViewById<TextView>(ResourceIds.progressText)?.text =
            "$progress %"
        activity.findViewById<ContentLoadingProgressBar>(
            ResourceIds.progressBar
        )?.progress = progress
        if (index != -1) {
            yields[index].invoke()
        } else {
            onDone?.invoke()
        }
    }

}
