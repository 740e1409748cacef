/*
 * Connects a character-editing screen's views to an EditBasicsModel (sheet) and a ViewClickHandler
 * (context) through the AndroidX data binding library. Setting either variable sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then reads the model, turns its booleans into
 * View visibility constants, and pushes names, indexes and text into spinners, labels and inputs.
 * User actions travel the other way: each listener built in the constructor carries a numeric
 * source id and calls back into onClick, onItemSelected or onTextChanged, which switch on that id
 * and forward to the matching model method. Listeners are attached only during a full rebind,
 * which the constructor starts through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.character.homebrew.AbilityScores;
import app.charactersheet.edit.EditBasicsModel;
import ui.contract.ViewClickHandler;

import java.util.List;

/**
 * Extends the base binding, which holds the root, the six labels, the seven inputs and the context
 * and sheet fields. Every view event arrives through the three callback interfaces it implements,
 * keyed by a source id.
 */
public class CharacterSheetBinding extends CharacterSheetBindingBase implements showMagicEffectEditor.ItemSelectedListener.ItemSelectedHandler, showMagicEffectEditor.ClickListener.ClickHandler, showMagicEffectEditor.TextChangeListener.TextChangeCallback {

    /**
     * Both are passed to mapBindings as null, so no included layouts and no extra id-only views
     * are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Views held only by this class. The digits in each name do not match the bindings array index
     * the view comes from (mboundView1 is bindings[10], mboundView30 is bindings[31]), so check
     * the constructor before moving or retyping a view.
     */
    private final Spinner mboundView1;
    private final Button mboundView10;
    private final Button mboundView11;
    /**
     * Marker whose visibility follows isLevelAboveOriginal: VISIBLE when true, GONE otherwise.
     */
    private final TextView mboundView12;
    private final EditText mboundView13;
    private final Button mboundView14;
    private final Button mboundView15;
    private final Button mboundView16;
    /**
     * Spinner with two roles: its entries are the ability-method options, its shown position comes
     * from getCurrentTab, and a user selection is passed to setSelectedTab.
     */
    private final Spinner mboundView17;
    private final TextView mboundView18;
    private final ImageButton mboundView2;
    private final LinearLayout mboundView20;
    private final LinearLayout mboundView21;
    private final TextView mboundView22;
    private final ImageView mboundView23;
    private final Spinner mboundView3;
    private final ImageView mboundView30;
    private final ImageView mboundView31;
    private final ImageView mboundView32;
    private final ImageView mboundView33;
    private final ImageView mboundView34;
    private final ImageView mboundView35;
    private final Spinner mboundView4;
    private final ImageView mboundView40;
    private final ImageView mboundView41;
    private final ImageView mboundView42;
    private final ImageView mboundView43;
    private final ImageView mboundView44;
    private final EditText mboundView5;
    private final Spinner mboundView6;
    private final Spinner mboundView7;
    /**
     * Plain Views that act as placeholders for the archetype and subtype spinners; they are never
     * VISIBLE, only INVISIBLE or GONE.
     */
    private final View mboundView8;
    private final View mboundView9;
    /**
     * Listener adapters built once in the constructor. Each wraps this binding with a fixed source
     * id, so one callback method here can serve many views; executeBindings attaches them only on
     * a full rebind.
     */
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback89;
    private final View.OnClickListener mCallback90;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback91;
    private final View.OnClickListener mCallback92;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback93;
    private final View.OnClickListener mCallback94;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback95;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback96;
    private final View.OnClickListener mCallback97;
    private final View.OnClickListener mCallback98;
    private final View.OnClickListener mCallback99;
    private final View.OnClickListener mCallback100;
    private final View.OnClickListener mCallback101;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback102;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback103;
    private final View.OnClickListener mCallback104;
    private final View.OnClickListener mCallback105;
    private final View.OnClickListener mCallback106;
    private final View.OnClickListener mCallback107;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback108;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback109;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback110;
    private final View.OnClickListener mCallback111;
    private final View.OnClickListener mCallback112;
    private final View.OnClickListener mCallback113;
    private final View.OnClickListener mCallback114;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback115;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback116;
    private final View.OnClickListener mCallback117;
    private final View.OnClickListener mCallback118;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback119;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback120;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback121;

    // 0x1: sheet changed, 0x2: context changed, 0x4: everything must be bound
    private long mDirtyFlags = -1;

    /**
     * Public entry point. mapBindings collects the 47 bound views of the inflated layout into an
     * array (indices 0 to 46), which the private constructor unpacks by index.
     */
    public CharacterSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, includes,
                viewsWithIds));
    }

    /**
     * Runs after a rebind was requested. Bit 0x1 or 0x4 (mask 0x5) refreshes everything read from
     * the sheet, bit 0x4 alone attaches listeners, and any bit of 0x7 refreshes the
     * context-dependent texts. A context-only change (0x2) therefore skips the sheet block and
     * leaves spinners, ability labels and visibilities as they were.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock. A setter that runs while this pass is in
        // progress sets fresh bits and requests its own rebind instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies give the whole pass one consistent context and sheet, even if a setter
        // replaces the fields partway through.
        ViewClickHandler context = this.context;
        EditBasicsModel sheet = this.sheet;
        // Defaults for a null sheet: null arrays and strings, index 0 and visibility 0. The sheet
        // block overwrites them before any view receives them.
        String[] raceNames = null;
        int raceIndex = 0;
        String[] subraceNames = null;
        int subraceIndex = 0;
        int subraceSpinnerVisibility = 0;
        String[] jobNames = null;
        int jobIndex = 0;
        String[] archetypeNames = null;
        int archetypeIndex = 0;
        int archetypeSpinnerVisibility = 0;
        int archetypePlaceholderVisibility = 0;
        String[] subtypeNames = null;
        int subtypeIndex = 0;
        int subtypeSpinnerVisibility = 0;
        int subtypePlaceholderVisibility = 0;
        String name = null;
        String levelText = null;
        String baseHpString = null;
        int levelAboveVisibility = 0;
        int currentTab = 0;
        int firstTabVisibility = 0;
        int secondTabVisibility = 0;
        int strDownVisibility = 0;
        int strUpVisibility = 0;
        int intDownVisibility = 0;
        int intUpVisibility = 0;
        int dexDownVisibility = 0;
        int dexUpVisibility = 0;
        int wisDownVisibility = 0;
        int wisUpVisibility = 0;
        int conDownVisibility = 0;
        int conUpVisibility = 0;
        int chaDownVisibility = 0;
        int chaUpVisibility = 0;
        String strString = null;
        String dexString = null;
        String conString = null;
        String intString = null;
        String wisString = null;
        String chaString = null;
        String remainingPointsText = null;
        String abilityDescription = null;
        List<String> abilityMethodOptions = null;
        int racialBonusVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // The sheet getters are called only when the sheet changed or a full rebind is due.
            // With a null sheet every boolean stays false, so all ability arrows, the level
            // marker, both placeholders and the subrace spinner end up GONE (8).
            if ((dirtyFlags & 0x5L) != 0) {
                boolean canDecreaseInt = false;
                boolean canDecreaseWis = false;
                boolean canIncreaseStr = false;
                boolean canIncreaseInt = false;
                boolean shouldSelectArchetype = false;
                boolean canDecreaseDex = false;
                boolean canDecreaseCha = false;
                boolean shouldSelectSubtype = false;
                AbilityScores abilityScores = null;
                boolean canIncreaseWis = false;
                boolean canIncreaseCha = false;
                boolean canIncreaseDex = false;
                boolean canDecreaseStr = false;
                boolean isLevelAboveOriginal = false;
                int selectedTab = 0;
                boolean canIncreaseCon = false;
                boolean canDecreaseCon = false;
                // Each getter is called once per pass and only stored in a local, so reordering
                // these calls does not change what the views show.
                if (sheet != null) {
                    raceNames = sheet.getRaceNames();
                    jobIndex = sheet.getJobIndex();
                    archetypeNames = sheet.getArchetypeNames();
                    canDecreaseInt = sheet.canDecreaseInt();
                    canDecreaseWis = sheet.canDecreaseWis();
                    canIncreaseStr = sheet.canIncreaseStr();
                    subraceNames = sheet.getSubraceNames();
                    canIncreaseInt = sheet.canIncreaseInt();
                    raceIndex = sheet.getRaceIndex();
                    shouldSelectArchetype = sheet.shouldSelectArchetype();
                    subtypeNames = sheet.getSubtypeNames();
                    canDecreaseDex = sheet.canDecreaseDex();
                    canDecreaseCha = sheet.canDecreaseCha();
                    shouldSelectSubtype = sheet.shouldSelectSubtype();
                    abilityScores = sheet.getAbilityScores();
                    canIncreaseWis = sheet.canIncreaseWis();
                    levelText = sheet.getLevelText();
                    name = sheet.getName();
                    subtypeIndex = sheet.getSubtypeIndex();
                    subraceIndex = sheet.getSubraceIndex();
                    canIncreaseCha = sheet.canIncreaseCha();
                    canIncreaseDex = sheet.canIncreaseDex();
                    canDecreaseStr = sheet.canDecreaseStr();
                    isLevelAboveOriginal = sheet.isLevelAboveOriginal();
                    jobNames = sheet.getJobNames();
                    currentTab = sheet.getCurrentTab();
                    selectedTab = sheet.getSelectedTabPosition();
                    archetypeIndex = sheet.getArchetypeIndex();
                    canIncreaseCon = sheet.canIncreaseCon();
                    baseHpString = sheet.getBaseHpString();
                    canDecreaseCon = sheet.canDecreaseCon();
                }
                // the higher bits only record which branch of each condition was taken
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= canDecreaseInt ? 0x400000000L : 0x200000000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= canDecreaseWis ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= canIncreaseStr ? 0x10000000L : 0x8000000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= canIncreaseInt ? 0x4000000000L : 0x2000000000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (shouldSelectArchetype) {
                        dirtyFlags |= 0x10L | 0x400000L;
                    } else {
                        dirtyFlags |= 0x8L | 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= canDecreaseDex ? 0x1000000L : 0x800000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= canDecreaseCha ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (shouldSelectSubtype) {
                        dirtyFlags |= 0x100L | 0x100000L;
                    } else {
                        dirtyFlags |= 0x80L | 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= canIncreaseWis ? 0x1000000000L : 0x800000000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= canIncreaseCha ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= canIncreaseDex ? 0x40000000000L : 0x20000000000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= canDecreaseStr ? 0x100000000L : 0x80000000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= isLevelAboveOriginal ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= canIncreaseCon ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= canDecreaseCon ? 0x4000000L : 0x2000000L;
                }
                // Visibility values are the View constants: 0 is VISIBLE, 4 INVISIBLE, 8 GONE. An
                // arrow shows only when its step is allowed; for example, canDecreaseInt false
                // gives 8 and removes the int-down arrow from the layout.
                intDownVisibility = canDecreaseInt ? 0 : 8;
                wisDownVisibility = canDecreaseWis ? 0 : 8;
                strUpVisibility = canIncreaseStr ? 0 : 8;
                intUpVisibility = canIncreaseInt ? 0 : 8;
                // When an archetype must be chosen, the spinner is VISIBLE and its placeholder
                // INVISIBLE (4), so the placeholder keeps its space. Otherwise both are GONE (8)
                // and take no space. The subtype pair below follows the same rule.
                archetypePlaceholderVisibility = shouldSelectArchetype ? 4 : 8;
                archetypeSpinnerVisibility = shouldSelectArchetype ? 0 : 8;
                dexDownVisibility = canDecreaseDex ? 0 : 8;
                chaDownVisibility = canDecreaseCha ? 0 : 8;
                subtypeSpinnerVisibility = shouldSelectSubtype ? 0 : 8;
                subtypePlaceholderVisibility = shouldSelectSubtype ? 4 : 8;
                wisUpVisibility = canIncreaseWis ? 0 : 8;
                chaUpVisibility = canIncreaseCha ? 0 : 8;
                dexUpVisibility = canIncreaseDex ? 0 : 8;
                strDownVisibility = canDecreaseStr ? 0 : 8;
                levelAboveVisibility = isLevelAboveOriginal ? 0 : 8;
                // Tab panels: selectedTab 0 shows only the first panel and 1 shows only the
                // second. Any other value, such as 2 or -1, hides both.
                boolean isSecondTab = selectedTab == 1;
                boolean isFirstTab = selectedTab == 0;
                conUpVisibility = canIncreaseCon ? 0 : 8;
                conDownVisibility = canDecreaseCon ? 0 : 8;
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= isSecondTab ? 0x40000000L : 0x20000000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= isFirstTab ? 0x100000000000L : 0x80000000000L;
                }
                // A null name array counts as zero subraces, so the spinner is hidden instead of
                // the code failing on length.
                int subraceCount = subraceNames != null ? subraceNames.length : 0;
                // When getAbilityScores returns null, the six ability strings stay null, which
                // clears the six labels and the six ability inputs.
                if (abilityScores != null) {
                    wisString = abilityScores.getWisString();
                    conString = abilityScores.getConString();
                    chaString = abilityScores.getChaString();
                    strString = abilityScores.getStrString();
                    dexString = abilityScores.getDexString();
                    intString = abilityScores.getIntelligenceString();
                }
                secondTabVisibility = isSecondTab ? 0 : 8;
                firstTabVisibility = isFirstTab ? 0 : 8;
                // The sense is reversed from the other flags: true here (no subraces, for example
                // an empty array) means GONE, and one or more names means VISIBLE.
                boolean hasNoSubraces = subraceCount == 0;
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= hasNoSubraces ? 0x1000L : 0x800L;
                }
                subraceSpinnerVisibility = hasNoSubraces ? 8 : 0;
            }
            // These four values take the context as an argument, so they are recomputed on a
            // context change as well as on a sheet change or a full rebind.
            boolean hasRacialBonus = false;
            if (sheet != null) {
                remainingPointsText = sheet.getRemainingPointsText(context);
                abilityDescription = sheet.getAbilityScoreDescription(context);
                hasRacialBonus = sheet.hasRacialBonus(context);
                abilityMethodOptions = sheet.getAbilityMethodOptions(context);
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= hasRacialBonus ? 0x10000000000L : 0x8000000000L;
            }
            racialBonusVisibility = hasRacialBonus ? 0 : 8;
        }
        // Pushes sheet values into views. For each spinner the entries are set before the selected
        // position, so the index refers to the new list; for example, raceNames is applied to
        // mboundView3 before raceIndex.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.mboundView1, subtypeNames);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.mboundView1, subtypeIndex);
            this.mboundView1.setVisibility(subtypeSpinnerVisibility);
            this.mboundView12.setVisibility(levelAboveVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, baseHpString);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.mboundView17, currentTab);
            this.mboundView20.setVisibility(firstTabVisibility);
            this.mboundView21.setVisibility(secondTabVisibility);
            this.mboundView23.setVisibility(strDownVisibility);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.mboundView3, raceNames);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.mboundView3, raceIndex);
            this.mboundView30.setVisibility(strUpVisibility);
            this.mboundView31.setVisibility(intDownVisibility);
            this.mboundView32.setVisibility(intUpVisibility);
            this.mboundView33.setVisibility(dexDownVisibility);
            this.mboundView34.setVisibility(dexUpVisibility);
            this.mboundView35.setVisibility(wisDownVisibility);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.mboundView4, jobNames);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.mboundView4, jobIndex);
            this.mboundView40.setVisibility(wisUpVisibility);
            this.mboundView41.setVisibility(conDownVisibility);
            this.mboundView42.setVisibility(conUpVisibility);
            this.mboundView43.setVisibility(chaDownVisibility);
            this.mboundView44.setVisibility(chaUpVisibility);
            // The level is applied as the field's hint, not its text, so it shows until the user
            // types and vanishes once there is input.
            this.mboundView5.setHint(levelText);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.mboundView6, subraceNames);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.mboundView6, subraceIndex);
            this.mboundView6.setVisibility(subraceSpinnerVisibility);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.mboundView7, archetypeNames);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.mboundView7, archetypeIndex);
            this.mboundView7.setVisibility(archetypeSpinnerVisibility);
            this.mboundView8.setVisibility(archetypePlaceholderVisibility);
            this.mboundView9.setVisibility(subtypePlaceholderVisibility);
            // Ability text goes to both the labels and the inputs: charisma to firstLabel and
            // firstInput, constitution to secondLabel and thirdInput, dexterity to thirdLabel and
            // fourthInput, and so on, while secondInput carries the name.
            // TextViewBindingAdapter.setText leaves a view alone when its text is unchanged, which
            // avoids rewriting a field the user is typing in after its watcher updated the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, chaString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, conString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, dexString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthLabel, intString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthLabel, strString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sixthLabel, wisString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, chaString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdInput, conString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthInput, dexString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthInput, intString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sixthInput, strString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seventhInput, wisString);
        }
        // Listeners are wired only on a full rebind (0x4). Each view gets the adapter whose source
        // id routes to its model method; for example, mboundView23 gets mCallback114 (id 22),
        // which reaches strDown.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView1, mCallback109, null, null);
            this.mboundView10.setOnClickListener(mCallback113);
            this.mboundView11.setOnClickListener(mCallback101);
            // Only the onTextChanged slot of the watcher is filled; the before, after and
            // attribute-change slots stay null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView13, null, mCallback119, null, null);
            this.mboundView14.setOnClickListener(mCallback106);
            this.mboundView15.setOnClickListener(mCallback111);
            this.mboundView16.setOnClickListener(mCallback99);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView17, mCallback103, null, null);
            this.mboundView2.setOnClickListener(mCallback98);
            this.mboundView23.setOnClickListener(mCallback114);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView3, mCallback102, null, null);
            this.mboundView30.setOnClickListener(mCallback118);
            this.mboundView31.setOnClickListener(mCallback107);
            this.mboundView32.setOnClickListener(mCallback112);
            this.mboundView33.setOnClickListener(mCallback100);
            this.mboundView34.setOnClickListener(mCallback105);
            this.mboundView35.setOnClickListener(mCallback92);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView4, mCallback89, null, null);
            this.mboundView40.setOnClickListener(mCallback97);
            this.mboundView41.setOnClickListener(mCallback117);
            this.mboundView42.setOnClickListener(mCallback104);
            this.mboundView43.setOnClickListener(mCallback90);
            this.mboundView44.setOnClickListener(mCallback94);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, mCallback95, null, null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView6, mCallback115, null, null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView7, mCallback120, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstInput, null, mCallback93, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInput, null, mCallback110, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, mCallback116, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fourthInput, null, mCallback96, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fifthInput, null, mCallback121, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sixthInput, null, mCallback91, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.seventhInput, null, mCallback108, null, null);
        }
        // Runs for any of the three bits. mboundView18 shows the ability description only when the
        // sheet reports a racial bonus, so with a null sheet it is GONE. The options for
        // mboundView17 are set here, while its position was set in the sheet block above.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.mboundView17, abilityMethodOptions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, abilityDescription);
            this.mboundView18.setVisibility(racialBonusVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, remainingPointsText);
        }
    }

    /**
     * Unpacks the mapped views by array index. The 1 passed to super reserves one observable slot,
     * which setSheetModel uses as local field 0 for the sheet.
     */
    private CharacterSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[39]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[25]
        );
        // Each bound view's tag is reset to null once the view is captured in a field. setRootTag
        // then associates this binding with the root view.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.Spinner) bindings[10];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[11];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.Button) bindings[12];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[13];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.EditText) bindings[14];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.Button) bindings[15];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.Button) bindings[16];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.Button) bindings[17];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.Spinner) bindings[18];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[19];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[27];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[28];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.ImageView) bindings[29];
        this.mboundView23.setTag(null);
        this.mboundView3 = (android.widget.Spinner) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.ImageView) bindings[31];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.ImageView) bindings[32];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.ImageView) bindings[34];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.ImageView) bindings[35];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.ImageView) bindings[37];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.ImageView) bindings[38];
        this.mboundView35.setTag(null);
        this.mboundView4 = (android.widget.Spinner) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (android.widget.ImageView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.ImageView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.ImageView) bindings[43];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.widget.ImageView) bindings[44];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.ImageView) bindings[46];
        this.mboundView44.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Spinner) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Spinner) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        this.fifthLabel.setTag(null);
        this.sixthLabel.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.fourthInput.setTag(null);
        this.fifthInput.setTag(null);
        this.sixthInput.setTag(null);
        this.seventhInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback89 = new showMagicEffectEditor.ItemSelectedListener(this, 4);
        mCallback90 = new showMagicEffectEditor.ClickListener(this, 32);
        mCallback91 = new showMagicEffectEditor.TextChangeListener(this, 16);
        mCallback92 = new showMagicEffectEditor.ClickListener(this, 28);
        mCallback93 = new showMagicEffectEditor.TextChangeListener(this, 21);
        mCallback94 = new showMagicEffectEditor.ClickListener(this, 33);
        mCallback95 = new showMagicEffectEditor.TextChangeListener(this, 5);
        mCallback96 = new showMagicEffectEditor.TextChangeListener(this, 17);
        mCallback97 = new showMagicEffectEditor.ClickListener(this, 29);
        mCallback98 = new showMagicEffectEditor.ClickListener(this, 2);
        mCallback99 = new showMagicEffectEditor.ClickListener(this, 14);
        mCallback100 = new showMagicEffectEditor.ClickListener(this, 26);
        mCallback101 = new showMagicEffectEditor.ClickListener(this, 10);
        mCallback102 = new showMagicEffectEditor.ItemSelectedListener(this, 3);
        mCallback103 = new showMagicEffectEditor.ItemSelectedListener(this, 15);
        mCallback104 = new showMagicEffectEditor.ClickListener(this, 31);
        mCallback105 = new showMagicEffectEditor.ClickListener(this, 27);
        mCallback106 = new showMagicEffectEditor.ClickListener(this, 12);
        mCallback107 = new showMagicEffectEditor.ClickListener(this, 24);
        mCallback108 = new showMagicEffectEditor.TextChangeListener(this, 20);
        mCallback109 = new showMagicEffectEditor.ItemSelectedListener(this, 8);
        mCallback110 = new showMagicEffectEditor.TextChangeListener(this, 1);
        mCallback111 = new showMagicEffectEditor.ClickListener(this, 13);
        mCallback112 = new showMagicEffectEditor.ClickListener(this, 25);
        mCallback113 = new showMagicEffectEditor.ClickListener(this, 9);
        mCallback114 = new showMagicEffectEditor.ClickListener(this, 22);
        mCallback115 = new showMagicEffectEditor.ItemSelectedListener(this, 6);
        mCallback116 = new showMagicEffectEditor.TextChangeListener(this, 18);
        mCallback117 = new showMagicEffectEditor.ClickListener(this, 30);
        mCallback118 = new showMagicEffectEditor.ClickListener(this, 23);
        mCallback119 = new showMagicEffectEditor.TextChangeListener(this, 11);
        mCallback120 = new showMagicEffectEditor.ItemSelectedListener(this, 7);
        mCallback121 = new showMagicEffectEditor.TextChangeListener(this, 19);
        // Starts the first full bind, so values and listeners are applied even before any variable
        // is set.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 instead of adding to them. The masks in executeBindings treat
     * 0x4 as a full sheet refresh plus listener wiring.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any flag is set, including the -1 start value and bits added by setters that have
     * not yet been bound.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by variable id: 4 routes to setContext and 8 to setSheetModel. Any
     * other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setContext((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setSheetModel((EditBasicsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x2, which refreshes the context-dependent texts. The context is not
     * registered as an observable, so changes made inside it later are not picked up until another
     * rebind.
     */
    @Override
    public void setContext(ViewClickHandler context) {
        this.context = context;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Registers the new sheet as observable field 0, replacing any earlier registration, so its
     * change notifications reach onFieldChange. It then sets 0x1 for a full sheet refresh and
     * notifies listeners of property 8.
     */
    @Override
    public void setSheetModel(EditBasicsModel sheet) {
        updateRegistration(0, sheet);
        this.sheet = sheet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Called for change notifications from registered observables. Only slot 0 (the sheet) exists;
     * any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSheet((EditBasicsModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the sheet dirty and returns true, which lets a rebind follow.
     * Notifications for any other field id return false, so the model must announce its changes
     * with id 0 for the views to refresh.
     */
    private boolean onChangeSheet(EditBasicsModel Sheet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Receives every click from the ClickListener adapters and forwards it by source id. A null
     * sheet turns each case into a no-op. The race and job clicks also pass the clicked view and
     * the context.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                if (sheet != null) {
                    sheet.randomize(context);
                }
                break;
            }
            case 9: {
                if (sheet != null) {
                    sheet.onSelectedRaceClick(callbackArg_0, context);
                }
                break;
            }
            case 10: {
                if (sheet != null) {
                    sheet.onSelectedJobClick(callbackArg_0, context);
                }
                break;
            }
            // The three HP buttons: id 12 rolls, 13 applies the average and 14 applies the
            // maximum.
            case 12: {
                if (sheet != null) {
                    sheet.rollHp();
                }
                break;
            }
            case 13: {
                if (sheet != null) {
                    sheet.setAverageHp();
                }
                break;
            }
            case 14: {
                if (sheet != null) {
                    sheet.setMaxHp();
                }
                break;
            }
            // Ability arrows come in down/up pairs with consecutive ids: 22/23 str, 24/25 int,
            // 26/27 dex, 28/29 wis, 30/31 con, 32/33 cha. Each pair's visibility comes from the
            // matching canDecrease/canIncrease getter.
            case 22: {
                if (sheet != null) {
                    sheet.strDown();
                }
                break;
            }
            case 23: {
                if (sheet != null) {
                    sheet.strUp();
                }
                break;
            }
            case 24: {
                if (sheet != null) {
                    sheet.intDown();
                }
                break;
            }
            case 25: {
                if (sheet != null) {
                    sheet.intUp();
                }
                break;
            }
            case 26: {
                if (sheet != null) {
                    sheet.dexDown();
                }
                break;
            }
            case 27: {
                if (sheet != null) {
                    sheet.dexUp();
                }
                break;
            }
            case 28: {
                if (sheet != null) {
                    sheet.wisDown();
                }
                break;
            }
            case 29: {
                if (sheet != null) {
                    sheet.wisUp();
                }
                break;
            }
            case 30: {
                if (sheet != null) {
                    sheet.conDown();
                }
                break;
            }
            case 31: {
                if (sheet != null) {
                    sheet.conUp();
                }
                break;
            }
            case 32: {
                if (sheet != null) {
                    sheet.chaDown();
                }
                break;
            }
            case 33: {
                if (sheet != null) {
                    sheet.chaUp();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Forwards spinner selections. callbackArg_2 is the selected position and callbackArg_1 the
     * selected row view; the id and the AdapterView itself are not used.
     */
    @Override
    public final void onItemSelected(int sourceId, AdapterView callbackArg_0, View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        switch (sourceId) {
            case 3: {
                if (sheet != null) {
                    sheet.onRaceItemClick(callbackArg_2, callbackArg_1, context);
                }
                break;
            }
            case 4: {
                if (sheet != null) {
                    sheet.onJobItemClick(callbackArg_2, callbackArg_1, context);
                }
                break;
            }
            case 6: {
                if (sheet != null) {
                    sheet.onSubraceItemClick(callbackArg_2, callbackArg_1, context);
                }
                break;
            }
            case 7: {
                if (sheet != null) {
                    sheet.onArchetypeItemClick(callbackArg_2, callbackArg_1, context);
                }
                break;
            }
            case 8: {
                if (sheet != null) {
                    sheet.onSubtypeItemClick(callbackArg_2, callbackArg_1, context);
                }
                break;
            }
            // The ability-method spinner (id 15) passes its position to setSelectedTab, while the
            // panel visibility in executeBindings is computed from getSelectedTabPosition.
            case 15: {
                if (sheet != null) {
                    sheet.setSelectedTab(callbackArg_2);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Forwards text edits. Only callbackArg_0, the field's full current text, is used, and the
     * start, before and count values are ignored. The handler runs on every change, so the model
     * also receives partial input such as an empty string or a single digit.
     */
    @Override
    public final void onTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        switch (sourceId) {
            case 1: {
                if (sheet != null) {
                    sheet.setName(callbackArg_0);
                }
                break;
            }
            case 5: {
                if (sheet != null) {
                    sheet.setLevel(callbackArg_0);
                }
                break;
            }
            case 11: {
                if (sheet != null) {
                    sheet.setBaseHp(callbackArg_0);
                }
                break;
            }
            case 16: {
                if (sheet != null) {
                    sheet.setStr(callbackArg_0);
                }
                break;
            }
            case 17: {
                if (sheet != null) {
                    sheet.setDex(callbackArg_0);
                }
                break;
            }
            case 18: {
                if (sheet != null) {
                    sheet.setCon(callbackArg_0);
                }
                break;
            }
            case 19: {
                if (sheet != null) {
                    sheet.setInt(callbackArg_0);
                }
                break;
            }
            case 20: {
                if (sheet != null) {
                    sheet.setWis(callbackArg_0);
                }
                break;
            }
            case 21: {
                if (sheet != null) {
                    sheet.setCha(callbackArg_0);
                }
                break;
            }
            default:
                break;
        }
    }
}
