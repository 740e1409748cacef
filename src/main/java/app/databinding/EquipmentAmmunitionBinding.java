/*
 * Binds one ammunition equipment row to an EquipmentModel and a ViewClickHandler. The row has a
 * count input, an autocomplete name input, an is-ammunition checkbox, a type spinner with a label
 * shown in its place, and a delete icon. Setters set bits in dirtyFlags and request a rebind.
 * executeBindings snapshots the bits, rereads model values on a model change or full invalidation,
 * refetches the autocomplete adapter on any change, and attaches listeners only on a full
 * invalidation. View events return through numbered listeners to four callback methods, each of
 * which calls a model method after a null check.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdaptersKt;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.EquipmentModel;
import ui.contract.ViewClickHandler;

public class EquipmentAmmunitionBinding extends BackgroundEquipmentBinding implements showMagicEffectEditor.TextChangeListener.TextChangeCallback, showMagicEffectEditor.ItemSelectedListener.ItemSelectedHandler, showMagicEffectEditor.CheckedChangeListener.CheckedChangeHandler, showMagicEffectEditor.ClickListener.ClickHandler {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    // Specific IDs
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Null tables leave mapBindings to fill the seven slots from tagged views only.
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    // Views
    private final LinearLayout ammunitionContainer;

    /**
     * Shows model.getNumberString; edits go to setNewNumber through listener id 1.
     */
    private final EditText numberInput;

    /**
     * Shows model.getName with suggestions from model.getAutocompleteAdapter(handler); edits go to
     * setNewName through listener id 2.
     */
    private final AppCompatAutoCompleteTextView nameInput;

    /**
     * Checked state comes from model.isAmmunition; toggles go to toggleIsAmmunition through
     * listener id 3.
     */
    private final CheckBox ammunitionCheckBox;

    /**
     * Visible only while model.getAmmunitionTypeName is null, the exact opposite of the spinner
     * below.
     */
    private final TextView ammunitionLabel;

    /**
     * Entries and position come from ammunitionTypes and selectedAmmunitionTypePosition;
     * selections go to selectAmmunitionType through listener id 4.
     */
    private final Spinner ammunitionTypeSpinner;

    // Listeners
    private final CompoundButton.OnCheckedChangeListener mCallback10;
    /**
     * Ids by field: mCallback8 is 1 (number), mCallback9 is 2 (name), mCallback10 is 3 (checkbox),
     * mCallback11 is 4 (spinner) and mCallback7 is 5 (delete icon).
     */
    private final AdapterViewBindingAdapter.OnItemSelected mCallback11;
    private final TextViewBindingAdapter.OnTextChanged mCallback8;
    private final TextViewBindingAdapter.OnTextChanged mCallback9;
    private final View.OnClickListener mCallback7;

    /**
     * Bit 0x1 marks a model change, 0x2 a handler change and 0x4 a full rebind; invalidateAll
     * replaces the -1 start value during construction.
     */
    private long dirtyFlags = -1L;

    /**
     * Collects seven tagged views; slot 6 is the icon, which belongs to the parent class.
     */
    public EquipmentAmmunitionBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));

    }

    private EquipmentAmmunitionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is handed up because the icon field lives in the parent; the 1 is the observable
        // slot count used by setModel's slot 0.
        super(bindingComponent, root, 1
                , (ImageView) bindings[6]
        );
        this.icon.setTag(null);
        this.ammunitionContainer = (LinearLayout) bindings[0];
        this.ammunitionContainer.setTag(null);
        this.numberInput = (EditText) bindings[1];
        this.numberInput.setTag(null);
        this.nameInput = (AppCompatAutoCompleteTextView) bindings[2];
        this.nameInput.setTag(null);
        this.ammunitionCheckBox = (CheckBox) bindings[3];
        this.ammunitionCheckBox.setTag(null);
        this.ammunitionLabel = (TextView) bindings[4];
        this.ammunitionLabel.setTag(null);
        this.ammunitionTypeSpinner = (Spinner) bindings[5];
        this.ammunitionTypeSpinner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new showMagicEffectEditor.TextChangeListener(this, 2);
        mCallback11 = new showMagicEffectEditor.ItemSelectedListener(this, 4);
        mCallback8 = new showMagicEffectEditor.TextChangeListener(this, 1);
        mCallback10 = new showMagicEffectEditor.CheckedChangeListener(this, 3);
        mCallback7 = new showMagicEffectEditor.ClickListener(this, 5);
        // Sets only bit 0x4, so the first pass writes every value and attaches every listener.
        invalidateAll();
    }

    /**
     * 0x4 alone passes all three masks used in executeBindings (0x7, 0x5 and 0x4), so it forces a
     * complete pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 4 routes to setCallback and id 8 to setModel; any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setCallback((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setModel((EquipmentModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 falls inside the 0x7 mask but not 0x5, so a new handler refetches only the
     * autocomplete adapter and leaves the other view values alone.
     */
    public void setCallback(ViewClickHandler Callback) {
        this.handler = Callback;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Registers the model in observable slot 0 before storing it, so its change notifications
     * reach onFieldChange and set bit 0x1.
     */
    public void setModel(EquipmentModel Model) {
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Only slot 0, the model, is observed; other slot ids return false and request nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((EquipmentModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the model dirty and returns true; other field ids return false and
     * trigger no rebind.
     */
    private boolean onChangeModel(EquipmentModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a change that arrives during binding sets
     * fresh bits for another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewClickHandler handler = this.handler;
        EquipmentModel model = this.model;
        boolean modelIsAmmunition = false;
        ArrayAdapter<String> modelNameAutocompleteAdapter = null;
        String modelNumberString = null;
        String modelNameAmmunitionTypeName = null;
        String modelNameName = null;
        String[] modelAmmunitionTypeRowsClickHandlerHolderModelNameTexts = null;
        int modelAmmunitionTypeRowsClickHandlerHolderModelNameSelectedPositionCount = 0;
        boolean modelShouldCollapse = false;
        int ammunitionContainerVisibility = 0;
        int ammunitionLabelVisibility = 0;
        int ammunitionTypeSpinnerVisibility = 0;

        // Mask 0x7 lets any change in; the adapter depends on both model and handler, while the
        // value reads need only a model change or a full rebind (0x5).
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    // read model.ammunitionTypes()
                    modelAmmunitionTypeRowsClickHandlerHolderModelNameTexts = model.ammunitionTypes();
                    // read model.selectedAmmunitionTypePosition()
                    modelAmmunitionTypeRowsClickHandlerHolderModelNameSelectedPositionCount = model.selectedAmmunitionTypePosition();
                    // read model.isAmmunition
                    modelIsAmmunition = model.isAmmunition();
                    // read model.shouldCollapse
                    modelShouldCollapse = model.getShouldCollapse();
                    // read model.ammunitionTypeName
                    modelNameAmmunitionTypeName = model.getAmmunitionTypeName();
                    // read model.numberString
                    modelNumberString = model.getNumberString();
                    // read model.name
                    modelNameName = model.getName();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (modelShouldCollapse) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (modelNameAmmunitionTypeName != null) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (modelNameAmmunitionTypeName == null) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                // read model.shouldCollapse ? View.GONE : View.VISIBLE
                ammunitionContainerVisibility = modelShouldCollapse ? View.GONE : View.VISIBLE;
                // read model.ammunitionTypeName != null ? View.GONE : View.VISIBLE
                ammunitionLabelVisibility = modelNameAmmunitionTypeName != null ? View.GONE : View.VISIBLE;
                // read model.ammunitionTypeName == null ? View.GONE : View.VISIBLE
                ammunitionTypeSpinnerVisibility = modelNameAmmunitionTypeName == null ? View.GONE : View.VISIBLE;
            }
            // The adapter is fetched with the current handler, so a handler change rebuilds it;
            // with no model it stays null and null is passed to setAdapter.
            if (model != null) {
                // read model.getAutocompleteAdapter(handler)
                modelNameAutocompleteAdapter = model.getAutocompleteAdapter(handler);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached before the values below are written, so on a full pass
            // writing text into the inputs can fire the watchers and hand the same text back to
            // setNewNumber and setNewName.
            this.icon.setOnClickListener(this.mCallback7);
            TextViewBindingAdapter.setTextWatcher(this.numberInput, null, this.mCallback8, null, null);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, this.mCallback9, null, null);
            // The null leaves out the attribute-change listener, so only checked-state changes are
            // reported.
            CompoundButtonBindingAdapter.setListeners(this.ammunitionCheckBox, this.mCallback10, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.ammunitionTypeSpinner, this.mCallback11, null, null);
        }
        // With a null model the defaults give shouldCollapse false and a null type name, so the
        // container and label show (View.VISIBLE is 0) and the spinner is GONE; a model with
        // shouldCollapse true hides the whole container.
        if ((dirtyFlags & 0x5L) != 0) {
            this.ammunitionContainer.setVisibility(ammunitionContainerVisibility);
            TextViewBindingAdapter.setText(this.numberInput, modelNumberString);
            TextViewBindingAdapter.setText(this.nameInput, modelNameName);
            CompoundButtonBindingAdapter.setChecked(this.ammunitionCheckBox, modelIsAmmunition);
            this.ammunitionLabel.setVisibility(ammunitionLabelVisibility);
            // Entries are set before the selected position so the index refers to the new list.
            AbsSpinnerBindingAdapter.setEntries(this.ammunitionTypeSpinner, modelAmmunitionTypeRowsClickHandlerHolderModelNameTexts);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.ammunitionTypeSpinner, modelAmmunitionTypeRowsClickHandlerHolderModelNameSelectedPositionCount);
            this.ammunitionTypeSpinner.setVisibility(ammunitionTypeSpinnerVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on handler-only changes too, since only the adapter depends on the handler.
            BindingAdaptersKt.setAdapter(this.nameInput, modelNameAutocompleteAdapter);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onTextChanged(int callbackArg_0, CharSequence callbackArg_1, int callbackArg_2, int callbackArg_3, int callbackArg_4) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        EquipmentModel equipmentAmmunitionBindingModel = model;

        // Id 1 sends the new text to setNewNumber and id 2 to setNewName; nothing is called while
        // the model is null.
        if (callbackArg_0 == 1) {

            modelJavaLangObjectNull = (equipmentAmmunitionBindingModel) != (null);
            // model.setNewNumber
            if (modelJavaLangObjectNull) {
                equipmentAmmunitionBindingModel.setNewNumber(callbackArg_1);
            }
        }
        else if (callbackArg_0 == 2) {

            modelJavaLangObjectNull = (equipmentAmmunitionBindingModel) != (null);
            // model.setNewName
            if (modelJavaLangObjectNull) {
                equipmentAmmunitionBindingModel.setNewName(callbackArg_1);
            }
        }
    }
    // callback impls
    @Override
    public final void onAmmunitionToggled(int callbackArg_, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        EquipmentModel equipmentAmmunitionBindingModel = model;


        // There is a single checked-change listener, so its id is not checked; the new checked
        // state goes straight to toggleIsAmmunition.
        modelJavaLangObjectNull = (equipmentAmmunitionBindingModel) != (null);
        // model.toggleIsAmmunition
        if (modelJavaLangObjectNull) {
            equipmentAmmunitionBindingModel.toggleIsAmmunition(callbackArg_1);
        }
    }
    // callback impls
    @Override
    public final void onItemSelected(int callbackArg_0, AdapterView callbackArg_1, View callbackArg_2, int callbackArg_3, long callbackArg_4) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        EquipmentModel equipmentAmmunitionBindingModel = model;


        // The spinner is the only selection source, so the id is ignored and the chosen position
        // callbackArg_3 goes to selectAmmunitionType.
        modelJavaLangObjectNull = (equipmentAmmunitionBindingModel) != (null);
        // model.selectAmmunitionType
        if (modelJavaLangObjectNull) {
            equipmentAmmunitionBindingModel.selectAmmunitionType(callbackArg_3);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackArg_, View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        EquipmentModel equipmentAmmunitionBindingModel = model;


        // The icon is the only click source, so any click deletes through the model; the handler
        // is not used here.
        modelJavaLangObjectNull = (equipmentAmmunitionBindingModel) != (null);
        // model.delete
        if (modelJavaLangObjectNull) {
            equipmentAmmunitionBindingModel.delete();
        }
    }
}
