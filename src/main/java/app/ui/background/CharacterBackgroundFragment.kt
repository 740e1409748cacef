/*
 * Screen for a character's background and descriptive text. It binds an EditAboutModel to the
 * layout, and when the user moves on it writes the model back into the stored CharacterSheet in
 * one Realm transaction, then opens SkillsEquipmentFragment. The character is found by the id
 * argument set in newInstance, both when the model is built and when changes are applied. When the
 * background changes, applyChanges takes out what the previous background granted and adds the new
 * one's fixed tools, languages and weapons.
 */
package app.ui.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.charactersheet.skills.SkillsEquipmentFragment
import app.databinding.CoordinatorBinding
import app.filter.BackgroundSearchFragment
import app.sheet.model.CharacterSheet as Background
import app.ui.contract.ActionHandler
import ui.contract.BottomSheetHost
import ui.contract.ViewClickHandler
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import com.alrero.ddencountergenerator.charactersheet.data.model.character.WeaponEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.realm.Realm
import java.util.Date

class CharacterBackgroundFragment : Fragment(), ActionHandler, ViewClickHandler, BottomSheetHost {
    override lateinit var editSheet: BottomSheetDialog

    /**
     * Both the arguments bundle and the id are force-unwrapped, so this throws if the fragment was
     * not created through newInstance.
     */
    val characterId: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments!!.getString("id")!!
    }

    /**
     * Built on first access from the sheet read through the application's Realm; if findFirst
     * matches nothing, that null result is passed to EditAboutModel as it is.
     */
    val viewModel: EditAboutModel by lazy {
        val sheet = MainApplication.component.realm
            .where(CharacterSheet::class.java)
            .equalTo("id", characterId)
            .findFirst()
        EditAboutModel(sheet)
    }

    companion object {
        fun newInstance(id: String): CharacterBackgroundFragment {
            return CharacterBackgroundFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with no parent and the container argument is not used.
        val binding = DataBindingUtil.inflate<CoordinatorBinding>(activity!!.layoutInflater, R.layout.fragment_edit_character_about, null, false)
        binding.setPresenter(viewModel)
        binding.setHandler(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // editSheet is lateinit, so reading it before onViewCreated throws.
        editSheet = BottomSheetDialog(activity!!)
    }

    override fun onResume() {
        super.onResume()

        activity!!.title = "Character Background"
    }

    private fun showBackgroundSheet(model: BackgroundModel?) {
        model?.shouldShowEdit = false
        model?.shouldShowCloneAndShare = false
        BackgroundSearchFragment.showBackgroundDetailSheet(activity, this, model)
    }

    /* ActionHandler */
    override fun openEditor() {
        // Saving comes first, so the next screen reads the updated sheet; addToBackStack lets back
        // navigation return here.
        commitChanges()
        fragmentManager!!
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            .addToBackStack(null)
            .replace(R.id.container, SkillsEquipmentFragment.newInstance(characterId))
            .commit()
    }

    override fun onClick(v: View, any: Any) {
        // Only CharacterSheet items, imported here as Background, open the detail sheet, with
        // edit, clone and share hidden; other clicks are ignored.
        if (any is Background) {
            showBackgroundSheet(BackgroundModel(any))
        }
    }

    override fun validateInput(): Boolean = true

    /* Data */
    private fun commitChanges() {
        // Realm allows managed objects to be changed only inside a write transaction, which is why
        // applyChanges runs within executeTransaction.
        MainApplication.component.realm.executeTransaction {
            this@CharacterBackgroundFragment.applyChanges(it)
        }
    }

    private fun applyChanges(realm: Realm) {
        val sheet = realm.where(CharacterSheet::class.java)
            .equalTo("id", characterId)
            .findFirst()

        // Reset the skill proficiencies granted by the previous background
        val prevChoice = sheet.background.background
        // Only the old background's skills are reset to NONE, including skills that the new
        // background also lists; this method grants none of the new background's skills.
        prevChoice?.skills?.forEach { skillChoice ->
            skillChoice.skillList.forEach { skill ->
                val sheetSkill = sheet.characterSkills.where()
                    .equalTo("typeName", CharacterSkill.Skill.findByAnyName(skill.name).name)
                    .findFirst()
                sheetSkill.proficiency = CharacterSkill.Proficiency.NONE
            }
        }

        // With no background chosen in the model, backgroundId keeps its stored value and the
        // lookup below loads the same background again.
        if (viewModel.background != null) {
            sheet.background.backgroundId = viewModel.background!!.id
        }
        // If no background matches backgroundId, null is set and the tool, language and weapon
        // steps below add nothing.
        sheet.background.setBackground(MainApplication.component.realm.where(Background::class.java)
            .equalTo("id", sheet.background.backgroundId)
            .findFirst())

        sheet.alignmentName = viewModel.alignment.name
        sheet.about = viewModel.about
        sheet.personalityTraits = viewModel.personalityTraits
        sheet.ideals = viewModel.ideals
        sheet.bonds = viewModel.bonds
        sheet.flaws = viewModel.flaws

        sheet.lastUpdated = Date()

        // Only fixed entries are added. Tools and languages the user must choose (shouldSelect)
        // are left out; the fixed ones of the previous background are taken out first.
        sheet.background.toolProficiencies.removeAll { p -> prevChoice?.tools?.any { !it.shouldSelect && it.description == p.name } == true }
        // For example, if both the old and the new background fix the same tool, its entry is
        // removed here and added again below, so it appears once.
        sheet.background.languageProficiencies.removeAll { p -> prevChoice?.languages?.any { !it.shouldSelect && it.description == p.name } == true }
        sheet.background.background?.tools?.filter { !it.shouldSelect }?.forEach { tool ->
            sheet.background.toolProficiencies.add(Proficiency(Proficiency.Kind.TOOL.name, tool.description))
        }

        sheet.background.background?.languages?.filter { !it.shouldSelect }?.forEach { lang ->
            sheet.background.languageProficiencies.add(Proficiency(Proficiency.Kind.LANGUAGE.name, lang.description))
        }

        // Weapons are matched by name so none is added twice, and weapons from the previous
        // background stay on the sheet.
        sheet.background.background?.weapons?.filter { sheet.weapons.where().equalTo("name", it.name).findFirst() == null }
            ?.forEach { weapon ->
                sheet.weapons.add(WeaponEntity(weapon))
            }
        // Starting gold is granted only when no background was set before, and is 0 when the
        // new background is null.
        if (prevChoice == null) {
            sheet.gold = sheet.background.background?.gold ?: 0
        }
    }
}
