/*
 * Keeps the spell editor sheet in step with a SpellDetailModel and routes every edit, selection,
 * check and click back to it. Setters mark bits in dirtyFlags (0x1 spell, 0x2 bottom sheet, 0x4
 * handler, 0x8 full rebind) and request a rebind. executeBindings reads all spell values at once
 * and writes them to the views; on a full rebind it also attaches the fourteen listeners built in
 * the constructor. Each listener carries a source id, and the matching callback method switches on
 * it to pick the model setter or action. The bottom sheet and handler appear in no view and are
 * read only when a click arrives.
 */
package app.databinding;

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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.CheckedChangeListener;
import callback.ClickListener;
import callback.ItemSelectedListener;
import callback.TextChangeListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import spell.detail.SpellDetailModel;
import ui.contract.ViewClickHandler;

import java.util.List;

/**
 * Implements all four callback interfaces so that one object receives every listener event; each
 * listener field is built with this object and a source id.
 */
public class SpellEditorBindingImpl extends ExperienceBinding  implements TextChangeListener.TextChangeCallback, ItemSelectedListener.ItemSelectedHandler, ClickListener.ClickHandler, CheckedChangeListener.CheckedChangeHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; all 17 slots are filled by mapBindings from the layout.
        sViewsWithIds = null;
    }

    private final TextView actionButton;
    private final EditText castingTimeField;
    /**
     * Each watcher, selection, click and check listener here is built once in the constructor and
     * attached only on a full rebind.
     */
    private final TextViewBindingAdapter.OnTextChanged castingTimeWatcher;
    private final TextViewBindingAdapter.OnTextChanged componentsWatcher;
    private final EditText componentsField;
    private final TextViewBindingAdapter.OnTextChanged descriptionWatcher;
    private final EditText descriptionField;
    private final TextViewBindingAdapter.OnTextChanged durationWatcher;
    private final EditText durationField;
    private final TextViewBindingAdapter.OnTextChanged rangeWatcher;
    private final EditText rangeField;
    private final View.OnClickListener buttonContainerClick;
    private final LinearLayout buttonContainer;
    private final AdapterViewBindingAdapter.OnItemSelected schoolSelectionListener;
    private final Spinner schoolSpinner;
    private final View.OnClickListener actionButtonClick;
    private final TextViewBindingAdapter.OnTextChanged higherLevelsWatcher;
    private final EditText higherLevelsField;
    private final CompoundButton.OnCheckedChangeListener ritualCheckedListener;
    private final AppCompatCheckBox ritualCheckBox;
    private final View.OnClickListener deleteClick;
    private final ImageView deleteButton;
    private final TextView titleLabel;
    private final AdapterViewBindingAdapter.OnItemSelected levelSelectionListener;
    private final Spinner levelSpinner;
    private final TextView headerText;
    private final TextViewBindingAdapter.OnTextChanged nameWatcher;
    private final EditText nameField;
    private final View.OnClickListener cancelClick;
    private final TextView cancelButton;
    private final NestedScrollView scrollView;
    /**
     * Pending-change bits; -1 until the constructor's invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1L;

    public SpellEditorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the size of the bindings array, one slot per bound view, 0 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SpellEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed-object slots; only the spell is watched, in slot 0.
        super(bindingComponent, root, 1
        );
        this.actionButton = (TextView) bindings[15];
        this.actionButton.setTag(null);
        this.castingTimeField = (EditText) bindings[7];
        this.castingTimeField.setTag(null);
        this.componentsField = (EditText) bindings[10];
        this.componentsField.setTag(null);
        this.descriptionField = (EditText) bindings[11];
        this.descriptionField.setTag(null);
        this.durationField = (EditText) bindings[9];
        this.durationField.setTag(null);
        this.rangeField = (EditText) bindings[8];
        this.rangeField.setTag(null);
        this.buttonContainer = (LinearLayout) bindings[13];
        this.buttonContainer.setTag(null);
        this.schoolSpinner = (Spinner) bindings[5];
        this.schoolSpinner.setTag(null);
        this.higherLevelsField = (EditText) bindings[12];
        this.higherLevelsField.setTag(null);
        this.ritualCheckBox = (AppCompatCheckBox) bindings[6];
        this.ritualCheckBox.setTag(null);
        this.deleteButton = (ImageView) bindings[2];
        this.deleteButton.setTag(null);
        this.titleLabel = (TextView) bindings[14];
        this.titleLabel.setTag(null);
        this.levelSpinner = (Spinner) bindings[4];
        this.levelSpinner.setTag(null);
        this.headerText = (TextView) bindings[1];
        this.headerText.setTag(null);
        this.nameField = (EditText) bindings[3];
        this.nameField.setTag(null);
        this.cancelButton = (TextView) bindings[16];
        this.cancelButton.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        this.durationWatcher = new TextChangeListener(this, 8);
        this.schoolSelectionListener = new ItemSelectedListener(this, 4);
        this.buttonContainerClick = new ClickListener(this, 12);
        this.ritualCheckedListener = new CheckedChangeListener(this, 5);
        this.actionButtonClick = new ClickListener(this, 13);
        this.componentsWatcher = new TextChangeListener(this, 9);
        this.deleteClick = new ClickListener(this, 1);
        this.castingTimeWatcher = new TextChangeListener(this, 6);
        this.cancelClick = new ClickListener(this, 14);
        this.nameWatcher = new TextChangeListener(this, 2);
        this.descriptionWatcher = new TextChangeListener(this, 10);
        this.rangeWatcher = new TextChangeListener(this, 7);
        this.levelSelectionListener = new ItemSelectedListener(this, 3);
        this.higherLevelsWatcher = new TextChangeListener(this, 11);
        // Marks everything dirty so the first pass fills the views and attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone suffices, because both masks tested in executeBindings, 0x9 and 0x8,
                // include it.
                dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSpellChanged((SpellDetailModel) object, fieldId);
        }
        return false;
    }
    private boolean onSpellChanged(SpellDetailModel Spell, int fieldId) {
        // Only a whole-object change (fieldId 0) sets 0x1 and returns true to request a rebind;
        // any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 7, 4 and 8 select the bottom sheet, handler and spell; any other id returns false.
        if (7 == variableId) {
            setBottomSheet((BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setSpell((SpellDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBottomSheet(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
        synchronized(this) {
            // 0x2 matches no mask in executeBindings, so no view is updated; onClick reads the new
            // sheet when a click arrives.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setListener(ViewClickHandler listener) {
        this.handler = listener;
        synchronized(this) {
            // Like the bottom sheet bit, 0x4 matches no mask; the handler is used only in onClick.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setSpell(SpellDetailModel spell) {
        // Moves observation to the new spell so its change notifications reach onSpellChanged; the
        // old spell no longer triggers rebinds.
        updateRegistration(0, spell);
        this.spell = spell;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock; a change that arrives during the pass sets
        // fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The spell is read once into a local, so every value in this pass comes from the same
        // object even if setSpell runs meanwhile.
        SpellDetailModel spell = this.spell;
        java.lang.String spellTitle = null;
        boolean spellIsNew = false;
        java.lang.String spellDuration = null;
        java.lang.String spellRange = null;
        java.lang.String spellDescription = null;
        java.lang.String spellComponents = null;
        java.lang.String spellClassNames = null;
        java.lang.String spellCastingTime = null;
        java.lang.String spellHigherLevels = null;
        java.lang.String spellActionButtonText = null;
        boolean spellRitual = false;
        java.lang.String spellName = null;
        int spellSchoolIndex = 0;
        int spellBaseLevel = 0;
        List<java.lang.String> spellSchoolOptions = null;
        java.lang.String[] spellLevelOptions = null;
        int ritualCheckBoxTextColor = 0;
        int deleteButtonVisibility = 0;

        // Runs on a spell change or a full rebind. With a null spell every value keeps its
        // default: null text, false flags, index 0 and null option lists.
        if ((dirtyFlags & 0x9L) != 0) {

                if (spell != null) {
                    // read spell.getTitle()
                    spellTitle = spell.getTitle();
                    // read spell.isNew()
                    spellIsNew = spell.isNew();
                    // read spell.getDuration()
                    spellDuration = spell.getDuration();
                    // read spell.getRange()
                    spellRange = spell.getRange();
                    // read spell.getDescription()
                    spellDescription = spell.getDescription();
                    // read spell.getComponents()
                    spellComponents = spell.getComponents();
                    // read spell.getClassNames()
                    spellClassNames = spell.getClassNames();
                    // read spell.getCastingTime()
                    spellCastingTime = spell.getCastingTime();
                    // read spell.getHigherLevels()
                    spellHigherLevels = spell.getHigherLevels();
                    // read spell.getActionButtonText()
                    spellActionButtonText = spell.getActionButtonText();
                    // read spell.isRitual()
                    spellRitual = spell.isRitual();
                    // read spell.getName()
                    spellName = spell.getName();
                    // read spell.getSchoolIndex()
                    spellSchoolIndex = spell.getSchoolIndex();
                    // read spell.getBaseLevel()
                    spellBaseLevel = spell.getBaseLevel();
                    // read spell.getSchoolOptions()
                    spellSchoolOptions = spell.getSchoolOptions();
                    // read spell.getLevelOptions()
                    spellLevelOptions = spell.getLevelOptions();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(spellIsNew) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(spellRitual) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read spellIsNew ? View.GONE : View.VISIBLE
                deleteButtonVisibility = ((spellIsNew) ? (8) : (0));
                // read spellRitual ? R.color.color_character_sheet_secondary : android.R.color.tertiary_text_light
                ritualCheckBoxTextColor = ViewDataBinding.getColorFromResource(this.ritualCheckBox,
                        (spellRitual)
                        ? (com.alrero.ddencountergenerator.R.color.color_character_sheet_secondary)
                        : (android.R.color.tertiary_text_light));
        }
        // All text and state are written before the 0x8 block attaches listeners. On the first
        // pass, the initial text and checked state therefore do not run through the watchers and
        // checkbox listener back into the spell.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, spellTitle);
            TextViewBindingAdapter.setText(this.componentsField, spellComponents);
            TextViewBindingAdapter.setText(this.descriptionField, spellDescription);
            TextViewBindingAdapter.setText(this.higherLevelsField, spellHigherLevels);
            TextViewBindingAdapter.setText(this.titleLabel, spellClassNames);
            TextViewBindingAdapter.setText(this.actionButton, spellActionButtonText);
            this.deleteButton.setVisibility(deleteButtonVisibility);
            TextViewBindingAdapter.setText(this.nameField, spellName);
            // Entries are set before the selection so the index refers to the new option list;
            // with a null spell the spinner gets null entries and selection 0.
            AbsSpinnerBindingAdapter.setEntries(this.levelSpinner, spellLevelOptions);
            AdapterViewBindingAdapter.setSelection(this.levelSpinner, spellBaseLevel);
            AbsSpinnerBindingAdapter.setEntries(this.schoolSpinner, spellSchoolOptions);
            AdapterViewBindingAdapter.setSelection(this.schoolSpinner, spellSchoolIndex);
            CompoundButtonBindingAdapter.setChecked(this.ritualCheckBox, spellRitual);
            this.ritualCheckBox.setTextColor(ritualCheckBoxTextColor);
            TextViewBindingAdapter.setText(this.castingTimeField, spellCastingTime);
            TextViewBindingAdapter.setText(this.rangeField, spellRange);
            TextViewBindingAdapter.setText(this.durationField, spellDuration);
        }
        // Only a full rebind attaches listeners; later spell changes keep the ones already in
        // place.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.componentsField, null, this.componentsWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.descriptionField, null, this.descriptionWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.higherLevelsField, null, this.higherLevelsWatcher, null, null);
            this.buttonContainer.setOnClickListener(this.buttonContainerClick);
            this.actionButton.setOnClickListener(this.actionButtonClick);
            this.cancelButton.setOnClickListener(this.cancelClick);
            this.deleteButton.setOnClickListener(this.deleteClick);
            TextViewBindingAdapter.setTextWatcher(this.nameField, null, this.nameWatcher, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.levelSpinner, this.levelSelectionListener, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.schoolSpinner, this.schoolSelectionListener, null, null);
            CompoundButtonBindingAdapter.setListeners(this.ritualCheckBox, this.ritualCheckedListener, null);
            TextViewBindingAdapter.setTextWatcher(this.castingTimeField, null, this.castingTimeWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.rangeField, null, this.rangeWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.durationField, null, this.durationWatcher, null, null);
        }
    }

    @Override
    public final void onItemSelected(int sourceId, AdapterView parent, View view, int position,
        long id) {
        // spell
        SpellDetailModel spell = this.spell;
        // spell != null
        boolean spellJavaLangObjectNull = false;
        // The selected position goes to the spell unchanged; choosing the third entry calls
        // setLevel(2) or setSchool(2).
        int spellPosition = position;

        // 3 is the level spinner and 4 the school spinner; a selection made with no spell bound is
        // dropped.
        switch(sourceId) {
            case 3: {
                spellJavaLangObjectNull = (spell) != (null);
                if (spellJavaLangObjectNull) {
                    spell.setLevel(spellPosition);
                }
                break;
            }
            case 4: {
                spellJavaLangObjectNull = (spell) != (null);
                if (spellJavaLangObjectNull) {
                    spell.setSchool(spellPosition);
                }
                break;
            }
        }
    }
    @Override
    public final void onClick(int sourceId, View view) {
        // spell != null
        boolean spellJavaLangObjectNull = false;
        // bottomSheet
        BottomSheetDialog bottomSheet = this.bottomSheet;
        // listener
        ViewClickHandler listener = this.handler;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // spell
        SpellDetailModel spell = this.spell;
        // spell.validateInput()
        boolean spellValidateInput = false;
        // bottomSheet != null
        boolean bottomSheetJavaLangObjectNull = false;

        switch(sourceId) {
            // Delete needs both a handler and a spell. The spell's delete result, computed with
            // the handler and the possibly null bottom sheet, is passed on to the handler's
            // onClick.
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                spellJavaLangObjectNull = (spell) != (null);
                if (listenerJavaLangObjectNull && spellJavaLangObjectNull) {
                    listener.onClick(view, spell.delete(listener, bottomSheet));
                }
                break;
            }
            // The button container only asks the spell to request classes; nothing is returned to
            // the handler.
            case 12: {
                spellJavaLangObjectNull = (spell) != (null);
                if (spellJavaLangObjectNull) {
                    spell.requestClasses();
                }
                break;
            }
            // Saving happens only when validateInput returns true, which requires a spell. With no
            // handler the input is still validated, but save is never called, because the call
            // sits inside the handler's onClick argument. Example: valid spell, null handler, so
            // validateInput runs and nothing is saved.
            case 13: {
                spellJavaLangObjectNull = (spell) != (null);
                if (spellJavaLangObjectNull) {
                    spellValidateInput = spell.validateInput();
                }

                listenerJavaLangObjectNull = (listener) != (null);

                if (spellValidateInput) {
                    if (listenerJavaLangObjectNull) {
                        listener.onClick(view, spell.save(bottomSheet));
                    }
                }
                break;
            }
            // Cancel only closes the sheet and writes nothing to the spell; with no sheet set it
            // does nothing.
            case 14: {
                bottomSheetJavaLangObjectNull = (bottomSheet) != (null);

                if (bottomSheetJavaLangObjectNull) {
                    bottomSheet.dismiss();
                }
                break;
            }
        }
    }
    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton button, boolean checked) {
        // spell != null
        boolean spellJavaLangObjectNull = false;
        // spell
        SpellDetailModel spell = this.spell;
        // ritual
        boolean ritual = false;

        // spell != null
        spellJavaLangObjectNull = (spell) != (null);
        // ritual
        ritual = checked;
        // sourceId is not checked because the ritual checkbox is the only view given a
        // CheckedChangeListener, so every event carries its new state.
        if (spellJavaLangObjectNull) {
            // spell.setRitual(ritual)
            spell.setRitual(ritual);
        }
    }
    @Override
    public final void onTextChanged(int sourceId, CharSequence text, int start, int before,
        int count) {
        // spell
        SpellDetailModel spell = this.spell;
        // spell != null
        boolean spellJavaLangObjectNull = false;

        // Each text field maps to one spell setter by source id. The raw CharSequence is passed
        // without trimming or parsing, and edits made with no spell bound are dropped.
        switch(sourceId) {
            case 2: {
                // spell != null
                spellJavaLangObjectNull = (spell) != (null);
                if (spellJavaLangObjectNull) {
                    spell.setName(text);
                }
                break;
            }
            case 6: {
                // spell != null
                spellJavaLangObjectNull = (spell) != (null);
                if (spellJavaLangObjectNull) {
                    spell.setCastingTime(text);
                }
                break;
            }
            case 7: {
                // spell != null
                spellJavaLangObjectNull = (spell) != (null);
                if (spellJavaLangObjectNull) {
                    spell.setRange(text);
                }
                break;
            }
            case 8: {
                // spell != null
                spellJavaLangObjectNull = (spell) != (null);
                if (spellJavaLangObjectNull) {
                    spell.setDuration(text);
                }
                break;
            }
            case 9: {
                // spell != null
                spellJavaLangObjectNull = (spell) != (null);
                if (spellJavaLangObjectNull) {
                    spell.setComponents(text);
                }
                break;
            }
            case 10: {
                // spell != null
                spellJavaLangObjectNull = (spell) != (null);
                if (spellJavaLangObjectNull) {
                    spell.setDescription(text);
                }
                break;
            }
            case 11: {
                // spell != null
                spellJavaLangObjectNull = (spell) != (null);
                if (spellJavaLangObjectNull) {
                    spell.setHigherLevels(text);
                }
                break;
            }
        }
    }
}
