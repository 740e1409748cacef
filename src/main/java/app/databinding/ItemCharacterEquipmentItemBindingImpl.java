/*
 * Binds an EquipmentModel to a card that shows the item name, amount, icon and attuned and
 * equipped labels, and sends taps back to the handler or the model. The model setter and the
 * model's change notices set bit 1 in mDirtyFlags, and invalidateAll sets the initial bit 4.
 * executeBindings takes and clears those bits, reads every model value once, works out the
 * visibilities, and writes all the views together. Two ClickHandlers are built with ids 1 for the
 * card and 2 for the icon, and onClick switches on that id. The icon view lives in the superclass
 * as equipmentIcon, which gets it from binding index 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel;

import binding.BindingAdaptersKt;
import callback.ClickHandler;
import ui.contract.ViewClickHandler;

public class ItemCharacterEquipmentItemBindingImpl extends EquipmentViewBinding implements ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0: model, bit 1: handler, bit 2: initial binding; higher bits record the evaluated conditions
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView amountText;
    @NonNull
    private final TextView attunedLabel;
    @NonNull
    private final TextView equippedLabel;
    @NonNull
    private final TextView nameText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener cardClickListener;
    @Nullable
    private final android.view.View.OnClickListener togglePinnedClickListener;

    public ItemCharacterEquipmentItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns six views: the card at 0, the icon at 1, the name at 2, the attuned
        // label at 3, the equipped label at 4 and the amount at 5. The private constructor casts
        // them by these positions.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemCharacterEquipmentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon goes to the superclass, which keeps it as equipmentIcon; the 1 is the single
        // observed slot, the model.
        super( bindingComponent, root, 1, (ImageView) bindings[1] );
        this.equipmentIcon.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.attunedLabel = (TextView) bindings[3];
        this.attunedLabel.setTag(null);
        this.equippedLabel = (TextView) bindings[4];
        this.equippedLabel.setTag(null);
        this.amountText = (TextView) bindings[5];
        this.amountText.setTag(null);
        setRootTag(root);
        // listeners
        this.cardClickListener = new ClickHandler(this, 1);
        this.togglePinnedClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set here. Every model mask is 5, which is 4 or 1, so the first pass
            // reads the model and writes all the views as well as attaching the listeners.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeModel((EquipmentModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeModel(EquipmentModel Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 8: {
                setModel(((EquipmentModel) variable));
                break;
            }
            case 4: {
                setHandler(((ViewClickHandler) variable));
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }

    public void setHandler(@Nullable ViewClickHandler Handler) {
        this.eventHandler = Handler;
        synchronized (this) {
            // Bit 2 is in no mask in executeBindings, so a new handler rewrites no view; the card
            // tap reads eventHandler when it happens.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setModel(@Nullable EquipmentModel Model) {
        // Slot 0 now watches the new model, so its field-0 changes set bit 1 through
        // onChangeModel.
        updateRegistration(0, Model);
        this.equipmentModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        EquipmentModel Model = this.equipmentModel;

        int iconColor = 0, textColor = 0, backgroundColor = 0;
        // These defaults stand when the model is null: the booleans are false, the strings null
        // and the colours 0, so the labels and amount are hidden and the texts cleared.
        boolean isPinned = false, isEmpty = false, isAttuned = false, shouldShowAttunedLabel = false, shouldShowEquippedLabel = false;
        String amountTextString = null, name = null;
        int itemCount = 0;
        int iconVisibility;
        int amountTextVisibility = 0;
        int attunedTagVisibility = 0;
        int equippedTagVisibility = 0;

        if ((dirtyFlags & 5) != 0) {

            if ((dirtyFlags & 5) != 0) {
                if (Model != null) {
                    isPinned = Model.isPinned();
                    textColor = Model.getTextColor();
                    iconColor = Model.getAccentColor();
                    isEmpty = Model.isEmpty();
                    isAttuned = Model.isAttuned();
                    amountTextString = Model.showAmount();
                    name = Model.getItemName();
                    shouldShowEquippedLabel = Model.getShouldShowEquippedLabel();
                    backgroundColor = Model.getBackgroundColor();
                }
            }
        }

        // Each condition sets one of two higher bits on the local copy according to its outcome,
        // for example 4096 when pinned and 2048 when not. These bits never reach mDirtyFlags,
        // which was already cleared.
        if ((dirtyFlags & 5) != 0) {

                if (isPinned) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
        }
        if ((dirtyFlags & 5) != 0) {

                if (isEmpty) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
        }
        if ((dirtyFlags & 5) != 0) {

                if (isAttuned) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
        }
        if ((dirtyFlags & 5) != 0) {

                if (shouldShowEquippedLabel) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
        }

        // This runs on every pass, but the value is only applied inside the mask-5 block. 0 is
        // VISIBLE and 8 is GONE, so the icon shows only for pinned items.
        iconVisibility = ((isPinned) ? (0) : (8));

        if ((dirtyFlags & 5) != 0) {
            // Bit 32 was set only when the item is not empty, so an empty item never asks for its
            // amount and keeps itemCount 0.
            if ((dirtyFlags & 32) != 0) {
                itemCount = ((Model != null) ? Model.getAmount() : 0);
            }

            // the amount is hidden for empty items and for a single item
            shouldShowAttunedLabel = (isEmpty) ? (true) : ((itemCount <= 1));

            if ((dirtyFlags & 5) != 0) {
                if (shouldShowAttunedLabel) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            amountTextVisibility = ((shouldShowAttunedLabel) ? (8) : (0));

            // The attuned label is shown only when isAttuned, and the equipped label only when the
            // model asks for it.
            attunedTagVisibility = ((isAttuned) ? (0) : (8));

            equippedTagVisibility = ((shouldShowEquippedLabel) ? (0) : (8));
        }

        // listener attach
        if ((dirtyFlags & 4) != 0) {
            // Listeners are attached once, on the initial bit: an icon tap reaches onClick as id 2
            // and toggles pinning, and a card tap arrives as id 1.
            this.equipmentIcon.setOnClickListener(this.togglePinnedClickListener);
            this.cardView.setOnClickListener(this.cardClickListener);
        }

        if ((dirtyFlags & 5) != 0) {

            BindingAdaptersKt.setImageColorFilter(this.equipmentIcon, iconColor);

            // The card's view background and its own card background colour both take the same
            // colour value.
            ViewBindingAdapter.setBackground(cardView, Converters.convertColorToDrawable(backgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(this.cardView, backgroundColor);

            TextViewBindingAdapter.setText(this.amountText, amountTextString);
            TextViewBindingAdapter.setText(this.nameText, name);
            // The amount and name share the model's text colour, while the icon is tinted with its
            // accent colour.
            this.amountText.setTextColor(textColor);
            this.attunedLabel.setVisibility(attunedTagVisibility);
            this.amountText.setVisibility(amountTextVisibility);
            this.equipmentIcon.setVisibility(iconVisibility);
            this.equippedLabel.setVisibility(equippedTagVisibility);
            this.nameText.setTextColor(textColor);
        }
    }

    @Override
    public final void onClick(int lastStateId, View view) {
        switch (lastStateId) {
            case 1: {
                ViewClickHandler Handler = this.eventHandler;
                EquipmentModel Model = this.equipmentModel;

                // A card tap needs both a handler and a model; if either is missing the tap is
                // dropped.
                boolean variable = (Handler != null ? true : false) && (Model != null ? true : false);

                if (variable) {
                    // The handler gets the tapped view together with whatever Model.view()
                    // returns.
                    Handler.onClick(view, Model.view());
                }

                break;
            }
            case 2: {
                EquipmentModel Model = this.equipmentModel;

                boolean variable = (Model != null ? true : false);

                if (variable) {
                    // Toggling pinning needs only the model, so it works even when no handler is
                    // set.
                    Model.togglePinnedEditting();
                }

                break;
            }
        }
    }
}
