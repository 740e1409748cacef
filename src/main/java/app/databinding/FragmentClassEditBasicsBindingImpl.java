/*
 * Binds the basics page of a class editor to a ClassModel and a ViewClickHandler: a header colour,
 * fields for the class name and AC text, six saving-throw check boxes and five spinners. Two
 * observable slots are used. Slot 1 holds the class model and slot 0 holds the saving-throws
 * object read from it, and each marks its own dirty bit when it reports a change. executeBindings
 * uses those bits to rewrite only the affected views, and it attaches every listener on a full
 * invalidation. User edits come back through onCheckedChanged, onItemSelected and onTextChanged,
 * which switch on the listener number and call the matching ClassModel method.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SavingThrowAbilitiesModel;
import com.google.android.material.appbar.AppBarLayout;
import showMagicEffectEditor.CheckedChangeListener;
import showMagicEffectEditor.ItemSelectedListener;
import showMagicEffectEditor.TextChangeListener;
import ui.contract.ViewClickHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the three handler interfaces so that every listener built in the constructor sends
 * its event into one of the three callback methods below.
 */
public class FragmentClassEditBasicsBindingImpl extends FragmentClassEditBasicsBinding implements CheckedChangeListener.CheckedChangeHandler, TextChangeListener.TextChangeCallback, ItemSelectedListener.ItemSelectedHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the next-fragment button is found by its id, at index 18; every other view is found
        // through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnNextFragment, 18);
    }
    private final LinearLayout rootLayout;
    private final AppBarLayout appBarLayout;
    private final TextView classNameView;
    private final LinearLayout abilitiesLayout;
    private final AppCompatCheckBox strSavingThrowBox;
    private final AppCompatCheckBox dexSavingThrowBox;
    private final AppCompatCheckBox conSavingThrowBox;
    private final AppCompatCheckBox intSavingThrowBox;
    private final AppCompatCheckBox wisSavingThrowBox;
    private final AppCompatCheckBox chaSavingThrowBox;
    private final LinearLayout spinnersLayout;
    private final Spinner hitDieSpinner;
    private final Spinner hpModSpinner;
    private final Spinner additionalHpModSpinner;
    private final Spinner acModSpinner;
    private final Spinner unarmoredDefenseSpinner;
    /**
     * There is one listener per check box, spinner and text field, each kept in a final field so
     * the same instance is attached again on every full invalidation.
     */
    private final CompoundButton.OnCheckedChangeListener strCheckedListener;
    private final CompoundButton.OnCheckedChangeListener dexCheckedListener;
    private final CompoundButton.OnCheckedChangeListener conCheckedListener;
    private final CompoundButton.OnCheckedChangeListener intCheckedListener;
    private final CompoundButton.OnCheckedChangeListener wisCheckedListener;
    private final CompoundButton.OnCheckedChangeListener chaCheckedListener;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected hitDieSelectedListener;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected hpModSelectedListener;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected additionalHpSelectedListener;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected acModSelectedListener;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected unarmoredSelectedListener;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged classNameWatcher;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged acTextWatcher;
    /**
     * Pending work as bits: 1 means the saving throws changed, 2 means the class model changed, 4
     * means the view model was replaced, and 8 means a full invalidation that also attaches
     * listeners. It starts as all ones, and invalidateAll in the constructor resets it to 8.
     */
    private long dirtyFlags = -1L;

    public FragmentClassEditBasicsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Nineteen views are mapped, at indexes 0 to 18.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    private FragmentClassEditBasicsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 is the number of observable slots. The ImageView at 18 and the EditTexts at 7 and
        // 2 go to the inherited fields in the order the superclass takes them.
        super(bindingComponent, view, 2
                , (ImageView) bindings[18]
                , (EditText) bindings[7]
                , (EditText) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.classNameView = (TextView) bindings[10];
        this.classNameView.setTag(null);
        this.abilitiesLayout = (LinearLayout) bindings[11];
        this.abilitiesLayout.setTag(null);
        this.strSavingThrowBox = (AppCompatCheckBox) bindings[12];
        this.strSavingThrowBox.setTag(null);
        this.dexSavingThrowBox = (AppCompatCheckBox) bindings[13];
        this.dexSavingThrowBox.setTag(null);
        this.conSavingThrowBox = (AppCompatCheckBox) bindings[14];
        this.conSavingThrowBox.setTag(null);
        this.intSavingThrowBox = (AppCompatCheckBox) bindings[15];
        this.intSavingThrowBox.setTag(null);
        this.wisSavingThrowBox = (AppCompatCheckBox) bindings[16];
        this.wisSavingThrowBox.setTag(null);
        this.chaSavingThrowBox = (AppCompatCheckBox) bindings[17];
        this.chaSavingThrowBox.setTag(null);
        this.spinnersLayout = (LinearLayout) bindings[3];
        this.spinnersLayout.setTag(null);
        this.hitDieSpinner = (Spinner) bindings[4];
        this.hitDieSpinner.setTag(null);
        this.hpModSpinner = (Spinner) bindings[5];
        this.hpModSpinner.setTag(null);
        this.additionalHpModSpinner = (Spinner) bindings[6];
        this.additionalHpModSpinner.setTag(null);
        this.acModSpinner = (Spinner) bindings[8];
        this.acModSpinner.setTag(null);
        this.unarmoredDefenseSpinner = (Spinner) bindings[9];
        this.unarmoredDefenseSpinner.setTag(null);
        // The inherited text fields get their binding tags cleared here, like the views above.
        this.inputField.setTag(null);
        this.secondInputField.setTag(null);
        setRootTag(view);
        // Each listener gets a number that matches a case in the callback switches below. The
        // check boxes are 8 to 13 for STR, DEX, CON, INT, WIS and CHA; the spinners are 2, 3, 4, 6
        // and 7; the text fields are 1 for the class name and 5 for AC. Changing a number means
        // changing its case as well.
        this.chaCheckedListener = new showMagicEffectEditor.CheckedChangeListener(this, 13);
        this.acTextWatcher = new showMagicEffectEditor.TextChangeListener(this, 5);
        this.dexCheckedListener = new showMagicEffectEditor.CheckedChangeListener(this, 9);
        this.classNameWatcher = new showMagicEffectEditor.TextChangeListener(this, 1);
        this.hitDieSelectedListener = new showMagicEffectEditor.ItemSelectedListener(this, 2);
        this.conCheckedListener = new showMagicEffectEditor.CheckedChangeListener(this, 10);
        this.acModSelectedListener = new showMagicEffectEditor.ItemSelectedListener(this, 6);
        this.hpModSelectedListener = new showMagicEffectEditor.ItemSelectedListener(this, 3);
        this.intCheckedListener = new showMagicEffectEditor.CheckedChangeListener(this, 11);
        this.unarmoredSelectedListener = new showMagicEffectEditor.ItemSelectedListener(this, 7);
        this.additionalHpSelectedListener = new showMagicEffectEditor.ItemSelectedListener(this, 4);
        this.wisCheckedListener = new showMagicEffectEditor.CheckedChangeListener(this, 12);
        this.strCheckedListener = new showMagicEffectEditor.CheckedChangeListener(this, 8);
        // Sets bit 8, so the first pass binds every value and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough because each value mask (0xa, 0xb, 0xe) and the listener mask
            // include it.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 goes to the view model and 8 to the class model; any other id returns
        // false.
        if (4 == variableId) {
            setViewModel((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setClassModel((ClassModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 4 is only in mask 0xe, so replacing the view model recomputes just the header
     * background.
     */
    @Override
    public void setViewModel(ViewClickHandler ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Moves slot 1 to the new class model so its property changes reach onFieldChange with local
     * id 1. Bit 2 reaches the 0xa, 0xb and 0xe blocks, which is every value block but not listener
     * attachment.
     */
    @Override
    public void setClassModel(ClassModel classModel) {
        updateRegistration(1, classModel);
        this.classModel = classModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Local id 0 is the saving-throws object and 1 is the class model, matching the two
     * updateRegistration calls.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSavingThrowsChanged((SavingThrowAbilitiesModel) object, fieldId);
            case 1:
                return onClassModelChanged((ClassModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means all properties changed. It marks bit 1, so only the saving-throw blocks
     * rerun; other field ids are ignored.
     */
    private boolean onSavingThrowsChanged(SavingThrowAbilitiesModel SavingThrows, int fieldId) {
        switch (fieldId) {
            // any property of the saving throws changed
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 marks bit 2 and returns true to ask for a rebind; other field ids return false.
     */
    private boolean onClassModelChanged(ClassModel classModel, int fieldId) {
        switch (fieldId) {
            // any property of the class changed
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so changes that arrive mid-pass set new bits and trigger
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int classTypeGONEViewVISIBLE = 0;
        int savingThrowsCha = 0;
        java.util.List<java.lang.String> classModelAbilityTypes = null;
        boolean savingThrowsDex = false;
        ColorDrawable classModelHeaderColorViewModel = null;
        java.lang.String classModelAcText = null;
        java.util.ArrayList<java.lang.String> classModelAbilityTypesWithNone = null;
        int classModelSelectedHitDiePosition = 0;
        int classModelSelectedACModPosition = 0;
        boolean savingThrowsStr = false;
        int classModelSelectedAdditionalHPModPosition = 0;
        int classModelSelectedUnarmoredDefenseModPosition = 0;
        boolean classModelClassType = false;
        int classModelSelectedHPModPosition = 0;
        boolean savingThrowsWis = false;
        boolean savingThrowsCon = false;
        boolean savingThrowsInt = false;
        java.util.List<java.lang.String> classModelDieTypes = null;
        java.lang.String classModelName = null;
        SavingThrowAbilitiesModel savingThrows = null;
        // Both variables are read once, so this pass uses the same pair throughout.
        ClassModel classModel = this.classModel;
        ViewClickHandler viewModel = this.viewModel;

        // 0xf is any bit; the inner masks choose which values have to be read.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xa is bits 2 and 8. With a null class model the defaults stay: null lists and
            // texts, positions 0, and classType false.
            if ((dirtyFlags & 0xaL) != 0) {
                if (classModel != null) {
                    // read classModel.AcText
                    classModelAcText = classModel.getAcText();
                    // read classModel.AbilityTypes
                    classModelAbilityTypes = classModel.getAbilityTypes();
                    // read classModel.selectedACModPosition()
                    classModelSelectedACModPosition = classModel.selectedACModPosition();
                    // read classModel.selectedUnarmoredDefenseModPosition()
                    classModelSelectedUnarmoredDefenseModPosition = classModel.selectedUnarmoredDefenseModPosition();
                    // read classModel.AbilityTypesWithNone
                    classModelAbilityTypesWithNone = classModel.getAbilityTypesWithNone();
                    // read classModel.selectedAdditionalHPModPosition()
                    classModelSelectedAdditionalHPModPosition = classModel.selectedAdditionalHPModPosition();
                    // read classModel.classType
                    classModelClassType = classModel.isClassType();
                    // read classModel.selectedHitDiePosition()
                    classModelSelectedHitDiePosition = classModel.selectedHitDiePosition();
                    // read classModel.selectedHPModPosition()
                    classModelSelectedHPModPosition = classModel.selectedHPModPosition();
                    // read classModel.DieTypes
                    classModelDieTypes = classModel.getDieTypes();
                    // read classModel.Name
                    classModelName = classModel.getName();
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(classModelClassType) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read classModel.classType ? View.VISIBLE : View.GONE
                classTypeGONEViewVISIBLE = ((classModelClassType) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xb is bits 1, 2 and 8, because the saving-throws object can change by itself (bit
            // 1) or be replaced along with its class model (bit 2).
            if((dirtyFlags & 0xbL) != 0) {
                if (classModel != null) {
                    // read classModel.savingThrows
                    savingThrows = classModel.getSavingThrows();
                }
                // Points slot 0 at the saving-throws object of the current class model, so
                // replacing the class model moves observation to its new object. This runs even
                // when classModel is null, and a null object ends the observation.
                updateRegistration(0, savingThrows);

                // With no saving-throws object, every box stays unchecked.
                if (savingThrows != null) {
                    // read savingThrows.cha
                    savingThrowsCha = savingThrows.getCha() ? 1 : 0;
                    // read savingThrows.int
                    savingThrowsInt = savingThrows.getIntelligence();
                    // read savingThrows.wis
                    savingThrowsWis = savingThrows.getWis();
                    // read savingThrows.con
                    savingThrowsCon = savingThrows.getCon();
                    // read savingThrows.str
                    savingThrowsStr = savingThrows.getStr();
                    // read savingThrows.dex
                    savingThrowsDex = savingThrows.getDex();
                }
            }
            // 0xe is bits 2, 4 and 8, because the header colour is computed from both the class
            // model and the view model.
            if ((dirtyFlags & 0xeL) != 0) {

                if (classModel != null) {
                    // read classModel.headerColor(viewModel)
                    classModelHeaderColorViewModel = classModel.headerColor(viewModel);
                }
            }
        }
        // Example: setViewModel sets the flags to 4. 4 & 0xe is 4, so the header is redrawn, while
        // 4 & 0xa and 4 & 0xb are 0, so the spinners, texts and boxes stay as they are.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.appBarLayout, classModelHeaderColorViewModel);
        }
        if ((dirtyFlags & 0xaL) != 0) {



            // When classType is true, the name view, abilities row and spinner row are shown. When
            // it is false, including when there is no class model, they are hidden with GONE,
            // which also removes their space.
            this.classNameView.setVisibility(classTypeGONEViewVISIBLE);
            this.abilitiesLayout.setVisibility(classTypeGONEViewVISIBLE);
            this.spinnersLayout.setVisibility(classTypeGONEViewVISIBLE);
            // Each spinner gets its entries before its selection, so the position indexes the new
            // list. The hit die spinner uses DieTypes, the HP and AC spinners share AbilityTypes,
            // and the additional HP and unarmored defense spinners share AbilityTypesWithNone.
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.hitDieSpinner, classModelDieTypes);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.hitDieSpinner, classModelSelectedHitDiePosition);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.hpModSpinner, classModelAbilityTypes);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.hpModSpinner, classModelSelectedHPModPosition);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.additionalHpModSpinner, classModelAbilityTypesWithNone);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.additionalHpModSpinner, classModelSelectedAdditionalHPModPosition);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.acModSpinner, classModelAbilityTypes);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.acModSpinner, classModelSelectedACModPosition);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.unarmoredDefenseSpinner, classModelAbilityTypesWithNone);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.unarmoredDefenseSpinner, classModelSelectedUnarmoredDefenseModPosition);
            // The field at index 7 gets the AC text and the one at index 2 gets the class name;
            // they match watchers 5 and 1 attached below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, classModelAcText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInputField, classModelName);
        }
        // Example: a saving-throw property change sets the flags to 1, and 1 & 0xb is nonzero, so
        // only these six boxes are updated.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.strSavingThrowBox, savingThrowsStr);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dexSavingThrowBox, savingThrowsDex);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.conSavingThrowBox, savingThrowsCon);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.intSavingThrowBox, savingThrowsInt);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.wisSavingThrowBox, savingThrowsWis);
            // CHA was held as 1 or 0 and is turned back into a boolean here.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chaSavingThrowBox, (savingThrowsCha) != (0));
        }
        // Only a full invalidation (bit 8) attaches listeners, and this block runs after the value
        // blocks. On the first pass the initial setChecked and setText calls therefore happen
        // before any check-box or text listener exists.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.strSavingThrowBox, strCheckedListener, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.dexSavingThrowBox, dexCheckedListener, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.conSavingThrowBox, conCheckedListener, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.intSavingThrowBox, intCheckedListener, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.wisSavingThrowBox, wisCheckedListener, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chaSavingThrowBox, chaCheckedListener, null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.hitDieSpinner, hitDieSelectedListener, null, null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.hpModSpinner, hpModSelectedListener, null, null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.additionalHpModSpinner, additionalHpSelectedListener, null, null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.acModSpinner, acModSelectedListener, null, null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.unarmoredDefenseSpinner, unarmoredSelectedListener, null, null);
            // Both watchers use only the on-text-changed slot; the before and after callbacks are
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, acTextWatcher, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInputField, null, classNameWatcher, null, null);
        }
    }
    // Listener Stub Implementations
    // callbacks
    @Override
    public final void onCheckedChanged(int callbackArg_0, android.widget.CompoundButton callbackArg_1, boolean callbackArg_2) {
        // classModel != null
        boolean classModelJavaLangObjectNull = false;
        // classModel

        ClassModel classModel = this.classModel;
        // classModel != null
        boolean classModelJavaLangObjectNull1 = false;
        // classModel != null
        boolean classModelJavaLangObjectNull2 = false;
        // classModel != null
        boolean classModelJavaLangObjectNull3 = false;
        // classModel != null
        boolean classModelJavaLangObjectNull4 = false;


        // Routes by listener number: 8 STR, 9 DEX, 10 CON, 11 INT, 12 WIS, 13 CHA. Each case
        // passes the new checked state to the class model and does nothing when none is set; any
        // other number falls to default.
        switch(callbackArg_0) {
            case 13: {

                classModelJavaLangObjectNull = (classModel) != (null);
                if (classModelJavaLangObjectNull) {



                    classModel.toggleCHASavingThrow(callbackArg_2);
                }
                break;
            }
            case 9: {

                classModelJavaLangObjectNull1 = (classModel) != (null);
                if (classModelJavaLangObjectNull1) {



                    classModel.toggleDEXSavingThrow(callbackArg_2);
                }
                break;
            }
            case 10: {

                classModelJavaLangObjectNull2 = (classModel) != (null);
                if (classModelJavaLangObjectNull2) {



                    classModel.toggleCONSavingThrow(callbackArg_2);
                }
                break;
            }
            case 11: {

                classModelJavaLangObjectNull3 = (classModel) != (null);
                if (classModelJavaLangObjectNull3) {



                    classModel.toggleINTSavingThrow(callbackArg_2);
                }
                break;
            }
            case 12: {

                classModelJavaLangObjectNull4 = (classModel) != (null);
                if (classModelJavaLangObjectNull4) {



                    classModel.toggleWISSavingThrow(callbackArg_2);
                }
                break;
            }
            case 8: {
                // classModel != null
                boolean classModelJavaLangObjectNull5 = false;

                classModelJavaLangObjectNull5 = (classModel) != (null);
                if (classModelJavaLangObjectNull5) {



                    classModel.toggleSTRSavingThrow(callbackArg_2);
                }
                break;
            }
            default: {
                break;
            }
        }
    }
    @Override
    public final void onItemSelected(int callbackArg_0, android.widget.AdapterView callbackArg_1, android.view.View callbackArg_2, int callbackArg_3, long callbackArg_4) {
        // classModel != null
        boolean classModelJavaLangObjectNull = false;
        // classModel != null
        boolean classModelJavaLangObjectNull1 = false;
        // classModel
        ClassModel classModel = this.classModel;
        // classModel != null
        boolean classModelJavaLangObjectNull2 = false;
        // classModel != null
        boolean classModelJavaLangObjectNull3 = false;
        // classModel != null
        boolean classModelJavaLangObjectNull4 = false;


        // Routes by number: 2 hit die, 3 HP mod, 4 additional HP mod, 6 AC mod, 7 unarmored
        // defense; 5 belongs to a text watcher. Only the selected position is passed on; the
        // adapter view, the row view and the row id are not used.
        switch(callbackArg_0) {
            case 2: {

                classModelJavaLangObjectNull = (classModel) != (null);
                if (classModelJavaLangObjectNull) {



                    // The position indexes the entries bound in executeBindings, so for this
                    // spinner it is an index into DieTypes.
                    classModel.selectHitDie(callbackArg_3);
                }
                break;
            }
            case 3: {

                classModelJavaLangObjectNull1 = (classModel) != (null);
                if (classModelJavaLangObjectNull1) {



                    classModel.selectHPMod(callbackArg_3);
                }
                break;
            }
            case 4: {

                classModelJavaLangObjectNull2 = (classModel) != (null);
                if (classModelJavaLangObjectNull2) {



                    classModel.selectAdditionalHPMod(callbackArg_3);
                }
                break;
            }
            case 6: {

                classModelJavaLangObjectNull3 = (classModel) != (null);
                if (classModelJavaLangObjectNull3) {



                    classModel.selectACMod(callbackArg_3);
                }
                break;
            }
            case 7: {

                classModelJavaLangObjectNull4 = (classModel) != (null);
                if (classModelJavaLangObjectNull4) {



                    classModel.selectUnarmoredDefenseMod(callbackArg_3);
                }
                break;
            }
            default: {
                break;
            }
        }
    }
    @Override
    public final void onTextChanged(int callbackArg_0, java.lang.CharSequence callbackArg_1, int callbackArg_2, int callbackArg_3, int callbackArg_4) {
        // viewModel
        ViewClickHandler viewModel = this.viewModel;
        // classModel != null
        boolean classModelJavaLangObjectNull = false;
        // classModel != null
        boolean classModelJavaLangObjectNull1 = false;
        // classModel
        ClassModel classModel = this.classModel;



        // Number 1 is the class-name field and 5 is the AC field. Both pass the whole current
        // text, and the start, before and count arguments are not used.
        switch(callbackArg_0) {
            case 1: {

                // With no class model set, typing in either field changes nothing in the model.
                classModelJavaLangObjectNull = (classModel) != (null);
                if (classModelJavaLangObjectNull) {



                    // The class name is the only edit that also passes the view model.
                    classModel.setClassName(callbackArg_1, viewModel);
                }
                break;
            }
            case 5: {

                classModelJavaLangObjectNull1 = (classModel) != (null);
                if (classModelJavaLangObjectNull1) {



                    classModel.setNewAc(callbackArg_1);
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
