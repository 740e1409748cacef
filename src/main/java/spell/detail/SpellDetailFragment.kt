/*
 * Shows one spell from the local Realm database in a bottom sheet and handles the sheet's actions:
 * editing, copying, sharing, casting and adding the spell to a character. The arguments that
 * newInstance builds drive lazy lookups of the spell entity and an optional known-spell model,
 * which feed the data-bound detail layout shown through editDialog. A second sheet, editSheet, is
 * created in onCreateDialog and reused for the edit form and the notes editor, so it must exist
 * before showEditSheet or showEditNotes runs. Sharing may wait on a storage permission result, and
 * adding to a character writes inside a Realm transaction.
 */
package spell.detail

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import app.assets.UiHelpers
import app.charactersheet.CharacterSheetPresenter
import app.databinding.AbstractEditorBinding
import app.storage.CloneWarningDialog
import app.themes.CosmeticTheme
import app.util.AppPreferences

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.sharing.FifthEditionSharer
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSlotsModel
import com.alrero.ddencountergenerator.charactersheet.feature.search_5e.Search5eActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

import io.realm.Realm
import io.realm.Sort

import java.util.Date

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

/**
 * Bottom sheet dialog that shows details for a single spell
 */
class SpellDetailFragment : BottomSheetDialogFragment() {
    /**
     * Looks the spell up once by the "spellId" argument; findFirst gives null when no row matches,
     * and then the binding is built without a model.
     */
    val spell by lazy(LazyThreadSafetyMode.NONE) {
        val spellId = arguments!!.getString("spellId")
        MainApplication.component.realm.where(SpellEntity::class.java).equalTo("id", spellId).findFirst()
    }
    /**
     * On Android 13 and later the typed getSerializable overload is used, and older versions fall
     * back to the deprecated call plus a cast; the result is null when newInstance received no
     * knownSpell.
     */
    val knownSpell by lazy(LazyThreadSafetyMode.NONE) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments!!.getSerializable("knownSpell", SpellModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments!!.getSerializable("knownSpell") as SpellModel?
        }
    }
    /**
     * Inflated once on first access, which needs arguments and an attached activity; editDialog is
     * the first reader.
     */
    val binding: AbstractEditorBinding by lazy(LazyThreadSafetyMode.NONE) {
        val isInSpellBook = arguments!!.getBoolean("isInSpellBook")
        val shouldHideHeaderControls = arguments!!.getBoolean("shouldHideHeaderControls")
        val view = DataBindingUtil.inflate<ViewDataBinding>(
                activity!!.layoutInflater,
                R.layout.bottom_sheet_spell_detail, null, false
        ) as AbstractEditorBinding

        spell?.let {
            val theKnownSpell = knownSpell
            // Without a listener, or when the character has no color scheme, the default theme is
            // used; without a listener spellSlots also stays null.
            val game = listener?.character?.equippedColorScheme
                    ?: CosmeticTheme.DEFAULT
            val spellSlots = listener?.let {
                SpellSlotsModel(it.character.spellSlots, game).apply {
                    setIsPactMagic(it.character)
                }
            }
            view.setModel(SpellDetailModel(it, isInSpellBook, theKnownSpell, spellSlots, shouldHideHeaderControls, game))
            view.setItem(this)
            // raw data binding variable id
            view.setVariable(7, view.bottomSheet)
        }

        return@lazy view
    }
    /**
     * The dialog returned by onCreateDialog, so reading it here is what first inflates the detail
     * layout.
     */
    val editDialog: BottomSheetDialog by lazy(LazyThreadSafetyMode.NONE) {
        BottomSheetDialog(activity!!).apply { setContentView(binding.root) }
    }

    /**
     * Receives models forwarded from this dialog and supplies the character's spell slots.
     */
    var listener: CharacterSheetPresenter? = null

    /**
     * Characters sorted newest-updated first; positions in this list become the menu item ids in
     * showAddToCharacterMenu.
     */
    private val characters = MainApplication.component.realm.where(CharacterSheet::class.java)
            .sort("updated", Sort.DESCENDING).findAll()

    /**
     * Set in onCreateDialog and then replaced by whatever UiHelpers.showSheet returns; reading it
     * before onCreateDialog throws UninitializedPropertyAccessException.
     */
    lateinit var editSheet: BottomSheetDialog

    /**
     * Holds the spell whose share is waiting on a permission answer; it is cleared only after a
     * grant.
     */
    private var pendingShareSpell: SpellEntity? = null

    /**
     * Casts the host activity to both Search5eActivity and ViewClickHandler, so any other host
     * throws ClassCastException.
     */
    private fun showEditSheet(spell: SpellDetailModel) {
        activity?.let {
            spell.setClassesCallback((it as Search5eActivity).createClassesCallback(spell))
            editSheet = UiHelpers.showSheet(
                it as ViewClickHandler,
                editSheet,
                it.layoutInflater,
                spell,
                R.layout.bottom_sheet_spell_edit
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Creates editSheet before the detail dialog is returned, so later edit and notes actions
        // have a sheet to reuse.
        editSheet = BottomSheetDialog(activity!!)
        return editDialog
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first grant result is checked; on denial pendingShareSpell stays set.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingShareSpell != null) {
            FifthEditionSharer.shareSpell(activity!!, pendingShareSpell!!)
            pendingShareSpell = null
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun saveSpellCopy(spell: SpellDetailModel?) {
        // The copy gets a null id, isNew set and a suffixed name, so "Fireball" becomes "Fireball
        // (copy)", and it is saved as a new model before this sheet closes.
        if (spell != null) {
            (activity as? Search5eActivity)?.searchPresenter?.createModel(spell.copy(id = null, name = "${spell.name} (copy)", isNew = true))
            dismiss()
        }
    }

    /**
     * Called by SpellDetailModel.cast once the slot is spent: the sheet closes.
     */
    fun onSpellCast() {
        // The isAdded guard skips fragments no longer attached, and the state-loss variant still
        // works after state has been saved.
        if (isAdded) dismissAllowingStateLoss()
    }

    fun forwardModel(model: BaseModel) {
        listener?.handleModelAction(model)
    }

    fun share() {
        spell?.let {
            // A true result shares at once; otherwise the spell waits for
            // onRequestPermissionsResult.
            if (AppPreferences.requestStoragePermissionFromFragment(this)) {
                FifthEditionSharer.shareSpell(activity!!, it)
            } else {
                pendingShareSpell = it
            }
        }
    }

    fun showAddToCharacterMenu(v: View) {
        if (characters.isNotEmpty()) {
            val popup = PopupMenu(activity!!, v)
            popup.apply {
                if (characters.isNotEmpty()) {
                    for ((i, c) in characters.withIndex()) {
                        // Each item's id and order equal the character's index, so the third
                        // character gets id 2 and onAddToCharacterClicked maps it back.
                        menu.add(0, i, i, "Add to ${c.name}")
                    }
                }
            }
            popup.setOnMenuItemClickListener { onAddToCharacterClicked(popup, it) }
            popup.show()
        }
    }

    private fun onAddToCharacterClicked(popup: PopupMenu, item: MenuItem): Boolean {
        val characterId = characters[item.itemId].id
        // executeTransaction commits the block's writes, or cancels them if the block throws.
        MainApplication.component.realm.executeTransaction {
            addSpellToCharacter(characterId, popup, it)
        }
        return true
    }

    private fun addSpellToCharacter(characterId: String, popup: PopupMenu, realm: Realm) {
        val character = realm
                .where(CharacterSheet::class.java)
                .equalTo("id", characterId)
                .findFirst() as CharacterSheet
        spell?.let {
            // The spell is added only when its id is not already in the character's list; the
            // toast still shows either way.
            val hasSpell = character.spells.where()
                    .equalTo("id", it.id)
                    .findFirst() != null

            if (!hasSpell) {
                character.spells.add(spell?.toCharacterSpell())
                // Bumping updated moves this character to the front of the descending sort used by
                // characters.
                character.updated = Date()
            }
        }

        popup.dismiss()
        Toast.makeText(activity!!, getString(R.string.added_x_to_x, spell!!.name, character.name), Toast.LENGTH_SHORT).show()
    }

    /**
     * Replaces editSheet's content with the notes editor, binding the spell, this fragment and the
     * sheet itself.
     */
    fun showEditNotes(spell: SpellDetailModel) {
        // raw data binding variable ids
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater,
                R.layout.bottom_sheet_spell_detail_edit_notes, null, false
        )
                .apply {
                    setVariable(8, spell)
                }

        dataBinding.setVariable(5, this)
        dataBinding.setVariable(7, editSheet)
        editSheet.setContentView(dataBinding.root)
        editSheet.show()
    }

    fun onSpellSelected(spell: SpellDetailModel) {
        activity?.let {
            val preferences = AppPreferences(it)
            val id = spell.id
            // The warning appears only for ids not starting with "Custom", a null id included, and
            // only while the preference is on; its first callback saves a copy and its second
            // edits in place.
            if (!(id != null && id.startsWith("Custom")) && preferences.officialContentEditWarn) {
                CloneWarningDialog.show(it, true, {
                    saveSpellCopy(spell)
                }, {
                    showEditSheet(spell)
                })
            } else {
                showEditSheet(spell)
            }
        }
    }

    companion object {
        /**
         * A null knownSpell is left out of the bundle, which the knownSpell property then reads
         * back as null.
         */
        fun newInstance(spellId: String, spellName: String, isInSpellBook: Boolean = false, knownSpell: SpellModel? = null, shouldHideHeaderControls: Boolean = false): SpellDetailFragment {
            return SpellDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("spellId", spellId)
                    putString("spellName", spellName)
                    putBoolean("isInSpellBook", isInSpellBook)
                    knownSpell?.let {
                        putSerializable("knownSpell", it)
                    }
                    putBoolean("shouldHideHeaderControls", shouldHideHeaderControls)
                }
            }
        }
    }
}
