/*
 * Binds an abilities panel of cards, value texts, up/down buttons and an edit button to an
 * AbilitiesModel, and routes taps and long presses on those views back to the model or to a
 * ViewClickHandler. The constructor looks up 34 views through ViewDataBinding.mapBindings, builds
 * one listener object per numbered action, and schedules a first full bind with invalidateAll.
 * setModel and setClickHandler store their values in superclass fields and mark bits in
 * mDirtyFlags; executeBindings later reads and clears those bits on the binding pass, copying
 * colors, texts, visibility and the edit icon from the model, and attaching listeners on the first
 * pass only. handleClick and handleLongClick receive the listener's number and read the current
 * model and handler at tap time, so neither needs a rebind to take effect.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AbilitiesModel;

import ui.contract.ViewClickHandler;

/**
 * Implements both nested handler interfaces of showMagicEffectEditor, so every listener built in
 * the constructor calls back into this object with the number it was created with, and handleClick
 * or handleLongClick picks the action from that number alone.
 */
public class AbilitiesBinding extends AbilitiesSectionBinding implements showMagicEffectEditor.LongClickListener.LongClickHandler, showMagicEffectEditor.ClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings is given nothing to expand inside this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No extra id-only views are passed to mapBindings; every view it returns comes from the
     * tagged layout elements.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Taken from slot 0 of the mapped views and tagged as the root by setRootTag; it receives the
     * same background color as the other cards.
     */
    private final CardView strengthCard;

    /**
     * Shown or hidden by the model's companion flag: GONE for a companion, VISIBLE otherwise, set
     * on each model-driven pass of executeBindings.
     */
    @NonNull
    private final FrameLayout strengthContainer;

    @NonNull
    private final ImageView strengthUpButton;

    @NonNull
    private final ImageView strengthDownButton;

    @NonNull
    private final TextView strengthValue;

    private final CardView intelligenceCard;

    @NonNull
    private final ImageView intelligenceUpButton;

    @NonNull
    private final ImageView intelligenceDownButton;

    @NonNull
    private final TextView intelligenceValue;

    private final CardView dexterityCard;

    @NonNull
    private final TextView abilityTitle;

    @NonNull
    private final ImageView dexterityUpButton;

    @NonNull
    private final ImageView dexterityDownButton;

    @NonNull
    private final TextView dexterityValue;

    private final CardView wisdomCard;

    @NonNull
    private final ImageView wisdomUpButton;

    @NonNull
    private final ImageView wisdomDownButton;

    @NonNull
    private final TextView wisdomValue;

    private final CardView constitutionCard;

    @NonNull
    private final ImageView editButton;

    @NonNull
    private final ImageView constitutionUpButton;

    @NonNull
    private final ImageView constitutionDownButton;

    @NonNull
    private final TextView constitutionValue;

    private final CardView charismaCard;

    @NonNull
    private final ImageView charismaUpButton;

    @NonNull
    private final ImageView charismaDownButton;

    @NonNull
    private final TextView charismaValue;

    private final CardView hitPointsCard;

    /**
     * The six long-click listeners carry the numbers 3, 7, 11, 15, 19 and 23, the only numbers
     * handleLongClick acts on; the field names do not decide the action, the number passed in the
     * constructor does.
     */
    private final OnLongClickListener longClickStrengthListener;

    private final OnLongClickListener longClickCharismaListener;

    private final OnLongClickListener longClickIntelligenceListener;

    private final OnLongClickListener longClickConstitutionListener;

    private final OnLongClickListener longClickHitPointsListener;

    private final OnLongClickListener longClickDexterityListener;

    /**
     * The nineteen click listeners carry every number from 1 to 25 except the six used for long
     * clicks; handleClick branches on that number, so trace a button's action through the number,
     * not through the field name.
     */
    private final OnClickListener clickStrengthUpListener;

    private final OnClickListener clickCharismaUpListener;

    private final OnClickListener clickIntelligenceUpListener;

    private final OnClickListener clickWisdomUpListener;

    private final OnClickListener clickConstitutionUpListener;

    private final OnClickListener clickDexterityUpListener;

    private final OnClickListener clickCharismaDownListener;

    private final OnClickListener clickIntelligenceDownListener;

    private final OnClickListener clickCharismaUpListener2;

    private final OnClickListener clickEditListener;

    private final OnClickListener clickWisdomDownListener;

    private final OnClickListener clickWisdomDownListener2;

    private final OnClickListener clickDexterityDownListener;

    private final OnClickListener clickConstitutionDownListener;

    private final OnClickListener clickDexterityListener;

    private final OnClickListener clickHitPointsListener;

    private final OnClickListener clickConstitutionListener;

    private final OnClickListener clickWisdomListener;

    private final OnClickListener clickHitPointsDownListener;

    /**
     * Bit 0x1 means the model changed, 0x2 means the click handler changed, 0x4 means a full
     * rebind including listeners; starting at -1 sets every bit, so hasPendingBindings reports
     * true even before the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1;

    /**
     * Public entry point: mapBindings walks the inflated tree under root and returns an array of
     * 34 slots, which the private constructor casts into the typed view fields.
     */
    public AbilitiesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot index must match the view type cast here; a layout change that moves a view to
     * another slot would fail with a ClassCastException at construction.
     */
    private AbilitiesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base binding there is one observable local field, slot 0, which setModel
        // registers the model in; the six text views at slots 31, 26, 16, 11, 6 and 21 are handed
        // to the superclass and later reached as scoreText, modifierText and the others.
        super(bindingComponent, root, 1
            , (TextView) bindings[31]
            , (TextView) bindings[26]
            , (TextView) bindings[16]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[21]
            );
        // Each view's tag is cleared after lookup, since mapBindings used the layout tags to find
        // them and they serve no purpose once the references are held.
        this.strengthCard = (CardView) bindings[0];
        this.strengthCard.setTag(null);
        this.strengthContainer = (FrameLayout) bindings[1];
        this.strengthContainer.setTag(null);
        this.strengthUpButton = (ImageView) bindings[10];
        this.strengthUpButton.setTag(null);
        this.strengthDownButton = (ImageView) bindings[12];
        this.strengthDownButton.setTag(null);
        this.strengthValue = (TextView) bindings[13];
        this.strengthValue.setTag(null);
        this.intelligenceCard = (CardView) bindings[14];
        this.intelligenceCard.setTag(null);
        this.intelligenceUpButton = (ImageView) bindings[15];
        this.intelligenceUpButton.setTag(null);
        this.intelligenceDownButton = (ImageView) bindings[17];
        this.intelligenceDownButton.setTag(null);
        this.intelligenceValue = (TextView) bindings[18];
        this.intelligenceValue.setTag(null);
        this.dexterityCard = (CardView) bindings[19];
        this.dexterityCard.setTag(null);
        this.abilityTitle = (TextView) bindings[2];
        this.abilityTitle.setTag(null);
        this.dexterityUpButton = (ImageView) bindings[20];
        this.dexterityUpButton.setTag(null);
        this.dexterityDownButton = (ImageView) bindings[22];
        this.dexterityDownButton.setTag(null);
        this.dexterityValue = (TextView) bindings[23];
        this.dexterityValue.setTag(null);
        this.wisdomCard = (CardView) bindings[24];
        this.wisdomCard.setTag(null);
        this.wisdomUpButton = (ImageView) bindings[25];
        this.wisdomUpButton.setTag(null);
        this.wisdomDownButton = (ImageView) bindings[27];
        this.wisdomDownButton.setTag(null);
        this.wisdomValue = (TextView) bindings[28];
        this.wisdomValue.setTag(null);
        this.constitutionCard = (CardView) bindings[29];
        this.constitutionCard.setTag(null);
        this.editButton = (ImageView) bindings[3];
        this.editButton.setTag(null);
        this.constitutionUpButton = (ImageView) bindings[30];
        this.constitutionUpButton.setTag(null);
        this.constitutionDownButton = (ImageView) bindings[32];
        this.constitutionDownButton.setTag(null);
        this.constitutionValue = (TextView) bindings[33];
        this.constitutionValue.setTag(null);
        this.charismaCard = (CardView) bindings[4];
        this.charismaCard.setTag(null);
        this.charismaUpButton = (ImageView) bindings[5];
        this.charismaUpButton.setTag(null);
        this.charismaDownButton = (ImageView) bindings[7];
        this.charismaDownButton.setTag(null);
        this.charismaValue = (TextView) bindings[8];
        this.charismaValue.setTag(null);
        this.hitPointsCard = (CardView) bindings[9];
        this.hitPointsCard.setTag(null);
        // The superclass text views get the same tag clearing so every mapped view is handled
        // alike.
        this.scoreText.setTag(null);
        this.modifierText.setTag(null);
        this.proficiencyText.setTag(null);
        this.saveText.setTag(null);
        this.skillText.setTag(null);
        this.totalText.setTag(null);
        // Marks root as belonging to this binding, so the data binding library can find the
        // binding again from the root view.
        setRootTag(root);
        // Long-click numbers: 15 is the listener later put on the dexterity card, 3 on the
        // charisma card, 11 on the intelligence card, 23 on the constitution card, 7 on the hit
        // points card and 19 on the wisdom card.
        this.longClickStrengthListener = new showMagicEffectEditor.LongClickListener(this, 15);
        this.longClickCharismaListener = new showMagicEffectEditor.LongClickListener(this, 3);
        this.longClickIntelligenceListener = new showMagicEffectEditor.LongClickListener(this, 11);
        this.longClickConstitutionListener = new showMagicEffectEditor.LongClickListener(this, 23);
        this.longClickHitPointsListener = new showMagicEffectEditor.LongClickListener(this, 7);
        this.longClickDexterityListener = new showMagicEffectEditor.LongClickListener(this, 19);
        // Click numbers: 1 is the edit button; 2, 6, 10, 14, 18 and 22 are card taps; the
        // remaining twelve are the up and down buttons, each mapped in handleClick to one model
        // method such as intDown for 8.
        this.clickStrengthUpListener = new showMagicEffectEditor.ClickListener(this, 4);
        this.clickCharismaUpListener = new showMagicEffectEditor.ClickListener(this, 24);
        this.clickIntelligenceUpListener = new showMagicEffectEditor.ClickListener(this, 12);
        this.clickWisdomUpListener = new showMagicEffectEditor.ClickListener(this, 20);
        this.clickConstitutionUpListener = new showMagicEffectEditor.ClickListener(this, 8);
        this.clickDexterityUpListener = new showMagicEffectEditor.ClickListener(this, 16);
        this.clickCharismaDownListener = new showMagicEffectEditor.ClickListener(this, 5);
        this.clickIntelligenceDownListener = new showMagicEffectEditor.ClickListener(this, 13);
        this.clickCharismaUpListener2 = new showMagicEffectEditor.ClickListener(this, 25);
        this.clickEditListener = new showMagicEffectEditor.ClickListener(this, 1);
        this.clickWisdomDownListener = new showMagicEffectEditor.ClickListener(this, 9);
        this.clickWisdomDownListener2 = new showMagicEffectEditor.ClickListener(this, 21);
        this.clickDexterityDownListener = new showMagicEffectEditor.ClickListener(this, 17);
        this.clickConstitutionDownListener = new showMagicEffectEditor.ClickListener(this, 2);
        this.clickDexterityListener = new showMagicEffectEditor.ClickListener(this, 14);
        this.clickHitPointsListener = new showMagicEffectEditor.ClickListener(this, 22);
        this.clickConstitutionListener = new showMagicEffectEditor.ClickListener(this, 10);
        this.clickWisdomListener = new showMagicEffectEditor.ClickListener(this, 18);
        this.clickHitPointsDownListener = new showMagicEffectEditor.ClickListener(this, 6);
        // Called last so that all final listener fields exist before the first binding pass reads
        // them in the 0x4 branch of executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with every write to mDirtyFlags, so a flag set on another thread by
        // setModel or onChangeModel is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone selects both branches of executeBindings, because
            // 0x5 includes bit 0x4, so the model values and the listeners are all bound on the
            // next pass.
            mDirtyFlags = 0x4L;
        }
        // Asks the base binding to schedule executeBindings; calling it more than once before the
        // pass still leads to a single pass over the combined flags.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered by setModel, is observed; a change reported for
        // any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((AbilitiesModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change, property id 0, marks the model dirty; a change to a single named
     * property returns false and leaves the views as they are until the next full notification or
     * setModel call.
     */
    private boolean onChangeModel(AbilitiesModel model, int fieldId) {
        // 0 is the id for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 4 sets the click handler and 8 sets the model; any other id returns false so
        // the caller can tell the variable is not part of this layout. A value of the wrong type
        // for 4 or 8 fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (4 == variableId) {
            setClickHandler((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((AbilitiesModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler in the superclass field viewModel, which handleClick and handleLongClick
     * read at tap time.
     */
    public void setClickHandler(@Nullable ViewClickHandler ClickHandler) {
        this.viewModel = ClickHandler;
        synchronized(this) {
            // Bit 0x2 is not part of the 0x5 or 0x4 tests in executeBindings, so a new handler
            // causes no view updates; it takes effect on the next tap because the handlers read
            // viewModel directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Stores the model in the superclass field abilities and marks bit 0x1, so the next pass
     * rereads every model-driven value.
     */
    public void setModel(@Nullable AbilitiesModel Model) {
        // Moves the change subscription for slot 0 from the previous model to this one; passing
        // null drops the subscription, and the next pass then binds the default values.
        updateRegistration(0, Model);
        this.abilities = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so all values in this pass come from the same
        // object even if setModel runs concurrently.
        AbilitiesModel model = this.abilities;
        // These defaults apply when the model is null: colors 0, editable and companion false and
        // all texts null, which yields hidden up/down buttons, the modifiers title, the
        // ic_edit_black icon and a tint of 0.
        int modelTextColor = 0;
        int modelAccentColor = 0;
        int modelBackgroundColor = 0;
        boolean modelIsEditable = false;
        boolean modelNotEditable = false;
        boolean modelIsCompanion = false;
        String modelShowInt = null;
        String modelShowWis = null;
        String modelShowStr = null;
        String modelShowCha = null;
        String modelShowDex = null;
        String modelShowCon = null;
        String abilitiesEditableStringAbilityScoreAbilityModifierJavaLangString = null;
        int modelIsEditableViewVISIBLEViewGONE = 0;
        int abilitiesIsCompanionViewGONEViewVISIBLE = 0;
        Drawable abilitiesNotEditableIcEditBlackIcSaveWhite = null;
        int abilitiesEditableAccentColorTextColor = 0;

        // Entered for a model change (0x1) or a full rebind (0x4); a handler-only change (0x2)
        // skips all of it.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model none of the getters run and the defaults above stay in place.
                if (model != null) {
                    // read abilities.showInt
                    modelShowInt = model.showInt();
                    // read abilities.AccentColor
                    modelAccentColor = model.getAccentColor();
                    // read abilities.editable
                    modelIsEditable = model.isEditable();
                    // read abilities.showCon
                    modelShowCon = model.showCon();
                    // read abilities.TextColor
                    modelTextColor = model.getTextColor();
                    // read abilities.isCompanion()
                    modelIsCompanion = model.isCompanion();
                    // read abilities.showCha
                    modelShowCha = model.showCha();
                    // read abilities.showWis
                    modelShowWis = model.showWis();
                    // read abilities.showDex
                    modelShowDex = model.showDex();
                    // read abilities.showStr
                    modelShowStr = model.showStr();
                    // read abilities.BackgroundColor
                    modelBackgroundColor = model.getBackgroundColor();
                }


                if ((dirtyFlags & 0x5L) != 0) {
                    if (modelIsEditable) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x400L;
                    } else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (modelIsCompanion) {
                            dirtyFlags |= 0x40L;
                    } else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read !abilities.editable
                    modelNotEditable = !modelIsEditable;
                // Example: editable true gives View.VISIBLE for all twelve up and down buttons;
                // editable false gives View.GONE, which also keeps them from receiving taps.
                modelIsEditableViewVISIBLEViewGONE = ((modelIsEditable) ? (
                        View.VISIBLE
                        ) : View.GONE);
                // The title text switches between R.string.ability_scores in editable mode and
                // R.string.ability_modifiers otherwise, resolved through the title view's
                // resources.
                abilitiesEditableStringAbilityScoreAbilityModifierJavaLangString = ((modelIsEditable) ? (
                        this.abilityTitle.getResources().getString(R.string.ability_scores )
                        ) : this.abilityTitle.getResources().getString(R.string.ability_modifiers )
                        );
                // Inverse of the editable mapping: a companion hides strengthContainer with GONE,
                // anything else shows it.
                abilitiesIsCompanionViewGONEViewVISIBLE = ((modelIsCompanion) ? (
                        View.GONE
                        ) : View.VISIBLE);
                if ((dirtyFlags & 0x5L) != 0) {
                    if (modelNotEditable) {
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Not editable shows ic_edit_black and editable shows ic_save_white, matching
                // handleClick number 1, which calls edit when not editable and passes
                // model.update() to the handler when editable.
                abilitiesNotEditableIcEditBlackIcSaveWhite = AppCompatResources.getDrawable(this.editButton.getContext(),
                        (modelNotEditable) ? R.drawable.ic_edit_black : R.drawable.ic_save_white);
                // The edit button is tinted with the accent color while editing and with the text
                // color otherwise; with a null model both are 0.
                abilitiesEditableAccentColorTextColor = ((modelIsEditable) ? (
                        modelAccentColor
                        ) : modelTextColor);
            }

        // All model-driven values are applied together, so after any model change every card,
        // button and text is refreshed, not only the ones whose source changed.
        if ((dirtyFlags & 0x5L) != 0) {
            // Each card receives the background color twice, through the project's card adapter
            // and as a plain color drawable background.
            BindingAdaptersKt.setCardBackgroundColor(this.strengthCard, modelBackgroundColor);
            ViewBindingAdapter.setBackground(this.strengthCard, Converters.convertColorToDrawable(modelBackgroundColor));
            this.strengthContainer.setVisibility(abilitiesIsCompanionViewGONEViewVISIBLE);
            // Each up and down button shares one visibility value and is tinted with the accent
            // color through setImageColorFilter.
            this.strengthUpButton.setVisibility(modelIsEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(this.strengthUpButton, modelAccentColor);
            this.strengthDownButton.setVisibility(modelIsEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(this.strengthDownButton, modelAccentColor);
            this.strengthValue.setTextColor(modelTextColor);
            ViewBindingAdapter.setBackground(this.intelligenceCard, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(this.intelligenceCard, modelBackgroundColor);
            this.intelligenceUpButton.setVisibility(modelIsEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(this.intelligenceUpButton, modelAccentColor);
            this.intelligenceDownButton.setVisibility(modelIsEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(this.intelligenceDownButton, modelAccentColor);
            this.intelligenceValue.setTextColor(modelTextColor);
            ViewBindingAdapter.setBackground(this.dexterityCard, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(this.dexterityCard, modelBackgroundColor);
            // TextViewBindingAdapter.setText is used for the title and the six value texts, so a
            // null string from a null model reaches the view through the adapter rather than a
            // direct setText call.
            TextViewBindingAdapter.setText(this.abilityTitle, abilitiesEditableStringAbilityScoreAbilityModifierJavaLangString);
            this.abilityTitle.setTextColor(modelTextColor);
            this.dexterityUpButton.setVisibility(modelIsEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(this.dexterityUpButton, modelAccentColor);
            this.dexterityDownButton.setVisibility(modelIsEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(this.dexterityDownButton, modelAccentColor);
            this.dexterityValue.setTextColor(modelTextColor);
            ViewBindingAdapter.setBackground(this.wisdomCard, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(this.wisdomCard, modelBackgroundColor);
            this.wisdomUpButton.setVisibility(modelIsEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(this.wisdomUpButton, modelAccentColor);
            this.wisdomDownButton.setVisibility(modelIsEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(this.wisdomDownButton, modelAccentColor);
            this.wisdomValue.setTextColor(modelTextColor);
            ViewBindingAdapter.setBackground(this.constitutionCard, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(this.constitutionCard, modelBackgroundColor);
            ImageViewBindingAdapter.setImageDrawable(this.editButton, abilitiesNotEditableIcEditBlackIcSaveWhite);
            this.constitutionUpButton.setVisibility(modelIsEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(this.constitutionUpButton, modelAccentColor);
            this.constitutionDownButton.setVisibility(modelIsEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(this.constitutionDownButton, modelAccentColor);
            this.constitutionValue.setTextColor(modelTextColor);
            ViewBindingAdapter.setBackground(this.charismaCard, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(this.charismaCard, modelBackgroundColor);
            this.charismaUpButton.setVisibility(modelIsEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(this.charismaUpButton, modelAccentColor);
            this.charismaDownButton.setVisibility(modelIsEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(this.charismaDownButton, modelAccentColor);
            this.charismaValue.setTextColor(modelTextColor);
            ViewBindingAdapter.setBackground(this.hitPointsCard, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(this.hitPointsCard, modelBackgroundColor);
            // The six superclass texts receive, in order, showCha, showCon, showDex, showInt,
            // showStr and showWis from the model, each colored with the text color.
            this.scoreText.setTextColor(modelTextColor);
            TextViewBindingAdapter.setText(this.scoreText, modelShowCha);
            this.modifierText.setTextColor(modelTextColor);
            TextViewBindingAdapter.setText(this.modifierText, modelShowCon);
            this.proficiencyText.setTextColor(modelTextColor);
            TextViewBindingAdapter.setText(this.proficiencyText, modelShowDex);
            this.saveText.setTextColor(modelTextColor);
            TextViewBindingAdapter.setText(this.saveText, modelShowInt);
            this.skillText.setTextColor(modelTextColor);
            TextViewBindingAdapter.setText(this.skillText, modelShowStr);
            this.totalText.setTextColor(modelTextColor);
            TextViewBindingAdapter.setText(this.totalText, modelShowWis);
            // setImageTintList exists only from API level 21, so on older builds the edit button
            // keeps its drawable's own colors.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.editButton.setImageTintList(Converters.convertColorToColorStateList(abilitiesEditableAccentColorTextColor));
            }
        }
        // Listeners are attached only on a full rebind; the listener fields are final, so later
        // passes triggered by 0x1 alone have nothing new to attach.
        if ((dirtyFlags & 0x4L) != 0) {
            // This button carries number 8, so a tap calls model.intDown(); the next button
            // carries 9 and calls intUp.
            this.strengthUpButton.setOnClickListener(this.clickConstitutionUpListener);
            this.strengthDownButton.setOnClickListener(this.clickWisdomDownListener);
            this.intelligenceCard.setOnClickListener(this.clickConstitutionListener);
            // The intelligence card taps with number 10 and long-presses with 11, each resolved in
            // handleClick and handleLongClick.
            this.intelligenceCard.setOnLongClickListener(this.longClickIntelligenceListener);
            this.intelligenceUpButton.setOnClickListener(this.clickIntelligenceUpListener);
            this.intelligenceDownButton.setOnClickListener(this.clickIntelligenceDownListener);
            this.dexterityCard.setOnClickListener(this.clickDexterityListener);
            // The dexterity card gets the long-click listener numbered 15 and the click listener
            // numbered 14.
            this.dexterityCard.setOnLongClickListener(this.longClickStrengthListener);
            this.dexterityUpButton.setOnClickListener(this.clickDexterityUpListener);
            this.dexterityDownButton.setOnClickListener(this.clickDexterityDownListener);
            this.wisdomCard.setOnClickListener(this.clickWisdomListener);
            // The wisdom card gets long-click number 19 and click number 18.
            this.wisdomCard.setOnLongClickListener(this.longClickDexterityListener);
            this.wisdomUpButton.setOnClickListener(this.clickWisdomUpListener);
            this.wisdomDownButton.setOnClickListener(this.clickWisdomDownListener2);
            this.constitutionCard.setOnClickListener(this.clickHitPointsListener);
            this.constitutionCard.setOnLongClickListener(this.longClickConstitutionListener);
            // Number 1 is the edit button; its result depends on the model's editable flag at tap
            // time.
            this.editButton.setOnClickListener(this.clickEditListener);
            this.constitutionUpButton.setOnClickListener(this.clickCharismaUpListener);
            this.constitutionDownButton.setOnClickListener(this.clickCharismaUpListener2);
            // The charisma card taps with number 2 and long-presses with 3, and the hit points
            // card below uses 6 and 7.
            this.charismaCard.setOnClickListener(this.clickConstitutionDownListener);
            this.charismaCard.setOnLongClickListener(this.longClickCharismaListener);
            this.charismaUpButton.setOnClickListener(this.clickStrengthUpListener);
            this.charismaDownButton.setOnClickListener(this.clickCharismaDownListener);
            this.hitPointsCard.setOnClickListener(this.clickHitPointsDownListener);
            this.hitPointsCard.setOnLongClickListener(this.longClickHitPointsListener);
        }
    }

    /**
     * Returns whether the long press was consumed; each handled number runs the same steps, so the
     * number only selects the branch, not a different action.
     */
    @Override
    public final boolean handleLongClick(int ButtonId, android.view.View callbackArg_0) {
            // ButtonId 3

        if ((ButtonId == 3)) {

            // The model and handler are read at press time, so a model or handler set after the
            // last binding pass is already in effect.
            AbilitiesModel model = this.abilities;
            boolean bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit = false;
            ViewClickHandler bindingComponentViewModel = this.viewModel;


            boolean abilitiesEditable = false;
                 // read abilities.editable

            if ((model != null)) {

                abilitiesEditable = model.isEditable();


                // Editable mode forwards model.update() to the handler's onLongClick and returns
                // its result; non-editable mode returns model.longEdit() directly. A null model
                // returns false.
                if ((abilitiesEditable)) {

                    boolean bindingComponentViewModelNotNull = false;

                    bindingComponentViewModelNotNull = (bindingComponentViewModel != null);


                    if ((bindingComponentViewModelNotNull)) {

                        // model.update() is called only when a handler is present; editable with a
                        // null handler returns false without calling update.
                        bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit = bindingComponentViewModel.onLongClick(callbackArg_0, model.update());

                    }
                }  else {

                    // model.longEdit
                    bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit = model.longEdit();

                }
            }
            // With a null model this is still false, so the view falls back to its default
            // long-press handling.
            return bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit;
        }
        else
            // ButtonId 7

        if ((ButtonId == 7)) {

            // Number 7, set on the hit points card, follows the same editable check as number 3.
            AbilitiesModel model = this.abilities;
            boolean bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit = false;
            ViewClickHandler bindingComponentViewModel = this.viewModel;


            boolean abilitiesEditable = false;
             // read abilities.editable

            if ((model != null)) {

                abilitiesEditable = model.isEditable();


                if ((abilitiesEditable)) {

                    boolean bindingComponentViewModelNotNull = false;

                    bindingComponentViewModelNotNull = (bindingComponentViewModel != null);


                    if ((bindingComponentViewModelNotNull)) {

                        bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit = bindingComponentViewModel.onLongClick(callbackArg_0, model.update());

                    }
                }  else {

                    // model.longEdit
                    bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit = model.longEdit();

                }
            }
            return bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit;
        }
        else
            // ButtonId 11

        if ((ButtonId == 11)) {

            // Number 11, on the intelligence card, uses the same steps as number 3.
            AbilitiesModel model = this.abilities;
            boolean bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit = false;
            ViewClickHandler bindingComponentViewModel = this.viewModel;


            boolean abilitiesEditable = false;
             // read abilities.editable

            if ((model != null)) {

                abilitiesEditable = model.isEditable();


                if ((abilitiesEditable)) {

                    boolean bindingComponentViewModelNotNull = false;

                    bindingComponentViewModelNotNull = (bindingComponentViewModel != null);


                    if ((bindingComponentViewModelNotNull)) {

                        bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit = bindingComponentViewModel.onLongClick(callbackArg_0, model.update());

                    }
                }  else {

                    // model.longEdit
                    bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit = model.longEdit();

                }
            }
            return bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit;
        }
        else
            // ButtonId 15

        if ((ButtonId == 15)) {

            // Number 15, on the dexterity card, uses the same steps as number 3.
            AbilitiesModel model = this.abilities;
            boolean bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit = false;
            ViewClickHandler bindingComponentViewModel = this.viewModel;


            boolean abilitiesEditable = false;
             // read abilities.editable

            if ((model != null)) {

                abilitiesEditable = model.isEditable();


                if ((abilitiesEditable)) {

                    boolean bindingComponentViewModelNotNull = false;

                    bindingComponentViewModelNotNull = (bindingComponentViewModel != null);


                    if ((bindingComponentViewModelNotNull)) {

                        bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit = bindingComponentViewModel.onLongClick(callbackArg_0, model.update());

                    }
                }  else {

                    // model.longEdit
                    bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit = model.longEdit();

                }
            }
            return bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit;
        }
        else
            // ButtonId 19

        if ((ButtonId == 19)) {

            // Number 19, on the wisdom card, uses the same steps as number 3.
            AbilitiesModel model = this.abilities;
            boolean bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit = false;
            ViewClickHandler bindingComponentViewModel = this.viewModel;


            boolean abilitiesEditable = false;
             // read abilities.editable

            if ((model != null)) {

                abilitiesEditable = model.isEditable();


                if ((abilitiesEditable)) {

                    boolean bindingComponentViewModelNotNull = false;

                    bindingComponentViewModelNotNull = (bindingComponentViewModel != null);


                    if ((bindingComponentViewModelNotNull)) {

                        bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit = bindingComponentViewModel.onLongClick(callbackArg_0, model.update());

                    }
                }  else {

                    // model.longEdit
                    bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit = model.longEdit();

                }
            }
            return bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit;
        }
        else
            // ButtonId 23

        if ((ButtonId == 23)) {

            // Number 23, on the constitution card, uses the same steps as number 3.
            AbilitiesModel model = this.abilities;
            boolean bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit = false;
            ViewClickHandler bindingComponentViewModel = this.viewModel;


            boolean abilitiesEditable = false;
             // read abilities.editable

            if ((model != null)) {

                abilitiesEditable = model.isEditable();


                if ((abilitiesEditable)) {

                    boolean bindingComponentViewModelNotNull = false;

                    bindingComponentViewModelNotNull = (bindingComponentViewModel != null);


                    if ((bindingComponentViewModelNotNull)) {

                        bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit = bindingComponentViewModel.onLongClick(callbackArg_0, model.update());

                    }
                }  else {

                    // model.longEdit
                    bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit = model.longEdit();

                }
            }
            return bindingComponentViewModelOnLongClickAbilitiesUpdateAbilitiesLongEdit;
        }
        // Any number not matched above, including the click numbers, returns false so the press is
        // not consumed.
        return false;
    }
    /**
     * Dispatches a tap by listener number; each branch returns after its action, and a number that
     * no branch matches does nothing.
     */
    @Override
    public final void handleClick(int ButtonId, android.view.View callbackArg_0) {
        // ButtonId 1

        if ((ButtonId == 1)) {

            // Number 1 acts as a toggle with the icon set in executeBindings: when not editable it
            // calls model.edit(), and when editable it hands model.update() to the handler's
            // onClick.
            AbilitiesModel model = this.abilities;
            boolean abilitiesEditable = false;
            ViewClickHandler bindingComponentViewModel = this.viewModel;

            if ((model != null)) {
                 // read abilities.editable
                abilitiesEditable = model.isEditable();

                // When editable and no handler is set, nothing runs, so model.update() is not
                // called.
                if ((abilitiesEditable)) {

                    boolean bindingComponentViewModelNotNull = false;
                    bindingComponentViewModelNotNull = (bindingComponentViewModel != null);
                    if ((bindingComponentViewModelNotNull)) {

                        // model.update()
                        bindingComponentViewModel.onClick(callbackArg_0, model.update());

                    }
                }  else {

                    // model.edit
                    model.edit();

                }
            }
            // A null model makes the tap a no-op.
            return ;
        }
        else
            // ButtonId 2

        if ((ButtonId == 2)) {

            // Number 2, on the charisma card, acts only outside editable mode: it calls
            // model.click with the handler and Ability.Ability.STR and passes the result to the
            // handler's onClick.
            AbilitiesModel model = this.abilities;
            boolean abilitiesEditable = false;
            ViewClickHandler bindingComponentViewModel = this.viewModel;

            if ((model != null)) {
                 // read abilities.editable
                abilitiesEditable = model.isEditable();

                // The check is inverted compared with number 1: cards respond in view mode, and in
                // editable mode the tap goes to model.doNothing().
                if ((!abilitiesEditable)) {

                    boolean bindingComponentViewModelNotNull = false;
                    bindingComponentViewModelNotNull = (bindingComponentViewModel != null);
                    if ((bindingComponentViewModelNotNull)) {

                        // model.click(bindingComponentViewModel, Strength)
                        bindingComponentViewModel.onClick(callbackArg_0, model.click(bindingComponentViewModel, Ability.Ability.STR));

                    }
                }  else {

                    // model.doNothing
                    model.doNothing();

                }
            }
            return ;
        }
        else
            // ButtonId 4

        if ((ButtonId == 4)) {

            // Number 4, on the charisma up button, calls strDown; the up and down handlers check
            // only for a null model, while the GONE visibility set in executeBindings is what
            // limits them to editable mode.
            AbilitiesModel model = this.abilities;
            boolean modelNotNull = false;

            modelNotNull = (model != null);


            if ((modelNotNull)) {


                    // No result is read back; the new value reaches the views only through the
                    // model's change notification, which is handled by onChangeModel.
                    model.strDown();
                    // model.strDown()

            }
            return ;
        }
        else
            // ButtonId 5

        if ((ButtonId == 5)) {

            // Number 5, on the charisma down button, calls strUp under the same null-model check.
            AbilitiesModel model = this.abilities;
            boolean modelNotNull = false;

            modelNotNull = (model != null);


            if ((modelNotNull)) {


                    model.strUp();
                    // model.strUp()

            }
            return ;
        }
        else
            // ButtonId 6

        if ((ButtonId == 6)) {

            // Number 6, on the hit points card, passes Ability.Ability.INT to model.click in view
            // mode and calls doNothing in editable mode.
            AbilitiesModel model = this.abilities;
            boolean abilitiesEditable = false;
            ViewClickHandler bindingComponentViewModel = this.viewModel;

            if ((model != null)) {
                 // read abilities.editable
                abilitiesEditable = model.isEditable();

                if ((!abilitiesEditable)) {

                    boolean bindingComponentViewModelNotNull = false;
                    bindingComponentViewModelNotNull = (bindingComponentViewModel != null);
                    if ((bindingComponentViewModelNotNull)) {

                        // model.click(bindingComponentViewModel, Intelligence)
                        bindingComponentViewModel.onClick(callbackArg_0, model.click(bindingComponentViewModel, Ability.Ability.INT));

                    }
                }  else {

                    // model.doNothing
                    model.doNothing();

                }
            }
            return ;
        }
        else
            // ButtonId 8

        if ((ButtonId == 8)) {

            // Number 8, on the strength up button, calls intDown when a model is set.
            AbilitiesModel model = this.abilities;
            boolean modelNotNull = false;

            modelNotNull = (model != null);


            if ((modelNotNull)) {


                    model.intDown();
                    // model.intDown()

            }
            return ;
        }
        else
            // ButtonId 9

        if ((ButtonId == 9)) {

            // Number 9, on the strength down button, calls intUp when a model is set.
            AbilitiesModel model = this.abilities;
            boolean modelNotNull = false;

            modelNotNull = (model != null);


            if ((modelNotNull)) {


                    model.intUp();
                    // model.intUp()

            }
            return ;
        }
        else
            // ButtonId 10

        if ((ButtonId == 10)) {

            // Number 10, on the intelligence card, passes Ability.Ability.DEX to model.click in
            // view mode; model.click runs only when a handler is set.
            AbilitiesModel model = this.abilities;
            boolean abilitiesEditable = false;
            ViewClickHandler bindingComponentViewModel = this.viewModel;

            if ((model != null)) {
                 // read abilities.editable
                abilitiesEditable = model.isEditable();

                if ((!abilitiesEditable)) {

                    boolean bindingComponentViewModelNotNull = false;
                    bindingComponentViewModelNotNull = (bindingComponentViewModel != null);
                    if ((bindingComponentViewModelNotNull)) {

                        // model.click(bindingComponentViewModel, Dexterity)
                        bindingComponentViewModel.onClick(callbackArg_0, model.click(bindingComponentViewModel, Ability.Ability.DEX));

                    }
                }  else {

                    // model.doNothing
                    model.doNothing();

                }
            }
            return ;
        }
        else
            // ButtonId 12

        if ((ButtonId == 12)) {

            // Number 12, on the intelligence up button, calls dexDown when a model is set.
            AbilitiesModel model = this.abilities;
            boolean modelNotNull = false;

            modelNotNull = (model != null);


            if ((modelNotNull)) {


                    model.dexDown();
                    // model.dexDown()

            }
            return ;
        }
        else
            // ButtonId 13

        if ((ButtonId == 13)) {

            // Number 13, on the intelligence down button, calls dexUp when a model is set.
            AbilitiesModel model = this.abilities;
            boolean modelNotNull = false;

            modelNotNull = (model != null);


            if ((modelNotNull)) {


                    model.dexUp();
                    // model.dexUp()

            }
            return ;
        }
        else
            // ButtonId 14

        if ((ButtonId == 14)) {

            // Number 14, on the dexterity card, passes Ability.Ability.WIS to model.click in view
            // mode and calls doNothing while editable.
            AbilitiesModel model = this.abilities;
            boolean abilitiesEditable = false;
            ViewClickHandler bindingComponentViewModel = this.viewModel;

            if ((model != null)) {
                 // read abilities.editable
                abilitiesEditable = model.isEditable();

                if ((!abilitiesEditable)) {

                    boolean bindingComponentViewModelNotNull = false;
                    bindingComponentViewModelNotNull = (bindingComponentViewModel != null);
                    if ((bindingComponentViewModelNotNull)) {

                        // model.click(bindingComponentViewModel, Wisdom)
                        bindingComponentViewModel.onClick(callbackArg_0, model.click(bindingComponentViewModel, Ability.Ability.WIS));

                    }
                }  else {

                    // model.doNothing
                    model.doNothing();

                }
            }
            return ;
        }
        else
            // ButtonId 16

        if ((ButtonId == 16)) {

            // Number 16, on the dexterity up button, calls wisDown when a model is set.
            AbilitiesModel model = this.abilities;
            boolean modelNotNull = false;

            modelNotNull = (model != null);


            if ((modelNotNull)) {


                    model.wisDown();
                    // model.wisDown()

            }
            return ;
        }
        else
            // ButtonId 17

        if ((ButtonId == 17)) {

            // Number 17, on the dexterity down button, calls wisUp when a model is set.
            AbilitiesModel model = this.abilities;
            boolean modelNotNull = false;

            modelNotNull = (model != null);


            if ((modelNotNull)) {


                    model.wisUp();
                    // model.wisUp()

            }
            return ;
        }
        else
            // ButtonId 18

        if ((ButtonId == 18)) {

            // Number 18, on the wisdom card, passes Ability.Ability.CON to model.click in view
            // mode and calls doNothing while editable.
            AbilitiesModel model = this.abilities;
            boolean abilitiesEditable = false;
            ViewClickHandler bindingComponentViewModel = this.viewModel;

            if ((model != null)) {
                 // read abilities.editable
                abilitiesEditable = model.isEditable();

                if ((!abilitiesEditable)) {

                    boolean bindingComponentViewModelNotNull = false;
                    bindingComponentViewModelNotNull = (bindingComponentViewModel != null);
                    if ((bindingComponentViewModelNotNull)) {

                        // model.click(bindingComponentViewModel, Constitution)
                        bindingComponentViewModel.onClick(callbackArg_0, model.click(bindingComponentViewModel, Ability.Ability.CON));

                    }
                }  else {

                    // model.doNothing
                    model.doNothing();

                }
            }
            return ;
        }
        else
            // ButtonId 20

        if ((ButtonId == 20)) {

            // Number 20, on the wisdom up button, calls conDown when a model is set.
            AbilitiesModel model = this.abilities;
            boolean modelNotNull = false;

            modelNotNull = (model != null);


            if ((modelNotNull)) {


                    model.conDown();
                    // model.conDown()

            }
            return ;
        }
        else
            // ButtonId 21

        if ((ButtonId == 21)) {

            // Number 21, on the wisdom down button, calls conUp when a model is set.
            AbilitiesModel model = this.abilities;
            boolean modelNotNull = false;

            modelNotNull = (model != null);


            if ((modelNotNull)) {


                    model.conUp();
                    // model.conUp()

            }
            return ;
        }
        else
            // ButtonId 22

        if ((ButtonId == 22)) {

            // Number 22, on the constitution card, passes Ability.Ability.CHA to model.click in
            // view mode; with a null handler the tap does nothing.
            AbilitiesModel model = this.abilities;
            boolean abilitiesEditable = false;
            ViewClickHandler bindingComponentViewModel = this.viewModel;

            if ((model != null)) {
                 // read abilities.editable
                abilitiesEditable = model.isEditable();

                if ((!abilitiesEditable)) {

                    boolean bindingComponentViewModelNotNull = false;
                    bindingComponentViewModelNotNull = (bindingComponentViewModel != null);
                    if ((bindingComponentViewModelNotNull)) {

                        // model.click(bindingComponentViewModel, Charisma)
                        bindingComponentViewModel.onClick(callbackArg_0, model.click(bindingComponentViewModel, Ability.Ability.CHA));

                    }
                }  else {

                    // model.doNothing
                    model.doNothing();

                }
            }
            return ;
        }
        else
            // ButtonId 24

        if ((ButtonId == 24)) {

            // Number 24, on the constitution up button, calls chaDown when a model is set.
            AbilitiesModel model = this.abilities;
            boolean modelNotNull = false;

            modelNotNull = (model != null);


            if ((modelNotNull)) {


                    model.chaDown();
                    // model.chaDown()

            }
            return ;
        }
        else
            // ButtonId 25

        if ((ButtonId == 25)) {

            // Number 25, on the constitution down button, calls chaUp and is the last number
            // handleClick recognizes.
            AbilitiesModel model = this.abilities;
            boolean modelNotNull = false;

            modelNotNull = (model != null);


            if ((modelNotNull)) {


                    model.chaUp();
                    // model.chaUp()

            }
            return ;
        }
    }
}
