/*
 * Imports one race file as a step of the chain from AssetLoader.loadRaces, then starts the next
 * step. The race is parsed with HomebrewSharer and given an id derived from its name as for
 * backgrounds, and its subraces get ids from their own names. It is then saved through
 * RealmContentEditor. Progress is written to the activity's views before yields[index] or, at
 * index -1, onDone is invoked, and this hand-off happens even when the file cannot be opened.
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
import app.character.homebrew.Race
import app.data.ResourceIds
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale
import kotlin.math.floor

class RaceLoader(
    private val context: Context,
    private val raceStr: String,
    private val yields: ArrayList<() -> Unit>,
    private val index: Int,
    private val offset: Int,
    private val total: Int,
    private val activity: AppCompatActivity,
    private val onDone: (() -> Unit)?
) : (Unit) -> Unit {
    override fun invoke(it: Unit) = importRace(it)

    private fun importRace(it: Unit) {
        val path = "races/$raceStr"
        val reader = try {
            BufferedReader(InputStreamReader(context.assets.open(path)))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Asset could not be opened. Path: $path")
            e.printStackTrace()
            null
        }
        reader?.use {
            val race = HomebrewSharer.getRace(it)
            val id = race.name
                .lowercase(Locale.getDefault())
                .replace(" ", "_")
                .replace(".cah", "")
                .replace("_minify", "")
            // Subrace ids use only the subrace's own name, with spaces and parentheses turned into
            // underscores: "Hill Dwarf" gives "hill_dwarf" and "Elf (Drow)" gives "elf__drow_".
            // Inside this forEach, `it` is the subrace, not the reader.
            race.subraces?.forEach {
                it.id = it.name
                    .lowercase(Locale.getDefault())
                    .replace(" ", "_")
                    .replace("(", "_")
                    .replace(")", "_")
            }
            val realm = MainApplication.component.realm()
            // An existing Race with this id goes to updateRace; otherwise addRaceWithSubraces is
            // called.
            if (realm.where(Race::class.java).equalTo("id", id).findFirst() != null) {
                RealmContentEditor(realm).updateRace(race.copy(id = id), false)
            } else {
                RealmContentEditor(realm).addRaceWithSubraces(race.copy(id = id))
            }
        }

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
