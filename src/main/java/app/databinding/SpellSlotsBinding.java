/*
 * Binds a small bottom-sheet for a SpellSlotsModel: a title, a value text and two buttons. Setters
 * set bits in mDirtyFlags (model 0x1, dialog 0x2, listener 0x4) and request a rebind, and
 * invalidateAll sets 0x8. executeBindings repaints colours when 0x1 or 0x8 is set and attaches the
 * two click handlers only on 0x8. Clicks come back through onClick with source id 1 or 2 and call
 * the model's reset or cancel action with the current dialog.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSlotsModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import adapters.BackgroundBindingAdapter;
import adapters.ColorBindingAdapter;
import callback.ClickHandler;
import ui.contract.ViewClickHandler;

public class SpellSlotsBinding extends SpellSlotsBindingBase implements ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    private final TextView minusButton;
    private final TextView plusButton;
    private final NestedScrollView root;
    private final TextView titleView;
    private final TextView valueView;
    private final View.OnClickListener resetClick;
    private final View.OnClickListener cancelClick;

    public SpellSlotsBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 mapped views are stored by index: 0 root, 1 title, 2 value, 3 minus button and 4
        // plus button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private SpellSlotsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.minusButton = (TextView) bindings[3];
        this.minusButton.setTag(null);
        this.plusButton = (TextView) bindings[4];
        this.plusButton.setTag(null);
        this.root = (NestedScrollView) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.valueView = (TextView) bindings[2];
        this.valueView.setTag(null);
        setRootTag(root);
        // listeners
        resetClick = new ClickHandler(this, 1);
        cancelClick = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets 0x8, which is in both masks checked by executeBindings,
                // so the first pass paints the colours and attaches the click handlers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
            setModel((SpellSlotsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(ViewClickHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            // After setListener or setDialog alone the flags are 0x4 or 0x2, and ANDing either
            // with 0x9 or 0x8 gives 0, so the scheduled pass changes no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setDialog(BottomSheetDialog Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setModel(SpellSlotsModel Model) {
        // Registering under local field id 0 routes model change notifications through
        // onFieldChange to onChangeModel, which marks 0x1 just as this setter does.
        updateRegistration(0, Model);
        this.spellSlotsModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((SpellSlotsModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(SpellSlotsModel SpellSlotsModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter running during this pass
            // sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only colour getters are used here, so the model is read through the ColorCustomizable
        // type.
        ColorCustomizable model = this.spellSlotsModel;
        int modelLighterBackgroundColor = 0;
        long modelDirtyFlags = dirtyFlags & 0x9L;
        int modelPrimaryColorDark;
        int modelTextColor;

        // When the model bit is set but the model is null, both text colours are 0 and the
        // background colour stays at its initial 0; these are still applied, because the repaint
        // test below checks only the flags.
        if (modelDirtyFlags != 0 && model != null) {
                modelTextColor = model.getTextColor();
                modelPrimaryColorDark = model.getPrimaryColorDark();
                modelLighterBackgroundColor = model.getLighterBackgroundColor();
        }
        else {
                modelTextColor = 0;
                modelPrimaryColorDark = 0;
        }
        // batch finished
        if (modelDirtyFlags != 0) {
            BackgroundBindingAdapter.setBackground(this.root, ColorBindingAdapter.createBackground(modelLighterBackgroundColor));
            this.titleView.setTextColor(modelTextColor);
            this.valueView.setTextColor(modelTextColor);
            this.minusButton.setTextColor(modelPrimaryColorDark);
            this.plusButton.setTextColor(modelPrimaryColorDark);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.minusButton.setOnClickListener(resetClick);
            this.plusButton.setOnClickListener(cancelClick);
        }
    }
    @Override
    // callback impl
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // Reset needs both a listener and a model; the listener gets the clicked view and the
            // result of resetAndDismiss(dialog).
            case 1: {
                BottomSheetDialog dialog = this.dialog;
                ViewClickHandler listener = this.listener;
                SpellSlotsModel spellSlotsModel = this.spellSlotsModel;
                if (listener != null && spellSlotsModel != null) {
                    listener.onClick(callbackArg_0, spellSlotsModel.resetAndDismiss(dialog));
                }
                break;
            }
            case 2: {
                BottomSheetDialog dialog = this.dialog;
                SpellSlotsModel spellSlotsModel = this.spellSlotsModel;
                // Cancel needs only the model, and cancelAndDismiss is called without involving
                // the listener.
                if (spellSlotsModel != null) {
                    spellSlotsModel.cancelAndDismiss(dialog);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
