/*
 * Binds a skill subheader item to a SkillSubheaderModel by painting the card background and
 * setting the subtitle text and its color. setModel and model change callbacks set bit 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears those bits and writes the model values
 * for either bit, but underlines the text only for 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillSubheaderModel;

import binding.BindingAdaptersKt;

public class ItemCharacterSkillSubheaderBindingImpl extends SkillSubheaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 marks a model change and 0x2 a full rebind; the all-bits start keeps the binding
     * pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final CardView cardView;

    static {
        // Slot 2 holds the guideline, found by id because it has no binding tag.
        sViewsWithIds.put(R.id.guideline, 2);
    }

    public ItemCharacterSkillSubheaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0, the whole-object change, marks the model dirty; notifications naming a
     * single property return false.
     */
    private boolean onModelChanged(SkillSubheaderModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // These defaults stand for a null model and are written out as they are: a zero color and
        // a null subtitle.
        int modelPrimaryColorDark = 0;
        String modelSubtitle = null;
        SkillSubheaderModel model = mModel;
        int modelBackgroundColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.primaryColorDark
                modelPrimaryColorDark = model.getPrimaryColorDark();
                // read model.subtitle
                modelSubtitle = model.getSubtitle();
                // read model.backgroundColor
                modelBackgroundColor = model.getBackgroundColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.cardView, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(this.cardView, modelBackgroundColor);
            TextViewBindingAdapter.setText(this.textViewBinding, modelSubtitle);
            this.textViewBinding.setTextColor(modelPrimaryColorDark);
        }
        // The underline does not depend on the model, so it is set only on a full rebind.
        // setPaintFlags replaces all of the text's paint flags with this single flag.
        if ((dirtyFlags & 0x2L) != 0) {
            this.textViewBinding.setPaintFlags(android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        }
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
            // Assigned rather than ORed, but 0x2 lies inside the 0x3 mask, so a full rebind still
            // rewrites the card and text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChanged((SkillSubheaderModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 8 is accepted, the same id setModel notifies; anything else returns false.
        if (8 == variableId) {
            setModel((SkillSubheaderModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(SkillSubheaderModel model) {
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    private ItemCharacterSkillSubheaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by setModel; the guideline and text view come from slots 2 and
        // 1 and are kept by the base class.
        super(bindingComponent, root, 1
            , (Guideline) bindings[2]
            , (TextView) bindings[1]
            );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.textViewBinding.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
