/*
 * Binds a selectable equipment row, a checkbox inside a LinearLayout, to an
 * EquipmentSelectRowModel. The model's formatted name, selected flag and enabled flag set the
 * checkbox's text, checked state and enabled state, and the enabled flag also picks the text
 * colour. Setters mark bits in mDirtyFlags and request a rebind; executeBindings applies the bits
 * later. The model is observed through registration slot 0. Checked changes return through
 * onCheckedChanged, which passes the current handler and the new state to the model's
 * toggleSelection.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentSelectRowModel;

import ui.contract.SummaryRowListener;

public class EquipmentRowBinding extends EquipmentSelectRowBindingBase implements showMagicEffectEditor.CheckedChangeListener.CheckedChangeHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mRowLayout;
    @NonNull
    private final CompoundButton.OnCheckedChangeListener mCheckedListener;
    @NonNull
    private final AppCompatCheckBox mSelectCheckBox;
    private long mDirtyFlags = -1L;

    public EquipmentRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots with no id-mapped views: 0 is the row layout and 1 is the checkbox.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private EquipmentRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mRowLayout = (LinearLayout) bindings[0];
        this.mRowLayout.setTag(null);
        this.mSelectCheckBox = (AppCompatCheckBox) bindings[1];
        this.mSelectCheckBox.setTag(null);
        setRootTag(root);
        // listeners
        mCheckedListener = new showMagicEffectEditor.CheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone matches both the 0x5 and the 0x4 tests. The next pass therefore
            // rebinds the model values and attaches the checked listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 goes to setSelectionModel and id 8 to setModel. Any other id returns false.
        if (4 == variableId) {
            setSelectionModel((SummaryRowListener) variable);
        } else if (8 == variableId) {
            setModel((EquipmentSelectRowModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSelectionModel(@Nullable SummaryRowListener SelectionModel) {
        // The value is stored in the context field after a cast to ui.contract.ViewClickHandler,
        // which throws for any other non-null type. Its bit 0x2 drives no binding;
        // onCheckedChanged reads the field when the event happens.
        this.context = (ui.contract.ViewClickHandler) SelectionModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setModel(@Nullable EquipmentSelectRowModel Model) {
        // Slot 0 now observes this model instead of the previous one. A field-0 change from it
        // reaches onChangeModel through onFieldChange.
        updateRegistration(0, Model);
        this.equipmentModel = Model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((EquipmentSelectRowModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(EquipmentSelectRowModel Model, int fieldId) {
        // Only field id 0 marks the model dirty. Other property ids return false and do not
        // trigger a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String modelFormattedName = null;
        int modelColorColorTextColorTertiaryText = 0;
        boolean modelSelected = false;
        boolean modelEnabled = false;
        synchronized (this) {
            // Taking and clearing the bits under the lock keeps bits set by setters during this
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EquipmentSelectRowModel Model = this.equipmentModel;


        if ((dirtyFlags & 0x5L) != 0) {


                // With a null model the name stays null and both flags stay false. The colour
                // lookup further down still runs in that case.
                if (Model  != null) {
                    // read Model.formattedName
                    modelFormattedName = Model.getFormattedName();
                    // read Model.selected
                    modelSelected = Model.getSelected();
                    // read Model.enabled
                    modelEnabled = Model.getEnabled();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= modelEnabled ? 16L : 8L;
                }


                // read Model.enabled ? @color/textColor : @color/tertiary_text
                modelColorColorTextColorTertiaryText = getColorFromResource(mSelectCheckBox, modelEnabled ? R.color.textColor : R.color.tertiary_text);
        }
        // Example: a null model gives an unchecked, disabled checkbox with no text, shown in the
        // tertiary_text colour.
        if ((dirtyFlags & 0x5L) != 0) {
            // On the first pass both bits are set, so the checked state is written before the
            // listener is attached below.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mSelectCheckBox, modelSelected);
            this.mSelectCheckBox.setEnabled(modelEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSelectCheckBox, modelFormattedName);
            // The colour comes from R.color.textColor when the model is enabled and from
            // R.color.tertiary_text otherwise.
            this.mSelectCheckBox.setTextColor(modelColorColorTextColorTertiaryText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The null third argument leaves the inverse-binding attribute listener unset; only
            // the checked-change listener is attached.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mSelectCheckBox, mCheckedListener, null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // Handler
        SummaryRowListener Handler = this.context;
        // equipmentModel
        EquipmentSelectRowModel equipmentModel = this.equipmentModel;
        // Model != null
        boolean ModelJavaLangObjectNull = false;



        // Only the model is null-checked. The handler, which may be null, is cast and passed to
        // toggleSelection together with the new checked value.
        ModelJavaLangObjectNull = (equipmentModel) != (null);
        if (ModelJavaLangObjectNull) {




            equipmentModel.toggleSelection((ui.contract.ViewClickHandler) Handler, callbackArg_1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): equipmentModel
        flag 1 (0x2L): context
        flag 2 (0x4L): null
        flag 3 (0x8L): equipmentModel.enabled?@color/textColor:@color/tertiary_text
        flag 4 (0x10L): equipmentModel.enabled?@color/textColor:@color/tertiary_text
    flag mapping end*/
}
