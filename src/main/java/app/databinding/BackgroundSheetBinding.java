/*
 * Binds a bottom-sheet form to a BackgroundModel. The title, the name field and the confirm button
 * text are read from the model, and edits to the name field are pushed back into it. Confirm
 * validates and then creates-and-dismisses through the model, while cancel only dismisses the
 * sheet. Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose inputs changed. Clicks and text edits each arrive at one dispatch method, keyed by the
 * source id given to each listener in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel;
import ui.contract.ViewClickHandler;

public class BackgroundSheetBinding extends BackgroundViewBinding implements showMagicEffectEditor.ClickListener.ClickHandler, showMagicEffectEditor.TextChangeListener.TextChangeCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.EditText nameEditText;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView cancelButton;
    @NonNull
    private final android.widget.TextView confirmButton;
    // listeners
    private final android.view.View.OnClickListener confirmListener;
    private final android.view.View.OnClickListener cancelListener;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged textWatcher;

    /**
     * Bit set of pending work: 0x1 model, 0x2 bottom sheet, 0x4 click handler, 0x8 full rebind. It
     * starts at -1 so every bit is set, until the constructor's invalidateAll replaces it with
     * 0x8.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BackgroundSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills an array of 5 slots indexed by the
        // layout's binding tags. The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BackgroundSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding watches; slot 0 is the model,
        // registered in setModel.
        super(bindingComponent, root, 1);
        scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings relied on, leaving each
        // view's tag free; every view below gets the same step.
        scrollView.setTag(null);
        titleView = (android.widget.TextView) bindings[1];
        titleView.setTag(null);
        nameEditText = (android.widget.EditText) bindings[2];
        nameEditText.setTag(null);
        confirmButton = (android.widget.TextView) bindings[3];
        confirmButton.setTag(null);
        cancelButton = (android.widget.TextView) bindings[4];
        cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        cancelListener = new showMagicEffectEditor.ClickListener(this, 3);
        // The integer given to each listener is the source id that the callbacks switch on: 3 for
        // cancel, 2 for confirm and 1 for name text changes.
        confirmListener = new showMagicEffectEditor.ClickListener(this, 2);
        textWatcher = new showMagicEffectEditor.TextChangeListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed; any other id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((BackgroundModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(BackgroundModel Model, int fieldId) {
        // field id 0 stands for any property of the model
        if (fieldId == 0) {
            // Marks the model bit so the next pass rereads the name, the button text and the
            // title. Returning true tells the base class that a rebind is needed.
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
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a setter that runs during the
            // pass sets a fresh bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelName = null;
        String modelActionButtonText = null;
        // bottomSheet
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = this.bottomSheet;
        // model
        BackgroundModel model = this.backgroundModel;
        java.lang.String modelTitleBottomSheet = null;

        // Mask 0xb covers model, sheet and full rebind, because the title depends on both the
        // model and the sheet. With a null model the title is written as null.
        if ((dirtyFlags & 0xbL) != 0) {



                if (model != null) {
                    // read model.title(bottomSheet)
                    modelTitleBottomSheet = model.title(bottomSheet);
                }
        }
        // Mask 0x9 leaves out the sheet bit. Name and button text depend only on the model, so
        // setting a new sheet alone does not rewrite the name field.
        if ((dirtyFlags & 0x9L) != 0) {

                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                    // read model.actionButtonText
                    modelActionButtonText = model.getActionButtonText();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelTitleBottomSheet);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, modelActionButtonText);
        }
        // Listeners are attached only on a full rebind. Later changes to the model, sheet or
        // handler reuse the same listener objects, which read the current fields at event time.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, this.textWatcher, null, null);
            this.confirmButton.setOnClickListener(this.confirmListener);
            this.cancelButton.setOnClickListener(this.cancelListener);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bottomSheet
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = this.bottomSheet;
        // bottomSheet != null
        boolean bottomSheetJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model != null & listener != null
        boolean modelJavaLangObjectNullListenerJavaLangObjectNu = false;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // model.validateInput() & model != null
        boolean modelValidateInputModelJavaLangObjectNull = false;
        // model
        BackgroundModel model = this.backgroundModel;
        // listener
        ViewClickHandler listener = this.eventHandler;



        // Source 2 is the confirm button and 3 the cancel button, as set in the constructor.
        switch(sourceId) {
            case 2: {



                modelJavaLangObjectNull = (model) != (null);
                // Because && short-circuits, validateInput runs only on a non-null model. When it
                // returns false nothing happens and nothing dismisses the sheet.
                modelValidateInputModelJavaLangObjectNull = (modelJavaLangObjectNull) && (model.validateInput());
                listenerJavaLangObjectNull = (listener) != (null);
                modelJavaLangObjectNullListenerJavaLangObjectNu = (modelJavaLangObjectNull)&&(listenerJavaLangObjectNull);
                if (modelValidateInputModelJavaLangObjectNull) {
                    if (modelJavaLangObjectNullListenerJavaLangObjectNu) {


                        // The model performs the create-and-dismiss with the current sheet, and
                        // its result is forwarded to the handler along with the clicked view. With
                        // no handler set, even valid input is never created.
                        listener.onClick(callbackArg_0, model.createAndDismiss(bottomSheet));
                    }
                }
                break;
            }
            case 3: {



                // Cancel ignores the model and the handler; with no sheet set the click does
                // nothing.
                bottomSheetJavaLangObjectNull = (bottomSheet) != (null);
                if (bottomSheetJavaLangObjectNull) {

                    bottomSheet.dismiss();
                }
                break;
            }
        }
    }
    // callback impls
    @Override
    public final void onTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // listener
        ViewClickHandler listener = this.eventHandler;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        BackgroundModel model = this.backgroundModel;



        // Each change passes the full current text to the model together with the click handler,
        // which may be null. Without a model the edit is dropped.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            model.setBackgroundName(callbackArg_0, listener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit remains, including after construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing replaces any pending bits with 0x8, which alone passes
            // every mask in executeBindings (0xb, 0x9 and 0x8).
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    public void setBottomSheet(@Nullable com.google.android.material.bottomsheet.BottomSheetDialog BottomSheet) {
        this.bottomSheet = BottomSheet;
        synchronized(this) {
            // Bit 0x2 is included only in the title mask 0xb.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setModel(@Nullable BackgroundModel Model) {
        // updateRegistration moves observation of slot 0 to the new model, so that model's
        // property changes reach onFieldChange.
        updateRegistration(0, Model);
        this.backgroundModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setListener(@Nullable ViewClickHandler Listener) {
        this.eventHandler = Listener;
        synchronized(this) {
            // No mask in executeBindings includes 0x4, so no view is refreshed for a new handler.
            // The callbacks read the handler when an event arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids map as 7 sheet, 4 handler and 8 model. Any other id returns false so the caller
        // knows no setter took the value.
        if (7 == variableId) {
            setBottomSheet((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((BackgroundModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
