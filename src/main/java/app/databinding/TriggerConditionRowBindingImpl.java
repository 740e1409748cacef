/*
 * Keeps one row of a trigger-condition editor in step with a TriggerConditionModel. The row has
 * connector, stat and comparator spinners, a value field, a tinted icon, a label with the special
 * ability name and two clickable views. Setting the model or the listener sets a dirty bit and
 * requests a rebind. executeBindings then copies every display value from the model in one pass,
 * and on a full rebind only it attaches the fixed callbacks made in the constructor. User input
 * comes back through three callbacks keyed by source id: spinner picks call the model's select
 * methods, typing calls setConditionValue, and clicks call delete or selectSpecialAbility. Each
 * callback reads the current model when the event arrives and does nothing while it is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdaptersKt;
import callback.ClickListener;
import callback.ItemSelectedListener;
import callback.TextChangeListener;
import ui.contract.ViewClickHandler;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.TriggerConditionModel;

import java.util.List;

/**
 * Binds a TriggerConditionModel to a row of three spinners, a value field, a button and a
 * special-ability label. Selections, typing and clicks are sent back to the model.
 */
public class TriggerConditionRowBindingImpl extends TriggerConditionBinding implements ClickListener.ClickHandler, ItemSelectedListener.ItemSelectedHandler, TextChangeListener.TextChangeCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final Spinner connectorSpinner;
    @NonNull
    private final Spinner statSpinner;
    @NonNull
    private final Spinner comparatorSpinner;
    /**
     * Its text flows both ways: executeBindings writes the model's value string into it, and
     * onTextChanged sends each edit back to the model.
     */
    @NonNull
    private final EditText valueInput;
    @NonNull
    private final LinearLayout deleteButton;
    /**
     * This icon is only tinted from the accent color. No listener is attached to it.
     */
    @NonNull
    private final ImageView specialAbilityIcon;
    /**
     * The callback fields are created once in the constructor and never replaced, which lets
     * executeBindings attach them only on a full rebind.
     */
    @NonNull
    private final View.OnClickListener mCallback6;
    @NonNull
    private final View.OnClickListener mCallback7;
    @NonNull
    private final AdapterViewBindingAdapter.OnItemSelected connectorSpinnerandroidSelectedItemPositionAttr;
    @NonNull
    private final AdapterViewBindingAdapter.OnItemSelected comparatorSpinnerandroidSelectedItemPositionAttr;
    @NonNull
    private final AdapterViewBindingAdapter.OnItemSelected statSpinnerandroidSelectedItemPositionAttr;
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged valueInputandroidTextAttrChanged;

    /**
     * Starts as -1, so hasPendingBindings reports true until the constructor's invalidateAll sets
     * 0x4. Bits 0x8 to 0x100 are set only on the local copy inside executeBindings, never on this
     * field.
     */
    private long dirtyFlags = -1;
    public TriggerConditionRowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine view slots, indexes 0 to 8, matching the bindings array that the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private TriggerConditionRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, holding the condition model. bindings[5] and bindings[8] become the
        // base class's iconView and descriptionView.
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (TextView) bindings[8]
            );
        // iconView and descriptionView are assigned by the superclass, so their tags are cleared
        // through the inherited fields.
        this.iconView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.connectorSpinner = (Spinner) bindings[1];
        this.connectorSpinner.setTag(null);
        this.statSpinner = (Spinner) bindings[2];
        this.statSpinner.setTag(null);
        this.comparatorSpinner = (Spinner) bindings[3];
        this.comparatorSpinner.setTag(null);
        this.valueInput = (EditText) bindings[4];
        this.valueInput.setTag(null);
        this.deleteButton = (LinearLayout) bindings[6];
        this.deleteButton.setTag(null);
        this.specialAbilityIcon = (ImageView) bindings[7];
        this.specialAbilityIcon.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        // Source ids: 1 connector, 2 stat, 3 comparator, 4 value text, 5 iconView click, 6
        // deleteButton click. In onViewClick, id 5 calls delete and id 6 calls
        // selectSpecialAbility.
        mCallback6 = new ClickListener(this, 5);
        mCallback7 = new ClickListener(this, 6);
        connectorSpinnerandroidSelectedItemPositionAttr = new ItemSelectedListener(this, 1);
        comparatorSpinnerandroidSelectedItemPositionAttr = new ItemSelectedListener(this, 3);
        statSpinnerandroidSelectedItemPositionAttr = new ItemSelectedListener(this, 2);
        valueInputandroidTextAttrChanged = new TextChangeListener(this, 4);
        // Called last, after every callback field exists, so the first pass attaches non-null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings: 0x1 is a model change, 0x2 is a listener change, and 0x4 is a full
                // rebind.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids 4 and 8 go to the two setters. Any other id stores nothing and returns
        // false.
        if (4 == variableId) {
            setSpecialAbilityListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setConditionModel((TriggerConditionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSpecialAbilityListener(@Nullable ViewClickHandler SpecialAbilityListener) {
        // The listener is read only when the deleteButton is clicked, so setting it triggers no
        // repaint.
        this.mSpecialAbilityListener = SpecialAbilityListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setConditionModel(@Nullable TriggerConditionModel ConditionModel) {
        // Moves observation slot 0 to the new model before storing it, so the previous model no
        // longer dirties this row.
        updateRegistration(0, ConditionModel);
        this.mConditionModel = ConditionModel;
        synchronized(this) {
            // Bit 0x1 falls inside both 0x5 masks, so a new model repaints every value but does
            // not reattach the listeners.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConditionModel((TriggerConditionModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConditionModel(TriggerConditionModel ConditionModel, int fieldId) {
        // Only field id 0 sets bit 0x1. A change reported for any other field id leaves the row
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copied and cleared under the lock, so a change that arrives during the pass sets fresh
        // bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one model even if setConditionModel runs
        // meanwhile.
        TriggerConditionModel conditionModel = this.mConditionModel;
        List<String> conditionModelConnectors = null;
        int conditionModelTextColor = 0;
        int conditionModelShouldShowConnectorViewVISIBLEViewGONE = 0;
        String conditionModelSpecialAbilityName = null;
        int conditionModelShouldShowSpecialAbilityViewVISIBLEViewGONE = 0;
        int conditionModelSelectedStatPosition = 0;
        List<String> conditionModelStats = null;
        String conditionModelValueString = null;
        int conditionModelSelectedComparatorPosition = 0;
        List<String> conditionModelComparators = null;
        int conditionModelTextColorHint = 0;
        int conditionModelSelectedConnectorTypePosition = 0;
        int conditionModelAccentColor = 0;
        int conditionModelShouldCollapseViewGONEViewVISIBLE = 0;

        // Mask 5 is a model change or a full rebind. With a null model every list and string stays
        // null, every position stays 0, and every flag stays false.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean conditionModelShouldShowConnector = false;
            boolean conditionModelShouldShowSpecialAbility = false;
            boolean conditionModelShouldCollapse = false;

                if (conditionModel != null) {
                    conditionModelConnectors = conditionModel.getConnectors();
                    conditionModelShouldShowConnector = conditionModel.getShouldShowConnector();
                    conditionModelTextColor = conditionModel.getTextColor();
                    conditionModelAccentColor = conditionModel.getAccentColor();
                    conditionModelSpecialAbilityName = conditionModel.getSpecialAbilityName();
                    conditionModelShouldShowSpecialAbility = conditionModel.shouldShowSpecialAbility();
                    // Selections come from the model's selected position methods, not from the
                    // spinners, so the model decides which item each spinner shows.
                    conditionModelSelectedStatPosition = conditionModel.selectedStatPosition();
                    conditionModelSelectedConnectorTypePosition = conditionModel.selectedConnectorTypePosition();
                    conditionModelStats = conditionModel.getStats();
                    conditionModelValueString = conditionModel.getValueString();
                    conditionModelShouldCollapse = conditionModel.getShouldCollapse();
                    conditionModelSelectedComparatorPosition = conditionModel.selectedComparatorPosition();
                    conditionModelComparators = conditionModel.getComparators();
                    conditionModelTextColorHint = conditionModel.getTextColorHint();
                }
            // These branch bits only record which visibility value was picked. They are not read
            // again.
            if(conditionModelShouldShowConnector) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            if(conditionModelShouldShowSpecialAbility) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            if(conditionModelShouldCollapse) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }

            // For a null model this gives connector GONE and deleteButton GONE. The container
            // stays VISIBLE, because collapse is inverted: shouldCollapse true means GONE.
            conditionModelShouldShowConnectorViewVISIBLEViewGONE = ((conditionModelShouldShowConnector) ? (View.VISIBLE) : (View.GONE));
            // Example: shouldShowConnector false, shouldShowSpecialAbility true and shouldCollapse
            // false give a GONE connector, a VISIBLE deleteButton and a VISIBLE container, and set
            // local bits 0x20, 0x100 and 0x8.
            conditionModelShouldShowSpecialAbilityViewVISIBLEViewGONE = ((conditionModelShouldShowSpecialAbility) ? (View.VISIBLE) : (View.GONE));
            conditionModelShouldCollapseViewGONEViewVISIBLE = ((conditionModelShouldCollapse) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.iconView.setOnClickListener(mCallback6);
            // The spinner and text callbacks never change, so they are attached once. There is no
            // nothing-selected handler and no inverse listener.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.connectorSpinner, connectorSpinnerandroidSelectedItemPositionAttr, (AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.statSpinner, statSpinnerandroidSelectedItemPositionAttr, (AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.comparatorSpinner, comparatorSpinnerandroidSelectedItemPositionAttr, (AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
            TextViewBindingAdapter.setTextWatcher(this.valueInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)valueInputandroidTextAttrChanged, (TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            this.deleteButton.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Collapsing hides the whole row, including the spinners and the icon, while their
            // values are still written below.
            this.containerLayout.setVisibility(conditionModelShouldCollapseViewGONEViewVISIBLE);
            // All three spinners, the value field and the label share the model's single text
            // color.
            BindingAdaptersKt.setSpinnerTextColor(this.connectorSpinner, conditionModelTextColor);
            // Entries are set before the position so the selection indexes the new list. A
            // position set here can come back through onSpinnerItemSelected, the same as a user
            // pick.
            AbsSpinnerBindingAdapter.setEntries(this.connectorSpinner, conditionModelConnectors);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.connectorSpinner, conditionModelSelectedConnectorTypePosition);
            // Only the connector spinner can be hidden on its own. The stat and comparator
            // spinners follow the container's visibility.
            this.connectorSpinner.setVisibility(conditionModelShouldShowConnectorViewVISIBLEViewGONE);
            BindingAdaptersKt.setSpinnerTextColor(this.statSpinner, conditionModelTextColor);
            AbsSpinnerBindingAdapter.setEntries(this.statSpinner, conditionModelStats);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.statSpinner, conditionModelSelectedStatPosition);
            BindingAdaptersKt.setSpinnerTextColor(this.comparatorSpinner, conditionModelTextColor);
            AbsSpinnerBindingAdapter.setEntries(this.comparatorSpinner, conditionModelComparators);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.comparatorSpinner, conditionModelSelectedComparatorPosition);
            this.valueInput.setTextColor(conditionModelTextColor);
            // The hint color is also used as the value field's background tint below, while the
            // spinners are tinted with the accent color.
            this.valueInput.setHintTextColor(conditionModelTextColorHint);
            // setText writes only when the content differs. After the model echoes a keystroke
            // back, the field is therefore not rewritten and the cursor does not jump.
            TextViewBindingAdapter.setText(this.valueInput, conditionModelValueString);
            // deleteButton is the view whose click selects a special ability, so it is shown only
            // while shouldShowSpecialAbility is true.
            this.deleteButton.setVisibility(conditionModelShouldShowSpecialAbilityViewVISIBLEViewGONE);
            // The icon's color filter uses the accent color, the same color that tints the
            // spinners.
            BindingAdaptersKt.setImageColorFilter(this.specialAbilityIcon, conditionModelAccentColor);
            // With a null model the label gets null text, which clears it.
            TextViewBindingAdapter.setText(this.descriptionView, conditionModelSpecialAbilityName);
            this.descriptionView.setTextColor(conditionModelTextColor);
            // setBackgroundTintList needs API 21. Below that, the spinners and the value field
            // keep their default tint.
            if(ViewDataBinding.getBuildSdkInt() >= 21) {
                this.connectorSpinner.setBackgroundTintList(Converters.convertColorToColorStateList(conditionModelAccentColor));
                this.statSpinner.setBackgroundTintList(Converters.convertColorToColorStateList(conditionModelAccentColor));
                this.comparatorSpinner.setBackgroundTintList(Converters.convertColorToColorStateList(conditionModelAccentColor));
                this.valueInput.setBackgroundTintList(Converters.convertColorToColorStateList(conditionModelTextColorHint));
            }
        }
    }

    /**
     * callbackArg_2 is the picked position and is passed unchanged to the select method chosen by
     * source id. Picks made while no model is set are dropped, and the view, the row id and the
     * other arguments are unused.
     */
    @Override
    public final void onSpinnerItemSelected(int sourceId , AdapterView callbackArg_0, View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        TriggerConditionModel mConditionModel = this.mConditionModel;
        boolean mConditionModelJavaLangObjectNull = (mConditionModel) != (null);
        if (mConditionModelJavaLangObjectNull) {
            switch(sourceId) {
                case 3: {
                    mConditionModel.selectComparator(callbackArg_2);
                    break;
                }
                case 1: {
                    mConditionModel.selectConnectorType(callbackArg_2);
                    break;
                }
                case 2: {
                    mConditionModel.selectStat(callbackArg_2);
                    break;
                }
            }
        }
    }
    @Override
    public final void onTextChanged(int sourceId , CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        TriggerConditionModel mConditionModel = this.mConditionModel;
        boolean mConditionModelJavaLangObjectNull = (mConditionModel) != (null);
        if (mConditionModelJavaLangObjectNull) {
            mConditionModel.setConditionValue(callbackArg_0);
        }
    }
    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        // Each case reads the fields when the click arrives, so a model or listener set after
        // binding is the one used.
        switch(sourceId) {
            case 5: {
                TriggerConditionModel mConditionModel = this.mConditionModel;
                boolean mConditionModelJavaLangObjectNull = (mConditionModel) != (null);
                if (mConditionModelJavaLangObjectNull) {
                    mConditionModel.delete();
                }
                break;
            }
            case 6: {
                // The listener may be null and is handed on unchanged. Only a null model stops the
                // call.
                ViewClickHandler mSpecialAbilityListener = this.mSpecialAbilityListener;
                TriggerConditionModel mConditionModel = this.mConditionModel;
                boolean mConditionModelJavaLangObjectNull = (mConditionModel) != (null);
                if (mConditionModelJavaLangObjectNull) {
                    mConditionModel.selectSpecialAbility(mSpecialAbilityListener);
                }
                break;
            }
        }
    }

}
