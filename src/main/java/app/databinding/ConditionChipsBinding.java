/*
 * Binds a card that lists a character's conditions, fed by a ConditionsModel and a
 * ViewClickHandler, to a card, an icon, a title and fifteen included chip layouts inside a
 * FlexboxLayout. setModel and setListener record their change as bits in mDirtyFlags and request a
 * rebind. executeBindings later snapshots those bits, reads the model, sets the card colours and
 * shows only the chips whose condition is true, then runs each chip's own bindings. On a full
 * invalidation it also sets the chip labels and click listeners. Tapping a chip clears that
 * condition through the model and hands the result to the listener, and a long press on the card
 * hands over model.edit().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel;
import com.google.android.flexbox.FlexboxLayout;

import binding.BindingAdaptersKt;

/**
 * Acts as the click and long-click target for its own listener objects: each showMagicEffectEditor
 * listener is built with this binding and a numeric source id, and that id comes back as sourceId
 * in onClick or onLongClick to say which chip or view fired.
 */
public class ConditionChipsBinding extends ItemCharacterConditionsBinding implements showMagicEffectEditor.ClickListener.ClickHandler, showMagicEffectEditor.LongClickListener.LongClickHandler  {

    /**
     * Describes the layouts included in this layout, which mapBindings uses to place each chip's
     * binding object into its numbered slot of the bindings array.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Null because no view here is looked up by id alone; every bound view has a numbered slot in
     * the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // 19 is the size of the bindings array: slots 0 to 3 hold the card, icon, title and chip
        // container, and slots 4 to 18 hold the fifteen chips; the same 19 is passed to
        // mapBindings in the public constructor.
        sIncludes = new IncludedLayouts(19);
        // All fifteen includes sit inside slot 3, the FlexboxLayout, and all use the
        // condition_chip layout; the int array gives the slot each include lands in, 4 through 18
        // in order, and the constructor casts those slots to the chip fields.
        sIncludes.setIncludes(3,
            new String[] {"condition_chip", "condition_chip", "condition_chip", "condition_chip", "condition_chip", "condition_chip", "condition_chip", "condition_chip", "condition_chip", "condition_chip", "condition_chip", "condition_chip", "condition_chip", "condition_chip", "condition_chip"},
            new int[] {4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18},
            new int[] {com.alrero.ddencountergenerator.R.layout.condition_chip, com.alrero.ddencountergenerator.R.layout.condition_chip, com.alrero.ddencountergenerator.R.layout.condition_chip, com.alrero.ddencountergenerator.R.layout.condition_chip, com.alrero.ddencountergenerator.R.layout.condition_chip, com.alrero.ddencountergenerator.R.layout.condition_chip, com.alrero.ddencountergenerator.R.layout.condition_chip, com.alrero.ddencountergenerator.R.layout.condition_chip, com.alrero.ddencountergenerator.R.layout.condition_chip, com.alrero.ddencountergenerator.R.layout.condition_chip, com.alrero.ddencountergenerator.R.layout.condition_chip, com.alrero.ddencountergenerator.R.layout.condition_chip, com.alrero.ddencountergenerator.R.layout.condition_chip, com.alrero.ddencountergenerator.R.layout.condition_chip, com.alrero.ddencountergenerator.R.layout.condition_chip});
        // With no id-only views, mapBindings fills slots only from binding tags and the include
        // table above.
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 means the model changed, 0x2 means the listener changed and 0x4 means a full rebind;
     * executeBindings tests masks 0x5 and 0x4, so model-driven views refresh on 0x1 or 0x4 and
     * labels and click listeners only on 0x4. Starting at -1L sets every bit until the
     * constructor's invalidateAll sets it to exactly 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final FlexboxLayout chipContainer;
    private final ImageView accentIcon;
    private final TextView titleText;
    private final androidx.cardview.widget.CardView cardView;
    /**
     * Child bindings for the chips, one per condition. Each gets the whole model as its colour
     * model, a label string and a click listener, and its root view is shown or hidden from the
     * matching model flag.
     */
    private final ColorCustomizableBinding blindedChip;
    private final ColorCustomizableBinding poisonedChip;
    private final ColorCustomizableBinding proneChip;
    private final ColorCustomizableBinding restrainedChip;
    private final ColorCustomizableBinding stunnedChip;
    private final ColorCustomizableBinding unconsciousChip;
    private final ColorCustomizableBinding exhaustionChip;
    private final ColorCustomizableBinding charmedChip;
    private final ColorCustomizableBinding deafenedChip;
    private final ColorCustomizableBinding frightenedChip;
    private final ColorCustomizableBinding grappledChip;
    private final ColorCustomizableBinding incapacitatedChip;
    private final ColorCustomizableBinding invisibleChip;
    private final ColorCustomizableBinding paralyzedChip;
    private final ColorCustomizableBinding petrifiedChip;
    // listeners
    private final android.view.View.OnClickListener stunnedClickListener;
    private final android.view.View.OnClickListener blindedClickListener;
    private final android.view.View.OnClickListener petrifiedClickListener;
    private final android.view.View.OnClickListener grappledClickListener;
    private final android.view.View.OnClickListener charmedClickListener;
    private final android.view.View.OnClickListener unconsciousClickListener;
    private final android.view.View.OnClickListener poisonedClickListener;
    private final android.view.View.OnClickListener incapacitatedClickListener;
    private final android.view.View.OnClickListener deafenedClickListener;
    private final android.view.View.OnClickListener exhaustionClickListener;
    private final android.view.View.OnClickListener proneClickListener;
    private final android.view.View.OnClickListener invisibleClickListener;
    private final android.view.View.OnClickListener frightenedClickListener;
    private final android.view.View.OnClickListener restrainedClickListener;
    /**
     * The only long-click listener, source id 1, attached to the card in executeBindings;
     * onLongClick does not check sourceId because no other long-click source exists.
     */
    private final android.view.View.OnLongClickListener chipLongClickListener;
    private final android.view.View.OnClickListener paralyzedClickListener;

    /**
     * Inflation entry point: mapBindings walks the root view and returns the 19-slot array that
     * the private constructor unpacks by index.
     */
    public ConditionChipsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slots into fields, links the child bindings, builds the listeners and schedules
     * the first full bind; the listeners are created after the views, but nothing is attached
     * until executeBindings runs.
     */
    private ConditionChipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; the model is registered as local field 0
        // in setModel, and that is the id that reaches onFieldChange.
        super(bindingComponent, root, 1
        );
        // Each plain view's tag is cleared after mapping because the tag was only there so
        // mapBindings could find the view.
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.accentIcon = (android.widget.ImageView) bindings[1];
        this.accentIcon.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.chipContainer = (com.google.android.flexbox.FlexboxLayout) bindings[3];
        this.chipContainer.setTag(null);
        // Chip fields are taken by slot number, not in field order: slot 4 is blinded, 5 to 12 run
        // charmed to petrified, 13 to 17 run poisoned to unconscious and 18 is exhaustion.
        // setContainedBinding ties each child to this binding's lifecycle.
        this.blindedChip = (ColorCustomizableBinding) bindings[4];
        setContainedBinding(this.blindedChip);
        this.poisonedChip = (ColorCustomizableBinding) bindings[13];
        setContainedBinding(this.poisonedChip);
        this.proneChip = (ColorCustomizableBinding) bindings[14];
        setContainedBinding(this.proneChip);
        this.restrainedChip = (ColorCustomizableBinding) bindings[15];
        setContainedBinding(this.restrainedChip);
        this.stunnedChip = (ColorCustomizableBinding) bindings[16];
        setContainedBinding(this.stunnedChip);
        this.unconsciousChip = (ColorCustomizableBinding) bindings[17];
        setContainedBinding(this.unconsciousChip);
        this.exhaustionChip = (ColorCustomizableBinding) bindings[18];
        setContainedBinding(this.exhaustionChip);
        this.charmedChip = (ColorCustomizableBinding) bindings[5];
        setContainedBinding(this.charmedChip);
        this.deafenedChip = (ColorCustomizableBinding) bindings[6];
        setContainedBinding(this.deafenedChip);
        this.frightenedChip = (ColorCustomizableBinding) bindings[7];
        setContainedBinding(this.frightenedChip);
        this.grappledChip = (ColorCustomizableBinding) bindings[8];
        setContainedBinding(this.grappledChip);
        this.incapacitatedChip = (ColorCustomizableBinding) bindings[9];
        setContainedBinding(this.incapacitatedChip);
        this.invisibleChip = (ColorCustomizableBinding) bindings[10];
        setContainedBinding(this.invisibleChip);
        this.paralyzedChip = (ColorCustomizableBinding) bindings[11];
        setContainedBinding(this.paralyzedChip);
        this.petrifiedChip = (ColorCustomizableBinding) bindings[12];
        setContainedBinding(this.petrifiedChip);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        this.stunnedClickListener = new showMagicEffectEditor.ClickListener(this, 14);
        this.blindedClickListener = new showMagicEffectEditor.ClickListener(this, 2);
        this.petrifiedClickListener = new showMagicEffectEditor.ClickListener(this, 10);
        this.grappledClickListener = new showMagicEffectEditor.ClickListener(this, 6);
        this.charmedClickListener = new showMagicEffectEditor.ClickListener(this, 3);
        this.unconsciousClickListener = new showMagicEffectEditor.ClickListener(this, 15);
        this.poisonedClickListener = new showMagicEffectEditor.ClickListener(this, 11);
        this.incapacitatedClickListener = new showMagicEffectEditor.ClickListener(this, 7);
        this.deafenedClickListener = new showMagicEffectEditor.ClickListener(this, 4);
        this.exhaustionClickListener = new showMagicEffectEditor.ClickListener(this, 16);
        this.proneClickListener = new showMagicEffectEditor.ClickListener(this, 12);
        this.invisibleClickListener = new showMagicEffectEditor.ClickListener(this, 8);
        this.frightenedClickListener = new showMagicEffectEditor.ClickListener(this, 5);
        this.restrainedClickListener = new showMagicEffectEditor.ClickListener(this, 13);
        // Long-click source id 1 is handled by onLongClick and never appears in onClick's switch.
        this.chipLongClickListener = new showMagicEffectEditor.LongClickListener(this, 1);
        this.paralyzedClickListener = new showMagicEffectEditor.ClickListener(this, 9);
        // Sets bit 0x4 so the first executeBindings pass applies everything: colours, visibility,
        // labels and listeners.
        invalidateAll();
    }

    /**
     * Forces a complete refresh of this binding and every chip binding, then schedules one rebind
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x4 alone is enough because both the 0x5 and the 0x4 blocks
            // in executeBindings test for it, so any pending 0x1 or 0x2 bits add nothing.
            mDirtyFlags = 4L;
        }
        // Children are invalidated too; otherwise a chip whose own values had not changed could
        // keep stale output after a full refresh.
        this.blindedChip.invalidateAll();
        this.charmedChip.invalidateAll();
        this.deafenedChip.invalidateAll();
        this.frightenedChip.invalidateAll();
        this.grappledChip.invalidateAll();
        this.incapacitatedChip.invalidateAll();
        this.invisibleChip.invalidateAll();
        this.paralyzedChip.invalidateAll();
        this.petrifiedChip.invalidateAll();
        this.poisonedChip.invalidateAll();
        this.proneChip.invalidateAll();
        this.restrainedChip.invalidateAll();
        this.stunnedChip.invalidateAll();
        this.unconsciousChip.invalidateAll();
        this.exhaustionChip.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations or setter
        // calls in a row collapse into one pass.
        requestRebind();
    }

    /**
     * Reports outstanding work for this binding or any chip; the first nonzero source returns true
     * at once, so the order of the checks changes nothing in the result.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters and executeBindings use, so a flag being set or
            // cleared at that moment is seen either whole or not at all.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A chip can have pending work even when this binding has none, for example after its own
        // invalidateAll, so each chip is asked as well.
        if (blindedChip.hasPendingBindings()) {
            return true;
        }
        if (charmedChip.hasPendingBindings()) {
            return true;
        }
        if (deafenedChip.hasPendingBindings()) {
            return true;
        }
        if (frightenedChip.hasPendingBindings()) {
            return true;
        }
        if (grappledChip.hasPendingBindings()) {
            return true;
        }
        if (incapacitatedChip.hasPendingBindings()) {
            return true;
        }
        if (invisibleChip.hasPendingBindings()) {
            return true;
        }
        if (paralyzedChip.hasPendingBindings()) {
            return true;
        }
        if (petrifiedChip.hasPendingBindings()) {
            return true;
        }
        if (poisonedChip.hasPendingBindings()) {
            return true;
        }
        if (proneChip.hasPendingBindings()) {
            return true;
        }
        if (restrainedChip.hasPendingBindings()) {
            return true;
        }
        if (stunnedChip.hasPendingBindings()) {
            return true;
        }
        if (unconsciousChip.hasPendingBindings()) {
            return true;
        }
        if (exhaustionChip.hasPendingBindings()) {
            return true;
        }
        // False only when this binding and all fifteen chips are fully applied.
        return false;
    }

    /**
     * Generic variable entry used by the data binding framework: id 4 routes to setListener, id 8
     * to setModel, and any other id is left unhandled and reported by returning false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The cast throws ClassCastException if a caller passes an object of another type under
        // these ids; null casts without error and clears the variable.
        if (4 == variableId) {
            setListener((ui.contract.ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel) variable);
        }
        else {
            // An unknown id changes no state and schedules no rebind.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the click handler read by onClick and onLongClick when a tap or long press happens.
     * No view property depends on it, so the blocks in executeBindings (masks 0x5 and 0x4) do not
     * test bit 0x2.
     */
    public void setListener(ui.contract.ViewClickHandler Listener) {
        this.mListener = Listener;
        // The bit is ORed in, so a model change already pending (0x1) is kept for the same pass.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        // Calls the base class's requestRebind; the change notification above fires before the
        // rebind is scheduled.
        super.requestRebind();
    }
    /**
     * Replaces the bound model, moving this binding's change subscription to the new object and
     * marking everything that depends on the model for refresh.
     */
    public void setModel(com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel Model) {
        // Registers the model as observable local field 0, dropping any registration on the
        // previous model first; notifications from the new model then arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // One scheduled pass then re-reads every flag and colour from the new model, or uses false
        // and 0 throughout if the model is null.
        super.requestRebind();
    }

    /**
     * Receives change notifications from observed objects; the only registered local field is 0,
     * the model, so any other id returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Passes the notifying object and the reported field id to the model-specific
                // handler.
                return onFieldChanged((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel) object, fieldId);
        }
        // False tells the caller no rebind is needed.
        return false;
    }
    /**
     * Marks the model dirty only for field id 0; a notification naming any other field id returns
     * false, so views here refresh only on whole-object notifications.
     */
    private boolean onFieldChanged(com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel ModelOld, int fieldId) {
        // Field id 0 marks the whole model as changed, and that is the only case that sets bit
        // 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views: snapshots the dirty bits, reads the model once into
     * locals, writes colours and visibility on 0x1 or 0x4, writes labels and listeners on 0x4
     * only, then runs every chip binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen together under the lock, so a setter running during this pass sets
        // fresh bits that schedule another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every value in this pass comes from the same model even if
        // setModel runs at the same time.
        ConditionsModel model = mModel;
        boolean modelIsPetrified = false;
        boolean modelIsFrightened = false;
        int modelBackgroundColor = 0;
        int modelGetAccentColor = 0;
        boolean modelIsBlinded = false;
        boolean modelIsInvisible = false;
        boolean modelIsParalyzed = false;
        boolean modelIsCharmed = false;
        int modelTextColor = 0;
        boolean modelIsStunned = false;
        boolean modelIsProne = false;
        boolean modelIsExhausted = false;
        boolean modelIsDeafened = false;
        boolean modelIsGrappled = false;
        boolean modelIsUnconscious = false;
        boolean modelIsPoisoned = false;
        boolean modelIsRestrained = false;
        boolean modelIsIncapacitated = false;

        int modelIsPetrifiedViewVISIBLEViewGONE = 0;
        int modelIsFrightenedViewVISIBLEViewGONE = 0;
        int modelIsBlindedViewVISIBLEViewGONE = 0;
        int modelIsInvisibleViewVISIBLEViewGONE = 0;
        int modelIsParalyzedViewVISIBLEViewGONE = 0;
        int modelIsCharmedViewVISIBLEViewGONE = 0;
        int modelIsStunnedViewVISIBLEViewGONE = 0;
        int modelIsProneViewVISIBLEViewGONE = 0;
        int modelIsExhaustedViewVISIBLEViewGONE = 0;
        int modelIsDeafenedViewVISIBLEViewGONE = 0;
        int modelIsGrappledViewVISIBLEViewGONE = 0;
        int modelIsUnconsciousViewVISIBLEViewGONE = 0;
        int modelIsPoisonedViewVISIBLEViewGONE = 0;
        int modelIsRestrainedViewVISIBLEViewGONE = 0;
        int modelIsIncapacitatedViewVISIBLEViewGONE = 0;

        // 0x5 is model-changed (0x1) or full rebind (0x4); a listener-only change (0x2) skips all
        // model reads.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null model every flag stays false and every colour stays 0, so all
                // fifteen chips end up GONE and the card, icon and title receive colour 0.
                if (model != null) {
                    // read model.isPetrified
                    modelIsPetrified = model.isPetrified();
                    // read model.isFrightened
                    modelIsFrightened = model.isFrightened();
                    // read model.accentColor
                    modelGetAccentColor = model.getAccentColor();
                    // read model.isBlinded
                    modelIsBlinded = model.isBlinded();
                    // read model.isInvisible
                    modelIsInvisible = model.isInvisible();
                    // read model.isParalyzed
                    modelIsParalyzed = model.isParalyzed();
                    // read model.isCharmed
                    modelIsCharmed = model.isCharmed();
                    // read model.textColor
                    modelTextColor = model.getTextColor();
                    // read model.isStunned
                    modelIsStunned = model.isStunned();
                    // read model.isProne
                    modelIsProne = model.isProne();
                    // read model.isExhausted
                    modelIsExhausted = model.isExhausted();
                    // read model.isDeafened
                    modelIsDeafened = model.isDeafened();
                    // read model.isGrappled
                    modelIsGrappled = model.isGrappled();
                    // read model.isUnconscious
                    modelIsUnconscious = model.isUnconscious();
                    // read model.isPoisoned
                    modelIsPoisoned = model.isPoisoned();
                    // read model.isRestrained
                    modelIsRestrained = model.isRestrained();
                    // read model.isIncapacitated
                    modelIsIncapacitated = model.isIncapacitated();
                    // read model.backgroundColor
                    modelBackgroundColor = model.getBackgroundColor();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsPetrified) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsFrightened) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsBlinded) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsInvisible) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsParalyzed) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsCharmed) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsStunned) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsProne) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsExhausted) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsDeafened) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsGrappled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsUnconscious) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsPoisoned) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsRestrained) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsIncapacitated) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // Each condition flag becomes a visibility: true gives VISIBLE and false gives GONE,
            // so a hidden chip takes no space in the flex row. For example a model with only
            // isBlinded true leaves one chip showing and fourteen gone.
            modelIsPetrifiedViewVISIBLEViewGONE = ((modelIsPetrified) ? (View.VISIBLE) : (View.GONE));
            modelIsFrightenedViewVISIBLEViewGONE = ((modelIsFrightened) ? (View.VISIBLE) : (View.GONE));
            modelIsBlindedViewVISIBLEViewGONE = ((modelIsBlinded) ? (View.VISIBLE) : (View.GONE));
            modelIsInvisibleViewVISIBLEViewGONE = ((modelIsInvisible) ? (View.VISIBLE) : (View.GONE));
            modelIsParalyzedViewVISIBLEViewGONE = ((modelIsParalyzed) ? (View.VISIBLE) : (View.GONE));
            modelIsCharmedViewVISIBLEViewGONE = ((modelIsCharmed) ? (View.VISIBLE) : (View.GONE));
            modelIsStunnedViewVISIBLEViewGONE = ((modelIsStunned) ? (View.VISIBLE) : (View.GONE));
            modelIsProneViewVISIBLEViewGONE = ((modelIsProne) ? (View.VISIBLE) : (View.GONE));
            modelIsExhaustedViewVISIBLEViewGONE = ((modelIsExhausted) ? (View.VISIBLE) : (View.GONE));
            modelIsDeafenedViewVISIBLEViewGONE = ((modelIsDeafened) ? (View.VISIBLE) : (View.GONE));
            modelIsGrappledViewVISIBLEViewGONE = ((modelIsGrappled) ? (View.VISIBLE) : (View.GONE));
            modelIsUnconsciousViewVISIBLEViewGONE = ((modelIsUnconscious) ? (View.VISIBLE) : (View.GONE));
            modelIsPoisonedViewVISIBLEViewGONE = ((modelIsPoisoned) ? (View.VISIBLE) : (View.GONE));
            modelIsRestrainedViewVISIBLEViewGONE = ((modelIsRestrained) ? (View.VISIBLE) : (View.GONE));
            modelIsIncapacitatedViewVISIBLEViewGONE = ((modelIsIncapacitated) ? (View.VISIBLE) : (View.GONE));
        }
        // Same 0x5 test as the read block, so these writes only use values that were actually read
        // from the model in this pass.
        if ((dirtyFlags & 0x5L) != 0) {
            // The background colour is applied twice, once as a drawable built from the colour
            // through Converters.convertColorToDrawable and once through the card-specific adapter
            // from BindingAdaptersKt.
            ViewBindingAdapter.setBackground(this.cardView, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(this.cardView, modelBackgroundColor);
            // The accent colour is applied to the icon as a colour filter.
            BindingAdaptersKt.setImageColorFilter(this.accentIcon, modelGetAccentColor);
            this.titleText.setTextColor(modelTextColor);
            // Every chip receives the same model object as its colour model; the visibility set
            // next is what tells the chips apart.
            this.blindedChip.setColorModel(model);
            this.blindedChip.getRoot().setVisibility(modelIsBlindedViewVISIBLEViewGONE);
            this.poisonedChip.setColorModel(model);
            this.poisonedChip.getRoot().setVisibility(modelIsPoisonedViewVISIBLEViewGONE);
            this.proneChip.setColorModel(model);
            this.proneChip.getRoot().setVisibility(modelIsProneViewVISIBLEViewGONE);
            this.restrainedChip.setColorModel(model);
            this.restrainedChip.getRoot().setVisibility(modelIsRestrainedViewVISIBLEViewGONE);
            this.stunnedChip.setColorModel(model);
            this.stunnedChip.getRoot().setVisibility(modelIsStunnedViewVISIBLEViewGONE);
            this.unconsciousChip.setColorModel(model);
            this.unconsciousChip.getRoot().setVisibility(modelIsUnconsciousViewVISIBLEViewGONE);
            this.exhaustionChip.setColorModel(model);
            this.exhaustionChip.getRoot().setVisibility(modelIsExhaustedViewVISIBLEViewGONE);
            this.charmedChip.setColorModel(model);
            this.charmedChip.getRoot().setVisibility(modelIsCharmedViewVISIBLEViewGONE);
            this.deafenedChip.setColorModel(model);
            this.deafenedChip.getRoot().setVisibility(modelIsDeafenedViewVISIBLEViewGONE);
            this.frightenedChip.setColorModel(model);
            this.frightenedChip.getRoot().setVisibility(modelIsFrightenedViewVISIBLEViewGONE);
            this.grappledChip.setColorModel(model);
            this.grappledChip.getRoot().setVisibility(modelIsGrappledViewVISIBLEViewGONE);
            this.incapacitatedChip.setColorModel(model);
            this.incapacitatedChip.getRoot().setVisibility(modelIsIncapacitatedViewVISIBLEViewGONE);
            this.invisibleChip.setColorModel(model);
            this.invisibleChip.getRoot().setVisibility(modelIsInvisibleViewVISIBLEViewGONE);
            this.paralyzedChip.setColorModel(model);
            this.paralyzedChip.getRoot().setVisibility(modelIsParalyzedViewVISIBLEViewGONE);
            this.petrifiedChip.setColorModel(model);
            this.petrifiedChip.getRoot().setVisibility(modelIsPetrifiedViewVISIBLEViewGONE);
        }
        // Runs only on a full rebind (0x4): labels come from string resources and the listener
        // objects are final, so setting them once after invalidateAll is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            // The long press is attached to the whole card, not to any single chip.
            this.cardView.setOnLongClickListener(this.chipLongClickListener);
            this.blindedChip.setColorName(getRoot().getResources().getString(com.alrero.ddencountergenerator.R.string.blinded_label));
            // Each chip root gets the listener whose source id onClick maps to that chip's
            // condition; the listener still works when mListener is set later, because onClick
            // reads it at tap time.
            this.blindedChip.getRoot().setOnClickListener(this.blindedClickListener);
            this.poisonedChip.setColorName(getRoot().getResources().getString(com.alrero.ddencountergenerator.R.string.poisoned_label));
            this.poisonedChip.getRoot().setOnClickListener(this.poisonedClickListener);
            this.proneChip.setColorName(getRoot().getResources().getString(com.alrero.ddencountergenerator.R.string.prone_label));
            this.proneChip.getRoot().setOnClickListener(this.proneClickListener);
            this.restrainedChip.setColorName(getRoot().getResources().getString(com.alrero.ddencountergenerator.R.string.restrained_label));
            this.restrainedChip.getRoot().setOnClickListener(this.restrainedClickListener);
            this.stunnedChip.setColorName(getRoot().getResources().getString(com.alrero.ddencountergenerator.R.string.stunned_label));
            this.stunnedChip.getRoot().setOnClickListener(this.stunnedClickListener);
            this.unconsciousChip.setColorName(getRoot().getResources().getString(com.alrero.ddencountergenerator.R.string.unconscious_label));
            this.unconsciousChip.getRoot().setOnClickListener(this.unconsciousClickListener);
            this.exhaustionChip.setColorName(getRoot().getResources().getString(com.alrero.ddencountergenerator.R.string.exhaustion_label));
            this.exhaustionChip.getRoot().setOnClickListener(this.exhaustionClickListener);
            this.charmedChip.setColorName(getRoot().getResources().getString(com.alrero.ddencountergenerator.R.string.charmed_label));
            this.charmedChip.getRoot().setOnClickListener(this.charmedClickListener);
            this.deafenedChip.setColorName(getRoot().getResources().getString(com.alrero.ddencountergenerator.R.string.deafened_label));
            this.deafenedChip.getRoot().setOnClickListener(this.deafenedClickListener);
            this.frightenedChip.setColorName(getRoot().getResources().getString(com.alrero.ddencountergenerator.R.string.frightened_label));
            this.frightenedChip.getRoot().setOnClickListener(this.frightenedClickListener);
            this.grappledChip.setColorName(getRoot().getResources().getString(com.alrero.ddencountergenerator.R.string.grappled_label));
            this.grappledChip.getRoot().setOnClickListener(this.grappledClickListener);
            this.incapacitatedChip.setColorName(getRoot().getResources().getString(com.alrero.ddencountergenerator.R.string.incapacitated_label));
            this.incapacitatedChip.getRoot().setOnClickListener(this.incapacitatedClickListener);
            this.invisibleChip.setColorName(getRoot().getResources().getString(com.alrero.ddencountergenerator.R.string.invisible_label));
            this.invisibleChip.getRoot().setOnClickListener(this.invisibleClickListener);
            this.paralyzedChip.setColorName(getRoot().getResources().getString(com.alrero.ddencountergenerator.R.string.paralyzed_label));
            this.paralyzedChip.getRoot().setOnClickListener(this.paralyzedClickListener);
            this.petrifiedChip.setColorName(getRoot().getResources().getString(com.alrero.ddencountergenerator.R.string.petrified_label));
            this.petrifiedChip.getRoot().setOnClickListener(this.petrifiedClickListener);
        }
        // Runs each chip binding's pending work now, so the colour model, labels and listeners set
        // above reach the chip views in this same pass instead of waiting for each child's own
        // scheduled rebind.
        ViewDataBinding.executeBindingsOn(blindedChip);
        ViewDataBinding.executeBindingsOn(charmedChip);
        ViewDataBinding.executeBindingsOn(deafenedChip);
        ViewDataBinding.executeBindingsOn(frightenedChip);
        ViewDataBinding.executeBindingsOn(grappledChip);
        ViewDataBinding.executeBindingsOn(incapacitatedChip);
        ViewDataBinding.executeBindingsOn(invisibleChip);
        ViewDataBinding.executeBindingsOn(paralyzedChip);
        ViewDataBinding.executeBindingsOn(petrifiedChip);
        ViewDataBinding.executeBindingsOn(poisonedChip);
        ViewDataBinding.executeBindingsOn(proneChip);
        ViewDataBinding.executeBindingsOn(restrainedChip);
        ViewDataBinding.executeBindingsOn(stunnedChip);
        ViewDataBinding.executeBindingsOn(unconsciousChip);
        ViewDataBinding.executeBindingsOn(exhaustionChip);
    }
    // Listener Stub Implementations
    @Override
    public final boolean onLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        ui.contract.ViewClickHandler listener = mListener;
        // model
        ConditionsModel model = mModel;
        // listener != null
        boolean listenerNotNull = (listener) != (null);
        // model != null
        boolean modelNotNull = (model) != (null);

        // Both the listener and the model must be set; then the listener gets the long-pressed
        // view and the value returned by model.edit(), and its return value decides whether the
        // long click is consumed. If either is null, false leaves the event unconsumed.
        if (listenerNotNull && modelNotNull) {
            return listener.onLongClick(callbackArg_0, model.edit());
        }
        return false;
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        ConditionsModel model = mModel;
        // listener
        ui.contract.ViewClickHandler listener = mListener;
        // listener != null
        boolean listenerNotNull = false;
        // model != null
        boolean modelNotNull = false;
            // sourceId selects the condition to clear: each case calls that condition's setter
            // with false and passes its return value, not the original model, to listener.onClick.
            // For example a tap on the paralyzed chip arrives as id 9 and calls
            // setIsParalyzed(false).
            switch(sourceId) {
                // Like every case, this does nothing when the listener or the model is null, so a
                // tap before both are bound is ignored.
                case 14: {
                    listenerNotNull = (listener) != (null);
                    modelNotNull = (model) != (null);
                    if (listenerNotNull) {
                        if (modelNotNull) {
                            // The setter runs only after both null checks pass, so the model is
                            // never touched when no listener would receive the result.
                            ConditionsModel modelIsStunnedFalse = model.setIsStunned(false);
                            listener.onClick(callbackArg_0, modelIsStunnedFalse);
                        }
                    }
                    break;
                }
                case 2: {
                    listenerNotNull = (listener) != (null);
                    modelNotNull = (model) != (null);
                    if (listenerNotNull) {
                        if (modelNotNull) {
                            ConditionsModel modelIsBlindedFalse = model.setIsBlinded(false);
                            listener.onClick(callbackArg_0, modelIsBlindedFalse);
                        }
                    }
                    break;
                }
                case 10: {
                    listenerNotNull = (listener) != (null);
                    modelNotNull = (model) != (null);
                    if (listenerNotNull) {
                        if (modelNotNull) {
                            ConditionsModel modelIsPetrifiedFalse = model.setIsPetrified(false);
                            listener.onClick(callbackArg_0, modelIsPetrifiedFalse);
                        }
                    }
                    break;
                }
                case 6: {
                    listenerNotNull = (listener) != (null);
                    modelNotNull = (model) != (null);
                    if (listenerNotNull) {
                        if (modelNotNull) {
                            ConditionsModel modelIsGrappledFalse = model.setIsGrappled(false);
                            listener.onClick(callbackArg_0, modelIsGrappledFalse);
                        }
                    }
                    break;
                }
                case 3: {
                    listenerNotNull = (listener) != (null);
                    modelNotNull = (model) != (null);
                    if (listenerNotNull) {
                        if (modelNotNull) {
                            ConditionsModel modelIsCharmedFalse = model.setIsCharmed(false);
                            listener.onClick(callbackArg_0, modelIsCharmedFalse);
                        }
                    }
                    break;
                }
                case 15: {
                    listenerNotNull = (listener) != (null);
                    modelNotNull = (model) != (null);
                    if (listenerNotNull) {
                        if (modelNotNull) {
                            ConditionsModel modelIsUnconsciousFalse = model.setIsUnconscious(false);
                            listener.onClick(callbackArg_0, modelIsUnconsciousFalse);
                        }
                    }
                    break;
                }
                case 11: {
                    listenerNotNull = (listener) != (null);
                    modelNotNull = (model) != (null);
                    if (listenerNotNull) {
                        if (modelNotNull) {
                            ConditionsModel modelIsPoisonedFalse = model.setIsPoisoned(false);
                            listener.onClick(callbackArg_0, modelIsPoisonedFalse);
                        }
                    }
                    break;
                }
                case 7: {
                    listenerNotNull = (listener) != (null);
                    modelNotNull = (model) != (null);
                    if (listenerNotNull) {
                        if (modelNotNull) {
                            ConditionsModel modelIsIncapacitatedFalse = model.setIsIncapacitated(false);
                            listener.onClick(callbackArg_0, modelIsIncapacitatedFalse);
                        }
                    }
                    break;
                }
                case 4: {
                    listenerNotNull = (listener) != (null);
                    modelNotNull = (model) != (null);
                    if (listenerNotNull) {
                        if (modelNotNull) {
                            ConditionsModel modelIsDeafenedFalse = model.setIsDeafened(false);
                            listener.onClick(callbackArg_0, modelIsDeafenedFalse);
                        }
                    }
                    break;
                }
                case 16: {
                    listenerNotNull = (listener) != (null);
                    modelNotNull = (model) != (null);
                    if (listenerNotNull) {
                        if (modelNotNull) {
                            ConditionsModel modelIsExhaustedFalse = model.setIsExhausted(false);
                            listener.onClick(callbackArg_0, modelIsExhaustedFalse);
                        }
                    }
                    break;
                }
                case 12: {
                    listenerNotNull = (listener) != (null);
                    modelNotNull = (model) != (null);
                    if (listenerNotNull) {
                        if (modelNotNull) {
                            ConditionsModel modelIsProneFalse = model.setIsProne(false);
                            listener.onClick(callbackArg_0, modelIsProneFalse);
                        }
                    }
                    break;
                }
                case 8: {
                    listenerNotNull = (listener) != (null);
                    modelNotNull = (model) != (null);
                    if (listenerNotNull) {
                        if (modelNotNull) {
                            ConditionsModel modelIsInvisibleFalse = model.setIsInvisible(false);
                            listener.onClick(callbackArg_0, modelIsInvisibleFalse);
                        }
                    }
                    break;
                }
                case 5: {
                    listenerNotNull = (listener) != (null);
                    modelNotNull = (model) != (null);
                    if (listenerNotNull) {
                        if (modelNotNull) {
                            ConditionsModel modelIsFrightenedFalse = model.setIsFrightened(false);
                            listener.onClick(callbackArg_0, modelIsFrightenedFalse);
                        }
                    }
                    break;
                }
                case 13: {
                    listenerNotNull = (listener) != (null);
                    modelNotNull = (model) != (null);
                    if (listenerNotNull) {
                        if (modelNotNull) {
                            ConditionsModel modelIsRestrainedFalse = model.setIsRestrained(false);
                            listener.onClick(callbackArg_0, modelIsRestrainedFalse);
                        }
                    }
                    break;
                }
                case 9: {
                    listenerNotNull = (listener) != (null);
                    modelNotNull = (model) != (null);
                    if (listenerNotNull) {
                        if (modelNotNull) {
                            ConditionsModel modelIsParalyzedFalse = model.setIsParalyzed(false);
                            listener.onClick(callbackArg_0, modelIsParalyzedFalse);
                        }
                    }
                    break;
                }
                // Id 1, the long-click source, and any id not paired with a chip fall through here
                // and cause no call.
                default:
                    break;
            }
    }
}
