/*
 * Binds a FooterModel to a single CardView and paints the card with the model's background color.
 * setModel and model notifications set bit 0x1, invalidateAll sets 0x2, and executeBindings
 * applies the color when either bit is set, taking and clearing the mask under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.FooterModel;

public class ItemCharacterFooterBindingImpl extends FooterBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view ids are mapped; the only bound view is the root card in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView cardView;
    private long dirtyFlags = -1L;
    public ItemCharacterFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemCharacterFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, used for the model.
        super(bindingComponent, root, 1
        );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind and replaces any pending bits; the 0x3 mask below
                // includes it, so the color is applied on the first pass.
                dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setModel((FooterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(FooterModel Model) {
        // Moves slot 0's observer to the new model, so its later notifications reach
        // onModelChanged.
        updateRegistration(0, Model);
        this.footerModel = Model;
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
                return onModelChanged((FooterModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(FooterModel object, int fieldId) {
        // Only field id 0 marks the model dirty; other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Cleared under the lock, so a change during binding is kept for the next pass.
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        int modelBackgroundColor = 0;
        // The field is read through ColorCustomizable, so getBackgroundColor is the only model
        // value used.
        ColorCustomizable model = this.footerModel;

        // With no model, the color stays 0 and is still applied below.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            modelBackgroundColor = model.getBackgroundColor();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same color is set twice: as a ColorDrawable view background and through the card
            // background color adapter.
            ViewBindingAdapter.setBackground(this.cardView, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(this.cardView, modelBackgroundColor);
        }
    }
}
