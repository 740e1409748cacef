/*
 * Binds one levelled proficiency row to a LevelledProficiencyModel. The row collapses to GONE on
 * request, an EditText shows and edits the level text, a TextView shows the proficiency text and
 * opens skill choice when tapped, and an icon deletes the row. Setters and model notifications set
 * bits in mDirtyFlags and request a rebind, and executeBindings applies only the view updates
 * those bits require. The two click listeners share onClick and are told apart by source id. Every
 * callback reads the model at event time and ignores the event while the model is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel;

import callback.ClickListener;
import callback.TextChangeListener;
import ui.contract.ViewClickHandler;

public class LevelledProficiencyRowBinding extends AbstractLevelledProficiencyBinding implements ClickListener.ClickHandler, TextChangeListener.TextChangeCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * clickListener (source 2) serves levelText and removeListener (source 3) serves the icon.
     * Both end in onClick.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    @NonNull
    private final LinearLayout rowLayout;
    @Nullable
    private final android.view.View.OnClickListener removeListener;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged descriptionWatcher;
    // bit 0: model, bit 1: listener, bit 2: full rebind
    private long mDirtyFlags = -1;

    /**
     * Collects four views: index 0 is the row layout, 1 the EditText, 2 the level TextView and 3
     * the icon.
     */
    public LevelledProficiencyRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LevelledProficiencyRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One observable local field is declared: slot 0, which holds the model registered by
        // setModel.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (EditText) bindings[1]
            );
        this.icon.setTag(null);
        this.rowLayout = (LinearLayout) bindings[0];
        this.rowLayout.setTag(null);
        this.levelText.setTag(null);
        this.nameEdit.setTag(null);
        setRootTag(root);
        // Ids 2 and 3 are the values onClick switches on, and id 1 goes to the text watcher. They
        // must be created before invalidateAll so that the first full rebind attaches them.
        this.clickListener = new ClickListener(this, 2);
        this.removeListener = new ClickListener(this, 3);
        this.descriptionWatcher = new TextChangeListener(this, 1);
        invalidateAll();
    }

    /**
     * True while any dirty bit is set, including the initial all-ones value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only the full-rebind bit. Every mask below includes it, so all views are refreshed and
     * the listeners are attached.
     */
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
        switch (localFieldId) {
            case 0 :
                return onModelChanged((LevelledProficiencyModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the model bit and asks for a rebind. Other property ids return false.
     */
    private boolean onModelChanged(LevelledProficiencyModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Variable id 4 routes to setListener and 8 to setModel. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((LevelledProficiencyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 1 forces proficiencyText to be recomputed, because that text is built from the listener.
     */
    public void setListener(@Nullable ViewClickHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setModel(@Nullable LevelledProficiencyModel Model) {
        // Registers the model in slot 0 so its change notifications reach onFieldChange.
        updateRegistration(0, Model);
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means bits set during binding schedule a fresh
        // pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelProficiencyText = null;
        java.lang.String modelLevelText = null;
        int rowLayoutAndroidVisibility = 0;
        ViewClickHandler listener = this.listener;
        LevelledProficiencyModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                // proficiencyText takes the listener, so it is recomputed on the model, listener
                // or full-rebind bit. With no model it stays null and levelText is cleared.
                if (viewModel != null) {
                    // read model.proficiencyText(listener)
                    modelProficiencyText = viewModel.proficiencyText(listener);
                }

            // Collapse state and level text depend on the model alone. A listener-only change
            // (0x2) skips this block and leaves the row's visibility and EditText as they are. A
            // null model gives VISIBLE and null text.
            if((dirtyFlags & 0x5L) != 0) {
                // read model.getShouldCollapse()
                boolean modelShouldCollapse = false;
                // read model.levelText
                java.lang.String modelLevelTextViewModelGetDataLevelText = null;
                if (viewModel != null) {
                    // read model.shouldCollapse
                    modelShouldCollapse = viewModel.getShouldCollapse();
                    // read model.levelText
                    modelLevelTextViewModelGetDataLevelText = viewModel.getLevelText();
                }
                if(modelShouldCollapse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

                    // read model.shouldCollapse ? View.GONE : View.VISIBLE
                    rowLayoutAndroidVisibility = (modelShouldCollapse) ? (View.GONE) : (View.VISIBLE);

                // read model.levelText
                modelLevelText = modelLevelTextViewModelGetDataLevelText;
            }
        }
        // Listeners are attached only on a full rebind. They read the current fields when an event
        // fires, so setters do not need to reattach them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.icon.setOnClickListener(this.removeListener);
            this.levelText.setOnClickListener(this.clickListener);
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, descriptionWatcher, null, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.rowLayout.setVisibility(rowLayoutAndroidVisibility);
            // The EditText named nameEdit shows the model's level text, and its watcher writes
            // edits back through setNewLevel.
            TextViewBindingAdapter.setText(this.nameEdit, modelLevelText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.levelText, modelProficiencyText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // listener
        ViewClickHandler listener = this.listener;
        // viewModel
        LevelledProficiencyModel viewModel = this.viewModel;

        // Source 2 is a levelText tap, which hands the listener and the tapped view to
        // chooseNewSkill. Source 3 is the icon, which deletes the row. Other ids do nothing.
        switch(sourceId) {
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.chooseNewSkill(listener, callbackArg_0);
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.delete();
                }
                break;
            }
        }
    }
    @Override
    public final void onTextChanged(int sourceId, java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        LevelledProficiencyModel viewModel = this.viewModel;

        // Each edit passes the full current text to setNewLevel. With no model the edit is
        // ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.setNewLevel(callbackArg_0);
        }
    }
}
