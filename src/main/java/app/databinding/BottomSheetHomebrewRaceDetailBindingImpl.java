/*
 * Binds a RaceModel to a read-only race detail sheet. The model, row-listener and bottom-sheet
 * setters set bits 0x8, 0x20 and 0x10 in dirtyFlags, the three observed row lists set 0x1, 0x2 and
 * 0x4 through onFieldChange, and invalidateAll sets 0x40. executeBindings takes and clears those
 * bits, computes texts and visibilities from the model, rebuilds the spell, subrace and trait rows
 * with setEntries, and hands the model and sheet to the two included bindings before flushing them
 * in the same pass. Share, clone and edit clicks return through onClick by source id and pass the
 * result of the model's matching call to the row listener. The superclass fields bottomSheet,
 * viewModel and race hold the state that both executeBindings and onClick read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;

import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledSpellModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceSubraceModel;

import adapter.TextBindingAdapter;
import binding.BindingAdaptersKt;
import showMagicEffectEditor.ClickHandler;
import ui.contract.ViewClickHandler;

import java.util.ArrayList;

/**
 * Serves as the callback for its own three ClickHandler objects, which carry ids 1 to 3 back to
 * onClick.
 */
public class BottomSheetHomebrewRaceDetailBindingImpl extends RaceSheetBinding implements showMagicEffectEditor.ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final LinearLayout spellsContainer;
    @NonNull
    private final LayoutMonsterSummaryBinding monsterSummary;
    @NonNull
    private final TextView spellcastingText;
    @NonNull
    private final LayoutMonsterAbilityScoresBinding abilityScores;
    @NonNull
    private final TextView spellsLabel;
    @NonNull
    private final LinearLayout spellsList;
    @NonNull
    private final TextView languagesLabel;
    @NonNull
    private final TextView languagesSummary;
    @NonNull
    private final TextView skillsLabel;
    @NonNull
    private final TextView skillsSummary;
    @NonNull
    private final TextView armorLabel;
    @NonNull
    private final TextView armorSummary;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView weaponsLabel;
    @NonNull
    private final TextView weaponsSummary;
    @NonNull
    private final TextView toolsLabel;
    @NonNull
    private final TextView toolsSummary;
    @NonNull
    private final TextView subracesLabel;
    @NonNull
    private final LinearLayout subracesList;
    @NonNull
    private final ImageView shareButton;
    @NonNull
    private final ImageView cloneButton;
    @NonNull
    private final ImageView editButton;
    @NonNull
    private final TextView traitsLabel;
    @NonNull
    private final LinearLayout traitsList;
    @NonNull
    private final LinearLayout weaponStringLayout;
    @NonNull
    private final TextView weaponString;
    @Nullable
    private final android.view.View.OnClickListener shareListener;
    @Nullable
    private final android.view.View.OnClickListener cloneListener;
    @Nullable
    private final android.view.View.OnClickListener editListener;

    /**
     * Bits: 0x1 spells list, 0x2 subraces list, 0x4 traits list, 0x8 model, 0x10 bottom sheet,
     * 0x20 row listener, 0x40 full rebind with listener attachment; the higher bits are only set
     * on the local copy inside executeBindings.
     */
    private long dirtyFlags;

    // values last handed to the list binding adapters
    private ObservableList<LevelledSpellModel> mOldViewModelSpellsItems;
    private int mOldViewModelSpellsItemLayoutId;
    /**
     * One old-listener field is shared by all three row lists, and each list's update stores the
     * same current listener into it.
     */
    private ViewClickHandler mOldViewModelRowListener;
    private ObservableList<RaceSubraceModel> mOldViewModelSubracesItems;
    private int mOldViewModelSubracesItemLayoutId;
    private ObservableList<FeatModel> mOldViewModelTraitsItems;
    private int mOldViewModelTraitsItemLayoutId;

    static {
        // Both includes sit inside the view at index 1 (contentLayout) and their bindings take
        // slots 26 and 27; 28 is the total slot count, the same number passed to mapBindings.
        final String[] layouts = {"layout_monster_summary", "layout_monster_ability_scores"};
        final int[] indexes = {26, 27};
        final int[] layoutIds = {com.alrero.ddencountergenerator.R.layout.layout_monster_summary, com.alrero.ddencountergenerator.R.layout.layout_monster_ability_scores};
        includedLayouts = new ViewDataBinding.IncludedLayouts(28);
        includedLayouts.setIncludes(1, layouts, indexes, layoutIds);
        sViewsWithIds = null;
    }

    public BottomSheetHomebrewRaceDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The private constructor casts each of the 28 slots to its view or included-binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, includedLayouts, sViewsWithIds));
    }

    private BottomSheetHomebrewRaceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: slots 0 to 2 for the spell, subrace and trait lists, slot 3 for the
        // model, as onFieldChange expects.
        super(bindingComponent, root, 4);
        this.dirtyFlags = -1;

        this.scrollView = ((NestedScrollView) bindings[0]);
        this.scrollView.setTag(null);

        this.contentLayout = ((LinearLayout) bindings[1]);
        this.contentLayout.setTag(null);

        this.spellsContainer = ((LinearLayout) bindings[10]);
        this.spellsContainer.setTag(null);

        this.monsterSummary = ((LayoutMonsterSummaryBinding) bindings[26]);
        // setContainedBinding ties the included binding to this one; it is given the model in
        // executeBindings and flushed at its end.
        setContainedBinding(this.monsterSummary);

        this.spellcastingText = ((TextView) bindings[11]);
        this.spellcastingText.setTag(null);

        this.abilityScores = ((LayoutMonsterAbilityScoresBinding) bindings[27]);
        // The ability-score include is handled the same way and receives the same RaceModel.
        setContainedBinding(this.abilityScores);

        this.spellsLabel = ((TextView) bindings[12]);
        this.spellsLabel.setTag(null);

        this.spellsList = ((LinearLayout) bindings[13]);
        this.spellsList.setTag(null);

        this.languagesLabel = ((TextView) bindings[14]);
        this.languagesLabel.setTag(null);

        this.languagesSummary = ((TextView) bindings[15]);
        this.languagesSummary.setTag(null);

        this.skillsLabel = ((TextView) bindings[16]);
        this.skillsLabel.setTag(null);

        this.skillsSummary = ((TextView) bindings[17]);
        this.skillsSummary.setTag(null);

        this.armorLabel = ((TextView) bindings[18]);
        this.armorLabel.setTag(null);

        this.armorSummary = ((TextView) bindings[19]);
        this.armorSummary.setTag(null);

        this.nameText = ((TextView) bindings[2]);
        this.nameText.setTag(null);

        this.weaponsLabel = ((TextView) bindings[20]);
        this.weaponsLabel.setTag(null);

        this.weaponsSummary = ((TextView) bindings[21]);
        this.weaponsSummary.setTag(null);

        this.toolsLabel = ((TextView) bindings[22]);
        this.toolsLabel.setTag(null);

        this.toolsSummary = ((TextView) bindings[23]);
        this.toolsSummary.setTag(null);

        this.subracesLabel = ((TextView) bindings[24]);
        this.subracesLabel.setTag(null);

        this.subracesList = ((LinearLayout) bindings[25]);
        this.subracesList.setTag(null);

        this.shareButton = ((ImageView) bindings[3]);
        this.shareButton.setTag(null);

        this.cloneButton = ((ImageView) bindings[4]);
        this.cloneButton.setTag(null);

        this.editButton = ((ImageView) bindings[5]);
        this.editButton.setTag(null);

        this.traitsLabel = ((TextView) bindings[6]);
        this.traitsLabel.setTag(null);

        this.traitsList = ((LinearLayout) bindings[7]);
        this.traitsList.setTag(null);

        this.weaponStringLayout = ((LinearLayout) bindings[8]);
        this.weaponStringLayout.setTag(null);

        this.weaponString = ((TextView) bindings[9]);
        this.weaponString.setTag(null);

        setRootTag(root);

        this.shareListener = new ClickHandler(this, 1);
        this.cloneListener = new ClickHandler(this, 2);
        this.editListener = new ClickHandler(this, 3);

        // Sets up the first pass once every view and listener field is assigned, since that pass
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x40, which every mask in executeBindings contains, so one pass recomputes
            // everything; the includes are invalidated too so their own flush redraws them.
            dirtyFlags = 0x40L;
        }

        monsterSummary.invalidateAll();

        abilityScores.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Also pending while either include has work, since executeBindings flushes them at its
        // end.
        if (monsterSummary.hasPendingBindings()) {
            return true;
        }

        if (abilityScores.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 spells, 1 subraces, 2 traits, 3
        // model; any other slot returns false.
        switch (localFieldId) {

            case 0:
                return onChangeSpells((ObservableList<LevelledSpellModel>) object, fieldId);
            case 1:
                return onChangeSubraces((ObservableList<RaceSubraceModel>) object, fieldId);
            case 2:
                return onChangeFeats((ObservableList<FeatModel>) object, fieldId);
            case 3:
                return onChangeRaceModel((RaceModel) object, fieldId);
        }

        return false;
    }

    /**
     * Each of these four handlers reacts only to field id 0, setting its own bit; any other id
     * returns false, so no rebind follows.
     */
    private boolean onChangeSpells(ObservableList<LevelledSpellModel> object, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeSubraces(ObservableList<RaceSubraceModel> object, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeFeats(ObservableList<FeatModel> object, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeRaceModel(RaceModel object, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits set by a setter during this pass
        // survive for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Reads the shared fields once into locals, so this whole pass works from one set of
        // values even if a setter runs meanwhile.
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = this.bottomSheet;
        ViewClickHandler viewModel = this.viewModel;
        RaceModel raceModel = race;
        // These defaults (0 is View.VISIBLE, null text) are only written to views when the
        // matching mask is set, because each write block tests the same mask as the block that
        // computes its values.
        int spellsVisibility = 0;
        int skillsVisibility = 0;
        int languagesVisibility = 0;
        int weaponStringVisibility = 0;
        int armorVisibility = 0;
        int editVisibility = 0;
        int weaponsVisibility = 0;
        int toolsVisibility = 0;
        int subracesVisibility = 0;
        int cloneAndShareVisibility = 0;
        int traitsVisibility = 0;
        String raceModelWeaponString = null;
        String raceModelLanguagesSummary = null;
        String raceModelToolProficienciesSummary = null;
        String raceModelName = null;
        String raceModelWeaponProficienciesSummary = null;
        String raceModelArmorProficienciesSummary = null;
        String raceModelSkillProficienciesSummary = null;
        String raceModelSpellcastingAbilityFormatted = null;
        ObservableList<LevelledSpellModel> raceModelObservableSpellsReadonly = null;
        ObservableList<RaceSubraceModel> raceModelObservableReadonlySubraces = null;
        ObservableList<FeatModel> raceModelObservableReadonlyTraits = null;

        // 0x6f leaves out 0x10: a bottom-sheet change alone skips every model read and reaches
        // only the 0x50 block.
        if ((dirtyFlags & 0x6fL) != 0) {

            // Texts and visibilities depend only on the model, so they are recomputed for 0x48
            // (model or full rebind) but not for a list or listener change.
            if ((dirtyFlags & 0x48L) != 0) {
                ArrayList<LevelledProficiencyModel> raceModelLanguages = null;
                ArrayList<LevelledProficiencyModel> raceModelToolProficiencies = null;
                ArrayList<LevelledProficiencyModel> raceModelArmorProficiencies = null;
                ArrayList<LevelledProficiencyModel> raceModelWeaponProficiencies = null;
                ArrayList<LevelledProficiencyModel> raceModelSkillProficiencies = null;
                Ability.Ability raceModelSpellcastingAbility = null;
                boolean raceModelShouldShowWeaponString = false;
                boolean raceModelShouldShowTraits = false;
                boolean raceModelShouldShowSubraces = false;
                boolean raceModelShouldShowSpells = false;
                boolean raceModelShouldShowEdit = false;
                boolean raceModelShouldShowCloneAndShare = false;

                // With a null model every string stays null and every should-show flag false, so
                // those sections become GONE, while the null proficiency lists count as not empty
                // and their rows stay VISIBLE with null text.
                if (raceModel != null) {
                    // read raceModel.languages
                    raceModelLanguages = raceModel.getLanguages();
                    // read raceModel.weaponString
                    raceModelWeaponString = raceModel.getWeaponString();
                    // read raceModel.shouldShowWeaponString
                    raceModelShouldShowWeaponString = raceModel.getShouldShowWeaponString();
                    // read raceModel.shouldShowTraits
                    raceModelShouldShowTraits = raceModel.getShouldShowTraits();
                    // read raceModel.languagesSummary
                    raceModelLanguagesSummary = raceModel.getLanguagesSummary();
                    // read raceModel.shouldShowSubraces
                    raceModelShouldShowSubraces = raceModel.getShouldShowSubraces();
                    // read raceModel.toolProficiencies
                    raceModelToolProficiencies = raceModel.getToolProficiencies();
                    // read raceModel.shouldShowSpells
                    raceModelShouldShowSpells = raceModel.getShouldShowSpells();
                    // read raceModel.armorProficiencies
                    raceModelArmorProficiencies = raceModel.getArmorProficiencies();
                    // read raceModel.shouldShowEdit
                    raceModelShouldShowEdit = raceModel.getShouldShowEdit();
                    // read raceModel.spellcastingAbility
                    raceModelSpellcastingAbility = raceModel.getSpellcastingAbility();
                    // read raceModel.toolProficienciesSummary
                    raceModelToolProficienciesSummary = raceModel.getToolProficienciesSummary();
                    // read raceModel.shouldShowCloneAndShare
                    raceModelShouldShowCloneAndShare = raceModel.getShouldShowCloneAndShare();
                    // read raceModel.armorProficienciesSummary
                    raceModelArmorProficienciesSummary = raceModel.getArmorProficienciesSummary();
                    // read raceModel.weaponProficiencies
                    raceModelWeaponProficiencies = raceModel.getWeaponProficiencies();
                    // read raceModel.skillProficiencies
                    raceModelSkillProficiencies = raceModel.getSkillProficiencies();
                    // read raceModel.skillProficienciesSummary
                    raceModelSkillProficienciesSummary = raceModel.getSkillProficienciesSummary();
                    // read raceModel.name
                    raceModelName = raceModel.getName();
                    // read raceModel.weaponProficienciesSummary
                    raceModelWeaponProficienciesSummary = raceModel.getWeaponProficienciesSummary();
                }

                // a missing list counts as not empty
                boolean languagesEmpty = ((raceModelLanguages != null) ? (raceModelLanguages.isEmpty()) : (false));
                boolean toolProficienciesEmpty = ((raceModelToolProficiencies != null) ? (raceModelToolProficiencies.isEmpty()) : (false));
                boolean armorProficienciesEmpty = ((raceModelArmorProficiencies != null) ? (raceModelArmorProficiencies.isEmpty()) : (false));
                boolean weaponProficienciesEmpty = ((raceModelWeaponProficiencies != null) ? (raceModelWeaponProficiencies.isEmpty()) : (false));
                boolean skillProficienciesEmpty = ((raceModelSkillProficiencies != null) ? (raceModelSkillProficiencies.isEmpty()) : (false));

                // record which branch each condition took
                if ((dirtyFlags & 0x48L) != 0) {
                    dirtyFlags |= ((raceModelShouldShowWeaponString) ? (0x10000000L) : (0x8000000L));
                    dirtyFlags |= ((raceModelShouldShowTraits) ? (0x100L) : (0x80L));
                    dirtyFlags |= ((raceModelShouldShowSubraces) ? (0x10000L) : (0x8000L));
                    dirtyFlags |= ((raceModelShouldShowSpells) ? (0x400000L) : (0x200000L));
                    dirtyFlags |= ((raceModelShouldShowEdit) ? (0x100000L) : (0x80000L));
                    dirtyFlags |= ((raceModelShouldShowCloneAndShare) ? (0x400L) : (0x200L));
                    dirtyFlags |= ((languagesEmpty) ? (0x4000L) : (0x2000L));
                    dirtyFlags |= ((toolProficienciesEmpty) ? (0x4000000L) : (0x2000000L));
                    dirtyFlags |= ((armorProficienciesEmpty) ? (0x1000000L) : (0x800000L));
                    dirtyFlags |= ((weaponProficienciesEmpty) ? (0x40000L) : (0x20000L));
                    dirtyFlags |= ((skillProficienciesEmpty) ? (0x1000L) : (0x800L));
                }

                // read raceModel.shouldShowWeaponString ? View.VISIBLE : View.GONE
                weaponStringVisibility = ((raceModelShouldShowWeaponString) ? (View.VISIBLE) : (View.GONE));
                // read raceModel.shouldShowTraits ? View.VISIBLE : View.GONE
                traitsVisibility = ((raceModelShouldShowTraits) ? (View.VISIBLE) : (View.GONE));
                // read raceModel.shouldShowSubraces ? View.VISIBLE : View.GONE
                subracesVisibility = ((raceModelShouldShowSubraces) ? (View.VISIBLE) : (View.GONE));
                // read raceModel.shouldShowSpells ? View.VISIBLE : View.GONE
                spellsVisibility = ((raceModelShouldShowSpells) ? (View.VISIBLE) : (View.GONE));
                // read raceModel.shouldShowEdit ? View.VISIBLE : View.GONE
                editVisibility = ((raceModelShouldShowEdit) ? (View.VISIBLE) : (View.GONE));
                // read raceModel.shouldShowCloneAndShare ? View.VISIBLE : View.GONE
                cloneAndShareVisibility = ((raceModelShouldShowCloneAndShare) ? (View.VISIBLE) : (View.GONE));
                // read raceModel.spellcastingAbility.formatted
                raceModelSpellcastingAbilityFormatted = ((raceModelSpellcastingAbility != null) ? (raceModelSpellcastingAbility.getFormatted()) : (null));
                // read raceModel.languages.isEmpty() ? View.GONE : View.VISIBLE
                languagesVisibility = ((languagesEmpty) ? (View.GONE) : (View.VISIBLE));
                // read raceModel.toolProficiencies.isEmpty() ? View.GONE : View.VISIBLE
                toolsVisibility = ((toolProficienciesEmpty) ? (View.GONE) : (View.VISIBLE));
                // read raceModel.armorProficiencies.isEmpty() ? View.GONE : View.VISIBLE
                armorVisibility = ((armorProficienciesEmpty) ? (View.GONE) : (View.VISIBLE));
                // read raceModel.weaponProficiencies.isEmpty() ? View.GONE : View.VISIBLE
                weaponsVisibility = ((weaponProficienciesEmpty) ? (View.GONE) : (View.VISIBLE));
                // read raceModel.skillProficiencies.isEmpty() ? View.GONE : View.VISIBLE
                skillsVisibility = ((skillProficienciesEmpty) ? (View.GONE) : (View.VISIBLE));
            }

            // Spell rows need the list and the listener, so 0x69 covers spells, model, listener
            // and full rebind. Example: setRowListener gives 0x20, which matches 0x69, 0x6a and
            // 0x6c, so all three lists are rebuilt with the new listener while 0x48 stays clear.
            if ((dirtyFlags & 0x69L) != 0) {
                // read raceModel.observableSpellsReadonly
                raceModelObservableSpellsReadonly = ((raceModel != null) ? (raceModel.getObservableSpellsReadonly()) : (null));

                // Moves slot 0 observation to the current spell list, so edits to it set 0x1; a
                // null model passes null and the previous list is no longer observed.
                this.updateRegistration(0, raceModelObservableSpellsReadonly);
            }
            if ((dirtyFlags & 0x6aL) != 0) {
                // read raceModel.observableReadonlySubraces
                raceModelObservableReadonlySubraces = ((raceModel != null) ? (raceModel.getObservableReadonlySubraces()) : (null));

                // Slot 1 now tracks the current subrace list, so its edits set 0x2.
                this.updateRegistration(1, raceModelObservableReadonlySubraces);
            }
            if ((dirtyFlags & 0x6cL) != 0) {
                // read raceModel.observableReadonlyTraits
                raceModelObservableReadonlyTraits = ((raceModel != null) ? (raceModel.getObservableReadonlyTraits()) : (null));

                // Slot 2 now tracks the current trait list, so its edits set 0x4.
                this.updateRegistration(2, raceModelObservableReadonlyTraits);
            }
        }

        // All text and visibility writes happen together under 0x48, the same mask that computed
        // them; the includes get the model here and redraw when flushed at the end.
        if ((dirtyFlags & 0x48L) != 0) {
            this.spellsContainer.setVisibility(spellsVisibility);
            this.monsterSummary.setRaceModel(raceModel);
            TextBindingAdapter.setTextValue(this.spellcastingText, raceModelSpellcastingAbilityFormatted);
            this.abilityScores.setModel(raceModel);
            // Label, list and container all follow the single shouldShowSpells flag.
            this.spellsLabel.setVisibility(spellsVisibility);
            this.spellsList.setVisibility(spellsVisibility);
            this.languagesLabel.setVisibility(languagesVisibility);
            TextBindingAdapter.setTextValue(this.languagesSummary, raceModelLanguagesSummary);
            this.languagesSummary.setVisibility(languagesVisibility);
            this.skillsLabel.setVisibility(skillsVisibility);
            TextBindingAdapter.setTextValue(this.skillsSummary, raceModelSkillProficienciesSummary);
            this.skillsSummary.setVisibility(skillsVisibility);
            this.armorLabel.setVisibility(armorVisibility);
            TextBindingAdapter.setTextValue(this.armorSummary, raceModelArmorProficienciesSummary);
            this.armorSummary.setVisibility(armorVisibility);
            TextBindingAdapter.setTextValue(this.nameText, raceModelName);
            this.weaponsLabel.setVisibility(weaponsVisibility);
            TextBindingAdapter.setTextValue(this.weaponsSummary, raceModelWeaponProficienciesSummary);
            this.weaponsSummary.setVisibility(weaponsVisibility);
            this.toolsLabel.setVisibility(toolsVisibility);
            TextBindingAdapter.setTextValue(this.toolsSummary, raceModelToolProficienciesSummary);
            this.toolsSummary.setVisibility(toolsVisibility);
            this.subracesLabel.setVisibility(subracesVisibility);
            this.subracesList.setVisibility(subracesVisibility);
            // Share and clone follow one shared visibility flag; edit has its own.
            this.shareButton.setVisibility(cloneAndShareVisibility);
            this.cloneButton.setVisibility(cloneAndShareVisibility);
            this.editButton.setVisibility(editVisibility);
            this.traitsLabel.setVisibility(traitsVisibility);
            this.traitsList.setVisibility(traitsVisibility);
            this.weaponStringLayout.setVisibility(weaponStringVisibility);
            TextBindingAdapter.setTextValue(this.weaponString, raceModelWeaponString);
        }
        // The bottom sheet is only handed to the summary include, on a sheet change or a full
        // rebind (0x50).
        if ((dirtyFlags & 0x50L) != 0) {
            this.monsterSummary.setBottomSheet(bottomSheet);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            // Old list, layout and listener go in with the new ones so setEntries can compare
            // them; the stored old values are replaced only after all three lists are handled.
            BindingAdaptersKt.setEntries(this.spellsList, this.mOldViewModelSpellsItems, this.mOldViewModelSpellsItemLayoutId, this.mOldViewModelRowListener, raceModelObservableSpellsReadonly, com.alrero.ddencountergenerator.R.layout.spell_summary_row, viewModel);
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            BindingAdaptersKt.setEntries(this.subracesList, this.mOldViewModelSubracesItems, this.mOldViewModelSubracesItemLayoutId, this.mOldViewModelRowListener, raceModelObservableReadonlySubraces, com.alrero.ddencountergenerator.R.layout.subrace_summary_row, viewModel);
        }
        // Click listeners are attached once, on the 0x40 pass; they read the current fields at
        // click time, so setter calls need no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {
            this.shareButton.setOnClickListener(this.shareListener);
            this.cloneButton.setOnClickListener(this.cloneListener);
            this.editButton.setOnClickListener(this.editListener);
        }
        if ((dirtyFlags & 0x6cL) != 0) {
            // Trait rows use the feat summary row layout with the same shared listener.
            BindingAdaptersKt.setEntries(this.traitsList, this.mOldViewModelTraitsItems, this.mOldViewModelTraitsItemLayoutId, this.mOldViewModelRowListener, raceModelObservableReadonlyTraits, com.alrero.ddencountergenerator.R.layout.feat_summary_row, viewModel);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            this.mOldViewModelSpellsItems = raceModelObservableSpellsReadonly;
            this.mOldViewModelSpellsItemLayoutId = com.alrero.ddencountergenerator.R.layout.spell_summary_row;
            // Since a listener change (0x20) matches all three list masks, every list receives the
            // previous listener before this shared field is updated.
            this.mOldViewModelRowListener = viewModel;
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            this.mOldViewModelSubracesItems = raceModelObservableReadonlySubraces;
            this.mOldViewModelSubracesItemLayoutId = com.alrero.ddencountergenerator.R.layout.subrace_summary_row;
            this.mOldViewModelRowListener = viewModel;
        }
        if ((dirtyFlags & 0x6cL) != 0) {
            this.mOldViewModelTraitsItems = raceModelObservableReadonlyTraits;
            this.mOldViewModelTraitsItemLayoutId = com.alrero.ddencountergenerator.R.layout.feat_summary_row;
            this.mOldViewModelRowListener = viewModel;
        }
        // Flushes the includes after they were given their model and sheet above, so they draw in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.monsterSummary);
        ViewDataBinding.executeBindingsOn(this.abilityScores);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 7, 4 and 8 select bottom sheet, row listener and model; any other id returns false,
        // telling the caller this binding has no such variable.
        if (7 == variableId) {
            setBottomSheet((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        } else if (4 == variableId) {
            setRowListener((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setModel((RaceModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBottomSheet(@Nullable com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
        synchronized (this) {
            // Marks 0x10, which only updates the summary include (0x50) and none of this sheet's
            // own views.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setModel(@Nullable RaceModel model) {
        // Registers the model in slot 3 before storing it, so its change notifications set 0x8;
        // the previous model stops being observed.
        updateRegistration(3, model);
        this.race = model;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            // Each case needs both listener and model; the listener receives what the model's
            // share, clone or edit call returns for the sheet, so a missing listener also skips
            // that model call.
            case 1: {
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = this.bottomSheet;
                ViewClickHandler viewModel = this.viewModel;
                RaceModel race = this.race;
                if (viewModel != null && race != null) {
                    viewModel.onClick(view, race.shareAndDismiss(bottomSheet));
                }
                break;
            }
            case 2: {
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = this.bottomSheet;
                ViewClickHandler viewModel = this.viewModel;
                RaceModel race = this.race;
                if (viewModel != null && race != null) {
                    viewModel.onClick(view, race.cloneAndDismiss(bottomSheet));
                }
                break;
            }
            case 3: {
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = this.bottomSheet;
                ViewClickHandler viewModel = this.viewModel;
                RaceModel race = this.race;
                if (viewModel != null && race != null) {
                    viewModel.onClick(view, race.dismissAndEdit(bottomSheet));
                }
                break;
            }
        }
    }

    public void setRowListener(@Nullable ViewClickHandler viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Marks 0x20, which rebuilds the three row lists with the new listener; texts and
            // visibilities stay as they are.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

}
