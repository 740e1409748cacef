/*
 * Keeps a check box row in step with one SpellClassFilterModel and the SearchResultListener that
 * owns the filter. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings then clears the bits and redraws the label and the checked state, and on a full
 * rebind it also attaches the click listener. The checked state is read from the handler's
 * presenter filter, so replacing the handler alone repaints the box. Clicks go through the
 * ClickListener built in the constructor to onClick, which forwards the row to the handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellClassFilterModel;

import app.results.SearchResultListener;
import callback.ClickListener;

/**
 * Binds one class of the spell filter sheet (spell_class_filter_row): a check box with the class
 * name, checked while the spell filter holds the class. A tap hands the class to the search
 * screen, which toggles it in the filter. Dirty bits: 0x1 model, 0x2 handler, 0x4 full rebind.
 */
public class SpellClassFilterRowBinding extends SpellClassFilterViewBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final AppCompatCheckBox classCheckBox;
    private final View.OnClickListener classClickListener;
    /**
     * Starts with every bit set, so a pass is pending, until invalidateAll in the constructor
     * narrows it to 0x4 before the first pass.
     */
    private long mDirtyFlags = -1L;

    public SpellClassFilterRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SpellClassFilterRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.classCheckBox = (AppCompatCheckBox) bindings[1];
        this.classCheckBox.setTag(null);
        setRootTag(root);
        // onClick never checks source id 1, so every click on this listener takes the same path.
        this.classClickListener = new ClickListener(this, 1);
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
        boolean variableSet = true;
        if (4 == variableId) {
            setFilterHandler((SearchResultListener) variable);
        } else if (8 == variableId) {
            setSpellClassFilterModel((SpellClassFilterModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFilterHandler(SearchResultListener filterHandler) {
        // Bit 0x2 is inside executeBindings' 0x7 mask, so a new handler makes the row re-read
        // whether the class is in that handler's filter.
        this.filterHandler = filterHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setSpellClassFilterModel(SpellClassFilterModel model) {
        // Moves observation slot 0 to the new model, so the previous model stops marking this row
        // dirty.
        updateRegistration(0, model);
        this.spellClassFilterModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (field id 0) on slot 0 dirties the model. Changes reported
        // for single properties are ignored.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpellClassFilterModel model = spellClassFilterModel;
        SearchResultListener handler = filterHandler;
        String name = null;
        boolean selected = false;
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                name = model.getName();
                if (handler != null) {
                    // The box is checked only when both model and handler are set and the filter's
                    // jobs contain the model's id. Without a handler the name still shows, but the
                    // box is cleared.
                    selected = handler.getSpellPresenter().getFilter().getJobs().contains(model.getId());
                }
            }
            TextViewBindingAdapter.setText(this.classCheckBox, name);
            CompoundButtonBindingAdapter.setChecked(this.classCheckBox, selected);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object is final and never replaced, so it is attached only on a full
            // rebind.
            this.classCheckBox.setOnClickListener(this.classClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // With no handler the tap is dropped. A null model is still passed on to the handler.
        SearchResultListener handler = filterHandler;
        if (handler != null) {
            // The search screen takes filter rows through its onClick(View, Any).
            handler.onClick(view, (Object) spellClassFilterModel);
        }
    }
}
