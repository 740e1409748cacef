/*
 * Binds a scrolling note layout, one EditText and three text views, to a NoteModel. The setters
 * store the model, dialog and action handler in inherited fields and raise mDirtyFlags bits, and
 * executeBindings copies only colours from the model. The EditText reports each edit into the
 * model through a text-change wrapper. One clickable text validates the note and passes
 * model.createAndDismiss(dialog) to the action handler; the other only dismisses the dialog.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.ClickListener;
import callback.TextChangeListener;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ui.contract.ViewClickHandler;

/**
 * Receives click ids 2 and 3 and text-change id 1 from the wrappers built in the constructor.
 */
public class NoteBinding extends NoteSheetBinding implements ClickListener.Listener, TextChangeListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final androidx.core.widget.NestedScrollView mboundView0;
    private final android.widget.TextView mboundView1;
    /**
     * Index 2, the only editable view; its text colour, hint colour and, on API 21 or later, its
     * background tint come from the model.
     */
    private final android.widget.EditText mboundView2;
    /**
     * Index 3, bound to click id 2, the validate-and-create action.
     */
    private final android.widget.TextView mboundView3;
    /**
     * Index 4, bound to click id 3, which only dismisses the dialog.
     */
    private final android.widget.TextView mboundView4;
    /**
     * The field names and ids differ by one: mCallback4 carries id 3 and mCallback3 carries id 2,
     * and onClick goes by the id.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    /**
     * Text watcher with id 1; it calls onTextChanged for every edit.
     */
    private final TextViewBindingAdapter.OnTextChanged mboundView2androidTextAttr;

    // bit 0: model, bit 1: dialog, bit 2: action handler, bit 3: listeners
    private long mDirtyFlags = -1L;

    public NoteBinding(DataBindingComponent bindingComponent, View root) {
        // Five tagged views, indexes 0 to 4, all read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback4 = new ClickListener(this, 3);
        this.mCallback3 = new ClickListener(this, 2);
        this.mboundView2androidTextAttr = new TextChangeListener(this, 1);
        // The first pass, with flags 0x8, applies the colours and installs the watcher and both
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both the 0x9 colour test and the 0x8 listener test, so
                // everything is redone.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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

    // variable ids: 4 action handler, 7 dialog, 8 model
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (7 == variableId) {
                setDialog((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
            }
            else if (4 == variableId) {
                setActionHandler((ui.contract.ViewClickHandler) variable);
            }
            else if (8 == variableId) {
                setModel((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setActionHandler(ui.contract.ViewClickHandler ActionHandler) {
        // Read only in onClick; the 0x4 bit changes nothing in executeBindings.
        this.viewModel = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setDialog(com.google.android.material.bottomsheet.BottomSheetDialog Dialog) {
        // Used at click time, either passed to createAndDismiss or dismissed directly.
        this.bottomSheet = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setModel(com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel Model) {
        // Registers the new model in observed slot 0 before storing it, so its whole-object change
        // notices set 0x1 and recolour the views.
        updateRegistration(0, Model);
        this.note = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole object, marks the colours dirty; a notice for a single
     * property returns false.
     */
    private boolean onChangeModel(com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel Model, int fieldId) {
        // field id 0 stands for any property of the model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so bits set during this pass schedule a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model these stay 0, which is transparent in ARGB.
        int modelLighterBackgroundColor = 0;
        int modelTextColor = 0;
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel model = note;
        int modelTextColorHint = 0;
        int modelPrimaryColorDark = 0;

        if ((dirtyFlags & 0x9L) != 0) {

                if (model != null) {
                    // read model.lighterBackgroundColor
                    modelLighterBackgroundColor = model.getLighterBackgroundColor();
                    // read model.textColor
                    modelTextColor = model.getTextColor();
                    // read model.textColorHint
                    modelTextColorHint = model.getTextColorHint();
                    // read model.primaryColorDark
                    modelPrimaryColorDark = model.getPrimaryColorDark();
                }
        }
        // No text is written to the EditText here; the note's text flows only from the view into
        // the model.
        if ((dirtyFlags & 0x9L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(modelLighterBackgroundColor));
            this.mboundView1.setTextColor(modelTextColor);
            this.mboundView2.setTextColor(modelTextColor);
            this.mboundView2.setHintTextColor(modelTextColorHint);
            this.mboundView3.setTextColor(modelPrimaryColorDark);
            this.mboundView4.setTextColor(modelPrimaryColorDark);
            // setBackgroundTintList exists from API 21, so older devices keep the default
            // background tint.
            if (getBuildSdkInt() >= 21) {
                this.mboundView2.setBackgroundTintList(Converters.convertColorToColorStateList(modelTextColorHint));
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the on-text-changed slot is filled; the before, after and inverse-binding slots
            // stay null.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, mboundView2androidTextAttr, null, null);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
        }
    }

    /**
     * Pushes the full current text into the model on each edit; e.g. typing a third character
     * sends the whole three-character sequence, not just the new character.
     */
    @Override
    public final void onTextChanged(int callbackArg_0, java.lang.CharSequence callbackArg_1, int start, int before, int count) {
        // note
        NoteModel note = this.note;
        // note != null
        boolean noteJavaLangObjectNull = (note) != (null);
        // Edits made while no model is set are dropped.
        if (noteJavaLangObjectNull) {
            note.setText(callbackArg_1);
        }
    }
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        switch(callbackArg_0) {
            case 2: {
                // dialog
                BottomSheetDialog dialog = bottomSheet;
                // viewModel
                ui.contract.SummaryRowListener viewModel = this.viewModel;
                // model
                NoteModel model = note;
                // model != null && model.validateText()
                boolean ModelnullModelValidateT = (model) != (null) && model.validateText();
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // validateText runs before the handler check, so it is called even when no handler
                // is set; createAndDismiss runs only when the text validates and a handler exists.
                if (ModelnullModelValidateT && viewModelJavaLangObjectNull) {
                    // createAndDismiss is evaluated first, as an argument, and its result then
                    // goes to the handler together with the clicked view.
                    viewModel.onClick(callbackArg_1, model.createAndDismiss(dialog));
                }
                break;
            }
            // This path touches neither the model nor the handler.
            case 3: {
                // dialog
                AppCompatDialog dialog = bottomSheet;
                // dialog != null
                boolean Dialogndimnull = (dialog) != (null);
                // A click that comes before setDialog is ignored.
                if (Dialogndimnull) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }

}
