/*
 * Binds a SpellEntity to a card showing its header, display name, range and subtitle, and sends
 * clicks and long clicks, with the spell, to a ResultView used as a ViewClickHandler. Each setter
 * writes the inherited mDataHandler or mModel field, sets dirty bit 1 or 2 and requests a rebind.
 * executeBindings takes and clears the bits under the lock and updates only what they require.
 * Listeners are attached on the full rebind that invalidateAll starts from the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.results.ResultView;

import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity;

import ui.contract.ViewClickHandler;

public class ItemSearchSpellBindingImpl extends CharacterDataBinding implements showMagicEffectEditor.ClickListener.ClickHandler, showMagicEffectEditor.LongClickListener.LongClickHandler {

    @Nullable
    private final View.OnClickListener mCallbackClick;
    @Nullable
    private final View.OnLongClickListener mCallbackLongClick;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * Dirty bits: 1 is the click handler, 2 is the item and 4 is a full rebind. Starting at -1
     * means every bit is set until invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1L;

    public ItemSearchSpellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: index 0 is the card and indices 1 to 4 are the text views, read
        // in that order by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemSearchSpellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (CardView) bindings[0];
        // Clearing the tags drops the layout-inflation markers once the views have been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are passed back as sourceId; handleClick and onLongClick ignore them.
        this.mCallbackClick = new showMagicEffectEditor.ClickListener(this, 1);
        this.mCallbackLongClick = new showMagicEffectEditor.LongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 is enough, because both the 0x4 and 0x6 checks in executeBindings
            // include that bit.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 takes the handler and id 8 the spell, the same ids the setters notify. An object of
        // the wrong type for either id fails the cast.
        if (4 == variableId) {
            setClickHandler((ResultView) variable);
        } else if (8 == variableId) {
            setItem((SpellEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable ResultView ClickHandler) {
        // Only bit 1 is set here, and that bit changes no views, because the callbacks read
        // mDataHandler when the event fires.
        this.mDataHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setItem(@Nullable SpellEntity Item) {
        this.mModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock keeps changes made during this pass for the
            // next one.
            mDirtyFlags = 0;
        }
        java.lang.String itemHeader = null;
        java.lang.String itemDisplayName = null;
        java.lang.String itemRange = null;
        java.lang.String itemSubtitle = null;
        SpellEntity item = mModel;

        // The spell is read only when the item changed or on a full rebind. A null item leaves all
        // four strings null, which clears the card texts.
        if ((dirtyFlags & 0x6L) != 0) {


                if (item != null) {
                    // read item.range
                    itemRange = item.getRange();
                    // read item.displayName
                    itemDisplayName = item.getDisplayName();
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                    // read item.header
                    itemHeader = item.getHeader();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // These are needed only once, because the listener objects look up the handler and
            // spell when they are invoked.
            this.mboundView0.setOnClickListener(mCallbackClick);
            this.mboundView0.setOnLongClickListener(mCallbackLongClick);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Views 1 to 4 receive, in order, the header, display name, range and subtitle.
            TextViewBindingAdapter.setText(this.mboundView1, itemHeader);
            TextViewBindingAdapter.setText(this.mboundView2, itemDisplayName);
            TextViewBindingAdapter.setText(this.mboundView3, itemRange);
            TextViewBindingAdapter.setText(this.mboundView4, itemSubtitle);
        }
    }

    @Override
    public final boolean onLongClick(int sourceId, View view) {
        // Without a handler, false is returned, so the long click counts as not consumed. With
        // one, the handler's own result decides.
        ViewClickHandler dataHandler = mDataHandler;
        SpellEntity item = mModel;
        return dataHandler != null ? dataHandler.onLongClick(view, item) : false;
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        ViewClickHandler dataHandler = mDataHandler;
        // The spell passed on is whatever mModel holds at click time, which may be null.
        SpellEntity item = mModel;
        if (dataHandler != null) {
            dataHandler.onClick(view, item);
        }
    }

    /**
     * Both are null: the layout has no included layouts and no id-only views beyond the five
     * indexed ones. The static block runs before any constructor uses them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
