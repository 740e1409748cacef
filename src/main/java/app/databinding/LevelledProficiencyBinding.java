/*
 * Binds one levelled proficiency row to its model. setModel and setStringResolver store the two
 * variables, raise dirty bits and request a rebind. executeBindings then reads the model into the
 * row's visibility, level field and proficiency text. Clicks and typing in the row call back into
 * the model. Dirty bits are 1 for the model, 2 for the resolver and 4 for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel;

import ui.contract.SummaryRowListener;

public class LevelledProficiencyBinding extends LevelledProficiencyBindingBase implements showMagicEffectEditor.ClickHandler.ClickListener, showMagicEffectEditor.TextChangeListener.TextChangeCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;
    private long dirtyFlags;
    private final LinearLayout mboundView0;
    private final View.OnClickListener mCallback53;
    private final TextViewBindingAdapter.OnTextChanged mboundView6androidTextAttrChanged;
    private final View.OnClickListener mCallback54;

    public LevelledProficiencyBinding(DataBindingComponent bindingComponent, View root) {
        // Four binding slots: index 0 is the root layout, 1 the level input, 2 the proficiency
        // text and 3 the delete image, as the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private LevelledProficiencyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[3], (TextView) bindings[2], (EditText) bindings[1]);
        // Starts with all bits set, then invalidateAll narrows it to bit 4, which still falls
        // inside masks 5 and 7 in executeBindings, so the first pass binds everything.
        this.dirtyFlags = -1L;
        this.image.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.proficiency.setTag(null);
        this.input.setTag(null);
        setRootTag(root);
        // Source ids 3 and 2 are the ones _internalCallbackOnClick tests: 3 deletes the row, 2
        // asks the model to choose new armor.
        this.mCallback53 = new showMagicEffectEditor.ClickHandler(this, 3);
        this.mboundView6androidTextAttrChanged = new showMagicEffectEditor.TextChangeListener(this, 1);
        this.mCallback54 = new showMagicEffectEditor.ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: pending bits collapse to bit 4, which matches masks 5 and
            // 7 and also re-attaches the listeners.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 4 is the resolver and 8 the model; any other id returns false to report that
        // this layout has no such variable.
        if (4 == variableId) {
            setStringResolver((SummaryRowListener) variable);
        } else if (8 != variableId) {
            return false;
        } else {
            setModel((LevelledProficiencyModel) variable);
        }
        return true;
    }

    public void setStringResolver(SummaryRowListener resolver) {
        // The resolver must also be a ViewClickHandler, or this cast throws ClassCastException.
        this.listener = (ui.contract.ViewClickHandler) resolver;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0:
                return onModelChange((LevelledProficiencyModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 marks the model dirty; any other field id returns false and triggers no
     * rebind.
     */
    private boolean onModelChange(LevelledProficiencyModel model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    public void setModel(LevelledProficiencyModel model) {
        // Registering slot 0 routes later change notifications from this model to onFieldChange
        // with index 0.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter running during this pass
            // raises fresh bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SummaryRowListener summaryRowListener = this.listener;
        LevelledProficiencyModel levelledProficiencyModel = this.model;
        int visibility = 0;
        String proficiencyText;
        String levelText;
        if ((dirtyFlags & 7L) != 0L) {
            // Recomputed for any dirty bit because it depends on both the model and the resolver;
            // a null model yields null, which clears the text.
            proficiencyText = levelledProficiencyModel != null ? levelledProficiencyModel.proficiencyText((ui.contract.ViewClickHandler) summaryRowListener) : null;
            // Mask 5 is model or full. A resolver-only change gives 2 & 5 = 0, so the collapse
            // state and level text are left alone.
            long modelFlags = dirtyFlags & 5L;
            if (modelFlags != 0L) {
                boolean shouldCollapse;
                if (levelledProficiencyModel != null) {
                    shouldCollapse = levelledProficiencyModel.getShouldCollapse();
                    levelText = levelledProficiencyModel.getLevelText();
                } else {
                    levelText = null;
                    shouldCollapse = false;
                }
                if (modelFlags != 0L) {
                    dirtyFlags |= shouldCollapse ? 16L : 8L;
                }
                if (shouldCollapse) {
                    // 8 is View.GONE, so a collapsing row takes no space; otherwise the row stays
                    // VISIBLE (0).
                    visibility = 8;
                }
            } else {
                levelText = null;
            }
        } else {
            proficiencyText = null;
            levelText = null;
        }
        // The listeners and the text watcher are attached only on a full rebind; model swaps reuse
        // them.
        if ((4L & dirtyFlags) != 0L) {
            this.image.setOnClickListener(this.mCallback53);
            this.proficiency.setOnClickListener(this.mCallback54);
            TextViewBindingAdapter.setTextWatcher(this.input, null, this.mboundView6androidTextAttrChanged, null, null);
        }
        if ((dirtyFlags & 5L) != 0L) {
            this.mboundView0.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.input, levelText);
        }
        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.proficiency, proficiencyText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        if (sourceId == 2) {
            SummaryRowListener summaryRowListener = this.listener;
            LevelledProficiencyModel levelledProficiencyModel = this.model;
            if (levelledProficiencyModel != null) {
                // The model and listener are read at click time, so a tap with no model does
                // nothing.
                levelledProficiencyModel.chooseNewArmor((ui.contract.ViewClickHandler) summaryRowListener, callbackArg_0);
            }
        } else if (sourceId == 3) {
            LevelledProficiencyModel levelledProficiencyModel = this.model;
            if (levelledProficiencyModel != null) {
                levelledProficiencyModel.delete();
            }
        }
    }

    @Override
    public final void _internalCallbackTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // sourceId is not checked: the only text watcher, id 1, passes every edit of the level
        // field to setNewLevel.
        LevelledProficiencyModel levelledProficiencyModel = this.model;
        if (levelledProficiencyModel != null) {
            levelledProficiencyModel.setNewLevel(callbackArg_0);
        }
    }
}
