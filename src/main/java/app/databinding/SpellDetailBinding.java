/*
 * Binds a SpellDetailModel and a SpellDetailFragment to a 30-view spell detail layout. setModel,
 * setItem and model change notifications on slot 0 set bits in dirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits, reads every display value from the model,
 * turns the model's booleans into visibility constants and colors, and writes them to the views.
 * Clicks from seven showMagicEffectEditor.ClickListener instances reach onClick with ids 1 to 7,
 * which call the fragment or the model. Listeners are attached only on the full pass the
 * constructor requests through invalidateAll, so they are created before that call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.robinhood.ticker.TickerView;

import binding.BindingAdaptersKt;
import spell.detail.SpellDetailFragment;
import spell.detail.SpellDetailModel;

/**
 * Only the model is observed; the fragment and bottom sheet are plain fields set through
 * setVariable.
 */
public class SpellDetailBinding extends AbstractEditorBinding implements showMagicEffectEditor.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Each view field is filled from its index in the mapped array, and executeBindings decides
     * its text, color and visibility.
     */
    private final NestedScrollView scrollView;
    private final ImageView ritualIcon;
    private final TextView nameText;
    private final TextView castingTimeLabel;
    private final TextView componentsLabel;
    private final TextView componentsValueText;
    private final ImageView componentsIcon;
    private final TextView goldText;
    private final TextView notesText;
    private final TextView descriptionText;
    private final TextView notesLabel;
    private final ImageView shareIcon;
    private final TextView durationText;
    private final ImageView durationIcon;
    private final TextView higherLevelsText;
    private final TextView higherLevelsLabel;
    private final TextView rangeLabel;
    private final TextView rangeValueText;
    private final TextView pagesText;
    private final TextView sourceText;
    private final LinearLayout actionsContainer;
    private final TextView castingTimeText;
    private final ImageView damageIcon;
    private final TickerView damageTicker;
    private final TextView schoolText;
    private final TextView castButton;
    private final TickerView levelTicker;
    private final ImageView rangeIcon;
    private final TextView damageLabel;
    private final LinearLayout notesContainer;
    /**
     * Each listener carries the id onClick switches on: favorite 3, cast 7, duration 4, name 1,
     * damage 5, share 2, level 6.
     */
    private final View.OnClickListener favoriteClickListener;
    private final View.OnClickListener castClickListener;
    private final View.OnClickListener durationClickListener;
    private final View.OnClickListener nameClickListener;
    private final View.OnClickListener damageClickListener;
    private final View.OnClickListener shareClickListener;
    private final View.OnClickListener levelClickListener;
    // Bit 1: spell, bit 2: presenter, bit 8: full rebind; higher bits record evaluated branches
    private long dirtyFlags = -1L;

    static {
        // No included layouts and no id-only views, so all 30 mapped views come from the layout's
        // bindings.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SpellDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the model; only field id 0 sets bit 1, so other field notifications do not cause a
     * rebind.
     */
    private boolean onSpellChanged(SpellDetailModel spellDetailModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so every other slot returns false.
        switch (localFieldId) {
            case 0:
                return onSpellChanged((SpellDetailModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setItem(SpellDetailFragment presenter) {
        // Bit 2 falls only in mask 0xb, so a new fragment alone recomputes just the
        // remaining-slots label, the one value that takes the fragment as an argument.
        this.item = presenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Stores the sheet without setting a dirty bit or requesting a rebind, and executeBindings
     * does not read it.
     */
    public void setBottomSheet(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void setModel(SpellDetailModel spell) {
        // Registering before assigning moves change tracking to the new model; passing null clears
        // slot 0.
        updateRegistration(0, spell);
        this.model = spell;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        // Snapshot and clear under the lock so changes made during the pass set fresh bits for the
        // next one.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both fields are copied to locals once, so the whole pass works with one fragment and one
        // model even if a setter runs meanwhile.
        SpellDetailFragment spellDetailFragment = this.item;
        SpellDetailModel spellDetailModel = this.model;
        // These defaults remain when the model is null: null text, zero colors and false flags.
        String castingTime = null;
        String remainingSlotsText = null;
        String duration = null;
        String range = null;
        String description = null;
        String displayType = null;
        String components = null;
        String classNames = null;
        String notes = null;
        String levelText = null;
        String higherLevels = null;
        String name = null;
        String remainingSlotsLabel = null;
        int accentColor = 0;
        int textColor = 0;
        int lighterBackgroundColor = 0;
        // These three are declared outside the inner block because hideIcons and the cast button
        // color use them after it closes.
        boolean hideHeaderControls = false;
        boolean canCast = false;
        boolean inSpellBook = false;
        int headerControlsVisibility = 0;
        int higherLevelsVisibility = 0;
        int notesVisibility = 0;
        int decrementVisibility = 0;
        int incrementVisibility = 0;
        int spellBookVisibility = 0;
        int cantripVisibility = 0;
        // 0xb is 11, bits 1, 2 and 8: model, fragment or full rebind; mask 9 drops the fragment
        // bit.
        if ((j & 0xbL) != 0) {
            if ((j & 9) != 0) {
                boolean hasHigherLevels = false;
                boolean hasNotes = false;
                boolean canDecrementLevel = false;
                boolean canIncrementLevel = false;
                boolean cantrip = false;
                // With a null model the defaults make higher levels, notes, notesContainer and
                // castButton GONE, the level arrows INVISIBLE, and header controls, icons and
                // cantrip views visible.
                if (spellDetailModel != null) {
                    castingTime = spellDetailModel.getCastingTime();
                    remainingSlotsText = spellDetailModel.getRemainingSlotsText();
                    accentColor = spellDetailModel.getAccentColor();
                    duration = spellDetailModel.getDuration();
                    range = spellDetailModel.getRange();
                    description = spellDetailModel.getDescription();
                    displayType = spellDetailModel.getDisplayType();
                    components = spellDetailModel.getComponents();
                    hideHeaderControls = spellDetailModel.shouldHideHeaderControls();
                    canCast = spellDetailModel.canCast();
                    classNames = spellDetailModel.getClassNames();
                    notes = spellDetailModel.getNotes();
                    textColor = spellDetailModel.getTextColor();
                    levelText = spellDetailModel.getLevelText();
                    hasHigherLevels = spellDetailModel.hasHigherLevels();
                    hasNotes = spellDetailModel.hasNotes();
                    canDecrementLevel = spellDetailModel.canDecrementLevel();
                    inSpellBook = spellDetailModel.isInSpellBook();
                    higherLevels = spellDetailModel.getHigherLevels();
                    canIncrementLevel = spellDetailModel.canIncrementLevel();
                    lighterBackgroundColor = spellDetailModel.getLighterBackgroundColor();
                    cantrip = spellDetailModel.isCantrip();
                    name = spellDetailModel.getName();
                }
                // Each pair records in the local j which branch a boolean took; for example
                // canCast true adds 8388608 and false adds 4194304, and later lines test those two
                // bits to choose which color getter to call.
                if ((j & 9) != 0) {
                    j |= hideHeaderControls ? 2048 : 1024;
                }
                if ((j & 9) != 0) {
                    j |= canCast ? 8388608 : 4194304;
                }
                if ((j & 9) != 0) {
                    j |= hasHigherLevels ? 128 : 64;
                }
                if ((j & 9) != 0) {
                    j |= hasNotes ? 131072 : 65536;
                }
                if ((j & 9) != 0) {
                    j |= canDecrementLevel ? 32768 : 16384;
                }
                if ((j & 9) != 0) {
                    j |= inSpellBook ? 512 | 524288 : 256 | 262144;
                }
                if ((j & 9) != 0) {
                    j |= canIncrementLevel ? 2097152 : 1048576;
                }
                if ((j & 9) != 0) {
                    j |= cantrip ? 8192 : 4096;
                }
                // Visibility values are View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE. The level
                // arrows use INVISIBLE so they keep their space when hidden; the rest use GONE and
                // collapse.
                headerControlsVisibility = hideHeaderControls ? 8 : 0;
                higherLevelsVisibility = hasHigherLevels ? 0 : 8;
                notesVisibility = hasNotes ? 0 : 8;
                decrementVisibility = canDecrementLevel ? 0 : 4;
                spellBookVisibility = inSpellBook ? 0 : 8;
                incrementVisibility = canIncrementLevel ? 0 : 4;
                cantripVisibility = cantrip ? 8 : 0;
            }
            // Computed on fragment-only passes as well, because the label takes the fragment; with
            // a null model it stays null.
            remainingSlotsLabel = spellDetailModel != null ? spellDetailModel.getRemainingSlotsLabel(spellDetailFragment) : null;
        }
        // Example: canCast true adds 8388608, so primaryColorDark comes from the model,
        // textColorHint stays 0 because 4194304 is clear, and castButtonTextColor is
        // primaryColorDark; canCast false reverses this.
        int primaryColorDark = (j & 8388608) != 0 && spellDetailModel != null ? spellDetailModel.getPrimaryColorDark() : 0;
        int iconsVisibility = 0;
        if ((j & 9) != 0) {
            // Example: a spell in the spell book with header controls shown still gives hideIcons
            // true, so the ritual, share and components icons are GONE while durationIcon stays
            // visible.
            boolean hideIcons = hideHeaderControls || inSpellBook;
            if ((j & 9) != 0) {
                j |= hideIcons ? 32 : 16;
            }
            iconsVisibility = hideIcons ? 8 : 0;
        }
        // Read only when the canCast-false bit is set; with a null model it stays 0, so the cast
        // button text color becomes 0.
        int textColorHint = (j & 4194304) != 0 && spellDetailModel != null ? spellDetailModel.getTextColorHint() : 0;
        int castButtonTextColor = (j & 9) != 0 ? (canCast ? primaryColorDark : textColorHint) : 0;
        if ((j & 9) != 0) {
            // Every model-derived value is written on model or full passes; a fragment-only pass
            // skips this whole block.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.scrollView, androidx.databinding.adapters.Converters.convertColorToDrawable(lighterBackgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
            this.nameText.setTextColor(textColor);
            this.castingTimeLabel.setTextColor(textColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rangeLabel, range);
            this.rangeLabel.setTextColor(textColor);
            this.rangeValueText.setTextColor(textColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.componentsLabel, components);
            this.componentsLabel.setTextColor(textColor);
            this.componentsValueText.setTextColor(textColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, duration);
            this.durationText.setTextColor(textColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
            this.descriptionText.setTextColor(textColor);
            this.higherLevelsLabel.setTextColor(textColor);
            // Both higher-levels views share one visibility, and so do the two notes views below.
            this.higherLevelsLabel.setVisibility(higherLevelsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.higherLevelsText, higherLevels);
            this.higherLevelsText.setTextColor(textColor);
            this.higherLevelsText.setVisibility(higherLevelsVisibility);
            this.notesLabel.setTextColor(textColor);
            this.notesLabel.setVisibility(notesVisibility);
            this.ritualIcon.setVisibility(iconsVisibility);
            BindingAdaptersKt.setImageColorFilter(this.ritualIcon, accentColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notesText, notes);
            this.notesText.setTextColor(textColor);
            this.notesText.setVisibility(notesVisibility);
            // spellBookVisibility shows notesContainer and castButton only for spells in the spell
            // book. cantripVisibility hides the actions container, damage label, school text and
            // level ticker for cantrips.
            this.notesContainer.setVisibility(spellBookVisibility);
            this.actionsContainer.setVisibility(cantripVisibility);
            this.damageLabel.setTextColor(textColor);
            this.damageLabel.setVisibility(cantripVisibility);
            BindingAdaptersKt.setImageColorFilter(this.damageIcon, accentColor);
            // The damage icon and range icon carry the decrement and increment visibilities,
            // matching their click ids 5 and 6.
            this.damageIcon.setVisibility(decrementVisibility);
            BindingAdaptersKt.setTickerText(this.damageTicker, levelText);
            this.damageTicker.setTextColor(accentColor);
            BindingAdaptersKt.setImageColorFilter(this.rangeIcon, accentColor);
            this.rangeIcon.setVisibility(incrementVisibility);
            this.schoolText.setTextColor(textColor);
            this.schoolText.setVisibility(cantripVisibility);
            BindingAdaptersKt.setTickerText(this.levelTicker, remainingSlotsText);
            this.levelTicker.setTextColor(accentColor);
            this.levelTicker.setVisibility(cantripVisibility);
            // When canCast is false the button is disabled as well as recolored, and onClick id 7
            // checks canCast again before acting.
            this.castButton.setEnabled(canCast);
            this.castButton.setVisibility(spellBookVisibility);
            this.castButton.setTextColor(castButtonTextColor);
            BindingAdaptersKt.setImageColorFilter(this.shareIcon, accentColor);
            this.shareIcon.setVisibility(iconsVisibility);
            this.componentsIcon.setVisibility(iconsVisibility);
            BindingAdaptersKt.setImageColorFilter(this.componentsIcon, accentColor);
            this.durationIcon.setVisibility(headerControlsVisibility);
            BindingAdaptersKt.setImageColorFilter(this.durationIcon, accentColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goldText, classNames);
            this.goldText.setTextColor(textColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pagesText, displayType);
            this.pagesText.setTextColor(textColor);
            this.sourceText.setTextColor(textColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.castingTimeText, castingTime);
            this.castingTimeText.setTextColor(textColor);
        }
        // Listeners are attached only on a full pass, since they are final and never change.
        if ((j & 8) != 0) {
            this.componentsIcon.setOnClickListener(this.favoriteClickListener);
            this.castButton.setOnClickListener(this.castClickListener);
            this.durationIcon.setOnClickListener(this.durationClickListener);
            this.ritualIcon.setOnClickListener(this.nameClickListener);
            this.damageIcon.setOnClickListener(this.damageClickListener);
            this.shareIcon.setOnClickListener(this.shareClickListener);
            this.rangeIcon.setOnClickListener(this.levelClickListener);
        }
        if ((j & 0xbL) != 0) {
            // Written on every model, fragment or full pass, so a fragment-only pass updates this
            // text and nothing else.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.schoolText, remainingSlotsLabel);
        }
    }

    @Override
    public final void onClick(int i, View view) {
        // Id 1 (ritualIcon) shares. Id 2 (shareIcon) saves a copy of the current model, passing it
        // even when it is null. Id 3 (componentsIcon) opens the add-to-character menu anchored on
        // the clicked view. Each of these needs only a fragment.
        switch (i) {
            case 1:
                SpellDetailFragment spellDetailFragment = this.item;
                boolean z = spellDetailFragment != null;
                if (z) {
                    spellDetailFragment.share();
                    return;
                }
                return;
            case 2:
                SpellDetailFragment spellDetailFragment2 = this.item;
                SpellDetailModel spellDetailModel = this.model;
                boolean z2 = spellDetailFragment2 != null;
                if (z2) {
                    spellDetailFragment2.saveSpellCopy(spellDetailModel);
                    return;
                }
                return;
            case 3:
                SpellDetailFragment spellDetailFragment3 = this.item;
                boolean z3 = spellDetailFragment3 != null;
                if (z3) {
                    spellDetailFragment3.showAddToCharacterMenu(view);
                    return;
                }
                return;
            // Id 4 (durationIcon) needs a model. Spells already in the spell book open the notes
            // editor, and others go to onSpellSelected; a null fragment drops the click.
            case 4:
                SpellDetailFragment spellDetailFragment4 = this.item;
                SpellDetailModel spell = this.model;
                boolean hasSpellModel = spell != null;
                if (hasSpellModel) {
                    boolean remove = spell.isInSpellBook();
                    if (remove) {
                        boolean nullPresenter = spellDetailFragment4 != null;
                        if (nullPresenter) {
                            spellDetailFragment4.showEditNotes(spell);
                            return;
                        }
                        return;
                    }
                    boolean nullPresenter2 = spellDetailFragment4 != null;
                    if (nullPresenter2) {
                        spellDetailFragment4.onSpellSelected(spell);
                        return;
                    }
                    return;
                }
                return;
            // Ids 5 and 6 change the level on the model directly and ignore the fragment.
            case 5:
                SpellDetailModel spellDetailModel2 = this.model;
                boolean z4 = spellDetailModel2 != null;
                if (z4) {
                    spellDetailModel2.decrementLevel();
                    return;
                }
                return;
            case 6:
                SpellDetailModel spellDetailModel3 = this.model;
                boolean z5 = spellDetailModel3 != null;
                if (z5) {
                    spellDetailModel3.incrementLevel();
                    return;
                }
                return;
            // Id 7 (castButton) requires a model that can cast and a fragment. Only then is cast
            // called with the fragment, and its result passed to forwardModel; if either is
            // missing, cast is never invoked.
            case 7:
                SpellDetailFragment spellDetailFragment5 = this.item;
                SpellDetailModel spellDetailModel4 = this.model;
                boolean z6 = spellDetailModel4 != null;
                if (z6) {
                    boolean z7 = spellDetailModel4.canCast();
                    if (z7) {
                        boolean z8 = spellDetailFragment5 != null;
                        if (z8) {
                            spellDetailFragment5.forwardModel(spellDetailModel4.cast(spellDetailFragment5));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the initial -1L.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // 8 lies in both the 0xb and 9 masks and is the only bit that attaches listeners, so this
        // forces a complete pass.
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean b = true;
        // Ids: 5 fragment, 7 bottom sheet, 8 model; any other id returns false. Ids 5 and 8 match
        // those sent to notifyPropertyChanged.
        if (5 == variableId) {
            setItem((SpellDetailFragment) variable);
        } else if (7 == variableId) {
            setBottomSheet((BottomSheetDialog) variable);
        } else if (8 == variableId) {
            setModel((SpellDetailModel) variable);
        } else {
            b = false;
        }
        return b;
    }

    private SpellDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 matches the single registration slot, 0, that setModel uses.
        super(bindingComponent, root, 1);
        // Listeners are built before invalidateAll at the end because the full pass it triggers
        // attaches them.
        this.favoriteClickListener = new showMagicEffectEditor.ClickListener(this, 3);
        this.castClickListener = new showMagicEffectEditor.ClickListener(this, 7);
        this.durationClickListener = new showMagicEffectEditor.ClickListener(this, 4);
        this.nameClickListener = new showMagicEffectEditor.ClickListener(this, 1);
        this.damageClickListener = new showMagicEffectEditor.ClickListener(this, 5);
        this.shareClickListener = new showMagicEffectEditor.ClickListener(this, 2);
        this.levelClickListener = new showMagicEffectEditor.ClickListener(this, 6);
        this.scrollView = (NestedScrollView) bindings[0];
        // Clearing each tag removes the binding tag mapBindings used to find the view.
        this.scrollView.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.castingTimeLabel = (TextView) bindings[10];
        this.castingTimeLabel.setTag(null);
        this.rangeLabel = (TextView) bindings[11];
        this.rangeLabel.setTag(null);
        this.rangeValueText = (TextView) bindings[12];
        this.rangeValueText.setTag(null);
        this.componentsLabel = (TextView) bindings[13];
        this.componentsLabel.setTag(null);
        this.componentsValueText = (TextView) bindings[14];
        this.componentsValueText.setTag(null);
        this.durationText = (TextView) bindings[15];
        this.durationText.setTag(null);
        this.descriptionText = (TextView) bindings[16];
        this.descriptionText.setTag(null);
        this.higherLevelsLabel = (TextView) bindings[17];
        this.higherLevelsLabel.setTag(null);
        this.higherLevelsText = (TextView) bindings[18];
        this.higherLevelsText.setTag(null);
        this.notesLabel = (TextView) bindings[19];
        this.notesLabel.setTag(null);
        this.ritualIcon = (ImageView) bindings[2];
        this.ritualIcon.setTag(null);
        this.notesText = (TextView) bindings[20];
        this.notesText.setTag(null);
        this.notesContainer = (LinearLayout) bindings[21];
        this.notesContainer.setTag(null);
        this.actionsContainer = (LinearLayout) bindings[22];
        this.actionsContainer.setTag(null);
        this.damageLabel = (TextView) bindings[23];
        this.damageLabel.setTag(null);
        this.damageIcon = (ImageView) bindings[24];
        this.damageIcon.setTag(null);
        this.damageTicker = (TickerView) bindings[25];
        this.damageTicker.setTag(null);
        this.rangeIcon = (ImageView) bindings[26];
        this.rangeIcon.setTag(null);
        this.schoolText = (TextView) bindings[27];
        this.schoolText.setTag(null);
        this.levelTicker = (TickerView) bindings[28];
        this.levelTicker.setTag(null);
        this.castButton = (TextView) bindings[29];
        this.castButton.setTag(null);
        this.shareIcon = (ImageView) bindings[3];
        this.shareIcon.setTag(null);
        this.componentsIcon = (ImageView) bindings[4];
        this.componentsIcon.setTag(null);
        this.durationIcon = (ImageView) bindings[5];
        this.durationIcon.setTag(null);
        this.goldText = (TextView) bindings[6];
        this.goldText.setTag(null);
        this.pagesText = (TextView) bindings[7];
        this.pagesText.setTag(null);
        this.sourceText = (TextView) bindings[8];
        this.sourceText.setTag(null);
        this.castingTimeText = (TextView) bindings[9];
        this.castingTimeText.setTag(null);
        setRootTag(root);
        // Replaces the initial flags with 8 and schedules the first complete binding pass.
        invalidateAll();
    }
}
