/*
 * Shows a SelectableFeaturesModel's name in one title TextView and turns a click on that title
 * into the model's edit call with the current edit listener. Bits 0x1 (model), 0x2 (listener) and
 * 0x4 (full refresh) record changes. executeBindings sets the text under mask 5 and attaches the
 * click listener under mask 4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;
import ui.contract.ViewClickHandler;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel;

public class SelectableFeatureBinding extends SelectableFeatureRowBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final View.OnClickListener mCallback8;

    private long dirtyFlags = -1;
    public SelectableFeatureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views: the root LinearLayout at index 0 and the title TextView at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private SelectableFeatureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, index 0, for the features model.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // The only click source. Its id 1 is never checked, because onViewClick ignores sourceId.
        mCallback8 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (4 == variableId) {
            setEditListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setFeaturesModel((SelectableFeaturesModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is outside both masks 4 and 5, so changing the listener updates no view. onViewClick
     * reads the field when a click happens.
     */
    public void setEditListener(@Nullable ViewClickHandler EditListener) {
        this.mEditListener = EditListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setFeaturesModel(@Nullable SelectableFeaturesModel FeaturesModel) {
        // Moves observation to the new model, so its notifications arrive as local field 0.
        updateRegistration(0, FeaturesModel);
        this.mFeaturesModel = FeaturesModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFeaturesModel((SelectableFeaturesModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeaturesModel(SelectableFeaturesModel FeaturesModel, int fieldId) {
        // Only fieldId 0 re-marks the model dirty. Other property ids return false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectableFeaturesModel FeaturesModel = this.mFeaturesModel;
        String featuresModelName = null;

        // Mask 5 combines the model bit and the full-refresh bit. With a null model the name stays
        // null, and the title text is cleared.
        if ((dirtyFlags & 5) != 0) {
                if (FeaturesModel != null) {
                    featuresModelName = FeaturesModel.getName();
                }
        }
        // Attached only on a full refresh, because the listener reads the current fields at click
        // time.
        if ((dirtyFlags & 4) != 0) {
            this.titleView.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.titleView, featuresModelName);
        }
    }

    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        ViewClickHandler mEditListener = this.mEditListener;
        SelectableFeaturesModel mFeaturesModel = this.mFeaturesModel;
        boolean mFeaturesModelJavaLangObjectNull = (mFeaturesModel) != (null);
        if (mFeaturesModelJavaLangObjectNull) {
            mFeaturesModel.edit(mEditListener);
        }
    }
}
