/*
 * Binds a ClassSkillModel to a row with one text view. setModel and setPresenter store their
 * value, set a dirty bit and request a rebind; executeBindings later consumes those bits and
 * writes the skill summary into the text view. Bit 0 marks the model, bit 1 the presenter and bit
 * 2 a full rebind. The model is also registered as observed field 0, so its change notifications
 * set bit 0 again through onFieldChange. Clicks on the text view come back through onClick, which
 * hands the current presenter to the model's edit method.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassSkillModel;
import callback.ClickListener;
import ui.contract.ViewClickHandler;

public class ClassSkillRowBindingImpl extends ClassSkillRowBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final View.OnClickListener clickListener;
    // bit 0: model, bit 1: presenter, bit 2: full rebind
    private long mDirtyFlags;

    public ClassSkillRowBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // mapBindings collects the 2 views of the layout into an array: index 0 is the root
        // container and index 1 the text view, as the private constructor reads them.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ClassSkillRowBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 1, (TextView) bindings[1]);
        // All bits start set so hasPendingBindings reports work before the first pass;
        // invalidateAll below then narrows the flags to the full-rebind bit 4.
        this.mDirtyFlags = -1L;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag((Object) null);
        this.textView.setTag((Object) null);
        this.setRootTag(view);
        // The listener is created once and reused; it is given source id 1, but onClick does not
        // look at the id.
        clickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    private boolean onModelChanged(final ClassSkillModel classSkillModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setter that runs during binding
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ClassSkillModel model = this.model;
        String skillSummary = null;
        // 0x5 combines the model bit and the full-rebind bit. Example: after setModel on an
        // already bound row the flags are 0x1, so the summary is rewritten but the click listener
        // is not reattached. On the first pass the flags are 0x4, so both happen. A null model
        // writes null text.
        final long modelFlags = dirtyFlags & 0x5L;
        if (modelFlags != 0L && model != null) {
            skillSummary = model.getSkillSummary();
        }
        // A presenter-only change (0x2) updates no view here, because onClick reads the presenter
        // at click time.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.textView.setOnClickListener(this.clickListener);
        }
        if (modelFlags != 0L) {
            TextViewBindingAdapter.setText(this.textView, skillSummary);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the model registered in setModel, is observed; any other id reports
        // no change.
        if (localFieldId != 0) {
            return false;
        }
        return this.onModelChanged((ClassSkillModel) object, fieldId);
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        boolean variableSet = true;
        if (4 == variableId) {
            this.setPresenter((ViewClickHandler) value);
        }
        else {
            if (8 != variableId) {
                variableSet = false;
                return variableSet;
            }
            this.setModel((ClassSkillModel) value);
        }
        return variableSet;
    }

    public void setPresenter(final ViewClickHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final View view) {
        final ViewClickHandler presenter = this.presenter;
        final ClassSkillModel model = this.model;
        if (model != null) {
            model.edit(presenter);
        }
    }

    public void setModel(final ClassSkillModel model) {
        // Registering before the field is assigned moves observation from the old model to the new
        // one.
        this.updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }
}
