/*
 * Imports one class file as a step of the chain from AssetLoader.loadDndClasses, then hands off to
 * the next step. The asset is parsed with HomebrewSharer, and ids for the class, its archetypes
 * and its subtypes are derived from their names. The class is saved through RealmContentEditor,
 * the activity's progress views are updated, and yields[index] is invoked, or onDone at index -1.
 * An unopenable file is logged and skipped without breaking the chain.
 */
package app.assets

import abilities.Character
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

class DndClassLoader(
    private val context: Context,
    private val classStr: String,
    private val yields: ArrayList<() -> Unit>,
    private val index: Int,
    private val offset: Int,
    private val total: Int,
    private val activity: AppCompatActivity,
    private val onDone: (() -> Unit)?
) : (Unit) -> Unit {
    override fun invoke(it: Unit) = importDndClass(it)

    private fun importDndClass(it: Unit) {
        val path = "dndclasses/$classStr"
        val reader = try {
            BufferedReader(InputStreamReader(context.assets.open(path)))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Asset could not be opened. Path: $path")
            e.printStackTrace()
            null
        }
        reader?.use {
            val classModel = HomebrewSharer.getClassModel(it)
            // Besides spaces, parentheses and brackets also become underscores: "Blood Hunter
            // (Revised)" gives "blood_hunter__revised_".
            val id = classModel.name
                .lowercase(Locale.getDefault())
                .replace(" ", "_")
                .replace("(", "_")
                .replace(")", "_")
                .replace("[", "_")
                .replace("]", "_")
                .replace(".cah", "")
                .replace("_minify", "")
            // Archetype ids are prefixed with the class id, so "School of Evocation" under
            // "Wizard" gives "wizard_school_of_evocation". Their own subtypes get ids from their
            // names alone, with no prefix. These ids are written onto the nested objects in place
            // before saving.
            classModel.archetypes?.forEach { archetype ->
                archetype.id = "${id}_${archetype.name.lowercase(Locale.getDefault())}".replace(" ", "_")
                archetype.subtypes?.forEach { subtype ->
                    subtype.id = subtype.name.lowercase(Locale.getDefault()).replace(" ", "_")
                }
            }
            // Subtypes directly on the class are prefixed with the class id in the same way.
            classModel.subtypes?.forEach { subtype ->
                subtype.id = "${id}_${subtype.name.lowercase(Locale.getDefault())}".replace(" ", "_")
            }
            val realm = MainApplication.component.realm()
            // The existence check queries Character by id; a match calls updateClass, otherwise
            // addClass.
            if (realm.where(Character::class.java).equalTo("id", id).findFirst() != null) {
                RealmContentEditor(realm).updateClass(classModel.copy(id = id), false)
            } else {
                RealmContentEditor(realm).addClass(classModel.copy(id = id))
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
