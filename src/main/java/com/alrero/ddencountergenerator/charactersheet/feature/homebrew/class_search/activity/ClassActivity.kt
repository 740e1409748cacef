/*
 * Edits one homebrew class, archetype or subtype across pager pages and stores the result in Realm
 * through RealmContentEditor. Intent extras choose the mode (TYPE_KEY) and the records to load by
 * id. They also supply default modifiers for a fresh model, and onCreate turns all of this into
 * the single ClassModel that the pages reach through `model`. The edit* methods open item editors
 * in bottom sheets, and onClick merges a clicked view model back into the matching observable list
 * of that ClassModel. save persists by modelType and finishes, while confirmDelete and
 * onBackPressed control leaving the screen. The companion's builders write exactly the extras that
 * the lazy properties read back.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.assets.UiHelpers
import app.content.realm.RealmContentEditor
import app.monster.pager.MonsterPagerAdapter
import app.sheet.model.BackgroundEquipments
import abilities.Character
import abilities.ArchetypeEntity
import abilities.SkillChoice
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability.Ability
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.RacialWeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundEquipmentsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassSkillModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpellSlotModel
import com.alrero.ddencountergenerator.views.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.jetbrains.anko.alert
import java.lang.ref.WeakReference
import java.util.Locale
import ui.contract.BaseModel
import ui.contract.ViewClickHandler
import kotlinx.android.synthetic.main.activity_class.*

class ClassActivity : BaseActivity(), ViewClickHandler {

    // character and archetypeEntity are both looked up with the same CLASS_ID_KEY id, each in its
    // own table. Both are null when the extra is absent.
    val character: Character? by lazy {
        intent.getStringExtra(CLASS_ID_KEY)?.let { id ->
            MainApplication.component.realm()
                .where(Character::class.java)
                .equalTo("id", id)
                .findFirst()
        }
    }
    val archetypeEntity: ArchetypeEntity? by lazy {
        intent.getStringExtra(CLASS_ID_KEY)?.let { id ->
            MainApplication.component.realm()
                .where(ArchetypeEntity::class.java)
                .equalTo("id", id)
                .findFirst()
        }
    }

    // This is null without an ARCHETYPE_ID_KEY extra or for TYPE_CLASS. A subtype is looked for on
    // the character first, then on archetypeEntity.
    val archetype: ArchetypeEntity? by lazy {
        // An absent ARCHETYPE_ID_KEY extra ends the lazy block with null before type is consulted,
        // so a class opened through start() never resolves an archetype.
        val archetypeId = intent.getStringExtra(ARCHETYPE_ID_KEY) ?: return@lazy null
        when (type) {
            TYPE_ARCHETYPE -> character?.archetypes?.find { it.id == archetypeId }
            // The Elvis fallback covers both a missing character and a character without a subtype
            // of this id.
            TYPE_SUBTYPE -> character?.subtypeList?.find { it.id == archetypeId } ?: archetypeEntity?.subtypes?.find { it.id == archetypeId }
            else -> null
        }
    }
    // Both instant-open ids are consumed once, in the pager.post block of onCreate, to push a
    // nested editor straight away.
    private val instantOpenArchetypeId: String? by lazy { intent.getStringExtra(INSTANT_OPEN_ARCHETYPE_ID_KEY) }
    private val instantOpenSubtypeId: String? by lazy { intent.getStringExtra(INSTANT_OPEN_SUBTYPE_ID_KEY) }

    // A missing TYPE_KEY means class mode; start() never writes this extra, so screens opened with
    // it always edit a class.
    val type: String by lazy { intent.getStringExtra(TYPE_KEY) ?: TYPE_CLASS }

    // When fromFormatted returns null, Ability.INT is used; hpMod, acMod and spellcastingAbility
    // share this fallback, while the two optional modifiers below stay null instead.
    private val hpMod by lazy { Ability.fromFormatted(intent.getStringExtra(HP_MOD_KEY).orEmpty()) ?: Ability.INT }
    private val additionalHpMod by lazy { intent.getStringExtra(ADDITIONAL_HP_MOD_KEY)?.let { Ability.fromFormatted(it) } }
    private val acMod by lazy { Ability.fromFormatted(intent.getStringExtra(AC_MOD_KEY).orEmpty()) ?: Ability.INT }
    private val unarmoredDefMod by lazy { intent.getStringExtra(UNARMORED_DEF_MOD_KEY)?.let { Ability.fromFormatted(it) } }
    private val spellcastingAbility by lazy { Ability.fromFormatted(intent.getStringExtra(SPELLCASTING_ABILITY_KEY).orEmpty()) ?: Ability.INT }

    // Defaults to 10 when the caller wrote no AC_KEY, as start() does.
    private val baseAc: Int by lazy { intent.getIntExtra(AC_KEY, 10) }

    // Assigned in onCreate; save, onBackPressed and the picker methods read it and would throw if
    // called before that.
    private lateinit var classPagerAdapter: MonsterPagerAdapter
    // Set once in onCreate and mutated afterwards through its observable lists; only this activity
    // can replace it.
    var classModel: ClassModel? = null
        private set

    /** The edited model, as the pages name it. */
    val model get() = classModel

    // Holds the currently shown bottom sheet. Each edit* call passes the previous dialog to
    // UiHelpers.showSheet and keeps the one it returns; onCreate seeds it with an empty
    // BottomSheetDialog so the first call has one.
    lateinit var editSheet: BottomSheetDialog

    // Silently does nothing before a model exists. A model that fails validateInput sends the user
    // back to the first page with an error on the name field, and nothing is stored or finished.
    private fun save() {
        val model = classModel ?: return

        if (!model.validateInput()) {
            pager.setCurrentItem(0, true)
            // requireView throws if the features fragment has no view at this moment.
            classPagerAdapter.featuresFragment.requireView().findViewById<EditText>(R.id.txtName).error =
                    getString(R.string.name_empty)
            return
        }

        // The editor call is chosen by model.modelType, not by the activity's type, and applyEdit
        // is invoked exactly once on whichever branch runs.
        val realmEditor = RealmContentEditor(MainApplication.component.realm())
        when (model.modelType) {
            // Class saves set no result, unlike the archetype and subtype branches below.
            TYPE_CLASS -> if (model.isNew) realmEditor.addClass(model.applyEdit()) else realmEditor.updateClass(model.applyEdit())
            TYPE_ARCHETYPE -> {
                if (model.isNew) {
                    // Archetype mode requires the character lookup to have succeeded; the `!!`
                    // throws otherwise. The final false argument separates this call from the
                    // subtype calls, which pass true.
                    realmEditor.addSubclass(character!!.characterId, model.applyEdit(), false)
                } else {
                    realmEditor.updateClassOrSubtype(character!!.characterId, model.applyEdit(), false)
                }
                setResult(RESULT_OK)
            }
            TYPE_SUBTYPE -> {
                when {
                    model.isNew -> {
                        // For a new subtype, a character takes precedence over archetypeEntity.
                        when {
                            character != null -> realmEditor.addSubclass(character!!.characterId, model.applyEdit(), true)
                            archetypeEntity != null -> realmEditor.addArchetype(archetypeEntity!!.id, model.applyEdit())
                        }
                    }
                    // An existing subtype is updated on the character when one was found, else on
                    // archetypeEntity. If neither lookup succeeded, nothing is written, yet
                    // RESULT_OK is still set and the screen finishes.
                    character != null -> realmEditor.updateClassOrSubtype(character!!.characterId, model.applyEdit(), true)
                    archetypeEntity != null -> realmEditor.updateArchetype(archetypeEntity!!.id, model.applyEdit())
                }
                setResult(RESULT_OK)
            }
        }

        // Reached on every path past validation, so a successful save always closes the screen.
        finish()
    }

    // Shows a confirmation dialog naming the kind of item in lower case. After "yes", innerDelete
    // asks RealmContentEditor whether the item is still in use and either explains why it cannot
    // go or finishes the screen.
    private fun confirmDelete() {
        fun innerDelete() {
            // The character block and the archetypeEntity block below are independent: each runs
            // only when its own lookup found a record, and both run if both did.
            character?.let { character ->
                val usageMessage = RealmContentEditor(MainApplication.component.realm()).run {
                    when (type) {
                        // A null or blank archetype id yields null, and orEmpty below turns that
                        // into an empty message, which takes the finishing branch.
                        TYPE_ARCHETYPE -> archetype?.id?.takeIf { it.isNotBlank() }?.let {
                            archetypeInUseMessage(character.characterId, it)
                        }
                        TYPE_SUBTYPE -> archetype?.id?.takeIf { it.isNotBlank() }?.let {
                            subtypeInUseMessage(character.characterId, it, true)
                        }
                        else -> classInUseMessage(character.characterId)
                    }
                }.orEmpty()

                // A non-blank message keeps the screen open behind an "OK" alert. Otherwise
                // archetype and subtype modes report RESULT_OK before finishing, while class mode
                // finishes with no result set.
                if (usageMessage.isNotBlank()) {
                    alert(usageMessage, "Couldn't delete") {
                        positiveButton(android.R.string.ok) { it.dismiss() }
                    }.show()
                } else {
                    when (type) {
                        TYPE_ARCHETYPE, TYPE_SUBTYPE -> setResult(RESULT_OK)
                    }
                    finish()
                }
            }
            // Same check as above, keyed by archetypeEntity.id; the subtype check passes false
            // here where the character path passes true.
            archetypeEntity?.let { clss ->
                val usageMessage = RealmContentEditor(MainApplication.component.realm()).run {
                    when (type) {
                        TYPE_ARCHETYPE -> archetype?.id?.takeIf { it.isNotBlank() }?.let {
                            archetypeInUseMessage(clss.id, it)
                        }
                        TYPE_SUBTYPE -> archetype?.id?.takeIf { it.isNotBlank() }?.let {
                            subtypeInUseMessage(clss.id, it, false)
                        }
                        else -> classInUseMessage(clss.id)
                    }
                }.orEmpty()

                if (usageMessage.isNotBlank()) {
                    alert(usageMessage, "Couldn't delete") {
                        positiveButton(android.R.string.ok) { it.dismiss() }
                    }.show()
                } else {
                    when (type) {
                        TYPE_ARCHETYPE, TYPE_SUBTYPE -> setResult(RESULT_OK)
                    }
                    finish()
                }
            }
        }

        alert(
            getString(
                R.string.warning_delete,
                when (type) {
                    TYPE_ARCHETYPE -> getString(R.string.archetype)
                    TYPE_SUBTYPE -> getString(R.string.subtype)
                    else -> getString(R.string.clss)
                }
                    .lowercase(Locale.getDefault())
            ),
            getString(R.string.warning), init = {
                positiveButton(android.R.string.yes) {
                    // Class mode, or any mode where an archetype or subtype was resolved, goes on
                    // to the usage check. An archetype or subtype screen that resolved none (for
                    // example one opened without ARCHETYPE_ID_KEY) just closes with
                    // RESULT_CANCELED.
                    if (type == TYPE_CLASS || archetype != null) {
                        innerDelete()
                    } else {
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                }
                negativeButton(android.R.string.cancel) {}
            }
        ).show()
    }

    // Both picker methods delegate to the spells page of the pager adapter, which must already
    // exist, so they work only after onCreate.
    fun selectSubtype(subtypeId: String) {
        classPagerAdapter.spellsFragment.openSubtypePicker(subtypeId)
    }

    fun selectArchetype(archetypeId: String) {
        classPagerAdapter.spellsFragment.openArchetypePicker(archetypeId)
    }

    // Wraps the equipment in a BackgroundEquipmentsModel carrying isNew. A click on that model
    // later comes back to onClick, which matches it by id.
    fun editEquipment(
        equipment: BackgroundEquipments, isNew: Boolean
    ) {
        val equipmentModel = BackgroundEquipmentsModel(equipment, isNew)

        editSheet = UiHelpers.showSheet(
            this,
            editSheet,
            layoutInflater,
            equipmentModel,
            R.layout.bottom_sheet_homebrew_background_equipment_edit
        )
    }

    // isSelectable decides which list onClick updates later. Selectable copies get type
    // "SelectableFeature" and the owning group id, and onClick looks the group up by that id.
    // Plain features get type "Feature" and an empty group id.
    fun editFeature(
        feature: FeatModel, isNew: Boolean, isSelectable: Boolean, selectableFeaturesId: String
    ) {
        if (isSelectable) {
            // Only the selectable path closes the current sheet before opening the feature sheet;
            // the plain path hands the open sheet to showSheet unchanged.
            editSheet.dismiss()
        }
        val outFeature = when (isSelectable) {
            true -> feature.copy(
                isNew = isNew,
                type = "SelectableFeature",
                selectableFeaturesId = selectableFeaturesId
            )
            else -> feature.copy(isNew = isNew, type = "Feature", selectableFeaturesId = "")
        }

        editSheet = UiHelpers.showSheet(
            this,
            editSheet,
            layoutInflater,
            outFeature,
            R.layout.bottom_sheet_homebrew_feat_edit
        )
    }

    // onClick also calls this to reopen a group after one of its features was edited.
    fun editSelectableFeatures(
        selectableFeatures: SelectableFeaturesModel
    ) {
        editSheet = UiHelpers.showSheet(
            this,
            editSheet,
            layoutInflater,
            selectableFeatures,
            R.layout.bottom_sheet_homebrew_class_selectable_features_edit
        )
    }

    // Like editEquipment, the raw skill is wrapped with isNew, and onClick merges the resulting
    // ClassSkillModel back by id.
    fun editSkill(skill: SkillChoice, isNew: Boolean) {
        val skillModel = ClassSkillModel(skill, isNew)

        editSheet = UiHelpers.showSheet(
            this,
            editSheet,
            layoutInflater,
            skillModel,
            R.layout.bottom_sheet_homebrew_class_skill_edit
        )
    }

    fun editSpecialAbility(specialAbility: SpecialAbilityModel) {
        editSheet = UiHelpers.showSheet(
            this,
            editSheet,
            layoutInflater,
            specialAbility,
            R.layout.bottom_sheet_homebrew_class_special_ability_edit
        )
    }

    fun editSpellSlot(spellSlot: SpellSlotModel) {
        editSheet = UiHelpers.showSheet(
            this,
            editSheet,
            layoutInflater,
            spellSlot,
            R.layout.bottom_sheet_homebrew_class_spell_slot_edit
        )
    }

    // Asks only when at least one of the five pages reports changes. "Yes" runs save, which leaves
    // the screen only if validation passes; "No" continues with the normal back behaviour and
    // drops the edits.
    override fun onBackPressed() {
        if (classPagerAdapter.featuresFragment.hasChanges() || classPagerAdapter.traitsFragment.hasChanges() || classPagerAdapter.reactionsFragment.hasChanges() || classPagerAdapter.legendaryFragment.hasChanges() || classPagerAdapter.spellsFragment.hasChanges()) {
            alert {
                title = "Unsaved changes"
                message = "Do you want to save before going back?"
                positiveButton("Yes") {
                    save()
                }
                negativeButton("No") {
                    super.onBackPressed()
                }
            }.show()
        } else {
            super.onBackPressed()
        }
    }

    // Resolves the model, builds the pager and defers the optional auto-navigation. The model has
    // to exist before the adapter is built, because its pages read it through `model`.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_class)

        // An archetype or subtype found from the extras is edited in place. A character opened in
        // class mode is edited as a class. Anything else, such as a new archetype without
        // ARCHETYPE_ID_KEY, starts a blank model seeded from the modifier extras, with a title
        // naming the mode.
        classModel = when {
            archetype != null -> {
                title = archetype!!.name
                // The second argument is false for every archetype or subtype built here.
                ClassModel(archetype!!, false, type)
            }
            character != null && type == TYPE_CLASS -> {
                title = character!!.characterName
                ClassModel(character!!, type)
            }
            else -> {
                title = getString(when (type) { TYPE_ARCHETYPE -> R.string.archetype; TYPE_CLASS -> R.string.clss; else -> R.string.subtype })
                ClassModel(
                    acModifier = acMod,
                    hpModifier = hpMod,
                    additionalHpModifier = additionalHpMod,
                    baseAc = baseAc,
                    spellcastingAbility = spellcastingAbility,
                    unarmoredDefense = unarmoredDefMod,
                    classWeapon = RacialWeaponModel(),
                    modelType = type
                )
            }
        }

        // The adapter's page-jump callback holds the pager only weakly; once the pager is gone,
        // the callback does nothing.
        val pagerReference = WeakReference(pager)
        classPagerAdapter = MonsterPagerAdapter(supportFragmentManager, type) {
            pagerReference.get()?.setCurrentItem(it, true)
        }
        // Only start() writes this extra, so screens launched with startForResult never scroll to
        // the end.
        val scrollToEnd = intent.getBooleanExtra("scroll_to_end", false)
        pager.adapter = classPagerAdapter
        // Keeps two pages on each side of the current one alive.
        pager.offscreenPageLimit = 2

        editSheet = BottomSheetDialog(this)
        // Queued to run after onCreate has returned. The pager jumps to its end without animation
        // and the spells page launches the nested editor for result.
        pager.post {
            when {
                // An instant archetype needs the character. The child gets its archetype id, the
                // character's stored abilities and instantOpenSubtypeId. Because startForResult
                // never writes INSTANT_OPEN_ARCHETYPE_ID_KEY, the child takes the subtype branch
                // below and opens that subtype in turn.
                instantOpenArchetypeId != null && character != null -> {
                    pager.setCurrentItem(classPagerAdapter.count, false)
                    startForResult(classPagerAdapter.spellsFragment, 903, character!!.characterId, instantOpenArchetypeId!!, TYPE_ARCHETYPE, character!!.hpAbility, character!!.hpModifierAbility, character!!.acAbility, character!!.acModifierAbility, character!!.spellcastingAbilityEnum, character!!.hitDie, instantOpenSubtypeId)
                }
                // Checked only when the archetype branch did not match. The new subtype editor
                // inherits this model's modifiers and base AC.
                instantOpenSubtypeId != null -> {
                    pager.setCurrentItem(classPagerAdapter.count, false)
                    val classModel = classModel
                    when {
                        // In archetype mode the parent id passed on is the resolved archetype's
                        // id. If it did not resolve, nothing opens, and the next branch is not
                        // tried.
                        type == TYPE_ARCHETYPE -> {
                            if (archetype != null && classModel != null) {
                                startForResult(
                                    classPagerAdapter.spellsFragment,
                                    904,
                                    archetype!!.id,
                                    instantOpenSubtypeId!!,
                                    TYPE_SUBTYPE,
                                    classModel.hpModifier,
                                    classModel.additionalHpModifier,
                                    classModel.acModifier,
                                    classModel.unarmoredDefense,
                                    classModel.spellcastingAbility,
                                    classModel.baseAc,
                                )
                            }
                        }
                        // In the other modes the parent id passed on is this model's own id.
                        classModel != null -> {
                            startForResult(
                                classPagerAdapter.spellsFragment,
                                904,
                                classModel.id,
                                instantOpenSubtypeId!!,
                                TYPE_SUBTYPE,
                                classModel.hpModifier,
                                classModel.additionalHpModifier,
                                classModel.acModifier,
                                classModel.unarmoredDefense,
                                classModel.spellcastingAbility,
                                classModel.baseAc,
                            )
                        }
                        else -> {}
                    }
                }
            }

            // Applied after any instant opening, in the same posted block.
            if (scrollToEnd) {
                pager.setCurrentItem(classPagerAdapter.count, false)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_homebrew_menu, menu)
        return true
    }

    // Save, delete and the toolbar home button go through the same paths as the rest of the
    // screen. The superclass result is returned for every item.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.btnSave -> save()
            R.id.btnDelete -> confirmDelete()
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Opens class mode, the default, for an existing id. Null instant-open ids are written as
         * null extras, which read back as null, so nothing auto-opens.
         */
        fun start(
            activity: Activity,
            classId: String,
            instantOpenArchetypeId: String? = null,
            instantOpenSubtypeId: String? = null,
            scrollToEnd: Boolean = false
        ) {
            val intent = Intent(activity, ClassActivity::class.java).apply {
                putExtra(CLASS_ID_KEY, classId)
                putExtra(INSTANT_OPEN_ARCHETYPE_ID_KEY, instantOpenArchetypeId)
                putExtra(INSTANT_OPEN_SUBTYPE_ID_KEY, instantOpenSubtypeId)
                putExtra("scroll_to_end", scrollToEnd)
            }
            activity.startActivity(intent)
        }

        /**
         * Builds an archetype or subtype editor and reports back to the given fragment under
         * requestCode. Abilities travel as their formatted strings and are parsed again by the
         * lazy properties, so a null optional ability arrives as a missing extra and stays null.
         */
        fun startForResult(
            fragment: Fragment,
            requestCode: Int,
            classId: String,
            archetypeId: String,
            type: String,
            hpMod: Ability,
            additionalHpMod: Ability?,
            acMod: Ability,
            unarmoredDefMod: Ability?,
            spellcastingAbility: Ability,
            acKey: Int,
            instantOpenSubtypeId: String? = null
        ) {
            val intent = Intent(fragment.requireContext(), ClassActivity::class.java).apply {
                putExtra(CLASS_ID_KEY, classId)
                putExtra(ARCHETYPE_ID_KEY, archetypeId)
                putExtra(TYPE_KEY, type)
                putExtra(HP_MOD_KEY, hpMod.formatted)
                putExtra(ADDITIONAL_HP_MOD_KEY, additionalHpMod?.formatted)
                putExtra(AC_MOD_KEY, acMod.formatted)
                putExtra(UNARMORED_DEF_MOD_KEY, unarmoredDefMod?.formatted)
                putExtra(SPELLCASTING_ABILITY_KEY, spellcastingAbility.formatted)
                // Read back as baseAc, whose default of 10 applies only when this extra is absent.
                putExtra(AC_KEY, acKey)
                putExtra(INSTANT_OPEN_SUBTYPE_ID_KEY, instantOpenSubtypeId)
            }
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * startForResult under the names the archetypes page uses.
         */
        fun launchSelection(
            launcher: Fragment, requestCode: Int, id: String, targetSelectionId: String, targetSelectionType: String,
            hpModifierStr: Ability, hpAdditionalStr: Ability?, acModifierStr: Ability, unarmoredDefenseStr: Ability?,
            spellcastingAbilityStr: Ability, baseAcStr: Int
        ) = startForResult(launcher, requestCode, id, targetSelectionId, targetSelectionType, hpModifierStr,
            hpAdditionalStr, acModifierStr, unarmoredDefenseStr, spellcastingAbilityStr, baseAcStr)

        const val CLASS_ID_KEY = "class_id_key"
        const val ARCHETYPE_ID_KEY = "archetype_id_key"
        const val INSTANT_OPEN_ARCHETYPE_ID_KEY = "instant_open_archetype_id_key"
        const val INSTANT_OPEN_SUBTYPE_ID_KEY = "instant_open_subtype_id_key"
        const val TYPE_KEY = "type_key"

        const val HP_MOD_KEY = "hp_mod_key"
        const val ADDITIONAL_HP_MOD_KEY = "additional_hp_mod_key"
        const val AC_MOD_KEY = "ac_mod_key"
        const val UNARMORED_DEF_MOD_KEY = "unarmored_def_mod_key"
        const val SPELLCASTING_ABILITY_KEY = "spellcasting_ability_key"
        const val AC_KEY = "ac_key"

        /**
         * These strings are compared against both TYPE_KEY and model.modelType.
         */
        const val TYPE_CLASS = "Class"
        const val TYPE_ARCHETYPE = "Archetype"
        const val TYPE_SUBTYPE = "Subtype"
    }

    // Merges a view model sent back from a sheet into the matching list of the current ClassModel;
    // with no model it is ignored. Most branches find the entry by id. If that fails and the last
    // entry has an empty id, the last entry is taken to be the newly added one; for example, with
    // three entries and a blank last id, index becomes 2.
    override fun onClick(v: View, viewModel: BaseModel) {
        val dialog = classModel ?: return
        when (viewModel) {
            is FeatModel -> when (viewModel.type) {
                "SelectableFeature" -> {
                    // The group is found by the selectableFeaturesId that editFeature stamped on
                    // the copy; an unknown id skips the update and does not reopen any sheet.
                    dialog.observableSelectableFeatures.find { it.id == viewModel.selectableFeaturesId }?.let { selectable ->
                        val perLevel = selectable.observableFeaturesPerLevel
                        var index = perLevel.indexOfFirst { it.feat.id == viewModel.id }
                        // if the new item was added, its id will not match the viewmodel id
                        if (index < 0) {
                            val last = perLevel.lastOrNull()
                            if (last?.feat?.id?.isEmpty() == true) {
                                index = perLevel.size - 1
                            }
                        }
                        if (index >= 0) {
                            val perLevelModel = perLevel[index]
                            // An entry still at level 1 moves up to its lowest description level.
                            // With descriptions at levels 3 and 5 it becomes 3; with no
                            // descriptions the value is 1 and nothing changes.
                            val newLowestLevel = viewModel.descriptions.minByOrNull { it.level }?.level ?: 1
                            if (perLevelModel.level == 1 && newLowestLevel > 1) {
                                perLevelModel.level = newLowestLevel
                            }
                            perLevelModel.feat.name = viewModel.name
                            perLevelModel.feat.descriptions = viewModel.descriptions
                            perLevel[index] = perLevelModel
                        }

                        // Reopens the group sheet even when no entry matched.
                        editSelectableFeatures(selectable)
                    }
                }
                else -> {
                    // Any FeatModel type other than "SelectableFeature" lands in the class's plain
                    // features list.
                    val features = dialog.observableFeatures
                    var index = features.indexOfFirst { it.feat.id == viewModel.id }
                    // if the new item was added, its id will not match the viewmodel id
                    if (index < 0) {
                        val last = features.lastOrNull()
                        if (last?.feat?.id?.isEmpty() == true) {
                            index = features.size - 1
                        }
                    }
                    if (index >= 0) {
                        val featuresPerLevelModel = features[index]
                        val newLowestLevel = viewModel.descriptions.minByOrNull { it.level }?.level ?: 1
                        if (featuresPerLevelModel.level == 1 && newLowestLevel > 1) {
                            featuresPerLevelModel.level = newLowestLevel
                        }
                        featuresPerLevelModel.feat.name = viewModel.name
                        featuresPerLevelModel.feat.descriptions = viewModel.descriptions
                        features[index] = featuresPerLevelModel
                    }
                }
            }
            is ClassSkillModel -> {
                val skills = dialog.observableClassSkills
                var index = skills.indexOfFirst { it.id == viewModel.id }
                // if the new item was added, its id will not match the viewmodel id
                if (index < 0) {
                    val last = skills.lastOrNull()
                    if (last?.id?.isEmpty() == true) {
                        index = skills.size - 1
                    }
                }
                if (index >= 0) {
                    // A DELETE action removes the entry; otherwise the choice count and skills are
                    // copied onto it and it is stored again at the same index. Only this branch
                    // calls notifyChange after a removal.
                    if (viewModel.action == BaseModel.Action.DELETE) {
                        skills.removeAt(index)
                        dialog.notifyChange()
                    } else {
                        val featuresPerLevelModel = skills[index]
                        featuresPerLevelModel.amountOfChoice = viewModel.amountOfChoice
                        featuresPerLevelModel.updateSkills(viewModel.skills)
                        skills[index] = featuresPerLevelModel
                    }
                }

            }
            is BackgroundEquipmentsModel -> {
                val equipment = dialog.observableClassEquipment
                var index = equipment.indexOfFirst { it.id == viewModel.id }
                // if the new item was added, its id will not match the viewmodel id
                if (index < 0) {
                    val last = equipment.lastOrNull()
                    if (last?.id?.isEmpty() == true) {
                        index = equipment.size - 1
                    }
                }
                if (index >= 0) {

                    // Same delete-or-update rule as skills, copying the choice count and equipment
                    // list.
                    if (viewModel.action == BaseModel.Action.DELETE) {
                        equipment.removeAt(index)
                    } else {
                        val fixedDefaultEquipmentModel = equipment[index]
                        fixedDefaultEquipmentModel.amountOfChoice = viewModel.amountOfChoice
                        fixedDefaultEquipmentModel.updateEquipments(viewModel.equipments)
                        equipment[index] = fixedDefaultEquipmentModel
                    }
                }
            }
            is SpecialAbilityModel -> {
                val abilities = dialog.observableSpecialAbilities
                var index = abilities.indexOfFirst { it.id == viewModel.id }
                // if the new item was added, its id will not match the viewmodel id
                if (index < 0) {
                    val last = abilities.lastOrNull()
                    if (last?.id?.isEmpty() == true) {
                        index = abilities.size - 1
                    }
                }
                if (index >= 0) {

                    if (viewModel.action == BaseModel.Action.DELETE) {
                        abilities.removeAt(index)
                    } else {
                        // Name, value name, per-level amounts, calculators and type are copied
                        // onto the existing entry rather than replacing it.
                        val specialAbilityModel = abilities[index]
                        specialAbilityModel.name = viewModel.name
                        specialAbilityModel.associatedValueName = viewModel.associatedValueName
                        specialAbilityModel.updateLevels(viewModel.amountsPerLevel)
                        specialAbilityModel.updateAbilityCalculators(viewModel.abilityCalculators)
                        specialAbilityModel.type = viewModel.type
                        abilities[index] = specialAbilityModel
                    }
                }
            }
            is SelectableFeaturesModel -> {
                val abilities = dialog.observableSelectableFeatures
                var index = abilities.indexOfFirst { it.id == viewModel.id }
                // if the new item was added, its id will not match the viewmodel id
                if (index < 0) {
                    val last = abilities.lastOrNull()
                    if (last?.id?.isEmpty() == true) {
                        index = abilities.size - 1
                    }
                }
                if (index >= 0) {

                    if (viewModel.action == BaseModel.Action.DELETE) {
                        abilities.removeAt(index)
                    } else {
                        val specialAbilityModel = abilities[index]
                        specialAbilityModel.name = viewModel.name
                        specialAbilityModel.canReselect = viewModel.canReselect
                        // Reselect flag, per-level amounts and available features are copied;
                        // update receives both lists together.
                        specialAbilityModel.update(viewModel.amountsPerLevel, viewModel.availableFeatures)
                        abilities[index] = specialAbilityModel
                    }
                }
            }
            is SpellSlotModel -> {
                // Spell slots are matched by level, not id. Any miss falls back to the last entry
                // whatever its level. An empty list gives index -1, so nothing is changed.
                val abilities = dialog.observableSpellSlots
                var index = abilities.indexOfFirst { it.level == viewModel.level }
                // if the new item was added, its level will not match the viewmodel level
                if (index < 0) {
                    index = abilities.size - 1
                }
                if (index >= 0) {

                    if (viewModel.action == BaseModel.Action.DELETE) {
                        abilities.removeAt(index)
                    } else {
                        val spellSlotModel = abilities[index]
                        spellSlotModel.updateLevels(viewModel.slotsPerLevel)
                        abilities[index] = spellSlotModel
                    }
                }
            }
        }
    }
}
