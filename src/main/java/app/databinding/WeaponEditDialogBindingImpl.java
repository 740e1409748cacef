/*
 * Keeps a weapon edit form and a WeaponModel in step in both directions. executeBindings copies
 * the model's values, colors, spinner lists and visibility choices into about fifty views. The
 * listener objects built in the constructor route each checkbox toggle, spinner pick, text edit
 * and button click back to the model, the dialog or the action callback. Setters and observable
 * callbacks only set bits in dirtyFlags and request a rebind, and the next executeBindings pass
 * takes and clears those bits under the lock and updates just the view groups they select. The
 * constructor must call invalidateAll once, so the first pass fills the views before it attaches
 * any listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.ObservableList;

import com.alrero.ddencountergenerator.BR;
import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponDamageDiceModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import binding.BindingAdaptersKt;
import showMagicEffectEditor.CheckedChangeListener;
import showMagicEffectEditor.ClickHandler;
import showMagicEffectEditor.ItemSelectedListener;
import showMagicEffectEditor.TextChangeListener;
import ui.contract.ViewClickHandler;

import java.util.List;

/**
 * Data binding for the weapon edit dialog: binds a {@link WeaponModel} to the form views
 * and forwards checkbox, spinner, text and click events back to it.
 */
public class WeaponEditDialogBindingImpl extends WeaponViewBinding implements CheckedChangeListener.CheckedChangeHandler, ItemSelectedListener.ItemSelectedHandler, TextChangeListener.TextChangeCallback, ClickHandler.ClickListener {

    /**
     * Passed as null to mapBindings, so no included layouts are mapped for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Also null, so no extra views are mapped by id alone; every captured view comes from the
     * binding indices used in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root of the form. Its background is the model's lighter background color, turned into a
     * drawable on each model refresh.
     */
    @NonNull
    private final NestedScrollView scrollView;
    /**
     * Labels like this one are only recolored with the model's text color. No label text or
     * visibility is bound, except the throw and range labels, which hide with their edits.
     */
    @NonNull
    private final TextView attackAbilityLabel;
    /**
     * Each Spinner field gets its entries from a model list and then the model's selected position
     * in executeBindings. Its selection events go to onItemSelected under its own source id.
     */
    @NonNull
    private final Spinner attackAbilitySpinner;
    @NonNull
    private final TextView rarityLabel;
    @NonNull
    private final Spinner raritySpinner;
    /**
     * Each AppCompatCheckBox is checked from a model boolean and tinted with the accent color. Its
     * text uses the accent color when checked and the hint color otherwise, and its toggles reach
     * handleCheckedChange.
     */
    @NonNull
    private final AppCompatCheckBox requiresAttunementCheckBox;
    @NonNull
    private final AppCompatCheckBox simpleCheckBox;
    @NonNull
    private final AppCompatCheckBox twoHandedCheckBox;
    @NonNull
    private final AppCompatCheckBox finesseCheckBox;
    @NonNull
    private final AppCompatCheckBox versatileCheckBox;
    /**
     * Shown and hidden together with versatileDieTypeSpinner through one visibility value derived
     * from isVersatile.
     */
    @NonNull
    private final EditText versatileDiceAmountEdit;
    @NonNull
    private final Spinner versatileDieTypeSpinner;
    /**
     * Its visibility comes from the hideDeleteButton rule in executeBindings, and its clicks reach
     * onClick as source 1, which deletes through the model.
     */
    @NonNull
    private final ImageView deleteButton;
    @NonNull
    private final AppCompatCheckBox silverCheckBox;
    @NonNull
    private final AppCompatCheckBox thrownCheckBox;
    /**
     * This edit, throwRangeLabel and maxThrowRangeEdit share thrownVisibility, so all three appear
     * only while the model reports the weapon as thrown.
     */
    @NonNull
    private final EditText throwRangeEdit;
    @NonNull
    private final TextView throwRangeLabel;
    @NonNull
    private final EditText maxThrowRangeEdit;
    @NonNull
    private final AppCompatCheckBox heavyCheckBox;
    @NonNull
    private final AppCompatCheckBox lightCheckBox;
    @NonNull
    private final AppCompatCheckBox loadingCheckBox;
    @NonNull
    private final AppCompatCheckBox reachCheckBox;
    /**
     * Visible only while the model has reach. It shows the model's reach amount, or a fallback
     * text when that amount is null.
     */
    @NonNull
    private final EditText reachAmountEdit;
    /**
     * Each EditText gets its text, text color and hint color from the model. Its edits reach
     * onTextChanged through one TextChangeListener with a source id of its own.
     */
    @NonNull
    private final EditText nameEdit;
    @NonNull
    private final AppCompatCheckBox specialCheckBox;
    @NonNull
    private final AppCompatCheckBox improvisedCheckBox;
    @NonNull
    private final AppCompatCheckBox rangedCheckBox;
    /**
     * The normal and max range edits, their labels and ammunitionTypeSpinner share
     * rangedVisibility. The two range edits fall back to fixed texts when the model's range is
     * null.
     */
    @NonNull
    private final EditText normalRangeEdit;
    @NonNull
    private final TextView normalRangeLabel;
    @NonNull
    private final EditText maxRangeEdit;
    @NonNull
    private final TextView maxRangeLabel;
    @NonNull
    private final Spinner ammunitionTypeSpinner;
    @NonNull
    private final TextView ammunitionLabel;
    @NonNull
    private final EditText extraAttackBonusEdit;
    @NonNull
    private final EditText descriptionEdit;
    /**
     * The only checkbox with bound visibility. It follows getShouldShowProficientCheckbox, which
     * is separate from its checked state.
     */
    @NonNull
    private final AppCompatCheckBox proficientCheckBox;
    @NonNull
    private final TextView damageDiceLabel;
    @NonNull
    private final EditText damageDiceAmountEdit;
    @NonNull
    private final Spinner dieTypeSpinner;
    /**
     * Tinted with the accent color. Its clicks add an extra damage dice entry through onClick
     * source 34.
     */
    @NonNull
    private final ImageView addDieImage;
    /**
     * Holds one row per entry of the model's observable extra dice list.
     * BindingAdaptersKt.setEntries fills it using the weapon_damage_row layout.
     */
    @NonNull
    private final LinearLayout extraDamageContainer;
    @NonNull
    private final TextView extraDamageLabel;
    @NonNull
    private final EditText extraDamageBonusEdit;
    /**
     * Its text comes from the model, and its clicks run validation and creation through onClick
     * source 36.
     */
    @NonNull
    private final TextView actionButton;
    /**
     * Its clicks only dismiss the bound dialog, through onClick source 37.
     */
    @NonNull
    private final TextView cancelButton;
    @NonNull
    private final TextView damageLabel;
    @NonNull
    private final Spinner weaponTypeSpinner;
    @NonNull
    private final TextView weaponTypeLabel;
    @NonNull
    private final Spinner damageTypeSpinner;
    @NonNull
    private final TextView damageTypeLabel;
    /**
     * Each listener field wraps this binding with a distinct source id from 1 to 37. The four
     * handler methods switch on that id, so an id given here must match a case in the handler of
     * the same listener kind, or the event is silently dropped.
     */
    @Nullable
    private final OnCheckedChangeListener heavyCheckedListener;
    @Nullable
    private final AdapterViewBindingAdapter.OnItemSelected raritySelectedListener;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged extraDamageBonusWatcher;
    @Nullable
    private final OnCheckedChangeListener proficientCheckedListener;
    @Nullable
    private final OnCheckedChangeListener reachCheckedListener;
    /**
     * A plain click listener for addDieImage. It is the only one of the four click sources that
     * does not read the dialog or the callback.
     */
    @Nullable
    private final View.OnClickListener addExtraDamageDiceListener;
    @Nullable
    private final OnCheckedChangeListener requiresAttunementCheckedListener;
    @Nullable
    private final OnCheckedChangeListener lightCheckedListener;
    @Nullable
    private final OnCheckedChangeListener specialCheckedListener;
    @Nullable
    private final View.OnClickListener actionButtonClickListener;
    @Nullable
    private final View.OnClickListener deleteClickListener;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged reachAmountWatcher;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged throwRangeWatcher;
    @Nullable
    private final AdapterViewBindingAdapter.OnItemSelected ammunitionSelectedListener;
    @Nullable
    private final AdapterViewBindingAdapter.OnItemSelected damageTypeSelectedListener;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged damageDiceAmountWatcher;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged extraAttackBonusWatcher;
    @Nullable
    private final AdapterViewBindingAdapter.OnItemSelected attackAbilitySelectedListener;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged maxThrowRangeWatcher;
    @Nullable
    private final AdapterViewBindingAdapter.OnItemSelected dieTypeSelectedListener;
    @Nullable
    private final OnCheckedChangeListener silverCheckedListener;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged normalRangeWatcher;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged descriptionWatcher;
    @Nullable
    private final OnCheckedChangeListener finesseCheckedListener;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged maxRangeWatcher;
    @Nullable
    private final AdapterViewBindingAdapter.OnItemSelected weaponTypeSelectedListener;
    @Nullable
    private final OnCheckedChangeListener thrownCheckedListener;
    @Nullable
    private final OnCheckedChangeListener simpleCheckedListener;
    @Nullable
    private final View.OnClickListener dismissClickListener;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged versatileDiceAmountWatcher;
    @Nullable
    private final OnCheckedChangeListener improvisedCheckedListener;
    @Nullable
    private final OnCheckedChangeListener loadingCheckedListener;
    @Nullable
    private final OnCheckedChangeListener versatileCheckedListener;
    @Nullable
    private final OnCheckedChangeListener rangedCheckedListener;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged nameWatcher;
    @Nullable
    private final AdapterViewBindingAdapter.OnItemSelected versatileDieTypeSelectedListener;
    @Nullable
    private final OnCheckedChangeListener twoHandedCheckedListener;
    /**
     * This field, extraDamageLayoutId and extraDamageCallback hold what the last pass gave
     * BindingAdaptersKt.setEntries. The next pass can then hand over the old and new values side
     * by side.
     */
    @Nullable
    private ObservableList<WeaponDamageDiceModel> extraDamageDice;
    @Nullable
    private ViewClickHandler extraDamageCallback;
    /**
     * Zero until the first pass that enters the 0x1b branch stores the row layout id here.
     */
    private int extraDamageLayoutId;
    /**
     * Pending-change bits: 0x1 for the extra dice list, 0x2 for the weapon model, 0x4 for the
     * dialog, 0x8 for the action callback and 0x10 for a full refresh. It starts with all bits set
     * until the constructor's invalidateAll narrows it to 0x10, and it is only touched inside
     * blocks synchronized on this.
     */
    private long dirtyFlags = -1L;

    /**
     * Finds the 50 views of the inflated layout through mapBindings and hands the resulting array
     * to the private constructor. The count must cover the highest binding index read there, which
     * is 49.
     */
    public WeaponEditDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 50, sIncludes, sViewsWithIds));
    }

    /**
     * Each array slot is cast to its view type, so a slot's index must match the layout's binding
     * index for that view. A mismatch throws ClassCastException during construction.
     */
    private WeaponEditDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 for the extra dice list and id 1 for
        // the weapon model, matching the cases in onFieldChange.
        super(bindingComponent, view, 2);

        this.scrollView = (NestedScrollView) bindings[0];
        // The view has already been captured in its field, so its tag is cleared here, as for
        // every view below.
        this.scrollView.setTag(null);
        this.attackAbilityLabel = (TextView) bindings[1];
        this.attackAbilityLabel.setTag(null);
        this.attackAbilitySpinner = (Spinner) bindings[10];
        this.attackAbilitySpinner.setTag(null);
        this.rarityLabel = (TextView) bindings[11];
        this.rarityLabel.setTag(null);
        this.raritySpinner = (Spinner) bindings[12];
        this.raritySpinner.setTag(null);
        this.requiresAttunementCheckBox = (AppCompatCheckBox) bindings[13];
        this.requiresAttunementCheckBox.setTag(null);
        this.simpleCheckBox = (AppCompatCheckBox) bindings[14];
        this.simpleCheckBox.setTag(null);
        this.twoHandedCheckBox = (AppCompatCheckBox) bindings[15];
        this.twoHandedCheckBox.setTag(null);
        this.finesseCheckBox = (AppCompatCheckBox) bindings[16];
        this.finesseCheckBox.setTag(null);
        this.versatileCheckBox = (AppCompatCheckBox) bindings[17];
        this.versatileCheckBox.setTag(null);
        this.versatileDiceAmountEdit = (EditText) bindings[18];
        this.versatileDiceAmountEdit.setTag(null);
        this.versatileDieTypeSpinner = (Spinner) bindings[19];
        this.versatileDieTypeSpinner.setTag(null);
        this.deleteButton = (ImageView) bindings[2];
        this.deleteButton.setTag(null);
        this.silverCheckBox = (AppCompatCheckBox) bindings[20];
        this.silverCheckBox.setTag(null);
        this.thrownCheckBox = (AppCompatCheckBox) bindings[21];
        this.thrownCheckBox.setTag(null);
        this.throwRangeEdit = (EditText) bindings[22];
        this.throwRangeEdit.setTag(null);
        this.throwRangeLabel = (TextView) bindings[23];
        this.throwRangeLabel.setTag(null);
        this.maxThrowRangeEdit = (EditText) bindings[24];
        this.maxThrowRangeEdit.setTag(null);
        this.heavyCheckBox = (AppCompatCheckBox) bindings[25];
        this.heavyCheckBox.setTag(null);
        this.lightCheckBox = (AppCompatCheckBox) bindings[26];
        this.lightCheckBox.setTag(null);
        this.loadingCheckBox = (AppCompatCheckBox) bindings[27];
        this.loadingCheckBox.setTag(null);
        this.reachCheckBox = (AppCompatCheckBox) bindings[28];
        this.reachCheckBox.setTag(null);
        this.reachAmountEdit = (EditText) bindings[29];
        this.reachAmountEdit.setTag(null);
        this.nameEdit = (EditText) bindings[3];
        this.nameEdit.setTag(null);
        this.specialCheckBox = (AppCompatCheckBox) bindings[30];
        this.specialCheckBox.setTag(null);
        this.improvisedCheckBox = (AppCompatCheckBox) bindings[31];
        this.improvisedCheckBox.setTag(null);
        this.rangedCheckBox = (AppCompatCheckBox) bindings[32];
        this.rangedCheckBox.setTag(null);
        this.normalRangeEdit = (EditText) bindings[33];
        this.normalRangeEdit.setTag(null);
        this.normalRangeLabel = (TextView) bindings[34];
        this.normalRangeLabel.setTag(null);
        this.maxRangeEdit = (EditText) bindings[35];
        this.maxRangeEdit.setTag(null);
        this.maxRangeLabel = (TextView) bindings[36];
        this.maxRangeLabel.setTag(null);
        this.ammunitionTypeSpinner = (Spinner) bindings[37];
        this.ammunitionTypeSpinner.setTag(null);
        this.ammunitionLabel = (TextView) bindings[38];
        this.ammunitionLabel.setTag(null);
        this.extraAttackBonusEdit = (EditText) bindings[39];
        this.extraAttackBonusEdit.setTag(null);
        this.descriptionEdit = (EditText) bindings[4];
        this.descriptionEdit.setTag(null);
        this.proficientCheckBox = (AppCompatCheckBox) bindings[40];
        this.proficientCheckBox.setTag(null);
        this.damageDiceLabel = (TextView) bindings[41];
        this.damageDiceLabel.setTag(null);
        this.damageDiceAmountEdit = (EditText) bindings[42];
        this.damageDiceAmountEdit.setTag(null);
        this.dieTypeSpinner = (Spinner) bindings[43];
        this.dieTypeSpinner.setTag(null);
        this.addDieImage = (ImageView) bindings[44];
        this.addDieImage.setTag(null);
        this.extraDamageContainer = (LinearLayout) bindings[45];
        this.extraDamageContainer.setTag(null);
        this.extraDamageLabel = (TextView) bindings[46];
        this.extraDamageLabel.setTag(null);
        this.extraDamageBonusEdit = (EditText) bindings[47];
        this.extraDamageBonusEdit.setTag(null);
        this.actionButton = (TextView) bindings[48];
        this.actionButton.setTag(null);
        this.cancelButton = (TextView) bindings[49];
        this.cancelButton.setTag(null);
        this.damageLabel = (TextView) bindings[5];
        this.damageLabel.setTag(null);
        this.weaponTypeSpinner = (Spinner) bindings[6];
        this.weaponTypeSpinner.setTag(null);
        this.weaponTypeLabel = (TextView) bindings[7];
        this.weaponTypeLabel.setTag(null);
        this.damageTypeSpinner = (Spinner) bindings[8];
        this.damageTypeSpinner.setTag(null);
        this.damageTypeLabel = (TextView) bindings[9];
        this.damageTypeLabel.setTag(null);
        // Attaches this binding to the root view, so the binding can be found again from that
        // view.
        setRootTag(view);
        // listeners
        this.heavyCheckedListener = new CheckedChangeListener(this, 19);
        // Listener objects are built once and reused across passes. They reach the views only in
        // the 0x10 branch of executeBindings, which the invalidateAll call below triggers.
        this.proficientCheckedListener = new CheckedChangeListener(this, 31);
        this.raritySelectedListener = new ItemSelectedListener(this, 7);
        this.extraDamageBonusWatcher = new TextChangeListener(this, 35);
        this.reachCheckedListener = new CheckedChangeListener(this, 22);
        this.addExtraDamageDiceListener = new ClickHandler(this, 34);
        this.requiresAttunementCheckedListener = new CheckedChangeListener(this, 8);
        this.lightCheckedListener = new CheckedChangeListener(this, 20);
        this.specialCheckedListener = new CheckedChangeListener(this, 24);
        this.actionButtonClickListener = new ClickHandler(this, 36);
        this.deleteClickListener = new ClickHandler(this, 1);
        this.reachAmountWatcher = new TextChangeListener(this, 23);
        this.throwRangeWatcher = new TextChangeListener(this, 17);
        this.ammunitionSelectedListener = new ItemSelectedListener(this, 29);
        this.damageTypeSelectedListener = new ItemSelectedListener(this, 5);
        this.damageDiceAmountWatcher = new TextChangeListener(this, 32);
        this.extraAttackBonusWatcher = new TextChangeListener(this, 30);
        this.attackAbilitySelectedListener = new ItemSelectedListener(this, 6);
        this.maxThrowRangeWatcher = new TextChangeListener(this, 18);
        this.dieTypeSelectedListener = new ItemSelectedListener(this, 33);
        this.silverCheckedListener = new CheckedChangeListener(this, 15);
        this.normalRangeWatcher = new TextChangeListener(this, 27);
        this.descriptionWatcher = new TextChangeListener(this, 3);
        this.finesseCheckedListener = new CheckedChangeListener(this, 11);
        this.maxRangeWatcher = new TextChangeListener(this, 28);
        this.weaponTypeSelectedListener = new ItemSelectedListener(this, 4);
        this.thrownCheckedListener = new CheckedChangeListener(this, 16);
        this.simpleCheckedListener = new CheckedChangeListener(this, 9);
        this.dismissClickListener = new ClickHandler(this, 37);
        this.versatileDiceAmountWatcher = new TextChangeListener(this, 13);
        this.improvisedCheckedListener = new CheckedChangeListener(this, 25);
        this.loadingCheckedListener = new CheckedChangeListener(this, 21);
        this.versatileCheckedListener = new CheckedChangeListener(this, 12);
        this.rangedCheckedListener = new CheckedChangeListener(this, 26);
        this.nameWatcher = new TextChangeListener(this, 2);
        this.versatileDieTypeSelectedListener = new ItemSelectedListener(this, 14);
        this.twoHandedCheckedListener = new CheckedChangeListener(this, 10);
        // Requests the first pass with only the 0x10 bit set. That bit is enough to fill every
        // view and then attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags instead of OR-ing them. The 0x10 bit alone makes executeBindings
        // take every branch, because it lies inside both the 0x12 and 0x1b masks and also gates
        // listener setup.
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit remains, meaning a pass was requested but executeBindings has not yet
        // taken and cleared the flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes the generic setter by variable id: 7 to the dialog, 4 to the action callback and
        // 8 to the weapon model. Any other id returns false, so the caller learns that this layout
        // has no such variable. A value of the wrong type for its id throws ClassCastException.
        boolean variableSet = true;
        if (7 == variableId) {
            setDialog((BottomSheetDialog) variable);
        } else if (4 == variableId) {
            setActionCallback((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setWeaponModel((WeaponModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDialog(@Nullable BottomSheetDialog Dialog) {
        // The delete, action and cancel clicks read the dialog at click time. Its bit 0x4 lies
        // outside every mask executeBindings tests, so changing only the dialog updates no view.
        this.bottomSheet = Dialog;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setActionCallback(@Nullable ViewClickHandler ActionCallback) {
        // Bit 0x8 lies inside 0x1b but not 0x12. The next pass therefore rebuilds the extra dice
        // rows with the new callback but does not rewrite the model-driven views.
        this.eventHandler = ActionCallback;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setWeaponModel(@Nullable WeaponModel WeaponModel) {
        // Registers the new model as observed local field 1 before storing it, so later
        // notifications from it reach onWeaponModelChanged. The 0x2 bit then refreshes every
        // model-driven view on the next pass.
        updateRegistration(1, WeaponModel);
        this.weaponModel = WeaponModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Dispatches notifications from observed objects by the local field id given to
        // updateRegistration. Returning true asks the base class for a rebind, and an unknown id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onExtraDamageDiceChanged((ObservableList<WeaponDamageDiceModel>) object, fieldId);
            case 1:
                return onWeaponModelChanged((WeaponModel) object, fieldId);
        }
        return false;
    }

    private boolean onExtraDamageDiceChanged(ObservableList<WeaponDamageDiceModel> ExtraDamageDice, int fieldId) {
        // Only a notification carrying BR._all marks the list dirty; any other field id returns
        // false and causes no rebind. Bit 0x1 lies only inside 0x1b, so a list change rebuilds the
        // dice rows without rewriting the other views.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onWeaponModelChanged(WeaponModel WeaponModel, int fieldId) {
        // Follows the same rule as the list: a model that notifies a single property id triggers
        // nothing here. Bit 0x2 lies inside 0x12, so an accepted change refreshes every
        // model-driven view.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass works in groups chosen by a snapshot of the dirty bits: model reads and view
        // writes under 0x12, listener attachment under 0x10, and extra dice rows under 0x1b. This
        // local copy also collects extra bits that record which branch each boolean took, and a
        // few later steps read those bits.
        long dirtyFlags = 0;
        // Reading and zeroing the field in one synchronized block means a change that arrives
        // during this pass sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into locals, so every step of this pass uses the same callback and model even
        // if a setter runs meanwhile.
        ViewClickHandler actionCallback = this.eventHandler;
        WeaponModel weaponModel = this.weaponModel;
        // the delete button is hidden while this stays true
        boolean hideDeleteButton = true;
        // 8 is View.GONE, the delete button's visibility when hidden.
        int goneVisibility = 8;
        // These defaults stay in place when no model is bound: false, 0 or null. A pass with a
        // null model still writes every view, leaving the form unchecked and empty apart from the
        // fallback range and reach texts.
        boolean weaponModelTwoHandedBoolean = false;
        Integer weaponModelMaxRange = null;
        int weaponModelLighterBackgroundColor = 0;
        Integer weaponModelNormalRange = null;
        Integer weaponModelReachAmount = null;
        boolean weaponModelShouldShowProficientMod = false;
        boolean hasMaxRange = false;
        boolean hasNormalRange = false;
        boolean hasReachAmount = false;
        String weaponModelVersatileDamageDiceAmountText = null;
        String weaponModelThrowRange = null;
        List<String> weaponModelDamageTypes = null;
        int weaponModelSelectedDamageTypePosition = 0;
        boolean weaponModelSimpleBoolean = false;
        String weaponModelName = null;
        String weaponModelExtraDamageBonus = null;
        int proficientCheckboxVisibility = 0;
        List<String> weaponModelWeaponTypes = null;
        String weaponModelMaxThrowRange = null;
        int weaponModelSelectedWeaponTypePosition = 0;
        int weaponModelSelectedRarityTypePosition = 0;
        String weaponModelDescription = null;
        String weaponModelDamageDiceAmount = null;
        String weaponModelExtraAttackBonus = null;
        int weaponModelSelectedAmmunitionTypePosition = 0;
        boolean weaponModelRequiresAttunement = false;
        List<String> weaponModelAttackAbilities = null;
        boolean weaponModelFinesseBoolean = false;
        int weaponModelSelectedAttackAbilityPosition = 0;
        int weaponModelSelectedDieTypePosition = 0;
        String weaponModelActionButtonText = null;
        boolean weaponModelImprovisedBoolean = false;
        boolean weaponModelHasReachBoolean = false;
        boolean weaponModelLightBoolean = false;
        boolean weaponModelProficientBoolean = false;
        List<String> weaponModelAmmunitionTypes = null;
        boolean weaponModelVersatileBoolean = false;
        int reachAmountVisibility = 0;
        List<String> weaponModelRarityTypes = null;
        int weaponModelSelectedVersatileDieTypePosition = 0;
        boolean weaponModelSpecialBoolean = false;
        boolean weaponModelLoadingBoolean = false;
        boolean weaponModelHeavyBoolean = false;
        boolean weaponModelThrownBoolean = false;
        boolean weaponModelRangedBoolean = false;
        boolean weaponModelSilverBoolean = false;
        int weaponModelTextColor = 0;
        int weaponModelAccentColor = 0;
        int weaponModelTextColorHint = 0;
        int versatileVisibility = 0;
        List<String> weaponModelDieTypes = null;
        int thrownVisibility = 0;
        int rangedVisibility = 0;
        int weaponModelPrimaryColorDark = 0;
        ObservableList<WeaponDamageDiceModel> weaponModelObservableExtraDamageDice = null;

        // The mask 0x1b is 0x1|0x2|0x8|0x10, so any change except the dialog alone enters here.
        // The inner 0x12 test narrows this to a model or full refresh, the only cases that read
        // model properties.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                boolean weaponModelShowVersatileDice = false;
                boolean weaponModelShouldShowProficientCheckbox = false;
                // With a null model every local keeps its default, and the views below receive
                // those defaults.
                if (weaponModel != null) {
                    weaponModelHeavyBoolean = weaponModel.isHeavy();
                    weaponModelPrimaryColorDark = weaponModel.getPrimaryColorDark();
                    weaponModelAccentColor = weaponModel.getAccentColor();
                    weaponModelVersatileDamageDiceAmountText = weaponModel.versatileDamageDiceAmountText();
                    weaponModelImprovisedBoolean = weaponModel.isImprovised();
                    weaponModelHasReachBoolean = weaponModel.getHasReach();
                    weaponModelThrowRange = weaponModel.showThrowRange();
                    weaponModelDamageTypes = weaponModel.getDamageTypes();
                    weaponModelLightBoolean = weaponModel.isLight();
                    weaponModelSelectedVersatileDieTypePosition = weaponModel.selectedVersatileDieTypePosition();
                    weaponModelProficientBoolean = weaponModel.getProficient();
                    weaponModelTextColorHint = weaponModel.getTextColorHint();
                    weaponModelRarityTypes = weaponModel.getRarityTypes();
                    weaponModelAmmunitionTypes = weaponModel.getAmmunitionTypes();
                    weaponModelSpecialBoolean = weaponModel.isSpecial();
                    weaponModelMaxRange = weaponModel.getMaxRange();
                    weaponModelTwoHandedBoolean = weaponModel.getTwoHanded();
                    weaponModelLighterBackgroundColor = weaponModel.getLighterBackgroundColor();
                    weaponModelSelectedDamageTypePosition = weaponModel.selectedDamageTypePosition();
                    weaponModelSimpleBoolean = weaponModel.isSimple();
                    weaponModelName = weaponModel.getName();
                    weaponModelExtraDamageBonus = weaponModel.extraDamageBonus();
                    weaponModelRangedBoolean = weaponModel.isRanged();
                    // isVersatile is read twice. This copy drives the visibility of the versatile
                    // edit and spinner, while the second copy drives the versatile checkbox's
                    // state and color.
                    weaponModelShowVersatileDice = weaponModel.isVersatile();
                    weaponModelShouldShowProficientCheckbox = weaponModel.getShouldShowProficientCheckbox();
                    weaponModelNormalRange = weaponModel.getNormalRange();
                    weaponModelWeaponTypes = weaponModel.getWeaponTypes();
                    weaponModelVersatileBoolean = weaponModel.isVersatile();
                    weaponModelMaxThrowRange = weaponModel.showMaxThrowRange();
                    weaponModelReachAmount = weaponModel.getReachAmount();
                    weaponModelSelectedWeaponTypePosition = weaponModel.selectedWeaponTypePosition();
                    weaponModelSelectedRarityTypePosition = weaponModel.selectedRarityTypePosition();
                    weaponModelDescription = weaponModel.getDescription();
                    weaponModelDamageDiceAmount = weaponModel.damageDiceAmount();
                    weaponModelSilverBoolean = weaponModel.isSilver();
                    weaponModelExtraAttackBonus = weaponModel.extraAttackBonus();
                    weaponModelLoadingBoolean = weaponModel.isLoading();
                    weaponModelTextColor = weaponModel.getTextColor();
                    weaponModelSelectedAmmunitionTypePosition = weaponModel.selectedAmmunitionTypePosition();
                    weaponModelShouldShowProficientMod = weaponModel.getShouldShowProficientMod();
                    weaponModelThrownBoolean = weaponModel.isThrown();
                    weaponModelRequiresAttunement = weaponModel.getRequiresAttunement();
                    weaponModelAttackAbilities = weaponModel.getAttackAbilities();
                    weaponModelDieTypes = weaponModel.getDieTypes();
                    weaponModelFinesseBoolean = weaponModel.isFinesse();
                    weaponModelSelectedAttackAbilityPosition = weaponModel.selectedAttackAbilityPosition();
                    weaponModelSelectedDieTypePosition = weaponModel.selectedDieTypePosition();
                    weaponModelActionButtonText = weaponModel.getActionButtonText();
                }
                // Each test in this run records, in the local copy only, one bit for true and
                // another for false. The field was already zeroed, so these bits never outlive
                // this call.
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= weaponModelHeavyBoolean ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= weaponModelImprovisedBoolean ? 0x1000000000000L : 0x800000000000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (weaponModelHasReachBoolean) {
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x80000000000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= weaponModelLightBoolean ? 0x4000000000000L : 0x2000000000000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= weaponModelProficientBoolean ? 0x40000000000000L : 0x20000000000000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= weaponModelSpecialBoolean ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= weaponModelTwoHandedBoolean ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= weaponModelSimpleBoolean ? 0x4000000000L : 0x2000000000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (weaponModelRangedBoolean) {
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x8000000000000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= weaponModelShowVersatileDice ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= weaponModelShouldShowProficientCheckbox ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= weaponModelVersatileBoolean ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= weaponModelSilverBoolean ? 0x400000000L : 0x200000000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= weaponModelLoadingBoolean ? 0x10000000000L : 0x8000000000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    // Bit 0x8000000 marks shouldShowProficientMod as false, and later it gates the
                    // isNew read that decides the delete button.
                    if (weaponModelShouldShowProficientMod) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (weaponModelThrownBoolean) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= weaponModelRequiresAttunement ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= weaponModelFinesseBoolean ? 0x40000000L : 0x20000000L;
                }
                // View.VISIBLE when shown, View.GONE otherwise
                reachAmountVisibility = weaponModelHasReachBoolean ? 0 : 8;
                // A null Integer range or reach means the model has no value. These flags later
                // choose between the model's number and a fallback text.
                hasMaxRange = weaponModelMaxRange != null;
                rangedVisibility = weaponModelRangedBoolean ? 0 : 8;
                versatileVisibility = weaponModelShowVersatileDice ? 0 : 8;
                proficientCheckboxVisibility = weaponModelShouldShowProficientCheckbox ? 0 : 8;
                hasNormalRange = weaponModelNormalRange != null;
                hasReachAmount = weaponModelReachAmount != null;
                thrownVisibility = weaponModelThrownBoolean ? 0 : 8;
                if ((dirtyFlags & 0x12L) != 0) {
                    // Bit 0x400000000000 lets the max range text be built from the model's number.
                    // The opposite bit leaves it null for the fallback below.
                    if (hasMaxRange) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    // In the same way, bit 0x4000000 lets the normal range text come from the
                    // model's number.
                    if (hasNormalRange) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    // In the same way, bit 0x1000000 lets the reach text come from the model's
                    // number.
                    if (hasReachAmount) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            // Runs on any 0x1b change, not only model changes. A new callback or a changed list
            // therefore re-reads the model's current dice list.
            if (weaponModel != null) {
                weaponModelObservableExtraDamageDice = weaponModel.getObservableExtraDamageDice();
            }
            // Ties observed local field 0 to whatever list the model returns now, so later changes
            // to that list reach onExtraDamageDiceChanged. A null model passes null here.
            updateRegistration(0, weaponModelObservableExtraDamageDice);
        }
        String maxRangeText = null;
        // For example, a max range of 150 sets bit 0x400000000000 and gives the text 150. A null
        // max range takes the other bit, leaves this text null, and the fallback below supplies
        // 320.
        if ((dirtyFlags & 0x400000000000L) != 0 && weaponModelMaxRange != null) {
            maxRangeText = weaponModelMaxRange.toString();
        }
        // checkbox text colors: accent when checked, hint color otherwise
        int twoHandedColor = 0;
        int requiresAttunementColor = 0;
        int heavyColor = 0;
        int thrownColor = 0;
        int versatileColor = 0;
        int specialColor = 0;
        int finesseColor = 0;
        int rangedColor = 0;
        int silverColor = 0;
        int simpleColor = 0;
        int loadingColor = 0;
        int reachColor = 0;
        int improvisedColor = 0;
        int lightColor = 0;
        int proficientColor = 0;
        // Computed only on a model or full refresh. Otherwise every color stays 0 but is never
        // applied, because the view writes use the same 0x12 test.
        if ((dirtyFlags & 0x12L) != 0) {
            twoHandedColor = weaponModelTwoHandedBoolean ? weaponModelAccentColor : weaponModelTextColorHint;
            requiresAttunementColor = weaponModelRequiresAttunement ? weaponModelAccentColor : weaponModelTextColorHint;
            heavyColor = weaponModelHeavyBoolean ? weaponModelAccentColor : weaponModelTextColorHint;
            thrownColor = weaponModelThrownBoolean ? weaponModelAccentColor : weaponModelTextColorHint;
            versatileColor = weaponModelVersatileBoolean ? weaponModelAccentColor : weaponModelTextColorHint;
            specialColor = weaponModelSpecialBoolean ? weaponModelAccentColor : weaponModelTextColorHint;
            finesseColor = weaponModelFinesseBoolean ? weaponModelAccentColor : weaponModelTextColorHint;
            rangedColor = weaponModelRangedBoolean ? weaponModelAccentColor : weaponModelTextColorHint;
            silverColor = weaponModelSilverBoolean ? weaponModelAccentColor : weaponModelTextColorHint;
            simpleColor = weaponModelSimpleBoolean ? weaponModelAccentColor : weaponModelTextColorHint;
            loadingColor = weaponModelLoadingBoolean ? weaponModelAccentColor : weaponModelTextColorHint;
            reachColor = weaponModelHasReachBoolean ? weaponModelAccentColor : weaponModelTextColorHint;
            improvisedColor = weaponModelImprovisedBoolean ? weaponModelAccentColor : weaponModelTextColorHint;
            lightColor = weaponModelLightBoolean ? weaponModelAccentColor : weaponModelTextColorHint;
            proficientColor = weaponModelProficientBoolean ? weaponModelAccentColor : weaponModelTextColorHint;
        }
        boolean weaponModelIsNew = false;
        // isNew is read only when shouldShowProficientMod was false, the one case in which it
        // affects the delete button.
        if ((dirtyFlags & 0x8000000L) != 0 && weaponModel != null) {
            weaponModelIsNew = weaponModel.isNew();
        }
        String reachAmountText = null;
        // Converts the Integer reach to text only when the model supplied one. Otherwise the
        // fallback below fills the text.
        if ((dirtyFlags & 0x1000000L) != 0 && weaponModelReachAmount != null) {
            reachAmountText = weaponModelReachAmount.toString();
        }
        String normalRangeText = null;
        if ((dirtyFlags & 0x4000000L) != 0 && weaponModelNormalRange != null) {
            normalRangeText = weaponModelNormalRange.toString();
        }
        int deleteButtonVisibility = 0;
        // Fallback texts replace missing values: a null reach shows 5, a null normal range 80 and
        // a null max range 320, each written into its edit as text.
        if ((dirtyFlags & 0x12L) != 0) {
            // default values when the model has none
            if (!hasReachAmount) {
                reachAmountText = String.valueOf(5);
            }
            if (!hasNormalRange) {
                normalRangeText = String.valueOf(80);
            }
            // Trace: when shouldShowProficientMod is true, hideDeleteButton stays true and the
            // button is gone. When it is false the button follows isNew, so isNew false shows it
            // and isNew true hides it. With no model both are false, so the button shows.
            if (!weaponModelShouldShowProficientMod) {
                hideDeleteButton = weaponModelIsNew;
            }
            if (!hasMaxRange) {
                maxRangeText = String.valueOf(320);
            }
            if ((dirtyFlags & 0x12L) != 0) {
                // Records the hide decision in the local flags, like the other branch bits.
                dirtyFlags |= hideDeleteButton ? 0x400000L : 0x200000L;
            }
            // 0 is View.VISIBLE.
            deleteButtonVisibility = !hideDeleteButton ? 0 : goneVisibility;
        }
        else {
            // These values are reset when the model was not refreshed. None of them is applied,
            // because every view write below needs the 0x12 bits.
            deleteButtonVisibility = 0;
            maxRangeText = null;
            normalRangeText = null;
            reachAmountText = null;
        }

        // Writes every model-driven view in one block. On the first pass the text, checked states
        // and spinner contents are set while no listener is attached yet, because the 0x10 branch
        // runs after this block.
        if ((dirtyFlags & 0x12L) != 0) {
            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(weaponModelLighterBackgroundColor));
            this.attackAbilityLabel.setTextColor(weaponModelTextColor);
            BindingAdaptersKt.setSpinnerTextColor(this.attackAbilitySpinner, weaponModelTextColor);
            // Entries are set before the selection, so the position indexes the new list.
            AbsSpinnerBindingAdapter.setEntries(this.attackAbilitySpinner, weaponModelAttackAbilities);
            AdapterViewBindingAdapter.setSelection(this.attackAbilitySpinner, weaponModelSelectedAttackAbilityPosition);
            this.rarityLabel.setTextColor(weaponModelTextColor);
            BindingAdaptersKt.setSpinnerTextColor(this.raritySpinner, weaponModelTextColor);
            AbsSpinnerBindingAdapter.setEntries(this.raritySpinner, weaponModelRarityTypes);
            AdapterViewBindingAdapter.setSelection(this.raritySpinner, weaponModelSelectedRarityTypePosition);
            // Each checkbox gets its checked state, a text color chosen in the color block above,
            // and an accent tint through BindingAdaptersKt.
            CompoundButtonBindingAdapter.setChecked(this.requiresAttunementCheckBox, weaponModelRequiresAttunement);
            this.requiresAttunementCheckBox.setTextColor(requiresAttunementColor);
            BindingAdaptersKt.setCheckBoxTint(this.requiresAttunementCheckBox, weaponModelAccentColor);
            CompoundButtonBindingAdapter.setChecked(this.simpleCheckBox, weaponModelSimpleBoolean);
            this.simpleCheckBox.setTextColor(simpleColor);
            BindingAdaptersKt.setCheckBoxTint(this.simpleCheckBox, weaponModelAccentColor);
            CompoundButtonBindingAdapter.setChecked(this.twoHandedCheckBox, weaponModelTwoHandedBoolean);
            this.twoHandedCheckBox.setTextColor(twoHandedColor);
            BindingAdaptersKt.setCheckBoxTint(this.twoHandedCheckBox, weaponModelAccentColor);
            CompoundButtonBindingAdapter.setChecked(this.finesseCheckBox, weaponModelFinesseBoolean);
            this.finesseCheckBox.setTextColor(finesseColor);
            BindingAdaptersKt.setCheckBoxTint(this.finesseCheckBox, weaponModelAccentColor);
            CompoundButtonBindingAdapter.setChecked(this.versatileCheckBox, weaponModelVersatileBoolean);
            this.versatileCheckBox.setTextColor(versatileColor);
            BindingAdaptersKt.setCheckBoxTint(this.versatileCheckBox, weaponModelAccentColor);
            // The versatile amount edit and die spinner toggle together through
            // versatileVisibility. The spinner reuses the main die type list but keeps its own
            // selected position.
            TextViewBindingAdapter.setText(this.versatileDiceAmountEdit, weaponModelVersatileDamageDiceAmountText);
            this.versatileDiceAmountEdit.setTextColor(weaponModelTextColor);
            this.versatileDiceAmountEdit.setHintTextColor(weaponModelTextColorHint);
            this.versatileDiceAmountEdit.setVisibility(versatileVisibility);
            BindingAdaptersKt.setSpinnerTextColor(this.versatileDieTypeSpinner, weaponModelTextColor);
            AbsSpinnerBindingAdapter.setEntries(this.versatileDieTypeSpinner, weaponModelDieTypes);
            AdapterViewBindingAdapter.setSelection(this.versatileDieTypeSpinner, weaponModelSelectedVersatileDieTypePosition);
            this.versatileDieTypeSpinner.setVisibility(versatileVisibility);
            // Tinted with the accent color, like the add-die icon, before its computed visibility
            // is applied.
            BindingAdaptersKt.setImageColorFilter(this.deleteButton, weaponModelAccentColor);
            this.deleteButton.setVisibility(deleteButtonVisibility);
            CompoundButtonBindingAdapter.setChecked(this.silverCheckBox, weaponModelSilverBoolean);
            this.silverCheckBox.setTextColor(silverColor);
            BindingAdaptersKt.setCheckBoxTint(this.silverCheckBox, weaponModelAccentColor);
            CompoundButtonBindingAdapter.setChecked(this.thrownCheckBox, weaponModelThrownBoolean);
            this.thrownCheckBox.setTextColor(thrownColor);
            BindingAdaptersKt.setCheckBoxTint(this.thrownCheckBox, weaponModelAccentColor);
            this.throwRangeEdit.setTextColor(weaponModelTextColor);
            this.throwRangeEdit.setHintTextColor(weaponModelTextColorHint);
            // The throw ranges arrive from showThrowRange and showMaxThrowRange as strings and get
            // no fallback, unlike the Integer ranges.
            TextViewBindingAdapter.setText(this.throwRangeEdit, weaponModelThrowRange);
            this.throwRangeEdit.setVisibility(thrownVisibility);
            this.throwRangeLabel.setTextColor(weaponModelTextColor);
            this.throwRangeLabel.setVisibility(thrownVisibility);
            this.maxThrowRangeEdit.setTextColor(weaponModelTextColor);
            this.maxThrowRangeEdit.setHintTextColor(weaponModelTextColorHint);
            TextViewBindingAdapter.setText(this.maxThrowRangeEdit, weaponModelMaxThrowRange);
            this.maxThrowRangeEdit.setVisibility(thrownVisibility);
            CompoundButtonBindingAdapter.setChecked(this.heavyCheckBox, weaponModelHeavyBoolean);
            this.heavyCheckBox.setTextColor(heavyColor);
            BindingAdaptersKt.setCheckBoxTint(this.heavyCheckBox, weaponModelAccentColor);
            CompoundButtonBindingAdapter.setChecked(this.lightCheckBox, weaponModelLightBoolean);
            this.lightCheckBox.setTextColor(lightColor);
            BindingAdaptersKt.setCheckBoxTint(this.lightCheckBox, weaponModelAccentColor);
            CompoundButtonBindingAdapter.setChecked(this.loadingCheckBox, weaponModelLoadingBoolean);
            this.loadingCheckBox.setTextColor(loadingColor);
            BindingAdaptersKt.setCheckBoxTint(this.loadingCheckBox, weaponModelAccentColor);
            CompoundButtonBindingAdapter.setChecked(this.reachCheckBox, weaponModelHasReachBoolean);
            this.reachCheckBox.setTextColor(reachColor);
            BindingAdaptersKt.setCheckBoxTint(this.reachCheckBox, weaponModelAccentColor);
            this.reachAmountEdit.setTextColor(weaponModelTextColor);
            this.reachAmountEdit.setHintTextColor(weaponModelTextColorHint);
            this.reachAmountEdit.setVisibility(reachAmountVisibility);
            // The reach text is the model's number or the fallback 5 chosen above.
            TextViewBindingAdapter.setText(this.reachAmountEdit, reachAmountText);
            this.nameEdit.setTextColor(weaponModelTextColor);
            this.nameEdit.setHintTextColor(weaponModelTextColorHint);
            TextViewBindingAdapter.setText(this.nameEdit, weaponModelName);
            CompoundButtonBindingAdapter.setChecked(this.specialCheckBox, weaponModelSpecialBoolean);
            this.specialCheckBox.setTextColor(specialColor);
            BindingAdaptersKt.setCheckBoxTint(this.specialCheckBox, weaponModelAccentColor);
            CompoundButtonBindingAdapter.setChecked(this.improvisedCheckBox, weaponModelImprovisedBoolean);
            this.improvisedCheckBox.setTextColor(improvisedColor);
            BindingAdaptersKt.setCheckBoxTint(this.improvisedCheckBox, weaponModelAccentColor);
            CompoundButtonBindingAdapter.setChecked(this.rangedCheckBox, weaponModelRangedBoolean);
            this.rangedCheckBox.setTextColor(rangedColor);
            BindingAdaptersKt.setCheckBoxTint(this.rangedCheckBox, weaponModelAccentColor);
            this.normalRangeEdit.setTextColor(weaponModelTextColor);
            this.normalRangeEdit.setHintTextColor(weaponModelTextColorHint);
            this.normalRangeEdit.setVisibility(rangedVisibility);
            // The normal range text is the model's number or the fallback 80.
            TextViewBindingAdapter.setText(this.normalRangeEdit, normalRangeText);
            this.normalRangeLabel.setTextColor(weaponModelTextColor);
            this.normalRangeLabel.setVisibility(rangedVisibility);
            this.maxRangeEdit.setTextColor(weaponModelTextColor);
            this.maxRangeEdit.setHintTextColor(weaponModelTextColorHint);
            this.maxRangeEdit.setVisibility(rangedVisibility);
            // The max range text is the model's number or the fallback 320.
            TextViewBindingAdapter.setText(this.maxRangeEdit, maxRangeText);
            this.maxRangeLabel.setTextColor(weaponModelTextColor);
            this.maxRangeLabel.setVisibility(rangedVisibility);
            BindingAdaptersKt.setSpinnerTextColor(this.ammunitionTypeSpinner, weaponModelTextColor);
            AbsSpinnerBindingAdapter.setEntries(this.ammunitionTypeSpinner, weaponModelAmmunitionTypes);
            AdapterViewBindingAdapter.setSelection(this.ammunitionTypeSpinner, weaponModelSelectedAmmunitionTypePosition);
            // The ammunition spinner hides together with the other ranged views.
            this.ammunitionTypeSpinner.setVisibility(rangedVisibility);
            this.ammunitionLabel.setTextColor(weaponModelTextColor);
            TextViewBindingAdapter.setText(this.extraAttackBonusEdit, weaponModelExtraAttackBonus);
            this.extraAttackBonusEdit.setTextColor(weaponModelTextColor);
            this.extraAttackBonusEdit.setHintTextColor(weaponModelTextColorHint);
            this.descriptionEdit.setTextColor(weaponModelTextColor);
            this.descriptionEdit.setHintTextColor(weaponModelTextColorHint);
            TextViewBindingAdapter.setText(this.descriptionEdit, weaponModelDescription);
            CompoundButtonBindingAdapter.setChecked(this.proficientCheckBox, weaponModelProficientBoolean);
            this.proficientCheckBox.setTextColor(proficientColor);
            this.proficientCheckBox.setVisibility(proficientCheckboxVisibility);
            BindingAdaptersKt.setCheckBoxTint(this.proficientCheckBox, weaponModelAccentColor);
            this.damageDiceLabel.setTextColor(weaponModelTextColor);
            TextViewBindingAdapter.setText(this.damageDiceAmountEdit, weaponModelDamageDiceAmount);
            this.damageDiceAmountEdit.setTextColor(weaponModelTextColor);
            this.damageDiceAmountEdit.setHintTextColor(weaponModelTextColorHint);
            BindingAdaptersKt.setSpinnerTextColor(this.dieTypeSpinner, weaponModelTextColor);
            // The main die spinner shares getDieTypes with the versatile spinner, each with its
            // own selected position.
            AbsSpinnerBindingAdapter.setEntries(this.dieTypeSpinner, weaponModelDieTypes);
            AdapterViewBindingAdapter.setSelection(this.dieTypeSpinner, weaponModelSelectedDieTypePosition);
            BindingAdaptersKt.setImageColorFilter(this.addDieImage, weaponModelAccentColor);
            this.extraDamageLabel.setTextColor(weaponModelTextColor);
            TextViewBindingAdapter.setText(this.extraDamageBonusEdit, weaponModelExtraDamageBonus);
            this.extraDamageBonusEdit.setTextColor(weaponModelTextColor);
            this.extraDamageBonusEdit.setHintTextColor(weaponModelTextColorHint);
            // The action button's text comes from the model, and both the action and cancel
            // buttons use the dark primary color.
            TextViewBindingAdapter.setText(this.actionButton, weaponModelActionButtonText);
            this.actionButton.setTextColor(weaponModelPrimaryColorDark);
            this.cancelButton.setTextColor(weaponModelPrimaryColorDark);
            this.damageLabel.setTextColor(weaponModelTextColor);
            BindingAdaptersKt.setSpinnerTextColor(this.weaponTypeSpinner, weaponModelTextColor);
            AbsSpinnerBindingAdapter.setEntries(this.weaponTypeSpinner, weaponModelWeaponTypes);
            AdapterViewBindingAdapter.setSelection(this.weaponTypeSpinner, weaponModelSelectedWeaponTypePosition);
            this.weaponTypeLabel.setTextColor(weaponModelTextColor);
            BindingAdaptersKt.setSpinnerTextColor(this.damageTypeSpinner, weaponModelTextColor);
            AbsSpinnerBindingAdapter.setEntries(this.damageTypeSpinner, weaponModelDamageTypes);
            AdapterViewBindingAdapter.setSelection(this.damageTypeSpinner, weaponModelSelectedDamageTypePosition);
            this.damageTypeLabel.setTextColor(weaponModelTextColor);
            // background tints need API 21
            if (getBuildSdkInt() >= 21) {
                // Spinners are tinted with the accent color, and edits with the hint color.
                this.attackAbilitySpinner.setBackgroundTintList(Converters.convertColorToColorStateList(weaponModelAccentColor));
                this.raritySpinner.setBackgroundTintList(Converters.convertColorToColorStateList(weaponModelAccentColor));
                this.versatileDiceAmountEdit.setBackgroundTintList(Converters.convertColorToColorStateList(weaponModelTextColorHint));
                this.versatileDieTypeSpinner.setBackgroundTintList(Converters.convertColorToColorStateList(weaponModelAccentColor));
                this.throwRangeEdit.setBackgroundTintList(Converters.convertColorToColorStateList(weaponModelTextColorHint));
                this.maxThrowRangeEdit.setBackgroundTintList(Converters.convertColorToColorStateList(weaponModelTextColorHint));
                this.reachAmountEdit.setBackgroundTintList(Converters.convertColorToColorStateList(weaponModelTextColorHint));
                this.nameEdit.setBackgroundTintList(Converters.convertColorToColorStateList(weaponModelTextColorHint));
                this.normalRangeEdit.setBackgroundTintList(Converters.convertColorToColorStateList(weaponModelTextColorHint));
                this.maxRangeEdit.setBackgroundTintList(Converters.convertColorToColorStateList(weaponModelTextColorHint));
                this.ammunitionTypeSpinner.setBackgroundTintList(Converters.convertColorToColorStateList(weaponModelAccentColor));
                this.extraAttackBonusEdit.setBackgroundTintList(Converters.convertColorToColorStateList(weaponModelTextColorHint));
                this.descriptionEdit.setBackgroundTintList(Converters.convertColorToColorStateList(weaponModelTextColorHint));
                this.damageDiceAmountEdit.setBackgroundTintList(Converters.convertColorToColorStateList(weaponModelTextColorHint));
                this.dieTypeSpinner.setBackgroundTintList(Converters.convertColorToColorStateList(weaponModelAccentColor));
                this.extraDamageBonusEdit.setBackgroundTintList(Converters.convertColorToColorStateList(weaponModelTextColorHint));
                this.weaponTypeSpinner.setBackgroundTintList(Converters.convertColorToColorStateList(weaponModelAccentColor));
                this.damageTypeSpinner.setBackgroundTintList(Converters.convertColorToColorStateList(weaponModelAccentColor));
            }
        }
        // Attaches every listener, but only on a full refresh (0x10), which the constructor's
        // invalidateAll guarantees once. A later invalidateAll reattaches the same listener
        // objects.
        if ((dirtyFlags & 0x10L) != 0) {
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.attackAbilitySpinner, attackAbilitySelectedListener, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.raritySpinner, raritySelectedListener, null, null);
            CompoundButtonBindingAdapter.setListeners(this.requiresAttunementCheckBox, requiresAttunementCheckedListener, null);
            CompoundButtonBindingAdapter.setListeners(this.simpleCheckBox, simpleCheckedListener, null);
            CompoundButtonBindingAdapter.setListeners(this.twoHandedCheckBox, twoHandedCheckedListener, null);
            CompoundButtonBindingAdapter.setListeners(this.finesseCheckBox, finesseCheckedListener, null);
            CompoundButtonBindingAdapter.setListeners(this.versatileCheckBox, versatileCheckedListener, null);
            // Only the on-changed hook is given. The before-change and after-change hooks stay
            // null, so the model sees only whole-text changes.
            TextViewBindingAdapter.setTextWatcher(this.versatileDiceAmountEdit, null, versatileDiceAmountWatcher, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.versatileDieTypeSpinner, versatileDieTypeSelectedListener, null, null);
            // Plain click listeners are set directly on the view. The four click sources are 1,
            // 34, 36 and 37.
            this.deleteButton.setOnClickListener(deleteClickListener);
            CompoundButtonBindingAdapter.setListeners(this.silverCheckBox, silverCheckedListener, null);
            CompoundButtonBindingAdapter.setListeners(this.thrownCheckBox, thrownCheckedListener, null);
            TextViewBindingAdapter.setTextWatcher(this.throwRangeEdit, null, throwRangeWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.maxThrowRangeEdit, null, maxThrowRangeWatcher, null, null);
            CompoundButtonBindingAdapter.setListeners(this.heavyCheckBox, heavyCheckedListener, null);
            CompoundButtonBindingAdapter.setListeners(this.lightCheckBox, lightCheckedListener, null);
            CompoundButtonBindingAdapter.setListeners(this.loadingCheckBox, loadingCheckedListener, null);
            CompoundButtonBindingAdapter.setListeners(this.reachCheckBox, reachCheckedListener, null);
            TextViewBindingAdapter.setTextWatcher(this.reachAmountEdit, null, reachAmountWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, nameWatcher, null, null);
            CompoundButtonBindingAdapter.setListeners(this.specialCheckBox, specialCheckedListener, null);
            CompoundButtonBindingAdapter.setListeners(this.improvisedCheckBox, improvisedCheckedListener, null);
            CompoundButtonBindingAdapter.setListeners(this.rangedCheckBox, rangedCheckedListener, null);
            TextViewBindingAdapter.setTextWatcher(this.normalRangeEdit, null, normalRangeWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.maxRangeEdit, null, maxRangeWatcher, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.ammunitionTypeSpinner, ammunitionSelectedListener, null, null);
            TextViewBindingAdapter.setTextWatcher(this.extraAttackBonusEdit, null, extraAttackBonusWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.descriptionEdit, null, descriptionWatcher, null, null);
            CompoundButtonBindingAdapter.setListeners(this.proficientCheckBox, proficientCheckedListener, null);
            TextViewBindingAdapter.setTextWatcher(this.damageDiceAmountEdit, null, damageDiceAmountWatcher, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.dieTypeSpinner, dieTypeSelectedListener, null, null);
            this.addDieImage.setOnClickListener(addExtraDamageDiceListener);
            TextViewBindingAdapter.setTextWatcher(this.extraDamageBonusEdit, null, extraDamageBonusWatcher, null, null);
            this.actionButton.setOnClickListener(actionButtonClickListener);
            this.cancelButton.setOnClickListener(dismissClickListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.weaponTypeSpinner, weaponTypeSelectedListener, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.damageTypeSpinner, damageTypeSelectedListener, null, null);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // Receives the previous list, layout id and callback from the fields together with the
            // new ones. At this point the fields still hold the previous values.
            BindingAdaptersKt.setEntries(this.extraDamageContainer, this.extraDamageDice, this.extraDamageLayoutId, this.extraDamageCallback, weaponModelObservableExtraDamageDice, R.layout.weapon_damage_row, actionCallback);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // remembered so the next binding pass can compare against them
            this.extraDamageDice = weaponModelObservableExtraDamageDice;
            this.extraDamageLayoutId = R.layout.weapon_damage_row;
            this.extraDamageCallback = actionCallback;
        }
    }

    // callback impls
    @Override
    public final void handleCheckedChange(int sourceId, CompoundButton button, boolean checked) {
        // Maps a checkbox source id to the matching model toggle and passes the new checked state.
        // Each case re-reads the model field, so a toggle fired while no model is bound is
        // ignored, and an unknown id falls to default and does nothing.
        switch (sourceId) {
            // Source 8 is attached to requiresAttunementCheckBox.
            case 8: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.toggleRequiresAttunement(checked);
                }
                break;
            }
            // Source 9 is attached to simpleCheckBox.
            case 9: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.toggleIsSimple(checked);
                }
                break;
            }
            // Source 10 is attached to twoHandedCheckBox.
            case 10: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.toggleIsTwoHanded(checked);
                }
                break;
            }
            // Source 11 is attached to finesseCheckBox.
            case 11: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.toggleIsFinesse(checked);
                }
                break;
            }
            // Source 12 is attached to versatileCheckBox.
            case 12: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.toggleIsVersatile(checked);
                }
                break;
            }
            // Source 15 is attached to silverCheckBox.
            case 15: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.toggleIsSilver(checked);
                }
                break;
            }
            // Source 16 is attached to thrownCheckBox.
            case 16: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.toggleIsThrown(checked);
                }
                break;
            }
            // Source 19 is attached to heavyCheckBox.
            case 19: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.toggleIsHeavy(checked);
                }
                break;
            }
            // Source 20 is attached to lightCheckBox.
            case 20: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.toggleIsLight(checked);
                }
                break;
            }
            // Source 21 is attached to loadingCheckBox.
            case 21: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.toggleIsLoading(checked);
                }
                break;
            }
            // Source 22 is attached to reachCheckBox. The reach edit's visibility follows the
            // model's reach state on the next model refresh.
            case 22: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.toggleHasReach(checked);
                }
                break;
            }
            // Source 24 is attached to specialCheckBox.
            case 24: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.toggleIsSpecial(checked);
                }
                break;
            }
            // Source 25 is attached to improvisedCheckBox.
            case 25: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.toggleIsImprovised(checked);
                }
                break;
            }
            // Source 26 is attached to rangedCheckBox. The ranged views' visibility follows the
            // model on the next model refresh.
            case 26: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.toggleIsRanged(checked);
                }
                break;
            }
            // Source 31 is attached to proficientCheckBox.
            case 31: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.toggleIsProficient(checked);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onItemSelected(int sourceId, AdapterView parent, View view, int position, long id) {
        // Passes the picked position to the model's selector for the spinner that sourceId
        // identifies. The row id is not used. An unknown id matches no case and does nothing, and
        // a missing model drops the pick.
        switch (sourceId) {
            // Source 4 is attached to weaponTypeSpinner.
            case 4: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.selectWeaponType(position);
                }
                break;
            }
            // Source 5 is attached to damageTypeSpinner.
            case 5: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.selectDamageType(position);
                }
                break;
            }
            // Source 6 is attached to attackAbilitySpinner.
            case 6: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.selectAttackAbility(position);
                }
                break;
            }
            // Source 7 is attached to raritySpinner. This id is a listener source id, unrelated to
            // the variable id 7 used for the dialog.
            case 7: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.selectRarityType(position);
                }
                break;
            }
            // Source 14 is attached to versatileDieTypeSpinner.
            case 14: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.selectVersatileDieType(position);
                }
                break;
            }
            // Source 29 is attached to ammunitionTypeSpinner.
            case 29: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.selectAmmunitionType(position);
                }
                break;
            }
            // Source 33 is attached to dieTypeSpinner.
            case 33: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.selectDieType(position);
                }
                break;
            }
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Handles the four button sources. The dialog, callback and model are read at click time,
        // so the latest values from the setters apply even if no pass has run since.
        switch (sourceId) {
            case 1: {
                BottomSheetDialog dialog = this.bottomSheet;
                ViewClickHandler callback = this.eventHandler;
                WeaponModel weaponModel = this.weaponModel;
                // Delete needs both the callback and the model, while the dialog may be null and
                // is passed as it is. The value that deleteAndDismiss returns goes to the
                // callback's onClick together with the clicked view.
                if (callback != null && weaponModel != null) {
                    callback.onClick(view, weaponModel.deleteAndDismiss(callback, dialog));
                }
                break;
            }
            case 34: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    // If this changes the observed dice list, a BR._all notification from that
                    // list sets bit 0x1, and the next pass rebuilds the rows.
                    weaponModel.addExtraDamageDice();
                }
                break;
            }
            case 36: {
                BottomSheetDialog controllerDialog = this.bottomSheet;
                ViewClickHandler callback = this.eventHandler;
                WeaponModel weaponModel = this.weaponModel;
                // The checks run left to right. With a model present, validateInput runs before
                // the callback is checked, so validation happens even without a callback.
                // createAndDismiss runs only when validation passes and a callback exists, and its
                // result goes to the callback.
                if (weaponModel != null && weaponModel.validateInput() && callback != null) {
                    callback.onClick(view, weaponModel.createAndDismiss(controllerDialog));
                }
                break;
            }
            case 37: {
                BottomSheetDialog controllerDialog = this.bottomSheet;
                // Cancel touches only the dialog and does nothing when none is set.
                if (controllerDialog != null) {
                    controllerDialog.dismiss();
                }
                break;
            }
        }
    }

    @Override
    public final void onTextChanged(int sourceId, CharSequence text, int start, int before, int count) {
        // Forwards the edited field's current full text to the model setter for that source id.
        // The start, before and count arguments are not used.
        switch (sourceId) {
            // Source 2 is attached to nameEdit.
            case 2: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.setWeaponName(text);
                }
                break;
            }
            // Source 3 is attached to descriptionEdit.
            case 3: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.setWeaponDescription(text);
                }
                break;
            }
            // Source 13 is attached to versatileDiceAmountEdit.
            case 13: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.setNewVersatileDiceAmount(text);
                }
                break;
            }
            // Source 17 is attached to throwRangeEdit.
            case 17: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.setNewThrowRangeAmount(text);
                }
                break;
            }
            // Source 18 is attached to maxThrowRangeEdit.
            case 18: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.setNewMaxThrowRangeAmount(text);
                }
                break;
            }
            // Source 23 is attached to reachAmountEdit.
            case 23: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.setNewReachAmount(text);
                }
                break;
            }
            // Source 27 is attached to normalRangeEdit.
            case 27: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.setNewNormalRangeAmount(text);
                }
                break;
            }
            // Source 28 is attached to maxRangeEdit.
            case 28: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.setNewMaxRangeAmount(text);
                }
                break;
            }
            // Source 30 is attached to extraAttackBonusEdit.
            case 30: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.setWeaponExtraAttackBonus(text);
                }
                break;
            }
            // Source 32 is attached to damageDiceAmountEdit.
            case 32: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.setWeaponDamageDiceAmount(text);
                }
                break;
            }
            // Source 35 is attached to extraDamageBonusEdit.
            case 35: {
                WeaponModel weaponModel = this.weaponModel;
                if (weaponModel != null) {
                    weaponModel.setWeaponExtraDamageBonus(text);
                }
                break;
            }
        }
    }
}
