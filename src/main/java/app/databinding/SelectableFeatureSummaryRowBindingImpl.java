/*
 * Binds a selectable-feature summary row. The model's name is shown in nameText, and a click on
 * that text calls showInfo on the model with the current presenter. The setters mark dirty bits
 * and request a rebind, and executeBindings clears the bits under the lock and updates only what
 * they name. Model notifications arrive through the slot-0 registration made in setFeature.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel;

import callback.ClickHandler;
import ui.contract.ViewClickHandler;

public class SelectableFeatureSummaryRowBindingImpl extends SelectableFeatureSummaryRowBinding implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit 1: model, bit 2: listener, bit 4: rebind everything
    private long mDirtyFlags = -1L;
    private final LinearLayout featureLayout;
    private final TextView nameText;
    private final View.OnClickListener clickListener;

    public SelectableFeatureSummaryRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The two slots are 0 for the root LinearLayout and 1 for the name TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 sets bit 1; any other field id returns false and leaves the name as it is.
     */
    private boolean onFeatureChanged(SelectableFeaturesModel feature, int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String name = null;
        // Read once into a local so the name comes from a single instance even if setFeature runs
        // during the bind.
        SelectableFeaturesModel feature = super.model;
        // Mask 5 is the model bit plus the full-rebind bit. After setFeature alone the flags are
        // 1, and 1 & 5 = 1, so only the name is rewritten and the click listener is left alone.
        long modelDirty = 5L & dirtyFlags;
        if (modelDirty != 0L && feature != null) {
            name = feature.getName();
        }

        if ((dirtyFlags & 4L) != 0L) {
            // The listener object never changes, so it is attached only on a full rebind.
            this.nameText.setOnClickListener(this.clickListener);
        }

        if (modelDirty != 0L) {
            // With a null model the name stays null, and null is passed as the text.
            TextViewBindingAdapter.setText(this.nameText, name);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 4, which passes both the 5 test and the 4 test.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        // Only slot 0, the feature, is observed; other slots report no change.
        if (localFieldId != 0) {
            changed = false;
        } else {
            changed = this.onFeatureChanged((SelectableFeaturesModel) object, fieldId);
        }

        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (4 == variableId) {
            this.setListener((ViewClickHandler) variable);
        } else if (8 == variableId) {
            this.setFeature((SelectableFeaturesModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Bit 2 is outside both masks in executeBindings, so no view changes; handleClick reads the
     * presenter at click time.
     */
    public void setListener(ViewClickHandler listener) {
        super.presenter = listener;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        ViewClickHandler clickHandler = super.presenter;
        SelectableFeaturesModel feature = super.model;
        boolean hasFeature;
        if (feature != null) {
            hasFeature = true;
        } else {
            hasFeature = false;
        }

        if (hasFeature) {
            feature.showInfo(clickHandler);
        }

    }

    public void setFeature(SelectableFeaturesModel feature) {
        // Moves the slot-0 observer to the new feature so its notifications reach onFieldChange.
        this.updateRegistration(0, feature);
        super.model = feature;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    private SelectableFeatureSummaryRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // This -1 is overwritten with 4 by the invalidateAll call at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.featureLayout = (LinearLayout) bindings[0];
        this.featureLayout.setTag((Object) null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag((Object) null);
        this.setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }
}
