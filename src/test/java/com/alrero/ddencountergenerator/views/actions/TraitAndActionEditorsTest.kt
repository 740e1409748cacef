/*
 * Opens TraitActivity and ActionActivity on a freshly filled database and checks what their save
 * menu item stores and returns. freshDatabase in setUp gives every test the same shipped monsters,
 * so monster 3 starts with the trait and actions the assertions name. Saving is triggered by
 * calling onOptionsItemSelected with a RoboMenuItem that carries the save id. The outcome is
 * checked both in the activity's result and by reading the rows back through the DAOs.
 */
package com.alrero.ddencountergenerator.views.actions

import actiondb.ActionDao
import actiondb.TraitDao
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.widget.AppCompatCheckBox
import app.monster.EncounterTestSupport.app
import app.monster.EncounterTestSupport.database
import app.monster.EncounterTestSupport.freshDatabase
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.actions.Action
import com.alrero.ddencountergenerator.models.traits.Trait
import com.alrero.ddencountergenerator.views.traits.TraitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** The trait and action editors of a stored monster (shipped Rust Sentinel, id 3). */
@RunWith(RobolectricTestRunner::class)
class TraitAndActionEditorsTest {

    @Before
    fun setUp() = freshDatabase()

    @Test
    fun newTraitIsStoredForItsMonsterOnlyWithADescription() {
        // The monster_id extra tells the editor which monster the new trait belongs to.
        val activity = Robolectric.buildActivity(TraitActivity::class.java,
            Intent(app, TraitActivity::class.java).putExtra("monster_id", 3L)).setup().get()
        activity.findViewById<EditText>(R.id.tbxTraitName).setText("Magnetic")
        // With a name but no description, saving is refused and the editor stays open.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.btnSave))
        assertFalse(activity.isFinishing)

        activity.findViewById<EditText>(R.id.tbxTraitDesc).setText("Metal weapons stick to it.")
        activity.onOptionsItemSelected(RoboMenuItem(R.id.btnSave))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Magnetic", (shadowOf(activity).resultIntent.getSerializableExtra("trait") as Trait).name)
        // The new trait is listed after the monster's existing one.
        assertEquals(listOf("Rusted Joints", "Magnetic"), TraitDao(database).getTraitsByMonsterId(3).map { it.name })
    }

    @Test
    fun editedActionKeepsItsLegendaryAndReactionFlags() {
        // single fails unless exactly one action of monster 3 is named Grinding Step.
        val legendary = ActionDao(database).getActionsForMonster(3).single { it.name == "Grinding Step" }
        // The action goes in serialized inside a bundle under action_bundle, and its list position
        // under action_index; that position comes back as trait_index in the result.
        val intent = Intent(app, ActionActivity::class.java)
            .putExtra("action_bundle", Bundle().apply { putSerializable("action", legendary) })
            .putExtra("action_index", 2)
        val activity = Robolectric.buildActivity(ActionActivity::class.java, intent).setup().get()
        // The checkboxes are filled from the passed action before anything is edited.
        assertTrue(activity.findViewById<AppCompatCheckBox>(R.id.cbIsLegendary).isChecked)
        assertFalse(activity.findViewById<AppCompatCheckBox>(R.id.cbIsReaction).isChecked)

        activity.findViewById<EditText>(R.id.actionDescriptionValue).setText("It moves its full speed.")
        activity.onOptionsItemSelected(RoboMenuItem(R.id.btnSave))

        // Read back by id: only the description has changed, while the legendary and reaction
        // flags and the OTHER type are kept.
        val stored = ActionDao(database).getActionsForMonster(3).single { it.id == legendary.id }
        assertEquals(listOf("It moves its full speed.", true, false, Action.ActionType.OTHER),
            listOf(stored.description, stored.isLegendary, stored.isReaction, stored.type))
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("trait_index", -1))
    }
}
