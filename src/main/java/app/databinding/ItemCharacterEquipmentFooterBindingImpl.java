/*
 * Binds an equipment-list footer card: a text line, the card background and a button strip take
 * their text and colors from the footer model, and taps on the card go to a click handler. Setters
 * record which inputs changed as bits in mDirtyFlags and request a rebind; executeBindings later
 * snapshots and clears those bits and updates only the views that depend on them. The model is
 * observed as local field 0, so a change notification from it sets the same bit as setting a new
 * model. The handler is read only at click time in onClick, not during binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;
import callback.ClickListener;
import ui.contract.ViewClickHandler;
import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentFooterModel;

public class ItemCharacterEquipmentFooterBindingImpl extends EquipmentFooterBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CardView mboundView0;
    private final LinearLayout buttonContainer;
    // listeners
    private final View.OnClickListener mCallback10;
    // state
    private long mDirtyFlags = -1L;

    public ItemCharacterEquipmentFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 3 views: index 0 is the root card, 1 the button strip and 2 the
        // description text, which is handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCharacterEquipmentFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            );
        this.description.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.buttonContainer = (LinearLayout) bindings[1];
        this.buttonContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh: executeBindings tests 0x5 and 0x4, so a full
                // invalidation rereads the model and also attaches the click listener, which no
                // other bit does.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the click handler and 8 the model; other ids return false so the caller
        // can tell this layout does not use them.
        if (4 == variableId) {
            setClickHandler((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((EquipmentFooterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model slot registered in setModel; no other field is observed.
        switch (localFieldId) {
            case 0 :
                return onModelChanged((EquipmentFooterModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(EquipmentFooterModel model, int fieldId) {
        // Only field id 0, the notification that every property may have changed, marks the model
        // dirty; notifications for single properties return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setClickHandler(ViewClickHandler handler) {
        this.handler = handler;
        synchronized(this) {
            // Bit 0x2 marks the handler as changed, but executeBindings never tests it because
            // onClick reads the handler field when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setModel(EquipmentFooterModel model) {
        // updateRegistration points observed slot 0 at the new model, so change events from it
        // reach onModelChanged.
        updateRegistration(0, model);
        this.model = model;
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
            // Flags are copied and zeroed under the lock, so a setter that runs during this pass
            // marks a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelEquipmentSizeInt5 = 0;
        boolean modelEquipmentSizeInt5Boolean0 = false;
        String moreItems = null;
        int modelButtonSurfaceColor = 0;
        int modelPrimaryColorDark = 0;
        int modelBackgroundColor = 0;

        EquipmentFooterModel model = this.model;

        // Bits 0x1 (model) and 0x4 (full refresh) both require reading the model; with a null
        // model the size and every color keep their default of zero.
        if ((dirtyFlags & 0x5L) != 0) {

                if (model != null) {
                    // read model.equipmentSize
                    modelEquipmentSizeInt5 = model.getEquipmentSize();
                    // read model.buttonSurfaceColor
                    modelButtonSurfaceColor = model.getButtonSurfaceColor();
                    // read model.primaryColorDark
                    modelPrimaryColorDark = model.getPrimaryColorDark();
                    // read model.backgroundColor
                    modelBackgroundColor = model.getBackgroundColor();
                }
            // read model.equipmentSize > 5
            modelEquipmentSizeInt5Boolean0 = modelEquipmentSizeInt5 > 5;
            if((dirtyFlags & 0x5L) != 0) {
                // Bits 0x10 and 0x8 live only in this pass and record which side of the size test
                // applies: 7 items sets 0x10, 5 items sets 0x8.
                if(modelEquipmentSizeInt5Boolean0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // showAllItemsText is called only when more than five items are present, since its result
        // is otherwise unused.
        if (((dirtyFlags & 0x10L) != 0) && (model != null)) {
            // read model.showAllItemsText
            moreItems = model.showAllItemsText();
        }

        String descriptionAndroidStringD8CharactersEquipmentFooterAddItemModelEquipmentSizeInt5CharactersEquipmentFooterMoreItemsString = null;
        if ((dirtyFlags & 0x5L) != 0) {
            if(modelEquipmentSizeInt5Boolean0) {
                    descriptionAndroidStringD8CharactersEquipmentFooterAddItemModelEquipmentSizeInt5CharactersEquipmentFooterMoreItemsString = moreItems;
            }
            else {
                    // For five or fewer items, or a null model, the text falls back to the
                    // add-item string resource; for example, size 3 shows that string while size 6
                    // shows the model's show-all text.
                    descriptionAndroidStringD8CharactersEquipmentFooterAddItemModelEquipmentSizeInt5CharactersEquipmentFooterMoreItemsString = description.getResources().getString(R.string.character_equipment_footer_add_item);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.description, descriptionAndroidStringD8CharactersEquipmentFooterAddItemModelEquipmentSizeInt5CharactersEquipmentFooterMoreItemsString);
            this.description.setTextColor(modelPrimaryColorDark);
            // The card color is applied both as a plain background drawable and through the
            // card-specific adapter; a zero color from a null model gives a transparent drawable.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(this.mboundView0, modelBackgroundColor);
            ViewBindingAdapter.setBackground(this.buttonContainer, Converters.convertColorToDrawable(modelButtonSurfaceColor));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The click listener is attached only on a full refresh, which the constructor
            // triggers, so it is set once rather than on every model change.
            this.mboundView0.setOnClickListener(mCallback10);
        }
    }

    @Override
    public final void onClick(int id, View callbackArg) {
        // handler
        ViewClickHandler handler = this.handler;
        // model
        EquipmentFooterModel model = this.model;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // A null handler makes clicks do nothing; the model is passed as it is and may be null.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onClick(callbackArg, model);
        }
    }
}
