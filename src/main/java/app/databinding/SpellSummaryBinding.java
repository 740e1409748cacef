/*
 * Shows a LevelledSpellModel's summary text in a TextView and turns a tap on that text into a
 * showSpellInfo call with the current handler. mDirtyFlags drives rebinding: bit 1 is the model,
 * bit 2 the handler and bit 4 a full invalidate. Setters and model notifications set bits, and
 * executeBindings snapshots and clears them. The model is observed through registration slot 0, so
 * its own change notifications refresh the text without another setModel call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledSpellModel;
import ui.contract.ViewClickHandler;

public class SpellSummaryBinding extends LevelledSpellPanelBinding implements showMagicEffectEditor.ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final TextView summaryText;
    private final View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    public SpellSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // Two bound views: index 0 is the root LinearLayout and index 1 the summary TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SpellSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.summaryText = (TextView) bindings[1];
        this.summaryText.setTag(null);
        setRootTag(root);
        // Source id 1 is what handleClick receives; the click listener is attached on the first
        // pass because invalidateAll sets bit 4.
        this.clickListener = new showMagicEffectEditor.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setHandler((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setModel((LevelledSpellModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(ViewClickHandler Handler) {
        // Sets bit 2, which neither mask 5 nor mask 4 covers, so the handler is only read at click
        // time.
        this.listener = Handler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setModel(LevelledSpellModel Model) {
        // Registering in slot 0 routes the model's notifications to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Model);
        this.levelledSpellModel = Model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen under the lock, so bits set by a concurrent setter trigger
        // a new pass rather than vanish.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String levelledSpellModelSummaryText = null;
        LevelledSpellModel levelledSpellModel = this.levelledSpellModel;

        // Mask 5 means model or full invalidate. Example: a model notification sets the flags to
        // 1, and 1 & 5 = 1, so the summary is reread and written. Flags 2 from setHandler give 2 &
        // 5 = 0, and the text stays.
        if ((dirtyFlags & 5L) != 0) {


            // A null model leaves the summary null, and null is written to the view.
            if (levelledSpellModel != null) {
                // read levelledSpellModel.summaryText
                levelledSpellModelSummaryText = levelledSpellModel.getSummaryText();
            }
        }
        if ((dirtyFlags & 4L) != 0) {
            this.summaryText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 5L) != 0) {
            charactersLazy.TextBindingAdapter.setTextValue(this.summaryText, levelledSpellModelSummaryText);
        }
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        ViewClickHandler handler = this.listener;
        LevelledSpellModel levelledSpellModel = this.levelledSpellModel;

        boolean modelAndModeljavalangObjectNull = false;
        modelAndModeljavalangObjectNull = (levelledSpellModel == null ? false : true);

        // With no model the tap does nothing; a null handler is still passed to showSpellInfo.
        if (modelAndModeljavalangObjectNull) {


            levelledSpellModel.showSpellInfo(handler);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean variableSet = false;
        switch (localFieldId) {
            case 0:
                variableSet = onModelFieldChanged((LevelledSpellModel) object, fieldId);
        }
        return variableSet;
    }

    private boolean onModelFieldChanged(LevelledSpellModel levelledSpellModel, int fieldId) {
        boolean variableSet = true;
        // Only field id 0 dirties the model; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return variableSet;
        }
        return false;
    }
}
