/*
 * Imports one item file as a step of the chain from AssetLoader.loadItems, then starts the next
 * step. The item is parsed by FifthEditionSharer and keeps the id it carries, so no id is derived
 * here. An existing Item with that id is saved over; otherwise a custom item is created through
 * RealmCharacterStore. Progress views and the hand-off to yields[index] or onDone work as in the
 * other loaders, even when the file cannot be opened.
 */
package app.assets

import android.content.Context
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ContentLoadingProgressBar
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.sharing.FifthEditionSharer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.data.ResourceIds
import app.charactersheet.item.Item
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.math.floor
import app.storage.RealmCharacterStore

class ItemLoader(
    private val context: Context,
    private val itemStr: String,
    private val yields: ArrayList<() -> Unit>,
    private val index: Int,
    private val offset: Int,
    private val total: Int,
    private val activity: AppCompatActivity,
    private val onDone: (() -> Unit)?
) : (Unit) -> Unit {

    override fun invoke(it: Unit) = importItem(it)

    private fun importItem(it: Unit) {
        val path = "items/$itemStr"
        val reader = try {
            BufferedReader(InputStreamReader(context.assets.open(path)))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Asset could not be opened. Path: $path")
            e.printStackTrace()
            null
        }
        reader?.use {
            val item = FifthEditionSharer.getItem(it)
            val realm = MainApplication.component.realm()
            // Both branches log the item name under the "5eComp" tag before writing.
            if (realm.where(Item::class.java).equalTo("id", item.id).findFirst() != null) {
                Log.d("5eComp", "Updating item ${item.name}")
                RealmCharacterStore(realm).saveItem(item)
            } else {
                Log.d("5eComp", "Creating item ${item.name}")
                RealmCharacterStore(realm).createCustomItem(item, false)
            }
        }

        // The count grows by one per step as index falls toward -1, so the final step shows the
        // highest percentage.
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
