/*
 * Binds a ProficiencyModel to a row whose label shows getProficiency and whose checkbox shows
 * isProficient. A click on the checkbox passes the clicked view and the model's id to the bound
 * ViewClickHandler, which is read only at click time. Dirty bits are 0x1 for the model, 0x2 for
 * the presenter and 0x4 for a full rebind; executeBindings takes and clears them under the
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;
import ui.contract.ViewClickHandler;
import model.ProficiencyModel;

public class ProficiencyBinding extends ActionBinding implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout container;
    private final TextView proficiencyText;
    private final AppCompatCheckBox proficiencyCheckBox;
    /**
     * Created with source id 1; it is the only click source, so onClick forwards every id to the
     * same callback.
     */
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;
    public ProficiencyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProficiencyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, holding the model.
        super(bindingComponent, root, 1
        );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.proficiencyText = (TextView) bindings[1];
        this.proficiencyText.setTag(null);
        this.proficiencyCheckBox = (AppCompatCheckBox) bindings[2];
        this.proficiencyCheckBox.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4; both masks in executeBindings (0x5 and 0x4)
                // include it, so every view is refreshed and the listener attached.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((ProficiencyModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(ProficiencyModel object, int fieldId) {
        // Field ids other than 0 are ignored and return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            // Variable id 4 sets the presenter and 8 the model; any other id returns false.
            setPresenter((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((ProficiencyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(ViewClickHandler Presenter) {
        // The presenter is not observed; its bit 0x2 is checked by no mask in executeBindings, so
        // a new presenter takes effect at the next click rather than through a view update.
        this.listener = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setModel(ProficiencyModel Model) {
        // Moves slot 0's observer to the new model, so its notifications reach onModelChanged.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ViewClickHandler listener = this.listener;
        ProficiencyModel model = this.model;
        boolean listenerJavaLangObjectNull = (listener) != (null);
        boolean modelJavaLangObjectNull = (model) != (null);
        // Both the presenter and the model must be set; otherwise the click is not forwarded.
        if (listenerJavaLangObjectNull && modelJavaLangObjectNull) {
            listener.onClick(callbackArg_0, model.getId());
        }
    }

	@Override
	public final void onClick(int sourceId , View callbackArg_0) {
		_internalCallbackOnClick(sourceId , callbackArg_0);
	}
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copied and cleared in one locked step, so changes during the pass are kept for the
            // next one.
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        String modelProficiency = null;
        boolean modelIsProficient = false;
        ProficiencyModel model = this.model;

        // Without a model, the label gets null text and the checkbox false.
        if ((dirtyFlags & 0x5L) != 0 && model != null) {
            modelIsProficient = model.isProficient();
            modelProficiency = model.getProficiency();
        }
        // 0x5 is a model change or full rebind; a presenter change alone skips this.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.proficiencyText, modelProficiency);
            CompoundButtonBindingAdapter.setChecked(this.proficiencyCheckBox, modelIsProficient);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener goes on the checkbox, not the container, and is attached only on a full
            // rebind, since it reads the presenter and model when clicked.
            this.proficiencyCheckBox.setOnClickListener(clickListener);
        }
    }
}
