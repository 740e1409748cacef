/*
 * Shows one skill's name and modifier in the model's colours on a sheet, and turns each of three
 * button taps into a proficiency update sent to the listener. Setters and model notifications set
 * dirty bits under the lock and request a rebind. executeBindings takes and clears those bits,
 * redraws text and colours when the model or a full rebind is pending, and attaches the button
 * listeners only on a full rebind. The listener and dialog are read only at click time, so their
 * bits cause no view work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import callback.ClickListener;
import ui.contract.ViewClickHandler;

/**
 * Binds the skill sheet (bottom_sheet_character_skill): the skill's name and modifier, and one
 * button per proficiency level. A button sends the skill with that proficiency, as an update, to
 * the listener and closes the sheet. Dirty bits: 0x1 model, 0x2 listener, 0x4 dialog, 0x8 full
 * rebind.
 */
public class SkillDetailBinding extends SkillBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Views come from mapBindings indexes 0 to 5, in the order the constructor casts them.
     */
    private final NestedScrollView mboundView0;
    private final TextView nameText;
    private final TextView modifierText;
    private final Button noneButton;
    private final Button proficientButton;
    private final Button expertButton;
    /**
     * Each wraps a source id that onClick maps to a proficiency.
     */
    private final View.OnClickListener noneListener;
    private final View.OnClickListener proficientListener;
    private final View.OnClickListener expertListener;
    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to the
     * full-rebind bit 0x8.
     */
    private long mDirtyFlags = -1L;

    public SkillDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SkillDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which setModel registers.
        super(bindingComponent, root, 1);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.modifierText = (TextView) bindings[2];
        this.modifierText.setTag(null);
        this.noneButton = (Button) bindings[3];
        this.noneButton.setTag(null);
        this.proficientButton = (Button) bindings[4];
        this.proficientButton.setTag(null);
        this.expertButton = (Button) bindings[5];
        this.expertButton.setTag(null);
        setRootTag(root);
        this.noneListener = new ClickListener(this, 1);
        this.proficientListener = new ClickListener(this, 2);
        this.expertListener = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 4, 7 and 8 map to the listener, dialog and model. Any other id returns false.
        if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        } else if (7 == variableId) {
            setDialog((BottomSheetDialog) variable);
        } else if (8 == variableId) {
            setModel((SkillModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(ViewClickHandler listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setDialog(BottomSheetDialog dialog) {
        this.mDialog = dialog;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setModel(SkillModel model) {
        // Registering in slot 0 routes this model's notifications to onFieldChange.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object notification (field id 0) from the model redraws. Other field ids
        // return false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared under the lock, so a change made during this pass
        // schedules the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkillModel model = mModel;
        String name = null;
        String modifier = null;
        int textColor = 0;
        int backgroundColor = 0;
        // 0x9 is the model bit plus the full-rebind bit. For example, setDialog alone leaves 0x4,
        // and since 0x4 & 0x9 = 0 and 0x4 & 0x8 = 0, that pass touches no view.
        if ((dirtyFlags & 0x9L) != 0 && model != null) {
            name = model.getType().getFormatted();
            modifier = model.showModifier();
            textColor = model.getTextColor();
            backgroundColor = model.getBackgroundColor();
        }
        // With no model, the texts are cleared and both colours stay 0, a fully transparent ARGB
        // value, for both the background and the text.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
            TextViewBindingAdapter.setText(this.nameText, name);
            this.nameText.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.modifierText, modifier);
            this.modifierText.setTextColor(textColor);
        }
        // Listeners are attached once per full rebind, and later model changes reuse them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.noneButton.setOnClickListener(this.noneListener);
            this.proficientButton.setOnClickListener(this.proficientListener);
            this.expertButton.setOnClickListener(this.expertListener);
        }
    }

    /**
     * Source 1 is no proficiency, 2 proficient and 3 expertise.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        ViewClickHandler listener = mListener;
        SkillModel model = mModel;
        // Both the listener and the model are needed. Otherwise the tap is ignored and the sheet
        // stays open.
        if (listener == null || model == null) {
            return;
        }
        // Any source id other than 1 or 2 maps to EXPERT.
        CharacterSkill.Proficiency proficiency = sourceId == 1 ? CharacterSkill.Proficiency.NONE
                : sourceId == 2 ? CharacterSkill.Proficiency.FULL : CharacterSkill.Proficiency.EXPERT;
        // The listener gets the model's updateProficiency result before the sheet is dismissed.
        // With no dialog set, the sheet stays open.
        listener.onClick(view, model.updateProficiency(proficiency));
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
