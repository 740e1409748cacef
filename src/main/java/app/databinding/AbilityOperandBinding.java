/*
 * Binds one calculator model to a row made of a frame container, a list of operand rows and an add
 * button. Setters and change callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits and updates only the views whose inputs
 * changed. The model is observed as local field 1 and its operand list as local field 0, so a
 * change to either comes back through onFieldChange. The add button reaches the model through
 * dispatchClick, and the operand rows are handed to BindingAdaptersKt.setEntries together with the
 * handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel;

import binding.BindingAdaptersKt;
import ui.contract.ViewClickHandler;

/**
 * Acts as the click handler for its own add-button listener, so clicks come back to dispatchClick
 * below.
 */
public class AbilityOperandBinding extends AbilityCalculatorBinding implements showMagicEffectEditor.ClickListener.ClickHandler {

    /**
     * Both are null because this layout has no included layouts and no views that are bound only
     * by id.
     */
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final View.OnClickListener clickListener;
    private final FrameLayout operandContainer;
    private final Button addOperandButton;
    /**
     * Bit 0x1 marks the operand list, 0x2 the model, 0x4 the handler and 0x8 a full invalidation.
     * Bits 0x10 and 0x20 record which collapse branch executeBindings took. The field starts with
     * all bits set, but the constructor resets it to 0x8 through invalidateAll.
     */
    private long dirtyFlags = -1;
    /**
     * These three fields hold the values last passed to setEntries, so each call gets both the
     * previous and the new list, layout and handler.
     */
    private androidx.databinding.ObservableList<SpecialAbilityModel.AbilityOperandModel> observableOperands;
    private int layoutId;
    private ViewClickHandler handler;

    public AbilityOperandBinding(DataBindingComponent bindingComponent, View root) {
        // The layout has three bound views, which mapBindings returns in the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private AbilityOperandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed, index 0 for the operand list and index 1 for the model,
        // matching the updateRegistration calls.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[1]
        );
        this.operandContainer = (FrameLayout) bindings[0];
        // Clears the binding tags once the views have been resolved from the array.
        this.operandContainer.setTag(null);
        this.addOperandButton = (Button) bindings[2];
        this.addOperandButton.setTag(null);
        this.operandList.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new showMagicEffectEditor.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by the single full-rebind
            // bit 0x8. Every mask in executeBindings includes that bit, so the next pass redoes
            // everything.
            dirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the handler and 8 is the model. Any other id is left unset and reported
        // with false.
        if (4 == variableId) {
            setHandler((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setModel((SpecialAbilityModel.AbilityCalculatorModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(ViewClickHandler Handler) {
        // The handler is stored in the inherited listener field. Its bit 0x4 only passes the 0xf
        // masks, so a new handler refreshes the operand rows but not the visibility or the click
        // listener.
        this.listener = Handler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setModel(SpecialAbilityModel.AbilityCalculatorModel Model) {
        // Registering the model as local field 1 routes its change notifications to onChangeModel.
        updateRegistration(1, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the operand list and 1 is the model, as registered in executeBindings
        // and setModel. Any other id reports no change.
        switch (localFieldId) {
            case 0: {
                return onChangeOperands((androidx.databinding.ObservableList<SpecialAbilityModel.AbilityOperandModel>) object, fieldId);
            }
            case 1: {
                return onChangeModel((SpecialAbilityModel.AbilityCalculatorModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeModel(SpecialAbilityModel.AbilityCalculatorModel Model, int fieldId) {
        // Only field id 0, which data binding uses for a change to the whole object, marks the
        // model dirty. A change to a single property returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOperands(androidx.databinding.ObservableList<SpecialAbilityModel.AbilityOperandModel> operands, int fieldId) {
        // As with the model, only a whole-object change marks the list dirty, through bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock. A change that arrives while bindings run
            // sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableList<SpecialAbilityModel.AbilityOperandModel> operands = null;
        ViewClickHandler Handler = this.listener;
        SpecialAbilityModel.AbilityCalculatorModel Model = this.model;
        boolean modelGetShouldCollapse = false;
        int viewViewVISIBLE = 0;

        // Example: after setModel alone, dirtyFlags is 0x2. That passes this mask and the 0xa mask
        // but not 0x8, so the values and visibility are refreshed while the click listener stays
        // as it was.
        if ((dirtyFlags & 0xfL) != 0) {
            if (Model != null) {
                // read model.operands
                operands = Model.getObservableOperands();
            }
            // Re-registers local field 0 on each pass, so the list of the current model is the one
            // observed. When there is no model, operands stays null.
            updateRegistration(0, operands);
            if ((dirtyFlags & 0xaL) != 0) {

                    if (Model != null) {
                        // read model.shouldCollapse
                        modelGetShouldCollapse = Model.getShouldCollapse();
                    }
                if((dirtyFlags & 0xaL) != 0) {
                    // shouldCollapse true gives View.GONE. False gives View.VISIBLE, which is also
                    // the result when no model is set.
                    if(modelGetShouldCollapse) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read model.shouldCollapse ? View.GONE : View.VISIBLE
                    viewViewVISIBLE = ((modelGetShouldCollapse) ? (View.GONE) : (View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.operandContainer.setVisibility(viewViewVISIBLE);
        }
        // The listener is attached only on a full invalidation. It reads this.model when clicked,
        // so a later setModel needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {
            this.addOperandButton.setOnClickListener(clickListener);
        }
        // Passes the previous list, layout and handler ahead of the new ones. The fields are
        // updated below, after the call, so the next call sees these as the previous values.
        if ((dirtyFlags & 0xfL) != 0) {
            BindingAdaptersKt.setEntries(this.operandList, observableOperands, layoutId, handler, operands
                    , R.layout.ability_operand_row, Handler);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            observableOperands = operands;
            layoutId = R.layout.ability_operand_row;
            handler = Handler;
        }
    }

    // Listener Stub Implementations
    @Override
    public final void dispatchClick(int sourceId, View callbackArg_0) {
        SpecialAbilityModel.AbilityCalculatorModel model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // A click before any model is set does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.addOperand();
        }
    }

}
