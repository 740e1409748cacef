/*
 * Binds an armor detail layout to an ArmorModel. The setters store the model, the listener and the
 * bottom sheet, set dirty bits and request a rebind; executeBindings later reads those bits and
 * pushes text, colors, visibilities and icons into the views, then refills the effects container.
 * The effects list is observed as field 0 and the model as field 1, so their change callbacks set
 * dirty bits the same way. Click listeners are attached on the first full pass. Each listener
 * carries a source id that handleClick maps to a model action, and most of those results are
 * passed to the SummaryRowListener.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;
import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel;
import ui.contract.SummaryRowListener;

/**
 * Implements the click-listener interface so that every ClickHandler built in the constructor
 * reports back through handleClick with its own source id.
 */
public class ArmorDetailBinding extends ArmorBinding implements showMagicEffectEditor.ClickHandler.ClickListener {

    /**
     * Both lookups passed to mapBindings are null, so no included layouts and no id-only views are
     * mapped, only the tagged views in the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final TextView nameText;
    /**
     * Only the text color of this view is bound here, not its text; strengthLabel and
     * attunementText are handled the same way.
     */
    @NonNull
    private final TextView nameValueText;
    @NonNull
    private final TextView typeText;
    @NonNull
    private final LinearLayout propertiesLayout;
    @NonNull
    private final TextView strengthLabel;
    @NonNull
    private final TextView strengthText;
    @NonNull
    private final TextView armorClassText;
    @NonNull
    private final TextView attuneLabel;
    /**
     * Filled by BindingAdaptersKt.setEntries with one effect_row_detail row per entry of the
     * model's effects list.
     */
    @NonNull
    private final LinearLayout effectsContainer;
    @NonNull
    private final Button attuneButton;
    @NonNull
    private final Button shareButton;
    @NonNull
    private final ImageView pinButton;
    @NonNull
    private final ImageView pinIcon;
    @NonNull
    private final TextView detailsText;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final TextView attunementText;
    @NonNull
    private final TextView descriptionLabel;

    // Last values handed to the effects list adapter
    private ObservableList<MagicEffectModel> effectsList;
    /**
     * Stays 0 until the first pass that reaches setEntries, and after that always holds
     * R.layout.effect_row_detail.
     */
    private int effectsLayoutId;
    /**
     * The SummaryRowListener given to setEntries on the previous pass, kept apart from
     * actionHandler so that the next pass can hand over both the old and the new value.
     */
    private SummaryRowListener listener;

    // Metadata
    private long dirtyFlags = -1;

    // Callbacks
    @NonNull
    private final View.OnClickListener cloneListener;
    @NonNull
    private final View.OnClickListener shareListener;
    @NonNull
    private final View.OnClickListener dismissListener;
    @NonNull
    private final View.OnClickListener pinListener;
    @NonNull
    private final View.OnClickListener toggleListener;
    @NonNull
    private final View.OnClickListener editListener;

    /**
     * Finds the 20 tagged views under root, indices 0 to 19, and passes them to the private
     * constructor in one array.
     */
    public ArmorDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ArmorDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The count of 2 reserves the two observed-field slots used by updateRegistration: 0 for
        // the effects list and 1 for the model.
        super(bindingComponent, root, 2, (ImageView) bindings[5], (ImageView) bindings[2]);

        // bind views and set tags
        this.handleImage.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Each view's tag is cleared once mapBindings has used it to find the view, so the
        // layout's binding tags do not stay on the views.
        this.scrollView.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.nameValueText = (TextView) bindings[10];
        this.nameValueText.setTag(null);
        this.typeText = (TextView) bindings[11];
        this.typeText.setTag(null);
        this.propertiesLayout = (LinearLayout) bindings[12];
        this.propertiesLayout.setTag(null);
        this.strengthLabel = (TextView) bindings[13];
        this.strengthLabel.setTag(null);
        this.strengthText = (TextView) bindings[14];
        this.strengthText.setTag(null);
        this.armorClassText = (TextView) bindings[15];
        this.armorClassText.setTag(null);
        this.attuneLabel = (TextView) bindings[16];
        this.attuneLabel.setTag(null);
        this.effectsContainer = (LinearLayout) bindings[17];
        this.effectsContainer.setTag(null);
        this.attuneButton = (Button) bindings[18];
        this.attuneButton.setTag(null);
        this.shareButton = (Button) bindings[19];
        this.shareButton.setTag(null);
        this.pinButton = (ImageView) bindings[3];
        this.pinButton.setTag(null);
        this.pinIcon = (ImageView) bindings[4];
        this.pinIcon.setTag(null);
        this.detailsText = (TextView) bindings[6];
        this.detailsText.setTag(null);
        this.descriptionText = (TextView) bindings[7];
        this.descriptionText.setTag(null);
        this.attunementText = (TextView) bindings[8];
        this.attunementText.setTag(null);
        this.descriptionLabel = (TextView) bindings[9];
        this.descriptionLabel.setTag(null);
        this.dragImage.setTag(null);

        // Stores this binding on the root view so that it can be found again from the view.
        setRootTag(root);

        // init listeners
        this.cloneListener = new showMagicEffectEditor.ClickHandler(this, 6);
        // The number given to each ClickHandler is the sourceId that handleClick switches on. For
        // example, shareListener has id 2, sits on pinButton, and calls shareAndDismiss.
        this.shareListener = new showMagicEffectEditor.ClickHandler(this, 2);
        this.dismissListener = new showMagicEffectEditor.ClickHandler(this, 3);
        this.pinListener = new showMagicEffectEditor.ClickHandler(this, 4);
        this.toggleListener = new showMagicEffectEditor.ClickHandler(this, 5);
        this.editListener = new showMagicEffectEditor.ClickHandler(this, 1);

        // Resets dirtyFlags from its initial -1 to 0x10, so the first executeBindings runs every
        // branch, including the one-time listener setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is a plain assignment, not an OR, because a full invalidation covers every
            // other bit: 0x10 is part of both masks 0x12 and 0x1b.
            this.dirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left over, including 0x4 from setBottomSheet, counts as pending, even though no
        // pass reads 0x4.
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * The localFieldId is the slot that was given to updateRegistration. Slot 0 is the effects
     * list registered in executeBindings, and slot 1 is the model registered in setArmor. Any
     * other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEffects(
                        (ObservableList<MagicEffectModel>) observable, fieldId);
            case 1:
                return onChangeArmorModel(
                        (com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel) observable, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets bit 0x1 and returns true; every other field id is ignored and triggers
     * no rebind.
     */
    private boolean onChangeEffects(ObservableList<MagicEffectModel> effects, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only fieldId 0 sets bit 0x2, the model bit, so that the next pass re-reads every model
     * value; other field ids return false.
     */
    private boolean onChangeArmorModel(@NonNull ArmorModel ArmorModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Dirty bits: 0x1 effects list, 0x2 model, 0x4 bottom sheet, 0x8 listener, 0x10 full
     * invalidation. Mask 0x12 controls the view values, and mask 0x1b (0x1, 0x2, 0x8, 0x10)
     * controls the effects list.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change made during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The inherited fields are read once into locals, so that the whole pass works with the
        // same model and handler references.
        final SummaryRowListener actionHandler = this.actionHandler;
        final ArmorModel model = this.model;

        // These defaults are what the views receive when the model is null. For example,
        // attunedValue false gives the attune text, inCompendium false shows the share button and
        // hides the pin views, and all colors become 0.
        String nameValue = null;
        String typeValue = null;
        int propertiesVisibility = View.VISIBLE;
        String strengthValue = null;
        Integer strengthRequired = null;
        String armorClassValue = null;
        String propertiesText = null;
        int bgColor = 0;
        int textColor = 0;
        int accentColor = 0;
        Spanned details = null;
        boolean attunedValue = false;
        boolean proficientValue = false;
        boolean pinnedValue = false;
        boolean inCompendium = false;
        boolean shouldShowEffectsLabel = false;
        boolean shouldShowAttunementButton = false;
        boolean shouldShowDetails = false;
        String attunementButtonText = null;
        int effectsLabelVisibility = View.VISIBLE;
        String descriptionLabel = null;
        int attuneButtonVisibility = View.VISIBLE;
        int descriptionTextVisibility = View.VISIBLE;
        int detailsTextVisibility = View.VISIBLE;
        int armorClassTextVisibility = View.VISIBLE;
        String shareButtonText = null;
        int shareAndEditVisibility = View.VISIBLE;
        int pinVisibility = View.VISIBLE;
        Drawable dragDrawable = null;

        ObservableList<MagicEffectModel> effects = null;
        int hintColor = 0;

        // Entered when the effects list, the model or the listener changed, or on full
        // invalidation, but not for a change to the bottom sheet alone.
        if ((dirtyFlags & 0x1bL) != 0) {
            // Model values are read only when the model changed or on full invalidation; a change
            // to the listener alone reuses the current views.
            if ((dirtyFlags & 0x12L) != 0) {
                if (model != null) {
                    nameValue = model.getName();
                    typeValue = model.getTypeName();
                    propertiesText = model.properties();
                    strengthValue = model.requiredStrength();
                    strengthRequired = model.getStrRequired();
                    armorClassValue = model.armorClass();
                    bgColor = model.getLighterBackgroundColor();
                    textColor = model.getTextColor();
                    accentColor = model.getAccentColor();
                    details = model.getDetails();
                    shouldShowEffectsLabel = model.getShouldShowEffectsLabel();
                    shouldShowAttunementButton = model.getShouldShowAttunementButton();
                    descriptionLabel = model.getArmorDescription();
                    shouldShowDetails = model.getShouldShowDetails();
                    attunedValue = model.isAttuned();
                    proficientValue = model.isProficient();
                    shareButtonText = model.equipButtonText();
                    inCompendium = model.isInCompendium();
                    pinnedValue = model.isPinned();
                }
                // Each branch taken is recorded as a bit in the local copy. Bit 0x2000000 marks
                // proficientValue as false, and it is read again at the hint color step.
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= shouldShowEffectsLabel ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= attunedValue ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= proficientValue ? 0x4000000L : 0x2000000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= pinnedValue ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= shouldShowAttunementButton ? 0x400000L : 0x200000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= shouldShowDetails ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= inCompendium ? 0x1000L : 0x800L;
                    dirtyFlags |= inCompendium ? 0x10000L : 0x8000L;
                }
                effectsLabelVisibility = shouldShowEffectsLabel ? View.VISIBLE : View.GONE;
                // The button label comes from a string resource: R.string.unattune when the armor
                // is attuned, R.string.attune otherwise.
                attunementButtonText = attuneButton.getResources().getString(
                        attunedValue ? R.string.unattune : R.string.attune);
                boolean nonNullStrengthValue = strengthRequired != null;
                // The drawable is resolved from dragImage's context, using the pinned or unpinned
                // pin icon according to isPinned.
                dragDrawable = AppCompatResources.getDrawable(dragImage.getContext(),
                        pinnedValue ? R.drawable.ic_pin_pinned : R.drawable.ic_pin_unpinned);
                attuneButtonVisibility = shouldShowAttunementButton ? View.VISIBLE : View.GONE;
                descriptionTextVisibility = shouldShowDetails ? View.VISIBLE : View.GONE;
                // Compendium items hide the share button and the drag image and show the pin
                // button and pin icon; other items get the reverse.
                shareAndEditVisibility = inCompendium ? View.GONE : View.VISIBLE;
                pinVisibility = inCompendium ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= nonNullStrengthValue ? 0x400L : 0x200L;
                }
                // A null properties string counts as non-empty, so only an empty string hides
                // detailsText.
                boolean propertiesTextEmpty = propertiesText != null && propertiesText.isEmpty();
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= propertiesTextEmpty ? 0x1000000L : 0x800000L;
                }
                // An empty description makes armorClassText INVISIBLE, which keeps its layout
                // space. A null description leaves it visible.
                boolean descriptionTextEmpty = descriptionLabel != null && descriptionLabel.isEmpty();
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= descriptionTextEmpty ? 0x40L : 0x20L;
                }
                // The whole properties layout is GONE only when getStrRequired returns null,
                // whatever strengthValue holds.
                propertiesVisibility = nonNullStrengthValue ? View.VISIBLE : View.GONE;
                detailsTextVisibility = propertiesTextEmpty ? View.GONE : View.VISIBLE;
                armorClassTextVisibility = descriptionTextEmpty ? View.INVISIBLE : View.VISIBLE;
            }

            // The list is fetched on any 0x1b pass, including a pass where only the listener
            // changed, so setEntries always gets the current list.
            if (model != null) {
                effects = model.getObservableReadonlyEffects();
            }
            // Registers the list as slot 0 so that its changes reach onChangeEffects. With a null
            // model, effects is null here.
            updateRegistration(0, effects);
        }
        // The hint color is fetched only when the model was re-read and proficientValue was false.
        // For example, a non-proficient model sets 0x2000000, hintColor takes getTextColorHint,
        // and the label uses that color; a proficient model uses accentColor instead.
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (model != null) {
                hintColor = model.getTextColorHint();
            }
        }

        // proficient armor shows its class in the accent color, otherwise in the hint color
        final int descriptionLabelColor = (dirtyFlags & 0x12L) != 0 ?
                proficientValue ? accentColor : hintColor : 0;
        // Runs only on full invalidation, so the listeners are attached once and not on every
        // model change.
        if ((dirtyFlags & 0x10) != 0) {
            handleImage.setOnClickListener(this.pinListener);
            this.attuneButton.setOnClickListener(this.toggleListener);
            this.shareButton.setOnClickListener(this.cloneListener);
            this.pinButton.setOnClickListener(this.shareListener);
            this.pinIcon.setOnClickListener(this.dismissListener);
            this.dragImage.setOnClickListener(this.editListener);
        }
        // Every value computed above is applied here in one block, so a model change refreshes
        // every bound view together.
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdaptersKt.setImageColorFilter(this.handleImage, accentColor);
            // The plain background color is wrapped as a drawable so that it can be set as the
            // scroll view's background.
            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(bgColor));
            TextViewBindingAdapter.setText(this.nameText, nameValue);
            this.nameText.setTextColor(textColor);
            this.nameValueText.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.typeText, typeValue);
            this.typeText.setTextColor(textColor);
            this.propertiesLayout.setVisibility(propertiesVisibility);
            this.strengthLabel.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.strengthText, strengthValue);
            this.strengthText.setTextColor(textColor);
            // armorClassText receives the value from getArmorDescription, while descriptionLabel
            // further down receives armorClass().
            TextViewBindingAdapter.setText(this.armorClassText, descriptionLabel);
            this.armorClassText.setTextColor(textColor);
            this.armorClassText.setVisibility(armorClassTextVisibility);
            this.attuneLabel.setTextColor(accentColor);
            this.attuneLabel.setVisibility(effectsLabelVisibility);
            TextViewBindingAdapter.setText(this.attuneButton, attunementButtonText);
            this.attuneButton.setVisibility(attuneButtonVisibility);
            this.attuneButton.setTextColor(accentColor);
            TextViewBindingAdapter.setText(this.shareButton, shareButtonText);
            this.shareButton.setTextColor(accentColor);
            this.shareButton.setVisibility(shareAndEditVisibility);
            this.pinButton.setVisibility(pinVisibility);
            BindingAdaptersKt.setImageColorFilter(this.pinButton, accentColor);
            BindingAdaptersKt.setImageColorFilter(this.pinIcon, accentColor);
            this.pinIcon.setVisibility(pinVisibility);
            TextViewBindingAdapter.setText(this.detailsText, propertiesText);
            this.detailsText.setTextColor(textColor);
            this.detailsText.setVisibility(detailsTextVisibility);
            BindingAdaptersKt.setText(this.descriptionText, details);
            this.descriptionText.setTextColor(accentColor);
            this.descriptionText.setVisibility(descriptionTextVisibility);
            this.attunementText.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.descriptionLabel, armorClassValue);
            this.descriptionLabel.setTextColor(textColor);
            // This color is written after the plain text color on the line above, so
            // descriptionLabelColor is the last one applied to descriptionLabel.
            BindingAdaptersKt.setTextColor(this.descriptionLabel, descriptionLabelColor);
            ImageViewBindingAdapter.setImageDrawable(this.dragImage, dragDrawable);
            BindingAdaptersKt.setImageColorFilter(this.dragImage, accentColor);
            this.dragImage.setVisibility(shareAndEditVisibility);
        }
        // The previous list, layout id and listener are passed first, followed by the new ones, so
        // the adapter receives both.
        if ((dirtyFlags & 0x1bL) != 0) {
            BindingAdaptersKt.setEntries(
                    this.effectsContainer,
                    this.effectsList,
                    this.effectsLayoutId,
                    this.listener,
                    effects,
                    R.layout.effect_row_detail,
                    actionHandler
            );
        }
        // The stored values are updated only after setEntries has run, so the next pass hands this
        // pass's values over as the old ones.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.effectsList = effects;
            this.effectsLayoutId = R.layout.effect_row_detail;
            this.listener = actionHandler;
        }
    }

    /**
     * Every case reads the inherited fields at click time, so the model, sheet and handler that
     * are current at the click are the ones used, not the values from the last bind.
     */
    @Override
    public final void handleClick(int sourceId, View view) {
        switch (sourceId) {
            // Source 1 is editListener on dragImage. It needs only a non-null model and calls
            // togglePinnedEditting without going through actionHandler.
            case 1: {
                ArmorModel model = this.model;
                boolean modelExists = model != null;
                if (modelExists) {
                    model.togglePinnedEditting();
                }
                break;
            }
            // Source 2 is shareListener on pinButton. It runs only when both actionHandler and
            // model are non-null, and the sheet is passed as-is, possibly null.
            case 2: {
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = this.sheetHandler;
                SummaryRowListener actionHandler = this.actionHandler;
                ArmorModel model = this.model;
                boolean bottomSheetExists = actionHandler != null;
                boolean modelExists = model != null;
                if (bottomSheetExists && modelExists) {
                    actionHandler.onClick(view, model.shareAndDismiss(bottomSheet));
                }
                break;
            }
            // Source 3 is dismissListener on pinIcon, and it calls cloneAndDismiss with the
            // current sheet.
            case 3: {
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = this.sheetHandler;
                SummaryRowListener actionHandler = this.actionHandler;
                ArmorModel model = this.model;
                boolean bottomSheetExists = actionHandler != null;
                boolean modelExists = model != null;
                if (bottomSheetExists && modelExists) {
                    actionHandler.onClick(view, model.cloneAndDismiss(bottomSheet));
                }
                break;
            }
            // Source 4 is pinListener on handleImage, and it calls dismissAndEdit with the current
            // sheet.
            case 4: {
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = this.sheetHandler;
                SummaryRowListener actionHandler = this.actionHandler;
                ArmorModel model = this.model;
                boolean bottomSheetExists = actionHandler != null;
                boolean modelExists = model != null;
                if (bottomSheetExists && modelExists) {
                    actionHandler.onClick(view, model.dismissAndEdit(bottomSheet));
                }
                break;
            }
            // Source 5 is toggleListener on attuneButton. It calls toggleAttunement, which takes
            // no sheet.
            case 5: {
                SummaryRowListener actionHandler = this.actionHandler;
                ArmorModel model = this.model;
                boolean bottomSheetExists = actionHandler != null;
                boolean modelExists = model != null;
                if (bottomSheetExists && modelExists) {
                    actionHandler.onClick(view, model.toggleAttunement());
                }
                break;
            }
            // Source 6 is cloneListener on shareButton, and it calls updateEquippedAndDismiss with
            // the current sheet.
            case 6: {
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = this.sheetHandler;
                SummaryRowListener actionHandler = this.actionHandler;
                ArmorModel model = this.model;
                boolean bottomSheetExists = actionHandler != null;
                boolean modelExists = model != null;
                if (bottomSheetExists && modelExists) {
                    actionHandler.onClick(view, model.updateEquippedAndDismiss(bottomSheet));
                }
                break;
            }
        }
    }
    /**
     * Accepts variable ids 7 (the bottom sheet), 4 (the listener) and 8 (the armor). Any other id
     * returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setBottomSheet((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        } else if (4 == variableId) {
            setListener((SummaryRowListener) variable);
        } else if (8 == variableId) {
            setArmor((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x8, which lies only in mask 0x1b, so the next pass rebuilds the effects rows with
     * the new handler but leaves the other views as they are.
     */
    public void setListener(@Nullable SummaryRowListener listener) {
        this.actionHandler = listener;
        synchronized(this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Sets bit 0x4, which no mask in executeBindings tests, so the sheet is only stored for
     * handleClick and changes no view.
     */
    public void setBottomSheet(@Nullable com.google.android.material.bottomsheet.BottomSheetDialog sheetHandler) {
        this.sheetHandler = sheetHandler;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setArmor(@Nullable com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel model) {
        // The model is registered as slot 1 before the field is assigned, so its own change
        // callbacks start reaching onChangeArmorModel. A null model clears the registration.
        updateRegistration(1, model);
        this.model = model;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
}
