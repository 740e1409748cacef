/*
 * Keeps the armor filter sheet's spinner, check box and button in step with the presenter and its
 * observed filter, and sends user actions back to the presenter. Setters and filter notifications
 * set dirty bits under the lock and request a rebind. executeBindings later takes and clears those
 * bits and refreshes only the views they cover. The filter is observed in local slot 0 and is
 * re-registered on each pass from the presenter's current filter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.armor.filter.ArmorFilter;
import app.armor.filter.ArmorPickerPresenter;
import callback.CheckedChangeListener;
import callback.ClickListener;
import callback.ItemSelectedListener;

import java.util.List;

/**
 * Binds the armor filter sheet (bottom_sheet_search_armor_filters) to the armor picker presenter:
 * the armor category spinner, the "custom only" check box and the clear button. Each change goes
 * to the presenter, which filters the list. Dirty bits: 0x1 filter, 0x2 presenter, 0x4 full
 * rebind.
 */
public class ProficiencyPickerBinding extends DialogBinding
        implements ClickListener.ClickHandler, CheckedChangeListener.CheckedChangeHandler,
        ItemSelectedListener.ItemSelectedHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Views come from mapBindings indexes 0 to 3, in the order the constructor casts them.
     */
    private final NestedScrollView mboundView0;
    private final Spinner categorySpinner;
    private final AppCompatCheckBox customCheckBox;
    private final Button clearButton;
    private final AdapterViewBindingAdapter.OnItemSelected categoryListener;
    private final CompoundButton.OnCheckedChangeListener customListener;
    private final View.OnClickListener clearListener;
    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to the
     * full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public ProficiencyPickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProficiencyPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which executeBindings fills with the presenter's
        // filter.
        super(bindingComponent, root, 1);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.categorySpinner = (Spinner) bindings[1];
        this.categorySpinner.setTag(null);
        this.customCheckBox = (AppCompatCheckBox) bindings[2];
        this.customCheckBox.setTag(null);
        this.clearButton = (Button) bindings[3];
        this.clearButton.setTag(null);
        setRootTag(root);
        // Each listener wraps a source id, which the handler methods ignore because each listener
        // type serves one view.
        this.categoryListener = new ItemSelectedListener(this, 1);
        this.customListener = new CheckedChangeListener(this, 2);
        this.clearListener = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 4, the presenter, is accepted. Any other id returns false and changes nothing.
        if (4 == variableId) {
            setClickListener((ArmorPickerPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(ArmorPickerPresenter model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object notification (field id 0) from the filter in slot 0 marks it dirty.
        // Property-specific ids return false and trigger no rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArmorPickerPresenter presenter = mModel;
        ArmorFilter filter = null;
        List<String> names = null;
        int selectedIndex = 0;
        boolean custom = false;
        if ((dirtyFlags & 0x7L) != 0) {
            // With no presenter, the filter and names stay null. The spinner gets null entries and
            // position 0, the box is unchecked, and slot 0 is registered to null.
            if (presenter != null) {
                filter = presenter.getFilter();
                names = presenter.getNames();
            }
            // The filter is observed, so a change from elsewhere shows here too.
            updateRegistration(0, filter);
            if (filter != null) {
                selectedIndex = filter.getSelectedIndex();
                custom = filter.isCustom();
            }
        }
        // Entries come from the presenter, not the filter, so only bits 0x2 and 0x4 reload them. A
        // filter change alone gives 0x1 & 0x6 = 0, which keeps the list and only moves the
        // selection and check state.
        if ((dirtyFlags & 0x6L) != 0) {
            AbsSpinnerBindingAdapter.setEntries(this.categorySpinner, names);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs after setEntries so the index applies to the new list.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.categorySpinner, selectedIndex);
            CompoundButtonBindingAdapter.setChecked(this.customCheckBox, custom);
        }
        // Handlers are attached only on a full rebind, after the values above, so the first
        // checked state is set before the box's listener exists.
        if ((dirtyFlags & 0x4L) != 0) {
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.categorySpinner, this.categoryListener, null, null);
            CompoundButtonBindingAdapter.setListeners(this.customCheckBox, this.customListener, null);
            this.clearButton.setOnClickListener(this.clearListener);
        }
    }

    @Override
    public final void onItemSelected(int sourceId, AdapterView parent, View view, int position, long id) {
        ArmorPickerPresenter presenter = mModel;
        // A position equal to the filter's index, such as the one executeBindings applied from
        // that filter, does not call setSortIndex again.
        if (presenter != null && presenter.getFilter().getSelectedIndex() != position) {
            presenter.setSortIndex(position);
        }
    }

    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton button, boolean checked) {
        ArmorPickerPresenter presenter = mModel;
        // resetFilter toggles the custom flag, so it runs only when the box differs from it.
        if (presenter != null && presenter.getFilter().isCustom() != checked) {
            presenter.resetFilter();
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Clearing goes only through the presenter. With none set, the click does nothing.
        ArmorPickerPresenter presenter = mModel;
        if (presenter != null) {
            presenter.clearFilter();
        }
    }
}
