/*
 * Binds a character sheet item to a card with a title and a subtitle, and forwards clicks and long
 * clicks on the card to a view click handler. Setting the item or the handler sets a dirty bit and
 * requests a rebind. executeBindings refreshes the two texts when the item has changed, and
 * attaches the two listeners only on a full invalidation. Nothing is observed, so later changes
 * inside the item appear only after setItem is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.filter.BackgroundSearchView;
import app.sheet.model.CharacterSheet;
import charactersLazy.TextBindingAdapter;
import ui.contract.ViewClickHandler;

public class CardItemBinding extends ConditionBinding implements showMagicEffectEditor.LongClickListener.LongClickHandler, showMagicEffectEditor.ClickListener.ClickHandler {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final CardView mboundView0;
    private final TextView titleText;
    private final TextView subtitleText;
    private final View.OnLongClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks the view model, 0x2 the item and 0x4 a full invalidation.
     */
    private long dirtyFlags = -1;

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new showMagicEffectEditor.LongClickListener(this, 2);
        mCallback1 = new showMagicEffectEditor.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x4, which both masks in executeBindings include. One
            // pass then refreshes the texts and attaches the listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 4 takes the view model and id 8 the item. Other ids return false.
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((BackgroundSearchView) variable);
        } else if (8 == variableId) {
            setItem((CharacterSheet) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BackgroundSearchView ViewModel) {
        // The search view is stored in the inherited listener field that both click callbacks
        // read. Its bit 0x1 is in neither mask of executeBindings, so setting it alone changes no
        // view.
        this.listener = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setItem(CharacterSheet Item) {
        // Only bit 0x2 is set, so the texts are refreshed but the listeners are not attached
        // again.
        this.model = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharacterSheet Item = this.model;

        String titleTextStr = null;
        String subtitleTextStr = null;

        // Mask 6 covers the item bit and the full-invalidation bit. With a null item both strings
        // stay null and are passed to setTextValue as null.
        if ((dirtyFlags & 6) != 0) {
            if (Item != null) {
                // read item.summary
                subtitleTextStr = Item.summary();
                // read item.name
                titleTextStr = Item.getName();
            }
        }
        // Listeners are attached only on a full invalidation. They read the handler and the item
        // at event time, so later setters need no reattachment.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView0.setOnLongClickListener(mCallback2);
        }
        if ((dirtyFlags & 6) != 0) {
            TextBindingAdapter.setTextValue(this.titleText, titleTextStr);
            TextBindingAdapter.setTextValue(this.subtitleText, subtitleTextStr);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void dispatchClick(int sourceId, View callbackArg_0) {
        // Reads listener and model when the click happens, so the handler gets the item bound at
        // that moment. With no handler the click is ignored.
        ViewClickHandler viewModel = listener;
        CharacterSheet item = model;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClick(callbackArg_0, item);
        }
    }

    @Override
    public final boolean dispatchLongClick(int sourceId, View callbackArg_0) {
        ViewClickHandler viewModel = listener;
        CharacterSheet item = model;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onLongClick(view, item)
        boolean viewModelOnLongClickViewItemBoolean = false;

        // Returns the handler's own result, or false when no handler is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnLongClickViewItemBoolean = viewModel.onLongClick(callbackArg_0, item);
            return viewModelOnLongClickViewItemBoolean;
        }
        return false;
    }

}
