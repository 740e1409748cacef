/*
 * Binds a single CardView so that a tap sends the current CardItemModel to the stored handler.
 * setModel and setItemActionListener store their value, set a dirty bit and request a rebind, but
 * executeBindings writes no model data. On the full-rebind bit set by invalidateAll,
 * executeBindings only attaches the one click listener. handleClick reads both fields at tap time,
 * so the most recently set values are used.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import playerscreen.CardActionListener;
import ui.contract.ViewClickHandler;
import charactermodel.CardItemModel;

/**
 * Only the click callback interface is implemented, because the card has a single listener and no
 * check or long-press events.
 */
public class SingleCardBinding extends ComponentStateBinding implements showMagicEffectEditor.ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    private final CardView cardView;
    private final View.OnClickListener clickListener;
    // dirty flags: 0x1L model, 0x2L listener, 0x4L full rebind
    private long mDirtyFlags = -1L;

    public SingleCardBinding(DataBindingComponent bindingComponent, View root) {
        // Only one view is mapped, at slot 0: the card that serves as the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SingleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable slot that setModel uses for the card model.
        super(bindingComponent, root, 1
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new showMagicEffectEditor.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Local id 0 is the model registered in setModel; any other id returns false and
                // triggers no rebind.
                return onModelFieldChange((CardItemModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onModelFieldChange(CardItemModel Model, int fieldId) {
        // field id 0 means the whole model changed
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Same ids as the setters' notifyPropertyChanged calls: 4 for the action listener, 8 for
        // the model.
        if (4 == variableId) {
            setItemActionListener((CardActionListener) variable);
        }
        else if (8 == variableId) {
            setModel((CardItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemActionListener(CardActionListener ItemActionListener) {
        // The CardActionListener is stored in the viewModel field, which handleClick reads as a
        // ViewClickHandler when the card is tapped.
        this.viewModel = ItemActionListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setModel(CardItemModel Model) {
        // Observation moves from any previous model to this one before the field is stored;
        // passing null only removes the old registration.
        updateRegistration(0, Model);
        this.state = Model;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit does any work here; the model and listener bits are cleared
        // without writing anything.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ViewClickHandler viewModel = this.viewModel;
                // state
                CardItemModel state = this.state;



                // A tap with no handler is ignored. A null state is not checked and is passed to
                // onClick as it is.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClick(callbackArg_0, state);
                }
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
                // The flags are replaced by the full-rebind bit alone, which is all
                // executeBindings needs to attach the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
