/*
 * Binds an editable weapon damage-dice row. It has an amount EditText, two Spinners for die type
 * and damage type, a TextView and a delete icon, all inside a container whose visibility follows
 * the model's collapse state. Model values reach the views in executeBindings, including colors,
 * tints and spinner entries. User input comes back through four callbacks, each built with its own
 * source id, which the handler methods turn into calls to the model's setter, selection methods or
 * delete. The model is observed in slot 0, so its notifications mark bit 0x1 and request the same
 * refresh; bit 0x4 marks a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ColorConverters;
import adapters.SpinnerBindingAdapter;
import adapters.SpinnerEntriesAdapter;
import adapters.TextBindingAdapter;

import binding.BindingAdaptersKt;

import callback.ClickListener;
import callback.ItemSelectedListener;
import callback.TextChangeListener;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponDamageDiceModel;

import ui.contract.ViewClickHandler;

public class WeaponDamageRowBindingImpl extends WeaponDamageDiceBinding implements ItemSelectedListener.ItemSelectedHandler, TextChangeListener.TextChangeCallback, ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * mboundView1 only receives the text color, 2 is the amount field, 3 the die-type spinner and
     * 4 the damage-type spinner, as their bindings in executeBindings show.
     */
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final EditText mboundView2;
    private final Spinner mboundView3;
    private final Spinner mboundView4;
    private final SpinnerBindingAdapter.OnItemSelected mCallback11;
    private final TextBindingAdapter.OnTextChanged mCallback9;
    private final SpinnerBindingAdapter.OnItemSelected mCallback10;
    private final View.OnClickListener mCallback12;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public WeaponDamageRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six views, indexes 0 to 5, are mapped; index 5 is the icon passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WeaponDamageRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, holds the model.
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]);
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Spinner) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Spinner) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new ItemSelectedListener(this, 3);
        mCallback9 = new TextChangeListener(this, 1);
        mCallback10 = new ItemSelectedListener(this, 2);
        mCallback12 = new ClickListener(this, 4);
        // mark all bindings dirty
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, since 0x4 alone makes executeBindings wire every
                // listener and write every model value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onWeaponModelChanged((WeaponDamageDiceModel) object, fieldId);
            }
            return false;
        }
        private boolean onWeaponModelChanged(WeaponDamageDiceModel WeaponModel, int fieldId) {
            // Only field id 0 marks the model dirty; other ids return false and cause no rebind.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unrecognized ids return false, so the caller knows the variable belongs elsewhere.
        if (4 == variableId) {
            setPresenter((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((WeaponDamageDiceModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(ViewClickHandler Presenter) {
        // Stores the presenter without marking a dirty bit or requesting a rebind; none of the
        // bindings or callbacks here read it.
        this.presenter = Presenter;
    }
    public void setModel(WeaponDamageDiceModel Model) {
        // Registering in slot 0 before storing routes the model's notifications to
        // onWeaponModelChanged.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and zeroes the flags under the lock, so an update made during the refresh
            // schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelDamageDiceAmount = null;
        int modelTextColor = 0;
        int modelSelectedDieTypePosition = 0;
        int modelAccentColor = 0;
        WeaponDamageDiceModel model = this.model;
        int modelSelectedDamageTypePosition = 0;
        java.util.List<java.lang.String> modelDieTypes = null;
        java.util.List<java.lang.String> modelDamageTypes = null;
        int modelTextColorHint = 0;
        int modelVISIBLE = 0;
        boolean modelShouldCollapse = false;

        // Mask 0x5 covers the model bit and the full-rebind bit. With a null model every value
        // keeps its default: colors 0, positions 0, lists null and amount null. Since
        // modelShouldCollapse stays false, the row stays visible.
        if ((dirtyFlags & 0x5L) != 0) {
            if(model != null) {
                // read model.damageDiceAmount()
                modelDamageDiceAmount = model.damageDiceAmount();
                // read model.getDieTypes()
                modelDieTypes = model.getDieTypes();
                // read model.getTextColor()
                modelTextColor = model.getTextColor();
                // read model.selectedDieTypePosition()
                modelSelectedDieTypePosition = model.selectedDieTypePosition();
                // read model.getAccentColor()
                modelAccentColor = model.getAccentColor();
                // read model.selectedDamageTypePosition()
                modelSelectedDamageTypePosition = model.selectedDamageTypePosition();
                // read model.getDamageTypes()
                modelDamageTypes = model.getDamageTypes();
                // read model.getShouldCollapse()
                modelShouldCollapse = model.getShouldCollapse();
                // read model.getTextColorHint()
                modelTextColorHint = model.getTextColorHint();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelShouldCollapse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read model.getShouldCollapse() ? View.GONE : View.VISIBLE
                modelVISIBLE = ((modelShouldCollapse) ? (View.GONE) : (View.VISIBLE));
        }
        // Listeners are wired only on a full rebind, which happens at construction, because the
        // callback objects are final and never replaced.
        if ((dirtyFlags & 0x4L) != 0) {

            this.icon.setOnClickListener(mCallback12);
            TextBindingAdapter.setTextWatcher(this.mboundView2, null, mCallback9, null, null);
            SpinnerBindingAdapter.setListeners(this.mboundView3, mCallback10, null, null);
            SpinnerBindingAdapter.setListeners(this.mboundView4, mCallback11, null, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setVisibility(modelVISIBLE);
            this.mboundView1.setTextColor(modelTextColor);
            TextBindingAdapter.setTextValue(this.mboundView2, modelDamageDiceAmount);
            this.mboundView2.setTextColor(modelTextColor);
            this.mboundView2.setHintTextColor(modelTextColorHint);
            BindingAdaptersKt.setSpinnerTextColor(this.mboundView3, modelTextColor);
            // Entries are set before the selected position, so the position is applied to the
            // newly supplied list; the same order is kept for the damage-type spinner.
            SpinnerEntriesAdapter.setEntries(this.mboundView3, modelDieTypes);
            SpinnerBindingAdapter.setSelectedPosition(this.mboundView3, modelSelectedDieTypePosition);
            BindingAdaptersKt.setSpinnerTextColor(this.mboundView4, modelTextColor);
            SpinnerEntriesAdapter.setEntries(this.mboundView4, modelDamageTypes);
            SpinnerBindingAdapter.setSelectedPosition(this.mboundView4, modelSelectedDamageTypePosition);
            // setBackgroundTintList exists only from API level 21, so older devices keep their
            // default tints.
            if (getBuildSdkInt() >= 21) {

                // The amount field is tinted with the hint color, while both spinners use the
                // accent color.
                this.mboundView2.setBackgroundTintList(ColorConverters.tintStateList(modelTextColorHint));
                this.mboundView3.setBackgroundTintList(ColorConverters.tintStateList(modelAccentColor));
                this.mboundView4.setBackgroundTintList(ColorConverters.tintStateList(modelAccentColor));
            }
        }
    }
    // callback impls
        @Override
        public final void onTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {

            // localize variables for thread safety
            // model
            WeaponDamageDiceModel model = this.model;
            // model != null
            boolean modelJavaLangObjectNull = false;

            // model != null
            modelJavaLangObjectNull = (model) != (null);
            // Typing before a model is set is ignored; otherwise the changed text is passed
            // straight to the model.
            if (modelJavaLangObjectNull) {

                model.setDamageDiceAmount(callbackArg_0);
            }
        }
        @Override
        public final void onItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {

            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            WeaponDamageDiceModel model = this.model;


            // The source id picks which spinner fired, and callbackArg_2 is the selected position,
            // so choosing the third die type passes 2 to selectDieType. Any other id, or a null
            // model, is ignored.
            switch(sourceId) {
                case 2: {
                    // model != null
                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {
                        model.selectDieType(callbackArg_2);
                    }
                    break;
                }
                case 3: {
                    // model != null
                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {
                        model.selectDamageType(callbackArg_2);
                    }
                    break;
                }
            }
        }
        @Override
        public final void handleClick(int sourceId , android.view.View callbackArg_0) {

            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            WeaponDamageDiceModel model = this.model;


            // model != null
            modelJavaLangObjectNull = (model) != (null);
            // A click on the delete icon with no model does nothing; otherwise the model's delete
            // is called with no presenter involved.
            if (modelJavaLangObjectNull) {

                model.delete();
            }
    }
}
