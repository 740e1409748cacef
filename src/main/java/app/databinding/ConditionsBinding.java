/*
 * Keeps a scrolling layout of fifteen condition checkboxes and a clickable label in step with a
 * ConditionsModel, in both directions. The setters store the model, dialog and action handler in
 * inherited fields and raise bits in mDirtyFlags. executeBindings later reads and clears those
 * bits, copies model colours and checked states onto the views and, on a full invalidation,
 * attaches numbered listener wrappers. Each wrapper calls back into onCheckedChanged or onClick
 * with its id, and those methods write the box state into the model or pass the click, with
 * model.dismiss(dialog), to the action handler. The dialog and handler are read only when a click
 * arrives, never while binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import callback.CheckedChangeListener;
import callback.ClickListener;

import ui.contract.ViewClickHandler;

/**
 * Implementing both listener interfaces lets this one object receive every callback; each wrapper
 * built in the constructor carries an int id that selects the condition or the click target.
 */
public class ConditionsBinding extends ConditionsSheetBinding implements CheckedChangeListener.Listener, ClickListener.Listener {

    /**
     * Both are null: the layout has no included layouts and no views found only by id, so every
     * view held here comes from the 18 tagged views counted in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root view at binding index 0; its background is filled from the model's
     * lighterBackgroundColor.
     */
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Index 1; only its text colour is bound, to the model's textColor.
     */
    private final android.widget.TextView mboundView1;
    /**
     * The fifteen condition boxes each get the same three bindings (checked state, text colour,
     * accent tint) and one checked-change wrapper whose id is the box's binding index minus one,
     * e.g. blinded at index 2 uses id 1 and exhausted at index 16 uses id 15.
     */
    private final AppCompatCheckBox petrifiedCheck;
    private final AppCompatCheckBox poisonedCheck;
    private final AppCompatCheckBox proneCheck;
    private final AppCompatCheckBox restrainedCheck;
    private final AppCompatCheckBox stunnedCheck;
    private final AppCompatCheckBox unconsciousCheck;
    private final AppCompatCheckBox exhaustedCheck;
    /**
     * Index 17; it is coloured with primaryColorDark and is the only view with a click listener,
     * id 16, which leads to onClick.
     */
    private final TextView labelText;
    private final AppCompatCheckBox blindedCheck;
    private final AppCompatCheckBox charmedCheck;
    private final AppCompatCheckBox deafenedCheck;
    private final AppCompatCheckBox frightenedCheck;
    private final AppCompatCheckBox grappledCheck;
    private final AppCompatCheckBox incapacitatedCheck;
    private final AppCompatCheckBox invisibleCheck;
    private final AppCompatCheckBox paralyzedCheck;
    /**
     * Each wrapper forwards to onCheckedChanged with the id it was built with, and the number in
     * the field name matches that id, so mCallback9 drives the petrified box.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback2;
    private final CompoundButton.OnCheckedChangeListener mCallback14;
    private final CompoundButton.OnCheckedChangeListener mCallback10;
    private final CompoundButton.OnCheckedChangeListener mCallback5;
    private final CompoundButton.OnCheckedChangeListener mCallback3;
    private final CompoundButton.OnCheckedChangeListener mCallback11;
    private final CompoundButton.OnCheckedChangeListener mCallback6;
    private final CompoundButton.OnCheckedChangeListener mCallback4;
    private final CompoundButton.OnCheckedChangeListener mCallback12;
    private final CompoundButton.OnCheckedChangeListener mCallback7;
    private final CompoundButton.OnCheckedChangeListener mCallback15;
    private final CompoundButton.OnCheckedChangeListener mCallback13;
    private final CompoundButton.OnCheckedChangeListener mCallback1;
    private final CompoundButton.OnCheckedChangeListener mCallback9;
    private final CompoundButton.OnCheckedChangeListener mCallback8;
    /**
     * Click wrapper with id 16; onClick ignores the id because there is no other click source.
     */
    private final View.OnClickListener mCallback16;

    // bit 0: model, bit 1: dialog, bit 2: action handler, bit 3: listeners
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the root and returns an array of the tagged views at
     * indexes 0 to 17, which the private constructor casts into fields.
     */
    public ConditionsBinding(DataBindingComponent bindingComponent, View root) {
        // The count must cover indexes 0 to 17, which are read below; a smaller value would make
        // those reads throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The order matters: views are captured and their tags cleared, then the root tag is set, then
     * the listener wrappers are built, and only then does invalidateAll schedule the first pass
     * that uses them.
     */
    private ConditionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which setModel registers the model into and
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            );
        // Each cast assumes the layout's view type at that index; a mismatch throws
        // ClassCastException during construction.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.petrifiedCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[10];
        this.petrifiedCheck.setTag(null);
        this.poisonedCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[11];
        this.poisonedCheck.setTag(null);
        this.proneCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[12];
        this.proneCheck.setTag(null);
        this.restrainedCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[13];
        this.restrainedCheck.setTag(null);
        this.stunnedCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[14];
        this.stunnedCheck.setTag(null);
        this.unconsciousCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[15];
        this.unconsciousCheck.setTag(null);
        this.exhaustedCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[16];
        this.exhaustedCheck.setTag(null);
        this.labelText = (android.widget.TextView) bindings[17];
        this.labelText.setTag(null);
        this.blindedCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[2];
        this.blindedCheck.setTag(null);
        this.charmedCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[3];
        this.charmedCheck.setTag(null);
        this.deafenedCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
        this.deafenedCheck.setTag(null);
        this.frightenedCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[5];
        this.frightenedCheck.setTag(null);
        this.grappledCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[6];
        this.grappledCheck.setTag(null);
        this.incapacitatedCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[7];
        this.incapacitatedCheck.setTag(null);
        this.invisibleCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[8];
        this.invisibleCheck.setTag(null);
        this.paralyzedCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[9];
        this.paralyzedCheck.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        this.mCallback2 = new CheckedChangeListener(this, 2);
        // The ids passed here must match the case labels in onCheckedChanged; e.g. 14 reaches case
        // 14, which calls setIsUnconscious.
        this.mCallback14 = new CheckedChangeListener(this, 14);
        this.mCallback10 = new CheckedChangeListener(this, 10);
        this.mCallback5 = new CheckedChangeListener(this, 5);
        this.mCallback3 = new CheckedChangeListener(this, 3);
        this.mCallback11 = new CheckedChangeListener(this, 11);
        this.mCallback6 = new CheckedChangeListener(this, 6);
        this.mCallback4 = new CheckedChangeListener(this, 4);
        this.mCallback12 = new CheckedChangeListener(this, 12);
        this.mCallback7 = new CheckedChangeListener(this, 7);
        this.mCallback15 = new CheckedChangeListener(this, 15);
        this.mCallback13 = new CheckedChangeListener(this, 13);
        this.mCallback1 = new CheckedChangeListener(this, 1);
        this.mCallback9 = new CheckedChangeListener(this, 9);
        this.mCallback8 = new CheckedChangeListener(this, 8);
        // A ClickListener rather than a CheckedChangeListener, so its id reaches onClick and not
        // onCheckedChanged.
        this.mCallback16 = new ClickListener(this, 16);
        // Schedules the first pass; because the flags become 0x8, that pass both applies the model
        // values and attaches the listeners.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding with the single listener bit: 0x8 passes both the 0x9 value
     * test and the 0x8 listener test in executeBindings, so that one bit redoes all the work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending 0x1, 0x2 or 0x4 bits; nothing
                // is lost in effect, because 0x8 alone enters every branch of executeBindings.
                mDirtyFlags = 0x8L;
        }
        // Asks ViewDataBinding to run executeBindings later; the flags set above tell that pass
        // what to redo.
        requestRebind();
    }

    /**
     * Any nonzero bit counts as pending, including the 0x2 and 0x4 bits that executeBindings does
     * not act on; the flags go back to 0 once executeBindings takes its snapshot.
     */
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
        // Sends a variable id to its typed setter; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
            if (7 == variableId) {
                setDialog((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
            }
            else if (4 == variableId) {
                setActionHandler((ui.contract.ViewClickHandler) variable);
            }
            else if (8 == variableId) {
                setModel((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel) variable);
            }
            else {
                // An unknown id returns false so the caller knows this layout has no such
                // variable, and nothing is stored.
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Stores the handler in the inherited viewModel field that onClick reads. executeBindings does
     * not test the 0x4 bit this sets, so no view changes.
     */
    public void setActionHandler(ui.contract.ViewClickHandler ActionHandler) {
        this.viewModel = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding object itself, under id 4, the same id setVariable
        // uses.
        notifyPropertyChanged(4);
        // Schedules a pass even though only hasPendingBindings sees the 0x4 bit; that pass clears
        // the bit.
        super.requestRebind();
    }
    /**
     * Stores the dialog that onClick later passes to model.dismiss; like the handler, it takes
     * effect at click time and not in executeBindings.
     */
    public void setDialog(com.google.android.material.bottomsheet.BottomSheetDialog Dialog) {
        this.bottomSheet = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Registers the new model in observed slot 0 before storing it, so its change notices come
     * back through onFieldChange and set bit 0x1.
     */
    public void setModel(com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel Model) {
        updateRegistration(0, Model);
        this.conditions = Model;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread the model values, but 0x1 & 0x8 is 0, so the
            // listeners are not attached again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * ViewDataBinding calls this when a registered observable changes; only slot 0 exists, so any
     * other id falls through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes ViewDataBinding request a rebind. A notice for one specific property id
     * returns false and marks nothing, so the views refresh only on a whole-object change.
     */
    private boolean onChangeModel(com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel Model, int fieldId) {
        // field id 0 stands for any property of the model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind pass. It reads the model once into locals, applies colours and checked
     * states when bit 0x1 or 0x8 is set, and attaches the listeners only when 0x8 is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a setter running during this pass sets
        // fresh bits and gets its own later pass instead of having its bits wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model is null: every box unchecked and every colour 0,
        // which in ARGB is fully transparent.
        int modelPrimaryColorDark = 0;
        int modelAccentColor = 0;
        boolean modelIsGrappled = false;
        boolean modelIsParalyzed = false;
        boolean modelIsRestrained = false;
        // The model is read once into a local so all the values and views below come from the same
        // object even if the field is replaced during the pass.
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel model = conditions;
        boolean modelIsIncapacitated = false;
        int modelLighterBackgroundColor = 0;
        int modelTextColor = 0;
        boolean modelIsPetrified = false;
        boolean modelIsBlinded = false;
        boolean modelIsExhausted = false;
        boolean modelIsCharmed = false;
        boolean modelIsProne = false;
        boolean modelIsInvisible = false;
        boolean modelIsPoisoned = false;
        boolean modelIsFrightened = false;
        boolean modelIsUnconscious = false;
        boolean modelIsDeafened = false;
        boolean modelIsStunned = false;

        // 0x9 combines the model bit and the listener bit; e.g. after setModel the flags are 0x1,
        // and 0x1 & 0x9 = 0x1, so the values are reread.
        if ((dirtyFlags & 0x9L) != 0) {

                if (model != null) {
                    // read model.primaryColorDark
                    modelPrimaryColorDark = model.getPrimaryColorDark();
                    // read model.accentColor
                    modelAccentColor = model.getAccentColor();
                    // read model.isGrappled
                    modelIsGrappled = model.isGrappled();
                    // read model.isParalyzed
                    modelIsParalyzed = model.isParalyzed();
                    // read model.isRestrained
                    modelIsRestrained = model.isRestrained();
                    // read model.isIncapacitated
                    modelIsIncapacitated = model.isIncapacitated();
                    // read model.lighterBackgroundColor
                    modelLighterBackgroundColor = model.getLighterBackgroundColor();
                    // read model.textColor
                    modelTextColor = model.getTextColor();
                    // read model.isPetrified
                    modelIsPetrified = model.isPetrified();
                    // read model.isBlinded
                    modelIsBlinded = model.isBlinded();
                    // read model.isExhausted
                    modelIsExhausted = model.isExhausted();
                    // read model.isCharmed
                    modelIsCharmed = model.isCharmed();
                    // read model.isProne
                    modelIsProne = model.isProne();
                    // read model.isInvisible
                    modelIsInvisible = model.isInvisible();
                    // read model.isPoisoned
                    modelIsPoisoned = model.isPoisoned();
                    // read model.isFrightened
                    modelIsFrightened = model.isFrightened();
                    // read model.isUnconscious
                    modelIsUnconscious = model.isUnconscious();
                    // read model.isDeafened
                    modelIsDeafened = model.isDeafened();
                    // read model.isStunned
                    modelIsStunned = model.isStunned();
                }
        }
        // Same 0x9 test as the read block, so the views are written exactly when the locals were
        // refreshed in this pass.
        if ((dirtyFlags & 0x9L) != 0) {

            // convertColorToDrawable turns the int colour into a drawable that the background
            // adapter can set.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(modelLighterBackgroundColor));
            this.mboundView1.setTextColor(modelTextColor);
            // On the first pass the checked state is applied before the listeners are attached, so
            // the boxes are filled without writing back to the model. On later passes a box whose
            // state flips calls onCheckedChanged, which stores the same value in the model again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.petrifiedCheck, modelIsPetrified);
            this.petrifiedCheck.setTextColor(modelTextColor);
            // setCheckBoxTint is a project adapter that receives the accent colour; every box uses
            // the same accent and text colours.
            binding.BindingAdaptersKt.setCheckBoxTint(this.petrifiedCheck, modelAccentColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.poisonedCheck, modelIsPoisoned);
            this.poisonedCheck.setTextColor(modelTextColor);
            binding.BindingAdaptersKt.setCheckBoxTint(this.poisonedCheck, modelAccentColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.proneCheck, modelIsProne);
            this.proneCheck.setTextColor(modelTextColor);
            binding.BindingAdaptersKt.setCheckBoxTint(this.proneCheck, modelAccentColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.restrainedCheck, modelIsRestrained);
            this.restrainedCheck.setTextColor(modelTextColor);
            binding.BindingAdaptersKt.setCheckBoxTint(this.restrainedCheck, modelAccentColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.stunnedCheck, modelIsStunned);
            this.stunnedCheck.setTextColor(modelTextColor);
            binding.BindingAdaptersKt.setCheckBoxTint(this.stunnedCheck, modelAccentColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.unconsciousCheck, modelIsUnconscious);
            this.unconsciousCheck.setTextColor(modelTextColor);
            binding.BindingAdaptersKt.setCheckBoxTint(this.unconsciousCheck, modelAccentColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.exhaustedCheck, modelIsExhausted);
            this.exhaustedCheck.setTextColor(modelTextColor);
            binding.BindingAdaptersKt.setCheckBoxTint(this.exhaustedCheck, modelAccentColor);
            // The label alone uses primaryColorDark instead of textColor.
            this.labelText.setTextColor(modelPrimaryColorDark);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.blindedCheck, modelIsBlinded);
            this.blindedCheck.setTextColor(modelTextColor);
            binding.BindingAdaptersKt.setCheckBoxTint(this.blindedCheck, modelAccentColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.charmedCheck, modelIsCharmed);
            this.charmedCheck.setTextColor(modelTextColor);
            binding.BindingAdaptersKt.setCheckBoxTint(this.charmedCheck, modelAccentColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.deafenedCheck, modelIsDeafened);
            this.deafenedCheck.setTextColor(modelTextColor);
            binding.BindingAdaptersKt.setCheckBoxTint(this.deafenedCheck, modelAccentColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.frightenedCheck, modelIsFrightened);
            this.frightenedCheck.setTextColor(modelTextColor);
            binding.BindingAdaptersKt.setCheckBoxTint(this.frightenedCheck, modelAccentColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.grappledCheck, modelIsGrappled);
            this.grappledCheck.setTextColor(modelTextColor);
            binding.BindingAdaptersKt.setCheckBoxTint(this.grappledCheck, modelAccentColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.incapacitatedCheck, modelIsIncapacitated);
            this.incapacitatedCheck.setTextColor(modelTextColor);
            binding.BindingAdaptersKt.setCheckBoxTint(this.incapacitatedCheck, modelAccentColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.invisibleCheck, modelIsInvisible);
            this.invisibleCheck.setTextColor(modelTextColor);
            binding.BindingAdaptersKt.setCheckBoxTint(this.invisibleCheck, modelAccentColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.paralyzedCheck, modelIsParalyzed);
            this.paralyzedCheck.setTextColor(modelTextColor);
            binding.BindingAdaptersKt.setCheckBoxTint(this.paralyzedCheck, modelAccentColor);
        }
        // Only the 0x8 bit attaches listeners, and within this class only invalidateAll sets it
        // after construction, so setModel, setDialog and setActionHandler never attach them again.
        // The same wrappers stay in place across model changes because they read the current model
        // when an event arrives.
        if ((dirtyFlags & 0x8L) != 0) {

            // The null InverseBindingListener means no two-way attribute change is reported; model
            // updates come only through the wrapper's onCheckedChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.petrifiedCheck, mCallback9, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.poisonedCheck, mCallback10, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.proneCheck, mCallback11, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.restrainedCheck, mCallback12, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.stunnedCheck, mCallback13, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.unconsciousCheck, mCallback14, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.exhaustedCheck, mCallback15, (androidx.databinding.InverseBindingListener)null);
            this.labelText.setOnClickListener(mCallback16);
            // Pairs each box with the wrapper whose id selects its setter in onCheckedChanged,
            // e.g. blindedCheck with mCallback1 and case 1's setIsBlinded; a mismatched pair would
            // write to the wrong condition.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.blindedCheck, mCallback1, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.charmedCheck, mCallback2, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.deafenedCheck, mCallback3, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.frightenedCheck, mCallback4, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.grappledCheck, mCallback5, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.incapacitatedCheck, mCallback6, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.invisibleCheck, mCallback7, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.paralyzedCheck, mCallback8, (androidx.databinding.InverseBindingListener)null);
        }
    }

    /**
     * Receives every checkbox change. The id chooses which of the fifteen setters gets isChecked,
     * and the model is read from the field when the event arrives, so a box changed after setModel
     * updates the current model.
     */
    @Override
    public final void onCheckedChanged(int callbackArg_0, android.widget.CompoundButton callbackArg_1, boolean isChecked) {
        // The cases come in no particular order, and an id without a case falls through and does
        // nothing.
        switch(callbackArg_0) {
            case 3: {
                // model
                ConditionsModel model = conditions;
                // model != null
                boolean Modelnull = (model) != (null);
                // A change that arrives while no model is set is dropped; the box keeps the user's
                // state until a later pass overwrites it.
                if(Modelnull) {
                    model.setIsDeafened(isChecked);
                }
                break;
            }
            case 1: {
                // model
                ConditionsModel model = conditions;
                // model != null
                boolean Modelnull = (model) != (null);
                if(Modelnull) {
                    model.setIsBlinded(isChecked);
                }
                break;
            }
            case 11: {
                // model
                ConditionsModel model = conditions;
                // model != null
                boolean Modelnull = (model) != (null);
                if(Modelnull) {
                    model.setIsProne(isChecked);
                }
                break;
            }
            case 9: {
                // model
                ConditionsModel model = conditions;
                // model != null
                boolean Modelnull = (model) != (null);
                if(Modelnull) {
                    model.setIsPetrified(isChecked);
                }
                break;
            }
            case 7: {
                // model
                ConditionsModel model = conditions;
                // model != null
                boolean Modelnull = (model) != (null);
                if(Modelnull) {
                    model.setIsInvisible(isChecked);
                }
                break;
            }
            case 15: {
                // model
                ConditionsModel model = conditions;
                // model != null
                boolean Modelnull = (model) != (null);
                if(Modelnull) {
                    model.setIsExhausted(isChecked);
                }
                break;
            }
            case 13: {
                // model
                ConditionsModel model = conditions;
                // model != null
                boolean Modelnull = (model) != (null);
                if(Modelnull) {
                    model.setIsStunned(isChecked);
                }
                break;
            }
            case 5: {
                // model
                ConditionsModel model = conditions;
                // model != null
                boolean Modelnull = (model) != (null);
                if(Modelnull) {
                    model.setIsGrappled(isChecked);
                }
                break;
            }
            case 6: {
                // model
                ConditionsModel model = conditions;
                // model != null
                boolean Modelnull = (model) != (null);
                if(Modelnull) {
                    model.setIsIncapacitated(isChecked);
                }
                break;
            }
            case 8: {
                // model
                ConditionsModel model = conditions;
                // model != null
                boolean Modelnull = (model) != (null);
                if(Modelnull) {
                    model.setIsParalyzed(isChecked);
                }
                break;
            }
            case 10: {
                // model
                ConditionsModel model = conditions;
                // model != null
                boolean Modelnull = (model) != (null);
                if(Modelnull) {
                    model.setIsPoisoned(isChecked);
                }
                break;
            }
            case 2: {
                // model
                ConditionsModel model = conditions;
                // model != null
                boolean Modelnull = (model) != (null);
                if(Modelnull) {
                    model.setIsCharmed(isChecked);
                }
                break;
            }
            case 4: {
                // model
                ConditionsModel model = conditions;
                // model != null
                boolean Modelnull = (model) != (null);
                if(Modelnull) {
                    model.setIsFrightened(isChecked);
                }
                break;
            }
            case 14: {
                // model
                ConditionsModel model = conditions;
                // model != null
                boolean Modelnull = (model) != (null);
                if(Modelnull) {
                    model.setIsUnconscious(isChecked);
                }
                break;
            }
            case 12: {
                // model
                ConditionsModel model = conditions;
                // model != null
                boolean Modelnull = (model) != (null);
                if(Modelnull) {
                    model.setIsRestrained(isChecked);
                }
                break;
            }
        }
    }
    /**
     * Handles the label click, the only click source, by forwarding the clicked view and the
     * result of model.dismiss(dialog) to the action handler.
     */
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // dialog
        BottomSheetDialog dialog = bottomSheet;
        // viewModel
        ui.contract.SummaryRowListener viewModel = this.viewModel;
        // model
        ConditionsModel model = conditions;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // model != null
        boolean Modelnull = (model) != (null);
        // Both the handler and the model must be set, or the click does nothing and dismiss is not
        // called. The dialog is not checked, so a null dialog is passed on to dismiss.
        if (viewModelJavaLangObjectNull && Modelnull) {
            // dismiss runs first, as an argument, so its effect happens before the handler's
            // onClick is entered.
            viewModel.onClick(callbackArg_1, model.dismiss(dialog));
        }
    }

}
