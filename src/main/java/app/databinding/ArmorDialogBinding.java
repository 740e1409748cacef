/*
 * Connects an armor edit bottom sheet with an ArmorModel in both directions. The constructor takes
 * 21 views from fixed slots, creates numbered listener objects and marks everything dirty. Setters
 * store the model, dialog or presenter, set a bit in dirtyFlags and request a rebind.
 * executeBindings then clears the bits and copies model values into texts, colors, checkboxes,
 * spinners and visibilities. User edits, checks, spinner picks and clicks reach the four handler
 * methods with their listener's number and go to whichever model, dialog and presenter are stored
 * at that moment; dirtyFlags is shared by both paths and guarded with synchronized(this).
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdaptersKt;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ui.contract.ViewClickHandler;

/**
 * Inherits pinIcon, model, dialog and confirmListener from the layout's base binding and
 * implements all four callback interfaces, so this one object receives every event from the views
 * below.
 */
public class ArmorDialogBinding extends BottomSheetCharacterArmorEditBinding implements showMagicEffectEditor.CheckedChangeListener.CheckedChangeHandler, showMagicEffectEditor.TextChangeListener.TextChangeCallback, showMagicEffectEditor.ClickListener.ClickHandler, showMagicEffectEditor.ItemSelectedListener.ItemSelectedHandler  {

    /**
     * This and sViewsWithIds are passed to mapBindings as null, so every view used here comes from
     * the numbered binding slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final androidx.core.widget.NestedScrollView body;
    @androidx.annotation.NonNull
    private final android.widget.TextView title;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox toggleProficiencyCheckBox;
    @androidx.annotation.NonNull
    private final android.widget.TextView baseArmorClassTitle;
    @androidx.annotation.NonNull
    private final android.widget.EditText baseArmorClassEdit;
    @androidx.annotation.NonNull
    private final android.widget.TextView modifierTitle;
    /**
     * Entries come from model.getModifierTypes() and the selection from
     * selectedModifierTypePosition(); user picks go to selectModifierType through
     * modifierTypeSelectedListener.
     */
    @androidx.annotation.NonNull
    private final android.widget.Spinner modifierTypeSpinner;
    @androidx.annotation.NonNull
    private final android.widget.TextView maxModifierTitle;
    /**
     * Shows maxModifierBonusStr() and sends edits to setNewMaxModifierBonus through
     * maxModifierWatcher.
     */
    @androidx.annotation.NonNull
    private final android.widget.EditText maxModifierText;
    @androidx.annotation.NonNull
    private final android.widget.TextView strengthTitle;
    @androidx.annotation.NonNull
    private final android.widget.EditText strengthRequired;
    /**
     * Its text comes from getActionButtonText(), and its click is handled by createClickListener
     * (case 13), which validates input before creating.
     */
    @androidx.annotation.NonNull
    private final android.widget.TextView actionButton;
    /**
     * Shares its visibility with pinIcon and the proficiency checkbox, and its label comes from
     * equipButtonText().
     */
    @androidx.annotation.NonNull
    private final android.widget.Button equipButton;
    @androidx.annotation.NonNull
    private final android.widget.TextView dismissButton;
    /**
     * Shown only when shouldShowProficientMod is false and the model is not new; clicks go to case
     * 3 in onClick.
     */
    @androidx.annotation.NonNull
    private final android.widget.ImageView deleteIcon;
    @androidx.annotation.NonNull
    private final android.widget.EditText name;
    @androidx.annotation.NonNull
    private final android.widget.EditText description;
    @androidx.annotation.NonNull
    private final android.widget.TextView typeTitle;
    /**
     * Entries come from getArmorCategories(); the selected index is both read from and written
     * back to the model by position.
     */
    @androidx.annotation.NonNull
    private final android.widget.Spinner armorTypeSpinner;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox stealthDisadvantageCheckBox;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener toggleProficiencyCheckedListener;
    /**
     * Each listener below is final and created once in the constructor with a number; the matching
     * handler switches on that number, e.g. nameTextWatcher carries 4 and onTextChanged case 4
     * calls setArmorName.
     */
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged nameTextWatcher;
    private final android.view.View.OnClickListener deleteClickListener;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged requiredStrengthWatcher;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged baseArmorWatcher;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged descriptionWatcher;
    /**
     * Attached to actionButton, not to a view named create; onClick case 13 handles it.
     */
    private final android.view.View.OnClickListener createClickListener;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected modifierTypeSelectedListener;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected armorTypeSelectedListener;
    private final android.view.View.OnClickListener dismissClickListener;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged maxModifierWatcher;
    private final android.widget.CompoundButton.OnCheckedChangeListener stealthDisadvantageCheckedListener;
    /**
     * Attached to the inherited pinIcon from slot 3; onClick case 2 toggles the pin.
     */
    private final android.view.View.OnClickListener pinClickListener;
    private final android.view.View.OnClickListener equipClickListener;
    // Dirty flag
    private  long dirtyFlags = -1;

    /**
     * 21 is the number of slots mapBindings fills from the inflated root; the private constructor
     * reads slots 0 to 20 by fixed index, so the count and every index must match the layout.
     */
    public ArmorDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ArmorDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 is the one setArmorModel registers
        // the model in. Slot 3 goes up as the inherited pinIcon.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
        );
        // Each view's tag is set to null right after the view is taken from its slot, and
        // setRootTag then ties this binding to the root view.
        this.pinIcon.setTag(null);
        this.body = (androidx.core.widget.NestedScrollView) bindings[0];
        this.body.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.toggleProficiencyCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[10];
        this.toggleProficiencyCheckBox.setTag(null);
        this.baseArmorClassTitle = (android.widget.TextView) bindings[11];
        this.baseArmorClassTitle.setTag(null);
        this.baseArmorClassEdit = (android.widget.EditText) bindings[12];
        this.baseArmorClassEdit.setTag(null);
        this.modifierTitle = (android.widget.TextView) bindings[13];
        this.modifierTitle.setTag(null);
        this.modifierTypeSpinner = (android.widget.Spinner) bindings[14];
        this.modifierTypeSpinner.setTag(null);
        this.maxModifierTitle = (android.widget.TextView) bindings[15];
        this.maxModifierTitle.setTag(null);
        this.maxModifierText = (android.widget.EditText) bindings[16];
        this.maxModifierText.setTag(null);
        this.strengthTitle = (android.widget.TextView) bindings[17];
        this.strengthTitle.setTag(null);
        this.strengthRequired = (android.widget.EditText) bindings[18];
        this.strengthRequired.setTag(null);
        this.actionButton = (android.widget.TextView) bindings[19];
        this.actionButton.setTag(null);
        this.equipButton = (android.widget.Button) bindings[2];
        this.equipButton.setTag(null);
        this.dismissButton = (android.widget.TextView) bindings[20];
        this.dismissButton.setTag(null);
        this.deleteIcon = (android.widget.ImageView) bindings[4];
        this.deleteIcon.setTag(null);
        this.name = (android.widget.EditText) bindings[5];
        this.name.setTag(null);
        this.description = (android.widget.EditText) bindings[6];
        this.description.setTag(null);
        this.typeTitle = (android.widget.TextView) bindings[7];
        this.typeTitle.setTag(null);
        this.armorTypeSpinner = (android.widget.Spinner) bindings[8];
        this.armorTypeSpinner.setTag(null);
        this.stealthDisadvantageCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[9];
        this.stealthDisadvantageCheckBox.setTag(null);
        setRootTag(root);
        // listeners
        toggleProficiencyCheckedListener = new showMagicEffectEditor.CheckedChangeListener(this, 8);
        // The numbers given here must stay equal to the case labels in onCheckedChanged,
        // onTextChanged, onItemSelected and onClick; a mismatch silently drops the event, because
        // no switch has a default case.
        nameTextWatcher = new showMagicEffectEditor.TextChangeListener(this, 4);
        deleteClickListener = new showMagicEffectEditor.ClickListener(this, 3);
        requiredStrengthWatcher = new showMagicEffectEditor.TextChangeListener(this, 12);
        baseArmorWatcher = new showMagicEffectEditor.TextChangeListener(this, 9);
        descriptionWatcher = new showMagicEffectEditor.TextChangeListener(this, 5);
        createClickListener = new showMagicEffectEditor.ClickListener(this, 13);
        modifierTypeSelectedListener = new showMagicEffectEditor.ItemSelectedListener(this, 10);
        armorTypeSelectedListener = new showMagicEffectEditor.ItemSelectedListener(this, 6);
        dismissClickListener = new showMagicEffectEditor.ClickListener(this, 14);
        maxModifierWatcher = new showMagicEffectEditor.TextChangeListener(this, 11);
        stealthDisadvantageCheckedListener = new showMagicEffectEditor.CheckedChangeListener(this, 7);
        pinClickListener = new showMagicEffectEditor.ClickListener(this, 2);
        equipClickListener = new showMagicEffectEditor.ClickListener(this, 1);
        // Listeners are only attached in the first executeBindings that invalidateAll schedules,
        // so until then the views have no handlers.
        invalidateAll();
    }

    /**
     * Bits in dirtyFlags: 0x1 model, 0x2 dialog, 0x4 presenter, 0x8 full bind. Assigning exactly
     * 0x8 replaces any pending bits, but because executeBindings tests model work with the mask
     * 0x9, a full bind also rereads the model and attaches all listeners. If no model is set,
     * default values such as 0 and null are pushed to the views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the dialog and presenter bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends 7 to setDialog, 4 to setPresenter and 8 to setArmorModel. Any other id returns false
     * and changes nothing, and a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setDialog((BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setPresenter((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setArmorModel((ArmorModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stored as confirmListener, which onClick reads at click time, so a new presenter takes
     * effect on the next click without any view update.
     */
    public void setPresenter(@Nullable ViewClickHandler Presenter) {
        this.confirmListener = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * onClick cases 1, 2, 3, 13 and 14 read the stored dialog when they run, so it can be set
     * before or after the model.
     */
    public void setDialog(@Nullable BottomSheetDialog Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * updateRegistration(0, ...) moves observable slot 0 to this model, so its change
     * notifications reach onFieldChange with localFieldId 0. Bit 0x1 makes the next
     * executeBindings read every model value again, and passing null resets the views to defaults.
     */
    public void setArmorModel(@Nullable ArmorModel ArmorModel) {
        updateRegistration(0, ArmorModel);
        this.model = ArmorModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Only slot 0, the armor model, is observed; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((ArmorModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change of the whole object (fieldId 0) marks the model dirty and returns true. A
     * notification for a single property id returns false and leaves the views as they are, so the
     * model has to announce whole-object changes for the sheet to refresh.
     */
    private boolean onModelChanged(ArmorModel Model, int fieldId) {
        // 0 is the id for a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Case 7 comes from stealthDisadvantageCheckedListener and case 8 from
     * toggleProficiencyCheckedListener; isChecked is passed through unchanged.
     */
    @Override
    public final void onCheckedChanged(int viewId, android.widget.CompoundButton buttonView, boolean isChecked) {
        switch(viewId) {
            case 7 : {
                // localize variables for thread safety
                // model
                com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel ArmorModel = model;



                
                // With no model set the change is dropped, but the checkbox keeps its new visual
                // state until the next bind overwrites it.
                if (ArmorModel != null) {
                    ArmorModel.toggleHasStealthDisadvantage(isChecked);
                }
                break;
            }
            case 8 : {
                // localize variables for thread safety
                // model
                com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel ArmorModel = model;



                
                if (ArmorModel != null) {
                    ArmorModel.toggleIsProficient(isChecked);
                }
                break;
            }
        }
    }
    /**
     * Every case passes the whole current text s to a model setter and ignores start, before and
     * count. For example, typing the third letter of a name calls setArmorName with all three
     * letters.
     */
    @Override
    public final void onTextChanged(int viewId, CharSequence s, int start, int before, int count) {
        switch(viewId) {
            case 4 : {
                // localize variables for thread safety
                // model
                com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel ArmorModel = model;



                
                if (ArmorModel != null) {
                    ArmorModel.setArmorName(s);
                }
                break;
            }
            case 5 : {
                // localize variables for thread safety
                // model
                com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel ArmorModel = model;



                
                if (ArmorModel != null) {
                    ArmorModel.setArmorDescription(s);
                }
                break;
            }
            case 9 : {
                // localize variables for thread safety
                // model
                com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel ArmorModel = model;



                
                // The raw CharSequence is passed, so turning the text into a number, and handling
                // empty or non-numeric input, is left to setBaseArmor.
                if (ArmorModel != null) {
                    ArmorModel.setBaseArmor(s);
                }
                break;
            }
            case 11 : {
                // localize variables for thread safety
                // model
                com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel ArmorModel = model;



                
                if (ArmorModel != null) {
                    ArmorModel.setNewMaxModifierBonus(s);
                }
                break;
            }
            case 12 : {
                // localize variables for thread safety
                // model
                com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel ArmorModel = model;



                
                if (ArmorModel != null) {
                    ArmorModel.setArmorRequiredStrength(s);
                }
                break;
            }
        }
    }
    /**
     * Only the adapter position reaches the model, not the row id or the item. The next model bind
     * sets the spinner back to the position the model reports.
     */
    @Override
    public final void onItemSelected(int viewId, android.widget.AdapterView parent, android.view.View view, int position, long id) {
        switch(viewId) {
            case 6 : {
                // localize variables for thread safety
                // model
                com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel ArmorModel = model;



                
                if (ArmorModel != null) {
                    ArmorModel.selectArmorType(position);
                }
                break;
            }
            case 10 : {
                // localize variables for thread safety
                // model
                com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel ArmorModel = model;



                
                if (ArmorModel != null) {
                    ArmorModel.selectModifierType(position);
                }
                break;
            }
        }
    }
    /**
     * The three fields are read once into locals, so a setter running at the same time cannot
     * replace one between its null check and its use.
     */
    @Override
    public final void onClick(int viewId, android.view.View view) {
        // localize variables for thread safety
        // dialog
        BottomSheetDialog dialog = this.dialog;
        // confirmListener
        ViewClickHandler confirmListener = this.confirmListener;
        // model
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel model = this.model;



        switch(viewId) {
            // Equip needs both presenter and model. The presenter receives the result of
            // updateEquippedAndDismiss, which is given the dialog even when the dialog is null.
            case 1 : {



                
                if (confirmListener != null
                        && model != null) {
                    confirmListener.onClick(view, model.updateEquippedAndDismiss(dialog));
                }
                break;
            }
            // Pin follows the same rule as equip: nothing happens unless both presenter and model
            // are set.
            case 2 : {



                
                if (confirmListener != null
                        && model != null) {
                    confirmListener.onClick(view, model.togglePinnedAndDismiss(dialog));
                }
                break;
            }
            // Delete also gives the presenter itself to the model, alongside the dialog.
            case 3 : {



                
                if (confirmListener != null
                        && model != null) {
                    confirmListener.onClick(view, model.deleteAndDismiss(confirmListener, dialog));
                }
                break;
            }
            // Model is checked first, so validateInput is never called on null. The presenter is
            // checked last, so validateInput still runs when no presenter is set, but
            // createAndDismiss does not.
            case 13 : {



                
                if (model != null
                        && model.validateInput()
                        && confirmListener != null) {
                    confirmListener.onClick(view, model.createAndDismiss(dialog));
                }
                break;
            }
            // Dismiss needs only the dialog; model and presenter may be null.
            case 14 : {



                
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
    /**
     * The bits are copied and cleared in one synchronized step, so a setter that runs during this
     * pass sets fresh bits and causes another pass instead of being lost. The local copy then also
     * collects branch bits used only in this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel model = this.model;
        // These defaults reach the views whenever model is null: 0 for colors and positions, false
        // for flags, null for strings and lists.
        int modelPrimaryColorDark = 0;
        int modelAccentColor = 0;
        boolean modelShouldShowProficientMod = false;
        int modelLighterBackgroundColor = 0;
        // model.isPinned() ? @drawable/ic_pin_pinned : @drawable/ic_pin_unpinned
        android.graphics.drawable.Drawable pinIconDrawable = null;
        // model.shouldShowProficientMod ? View.VISIBLE : View.GONE
        int proficientModVisibility = 0;
        java.util.List<java.lang.String> modelArmorCategories = null;
        int modelSelectedArmorTypePosition = 0;
        boolean modelStealthDisadvantage = false;
        java.lang.String modelEquipButtonText = null;
        java.lang.String modelDescription = null;
        int modelTextColorHint = 0;
        boolean modelIsProficient = false;
        int modelTextColor = 0;
        java.lang.String modelBaseAC = null;
        java.util.ArrayList<java.lang.String> modelModifierTypes = null;
        int modelSelectedModifierTypePosition = 0;
        java.lang.String modelRequiredStrength = null;
        java.lang.String modelMaxModifierBonusStr = null;
        java.lang.String modelActionButtonText = null;
        java.lang.String modelName = null;
        boolean modelIsNew = false;
        // stealthDisadvantage ? accentColor : textColorHint
        int stealthDisadvantageColor = 0;
        // isProficient ? accentColor : textColorHint
        int proficiencyColor = 0;
        // (shouldShowProficientMod || isNew) ? View.GONE : View.VISIBLE
        int deleteVisibility = 0;

        // Bit 0x1 (model changed) or 0x8 (full bind) means every model value is read again here,
        // all in the same pass.
        if ((dirtyFlags & 0x9L) != 0) {
                // Kept local because the pin state only decides which drawable is picked below.
                boolean modelIsPinned = false;

                if (model != null) {
                    // read model.primaryColorDark
                    modelPrimaryColorDark = model.getPrimaryColorDark();
                    // read model.accentColor
                    modelAccentColor = model.getAccentColor();
                    // read model.armorCategories
                    modelArmorCategories = model.getArmorCategories();
                    // read model.selectedArmorTypePosition()
                    modelSelectedArmorTypePosition = model.selectedArmorTypePosition();
                    // read model.stealthDisadvantage
                    modelStealthDisadvantage = model.getStealthDisadvantage();
                    // read model.equipButtonText()
                    modelEquipButtonText = model.equipButtonText();
                    // read model.description
                    modelDescription = model.getDescription();
                    // read model.textColorHint
                    modelTextColorHint = model.getTextColorHint();
                    // read model.isPinned()
                    modelIsPinned = model.isPinned();
                    // read model.isProficient()
                    modelIsProficient = model.isProficient();
                    // read model.textColor
                    modelTextColor = model.getTextColor();
                    // read model.shouldShowProficientMod
                    modelShouldShowProficientMod = model.getShouldShowProficientMod();
                    // read model.baseAC()
                    modelBaseAC = model.baseAC();
                    // read model.modifierTypes
                    modelModifierTypes = model.getModifierTypes();
                    // read model.selectedModifierTypePosition()
                    modelSelectedModifierTypePosition = model.selectedModifierTypePosition();
                    // read model.requiredStrength()
                    modelRequiredStrength = model.requiredStrength();
                    // read model.maxModifierBonusStr()
                    modelMaxModifierBonusStr = model.maxModifierBonusStr();
                    // read model.actionButtonText
                    modelActionButtonText = model.getActionButtonText();
                    // read model.lighterBackgroundColor
                    modelLighterBackgroundColor = model.getLighterBackgroundColor();
                    // read model.name
                    modelName = model.getName();
                }
                // These branch bits exist only in the local copy and are discarded when the method
                // returns.
                if((dirtyFlags & 0x9L) != 0) {
                    if(modelStealthDisadvantage) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(modelIsPinned) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(modelIsProficient) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // The 0x4000 set in the else branch decides below whether isNew() is called.
                if((dirtyFlags & 0x9L) != 0) {
                    if(modelShouldShowProficientMod) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read model.isPinned() ? @drawable/ic_pin_pinned : @drawable/ic_pin_unpinned
                pinIconDrawable = ((modelIsPinned) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.pinIcon.getContext(), com.alrero.ddencountergenerator.R.drawable.ic_pin_pinned)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.pinIcon.getContext(), com.alrero.ddencountergenerator.R.drawable.ic_pin_unpinned)));
                // read model.shouldShowProficientMod ? View.VISIBLE : View.GONE
                proficientModVisibility = ((modelShouldShowProficientMod) ? (View.VISIBLE) : (View.GONE));
        }
        // isNew is only read when the proficiency modifier is hidden
        if ((dirtyFlags & 0x4000L) != 0) {

                // When shouldShowProficientMod is true, modelIsNew keeps its default false, and
                // isNew() is never called in that pass.
                if (model != null) {
                    // read model.isNew()
                    modelIsNew = model.isNew();
                }
        }
        // Example: with stealth disadvantage true, an accent of 0xFFFF0000 and a hint of
        // 0xFF888888, stealthDisadvantageColor is 0xFFFF0000; with it false, the result is
        // 0xFF888888. Proficiency works the same way.
        if ((dirtyFlags & 0x9L) != 0) {

                // read stealthDisadvantage ? accentColor : textColorHint
                stealthDisadvantageColor = ((modelStealthDisadvantage) ? (modelAccentColor) : (modelTextColorHint));
                // read isProficient ? accentColor : textColorHint
                proficiencyColor = ((modelIsProficient) ? (modelAccentColor) : (modelTextColorHint));
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // Example: if shouldShowProficientMod is true, hideDelete is true without
                // consulting isNew, so the delete icon is GONE while pin, equip and proficiency
                // are VISIBLE. If it is false and isNew is false, delete is VISIBLE and those
                // three are GONE.
                boolean hideDelete = ((modelShouldShowProficientMod) ? (true) : (modelIsNew));
                if((dirtyFlags & 0x9L) != 0) {
                    if(hideDelete) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read (shouldShowProficientMod || isNew) ? View.GONE : View.VISIBLE
                deleteVisibility = ((hideDelete) ? (View.GONE) : (View.VISIBLE));
        }
        // Only a full bind (0x8) attaches listeners. They are final and never replaced, so a model
        // change alone does not reattach them. Every inverse listener is null, so user edits reach
        // the model only through the handler methods.
        if ((dirtyFlags & 0x8L) != 0) {

            this.pinIcon.setOnClickListener(pinClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleProficiencyCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)toggleProficiencyCheckedListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.baseArmorClassEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, baseArmorWatcher, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.modifierTypeSpinner, modifierTypeSelectedListener, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.maxModifierText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, maxModifierWatcher, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.strengthRequired, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, requiredStrengthWatcher, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            this.actionButton.setOnClickListener(createClickListener);
            this.equipButton.setOnClickListener(equipClickListener);
            this.dismissButton.setOnClickListener(dismissClickListener);
            this.deleteIcon.setOnClickListener(deleteClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, nameTextWatcher, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.description, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, descriptionWatcher, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.armorTypeSpinner, armorTypeSelectedListener, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.stealthDisadvantageCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)stealthDisadvantageCheckedListener, (androidx.databinding.InverseBindingListener)null);
        }
        // Every view property derived from the model is written together after a model change or a
        // full bind.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pinIcon, pinIconDrawable);
            BindingAdaptersKt.setImageColorFilter(this.pinIcon, modelAccentColor);
            // pinIcon, toggleProficiencyCheckBox and equipButton all use proficientModVisibility,
            // so they appear and disappear together.
            this.pinIcon.setVisibility(proficientModVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.body, androidx.databinding.adapters.Converters.convertColorToDrawable(modelLighterBackgroundColor));
            this.title.setTextColor(modelTextColor);
            // If the box's current state differs, CompoundButton calls its change listener, which
            // passes the model's own value back to toggleIsProficient.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleProficiencyCheckBox, modelIsProficient);
            this.toggleProficiencyCheckBox.setTextColor(proficiencyColor);
            this.toggleProficiencyCheckBox.setVisibility(proficientModVisibility);
            BindingAdaptersKt.setCheckBoxTint(this.toggleProficiencyCheckBox, modelAccentColor);
            this.baseArmorClassTitle.setTextColor(modelTextColor);
            // If the text differs from what is shown, the attached watcher fires, so setBaseArmor
            // receives the model's own text back; the other text fields behave the same way.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.baseArmorClassEdit, modelBaseAC);
            this.baseArmorClassEdit.setTextColor(modelTextColor);
            this.baseArmorClassEdit.setHintTextColor(modelTextColorHint);
            this.modifierTitle.setTextColor(modelTextColor);
            // Entries are set before the selected position, so the position indexes into the new
            // list.
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.modifierTypeSpinner, modelModifierTypes);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.modifierTypeSpinner, modelSelectedModifierTypePosition);
            BindingAdaptersKt.setSpinnerTextColor(this.modifierTypeSpinner, modelTextColor);
            this.maxModifierTitle.setTextColor(modelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maxModifierText, modelMaxModifierBonusStr);
            this.maxModifierText.setTextColor(modelTextColor);
            this.maxModifierText.setHintTextColor(modelTextColorHint);
            this.strengthTitle.setTextColor(modelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.strengthRequired, modelRequiredStrength);
            this.strengthRequired.setTextColor(modelTextColor);
            this.strengthRequired.setHintTextColor(modelTextColorHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, modelActionButtonText);
            this.actionButton.setTextColor(modelPrimaryColorDark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.equipButton, modelEquipButtonText);
            this.equipButton.setTextColor(modelAccentColor);
            this.equipButton.setVisibility(proficientModVisibility);
            this.dismissButton.setTextColor(modelPrimaryColorDark);
            BindingAdaptersKt.setImageColorFilter(this.deleteIcon, modelAccentColor);
            this.deleteIcon.setVisibility(deleteVisibility);
            this.name.setTextColor(modelTextColor);
            this.name.setHintTextColor(modelTextColorHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelName);
            this.description.setTextColor(modelTextColor);
            this.description.setHintTextColor(modelTextColorHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelDescription);
            this.typeTitle.setTextColor(modelTextColor);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.armorTypeSpinner, modelArmorCategories);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.armorTypeSpinner, modelSelectedArmorTypePosition);
            BindingAdaptersKt.setSpinnerTextColor(this.armorTypeSpinner, modelTextColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.stealthDisadvantageCheckBox, modelStealthDisadvantage);
            this.stealthDisadvantageCheckBox.setTextColor(stealthDisadvantageColor);
            BindingAdaptersKt.setCheckBoxTint(this.stealthDisadvantageCheckBox, modelAccentColor);
            // setBackgroundTintList exists only from API 21, so older devices keep the default
            // tint on the edit fields and spinners.
            if(getBuildSdkInt() >= 21) {

                    this.baseArmorClassEdit.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(modelTextColorHint));
                    this.modifierTypeSpinner.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(modelAccentColor));
                    this.maxModifierText.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(modelTextColorHint));
                    this.strengthRequired.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(modelTextColorHint));
                    this.name.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(modelTextColorHint));
                    this.description.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(modelTextColorHint));
                    this.armorTypeSpinner.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(modelAccentColor));
            }
        }
    }
}
