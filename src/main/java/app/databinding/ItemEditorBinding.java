/*
 * Binds an item editor layout of 34 views to an ItemModel, a click handler and a
 * BottomSheetDialog. It copies model values into the views and sends view events back to the
 * model. Setters and field-change callbacks record what changed as bits in dirtyFlags and request
 * a rebind. executeBindings then copies and clears those bits and refreshes only the views whose
 * guard bits were set. Every listener object carries a numeric source id and calls back into one
 * of the four handle methods, which switch on that id to pick the ItemModel method; the item,
 * listener and bottomSheet fields are shared between the binding pass and those handlers.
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
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import binding.BindingAdaptersKt;
import showMagicEffectEditor.CheckedChangeListener;
import showMagicEffectEditor.ClickListener;
import showMagicEffectEditor.ItemSelectedListener;
import showMagicEffectEditor.TextChangeListener;
import ui.contract.ViewClickHandler;

import java.util.List;

/**
 * Implements the four callback interfaces itself, so each listener built in the constructor can
 * hand its event back here together with its source id.
 */
public class ItemEditorBinding extends ItemBinding implements CheckedChangeListener.CheckedChangeHandler, ItemSelectedListener.ItemSelectedHandler, TextChangeListener.TextChangeCallback, ClickListener.ClickHandler {
    /**
     * Both values are passed to mapBindings as null, so this layout declares no included layouts
     * and no views found by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The effects list last passed to BindingAdaptersKt.setEntries. The next pass hands it back as
     * the old value before replacing it.
     */
    private androidx.databinding.ObservableList<MagicEffectModel> observableEffects;
    /**
     * Row layout resource last passed to setEntries, kept for the same old-versus-new comparison
     * as the list.
     */
    private int effectRowLayout;
    /**
     * Handler last passed to setEntries; it is written only at the end of executeBindings.
     */
    private ViewClickHandler confirmListener;
    /**
     * Bit mask of pending changes, guarded by synchronized(this): 0x1 effects list, 0x2 item, 0x4
     * bottom sheet, 0x8 confirm listener, 0x10 full rebind. Higher bits are only ever set on the
     * local copy inside executeBindings. The initial -1 is replaced by the constructor's call to
     * invalidateAll.
     */
    private long dirtyFlags = -1;
    /**
     * Each view field is filled once in the constructor from a fixed index of the mapped bindings
     * array, and never reassigned.
     */
    private final NestedScrollView scrollView;
    private final TextView nameLabel;
    private final EditText priceEdit;
    private final Spinner priceCoinSpinner;
    private final TextView priceLabel;
    /**
     * Shows the price-type entries, yet its selected position comes from
     * selectedWeightTypePosition and its listener calls selectWeightType.
     */
    private final Spinner priceTypeSpinner;
    private final EditText weightEdit;
    private final Spinner weightUnitSpinner;
    private final AppCompatCheckBox ammunitionCheck;
    private final Spinner ammunitionTypeSpinner;
    private final TextView ammunitionLabel;
    private final Spinner rarebitSpinner;
    private final ImageView deleteIcon;
    private final AppCompatCheckBox magicCheck;
    private final LinearLayout magicLayout;
    private final AppCompatCheckBox attunementCheck;
    private final AppCompatCheckBox changesNameCheck;
    private final EditText attunedNameEdit;
    private final LinearLayout cursedLayout;
    private final AppCompatCheckBox cursedCheck;
    private final AppCompatCheckBox intelligentCheck;
    private final AppCompatCheckBox spellcastingFocusCheck;
    private final TextView attunedNameLabel;
    private final EditText nameEdit;
    private final ImageView addEffectIcon;
    private final LinearLayout effectsLayout;
    private final TextView actionButtonLabel;
    private final TextView cancelLabel;
    private final EditText descriptionEdit;
    private final TextView descriptionLabel;
    private final Spinner itemTypeSpinner;
    private final AppCompatCheckBox templateCheck;
    private final TextView rarityLabel;
    /**
     * Shows the same price-type entries as priceTypeSpinner, but this is the spinner whose
     * selection and listener use selectedPriceTypePosition and selectPriceType.
     */
    private final Spinner priceTypeSpinnerTwo;
    /**
     * Each listener below is built with a source id. The handle method for its type switches on
     * that id, so each id must stay paired with exactly one case.
     */
    private final CompoundButton.OnCheckedChangeListener spellcastingFocusCheckedListener;
    private final AdapterViewBindingAdapter.OnItemSelected weightTypeSelectedListener;
    private final CompoundButton.OnCheckedChangeListener templateCheckedListener;
    private final TextViewBindingAdapter.OnTextChanged weightTextChangedListener;
    private final View.OnClickListener addEffectClickListener;
    private final TextViewBindingAdapter.OnTextChanged priceTextChangedListener;
    private final CompoundButton.OnCheckedChangeListener cursedCheckedListener;
    private final TextViewBindingAdapter.OnTextChanged descriptionTextChangedListener;
    private final CompoundButton.OnCheckedChangeListener magicCheckedListener;
    private final AdapterViewBindingAdapter.OnItemSelected priceCoinSelectedListener;
    private final CompoundButton.OnCheckedChangeListener intelligentCheckedListener;
    private final AdapterViewBindingAdapter.OnItemSelected itemTypeSelectedListener;
    private final View.OnClickListener deleteClickListener;
    private final AdapterViewBindingAdapter.OnItemSelected ammunitionTypeSelectedListener;
    private final CompoundButton.OnCheckedChangeListener changesNameCheckedListener;
    private final TextViewBindingAdapter.OnTextChanged nameTextChangedListener;
    private final AdapterViewBindingAdapter.OnItemSelected priceTypeSelectedListener;
    private final TextViewBindingAdapter.OnTextChanged attunedNameTextChangedListener;
    private final AdapterViewBindingAdapter.OnItemSelected raritySelectedListener;
    private final AdapterViewBindingAdapter.OnItemSelected weightUnitSelectedListener;
    private final View.OnClickListener actionClickListener;
    private final CompoundButton.OnCheckedChangeListener ammunitionCheckedListener;
    private final View.OnClickListener cancelClickListener;
    private final CompoundButton.OnCheckedChangeListener attunementCheckedListener;

    /**
     * mapBindings walks the root view and collects the 34 tagged views into an array indexed by
     * binding number. The private constructor then takes each view out by index.
     */
    public ItemEditorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private ItemEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two observed local slots: 0 for the effects list and 1 for the item,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.scrollView = (NestedScrollView) bindings[0];
        // Clears the tag the layout used to locate the view, once the view has been taken from the
        // array.
        this.scrollView.setTag(null);
        this.nameLabel = (TextView) bindings[1];
        this.nameLabel.setTag(null);
        this.priceEdit = (EditText) bindings[10];
        this.priceEdit.setTag(null);
        this.priceCoinSpinner = (Spinner) bindings[11];
        this.priceCoinSpinner.setTag(null);
        this.priceLabel = (TextView) bindings[12];
        this.priceLabel.setTag(null);
        this.priceTypeSpinner = (Spinner) bindings[13];
        this.priceTypeSpinner.setTag(null);
        this.weightEdit = (EditText) bindings[14];
        this.weightEdit.setTag(null);
        this.weightUnitSpinner = (Spinner) bindings[15];
        this.weightUnitSpinner.setTag(null);
        this.ammunitionCheck = (AppCompatCheckBox) bindings[16];
        this.ammunitionCheck.setTag(null);
        this.ammunitionTypeSpinner = (Spinner) bindings[17];
        this.ammunitionTypeSpinner.setTag(null);
        this.ammunitionLabel = (TextView) bindings[18];
        this.ammunitionLabel.setTag(null);
        this.rarebitSpinner = (Spinner) bindings[19];
        this.rarebitSpinner.setTag(null);
        this.deleteIcon = (ImageView) bindings[2];
        this.deleteIcon.setTag(null);
        this.magicCheck = (AppCompatCheckBox) bindings[20];
        this.magicCheck.setTag(null);
        this.magicLayout = (LinearLayout) bindings[21];
        this.magicLayout.setTag(null);
        this.attunementCheck = (AppCompatCheckBox) bindings[22];
        this.attunementCheck.setTag(null);
        this.changesNameCheck = (AppCompatCheckBox) bindings[23];
        this.changesNameCheck.setTag(null);
        this.attunedNameEdit = (EditText) bindings[24];
        this.attunedNameEdit.setTag(null);
        this.cursedLayout = (LinearLayout) bindings[25];
        this.cursedLayout.setTag(null);
        this.cursedCheck = (AppCompatCheckBox) bindings[26];
        this.cursedCheck.setTag(null);
        this.intelligentCheck = (AppCompatCheckBox) bindings[27];
        this.intelligentCheck.setTag(null);
        this.spellcastingFocusCheck = (AppCompatCheckBox) bindings[28];
        this.spellcastingFocusCheck.setTag(null);
        this.attunedNameLabel = (TextView) bindings[29];
        this.attunedNameLabel.setTag(null);
        this.nameEdit = (EditText) bindings[3];
        this.nameEdit.setTag(null);
        this.addEffectIcon = (ImageView) bindings[30];
        this.addEffectIcon.setTag(null);
        this.effectsLayout = (LinearLayout) bindings[31];
        this.effectsLayout.setTag(null);
        this.actionButtonLabel = (TextView) bindings[32];
        this.actionButtonLabel.setTag(null);
        this.cancelLabel = (TextView) bindings[33];
        this.cancelLabel.setTag(null);
        this.descriptionEdit = (EditText) bindings[4];
        this.descriptionEdit.setTag(null);
        this.descriptionLabel = (TextView) bindings[5];
        this.descriptionLabel.setTag(null);
        this.itemTypeSpinner = (Spinner) bindings[6];
        this.itemTypeSpinner.setTag(null);
        this.templateCheck = (AppCompatCheckBox) bindings[7];
        this.templateCheck.setTag(null);
        this.rarityLabel = (TextView) bindings[8];
        this.rarityLabel.setTag(null);
        this.priceTypeSpinnerTwo = (Spinner) bindings[9];
        this.priceTypeSpinnerTwo.setTag(null);
        // Stores this binding on the root view so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // listeners
        spellcastingFocusCheckedListener = new CheckedChangeListener(this, 21);
        // Id 9 lands in handleItemSelected case 9, selectWeightType. This listener is attached to
        // priceTypeSpinner, not to a weight view.
        weightTypeSelectedListener = new ItemSelectedListener(this, 9);
        templateCheckedListener = new CheckedChangeListener(this, 5);
        weightTextChangedListener = new TextChangeListener(this, 10);
        addEffectClickListener = new ClickListener(this, 22);
        priceTextChangedListener = new TextChangeListener(this, 7);
        cursedCheckedListener = new CheckedChangeListener(this, 19);
        descriptionTextChangedListener = new TextChangeListener(this, 3);
        magicCheckedListener = new CheckedChangeListener(this, 15);
        priceCoinSelectedListener = new ItemSelectedListener(this, 8);
        intelligentCheckedListener = new CheckedChangeListener(this, 20);
        itemTypeSelectedListener = new ItemSelectedListener(this, 4);
        deleteClickListener = new ClickListener(this, 1);
        ammunitionTypeSelectedListener = new ItemSelectedListener(this, 13);
        changesNameCheckedListener = new CheckedChangeListener(this, 17);
        nameTextChangedListener = new TextChangeListener(this, 2);
        priceTypeSelectedListener = new ItemSelectedListener(this, 6);
        attunedNameTextChangedListener = new TextChangeListener(this, 18);
        raritySelectedListener = new ItemSelectedListener(this, 14);
        weightUnitSelectedListener = new ItemSelectedListener(this, 11);
        actionClickListener = new ClickListener(this, 23);
        ammunitionCheckedListener = new CheckedChangeListener(this, 12);
        cancelClickListener = new ClickListener(this, 24);
        attunementCheckedListener = new CheckedChangeListener(this, 16);

        // Must come after every listener is created. It sets 0x10, so the first executeBindings
        // both fills every item-driven view and attaches all the listeners built above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any other pending bit is replaced. 0x10 alone still
                // passes the 0x12 and 0x1b checks in executeBindings, so every view is refreshed
                // anyway.
                dirtyFlags = 0x10L;
        }
        // Schedules a pass of executeBindings for the new mask.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change bit is still set, that is, between a setter or invalidateAll and
        // the next executeBindings, which clears the mask.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by variable id: 7 is the bottom sheet, 4 the confirm listener and 8 the item.
        // A wrongly typed object makes the cast throw ClassCastException.
        if (7 == variableId) {
            setBottomSheet((BottomSheetDialog) variable);
        } else if (4 == variableId) {
            setConfirmListener((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setItem((ItemModel) variable);
        } else {
            // Any other id returns false, telling the caller that this layout has no such
            // variable.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for the effects list and 1 for
        // the item. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEffects((androidx.databinding.ObservableList<MagicEffectModel>) object, fieldId);
            case 1 :
                return onChangeItem((ItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEffects(androidx.databinding.ObservableList<MagicEffectModel> Effects, int fieldId) {
        // Only field id 0 marks the effects list dirty. Any other id returns false and triggers no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(ItemModel Item, int fieldId) {
        // Only field id 0 sets the item bit 0x2. Other property ids on the model are ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setItem(ItemModel Item) {
        // Registers the new model in slot 1 before storing it, so its later change notifications
        // reach onChangeItem.
        updateRegistration(1, Item);
        this.item = Item;
        synchronized(this) {
            // The 0x2 bit makes the next pass reread every item value and rewrite every
            // item-driven view.
            dirtyFlags |= 0x2L;
        }
        // Reports the change under the same id that setVariable uses for the item.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setConfirmListener(ViewClickHandler ConfirmListener) {
        this.listener = ConfirmListener;
        synchronized(this) {
            // Bit 0x8 reruns only the effect-row block on the next pass, passing the new handler
            // to the rows. Item-driven views are not reread for this bit alone.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setBottomSheet(BottomSheetDialog BottomSheet) {
        this.bottomSheet = BottomSheet;
        synchronized(this) {
            // Bit 0x4 is in none of the masks tested in executeBindings, so a new bottom sheet
            // updates no view. It is read only when a click handler runs.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock. A change arriving during the pass then
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Model and handler are read once into locals, so the whole pass works with one consistent
        // pair.
        ui.contract.SummaryRowListener listener = this.listener;
        ItemModel item = this.item;
        // Defaults used when item is null: zeros, false and null. These hide the views that are
        // visible only on true, show the ones that are hidden on true, and leave colours at 0.
        int itemPrimaryColorDark = 0;
        int itemAccentColor = 0;
        boolean itemWeightMultiplier = false;
        int itemSelectedItemRarityPosition = 0;
        boolean itemValueMultiplier = false;
        boolean itemIsNew = false;
        List<String> itemCoinTypes = null;
        int itemSelectedWeightUnitPosition = 0;
        boolean itemSpellcastingFocus = false;
        int itemTextColorHint = 0;
        int itemSelectedItemTypePosition = 0;
        int itemSelectedPriceTypePosition = 0;
        String itemWeight = null;
        String itemAttunedName = null;
        List<String> itemAmmunitionTypes = null;
        List<String> itemWeightUnits = null;
        int itemLighterBackgroundColor = 0;
        String itemPrice = null;
        String itemName = null;
        boolean itemCursed = false;
        boolean itemMagic = false;
        int itemSelectedPriceCoinPosition = 0;
        String itemDescription = null;
        boolean itemShowAttunedName = false;
        boolean itemMagicChecked = false;
        int itemSelectedWeightTypePosition = 0;
        int itemTextColor = 0;
        int itemSelectedAmmunitionTypePosition = 0;
        List<String> itemRarities = null;
        boolean itemIntelligent = false;
        boolean itemTemplate = false;
        boolean itemRequiresAttunement = false;
        List<String> itemItemTypes = null;
        String itemActionButtonText = null;
        boolean itemAmmunition = false;
        List<String> itemPriceTypes = null;
        boolean itemChangesNameOnAttunement = false;
        androidx.databinding.ObservableList<MagicEffectModel> itemEffects = null;
        int weightUnitVisibility = 0;
        int priceCoinVisibility = 0;
        int deleteIconVisibility = 0;
        int magicVisibility = 0;
        int attunedNameVisibility = 0;
        int templateVisibility = 0;
        int changesNameVisibility = 0;
        int ammunitionTypeVisibility = 0;

        // 0x1b is 0x1|0x2|0x8|0x10, so only the bottom-sheet bit 0x4 skips this block. For
        // example, after setItem alone the mask is 0x2, which passes both this check and the inner
        // 0x12 check.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x12 is item or full rebind. A pass caused only by the effects list or the confirm
            // listener skips rereading item values.
            if ((dirtyFlags & 0x12L) != 0) {
                // With a null item every local keeps its default.
                if (item != null) {
                    itemPrimaryColorDark = item.getPrimaryColorDark();
                    itemAccentColor = item.getAccentColor();
                    itemWeightMultiplier = item.isWeightMultiplier();
                    // Selections come from the model as positions into the matching entry lists
                    // that are set on the spinners below.
                    itemSelectedItemRarityPosition = item.selectedItemRarityPosition();
                    itemValueMultiplier = item.isValueMultiplier();
                    itemIsNew = item.isNew();
                    itemCoinTypes = item.getCoinTypes();
                    itemSelectedWeightUnitPosition = item.selectedWeightUnitPosition();
                    itemSpellcastingFocus = item.isSpellcastingFocus();
                    itemTextColorHint = item.getTextColorHint();
                    itemSelectedItemTypePosition = item.selectedItemTypePosition();
                    itemSelectedPriceTypePosition = item.selectedPriceTypePosition();
                    // Weight and price arrive as strings from the model and are written straight
                    // into the edit fields.
                    itemWeight = item.itemWeight();
                    itemAttunedName = item.getAttunedName();
                    itemAmmunitionTypes = item.getAmmunitionTypes();
                    itemWeightUnits = item.getWeightUnits();
                    itemLighterBackgroundColor = item.getLighterBackgroundColor();
                    itemPrice = item.itemPrice();
                    itemName = item.getName();
                    itemCursed = item.isCursed();
                    itemMagic = item.isMagic();
                    itemSelectedPriceCoinPosition = item.selectedPriceCoinPosition();
                    itemDescription = item.getDescription();
                    itemShowAttunedName = item.getShowAttunedName();
                    // Read a second time into its own local. itemMagic drives the magic and cursed
                    // layouts' visibility, while itemMagicChecked drives the magic check box state
                    // and colour.
                    itemMagicChecked = item.isMagic();
                    itemSelectedWeightTypePosition = item.selectedWeightTypePosition();
                    itemTextColor = item.getTextColor();
                    itemSelectedAmmunitionTypePosition = item.selectedAmmunitionTypePosition();
                    itemRarities = item.getRarities();
                    itemIntelligent = item.isIntelligent();
                    itemTemplate = item.isTemplate();
                    itemRequiresAttunement = item.getRequiresAttunement();
                    itemItemTypes = item.getItemTypes();
                    itemActionButtonText = item.getActionButtonText();
                    itemAmmunition = item.isAmmunition();
                    itemPriceTypes = item.getPriceTypes();
                    itemChangesNameOnAttunement = item.getChangesNameOnAttunement();
                }
                // record which branch each condition took
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= itemWeightMultiplier ? 0x40000000L : 0x20000000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= itemValueMultiplier ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= itemIsNew ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= itemSpellcastingFocus ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= itemCursed ? 0x1000000000L : 0x800000000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= itemMagic ? 0x4000000L : 0x2000000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= itemShowAttunedName ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= itemMagicChecked ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= itemIntelligent ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    // Template, attunement and ammunition each set two bits, and each feeds two
                    // derived values below: one visibility and one text colour.
                    dirtyFlags |= itemTemplate ? (0x1000000L | 0x100000000L) : (0x800000L | 0x80000000L);
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= itemRequiresAttunement ? (0x40L | 0x400000L) : (0x20L | 0x200000L);
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= itemAmmunition ? (0x1000L | 0x400000000L) : (0x800L | 0x200000000L);
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= itemChangesNameOnAttunement ? 0x10000000L : 0x8000000L;
                }
                // True hides the weight-unit spinner. For example, isWeightMultiplier true yields
                // View.GONE here, and false keeps the spinner visible.
                weightUnitVisibility = itemWeightMultiplier ? View.GONE : View.VISIBLE;
                // A value multiplier hides the coin spinner in the same way.
                priceCoinVisibility = itemValueMultiplier ? View.GONE : View.VISIBLE;
                // A new item shows no delete icon, since isNew true yields GONE.
                deleteIconVisibility = itemIsNew ? View.GONE : View.VISIBLE;
                // Also applied to cursedLayout, so the cursed option is shown only together with
                // the magic layout.
                magicVisibility = itemMagic ? View.VISIBLE : View.GONE;
                attunedNameVisibility = itemShowAttunedName ? View.VISIBLE : View.GONE;
                // Shared by both price-type spinners.
                templateVisibility = itemTemplate ? View.VISIBLE : View.GONE;
                // The change-name check box appears only when the item requires attunement.
                changesNameVisibility = itemRequiresAttunement ? View.VISIBLE : View.GONE;
                ammunitionTypeVisibility = itemAmmunition ? View.VISIBLE : View.GONE;
            }
            // Fetched whenever any 0x1b bit is set, so a change signalled by the effects list
            // alone still reaches the rows.
            if (item != null) {
                itemEffects = item.getObservableEffects();
            }
            // Registers the current list in slot 0, so its change notifications come back through
            // onChangeEffects as bit 0x1.
            updateRegistration(0, itemEffects);
        }
        // checked boxes use the accent colour, unchecked ones the hint colour
        int ammunitionTextColor = 0;
        int attunementTextColor = 0;
        int magicTextColor = 0;
        int changesNameTextColor = 0;
        int templateTextColor = 0;
        int intelligentTextColor = 0;
        int cursedTextColor = 0;
        int spellcastingFocusTextColor = 0;
        // Computed only when item values were read. Otherwise the zero defaults are never applied,
        // because the view block below is skipped by the same test.
        if ((dirtyFlags & 0x12L) != 0) {
            ammunitionTextColor = itemAmmunition ? itemAccentColor : itemTextColorHint;
            attunementTextColor = itemRequiresAttunement ? itemAccentColor : itemTextColorHint;
            magicTextColor = itemMagicChecked ? itemAccentColor : itemTextColorHint;
            changesNameTextColor = itemChangesNameOnAttunement ? itemAccentColor : itemTextColorHint;
            templateTextColor = itemTemplate ? itemAccentColor : itemTextColorHint;
            intelligentTextColor = itemIntelligent ? itemAccentColor : itemTextColorHint;
            cursedTextColor = itemCursed ? itemAccentColor : itemTextColorHint;
            spellcastingFocusTextColor = itemSpellcastingFocus ? itemAccentColor : itemTextColorHint;
        }
        // Every item-driven view is written here, before the listener block below. On the first
        // pass the form is therefore filled before any text watcher or check listener is attached,
        // so those initial writes do not call back into the model.
        if ((dirtyFlags & 0x12L) != 0) {
            // The scroll container's background is the model's lighter background colour,
            // converted to a drawable.
            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(itemLighterBackgroundColor));
            this.nameLabel.setTextColor(itemTextColor);
            this.priceEdit.setTextColor(itemTextColor);
            this.priceEdit.setHintTextColor(itemTextColorHint);
            // TextViewBindingAdapter.setText leaves the field untouched when its text already
            // matches. A model that echoes typed text back therefore does not reset the field or
            // re-fire the watcher.
            TextViewBindingAdapter.setText(this.priceEdit, itemPrice);
            this.priceCoinSpinner.setVisibility(priceCoinVisibility);
            // Entries are set before the selected position, so the position indexes the new list.
            AbsSpinnerBindingAdapter.setEntries(this.priceCoinSpinner, itemCoinTypes);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.priceCoinSpinner, itemSelectedPriceCoinPosition);
            BindingAdaptersKt.setSpinnerTextColor(this.priceCoinSpinner, itemTextColor);
            this.priceLabel.setTextColor(itemTextColor);
            this.priceTypeSpinner.setVisibility(templateVisibility);
            AbsSpinnerBindingAdapter.setEntries(this.priceTypeSpinner, itemPriceTypes);
            // The selection here is the weight-type position, paired with the
            // weightTypeSelectedListener attached below.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.priceTypeSpinner, itemSelectedWeightTypePosition);
            BindingAdaptersKt.setSpinnerTextColor(this.priceTypeSpinner, itemTextColor);
            this.weightEdit.setTextColor(itemTextColor);
            this.weightEdit.setHintTextColor(itemTextColorHint);
            TextViewBindingAdapter.setText(this.weightEdit, itemWeight);
            this.weightUnitSpinner.setVisibility(weightUnitVisibility);
            AbsSpinnerBindingAdapter.setEntries(this.weightUnitSpinner, itemWeightUnits);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.weightUnitSpinner, itemSelectedWeightUnitPosition);
            BindingAdaptersKt.setSpinnerTextColor(this.weightUnitSpinner, itemTextColor);
            // CompoundButtonBindingAdapter.setChecked writes only when the state differs, so an
            // unchanged flag does not re-fire the check listener.
            CompoundButtonBindingAdapter.setChecked(this.ammunitionCheck, itemAmmunition);
            this.ammunitionCheck.setTextColor(ammunitionTextColor);
            BindingAdaptersKt.setCheckBoxTint(this.ammunitionCheck, itemAccentColor);
            AbsSpinnerBindingAdapter.setEntries(this.ammunitionTypeSpinner, itemAmmunitionTypes);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.ammunitionTypeSpinner, itemSelectedAmmunitionTypePosition);
            BindingAdaptersKt.setSpinnerTextColor(this.ammunitionTypeSpinner, itemTextColor);
            this.ammunitionTypeSpinner.setVisibility(ammunitionTypeVisibility);
            this.ammunitionLabel.setTextColor(itemTextColor);
            AbsSpinnerBindingAdapter.setEntries(this.rarebitSpinner, itemRarities);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.rarebitSpinner, itemSelectedItemRarityPosition);
            BindingAdaptersKt.setSpinnerTextColor(this.rarebitSpinner, itemTextColor);
            this.deleteIcon.setVisibility(deleteIconVisibility);
            BindingAdaptersKt.setImageColorFilter(this.deleteIcon, itemAccentColor);
            CompoundButtonBindingAdapter.setChecked(this.magicCheck, itemMagicChecked);
            this.magicCheck.setTextColor(magicTextColor);
            BindingAdaptersKt.setCheckBoxTint(this.magicCheck, itemAccentColor);
            this.magicLayout.setVisibility(magicVisibility);
            CompoundButtonBindingAdapter.setChecked(this.attunementCheck, itemRequiresAttunement);
            this.attunementCheck.setTextColor(attunementTextColor);
            BindingAdaptersKt.setCheckBoxTint(this.attunementCheck, itemAccentColor);
            CompoundButtonBindingAdapter.setChecked(this.changesNameCheck, itemChangesNameOnAttunement);
            this.changesNameCheck.setVisibility(changesNameVisibility);
            this.changesNameCheck.setTextColor(changesNameTextColor);
            BindingAdaptersKt.setCheckBoxTint(this.changesNameCheck, itemAccentColor);
            this.attunedNameEdit.setTextColor(itemTextColor);
            this.attunedNameEdit.setHintTextColor(itemTextColorHint);
            // The attuned-name field follows the model's showAttunedName flag, independent of the
            // attunement check box.
            this.attunedNameEdit.setVisibility(attunedNameVisibility);
            TextViewBindingAdapter.setText(this.attunedNameEdit, itemAttunedName);
            this.cursedLayout.setVisibility(magicVisibility);
            CompoundButtonBindingAdapter.setChecked(this.cursedCheck, itemCursed);
            this.cursedCheck.setTextColor(cursedTextColor);
            BindingAdaptersKt.setCheckBoxTint(this.cursedCheck, itemAccentColor);
            CompoundButtonBindingAdapter.setChecked(this.intelligentCheck, itemIntelligent);
            this.intelligentCheck.setTextColor(intelligentTextColor);
            BindingAdaptersKt.setCheckBoxTint(this.intelligentCheck, itemAccentColor);
            CompoundButtonBindingAdapter.setChecked(this.spellcastingFocusCheck, itemSpellcastingFocus);
            this.spellcastingFocusCheck.setTextColor(spellcastingFocusTextColor);
            BindingAdaptersKt.setCheckBoxTint(this.spellcastingFocusCheck, itemAccentColor);
            this.attunedNameLabel.setTextColor(itemTextColor);
            this.nameEdit.setTextColor(itemTextColor);
            this.nameEdit.setHintTextColor(itemTextColorHint);
            TextViewBindingAdapter.setText(this.nameEdit, itemName);
            BindingAdaptersKt.setImageColorFilter(this.addEffectIcon, itemAccentColor);
            TextViewBindingAdapter.setText(this.actionButtonLabel, itemActionButtonText);
            // The action and cancel labels use the dark primary colour, not the text colour.
            this.actionButtonLabel.setTextColor(itemPrimaryColorDark);
            this.cancelLabel.setTextColor(itemPrimaryColorDark);
            this.descriptionEdit.setTextColor(itemTextColor);
            this.descriptionEdit.setHintTextColor(itemTextColorHint);
            TextViewBindingAdapter.setText(this.descriptionEdit, itemDescription);
            this.descriptionLabel.setTextColor(itemTextColor);
            AbsSpinnerBindingAdapter.setEntries(this.itemTypeSpinner, itemItemTypes);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.itemTypeSpinner, itemSelectedItemTypePosition);
            BindingAdaptersKt.setSpinnerTextColor(this.itemTypeSpinner, itemTextColor);
            CompoundButtonBindingAdapter.setChecked(this.templateCheck, itemTemplate);
            this.templateCheck.setTextColor(templateTextColor);
            BindingAdaptersKt.setCheckBoxTint(this.templateCheck, itemAccentColor);
            this.rarityLabel.setTextColor(itemTextColor);
            // Same visibility as priceTypeSpinner, so both appear or hide together with the
            // template flag.
            this.priceTypeSpinnerTwo.setVisibility(templateVisibility);
            AbsSpinnerBindingAdapter.setEntries(this.priceTypeSpinnerTwo, itemPriceTypes);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.priceTypeSpinnerTwo, itemSelectedPriceTypePosition);
            BindingAdaptersKt.setSpinnerTextColor(this.priceTypeSpinnerTwo, itemTextColor);
            // setBackgroundTintList exists on View only from API 21, so older devices keep their
            // default background tints.
            if (getBuildSdkInt() >= 21) {
                // Edit fields are tinted with the hint colour and spinners with the accent colour.
                this.priceEdit.setBackgroundTintList(Converters.convertColorToColorStateList(itemTextColorHint));
                this.priceCoinSpinner.setBackgroundTintList(Converters.convertColorToColorStateList(itemAccentColor));
                this.priceTypeSpinner.setBackgroundTintList(Converters.convertColorToColorStateList(itemAccentColor));
                this.weightEdit.setBackgroundTintList(Converters.convertColorToColorStateList(itemTextColorHint));
                this.weightUnitSpinner.setBackgroundTintList(Converters.convertColorToColorStateList(itemAccentColor));
                this.ammunitionTypeSpinner.setBackgroundTintList(Converters.convertColorToColorStateList(itemAccentColor));
                this.rarebitSpinner.setBackgroundTintList(Converters.convertColorToColorStateList(itemAccentColor));
                this.attunedNameEdit.setBackgroundTintList(Converters.convertColorToColorStateList(itemTextColorHint));
                this.nameEdit.setBackgroundTintList(Converters.convertColorToColorStateList(itemTextColorHint));
                this.descriptionEdit.setBackgroundTintList(Converters.convertColorToColorStateList(itemTextColorHint));
                this.itemTypeSpinner.setBackgroundTintList(Converters.convertColorToColorStateList(itemAccentColor));
                this.priceTypeSpinnerTwo.setBackgroundTintList(Converters.convertColorToColorStateList(itemAccentColor));
            }
        }
        // Only the 0x10 bit reaches this block; for example, a setItem alone (mask 0x2) skips it.
        // The attached listeners read this.item when an event fires, so they follow a new model
        // without being attached again.
        if ((dirtyFlags & 0x10L) != 0) {
            // listeners are attached once, after invalidateAll()
            TextViewBindingAdapter.setTextWatcher(this.priceEdit, null, this.priceTextChangedListener, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.priceCoinSpinner, this.priceCoinSelectedListener, null, null);
            // priceTypeSpinner is wired to the weight-type listener, source id 9.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.priceTypeSpinner, this.weightTypeSelectedListener, null, null);
            TextViewBindingAdapter.setTextWatcher(this.weightEdit, null, this.weightTextChangedListener, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.weightUnitSpinner, this.weightUnitSelectedListener, null, null);
            CompoundButtonBindingAdapter.setListeners(this.ammunitionCheck, this.ammunitionCheckedListener, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.ammunitionTypeSpinner, this.ammunitionTypeSelectedListener, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.rarebitSpinner, this.raritySelectedListener, null, null);
            // Plain click listeners go straight onto the views; handleClick later tells the clicks
            // apart by source id.
            this.deleteIcon.setOnClickListener(this.deleteClickListener);
            CompoundButtonBindingAdapter.setListeners(this.magicCheck, this.magicCheckedListener, null);
            CompoundButtonBindingAdapter.setListeners(this.attunementCheck, this.attunementCheckedListener, null);
            CompoundButtonBindingAdapter.setListeners(this.changesNameCheck, this.changesNameCheckedListener, null);
            TextViewBindingAdapter.setTextWatcher(this.attunedNameEdit, null, this.attunedNameTextChangedListener, null, null);
            CompoundButtonBindingAdapter.setListeners(this.cursedCheck, this.cursedCheckedListener, null);
            CompoundButtonBindingAdapter.setListeners(this.intelligentCheck, this.intelligentCheckedListener, null);
            CompoundButtonBindingAdapter.setListeners(this.spellcastingFocusCheck, this.spellcastingFocusCheckedListener, null);
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, this.nameTextChangedListener, null, null);
            this.addEffectIcon.setOnClickListener(this.addEffectClickListener);
            this.actionButtonLabel.setOnClickListener(this.actionClickListener);
            this.cancelLabel.setOnClickListener(this.cancelClickListener);
            TextViewBindingAdapter.setTextWatcher(this.descriptionEdit, null, this.descriptionTextChangedListener, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.itemTypeSpinner, this.itemTypeSelectedListener, null, null);
            CompoundButtonBindingAdapter.setListeners(this.templateCheck, this.templateCheckedListener, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.priceTypeSpinnerTwo, this.priceTypeSelectedListener, null, null);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // The adapter receives the previous list, layout and handler first and the new ones
            // second. The three fields must therefore still hold last pass's values here; they are
            // updated just below.
            BindingAdaptersKt.setEntries(this.effectsLayout, this.observableEffects, this.effectRowLayout, this.confirmListener, itemEffects, com.alrero.ddencountergenerator.R.layout.effect_row, listener);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // remember what the effect rows were bound with
            this.observableEffects = itemEffects;
            this.effectRowLayout = com.alrero.ddencountergenerator.R.layout.effect_row;
            // Stored as the handler so the next pass can hand it back as the old value.
            this.confirmListener = (ViewClickHandler) listener;
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void handleItemSelected(int sourceId , AdapterView callbackArg_0, View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        switch(sourceId) {
            case 4: {
                // model
                ItemModel model = item;
                // Events while no item is bound are dropped. The field is read when the event
                // fires, so a model replaced by setItem is already the one used.
                if (model != null) {
                    model.selectItemType(callbackArg_2);
                }
                break;
            }
            case 6: {
                // model
                ItemModel model = item;
                if (model != null) {
                    model.selectPriceType(callbackArg_2);
                }
                break;
            }
            case 8: {
                // model
                ItemModel model = item;
                if (model != null) {
                    model.selectPriceCoin(callbackArg_2);
                }
                break;
            }
            case 9: {
                // model
                ItemModel model = item;
                if (model != null) {
                    model.selectWeightType(callbackArg_2);
                }
                break;
            }
            case 11: {
                // model
                ItemModel model = item;
                if (model != null) {
                    model.selectWeightUnit(callbackArg_2);
                }
                break;
            }
            case 13: {
                // model
                ItemModel model = item;
                if (model != null) {
                    model.selectAmmunitionType(callbackArg_2);
                }
                break;
            }
            case 14: {
                // model
                ItemModel model = item;
                if (model != null) {
                    model.selectItemRarity(callbackArg_2);
                }
                break;
            }
        }
    }
    @Override
    public final void handleTextChanged(int sourceId , CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        switch(sourceId) {
            case 2: {
                // model
                ItemModel model = item;
                // A null item drops the keystroke, so nothing is stored until a model is bound.
                if (model != null) {
                    model.setItemName(callbackArg_0);
                }
                break;
            }
            case 3: {
                // model
                ItemModel model = item;
                if (model != null) {
                    model.setItemDescription(callbackArg_0);
                }
                break;
            }
            case 7: {
                // model
                ItemModel model = item;
                if (model != null) {
                    model.setItemPrice(callbackArg_0);
                }
                break;
            }
            case 10: {
                // model
                ItemModel model = item;
                if (model != null) {
                    model.setItemWeight(callbackArg_0);
                }
                break;
            }
            case 18: {
                // model
                ItemModel model = item;
                if (model != null) {
                    model.setItemAttunedName(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public final void handleCheckChange(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        switch(sourceId) {
            case 5: {
                // model
                ItemModel model = item;
                if (model != null) {
                    model.toggleIsTemplate(callbackArg_1);
                }
                break;
            }
            case 12: {
                // model
                ItemModel model = item;
                if (model != null) {
                    model.toggleIsAmmunition(callbackArg_1);
                }
                break;
            }
            case 15: {
                // model
                ItemModel model = item;
                if (model != null) {
                    model.toggleIsMagic(callbackArg_1);
                }
                break;
            }
            case 16: {
                // model
                ItemModel model = item;
                if (model != null) {
                    model.toggleRequiresAttunement(callbackArg_1);
                }
                break;
            }
            case 17: {
                // model
                ItemModel model = item;
                if (model != null) {
                    model.toggleChangesNameOnAttunement(callbackArg_1);
                }
                break;
            }
            case 19: {
                // model
                ItemModel model = item;
                if (model != null) {
                    model.toggleIsCursed(callbackArg_1);
                }
                break;
            }
            case 20: {
                // model
                ItemModel model = item;
                if (model != null) {
                    model.toggleIsIntelligent(callbackArg_1);
                }
                break;
            }
            case 21: {
                // model
                ItemModel model = item;
                if (model != null) {
                    model.toggleIsSpellcastingFocus(callbackArg_1);
                }
                break;
            }
        }
    }
    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // bottomSheet
                BottomSheetDialog bottomSheet = this.bottomSheet;
                // listener
                ui.contract.SummaryRowListener listener = this.listener;
                // model
                ItemModel model = item;
                // Both listener and model are required. If either is missing the click does
                // nothing and deleteAndDismiss is not called.
                if ((listener != null) && (model != null)) {
                    // The value deleteAndDismiss returns is forwarded to the listener together
                    // with the clicked view.
                    listener.onClick(callbackArg_0, model.deleteAndDismiss(bottomSheet));
                }
                break;
            }
            case 22: {
                // model
                ItemModel model = item;
                if (model != null) {
                    // Only the model is changed here. The rows are rebuilt by a later pass if the
                    // registered effects list reports the change.
                    model.addEffect();
                }
                break;
            }
            case 23: {
                // bottomSheet
                BottomSheetDialog bottomSheet = this.bottomSheet;
                // listener
                ui.contract.SummaryRowListener listener = this.listener;
                // model
                ItemModel model = item;
                // The order of the checks matters. validateInput runs only when a model exists,
                // and it runs before the listener check, so validation happens even with no
                // listener set. createAndDismiss is called only when validation passes and a
                // listener exists.
                if ((model != null) && model.validateInput() && (listener != null)) {
                    listener.onClick(callbackArg_0, model.createAndDismiss(bottomSheet));
                }
                break;
            }
            case 24: {
                // bottomSheet
                BottomSheetDialog bottomSheet = this.bottomSheet;
                // Cancel only dismisses the sheet; nothing is sent to the model or the listener,
                // and a null sheet makes the click do nothing.
                if ((bottomSheet) != (null)) {
                    bottomSheet.dismiss();
                }
                break;
            }
        }
    }
}
