/*
 * Binds a homebrew ClassModel to a create-class bottom sheet and routes its input back to the
 * model. The setters for model, sheet and handler each set their own dirty bit and request a
 * rebind. executeBindings takes those bits and, by mask, refreshes the title when the model or
 * sheet changed, but the name field and action text only when the model changed. Typing goes
 * through onTextChanged to setClassName. The create button validates and then hands the result of
 * createAndDismiss to the handler, and cancel dismisses the sheet.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a ClassModel to the create-class sheet: a title, a name input, and create and cancel
 * buttons.
 */
public class BottomSheetHomebrewCreateClassBindingImpl extends BottomSheetHomebrewCreateClassBinding implements showMagicEffectEditor.ClickListener.ClickHandler, showMagicEffectEditor.TextChangeListener.TextChangeCallback  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no id-only views: every view the binding needs is tagged and lands in
        // bindings[0] to bindings[4].
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.EditText classNameInput;
    @NonNull
    private final android.widget.TextView createButton;
    @NonNull
    private final android.widget.TextView cancelButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener cancelListener;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged textWatcher;
    @Nullable
    private final android.view.View.OnClickListener createListener;
    // dirty bits: 0x1 model, 0x2 bottomSheet, 0x4 listener, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public BottomSheetHomebrewCreateClassBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, one slot per tagged view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomSheetHomebrewCreateClassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field is tracked: the model registered at id 0 in setModel.
        super(bindingComponent, root, 1
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.classNameInput = (android.widget.EditText) bindings[2];
        this.classNameInput.setTag(null);
        this.createButton = (android.widget.TextView) bindings[3];
        this.createButton.setTag(null);
        this.cancelButton = (android.widget.TextView) bindings[4];
        this.cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        this.cancelListener = new showMagicEffectEditor.ClickListener(this, 3);
        this.textWatcher = new showMagicEffectEditor.TextChangeListener(this, 1);
        this.createListener = new showMagicEffectEditor.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 8 replaces pending bits with the full-rebind bit. That bit lies inside
                // both the 0xb and 0x9 masks, so the title, name, action text and listeners are
                // all written on the next pass.
                mDirtyFlags = 8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 7, 4 and 8 map to the sheet, handler and model setters; unknown ids return false.
        boolean variableSet = true;
        if (7 == variableId) {
            setBottomSheet((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setListener((ui.contract.ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x1, which lies in both masks, so a new model rewrites the title, name and action
     * text. With a null model all three become null.
     */
    public void setModel(@Nullable com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * 0x4 is in no mask of executeBindings, so a new handler rewrites nothing. onClick and
     * onTextChanged read mListener when they fire.
     */
    public void setListener(@Nullable ui.contract.ViewClickHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * 0x2 is only in the 0xb mask, so a new sheet recomputes the title alone and leaves the name
     * field as the user typed it.
     */
    public void setBottomSheet(@Nullable com.google.android.material.bottomsheet.BottomSheetDialog BottomSheet) {
        this.mBottomSheet = BottomSheet;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel Model, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (field id 0) marks the model dirty; specific property ids
            // return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, so a change made during binding schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = mBottomSheet;
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel model = mModel;
        java.lang.String modelActionButtonText = null;
        java.lang.String stringValueBottomSheetTitleModel = null;
        java.lang.String modelName = null;
        // Example: after setBottomSheet alone the bits are 0x2. Since 0x2 & 0xb is nonzero, the
        // title is read from model.title(bottomSheet). Since 0x2 & 0x9 is zero, getName and
        // getActionButtonText are not called and classNameInput is not rewritten.
        if ((dirtyFlags & 0xbL) != 0) {


                if (model != null) {
                    // read model.title(bottomSheet)
                    stringValueBottomSheetTitleModel = model.title(bottomSheet);
                }
            if ((dirtyFlags & 0x9L) != 0) {

                if (model != null) {
                    // read model.actionButtonText
                    modelActionButtonText = model.getActionButtonText();
                    // read model.name
                    modelName = model.getName();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, stringValueBottomSheetTitleModel);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.classNameInput, modelName);
            TextViewBindingAdapter.setText(this.createButton, modelActionButtonText);
        }
        // The watcher fills only the on-change slot, with the before-change and after-change slots
        // null. It is attached only on a full rebind because it and the click listeners never
        // change.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.classNameInput, null, this.textWatcher, null, null);
            this.createButton.setOnClickListener(this.createListener);
            this.cancelButton.setOnClickListener(this.cancelListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Source 2, create, needs a model that passes validateInput and a set handler; then
        // createAndDismiss runs and its result goes to the handler with the clicked view.
        // validateInput is called before the handler check, but createAndDismiss runs only when a
        // handler exists.
        switch(sourceId) {
            case 2: {
                // bottomSheet
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet1 = this.mBottomSheet;
                // listener
                ui.contract.ViewClickHandler listener1 = this.mListener;
                // model
                com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel model1 = this.mModel;
                // model != null
                boolean modelJavaLangObjectNull1 = false;
                // listener != null
                boolean listenerJavaLangObjectNull1 = false;



                modelJavaLangObjectNull1 = (model1) != (null);
                if ((modelJavaLangObjectNull1) && (model1.validateInput())) {


                    listenerJavaLangObjectNull1 = (listener1) != (null);
                    if (listenerJavaLangObjectNull1) {


                        listener1.onClick(callbackArg_0, model1.createAndDismiss(bottomSheet1));
                    }
                }
                break;
            }
            // Source 3, cancel, only dismisses the sheet if one was set; the model and handler
            // play no part.
            case 3: {
                // bottomSheet
                androidx.appcompat.app.AppCompatDialog bottomSheet2 = this.mBottomSheet;
                // bottomSheet != null
                boolean bottomSheetJavaLangObjectNull2 = false;



                bottomSheetJavaLangObjectNull2 = (bottomSheet2) != (null);
                if (bottomSheetJavaLangObjectNull2) {


                    bottomSheet2.dismiss();
                }
                break;
            }
        }
    }
    /**
     * Every text change on the name input passes the full current text and the handler to
     * setClassName, ignoring the start, before and count arguments. Nothing happens while the
     * model is null.
     */
    @Override
    public final void onTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // listener
        ui.contract.ViewClickHandler listener = mListener;
        // model
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.setClassName(callbackArg_0, listener);
        }
    }
}
