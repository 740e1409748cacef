/*
 * Binds a bottom-sheet form for a ClassSkillModel: a title, a delete icon, a choice-amount field,
 * an add-skill button, a container of skill rows, and create and cancel buttons. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits and refreshes only the views whose masks match. Bit 0x1 marks the
 * skills list, 0x2 the model, 0x4 the dialog, 0x8 the listener and 0x10 a full invalidation.
 * Clicks and text edits return through the ClickHandler and TextChangeListener objects built in
 * the constructor, which call onClick or onTextChanged with their source id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassSkillModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SkillModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import adapters.TextBindingAdapter;
import binding.BindingAdaptersKt;
import callback.ClickHandler;
import callback.TextChangeListener;
import ui.contract.ViewClickHandler;

public class ClassSkillBinding extends ClassSkillBindingBase implements TextChangeListener.TextChangeCallback, ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    private final TextView actionButton;
    private final TextView cancelButton;
    private final EditText input;
    private final ImageView iconView;
    private final NestedScrollView root;
    private final TextView titleView;
    // last values handed to the entries adapter
    private androidx.databinding.ObservableList<SkillModel> observableSkills;
    /**
     * Together with observableSkills, these hold the list, row layout and listener last handed to
     * setEntries, so the next call receives both the previous values and the new ones.
     */
    private int layoutId;
    private ViewClickHandler lastListener;
    /**
     * Each wrapper carries a fixed source id that picks the branch of onClick or onTextChanged;
     * the wrappers live as long as the binding and read the current dialog, listener and model
     * only when an event fires.
     */
    private final TextBindingAdapter.OnTextChanged choiceAmountWatcher;
    private final View.OnClickListener deleteClick;
    private final View.OnClickListener createClick;
    private final View.OnClickListener addSkillClick;
    private final View.OnClickListener dismissClick;

    public ClassSkillBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 8 views of the layout into an array whose indices the private
        // constructor casts back to concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private ClassSkillBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields are tracked: id 0 for the skills list and id 1 for the
        // model; the add button and row container at indices 4 and 5 go to the base class.
        super(bindingComponent, root, 2
            , (Button) bindings[4], (LinearLayout) bindings[5]);
        this.actionButton = (TextView) bindings[6];
        this.actionButton.setTag(null);
        this.button.setTag(null);
        this.cancelButton = (TextView) bindings[7];
        this.cancelButton.setTag(null);
        this.container.setTag(null);
        this.input = (EditText) bindings[3];
        this.input.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.root = (NestedScrollView) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        choiceAmountWatcher = new TextChangeListener(this, 2);
        deleteClick = new ClickHandler(this, 1);
        createClick = new ClickHandler(this, 4);
        addSkillClick = new ClickHandler(this, 3);
        dismissClick = new ClickHandler(this, 5);
        // Starting with invalidateAll marks everything dirty, so the first executeBindings pass
        // attaches the click and text listeners as well as binding the model values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 is enough because every mask in executeBindings includes 0x10, so
                // one pass recomputes the title, the model values and the skill list and also
                // wires the listeners.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids 7, 4 and 8 select the dialog, listener and model; any other id leaves the
        // binding untouched and returns false.
        if (7 == variableId) {
            setDialog((BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((ClassSkillModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(ViewClickHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            // A new listener marks only 0x8, which is in the skill-row mask 0x1b, so the rows are
            // rebound with the new listener while the title and model-driven text stay as they
            // are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setDialog(BottomSheetDialog Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            // The dialog bit 0x4 is in the title mask 0x16 only, because the title is computed as
            // model.title(dialog).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setModel(ClassSkillModel Model) {
        // Registering the model under local field id 1 lets its change notifications reach
        // onFieldChange, which routes them to onChangeModel.
        updateRegistration(1, Model);
        this.classSkillModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the skills list registered in executeBindings and 1 is the model
        // registered in setModel; returning true tells the framework that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSkills((androidx.databinding.ObservableList<SkillModel>) object, fieldId);
            case 1 :
                return onChangeModel((ClassSkillModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkills(androidx.databinding.ObservableList<SkillModel> Skills, int fieldId) {
        // Only fieldId 0 is handled, and it marks the whole list dirty; any other field id returns
        // false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(ClassSkillModel ClassSkillModel, int fieldId) {
        // A notification with fieldId 0 sets the same 0x2 bit as setModel, so the title, choice
        // amount, button text, delete icon and rows are all refreshed from the model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter that runs while views
            // are being updated sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass works from one set of values.
        BottomSheetDialog dialog = this.dialog;
        ViewClickHandler listener = this.listener;
        ClassSkillModel model = this.classSkillModel;
        // 0x16 covers full invalidation, dialog and model. For example, after only setDialog the
        // flags are 0x4, so the title is recomputed, while the 0x12 and 0x1b tests fail and the
        // model values and skills are neither fetched nor applied.
        long titleDirtyFlags = dirtyFlags & 0x16L;
        String modelTitle;
        String modelActionButtonText;
        String modelChoiceAmount;
        // model.isNew() ? 8 : 0
        int modelIsNew8;
        androidx.databinding.ObservableList<SkillModel> observableSkills;

        if ((dirtyFlags & 0x1fL) != 0) {
            modelTitle = titleDirtyFlags != 0 && model != null ? model.title(dialog) : null;
            long modelDirtyFlags = dirtyFlags & 0x12L;
            if (modelDirtyFlags != 0) {
                boolean modelIsNew;
                if (model != null) {
                    modelActionButtonText = model.getActionButtonText();
                    modelIsNew = model.isNew();
                    modelChoiceAmount = model.getChoiceAmount();
                }
                else {
                    modelActionButtonText = null;
                    modelChoiceAmount = null;
                    modelIsNew = false;
                }
                if (modelDirtyFlags != 0) {
                    dirtyFlags |= modelIsNew ? 0x40L : 0x20L;
                }
                // Visibility 8 is GONE and 0 is VISIBLE, so the delete icon is hidden while the
                // model reports it is new; with a null model, isNew is false and the icon shows.
                modelIsNew8 = modelIsNew ? 8 : 0;
            }
            else {
                modelActionButtonText = null;
                modelChoiceAmount = null;
                modelIsNew8 = 0;
            }
            // The skill list is fetched again when the list, the model, the listener or a full
            // invalidation is flagged, and it is registered under local field id 0 so that changes
            // inside it set bit 0x1.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (model != null) {
                    observableSkills = model.getObservableSkills();
                }
                else {
                    observableSkills = null;
                }
                updateRegistration(0, observableSkills);
            }
            else {
                observableSkills = null;
            }
        }
        else {
            modelTitle = null;
            modelActionButtonText = null;
            modelChoiceAmount = null;
            observableSkills = null;
            modelIsNew8 = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            this.button.setOnClickListener(addSkillClick);
            this.iconView.setOnClickListener(deleteClick);
            TextBindingAdapter.setTextChangeListener(this.input, null, choiceAmountWatcher, null, null);
            this.actionButton.setOnClickListener(createClick);
            this.cancelButton.setOnClickListener(dismissClick);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextBindingAdapter.setTextValue(this.titleView, modelTitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.iconView.setVisibility(modelIsNew8);
            TextBindingAdapter.setTextValue(this.input, modelChoiceAmount);
            TextBindingAdapter.setTextValue(this.actionButton, modelActionButtonText);
        }
        long entriesDirtyFlags = dirtyFlags & 0x1bL;
        if (entriesDirtyFlags != 0) {
            // setEntries receives the row container, then the previous list, layout and listener
            // stored in fields, then the new list, the skill_row layout and the current listener.
            BindingAdaptersKt.setEntries(this.container, this.observableSkills, this.layoutId, this.lastListener, observableSkills, com.alrero.ddencountergenerator.R.layout.skill_row, listener);
        }
        // The fields are updated only after setEntries has run, so during that call they still
        // describe the previous binding.
        if (entriesDirtyFlags != 0) {
            this.observableSkills = observableSkills;
            this.layoutId = com.alrero.ddencountergenerator.R.layout.skill_row;
            this.lastListener = listener;
        }
    }
    @Override
    // callback impl
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                BottomSheetDialog dialog = this.dialog;
                ViewClickHandler listener = this.listener;
                ClassSkillModel model = this.classSkillModel;
                // Deletion needs both a listener and a model; the listener gets the clicked view
                // and the result of deleteAndDismiss(dialog), and if either is missing the click
                // does nothing.
                if (listener != null && model != null) {
                    listener.onClick(callbackArg_0, model.deleteAndDismiss(dialog));
                }
                break;
            }
            case 3: {
                ViewClickHandler listener = this.listener;
                ClassSkillModel model = this.classSkillModel;
                if (model != null) {
                    // Adding a skill needs only the model; the listener is passed through even
                    // when it is null.
                    model.addSkill(listener, callbackArg_0);
                }
                break;
            }
            case 4: {
                BottomSheetDialog dialog = this.dialog;
                ViewClickHandler listener = this.listener;
                ClassSkillModel model = this.classSkillModel;
                // The checks short-circuit in order, so validateInput runs before the listener
                // check, even when no listener is set; createAndDismiss runs only for valid input
                // with a listener present.
                if (model != null
                   && model.validateInput()
                   && listener != null
                ) {
                    listener.onClick(callbackArg_0, model.createAndDismiss(dialog));
                }
                break;
            }
            case 5: {
                // Cancelling does nothing when no dialog has been set.
                AppCompatDialog dialog = this.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
    @Override
    // callback impl
    public final void onTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        ClassSkillModel model = this.classSkillModel;



        modelJavaLangObjectNull = (model) != (null);
        if(modelJavaLangObjectNull) {
            model.setNewChoiceAmount(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
