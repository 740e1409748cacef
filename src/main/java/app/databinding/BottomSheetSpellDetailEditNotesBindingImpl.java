/*
 * Binds a spell's details into a bottom-sheet layout of seventeen views and sends user input back.
 * Text typed into the notes field is written to the model, and a click on the icon passes the
 * result of the model's save(sheet) to the fragment. The setters for the model, sheet and fragment
 * each store the value, set a bit in the shared dirtyFlags mask and request a rebind.
 * executeBindings later takes and clears that mask under the object's lock, then updates only what
 * the set bits require. Only the model is observed, so its whole-object change notifications also
 * mark the views dirty; the sheet and fragment are never drawn and are read only when the icon is
 * clicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import callback.ClickListener;
import callback.TextChangeListener;
import spell.detail.SpellDetailFragment;
import spell.detail.SpellDetailModel;

/**
 * Implements both callback interfaces so the text-change and click listener objects built in the
 * constructor call back into this instance, each tagged with its own source id.
 */
public class BottomSheetSpellDetailEditNotesBindingImpl extends SelectionSheetBinding implements TextChangeListener.TextChangeCallback, ClickListener.Listener {

    

    /**
     * Both are null, so the layout has no included bindings and no views captured by id alone, and
     * the 17 slots filled by mapBindings hold only the views bound below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Each view is taken from a fixed index of the mapBindings array in the constructor; for
     * example, index 13 is the notes EditText and index 2 is the icon.
     */
    private final NestedScrollView scrollView;
    private final TextView nameView;
    private final TextView componentsView;
    private final TextView headerLabel;
    private final TextView durationView;
    private final EditText notesInput;
    private final TextView descriptionView;
    private final TextView higherLevelsTitle;
    private final TextView higherLevelsText;
    private final ImageView iconView;
    private final TextView classNamesView;
    private final TextView displayTypeView;
    private final TextView secondaryLabel;
    private final TextView castingTimeView;
    private final TextView castingTimeLabel;
    private final TextView rangeView;
    private final TextView rangeLabel;

    // bit 1: spell detail model, 2: sheet, 4: fragment, 8: full rebind
    private long dirtyFlags = -1L;

    /**
     * Maps the 17 tagged views under root into an array and hands it to the private constructor,
     * which stores and wires them.
     */
    public BottomSheetSpellDetailEditNotesBindingImpl(final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange when the observed model notifies. Only field id 0, the
     * whole-object notification, sets bit 1 and returns true so the library schedules a rebind. A
     * notification for any single property returns false and leaves the views as they are.
     */
    private boolean onSpellDetailModelChanged(final SpellDetailModel spellDetailModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String spellDetailModelNotes = null;
        int spellDetailModelTextColor = 0;
        String spellDetailModelCastingTime = null;
        int spellDetailModelAccentColor = 0;
        String spellDetailModelDuration = null;
        String spellDetailModelHigherLevels = null;
        String spellDetailModelRange = null;
        String spellDetailModelComponents = null;
        String spellDetailModelClassNames = null;
        // Works on a local copy of the mask. The field is reset to 0 inside the lock, so a change
        // that arrives while the views are being updated lands in the field and triggers another
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model values default to null, 0 and false. With no model bound, every text is
        // cleared, every color is set to 0 and the higher-level entries are hidden.
        final SpellDetailModel spellDetailModel = this.primaryModel;
        int spellDetailModelTextColorHint = 0;
        String spellDetailModelDisplayType = null;
        boolean spellDetailModelHideHigherLevelEntries = false;
        int spellDetailModelHideHigherLevelEntriesGONEVISIBLE = 0;
        int spellDetailModelLighterBackgroundColor = 0;
        String spellDetailModelDescription = null;
        String spellDetailModelName = null;

        // 9 is the model bit 1 plus the full-rebind bit 8. For example, after only setSheet the
        // mask is 2; 2 & 9 is 0, so no model value is read and no view is touched.
        if ((dirtyFlags & 9L) != 0) {

                if (spellDetailModel != null) {
                    // read spellDetailModel.notes
                    spellDetailModelNotes = spellDetailModel.getNotes();
                    // read spellDetailModel.textColor
                    spellDetailModelTextColor = spellDetailModel.getTextColor();
                    // read spellDetailModel.castingTime
                    spellDetailModelCastingTime = spellDetailModel.getCastingTime();
                    // read spellDetailModel.accentColor
                    spellDetailModelAccentColor = spellDetailModel.getAccentColor();
                    // read spellDetailModel.hasHigherLevels()
                    spellDetailModelHideHigherLevelEntries = spellDetailModel.hasHigherLevels();
                    // read spellDetailModel.duration
                    spellDetailModelDuration = spellDetailModel.getDuration();
                    // read spellDetailModel.higherLevels
                    spellDetailModelHigherLevels = spellDetailModel.getHigherLevels();
                    // read spellDetailModel.range
                    spellDetailModelRange = spellDetailModel.getRange();
                    // read spellDetailModel.lighterBackgroundColor
                    spellDetailModelLighterBackgroundColor = spellDetailModel.getLighterBackgroundColor();
                    // read spellDetailModel.description
                    spellDetailModelDescription = spellDetailModel.getDescription();
                    // read spellDetailModel.displayType
                    spellDetailModelDisplayType = spellDetailModel.getDisplayType();
                    spellDetailModelName = spellDetailModel.getName();
                    // read spellDetailModel.components
                    spellDetailModelComponents = spellDetailModel.getComponents();
                    // read spellDetailModel.textColorHint
                    spellDetailModelTextColorHint = spellDetailModel.getTextColorHint();
                    // read spellDetailModel.classNames
                    spellDetailModelClassNames = spellDetailModel.getClassNames();
                }

            if((dirtyFlags & 9L) != 0) {
                if(spellDetailModelHideHigherLevelEntries) {
                        dirtyFlags |= 32L;
                }
                else {
                        dirtyFlags |= 16L;
                }
            }


                // read spellDetailModel.hasHigherLevels() ? View.VISIBLE : View.GONE
                spellDetailModelHideHigherLevelEntriesGONEVISIBLE = (spellDetailModelHideHigherLevelEntries) ? (0) : (8);
        }
        if ((dirtyFlags & 9L) != 0) {

            // The lighter background color is wrapped in a color drawable for the scroll
            // container. The lines that follow apply the single model text color to every text
            // view, labels included.
            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(spellDetailModelLighterBackgroundColor));
            TextViewBindingAdapter.setText(this.nameView, spellDetailModelName);
            this.nameView.setTextColor(spellDetailModelTextColor);
            TextViewBindingAdapter.setText(this.componentsView, spellDetailModelComponents);
            this.componentsView.setTextColor(spellDetailModelTextColor);
            this.headerLabel.setTextColor(spellDetailModelTextColor);
            TextViewBindingAdapter.setText(this.durationView, spellDetailModelDuration);
            this.durationView.setTextColor(spellDetailModelTextColor);
            this.notesInput.setTextColor(spellDetailModelTextColor);
            // The hint color and, from API 21, the field's background tint both come from
            // textColorHint, so the empty field and its background follow the same color.
            this.notesInput.setHintTextColor(spellDetailModelTextColorHint);
            // On a full rebind the notes text is set here, before the watcher is attached at the
            // end of this method, so the initial fill does not echo back into the model. The
            // adapter also skips the write when the text is unchanged, which keeps typing and
            // rebinding from looping.
            TextViewBindingAdapter.setText(this.notesInput, spellDetailModelNotes);
            TextViewBindingAdapter.setText(this.descriptionView, spellDetailModelDescription);
            this.descriptionView.setTextColor(spellDetailModelTextColor);
            this.higherLevelsTitle.setTextColor(spellDetailModelTextColor);
            // 0 is View.VISIBLE and 8 is View.GONE. Despite its name, the flag holds
            // hasHigherLevels(), so the title and text show only when the model has higher levels
            // and otherwise collapse without taking space.
            this.higherLevelsTitle.setVisibility(spellDetailModelHideHigherLevelEntriesGONEVISIBLE);
            TextViewBindingAdapter.setText(this.higherLevelsText, spellDetailModelHigherLevels);
            this.higherLevelsText.setTextColor(spellDetailModelTextColor);
            this.higherLevelsText.setVisibility(spellDetailModelHideHigherLevelEntriesGONEVISIBLE);

            // The icon is tinted with the model's accent color through a project binding adapter,
            // not through a text color like the other views.
            binding.BindingAdaptersKt.setImageColorFilter(this.iconView, spellDetailModelAccentColor);
            TextViewBindingAdapter.setText(this.classNamesView, spellDetailModelClassNames);
            this.classNamesView.setTextColor(spellDetailModelTextColor);
            TextViewBindingAdapter.setText(this.displayTypeView, spellDetailModelDisplayType);
            this.displayTypeView.setTextColor(spellDetailModelTextColor);
            this.secondaryLabel.setTextColor(spellDetailModelTextColor);
            TextViewBindingAdapter.setText(this.castingTimeView, spellDetailModelCastingTime);
            this.castingTimeView.setTextColor(spellDetailModelTextColor);
            this.castingTimeLabel.setTextColor(spellDetailModelTextColor);
            TextViewBindingAdapter.setText(this.rangeView, spellDetailModelRange);
            this.rangeView.setTextColor(spellDetailModelTextColor);
            this.rangeLabel.setTextColor(spellDetailModelTextColor);
            // setBackgroundTintList exists on View only from API 21, so on older devices the notes
            // field keeps its default background tint.
            if (getBuildSdkInt() >= 21) {
                this.notesInput.setBackgroundTintList(Converters.convertColorToColorStateList(spellDetailModelTextColorHint));
            }
        }
        // The listeners are final and do not depend on any variable, so they are attached only
        // when bit 8 is set. That happens once after the constructor's invalidateAll and again
        // after any later invalidateAll.
        if ((dirtyFlags & 8L) != 0) {

            // Only the on-text-changed slot is filled; the before-change, after-change and
            // attribute-change slots stay null.
            TextViewBindingAdapter.setTextWatcher(this.notesInput, null, this.notesChangeListener, null, null);
            this.iconView.setOnClickListener(this.iconClickListener);
        }
    }
    // callback impls
    @Override
    public final void onTextChanged(int sourceId, final CharSequence callbackArg, int param1, int param2, int param3) {
        // localize variables for thread safety
        final SpellDetailModel primaryModel = this.primaryModel;
        // Each text change pushes the field's current text into the model. With no model bound,
        // the edit stays only in the view. sourceId is not checked because the notes watcher (id
        // 2) is the only text source.
        if (primaryModel != null) {
            primaryModel.setNotes(callbackArg);
        }
    }
    /**
     * sourceId is ignored because the icon listener (id 1) is the only click source.
     */
    @Override
    public final void _internalCallbackOnClick(final int sourceId , final View callbackArg_0) {
        // localize variables for thread safety
        final BottomSheetDialog sheet = this.sheet;
        final SpellDetailFragment fragment = this.fragment;
        // The sheet is not null-checked and is passed to save as it is. Nothing happens unless
        // both the fragment and the model are set.
        final SpellDetailModel primaryModel = this.primaryModel;
        // fragment != null && primaryModel != null
        if (fragment != null && primaryModel != null) {
            // fragment.forwardModel(primaryModel.save(sheet))
            fragment.forwardModel(primaryModel.save(sheet));
        }
    }

    /**
     * Any set bit counts as pending, including the initial full-rebind bit. No child bindings need
     * to be asked.
     */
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
    public void invalidateAll() {
        // Replaces the mask with 8 instead of ORing it in. Every test in executeBindings includes
        // bit 8, so this alone makes the next pass read the model, refresh all views and reattach
        // the listeners.
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field id 0 is the only registration: it is the model, registered through
        // updateRegistration(0, ...) in setPrimaryModel. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onSpellDetailModelChanged((SpellDetailModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Generic entry for setting a variable by id. Each known id forwards to its typed setter,
        // and an unknown id returns false so the caller knows it was not handled. A value of the
        // wrong type fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (7 == variableId) {
            setSheet((BottomSheetDialog) variable);
        }
        else if (5 == variableId) {
            setFragment((SpellDetailFragment) variable);
        }
        else if (8 == variableId) {
            setPrimaryModel((SpellDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment and sets bit 4. 4 & 9 and 4 & 8 are both 0, so the rebind it requests
     * does no view work; the fragment is read only on an icon click.
     */
    public void setFragment(@Nullable final SpellDetailFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Stores the sheet and sets bit 2. 2 & 9 and 2 & 8 are both 0, so no view changes; the sheet
     * is used only as the argument to save on an icon click.
     */
    public void setSheet(@Nullable final BottomSheetDialog Sheet) {
        this.sheet = Sheet;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setPrimaryModel(@Nullable final SpellDetailModel PrimaryModel) {
        // Runs before the field is stored. It drops the observer on the previous model and
        // observes the new one, so the new model's notifications reach onFieldChange with local id
        // 0. Passing null only stops observing.
        updateRegistration(0, PrimaryModel);
        this.primaryModel = PrimaryModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    private BottomSheetSpellDetailEditNotesBindingImpl(final DataBindingComponent bindingComponent, @NonNull final View root,
            final Object[] bindings) {
        // The 1 given to the superclass is the number of observable registration slots, matching
        // the single local field id 0 used for the model.
        super(bindingComponent, root, 1
        );
        // Clearing each view's tag removes the binding marker that mapBindings used to find it in
        // the layout.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.componentsView = (TextView) bindings[10];
        this.componentsView.setTag(null);
        this.headerLabel = (TextView) bindings[11];
        this.headerLabel.setTag(null);
        this.durationView = (TextView) bindings[12];
        this.durationView.setTag(null);
        this.notesInput = (EditText) bindings[13];
        this.notesInput.setTag(null);
        this.descriptionView = (TextView) bindings[14];
        this.descriptionView.setTag(null);
        this.higherLevelsTitle = (TextView) bindings[15];
        this.higherLevelsTitle.setTag(null);
        this.higherLevelsText = (TextView) bindings[16];
        this.higherLevelsText.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.classNamesView = (TextView) bindings[3];
        this.classNamesView.setTag(null);
        this.displayTypeView = (TextView) bindings[4];
        this.displayTypeView.setTag(null);
        this.secondaryLabel = (TextView) bindings[5];
        this.secondaryLabel.setTag(null);
        this.castingTimeView = (TextView) bindings[6];
        this.castingTimeView.setTag(null);
        this.castingTimeLabel = (TextView) bindings[7];
        this.castingTimeLabel.setTag(null);
        this.rangeView = (TextView) bindings[8];
        this.rangeView.setTag(null);
        this.rangeLabel = (TextView) bindings[9];
        this.rangeLabel.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Source id 2 goes to the notes watcher and 1 to the icon click. Each callback receives
        // its id, but each callback type has only one source here.
        this.notesChangeListener = new TextChangeListener(this, 2);
        this.iconClickListener = new ClickListener(this, 1);
        // Starts with mask 8, so the first executeBindings performs the full bind, listeners
        // included.
        invalidateAll();
    }
    /**
     * Declared after the constructor but assigned in it. Both are attached to the notes field and
     * the icon only in the full-rebind branch of executeBindings.
     */
    private final TextViewBindingAdapter.OnTextChanged notesChangeListener;
    private final View.OnClickListener iconClickListener;

}
