/*
 * Keeps the class editor screen in step with a ClassModel and a ViewClickHandler: changes are
 * recorded as bits in dirtyFlags, and executeBindings applies only the view updates those bits
 * affect. Setters and onFieldChange set bits under the object's lock and request a rebind.
 * executeBindings takes and clears the bits, reads the model once, rebinds the archetype and
 * subtype rows through BindingAdaptersKt.setEntries, and sets the header, section visibility and
 * level text. Typing in the two level fields reaches onTextChanged through TextChangeListener,
 * which pushes the text into the model. Bits: 0x1 archetype list, 0x2 subtype list, 0x4 model, 0x8
 * handler, 0x10 full rebind.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;

import callback.TextChangeListener;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ArchetypeModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SubtypeModel;
import com.google.android.material.appbar.AppBarLayout;

import ui.contract.ViewClickHandler;

/**
 * Binds a ClassModel, its archetype and subtype lists and a click handler to the class editor.
 * Only the two level fields report back to the model.
 */
public class ClassEditorBindingImpl extends FragmentClassArchetypesBinding  implements TextChangeListener.TextChangeCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id, each mapped to its slot in the bindings array. Slots 9 to 14
        // come from here; slots 0 to 8 are filled by mapBindings without an entry, and those are
        // the ones whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alrero.ddencountergenerator.R.id.btnPreviousFragment, 9);
        sViewsWithIds.put(com.alrero.ddencountergenerator.R.id.btnAddArchetypes, 10);
        sViewsWithIds.put(com.alrero.ddencountergenerator.R.id.subtypeSelectionLevelContainer, 11);
        sViewsWithIds.put(com.alrero.ddencountergenerator.R.id.subtypeButtonContainer, 12);
        sViewsWithIds.put(com.alrero.ddencountergenerator.R.id.btnAddSubtypes, 13);
        sViewsWithIds.put(com.alrero.ddencountergenerator.R.id.subtypeUnavailableDisclaimer, 14);
    }
    // values last passed to BindingAdaptersKt.setEntries
    private ObservableList<ArchetypeModel> oldArchetypes;
    /**
     * Layout id last passed to setEntries for the archetype rows, kept with oldArchetypes so the
     * next call receives old and new values side by side.
     */
    private int oldArchetypeLayout;
    /**
     * Handler last passed to setEntries; both lists share it, and both update blocks at the end of
     * executeBindings rewrite it.
     */
    private ViewClickHandler oldListener;
    private ObservableList<SubtypeModel> oldSubtypes;
    private int oldSubtypeLayout;
    /**
     * Watchers are built once in the constructor and attached only on a full rebind; each one
     * reaches onTextChanged under its own source id.
     */
    private final TextViewBindingAdapter.OnTextChanged subtypeLevelWatcher;
    private final EditText subtypeLevelField;
    private final TextViewBindingAdapter.OnTextChanged archetypeLevelWatcher;
    private final LinearLayout subtypeSection;
    private final TextView headerTitle;
    private final LinearLayout archetypeSection;
    private final AppBarLayout appBar;
    private final RelativeLayout rootLayout;
    /**
     * Pending-change bits; -1 until the constructor's invalidateAll narrows it to the full-rebind
     * bit 0x10. Zero means the views match the bound values.
     */
    private long dirtyFlags = -1L;

    public ClassEditorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the bindings array, one slot per bound view, indices 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ClassEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed-object slots used with updateRegistration: 0 for the
        // archetype list, 1 for the subtype list, 2 for the model.
        super(bindingComponent, root, 3
            ,(LinearLayout) bindings[6]
            ,(Button) bindings[10]
            ,(Button) bindings[13]
            ,(ImageView) bindings[9]
            ,(LinearLayout) bindings[12]
            ,(LinearLayout) bindings[11]
            ,(LinearLayout) bindings[14]
            ,(LinearLayout) bindings[8]
            ,(EditText) bindings[4]
            );
        this.archetypesContainer.setTag(null);
        this.subtypeLevelField = (EditText) bindings[7];
        this.subtypeLevelField.setTag(null);
        this.subtypeSection = (LinearLayout) bindings[5];
        this.subtypeSection.setTag(null);
        this.headerTitle = (TextView) bindings[2];
        this.headerTitle.setTag(null);
        this.archetypeSection = (LinearLayout) bindings[3];
        this.archetypeSection.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtypesContainer.setTag(null);
        this.archetypeLevelField.setTag(null);
        setRootTag(root);
        // listeners
        this.subtypeLevelWatcher = new TextChangeListener(this, 2);
        this.archetypeLevelWatcher = new TextChangeListener(this, 1);
        // Marks everything dirty so the first executeBindings sets all values and attaches the
        // watchers.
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
                // Assigns rather than ORs: 0x10 alone is enough, because every mask tested in
                // executeBindings (0x1f, 0x1d, 0x1e, 0x14, 0x1c, 0x10) includes it.
                dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onArchetypesChanged((ObservableList<ArchetypeModel>) object, fieldId);
            case 1 :
                return onSubtypesChanged((ObservableList<SubtypeModel>) object, fieldId);
            case 2 :
                return onClassModelChanged((ClassModel) object, fieldId);
        }
        return false;
    }
    private boolean onArchetypesChanged(ObservableList<ArchetypeModel> archetypes, int fieldId) {
        // Only a fieldId of 0 marks the list dirty; any other property id returns false and causes
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtypesChanged(ObservableList<SubtypeModel> subtypes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the list handlers. A model change sets 0x4, which matches every mask in
     * executeBindings except the watcher setup at 0x10.
     */
    private boolean onClassModelChanged(ClassModel classModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids 4 and 8 select the handler and the model; any other id returns false, so
        // the caller knows this binding has no such variable.
        if (4 == variableId) {
            setHandler((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((ClassModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(ViewClickHandler Listener) {
        this.handler = Listener;
        synchronized(this) {
            // 0x8 matches the archetype rows, subtype rows and header (masks 0x1d, 0x1e, 0x1c) but
            // not 0x14, so visibility and level text, which depend on the model alone, are not
            // rewritten.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setModel(ClassModel Model) {
        // Swaps the model watched in slot 2 before storing it, so change notifications from the
        // new model reach onClassModelChanged and the old model stops triggering rebinds.
        updateRegistration(2, Model);
        this.classModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock; a change that arrives while the views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Handler and model are read into locals once, so every value in this pass comes from the
        // same pair even if a setter runs meanwhile.
        ViewClickHandler Listener = this.handler;
        ObservableList<ArchetypeModel> Model_Archetypes = null;
        ClassModel Model = this.classModel;
        ColorDrawable modelHeaderColorListener = null;
        boolean modelClassType = false;
        ObservableList<SubtypeModel> modelObservableSubtypes = null;
        java.lang.String modelArchetypeTabTitleListener = null;
        java.lang.String modelSubtypeSelectionLevelText = null;
        java.lang.String modelArchetypeSelectionLevelText = null;
        int classTypeSectionVisibility = 0;

        // 0x1f covers every input bit, so this block is skipped only when nothing is pending.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x1dL) != 0) {
                if (Model != null) {
                    // read Model.getObservableArchetypes()
                    Model_Archetypes = Model.getObservableArchetypes();
                }
                // Runs even when the model is null; registering null means the previous archetype
                // list no longer triggers rebinds.
                updateRegistration(0, Model_Archetypes);
            }

            if ((dirtyFlags & 0x1eL) != 0) {
                if (Model != null) {
                    // read Model.getObservableSubtypes()
                    modelObservableSubtypes = Model.getObservableSubtypes();
                }
                updateRegistration(1, modelObservableSubtypes);
            }
            // Model change or full rebind. With a null model the flag stays false, so both
            // sections are hidden and both level fields receive null text.
            if((dirtyFlags & 0x14L) != 0) {
                if (Model != null) {
                    // read Model.isClassType()
                    modelClassType = Model.isClassType();
                    // read Model.getSubtypeSelectionLevelText()
                    modelSubtypeSelectionLevelText = Model.getSubtypeSelectionLevelText();
                    // read Model.getArchetypeSelectionLevelText()
                    modelArchetypeSelectionLevelText = Model.getArchetypeSelectionLevelText();
                }
                if((dirtyFlags & 0x14L) != 0) {
                    if(modelClassType) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read modelClassType ? View.VISIBLE : View.GONE
                    classTypeSectionVisibility = ((modelClassType) ? (0) : (8)
                );
            }
            // Header color and title take the handler as an argument, so they are recomputed when
            // either the model or the handler changes (0x1c).
            if ((dirtyFlags & 0x1cL) != 0) {
                if (Model != null) {
                    // read Model.headerColor(Listener)
                    modelHeaderColorListener = Model.headerColor(Listener);
                    // read Model.archetypeTabTitle(Listener)
                    modelArchetypeTabTitleListener = Model.archetypeTabTitle(Listener);
                }
            }
        }
        // Example: a change inside the archetype list sets only 0x1. 0x1 & 0x1d is non-zero, so
        // the archetype rows are rebound; 0x1 & 0x1e, 0x14 and 0x1c are all zero, so nothing else
        // is touched.
        if ((dirtyFlags & 0x1dL) != 0) {
            BindingAdaptersKt.setEntries(this.archetypesContainer, this.oldArchetypes, this.oldArchetypeLayout, this.oldListener, Model_Archetypes, com.alrero.ddencountergenerator.R.layout.archetype_row, Listener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapter.setBackground(this.appBar, modelHeaderColorListener);
            TextViewBindingAdapter.setText(this.headerTitle, modelArchetypeTabTitleListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.archetypeSection.setVisibility(classTypeSectionVisibility);
            this.subtypeSection.setVisibility(classTypeSectionVisibility);
            TextViewBindingAdapter.setText(this.subtypeLevelField, modelSubtypeSelectionLevelText);
            TextViewBindingAdapter.setText(this.archetypeLevelField, modelArchetypeSelectionLevelText);
        }
        // Only a full rebind attaches the watchers. On that pass the level text above is written
        // first, so the initial values are not echoed back into the model.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.subtypeLevelField, null, this.subtypeLevelWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.archetypeLevelField, null, this.archetypeLevelWatcher, null, null);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            BindingAdaptersKt.setEntries(this.subtypesContainer, this.oldSubtypes, this.oldSubtypeLayout, this.oldListener, modelObservableSubtypes, com.alrero.ddencountergenerator.R.layout.subtype_row, Listener);
        }
        // Old values are recorded only after both setEntries calls, so the subtype call above
        // still sees the previous pass's handler as oldListener. Moving this earlier would hand it
        // the new handler as the old one.
        if ((dirtyFlags & 0x1dL) != 0) {
            this.oldArchetypes = Model_Archetypes;
            this.oldArchetypeLayout = com.alrero.ddencountergenerator.R.layout.archetype_row;
            this.oldListener = Listener;
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            this.oldSubtypes = modelObservableSubtypes;
            this.oldSubtypeLayout = com.alrero.ddencountergenerator.R.layout.subtype_row;
            this.oldListener = Listener;
        }
    }

    @Override
    public final void onTextChanged(int sourceId, CharSequence text, int start, int before,
        int count) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        ClassModel model = this.classModel;

        // Source id 1 is the archetype level field and 2 the subtype level field. The raw text is
        // passed on without parsing, and with no model bound the edit is dropped.
        switch(sourceId) {
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.setNewArchetypeSelectionLevel(text);
                }
                break;
            }
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.setNewSubtypeSelectionLevel(text);
                }
                break;
            }
        }
    }
}
