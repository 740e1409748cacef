/*
 * Binds a clickable card that shows a Race's name and subrace names, with the subtitle shown only
 * when the race has subraces. The item model, stored in the field named listener, drives the
 * views. The card model, stored in viewModel, is consulted only when the card is clicked or
 * long-clicked, and it receives the view and the current Race. Setters set dirty bits and request
 * a rebind, and executeBindings refreshes the views only for the item-model or full-rebind bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;
import callback.LongClickListener;
import ui.contract.ViewClickHandler;
import app.character.homebrew.Race;
import app.character.homebrew.RaceRealm;
import app.homebrew.racesearch.RaceView;

public class SelectableCardBinding extends AbstractModelPairBinding implements ClickListener.ClickHandler, LongClickListener.LongClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    /**
     * Both listeners are built once with source ids 1 and 2 and attached to the card on a full
     * rebind. Neither callback checks the id.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    @Nullable
    private final View.OnLongClickListener longClickListener;
    // bit 0: card model, bit 1: item model, bit 2: full rebind
    private long mDirtyFlags = -1;

    /**
     * Collects three views: index 0 is the card, 1 the title and 2 the subtitle.
     */
    public SelectableCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SelectableCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // No observable local fields are declared. Model changes therefore arrive only through the
        // setters, and onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        this.longClickListener = new LongClickListener(this, 2);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Variable id 4 sets the card model and 8 the item model. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setCardModel((RaceView) variable);
        }
        else if (8 == variableId) {
            setItemModel((Race) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only bit 0 is set, and executeBindings has no view update keyed to it. The card model is
     * read fresh by the click callbacks instead.
     */
    public void setCardModel(@Nullable RaceView CardModel) {
        this.viewModel = CardModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * The Race goes into the field named listener. Bit 1 makes the next pass refresh the title,
     * the subtitle and the subtitle's visibility.
     */
    public void setItemModel(@Nullable Race ItemModel) {
        this.listener = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so setters that run during binding trigger
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.realm.RealmList<RaceRealm> viewModelSubraces = null;
        java.lang.String listenerName = null;
        java.lang.String listenerSubraceNames = null;
        int subtitleViewAndroidVisibility = 0;
        Race listener = this.listener;

        // Mask 0x6 covers the item-model and full-rebind bits. With a null Race the title and
        // subtitle are cleared and the subtitle is hidden. A Race with 2 subraces gives 2 > 0, so
        // VISIBLE; an empty or null list gives INVISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

                if (listener != null) {
                    // read itemModel.name
                    listenerName = listener.getName();
                    // read itemModel.subraceNames
                    listenerSubraceNames = listener.getSubraceNames();
                    // read itemModel.subraces
                    viewModelSubraces = listener.getSubraces();
                }

                // read itemModel.subraces.size()
                int viewModelSubracesSize = 0;
                if (viewModelSubraces != null) {
                    viewModelSubracesSize = viewModelSubraces.size();
                }

                // read itemModel.subraces.size() > 0
                boolean itemModelSubracesSizeInt0 = false;
                itemModelSubracesSizeInt0 = (viewModelSubracesSize) > (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(itemModelSubracesSizeInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // without subraces the subtitle stays invisible but keeps its space
                subtitleViewAndroidVisibility = itemModelSubracesSizeInt0 ? View.VISIBLE : View.INVISIBLE;
        }
        // Listeners are wired only on a full rebind. They read the current models at event time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
            this.cardView.setOnLongClickListener(this.longClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, listenerName);
            TextViewBindingAdapter.setText(this.subtitleView, listenerSubraceNames);
            this.subtitleView.setVisibility(subtitleViewAndroidVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

        // viewModel
        ViewClickHandler viewModel = this.viewModel;
        // listener
        Race listener = this.listener;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Forwards the click and the current Race to the card model. With no card model the click
        // is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClick(callbackArg_0, listener);
        }
    }
    @Override
    public final boolean onLongClick(int sourceId, android.view.View callbackArg_0) {

        // viewModel
        ViewClickHandler viewModel = this.viewModel;
        // listener
        Race listener = this.listener;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Returns the card model's result, so it decides whether the long press is consumed. With
        // no card model, false is returned and the press is left unconsumed.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            return viewModel.onLongClick(callbackArg_0, listener);
        }
        return false;
    }
}
