/*
 * Binds a feat summary section, filling a title TextView and a row container from a
 * DisplayFeatureModel and a SummaryRowListener. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits are set. The model is watched in observable slot 1
 * and its feature list in slot 0. The list, row layout and handler last passed to setEntries are
 * kept so the next call can compare old values against new ones.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdaptersKt;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.DisplayFeatureModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel;

import ui.contract.SummaryRowListener;

public class FeatSummaryBinding extends DisplayFeatureBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout featContainer;

    private final TextView titleText;

    private final LinearLayout featListContainer;
    private ObservableList<FeatModel> features;
    private int featRowLayoutId;
    private SummaryRowListener featHandler;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x8. The
     * bits are 0x1 for list contents, 0x2 for the model, 0x4 for the handler and 0x8 for a full
     * invalidate.
     */
    private long mDirtyFlags = -1L;

    public FeatSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three views, which the private constructor reads from indices 0 to
        // 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FeatSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching localFieldId 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
        );
        this.featContainer = (android.widget.LinearLayout) bindings[0];
        this.featContainer.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.featListContainer = (android.widget.LinearLayout) bindings[2];
        this.featListContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside every mask used in executeBindings (0xa, 0xb, 0xf), so the next
            // pass refreshes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 4 and 8 are accepted; any other id returns false, meaning this layout does not
        // use that variable.
        if (4 == variableId) {
            setHandler((SummaryRowListener) variable);
        }
        else if (8 == variableId) {
            setFeatureModel((DisplayFeatureModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(SummaryRowListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x4 appears only in mask 0xf, so a new handler reruns setEntries but leaves the
            // title text, color and visibility alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setFeatureModel(DisplayFeatureModel FeatureModel) {
        // Registering the model in slot 1 routes its property changes to onChangeFeatureModel.
        updateRegistration(1, FeatureModel);
        this.mFeatureModel = FeatureModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFeatures((ObservableList<FeatModel>) object, fieldId);
            case 1 :
                return onChangeFeatureModel((DisplayFeatureModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeatures(ObservableList<FeatModel> Features, int fieldId) {
        // Only fieldId 0 marks the list dirty; any other field id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeatureModel(DisplayFeatureModel FeatureModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a change that arrives during
            // this pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SummaryRowListener handler = mHandler;
        ObservableList features = null;
        boolean featIsEmpty = false;
        int featFeatureColorPair_isEmpty_view_GoneVISIBLE_view_VISIBLE = 0;
        DisplayFeatureModel FeatureModel = mFeatureModel;
        int featFeatureColorPair_body = 0;
        String featFeatureColorPair_title = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {

                    if (FeatureModel != null) {
                        // read model.textColor
                        featFeatureColorPair_body = FeatureModel.getTextColor();
                        // read model.title
                        featFeatureColorPair_title = FeatureModel.getTitle();
                    }
            }


                // The list is read on every pass and re-registered in slot 0. If the model hands
                // back a different list, the observer moves to it; a null model registers null.
                if (FeatureModel != null) {
                    // read model.features
                    features = FeatureModel.getObservableFeatures();
                }
                updateRegistration(0, features);

            // For example, a model with three feats gives VISIBLE, while an empty list gives GONE
            // and hides both the title and the list container.
            if ((dirtyFlags & 0xbL) != 0) {

                        // read model.features.isEmpty()
                        featIsEmpty = features != null ? features.isEmpty() : false;
                if((dirtyFlags & 0xbL) != 0) {
                    if(featIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                        // read model.features.isEmpty() ? View.GONE : View.VISIBLE
                        featFeatureColorPair_isEmpty_view_GoneVISIBLE_view_VISIBLE = featIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, featFeatureColorPair_title);
            // With a null model the title text is set to null and the color to 0.
            this.titleText.setTextColor(featFeatureColorPair_body);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.titleText.setVisibility(featFeatureColorPair_isEmpty_view_GoneVISIBLE_view_VISIBLE);
            this.featListContainer.setVisibility(featFeatureColorPair_isEmpty_view_GoneVISIBLE_view_VISIBLE);
        }
        if ((dirtyFlags & 0xfL) != 0) {

                    // The stored previous list, row layout and handler are passed before the new
                    // ones, so the adapter can compare them.
                    BindingAdaptersKt.setEntries(
                            this.featListContainer,
                            this.features,
                            featRowLayoutId,
                            featHandler,
                            features,
                            R.layout.feat_summary_row,
                            handler);
        }
        if ((dirtyFlags & 0xfL) != 0) {

                    // These fields are updated only after setEntries. Storing them first would
                    // hand the adapter the new values as the old ones.
                    this.features = features;
                    featRowLayoutId = R.layout.feat_summary_row;
                    featHandler = handler;
        }
    }
}
