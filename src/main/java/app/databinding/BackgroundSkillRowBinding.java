/*
 * Binds one editable skill row to a BackgroundSkillModel. The row collapses to GONE when the model
 * asks, a checkbox mirrors and toggles its selection, an autocomplete field shows and edits its
 * description, and an icon deletes it. Setters and model change notifications set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots those bits and updates only
 * the views that depend on them. The three listener objects carry source ids back into the
 * callback methods, which forward user actions to the model and do nothing while no model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundSkillModel;

import binding.BindingAdaptersKt;
import callback.CheckedChangeListener;
import callback.ClickListener;
import callback.TextChangeListener;
import ui.contract.ViewClickHandler;

public class BackgroundSkillRowBinding extends AbstractBackgroundSkillBinding implements CheckedChangeListener.CheckedChangeHandler, ClickListener.ClickHandler, TextChangeListener.TextChangeCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rowLayout;
    @NonNull
    private final AppCompatCheckBox checkBox;
    /**
     * The listener objects are built once in the constructor and attached only during a full
     * rebind. Each one forwards to the matching callback method below.
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener checkedListener;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged descriptionWatcher;
    // bit 0: model, bit 1: listener, bit 2: full rebind
    private long mDirtyFlags = -1;

    /**
     * Collects the row's four views from root into an array indexed 0 to 3. Index 0 is the row
     * layout, 1 the checkbox, 2 the autocomplete field and 3 the icon; the private constructor
     * unpacks them by position.
     */
    public BackgroundSkillRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BackgroundSkillRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One observable local field is declared: slot 0, which setModel uses for the model.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (AppCompatAutoCompleteTextView) bindings[2]
            );
        this.icon.setTag(null);
        this.rowLayout = (LinearLayout) bindings[0];
        this.rowLayout.setTag(null);
        this.checkBox = (AppCompatCheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.nameEdit.setTag(null);
        setRootTag(root);
        // Source ids 1, 2 and 3 come back as sourceId. Each callback here has a single source, so
        // the id is not checked. The listeners must exist before invalidateAll, because its
        // full-rebind bit is what attaches them.
        this.checkedListener = new CheckedChangeListener(this, 1);
        this.clickListener = new ClickListener(this, 3);
        this.descriptionWatcher = new TextChangeListener(this, 2);
        invalidateAll();
    }

    /**
     * Reports pending work while any dirty bit is set. This includes the initial all-ones value
     * before the first bind.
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
     * Replaces the flags with just the full-rebind bit. Every view group's mask (0x7, 0x5, 0x4)
     * includes that bit, so the next pass refreshes and rewires everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((BackgroundSkillModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 on the registered model marks bit 0 dirty and returns true. Changes to any
     * other property id are ignored and cause no rebind.
     */
    private boolean onModelChanged(BackgroundSkillModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Variable id 4 routes to setListener and 8 to setModel. Any other id returns false, so the
     * caller knows the value was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((BackgroundSkillModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listener is not observed, so it is only stored. Bit 1 makes the next pass refetch the
     * autocomplete adapter, which is built from it.
     */
    public void setListener(@Nullable ViewClickHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setModel(@Nullable BackgroundSkillModel Model) {
        // Registers the model in local slot 0 so that its later change notifications reach
        // onFieldChange.
        updateRegistration(0, Model);
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during binding then
        // sets fresh bits and schedules another pass instead of having its bits wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDescription = null;
        ArrayAdapter modelAutocompleteAdapter = null;
        boolean modelShouldSelect = false;
        ViewClickHandler listener = this.listener;
        int rowLayoutAndroidVisibility = 0;
        BackgroundSkillModel viewModel = this.viewModel;

        // With a null model every value keeps its default: null adapter and text, an unchecked box
        // and a VISIBLE row.
        if ((dirtyFlags & 0x7L) != 0) {

                // The adapter depends on both the model and the listener. It is refreshed when
                // either bit or the full-rebind bit is set.
                if (viewModel != null) {
                    // read model.getAutocompleteAdapter(listener)
                    modelAutocompleteAdapter = viewModel.getAutocompleteAdapter(listener);
                }

            // Description, collapse and selection come from the model alone. A listener-only
            // change (flags 0x2) skips this block and leaves those views untouched.
            if((dirtyFlags & 0x5L) != 0) {
                // read model.getDescription()
                java.lang.String modelDescriptionViewModelGetDataDescription = null;
                // read model.getShouldCollapse()
                boolean modelShouldCollapse = false;
                // read model.getShouldSelect()
                boolean modelShouldSelect1 = false;
                if (viewModel != null) {
                    // read model.description
                    modelDescriptionViewModelGetDataDescription = viewModel.getDescription();
                    // read model.shouldCollapse
                    modelShouldCollapse = viewModel.getShouldCollapse();
                    // read model.shouldSelect
                    modelShouldSelect1 = viewModel.getShouldSelect();
                }
                if(modelShouldCollapse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

                    // read model.shouldCollapse ? View.GONE : View.VISIBLE
                    rowLayoutAndroidVisibility = (modelShouldCollapse) ? (View.GONE) : (View.VISIBLE);

                // read model.description
                modelDescription = modelDescriptionViewModelGetDataDescription;
                // read model.shouldSelect
                modelShouldSelect = modelShouldSelect1;
            }
        }
        // Listeners are attached only on a full rebind. Later model and listener updates reuse
        // them, because the callbacks read the current fields when an event fires.
        if ((dirtyFlags & 0x4L) != 0) {

            this.icon.setOnClickListener(this.clickListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBox, checkedListener, null);
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, descriptionWatcher, null, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.rowLayout.setVisibility(rowLayoutAndroidVisibility);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, modelShouldSelect);
            TextViewBindingAdapter.setText(this.nameEdit, modelDescription);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdaptersKt.setAdapter(this.nameEdit, modelAutocompleteAdapter);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BackgroundSkillModel viewModel = this.viewModel;

        // The model is read at event time, so a toggle after setModel(null) is dropped. Otherwise
        // the new checked state goes to toggleShouldSelect.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.toggleShouldSelect(callbackArg_1);
        }
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BackgroundSkillModel viewModel = this.viewModel;

        // An icon click calls delete on the current model. With no model the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.delete();
        }
    }
    @Override
    public final void onTextChanged(int sourceId, java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BackgroundSkillModel viewModel = this.viewModel;

        // Each change in nameEdit passes the field's full current text to setNewDescription. With
        // no model the change is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.setNewDescription(callbackArg_0);
        }
    }
}
