/*
 * Binds a bottom-sheet form for editing one magic effect to a MagicEffectModel. It pushes the
 * model's texts, spinner lists, selections, colors and row visibilities into 51 views and routes
 * every edit back into the model. The constructor takes the views from the mapped bindings array,
 * builds one numbered callback object per interactive view and calls invalidateAll, so the first
 * executeBindings pass both fills the views and attaches those callbacks. setModel,
 * setConfirmListener, setDialog and the change notifications for the model and its
 * trigger-condition list only set dirty bits; executeBindings later consumes all pending bits in
 * one pass. User input arrives in the four callback methods, each a switch on the source id given
 * at construction, which call model methods, dismiss the dialog or hand the validated result to
 * the confirm listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.AdapterViewAdapters;
import adapters.ColorConverters;
import adapters.CompoundButtonAdapters;
import adapters.SpinnerEntriesAdapters;
import adapters.TextViewAdapters;
import adapters.ViewAdapters;
import callback.CheckedChangeListener;
import callback.ClickListener;
import callback.ItemSelectedListener;
import callback.TextChangeListener;
import app.charactersheet.item.Effect;
import ui.contract.SummaryRowListener;
import binding.BindingAdaptersKt;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.TriggerConditionModel;

import java.util.List;

/**
 * Implementing the four handler interfaces lets each small listener object carry only this binding
 * and an integer id. Every event ends in the onCheckedChanged, onTextChanged, onItemSelected or
 * onClick switch below, so what a view does is set by the id its listener was built with, not by
 * the listener field's name.
 */
public class MagicEffectDialogBinding extends MagicEffectSheetBinding implements ItemSelectedListener.ItemSelectedHandler, ClickListener.ClickHandler, TextChangeListener.TextChangeCallback, CheckedChangeListener.CheckedChangeHandler  {

    /**
     * Passed to mapBindings as null: this layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Also null, so mapBindings gets no extra table of id-only views and collects the 51 views
     * through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // values last passed to the trigger condition list
    private androidx.databinding.ObservableList<TriggerConditionModel> mOldModelTriggerConditions;
    /**
     * Layout id handed to BindingAdaptersKt.setEntries on the previous trigger-list pass, passed
     * back as the old value next time; it stays 0 until the first pass with a trigger-related bit
     * set.
     */
    private int mOldTriggerConditionLayout;
    /**
     * Confirm listener from the previous trigger-list pass, passed back so setEntries receives
     * both the old and the new listener.
     */
    private SummaryRowListener mOldListener;
    // 0x1: trigger conditions, 0x2: model, 0x4: dialog, 0x8: listener, 0x10: attach listeners
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScroll;
    @NonNull
    private final android.widget.TextView titleText;
    /**
     * Visible only while the model's getHasCharges() is true. It is GONE when there is no model,
     * and chargesInput follows the same visibility.
     */
    @NonNull
    private final android.widget.LinearLayout chargesRow;
    @NonNull
    private final android.widget.TextView amountLabel;
    /**
     * Shows getRechargeDiceAmount(); edits come back through callback id 6 into
     * setRechargeDiceAmount.
     */
    @NonNull
    private final android.widget.EditText amountInput;
    /**
     * Fed the same getDice() list as diceSpinner and secondDiceSpinner, but positioned by its own
     * selectedRechargeDicePosition(). Selections go through id 7 to selectRechargeDice.
     */
    @NonNull
    private final android.widget.Spinner rechargeDiceSpinner;
    @NonNull
    private final android.widget.TextView rechargeDiceLabel;
    /**
     * Shows getRechargeDiceConstant(); edits go through id 8 to setRechargeDiceConstant.
     */
    @NonNull
    private final android.widget.EditText rechargeConstantInput;
    @NonNull
    private final android.widget.Spinner rechargeMomentSpinner;
    @NonNull
    private final android.widget.TextView rechargeMomentLabel;
    /**
     * Its selection goes through id 10 to selectEffectType. The model's resulting
     * selectedEffectType() decides whether the four set-damage views are shown.
     */
    @NonNull
    private final android.widget.Spinner effectTypeSpinner;
    /**
     * Each of the five typeN rows takes VISIBLE or GONE from the matching isTypeNEffect() result,
     * read fresh on every model pass.
     */
    @NonNull
    private final android.widget.LinearLayout type1Row;
    @NonNull
    private final android.widget.EditText nameInput;
    /**
     * Shares its list and selected position with secondStatSpinner, and both report back through
     * selectStat (ids 11 and 17).
     */
    @NonNull
    private final android.widget.Spinner statSpinner;
    /**
     * The getStatEffectLinker() text shown here is also written into statLabel, linkLabel,
     * slotLevelLabel and thirdLinkLabel.
     */
    @NonNull
    private final android.widget.TextView statLinkText;
    /**
     * Shares getDiceAmount() with secondAmountInput; both write back through setDiceAmount (ids 12
     * and 18).
     */
    @NonNull
    private final android.widget.EditText diceAmountInput;
    @NonNull
    private final android.widget.Spinner diceSpinner;
    @NonNull
    private final android.widget.TextView constantLabel;
    /**
     * Shares getDiceConstant() with secondConstantInput and thirdConstantInput. All three write
     * back through setDiceConstant, so the three fields hold one value.
     */
    @NonNull
    private final android.widget.EditText constantInput;
    /**
     * Checked state mirrors getShouldPickMax(). Its text turns the accent color when checked and
     * the hint color otherwise, and toggles go through id 15.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox pickMaxCheck;
    /**
     * Tapping this row runs id 16, which asks the model to pick a special ability through the
     * confirm listener.
     */
    @NonNull
    private final android.widget.LinearLayout specialAbilityRow;
    @NonNull
    private final android.widget.ImageView specialAbilityIcon;
    @NonNull
    private final android.widget.TextView specialAbilityText;
    @NonNull
    private final android.widget.TextView nameLabel;
    @NonNull
    private final android.widget.LinearLayout type2Row;
    @NonNull
    private final android.widget.TextView statLabel;
    @NonNull
    private final android.widget.Spinner secondStatSpinner;
    @NonNull
    private final android.widget.LinearLayout type3Row;
    @NonNull
    private final android.widget.TextView linkLabel;
    /**
     * This input, secondDiceSpinner, secondDiceLabel and damageTypeSpinner are shown only when the
     * selected effect type is SET_DAMAGE.
     */
    @NonNull
    private final android.widget.EditText secondAmountInput;
    @NonNull
    private final android.widget.Spinner secondDiceSpinner;
    @NonNull
    private final android.widget.TextView secondDiceLabel;
    @NonNull
    private final android.widget.EditText secondConstantInput;
    @NonNull
    private final android.widget.Spinner damageTypeSpinner;
    /**
     * Its selection goes through id 2 to selectTriggerType.
     */
    @NonNull
    private final android.widget.Spinner triggerTypeSpinner;
    @NonNull
    private final android.widget.LinearLayout type4Row;
    /**
     * Its selection goes through id 22 to selectSlotLevel.
     */
    @NonNull
    private final android.widget.Spinner slotLevelSpinner;
    @NonNull
    private final android.widget.TextView slotLevelLabel;
    @NonNull
    private final android.widget.EditText thirdConstantInput;
    @NonNull
    private final android.widget.LinearLayout type5Row;
    @NonNull
    private final android.widget.TextView thirdLinkLabel;
    /**
     * Tapping this row runs id 24, which asks the model to pick a spell through the confirm
     * listener.
     */
    @NonNull
    private final android.widget.LinearLayout actionButtonRow;
    @NonNull
    private final android.widget.ImageView actionIcon;
    @NonNull
    private final android.widget.TextView spellNameText;
    /**
     * Labelled with getActionButtonText(). Tapping it runs id 25, which validates the model and
     * passes the result to the confirm listener.
     */
    @NonNull
    private final android.widget.TextView specialAbilityButton;
    @NonNull
    private final android.widget.TextView triggerLabel;
    /**
     * Tapping this label runs id 26, which dismisses the bottom sheet set through setDialog.
     */
    @NonNull
    private final android.widget.TextView actionButtonLabel;
    /**
     * Tapping this icon runs id 3, which adds a trigger condition to the model.
     */
    @NonNull
    private final android.widget.ImageView actionIconSecond;
    /**
     * Its children are rebuilt by BindingAdaptersKt.setEntries from the model's observable
     * trigger-condition list, one trigger_condition_row per entry.
     */
    @NonNull
    private final android.widget.LinearLayout triggerConditionsList;
    /**
     * Checked state mirrors getHasCharges(); toggles go through id 4 to toggleHasCharges.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox hasChargesCheck;
    /**
     * Shows getChargesText(); edits go through id 5 to setEffectCharges.
     */
    @NonNull
    private final android.widget.EditText chargesInput;
    // listeners
    @Nullable
    private final AdapterViewAdapters.OnItemSelected rechargeMomentListener;
    /**
     * Id 13 calls selectDice. This listener is attached to diceSpinner, not to the damage-type
     * spinner.
     */
    @Nullable
    private final AdapterViewAdapters.OnItemSelected damageTypeListener;
    /**
     * Id 25, the confirm action: attached to specialAbilityButton.
     */
    @Nullable
    private final android.view.View.OnClickListener amountClickListener;
    /**
     * Id 21 calls selectDamageType; attached to damageTypeSpinner.
     */
    @Nullable
    private final AdapterViewAdapters.OnItemSelected damageTypeSecondListener;
    /**
     * Id 26 dismisses the bottom sheet; attached to actionButtonLabel.
     */
    @Nullable
    private final android.view.View.OnClickListener diceClickListener;
    /**
     * Id 2; attached to triggerTypeSpinner.
     */
    @Nullable
    private final AdapterViewAdapters.OnItemSelected triggerTypeListener;
    /**
     * Id 14 calls setDiceConstant; attached as the text watcher of constantInput.
     */
    @Nullable
    private final TextViewAdapters.OnTextChanged rechargeAmountListener;
    /**
     * Id 10; attached to effectTypeSpinner.
     */
    @Nullable
    private final AdapterViewAdapters.OnItemSelected effectTypeListener;
    /**
     * Id 19 calls selectDice; attached to secondDiceSpinner.
     */
    @Nullable
    private final AdapterViewAdapters.OnItemSelected secondDiceListener;
    /**
     * Id 7; attached to rechargeDiceSpinner.
     */
    @Nullable
    private final AdapterViewAdapters.OnItemSelected rechargeDiceListener;
    /**
     * Id 23 calls setDiceConstant; attached to thirdConstantInput.
     */
    @Nullable
    private final TextViewAdapters.OnTextChanged thirdConstantListener;
    /**
     * Id 8; attached to rechargeConstantInput.
     */
    @Nullable
    private final TextViewAdapters.OnTextChanged rechargeConstantListener;
    /**
     * Id 20 calls setDiceConstant; attached to secondConstantInput.
     */
    @Nullable
    private final TextViewAdapters.OnTextChanged secondConstantListener;
    /**
     * Id 24 calls selectSpell; attached to actionButtonRow.
     */
    @Nullable
    private final android.view.View.OnClickListener triggerRowClickListener;
    /**
     * Id 12 calls setDiceAmount; attached to diceAmountInput.
     */
    @Nullable
    private final TextViewAdapters.OnTextChanged diceAmountListener;
    /**
     * Id 17 calls selectStat; attached to secondStatSpinner.
     */
    @Nullable
    private final AdapterViewAdapters.OnItemSelected statListener;
    /**
     * Id 5; attached to chargesInput.
     */
    @Nullable
    private final TextViewAdapters.OnTextChanged chargesAmountListener;
    /**
     * Id 1 calls setEffectName; attached to nameInput.
     */
    @Nullable
    private final TextViewAdapters.OnTextChanged nameListener;
    /**
     * Id 6 calls setRechargeDiceAmount; attached to amountInput.
     */
    @Nullable
    private final TextViewAdapters.OnTextChanged amountListener;
    /**
     * Id 18 calls setDiceAmount; attached to secondAmountInput.
     */
    @Nullable
    private final TextViewAdapters.OnTextChanged secondAmountListener;
    /**
     * Id 22; attached to slotLevelSpinner.
     */
    @Nullable
    private final AdapterViewAdapters.OnItemSelected slotLevelListener;
    /**
     * Id 15 calls toggleShouldPickMax; attached to pickMaxCheck.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener pickMaxListener;
    /**
     * Id 3 calls addTriggerCondition; attached to actionIconSecond.
     */
    @Nullable
    private final android.view.View.OnClickListener specialAbilityClickListener;
    /**
     * Id 11 calls selectStat; attached to statSpinner.
     */
    @Nullable
    private final AdapterViewAdapters.OnItemSelected statSecondListener;
    /**
     * Id 4 calls toggleHasCharges; attached to hasChargesCheck.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener hasChargesListener;
    /**
     * Id 16 calls selectSpecialAbility; attached to specialAbilityRow.
     */
    @Nullable
    private final android.view.View.OnClickListener actionClickListener;

    /**
     * mapBindings walks the inflated tree from root and returns a 51-slot array of tagged views.
     * The private constructor then reads slots 0 through 50.
     */
    public MagicEffectDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * Takes each view from a fixed array slot, so every index here must match the tag order of the
     * layout. It then creates the callbacks and requests the first full pass.
     */
    private MagicEffectDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-object slots: slot 0 for the trigger-condition list and slot
        // 1 for the model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            );
        // Some LinearLayouts are read into locals first and assigned to their fields further down;
        // the slot numbers, not the order of assignment, decide which view each field gets.
        final android.widget.LinearLayout bindingLocal18 = (android.widget.LinearLayout) bindings[46];
        final android.widget.LinearLayout bindingLocal19 = (android.widget.LinearLayout) bindings[10];
        final android.widget.LinearLayout bindingLocal20 = (android.widget.LinearLayout) bindings[19];
        final android.widget.LinearLayout bindingLocal21 = (android.widget.LinearLayout) bindings[27];
        final android.widget.LinearLayout bindingLocal22 = (android.widget.LinearLayout) bindings[30];
        final android.widget.LinearLayout bindingLocal23 = (android.widget.LinearLayout) bindings[33];
        final android.widget.LinearLayout bindingLocal24 = (android.widget.LinearLayout) bindings[40];
        final android.widget.LinearLayout bindingLocal25 = (android.widget.LinearLayout) bindings[44];
        this.rootScroll = (androidx.core.widget.NestedScrollView) bindings[0];
        // Each view's tag is cleared right after it is taken from the array, so the binding tag
        // does not stay on the view.
        this.rootScroll.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.chargesRow = bindingLocal19;
        this.chargesRow.setTag(null);
        this.amountLabel = (android.widget.TextView) bindings[11];
        this.amountLabel.setTag(null);
        this.amountInput = (android.widget.EditText) bindings[12];
        this.amountInput.setTag(null);
        this.rechargeDiceSpinner = (android.widget.Spinner) bindings[13];
        this.rechargeDiceSpinner.setTag(null);
        this.rechargeDiceLabel = (android.widget.TextView) bindings[14];
        this.rechargeDiceLabel.setTag(null);
        this.rechargeConstantInput = (android.widget.EditText) bindings[15];
        this.rechargeConstantInput.setTag(null);
        this.rechargeMomentSpinner = (android.widget.Spinner) bindings[16];
        this.rechargeMomentSpinner.setTag(null);
        this.rechargeMomentLabel = (android.widget.TextView) bindings[17];
        this.rechargeMomentLabel.setTag(null);
        this.effectTypeSpinner = (android.widget.Spinner) bindings[18];
        this.effectTypeSpinner.setTag(null);
        this.type1Row = bindingLocal20;
        this.type1Row.setTag(null);
        this.nameInput = (android.widget.EditText) bindings[2];
        this.nameInput.setTag(null);
        this.statSpinner = (android.widget.Spinner) bindings[20];
        this.statSpinner.setTag(null);
        this.statLinkText = (android.widget.TextView) bindings[21];
        this.statLinkText.setTag(null);
        this.diceAmountInput = (android.widget.EditText) bindings[22];
        this.diceAmountInput.setTag(null);
        this.diceSpinner = (android.widget.Spinner) bindings[23];
        this.diceSpinner.setTag(null);
        this.constantLabel = (android.widget.TextView) bindings[24];
        this.constantLabel.setTag(null);
        this.constantInput = (android.widget.EditText) bindings[25];
        this.constantInput.setTag(null);
        this.pickMaxCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[26];
        this.pickMaxCheck.setTag(null);
        this.specialAbilityRow = bindingLocal21;
        this.specialAbilityRow.setTag(null);
        this.specialAbilityIcon = (android.widget.ImageView) bindings[28];
        this.specialAbilityIcon.setTag(null);
        this.specialAbilityText = (android.widget.TextView) bindings[29];
        this.specialAbilityText.setTag(null);
        this.nameLabel = (android.widget.TextView) bindings[3];
        this.nameLabel.setTag(null);
        this.type2Row = bindingLocal22;
        this.type2Row.setTag(null);
        this.statLabel = (android.widget.TextView) bindings[31];
        this.statLabel.setTag(null);
        this.secondStatSpinner = (android.widget.Spinner) bindings[32];
        this.secondStatSpinner.setTag(null);
        this.type3Row = bindingLocal23;
        this.type3Row.setTag(null);
        this.linkLabel = (android.widget.TextView) bindings[34];
        this.linkLabel.setTag(null);
        this.secondAmountInput = (android.widget.EditText) bindings[35];
        this.secondAmountInput.setTag(null);
        this.secondDiceSpinner = (android.widget.Spinner) bindings[36];
        this.secondDiceSpinner.setTag(null);
        this.secondDiceLabel = (android.widget.TextView) bindings[37];
        this.secondDiceLabel.setTag(null);
        this.secondConstantInput = (android.widget.EditText) bindings[38];
        this.secondConstantInput.setTag(null);
        this.damageTypeSpinner = (android.widget.Spinner) bindings[39];
        this.damageTypeSpinner.setTag(null);
        this.triggerTypeSpinner = (android.widget.Spinner) bindings[4];
        this.triggerTypeSpinner.setTag(null);
        this.type4Row = bindingLocal24;
        this.type4Row.setTag(null);
        this.slotLevelSpinner = (android.widget.Spinner) bindings[41];
        this.slotLevelSpinner.setTag(null);
        this.slotLevelLabel = (android.widget.TextView) bindings[42];
        this.slotLevelLabel.setTag(null);
        this.thirdConstantInput = (android.widget.EditText) bindings[43];
        this.thirdConstantInput.setTag(null);
        this.type5Row = bindingLocal25;
        this.type5Row.setTag(null);
        this.thirdLinkLabel = (android.widget.TextView) bindings[45];
        this.thirdLinkLabel.setTag(null);
        this.actionButtonRow = bindingLocal18;
        this.actionButtonRow.setTag(null);
        this.actionIcon = (android.widget.ImageView) bindings[47];
        this.actionIcon.setTag(null);
        this.spellNameText = (android.widget.TextView) bindings[48];
        this.spellNameText.setTag(null);
        this.specialAbilityButton = (android.widget.TextView) bindings[49];
        this.specialAbilityButton.setTag(null);
        this.triggerLabel = (android.widget.TextView) bindings[5];
        this.triggerLabel.setTag(null);
        this.actionButtonLabel = (android.widget.TextView) bindings[50];
        this.actionButtonLabel.setTag(null);
        this.actionIconSecond = (android.widget.ImageView) bindings[6];
        this.actionIconSecond.setTag(null);
        this.triggerConditionsList = (android.widget.LinearLayout) bindings[7];
        this.triggerConditionsList.setTag(null);
        this.hasChargesCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[8];
        this.hasChargesCheck.setTag(null);
        this.chargesInput = (android.widget.EditText) bindings[9];
        this.chargesInput.setTag(null);
        // Ties the root view to this binding so the binding can later be found from the root.
        setRootTag(root);
        // listeners
        this.rechargeMomentListener = new ItemSelectedListener(this, 9);
        // Each id passed below must match a case in the callback switch for that event type. The
        // 26 ids run from 1 to 26 with none reused; a repeated id would make two views run the
        // same case.
        this.damageTypeListener = new ItemSelectedListener(this, 13);
        this.amountClickListener = new ClickListener(this, 25);
        this.damageTypeSecondListener = new ItemSelectedListener(this, 21);
        this.diceClickListener = new ClickListener(this, 26);
        this.triggerTypeListener = new ItemSelectedListener(this, 2);
        this.rechargeAmountListener = new TextChangeListener(this, 14);
        this.effectTypeListener = new ItemSelectedListener(this, 10);
        this.secondDiceListener = new ItemSelectedListener(this, 19);
        this.rechargeDiceListener = new ItemSelectedListener(this, 7);
        this.thirdConstantListener = new TextChangeListener(this, 23);
        this.rechargeConstantListener = new TextChangeListener(this, 8);
        this.secondConstantListener = new TextChangeListener(this, 20);
        this.triggerRowClickListener = new ClickListener(this, 24);
        this.diceAmountListener = new TextChangeListener(this, 12);
        this.statListener = new ItemSelectedListener(this, 17);
        this.chargesAmountListener = new TextChangeListener(this, 5);
        this.nameListener = new TextChangeListener(this, 1);
        this.amountListener = new TextChangeListener(this, 6);
        this.secondAmountListener = new TextChangeListener(this, 18);
        this.slotLevelListener = new ItemSelectedListener(this, 22);
        this.pickMaxListener = new CheckedChangeListener(this, 15);
        this.specialAbilityClickListener = new ClickListener(this, 3);
        this.statSecondListener = new ItemSelectedListener(this, 11);
        this.hasChargesListener = new CheckedChangeListener(this, 4);
        this.actionClickListener = new ClickListener(this, 16);
        // Called last, after every view and listener field is assigned, because the first pass
        // reads all of them.
        invalidateAll();
    }

    /**
     * Assigns 0x10 rather than OR-ing it in. 0x10 lies inside every mask executeBindings tests
     * (0x1b, 0x12 and 0x10), so this single bit re-reads the model, reattaches all callbacks and
     * rebuilds the trigger list. It also replaces the -1L the field starts with.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit counts as pending, including 0x4 from setDialog, even though no view depends
     * on that bit.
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
     * Maps the layout's variable ids to setters: 7 to the dialog, 4 to the confirm listener, 8 to
     * the model. Any other id returns false and stores nothing. A value of the wrong type fails
     * with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setDialog((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setConfirmListener((SummaryRowListener) variable);
        }
        else if (8 == variableId) {
            setModel((MagicEffectModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listener is stored cast to ui.contract.ViewClickHandler, so it must implement that type
     * too, or the cast throws; null passes through. Its bit 0x8 falls only inside the 0x1b mask,
     * so a new listener rebuilds the trigger rows with that listener but does not refresh the rest
     * of the form.
     */
    public void setConfirmListener(@Nullable SummaryRowListener Listener) {
        this.listener = (ui.contract.ViewClickHandler) Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is outside every mask executeBindings tests, so setting the dialog changes no view.
     * Its only effect is that a later tap on actionButtonLabel (id 26) dismisses this dialog.
     */
    public void setDialog(@Nullable com.google.android.material.bottomsheet.BottomSheetDialog Dialog) {
        this.bottomSheet = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * updateRegistration(1, ...) moves observation from any previous model to this one, or drops
     * it when Model is null. Later notifications from the model then reach onChangeModel. Bit 0x2
     * triggers a full re-read of model properties on the next pass.
     */
    public void setModel(@Nullable MagicEffectModel Model) {
        updateRegistration(1, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 for the trigger-condition list, 1
     * for the model. Returning true tells the base class the change needs a rebind; unknown slots
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTriggerConditions((androidx.databinding.ObservableList<TriggerConditionModel>) object, fieldId);
            case 1 :
                return onChangeModel((MagicEffectModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 is handled; any other id leaves the flags alone and returns false. Bit 0x1 is
     * in 0x1b but not in 0x12, so a list change rebuilds the trigger rows without re-reading the
     * model's other properties.
     */
    private boolean onChangeTriggerConditions(androidx.databinding.ObservableList<TriggerConditionModel> TriggerConditions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles only fieldId 0, setting 0x2, which falls inside both 0x1b and 0x12. A model
     * notification therefore refreshes every bound view and the trigger list on the next pass.
     */
    private boolean onChangeModel(MagicEffectModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass over the dirty bits: it re-reads the model when 0x2 or 0x10 is set, attaches
     * callbacks when 0x10 is set, and rebuilds the trigger list when any of 0x1, 0x2, 0x8 or 0x10
     * is set. Values are read into locals first and written to views afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the same lock the setters use. A setter running
        // during this pass sets bits in the cleared field, so they drive the next pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works with one listener and one
        // model even if a setter replaces them meanwhile.
        final SummaryRowListener listener = this.listener;
        final MagicEffectModel model = this.model;
        // These defaults apply when the model is null. Colors stay 0, every flag stays false and
        // every text and list stays null, so all five type rows, the charges views and the
        // set-damage views end up GONE.
        int modelLighterBackgroundColor = 0;
        int modelPrimaryColorDark = 0;
        int modelAccentColor = 0;
        int modelTextColor = 0;
        int modelTextColorHint = 0;
        boolean modelIsType1Effect = false;
        boolean modelIsType2Effect = false;
        boolean modelIsType3Effect = false;
        boolean modelIsType4Effect = false;
        boolean modelIsType5Effect = false;
        boolean modelShouldShowSpecialAbility = false;
        boolean modelHasCharges = false;
        boolean modelShouldPickMax = false;
        Effect.EffectType modelSelectedEffectType = null;
        int modelType1EffectVisibility = 0;
        int modelType2EffectVisibility = 0;
        int modelType3EffectVisibility = 0;
        int modelType4EffectVisibility = 0;
        int modelType5EffectVisibility = 0;
        int modelSpecialAbilityVisibility = 0;
        int modelChargesVisibility = 0;
        int modelSetDamageVisibility = 0;
        List<String> modelTriggerTypes = null;
        List<String> modelDamageTypes = null;
        List<String> modelEffectTypes = null;
        List<String> modelSlotLevels = null;
        List<String> modelRechargeMoments = null;
        List<String> modelDice = null;
        List<String> modelStats = null;
        int modelSelectedDamageTypePosition = 0;
        int modelSelectedTriggerTypePosition = 0;
        int modelSelectedSlotLevelPosition = 0;
        int modelSelectedEffectTypePosition = 0;
        int modelSelectedRechargeMomentPosition = 0;
        int modelSelectedRechargeDicePosition = 0;
        int modelSelectedStatPosition = 0;
        int modelSelectedDicePosition = 0;
        java.lang.String modelSpellName = null;
        java.lang.String modelChargesText = null;
        java.lang.String modelRechargeDiceAmount = null;
        java.lang.String modelRechargeDiceConstant = null;
        java.lang.String modelNameText = null;
        java.lang.String modelStatEffectLinker = null;
        java.lang.String modelDiceAmount = null;
        java.lang.String modelDiceConstant = null;
        java.lang.String modelSpecialAbilityName = null;
        java.lang.String modelActionButtonText = null;
        androidx.databinding.ObservableList<TriggerConditionModel> modelTriggerConditions = null;
        int pickMaxTextColor = 0;
        int hasChargesTextColor = 0;

        // 0x1b is 0x1 | 0x2 | 0x8 | 0x10, so this block runs for a trigger-list change, a model
        // change or notification, a new confirm listener, or a full invalidation.
        if ((dirtyFlags & 0x1bL) != 0) {

            // 0x12 is 0x2 | 0x10, so model properties are re-read only on a model change or full
            // invalidation. For example, flags of exactly 0x8 skip this block and keep the
            // defaults.
            if ((dirtyFlags & 0x12L) != 0) {

                // Every getter is called once, and its value is reused wherever several views show
                // the same property.
                if (model != null) {
                    modelPrimaryColorDark = model.getPrimaryColorDark();
                    modelSelectedRechargeMomentPosition = model.selectedRechargeMomentPosition();
                    modelAccentColor = model.getAccentColor();
                    modelDiceAmount = model.getDiceAmount();
                    modelIsType3Effect = model.isType3Effect();
                    modelShouldShowSpecialAbility = model.shouldShowSpecialAbility();
                    modelHasCharges = model.getHasCharges();
                    modelDamageTypes = model.getDamageTypes();
                    modelTextColorHint = model.getTextColorHint();
                    modelSelectedDicePosition = model.selectedDicePosition();
                    modelIsType4Effect = model.isType4Effect();
                    modelTriggerTypes = model.getTriggerTypes();
                    modelRechargeMoments = model.getRechargeMoments();
                    modelRechargeDiceConstant = model.getRechargeDiceConstant();
                    modelSelectedStatPosition = model.selectedStatPosition();
                    modelLighterBackgroundColor = model.getLighterBackgroundColor();
                    modelSelectedDamageTypePosition = model.selectedDamageTypePosition();
                    modelSelectedEffectType = model.selectedEffectType();
                    modelSelectedEffectTypePosition = model.selectedEffectTypePosition();
                    modelSpellName = model.getSpellName();
                    modelChargesText = model.getChargesText();
                    modelEffectTypes = model.getEffectTypes();
                    modelDiceConstant = model.getDiceConstant();
                    modelSlotLevels = model.getSlotLevels();
                    modelIsType5Effect = model.isType5Effect();
                    modelShouldPickMax = model.getShouldPickMax();
                    modelSelectedTriggerTypePosition = model.selectedTriggerTypePosition();
                    modelStats = model.getStats();
                    modelStatEffectLinker = model.getStatEffectLinker();
                    modelRechargeDiceAmount = model.getRechargeDiceAmount();
                    modelIsType1Effect = model.isType1Effect();
                    modelTextColor = model.getTextColor();
                    modelIsType2Effect = model.isType2Effect();
                    modelNameText = model.getNameText();
                    modelSelectedRechargeDicePosition = model.selectedRechargeDicePosition();
                    modelSpecialAbilityName = model.getSpecialAbilityName();
                    modelSelectedSlotLevelPosition = model.selectedSlotLevelPosition();
                    modelActionButtonText = model.getActionButtonText();
                    modelDice = model.getDice();
                }

                // Each boolean branch below records which way it went in an extra bit of the local
                // dirtyFlags copy. These bits never reach mDirtyFlags and last only for this pass.
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelIsType3Effect) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelShouldShowSpecialAbility) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelHasCharges) {
                        dirtyFlags |= 0x1000L | 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x800L | 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelIsType4Effect) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelIsType5Effect) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelShouldPickMax) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelIsType1Effect) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelIsType2Effect) {
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }

                // true maps to VISIBLE and false to GONE, so hidden rows take no layout space
                // instead of leaving a blank gap.
                modelType3EffectVisibility = modelIsType3Effect ? View.VISIBLE : View.GONE;
                modelSpecialAbilityVisibility = modelShouldShowSpecialAbility ? View.VISIBLE : View.GONE;
                modelChargesVisibility = modelHasCharges ? View.VISIBLE : View.GONE;
                modelType4EffectVisibility = modelIsType4Effect ? View.VISIBLE : View.GONE;
                // An identity comparison with the enum constant. A null selectedEffectType, as
                // with no model, gives false.
                boolean modelIsSetDamage = modelSelectedEffectType == Effect.EffectType.SET_DAMAGE;
                modelType5EffectVisibility = modelIsType5Effect ? View.VISIBLE : View.GONE;
                modelType1EffectVisibility = modelIsType1Effect ? View.VISIBLE : View.GONE;
                modelType2EffectVisibility = modelIsType2Effect ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelIsSetDamage) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // One visibility value drives secondAmountInput, secondDiceSpinner,
                // secondDiceLabel and damageTypeSpinner together.
                modelSetDamageVisibility = modelIsSetDamage ? View.VISIBLE : View.GONE;
            }

            // Runs for any 0x1b bit, so a bare 0x1 or 0x8 still fetches the current list even
            // though the model's other properties were not re-read.
            if (model != null) {
                modelTriggerConditions = model.getObservableTriggerConditions();
            }
            // Observes whichever list the model returns now, and stops observing the old one. With
            // no model it observes nothing, so later list changes come only from the new list.
            updateRegistration(0, modelTriggerConditions);
        }
        // Worked example: with shouldPickMax true the pick-max text takes the accent color, and
        // with false it takes the hint color. hasCharges chooses the charges checkbox color the
        // same way.
        if ((dirtyFlags & 0x12L) != 0) {
            pickMaxTextColor = modelShouldPickMax ? modelAccentColor : modelTextColorHint;
            hasChargesTextColor = modelHasCharges ? modelAccentColor : modelTextColorHint;
        }
        // View writes run only for model changes or full invalidation; passes caused only by 0x1
        // or 0x8 leave these views untouched.
        if ((dirtyFlags & 0x12L) != 0) {

            // The root background is the model's lighter background color, turned into a drawable.
            ViewAdapters.setBackground(this.rootScroll, ColorConverters.colorToDrawable(modelLighterBackgroundColor));
            this.titleText.setTextColor(modelTextColor);
            this.chargesRow.setVisibility(modelChargesVisibility);
            this.amountLabel.setTextColor(modelTextColor);
            this.amountInput.setTextColor(modelTextColor);
            this.amountInput.setHintTextColor(modelTextColorHint);
            // In the first pass these text and selection writes happen before the 0x10 block
            // attaches watchers and item listeners, so the initial fill reaches the views before
            // any callback is attached.
            TextViewAdapters.setText(this.amountInput, modelRechargeDiceAmount);
            // Entries are set before the selection so the position refers to the new list; a
            // selected position of 3, for example, needs at least four entries.
            SpinnerEntriesAdapters.setEntries(this.rechargeDiceSpinner, modelDice);
            AdapterViewAdapters.setSelection(this.rechargeDiceSpinner, modelSelectedRechargeDicePosition);
            BindingAdaptersKt.setSpinnerTextColor(this.rechargeDiceSpinner, modelTextColor);
            this.rechargeDiceLabel.setTextColor(modelTextColor);
            this.rechargeConstantInput.setTextColor(modelTextColor);
            this.rechargeConstantInput.setHintTextColor(modelTextColorHint);
            TextViewAdapters.setText(this.rechargeConstantInput, modelRechargeDiceConstant);
            SpinnerEntriesAdapters.setEntries(this.rechargeMomentSpinner, modelRechargeMoments);
            AdapterViewAdapters.setSelection(this.rechargeMomentSpinner, modelSelectedRechargeMomentPosition);
            BindingAdaptersKt.setSpinnerTextColor(this.rechargeMomentSpinner, modelTextColor);
            this.rechargeMomentLabel.setTextColor(modelTextColor);
            // The effect-type selection chosen here feeds selectEffectType through id 10, and the
            // model's answer comes back through selectedEffectType() on the next pass.
            SpinnerEntriesAdapters.setEntries(this.effectTypeSpinner, modelEffectTypes);
            AdapterViewAdapters.setSelection(this.effectTypeSpinner, modelSelectedEffectTypePosition);
            BindingAdaptersKt.setSpinnerTextColor(this.effectTypeSpinner, modelTextColor);
            this.type1Row.setVisibility(modelType1EffectVisibility);
            this.nameInput.setTextColor(modelTextColor);
            this.nameInput.setHintTextColor(modelTextColorHint);
            TextViewAdapters.setText(this.nameInput, modelNameText);
            SpinnerEntriesAdapters.setEntries(this.statSpinner, modelStats);
            AdapterViewAdapters.setSelection(this.statSpinner, modelSelectedStatPosition);
            BindingAdaptersKt.setSpinnerTextColor(this.statSpinner, modelTextColor);
            TextViewAdapters.setText(this.statLinkText, modelStatEffectLinker);
            this.statLinkText.setTextColor(modelTextColor);
            this.diceAmountInput.setTextColor(modelTextColor);
            this.diceAmountInput.setHintTextColor(modelTextColorHint);
            TextViewAdapters.setText(this.diceAmountInput, modelDiceAmount);
            SpinnerEntriesAdapters.setEntries(this.diceSpinner, modelDice);
            AdapterViewAdapters.setSelection(this.diceSpinner, modelSelectedDicePosition);
            BindingAdaptersKt.setSpinnerTextColor(this.diceSpinner, modelTextColor);
            this.constantLabel.setTextColor(modelTextColor);
            this.constantInput.setTextColor(modelTextColor);
            this.constantInput.setHintTextColor(modelTextColorHint);
            TextViewAdapters.setText(this.constantInput, modelDiceConstant);
            // The checked state and the accent-versus-hint text color come from the same
            // getShouldPickMax() value, so they always agree within a pass.
            CompoundButtonAdapters.setChecked(this.pickMaxCheck, modelShouldPickMax);
            this.pickMaxCheck.setTextColor(pickMaxTextColor);
            BindingAdaptersKt.setCheckBoxTint(this.pickMaxCheck, modelAccentColor);
            this.specialAbilityRow.setVisibility(modelSpecialAbilityVisibility);
            BindingAdaptersKt.setImageColorFilter(this.specialAbilityIcon, modelAccentColor);
            TextViewAdapters.setText(this.specialAbilityText, modelSpecialAbilityName);
            this.specialAbilityText.setTextColor(modelTextColor);
            this.nameLabel.setTextColor(modelTextColor);
            this.type2Row.setVisibility(modelType2EffectVisibility);
            TextViewAdapters.setText(this.statLabel, modelStatEffectLinker);
            this.statLabel.setTextColor(modelTextColor);
            // Same list and position as statSpinner, so both stat spinners always show the same
            // choice.
            SpinnerEntriesAdapters.setEntries(this.secondStatSpinner, modelStats);
            AdapterViewAdapters.setSelection(this.secondStatSpinner, modelSelectedStatPosition);
            BindingAdaptersKt.setSpinnerTextColor(this.secondStatSpinner, modelTextColor);
            this.type3Row.setVisibility(modelType3EffectVisibility);
            TextViewAdapters.setText(this.linkLabel, modelStatEffectLinker);
            this.linkLabel.setTextColor(modelTextColor);
            this.secondAmountInput.setTextColor(modelTextColor);
            this.secondAmountInput.setHintTextColor(modelTextColorHint);
            TextViewAdapters.setText(this.secondAmountInput, modelDiceAmount);
            // The set-damage visibility is applied here and to the dice spinner, dice label and
            // damage-type spinner that follow.
            this.secondAmountInput.setVisibility(modelSetDamageVisibility);
            SpinnerEntriesAdapters.setEntries(this.secondDiceSpinner, modelDice);
            AdapterViewAdapters.setSelection(this.secondDiceSpinner, modelSelectedDicePosition);
            this.secondDiceSpinner.setVisibility(modelSetDamageVisibility);
            BindingAdaptersKt.setSpinnerTextColor(this.secondDiceSpinner, modelTextColor);
            this.secondDiceLabel.setTextColor(modelTextColor);
            this.secondDiceLabel.setVisibility(modelSetDamageVisibility);
            this.secondConstantInput.setTextColor(modelTextColor);
            this.secondConstantInput.setHintTextColor(modelTextColorHint);
            TextViewAdapters.setText(this.secondConstantInput, modelDiceConstant);
            SpinnerEntriesAdapters.setEntries(this.damageTypeSpinner, modelDamageTypes);
            AdapterViewAdapters.setSelection(this.damageTypeSpinner, modelSelectedDamageTypePosition);
            this.damageTypeSpinner.setVisibility(modelSetDamageVisibility);
            BindingAdaptersKt.setSpinnerTextColor(this.damageTypeSpinner, modelTextColor);
            // Trigger types take their list and position from the model just like the other
            // spinners.
            SpinnerEntriesAdapters.setEntries(this.triggerTypeSpinner, modelTriggerTypes);
            AdapterViewAdapters.setSelection(this.triggerTypeSpinner, modelSelectedTriggerTypePosition);
            BindingAdaptersKt.setSpinnerTextColor(this.triggerTypeSpinner, modelTextColor);
            this.type4Row.setVisibility(modelType4EffectVisibility);
            SpinnerEntriesAdapters.setEntries(this.slotLevelSpinner, modelSlotLevels);
            AdapterViewAdapters.setSelection(this.slotLevelSpinner, modelSelectedSlotLevelPosition);
            BindingAdaptersKt.setSpinnerTextColor(this.slotLevelSpinner, modelTextColor);
            TextViewAdapters.setText(this.slotLevelLabel, modelStatEffectLinker);
            this.slotLevelLabel.setTextColor(modelTextColor);
            this.thirdConstantInput.setTextColor(modelTextColor);
            this.thirdConstantInput.setHintTextColor(modelTextColorHint);
            TextViewAdapters.setText(this.thirdConstantInput, modelDiceConstant);
            this.type5Row.setVisibility(modelType5EffectVisibility);
            TextViewAdapters.setText(this.thirdLinkLabel, modelStatEffectLinker);
            this.thirdLinkLabel.setTextColor(modelTextColor);
            BindingAdaptersKt.setImageColorFilter(this.actionIcon, modelAccentColor);
            TextViewAdapters.setText(this.spellNameText, modelSpellName);
            this.spellNameText.setTextColor(modelTextColor);
            // The confirm button takes its text from getActionButtonText() and, like
            // actionButtonLabel, the primary dark color.
            TextViewAdapters.setText(this.specialAbilityButton, modelActionButtonText);
            this.specialAbilityButton.setTextColor(modelPrimaryColorDark);
            this.triggerLabel.setTextColor(modelTextColor);
            this.actionButtonLabel.setTextColor(modelPrimaryColorDark);
            BindingAdaptersKt.setImageColorFilter(this.actionIconSecond, modelAccentColor);
            CompoundButtonAdapters.setChecked(this.hasChargesCheck, modelHasCharges);
            this.hasChargesCheck.setTextColor(hasChargesTextColor);
            BindingAdaptersKt.setCheckBoxTint(this.hasChargesCheck, modelAccentColor);
            this.chargesInput.setTextColor(modelTextColor);
            this.chargesInput.setHintTextColor(modelTextColorHint);
            this.chargesInput.setVisibility(modelChargesVisibility);
            TextViewAdapters.setText(this.chargesInput, modelChargesText);
            // setBackgroundTintList on a View needs API 21, so older platforms keep the default
            // underline and spinner tints.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.amountInput.setBackgroundTintList(ColorConverters.colorToColorStateList(modelTextColorHint));
                this.rechargeDiceSpinner.setBackgroundTintList(ColorConverters.colorToColorStateList(modelAccentColor));
                this.rechargeConstantInput.setBackgroundTintList(ColorConverters.colorToColorStateList(modelTextColorHint));
                this.rechargeMomentSpinner.setBackgroundTintList(ColorConverters.colorToColorStateList(modelAccentColor));
                this.effectTypeSpinner.setBackgroundTintList(ColorConverters.colorToColorStateList(modelAccentColor));
                this.nameInput.setBackgroundTintList(ColorConverters.colorToColorStateList(modelTextColorHint));
                this.statSpinner.setBackgroundTintList(ColorConverters.colorToColorStateList(modelAccentColor));
                this.diceAmountInput.setBackgroundTintList(ColorConverters.colorToColorStateList(modelTextColorHint));
                this.diceSpinner.setBackgroundTintList(ColorConverters.colorToColorStateList(modelAccentColor));
                this.constantInput.setBackgroundTintList(ColorConverters.colorToColorStateList(modelTextColorHint));
                this.secondStatSpinner.setBackgroundTintList(ColorConverters.colorToColorStateList(modelAccentColor));
                this.secondAmountInput.setBackgroundTintList(ColorConverters.colorToColorStateList(modelTextColorHint));
                this.secondDiceSpinner.setBackgroundTintList(ColorConverters.colorToColorStateList(modelAccentColor));
                this.secondConstantInput.setBackgroundTintList(ColorConverters.colorToColorStateList(modelTextColorHint));
                this.damageTypeSpinner.setBackgroundTintList(ColorConverters.colorToColorStateList(modelAccentColor));
                this.triggerTypeSpinner.setBackgroundTintList(ColorConverters.colorToColorStateList(modelAccentColor));
                this.slotLevelSpinner.setBackgroundTintList(ColorConverters.colorToColorStateList(modelAccentColor));
                this.thirdConstantInput.setBackgroundTintList(ColorConverters.colorToColorStateList(modelTextColorHint));
                this.chargesInput.setBackgroundTintList(ColorConverters.colorToColorStateList(modelTextColorHint));
            }
        }
        // Bit 0x10 is set only by invalidateAll, so callbacks are attached in the construction
        // pass and again only after a later invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewAdapters.setTextWatcher(this.amountInput, null, amountListener, null, null);
            AdapterViewAdapters.setOnItemSelectedListener(this.rechargeDiceSpinner, rechargeDiceListener, null, null);
            TextViewAdapters.setTextWatcher(this.rechargeConstantInput, null, rechargeConstantListener, null, null);
            AdapterViewAdapters.setOnItemSelectedListener(this.rechargeMomentSpinner, rechargeMomentListener, null, null);
            AdapterViewAdapters.setOnItemSelectedListener(this.effectTypeSpinner, effectTypeListener, null, null);
            TextViewAdapters.setTextWatcher(this.nameInput, null, nameListener, null, null);
            // statSpinner receives statSecondListener (id 11 → selectStat), and secondStatSpinner
            // below receives statListener (id 17 → selectStat).
            AdapterViewAdapters.setOnItemSelectedListener(this.statSpinner, statSecondListener, null, null);
            TextViewAdapters.setTextWatcher(this.diceAmountInput, null, diceAmountListener, null, null);
            // diceSpinner receives damageTypeListener, whose id 13 calls selectDice.
            AdapterViewAdapters.setOnItemSelectedListener(this.diceSpinner, damageTypeListener, null, null);
            // constantInput's watcher is rechargeAmountListener, whose id 14 calls
            // setDiceConstant, not a recharge setter.
            TextViewAdapters.setTextWatcher(this.constantInput, null, rechargeAmountListener, null, null);
            CompoundButtonAdapters.setListeners(this.pickMaxCheck, pickMaxListener, null);
            // Tapping the special-ability row runs id 16 (selectSpecialAbility).
            this.specialAbilityRow.setOnClickListener(actionClickListener);
            AdapterViewAdapters.setOnItemSelectedListener(this.secondStatSpinner, statListener, null, null);
            TextViewAdapters.setTextWatcher(this.secondAmountInput, null, secondAmountListener, null, null);
            AdapterViewAdapters.setOnItemSelectedListener(this.secondDiceSpinner, secondDiceListener, null, null);
            TextViewAdapters.setTextWatcher(this.secondConstantInput, null, secondConstantListener, null, null);
            AdapterViewAdapters.setOnItemSelectedListener(this.damageTypeSpinner, damageTypeSecondListener, null, null);
            AdapterViewAdapters.setOnItemSelectedListener(this.triggerTypeSpinner, triggerTypeListener, null, null);
            AdapterViewAdapters.setOnItemSelectedListener(this.slotLevelSpinner, slotLevelListener, null, null);
            TextViewAdapters.setTextWatcher(this.thirdConstantInput, null, thirdConstantListener, null, null);
            // Row tap runs id 24 (selectSpell), the button runs id 25 (confirm), the label runs id
            // 26 (dismiss) and the icon runs id 3 (add trigger condition).
            this.actionButtonRow.setOnClickListener(triggerRowClickListener);
            this.specialAbilityButton.setOnClickListener(amountClickListener);
            this.actionButtonLabel.setOnClickListener(diceClickListener);
            this.actionIconSecond.setOnClickListener(specialAbilityClickListener);
            CompoundButtonAdapters.setListeners(this.hasChargesCheck, hasChargesListener, null);
            TextViewAdapters.setTextWatcher(this.chargesInput, null, chargesAmountListener, null, null);
        }
        // Passes the previous list, layout and listener together with the current ones, so
        // setEntries can compare the two before rebuilding the trigger rows.
        if ((dirtyFlags & 0x1bL) != 0) {
            BindingAdaptersKt.setEntries(this.triggerConditionsList, mOldModelTriggerConditions, mOldTriggerConditionLayout, mOldListener, modelTriggerConditions, com.alrero.ddencountergenerator.R.layout.trigger_condition_row, listener);
        }
        // Stored only after setEntries has used them, so the next pass hands over this pass's
        // values as the old ones.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.mOldModelTriggerConditions = modelTriggerConditions;
            this.mOldTriggerConditionLayout = com.alrero.ddencountergenerator.R.layout.trigger_condition_row;
            this.mOldListener = listener;
        }
    }
    // callback impls
    @Override
    public final void onCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // callbackArg_1 is the new checked state. Id 15 comes from pickMaxCheck and id 4 from
        // hasChargesCheck; with no model the toggle is ignored.
        switch(sourceId) {
            case 15: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // The model receives the new state. If it then notifies a change,
                    // onChangeModel sets 0x2, and the next pass recolors the checkbox text.
                    model.toggleShouldPickMax(callbackArg_1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // The same pattern for the charges checkbox; chargesRow and chargesInput
                    // follow getHasCharges() on the next model pass.
                    model.toggleHasCharges(callbackArg_1);
                }
                break;
            }
        }
    }
    @Override
    public final void onTextChanged(int sourceId, java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // callbackArg_0 is the field's full current text. The start, before and count arguments
        // are not used, so the model always receives the whole text after each edit.
        switch(sourceId) {
            // Id 5, chargesInput.
            case 5: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.setEffectCharges(callbackArg_0);
                }
                break;
            }
            // Id 18, secondAmountInput. It uses the same setter as diceAmountInput (id 12), so
            // either field overwrites the shared dice amount.
            case 18: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.setDiceAmount(callbackArg_0);
                }
                break;
            }
            // Id 14, constantInput.
            case 14: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.setDiceConstant(callbackArg_0);
                }
                break;
            }
            // Id 8, rechargeConstantInput.
            case 8: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.setRechargeDiceConstant(callbackArg_0);
                }
                break;
            }
            // Id 6, amountInput, which displays getRechargeDiceAmount().
            case 6: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.setRechargeDiceAmount(callbackArg_0);
                }
                break;
            }
            // Id 1, nameInput.
            case 1: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.setEffectName(callbackArg_0);
                }
                break;
            }
            // Id 20, secondConstantInput. It shares setDiceConstant with ids 14 and 23.
            case 20: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.setDiceConstant(callbackArg_0);
                }
                break;
            }
            // Id 23, thirdConstantInput.
            case 23: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.setDiceConstant(callbackArg_0);
                }
                break;
            }
            // Id 12, diceAmountInput.
            case 12: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.setDiceAmount(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public final void onItemSelected(int sourceId, android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // callbackArg_2 is the selected position in the list given to that spinner by setEntries;
        // the row id in callbackArg_3 is not used. With no model the selection is ignored.
        switch(sourceId) {
            // Id 21, damageTypeSpinner.
            case 21: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.selectDamageType(callbackArg_2);
                }
                break;
            }
            // Id 13, diceSpinner.
            case 13: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.selectDice(callbackArg_2);
                }
                break;
            }
            // Id 19, secondDiceSpinner; it calls the same selectDice as diceSpinner, matching
            // their shared selected position.
            case 19: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.selectDice(callbackArg_2);
                }
                break;
            }
            // Id 11, statSpinner.
            case 11: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.selectStat(callbackArg_2);
                }
                break;
            }
            // Id 2, triggerTypeSpinner.
            case 2: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.selectTriggerType(callbackArg_2);
                }
                break;
            }
            // Id 17, secondStatSpinner.
            case 17: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.selectStat(callbackArg_2);
                }
                break;
            }
            // Id 9, rechargeMomentSpinner.
            case 9: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.selectRechargeMoment(callbackArg_2);
                }
                break;
            }
            // Id 7, rechargeDiceSpinner.
            case 7: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.selectRechargeDice(callbackArg_2);
                }
                break;
            }
            // Id 22, slotLevelSpinner.
            case 22: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.selectSlotLevel(callbackArg_2);
                }
                break;
            }
            // Id 10, effectTypeSpinner. The model's new effect type decides the set-damage
            // visibility on the next model pass.
            case 10: {
                // localize variables for thread safety
                // model
                MagicEffectModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.selectEffectType(callbackArg_2);
                }
                break;
            }
        }
    }
    /**
     * Routes taps by id: 26 dismisses the sheet, 25 confirms, 16 and 24 open pickers through the
     * confirm listener, and 3 adds a trigger condition.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 26, actionButtonLabel. Before setDialog has stored a dialog the tap does nothing.
            case 26: {
                // localize variables for thread safety
                // bottomSheet
                androidx.appcompat.app.AppCompatDialog bottomSheet = this.bottomSheet;
                // bottomSheet != null
                boolean bottomSheetJavaLangObjectNull = false;



                bottomSheetJavaLangObjectNull = (bottomSheet) != (null);
                if (bottomSheetJavaLangObjectNull) {


                    bottomSheet.dismiss();
                }
                break;
            }
            // Id 25, specialAbilityButton. Three checks run in order: a model exists,
            // validateInput() returns true, and a listener exists. For example, invalid input
            // leaves the sheet open and calls nothing else, and valid input with no listener still
            // skips updateAndDismiss.
            case 25: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                SummaryRowListener listener = this.listener;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                MagicEffectModel model = this.model;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    boolean modelValidateInput1 = model.validateInput();

                    if (modelValidateInput1) {



                        listenerJavaLangObjectNull = (listener) != (null);
                        if (listenerJavaLangObjectNull) {




                            // updateAndDismiss() is evaluated as an argument, so it runs just
                            // before the listener's onClick and only when all three checks passed.
                            listener.onClick(callbackArg_0, model.updateAndDismiss());
                        }
                    }
                }
                break;
            }
            // Id 16, specialAbilityRow. The listener is passed cast to ViewClickHandler; a null
            // listener reaches the model as null.
            case 16: {
                // localize variables for thread safety
                // listener
                SummaryRowListener listener = this.listener;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                MagicEffectModel model = this.model;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.selectSpecialAbility((ui.contract.ViewClickHandler) listener);
                }
                break;
            }
            // Id 24, actionButtonRow; the same cast applies to the listener passed to selectSpell.
            case 24: {
                // localize variables for thread safety
                // listener
                SummaryRowListener listener = this.listener;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                MagicEffectModel model = this.model;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.selectSpell((ui.contract.ViewClickHandler) listener);
                }
                break;
            }
            // Id 3, actionIconSecond. If this grows the list returned by
            // getObservableTriggerConditions(), that list's notification sets 0x1, and the trigger
            // rows are rebuilt.
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                MagicEffectModel model = this.model;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.addTriggerCondition();
                }
                break;
            }
        }
    }
}
