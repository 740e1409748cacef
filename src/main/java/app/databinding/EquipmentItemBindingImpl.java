/*
 * Binds an equipment editing sheet to an EquipmentModel. executeBindings pushes the model's texts,
 * colors, pin icon, ammunition state and autocomplete adapter into ten mapped views. User input
 * flows back through listener objects that each carry a source id; these call the
 * _internalCallback methods, which switch on that id to update the model, dismiss the dialog or
 * pass a created item to the click handler. Setters and onFieldChange record what changed as bits
 * in mDirtyFlags and request a rebind, and executeBindings then refreshes only the view groups
 * whose bits are set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ui.contract.ViewClickHandler;

/**
 * Implementing all four callback interfaces lets one instance receive every text, selection, click
 * and checked event; the source id given to each listener's constructor tells the callbacks which
 * view fired.
 */
public class EquipmentItemBindingImpl extends EquipmentItemBinding implements showMagicEffectEditor.TextChangeListener.TextChangeCallback, showMagicEffectEditor.ItemSelectedListener.ItemSelectedHandler, showMagicEffectEditor.ClickListener.ClickHandler, showMagicEffectEditor.CheckedChangeListener.CheckedChangeHandler  {

    /**
     * Both stay null, so mapBindings fills the ten slots only from the layout's own tagged views,
     * with no included layouts and no extra id lookups.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final NestedScrollView scrollView;
    private final TextView headerView;
    private final AppCompatAutoCompleteTextView nameInput;
    private final EditText descriptionInput;
    private final AppCompatCheckBox ammunitionCheckBox;
    private final TextView ammunitionLabel;
    private final Spinner ammunitionTypeSpinner;
    private final TextView saveButton;
    private final TextView cancelButton;
    // listeners
    private final TextViewBindingAdapter.OnTextChanged mOldItemNameActionTaken;
    private final AdapterViewBindingAdapter.OnItemSelected mOldAmmunitionTypePositionSelectedAndroidWidgetAdapterAdapter;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback6;
    private final CompoundButton.OnCheckedChangeListener mOldAmmunitionCheckedAndroidWidgetCompoundButtonOnCheckedChange;
    private final View.OnClickListener mCallback1;
    private final TextViewBindingAdapter.OnTextChanged mOldItemDescriptionActionTaken;

    /**
     * mapBindings gathers the layout's views into a ten-slot array, and its indexes must match the
     * casts in the private constructor.
     */
    public EquipmentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EquipmentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observable slot that setModel uses through
        // updateRegistration(0, ...); bindings[2] is the pin button, which the base class stores.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            );
        // Clears the binding marker tag once the view has been found and stored.
        this.pinButton.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.headerView = (TextView) bindings[1];
        this.headerView.setTag(null);
        this.nameInput = (AppCompatAutoCompleteTextView) bindings[3];
        this.nameInput.setTag(null);
        this.descriptionInput = (EditText) bindings[4];
        this.descriptionInput.setTag(null);
        this.ammunitionCheckBox = (AppCompatCheckBox) bindings[5];
        this.ammunitionCheckBox.setTag(null);
        this.ammunitionLabel = (TextView) bindings[6];
        this.ammunitionLabel.setTag(null);
        this.ammunitionTypeSpinner = (Spinner) bindings[7];
        this.ammunitionTypeSpinner.setTag(null);
        this.saveButton = (TextView) bindings[8];
        this.saveButton.setTag(null);
        this.cancelButton = (TextView) bindings[9];
        this.cancelButton.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mOldItemNameActionTaken = new showMagicEffectEditor.TextChangeListener(this, 3);
        mOldAmmunitionTypePositionSelectedAndroidWidgetAdapterAdapter = new showMagicEffectEditor.ItemSelectedListener(this, 5);
        mCallback7 = new showMagicEffectEditor.ClickListener(this, 1);
        mCallback6 = new showMagicEffectEditor.ClickListener(this, 7);
        mOldAmmunitionCheckedAndroidWidgetCompoundButtonOnCheckedChange = new showMagicEffectEditor.CheckedChangeListener(this, 4);
        mCallback1 = new showMagicEffectEditor.ClickListener(this, 6);
        mOldItemDescriptionActionTaken = new showMagicEffectEditor.TextChangeListener(this, 2);
        // The first pass binds every view and attaches every listener.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x8 alone. Both masks used in executeBindings (0x9 and 0xd)
     * contain 0x8, so this one bit refreshes every view group and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is waiting; executeBindings clears them all at its start.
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
     * Routes a value by id: 7 is the dialog, 4 the listener and 8 the model. Any other id returns
     * false, telling the caller this layout has no such variable. A value of the wrong type fails
     * at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setDialog((BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((EquipmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, which only the 0xd mask covers, so a new handler rebuilds the autocomplete
     * adapter and leaves all other views untouched.
     */
    public void setListener(ViewClickHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Sets bit 0x2, which no mask in executeBindings tests, so no view refreshes. The save and
     * cancel callbacks read mDialog at click time, so they still use the latest dialog.
     */
    public void setDialog(BottomSheetDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * updateRegistration(0, ...) moves the observer in slot 0 from any previous model to this one,
     * or drops it for null. After that, notifications from the model arrive in onFieldChange with
     * localFieldId 0.
     */
    public void setModel(EquipmentModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Only slot 0 exists; any other slot returns false, meaning nothing needs rebinding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((EquipmentModel) object, fieldId);
        }
        return false;
    }
    /**
     * Notifications for a single property return false and mark nothing, so only a whole-model
     * notification or a new setModel refreshes the views. Returning true lets the base class
     * schedule the rebind.
     */
    private boolean onChangeModel(EquipmentModel Model, int fieldId) {
        // field id 0 stands for a change of the whole model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared inside the lock, so a setter that runs during binding marks
     * a new pass instead of being lost. Mask 0x9 means the model changed or a full invalidate; 0xd
     * adds the listener bit.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start at the values used when there is no model: colors 0, texts null,
        // unchecked and the unpinned icon. Because the ammunition type is then null, the label is
        // shown and the spinner is hidden.
        EquipmentModel model = mModel;
        int modelTextColor = 0;
        ArrayAdapter<String> modelAutocompleteAdapter = null;
        Drawable modelIsPinnedPinButtonAndroidDrawableIcPinPinnedPinButtonAndroidDrawableIcPinUnpinnedDrawablePinButtonContextGetDrawable = null;
        String modelHeaderText = null;
        String modelGetActionButtonText = null;
        boolean modelIsAmmunition = false;
        int modelLighterBackgroundColor = 0;
        int modelItemAmmunitionTypeNullViewGONEViewVISIBLE = 0;
        String modelItemDescription = null;
        int modelTextColorHint = 0;
        int modelPrimaryColorDark = 0;
        String modelItemName = null;
        int modelAccentColor = 0;
        int modelItemAmmunitionTypeNullViewVISIBLEViewGONE = 0;
        String[] modelAmmunitionTypes = null;
        boolean modelIsPinned = false;
        int modelSelectedAmmunitionTypePosition = 0;
        Weapon.AmmunitionType modelItemAmmunitionType = null;
        ViewClickHandler listener = mListener;

        // After setListener alone, dirtyFlags is 0x4: 0x4 & 0xd is nonzero but 0x4 & 0x9 is zero,
        // so only the autocomplete adapter is fetched again.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {

                if (model != null) {
                    // read model.isPinned
                    modelIsPinned = model.isPinned();
                    // read model.ammunitionTypes
                    modelAmmunitionTypes = model.ammunitionTypes();
                    // read model.textColor
                    modelTextColor = model.getTextColor();
                    // read model.primaryColorDark
                    modelPrimaryColorDark = model.getPrimaryColorDark();
                    // read model.selectedAmmunitionTypePosition
                    modelSelectedAmmunitionTypePosition = model.selectedAmmunitionTypePosition();
                    // read model.accentColor
                    modelAccentColor = model.getAccentColor();
                    // read model.isAmmunition
                    modelIsAmmunition = model.isAmmunition();
                    // read model.itemAmmunitionType
                    modelItemAmmunitionType = model.getItemAmmunitionType();
                    // read model.headerText
                    modelHeaderText = model.getHeaderText();
                    // read model.actionButtonText
                    modelGetActionButtonText = model.getActionButtonText();
                    // read model.lighterBackgroundColor
                    modelLighterBackgroundColor = model.getLighterBackgroundColor();
                    // read model.itemDescription
                    modelItemDescription = model.getItemDescription();
                    // read model.textColorHint
                    modelTextColorHint = model.getTextColorHint();
                    // read model.itemName
                    modelItemName = model.getItemName();
                }
            if ((dirtyFlags & 0x9L) != 0) {
                if(modelIsPinned) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read model.isPinned ? @drawable/ic_pin_pinned : @drawable/ic_pin_unpinned
                modelIsPinnedPinButtonAndroidDrawableIcPinPinnedPinButtonAndroidDrawableIcPinUnpinnedDrawablePinButtonContextGetDrawable = ((modelIsPinned) ? (AppCompatResources.getDrawable(this.pinButton.getContext(), com.alrero.ddencountergenerator.R.drawable.ic_pin_pinned)) : (AppCompatResources.getDrawable(this.pinButton.getContext(), com.alrero.ddencountergenerator.R.drawable.ic_pin_unpinned)));
                // read model.itemAmmunitionType != null
                boolean modelItemAmmunitionTypeNotNull = (modelItemAmmunitionType) != (null);
                // read model.itemAmmunitionType == null
                boolean modelItemAmmunitionTypeEqualsNull = (modelItemAmmunitionType) == (null);
            // The two tests are complementary, so exactly one of ammunitionLabel and
            // ammunitionTypeSpinner is visible. With a non-null ammunition type the label is GONE
            // and the spinner VISIBLE; with null it is the reverse.
            if ((dirtyFlags & 0x9L) != 0) {
                if(modelItemAmmunitionTypeNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if(modelItemAmmunitionTypeEqualsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read model.itemAmmunitionType != null ? View.GONE : View.VISIBLE
                modelItemAmmunitionTypeNullViewVISIBLEViewGONE = ((modelItemAmmunitionTypeNotNull) ? (View.GONE) : (View.VISIBLE));
                // read model.itemAmmunitionType == null ? View.GONE : View.VISIBLE
                modelItemAmmunitionTypeNullViewGONEViewVISIBLE = ((modelItemAmmunitionTypeEqualsNull) ? (View.GONE) : (View.VISIBLE));
            }

                // The adapter is built from the current listener, which is why this call sits
                // under 0xd: a change to either the model or the handler rebuilds it. With a null
                // model the adapter stays null and is still passed to setAdapter.
                if (model != null) {
                    // read model.getAutocompleteAdapter(listener)
                    modelAutocompleteAdapter = model.getAutocompleteAdapter(listener);
                }
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers. They
        // are fixed objects, so later changes need no reattachment. The description field gets the
        // watcher with source id 3, which routes to setDescription; the name field gets id 2,
        // which routes to setName.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, mOldItemNameActionTaken, null, null);
            CompoundButtonBindingAdapter.setListeners(this.ammunitionCheckBox, mOldAmmunitionCheckedAndroidWidgetCompoundButtonOnCheckedChange, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.ammunitionTypeSpinner, mOldAmmunitionTypePositionSelectedAndroidWidgetAdapterAdapter, null, null);
            this.cancelButton.setOnClickListener(mCallback6);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, mOldItemDescriptionActionTaken, null, null);
            this.pinButton.setOnClickListener(mCallback7);
            this.saveButton.setOnClickListener(mCallback1);
        }
        // TextViewBindingAdapter.setText skips text equal to what the view already shows, so a
        // rebind while the user types does not move the cursor or fire the watchers again with the
        // same text.
        if ((dirtyFlags & 0x9L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.pinButton, modelIsPinnedPinButtonAndroidDrawableIcPinPinnedPinButtonAndroidDrawableIcPinUnpinnedDrawablePinButtonContextGetDrawable);
            BindingAdaptersKt.setImageColorFilter(this.pinButton, modelAccentColor);
            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(modelLighterBackgroundColor));
            TextViewBindingAdapter.setText(this.headerView, modelHeaderText);
            this.headerView.setTextColor(modelTextColor);
            // setChecked only touches the box when the value differs; when it does change, the
            // checked listener fires and sends the model its own value back.
            CompoundButtonBindingAdapter.setChecked(this.ammunitionCheckBox, modelIsAmmunition);
            BindingAdaptersKt.setCheckBoxTint(this.ammunitionCheckBox, modelAccentColor);
            this.ammunitionLabel.setTextColor(modelTextColor);
            this.ammunitionLabel.setVisibility(modelItemAmmunitionTypeNullViewVISIBLEViewGONE);
            BindingAdaptersKt.setSpinnerTextColor(this.ammunitionTypeSpinner, modelTextColor);
            // The entries are set before the selected position so that the position indexes the
            // new list of ammunition types.
            AbsSpinnerBindingAdapter.setEntries(this.ammunitionTypeSpinner, modelAmmunitionTypes);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.ammunitionTypeSpinner, modelSelectedAmmunitionTypePosition);
            this.ammunitionTypeSpinner.setVisibility(modelItemAmmunitionTypeNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.saveButton, modelGetActionButtonText);
            this.saveButton.setTextColor(modelPrimaryColorDark);
            this.cancelButton.setTextColor(modelPrimaryColorDark);
            // setBackgroundTintList exists on View only from API 21, so on older devices these
            // three views keep their default tint.
            if(getBuildSdkInt() >= 21) {

                this.descriptionInput.setBackgroundTintList(Converters.convertColorToColorStateList(modelTextColorHint));
                this.nameInput.setBackgroundTintList(Converters.convertColorToColorStateList(modelTextColorHint));
                this.ammunitionTypeSpinner.setBackgroundTintList(Converters.convertColorToColorStateList(modelAccentColor));
            }
            TextViewBindingAdapter.setText(this.descriptionInput, modelItemDescription);
            this.descriptionInput.setTextColor(modelTextColor);
            this.descriptionInput.setHintTextColor(modelTextColorHint);
            TextViewBindingAdapter.setText(this.nameInput, modelItemName);
            this.nameInput.setHintTextColor(modelTextColorHint);
            this.nameInput.setTextColor(modelTextColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdaptersKt.setAdapter(this.nameInput, modelAutocompleteAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // callbackArg_0 carries the new text: id 2 stores it as the name and id 3 as the
        // description. With no model the edit is dropped, and the count arguments are not used.
        boolean modelNonNull = false;
        EquipmentModel model = mModel;
        switch(sourceId) {
            case 2: {
                modelNonNull = (model) != (null);
                if (modelNonNull) {
                    model.setName(callbackArg_0);
                }
                break;
            }
            case 3: {
                modelNonNull = (model) != (null);
                if (modelNonNull) {
                    model.setDescription(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Only the spinner uses this path, so sourceId is not checked. callbackArg_2 is the selected
     * position passed to selectAmmunitionType, and the selection is ignored when no model is set.
     */
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , AdapterView callbackArg_0, View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        EquipmentModel model = mModel;
        boolean modelNonNull = (model) != (null);
        if (modelNonNull) {
            model.selectAmmunitionType(callbackArg_2);
        }
    }
    /**
     * Dispatches by source id: 1 comes from the pin button, 6 from save and 7 from cancel.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                EquipmentModel model = mModel;
                boolean modelNonNull = (model) != (null);
                if (modelNonNull) {
                    model.togglePinnedEditting();
                }
                break;
            }
            case 6: {
                BottomSheetDialog dialog = mDialog;
                ViewClickHandler listener = mListener;
                EquipmentModel model = mModel;
                boolean modelNonNull = (model) != (null);
                // The conditions short-circuit: with no model, a name that fails validateName, or
                // no handler, createAndDismiss is never called and this code leaves the dialog
                // open. Otherwise createAndDismiss runs first, receiving mDialog even if it is
                // null, and its result goes to the handler together with the clicked view.
                if (modelNonNull && model.validateName() && (listener) != (null)) {
                    listener.onClick(callbackArg_0, model.createAndDismiss(dialog));
                }
                break;
            }
            case 7: {
                // BottomSheetDialog extends AppCompatDialog, so the wider type holds mDialog; if
                // no dialog is set, cancel does nothing.
                AppCompatDialog dialog = mDialog;
                boolean dialogNonNull = (dialog) != (null);
                if (dialogNonNull) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
    /**
     * Passes the box's new checked state to toggleIsAmmunition. It also runs when setChecked in
     * executeBindings changes the box, and it does nothing without a model.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        EquipmentModel model = mModel;
        boolean modelNonNull = (model) != (null);
        if (modelNonNull) {
            model.toggleIsAmmunition(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): dialog
        flag 2 (0x4L): listener
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): model.isPinned ? @drawable/ic_pin_pinned : @drawable/ic_pin_unpinned
        flag 5 (0x20L): model.isPinned ? @drawable/ic_pin_pinned : @drawable/ic_pin_unpinned
        flag 6 (0x40L): model.itemAmmunitionType == null ? View.GONE : View.VISIBLE
        flag 7 (0x80L): model.itemAmmunitionType == null ? View.GONE : View.VISIBLE
        flag 8 (0x100L): model.itemAmmunitionType != null ? View.GONE : View.VISIBLE
        flag 9 (0x200L): model.itemAmmunitionType != null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
