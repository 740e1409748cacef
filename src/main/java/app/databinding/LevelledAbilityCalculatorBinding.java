/*
 * Binds a levelled calculator model to a row with a level input, a value input, a connector
 * spinner, add and delete controls and a nested list of calculator rows. Setters and change
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings then reads and
 * clears them, reads the model values in one place and updates only the views whose inputs
 * changed. User input flows back through five listeners, told apart by a source id. They call
 * onTextChanged, onItemSelected or dispatchClick, which forward to the model when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel;

import java.util.List;

import binding.BindingAdaptersKt;
import charactersLazy.SpinnerBindingAdapter;
import charactersLazy.SpinnerEntriesAdapter;
import charactersLazy.TextBindingAdapter;
import ui.contract.ViewClickHandler;

/**
 * Acts as the callback target for its own text, selection and click listeners, so every user
 * action comes back to one of the three callback methods below.
 */
public class LevelledAbilityCalculatorBinding extends LevelledAbilityBinding implements showMagicEffectEditor.TextChangeListener.TextChangeCallback, showMagicEffectEditor.ItemSelectedListener.ItemSelectedHandler, showMagicEffectEditor.ClickListener.ClickHandler {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Source id 4. Despite its name, it is attached to valueEditText, so its text changes reach
     * setNewAssociatedValue.
     */
    private final charactersLazy.TextBindingAdapter.TextChangeListener levelTextWatcher;
    /**
     * Source id 2. It is attached to the connector spinner, so selections reach
     * selectTopLevelConnector.
     */
    private final SpinnerBindingAdapter.SpinnerSelectionListener valueTextWatcher;
    /**
     * Source id 3, set on the add button, which calls addCalculator.
     */
    private final View.OnClickListener addClickListener;
    /**
     * Source id 5, set on the icon; a click calls delete on the model.
     */
    private final View.OnClickListener deleteClickListener;
    private final LinearLayout calculatorContainer;
    private final Spinner connectorSpinner;
    private final Button addButton;
    private final EditText valueEditText;
    private final LinearLayout levelContainer;
    /**
     * Source id 1. It is attached to levelInput, so its text reaches setNewLevel.
     */
    private final charactersLazy.TextBindingAdapter.TextChangeListener levelTextWatcherPrimary;
    /**
     * Bit 0x1 marks the calculator list, 0x2 the model, 0x4 the handler and 0x8 a full
     * invalidation. Bits 0x10/0x20 record the branch taken for the associated-value test and
     * 0x40/0x80 the branch for the collapse test.
     */
    private long dirtyFlags = -1;
    /**
     * These three fields hold the values last passed to setEntries, so each call gets both the
     * previous and the new list, layout and handler.
     */
    private androidx.databinding.ObservableList<SpecialAbilityModel.AbilityCalculatorModel> observableCalculators;
    private int layoutId;
    private ViewClickHandler handler;

    public LevelledAbilityCalculatorBinding(DataBindingComponent bindingComponent, View root) {
        // The layout has seven bound views, which mapBindings returns in the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private LevelledAbilityCalculatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 is the calculator list and 1 is the model. The icon,
        // bindings[5], and the level input, bindings[1], are passed to the superclass and reached
        // here through the inherited icon and levelInput fields.
        super(bindingComponent, root, 2
                , (ImageView) bindings[5]
                , (EditText) bindings[1]
        );
        this.icon.setTag(null);
        this.calculatorContainer = (LinearLayout) bindings[0];
        this.calculatorContainer.setTag(null);
        this.connectorSpinner = (Spinner) bindings[2];
        this.connectorSpinner.setTag(null);
        this.addButton = (Button) bindings[3];
        this.addButton.setTag(null);
        this.valueEditText = (EditText) bindings[4];
        this.valueEditText.setTag(null);
        this.levelContainer = (LinearLayout) bindings[6];
        this.levelContainer.setTag(null);
        this.levelInput.setTag(null);
        setRootTag(root);
        // listeners
        levelTextWatcher = new showMagicEffectEditor.TextChangeListener(this, 4);
        valueTextWatcher = new showMagicEffectEditor.ItemSelectedListener(this, 2);
        addClickListener = new showMagicEffectEditor.ClickListener(this, 3);
        deleteClickListener = new showMagicEffectEditor.ClickListener(this, 5);
        levelTextWatcherPrimary = new showMagicEffectEditor.TextChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x8, which every mask in executeBindings includes, so the
            // next pass attaches the listeners and refreshes all views.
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
        // Variable id 4 is the handler and 8 the model. Other ids are reported with false.
        if (4 == variableId) {
            setHandler((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setModel((SpecialAbilityModel.LevelledAbilityCalculatorModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(ViewClickHandler Handler) {
        // Bit 0x4 only passes the 0xf masks, so a new handler refreshes the nested calculator rows
        // but none of the inputs, the spinner or the visibility.
        this.listener = Handler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setModel(SpecialAbilityModel.LevelledAbilityCalculatorModel Model) {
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
        // Local field 0 is the calculator list and 1 is the model. Any other id reports no change.
        switch (localFieldId) {
            case 0: {
                return onChangeCalculators((androidx.databinding.ObservableList<SpecialAbilityModel.AbilityCalculatorModel>) object, fieldId);
            }
            case 1: {
                return onChangeModel((SpecialAbilityModel.LevelledAbilityCalculatorModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeModel(SpecialAbilityModel.LevelledAbilityCalculatorModel Model, int fieldId) {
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

    private boolean onChangeCalculators(androidx.databinding.ObservableList<SpecialAbilityModel.AbilityCalculatorModel> calculators, int fieldId) {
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
            // Copies and clears the flags under the lock, so changes made during this pass set
            // fresh bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewClickHandler Handler = this.listener;
        androidx.databinding.ObservableList<SpecialAbilityModel.AbilityCalculatorModel> calculators = null;
        SpecialAbilityModel.LevelledAbilityCalculatorModel Model = this.model;
        boolean modelGetShouldCollapse = false;
        int modelSelectedTopLevelConnectorPosition = 0;
        String modelGetLevelText = null;
        String modelGetAssociatedValueStr = null;
        List<String> modelGetTopLevelConnectors = null;
        int viewViewVISIBLE = 0;
        boolean modelGetAssociatedValueIsNotNull = false;
        String modelGetAssociatedValueName = null;
        int viewViewGONEViewViewVISIBLE1 = 0;
        String modelGetAssociatedValue = null;

        // Re-registers local field 0 for the current model's calculator list whenever any bit is
        // pending. When there is no model, the list stays null.
        if ((dirtyFlags & 0xfL) != 0) {
            if (Model != null) {
                // read model.calculators
                calculators = Model.getObservableCalculators();
            }
            updateRegistration(0, calculators);
        }
        // Mask 0xa covers the model bit and the full-invalidation bit. Example: a model with a
        // null associated value and shouldCollapse false gives a hidden value input and a visible
        // container. A null model gives the same two results, with all strings and the connector
        // list left null and the position 0.
        if ((dirtyFlags & 0xaL) != 0) {

                if (Model != null) {
                    // read model.associatedValueName
                    modelGetAssociatedValueName = Model.getAssociatedValueNameStr();
                    // read model.selectedTopLevelConnectorPosition()
                    modelSelectedTopLevelConnectorPosition = Model.selectedTopLevelConnectorPosition();
                    // read model.levelText
                    modelGetLevelText = Model.getLevelText();
                    // read model.topLevelConnectors
                    modelGetTopLevelConnectors = Model.getTopLevelConnectors();
                    // read model.associatedValue
                    modelGetAssociatedValueStr = Model.getAssociatedValueStr();
                    // read model.associatedValue != null
                    modelGetAssociatedValue = Model.getAssociatedValue();
                    // Visibility follows getAssociatedValue, while the text shown comes from
                    // getAssociatedValueStr and the hint from getAssociatedValueNameStr.
                    modelGetAssociatedValueIsNotNull = (modelGetAssociatedValue) != (null);
                    // read model.shouldCollapse
                    modelGetShouldCollapse = Model.getShouldCollapse();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(modelGetAssociatedValueIsNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(modelGetShouldCollapse) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read model.associatedValue != null ? View.VISIBLE : View.GONE
                viewViewVISIBLE = ((modelGetAssociatedValueIsNotNull) ? (View.VISIBLE) : (View.GONE));
                // read model.shouldCollapse ? View.GONE : View.VISIBLE
                viewViewGONEViewViewVISIBLE1 = ((modelGetShouldCollapse) ? (View.GONE) : (View.VISIBLE));
        }
        // Listeners are attached only on a full invalidation. Each callback reads this.model when
        // it fires, so swapping the model needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {
            this.icon.setOnClickListener(deleteClickListener);
            charactersLazy.SpinnerBindingAdapter.setOnItemSelectedListener(this.connectorSpinner, valueTextWatcher, null, null);
            this.addButton.setOnClickListener(addClickListener);
            TextBindingAdapter.setTextWatcher(this.valueEditText, null
                    , levelTextWatcher, null, null);
            TextBindingAdapter.setTextWatcher(this.levelInput, null
                    , levelTextWatcherPrimary, null, null);
        }
        // The entries are replaced before the selected position is applied, so the position is
        // taken against the current connectors.
        if ((dirtyFlags & 0xaL) != 0) {
            this.calculatorContainer.setVisibility(viewViewGONEViewViewVISIBLE1);
            SpinnerEntriesAdapter.setEntries(this.connectorSpinner, modelGetTopLevelConnectors);
            SpinnerBindingAdapter.setSelectedItemPosition(this.connectorSpinner, modelSelectedTopLevelConnectorPosition);
            this.valueEditText.setHint(modelGetAssociatedValueName);
            TextBindingAdapter.setTextValue(this.valueEditText, modelGetAssociatedValueStr);
            this.valueEditText.setVisibility(viewViewVISIBLE);
            TextBindingAdapter.setTextValue(this.levelInput, modelGetLevelText);
        }
        // Passes the previous list, layout and handler ahead of the new ones. The fields are
        // updated only after the call, so the next call sees these as the previous values.
        if ((dirtyFlags & 0xfL) != 0) {
            BindingAdaptersKt.setEntries(this.levelContainer, observableCalculators, layoutId, handler, calculators
                    , R.layout.ability_calculator_row, Handler);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            observableCalculators = calculators;
            layoutId = R.layout.ability_calculator_row;
            handler = Handler;
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        SpecialAbilityModel.LevelledAbilityCalculatorModel model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // Source 1 is the level input and 4 is the value input. Other ids do nothing, and nothing
        // is forwarded when no model is set.
        switch (sourceId) {

            case 1: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.setNewLevel(callbackArg_0);
                }
                break;
            }
            case 4: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.setNewAssociatedValue(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public final void onItemSelected(int sourceId, AdapterView callbackArg_0, View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        SpecialAbilityModel.LevelledAbilityCalculatorModel model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // callbackArg_2 is the selected position in the spinner, which is passed directly to the
        // model.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.selectTopLevelConnector(callbackArg_2);
        }
    }

    @Override
    public final void dispatchClick(int sourceId, View callbackArg_0) {
        SpecialAbilityModel.LevelledAbilityCalculatorModel model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // Source 3 is the add button and 5 is the delete icon. Without a model neither does
        // anything.
        switch (sourceId) {

            case 3: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.addCalculator();
                }
                break;
            }
            case 5: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.delete();
                }
                break;
            }
        }
    }

}
