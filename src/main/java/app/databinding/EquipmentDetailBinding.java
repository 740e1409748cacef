/*
 * Binds an EquipmentModel to an equipment detail sheet, pushing its texts, colours and
 * visibilities into sixteen views and sending button clicks and text edits back to the model.
 * Setters and observer callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the view groups whose masks
 * they match. The equipment, its item and its effects list are observed as local fields 2, 0 and
 * 1, and the item and list are re-registered whenever the equipment changes. Click and text
 * callbacks read the model, listener and bottom sheet when the event fires and pass each model
 * action's result to the ViewClickHandler.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.robinhood.ticker.TickerView;

import binding.BindingAdaptersKt;
import ui.contract.ViewClickHandler;

/**
 * All eight ClickHandler instances and the one TextChangeListener call back into this binding. The
 * int id given to each at construction tells the sources apart in handleClick and onTextChanged.
 */
public class EquipmentDetailBinding extends EquipmentSheetBinding implements showMagicEffectEditor.ClickHandler.ClickListener, showMagicEffectEditor.TextChangeListener.TextChangeCallback  {

    /**
     * Both are null because this layout has no included layouts and no extra id-only views to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final TextView itemNameView;
    @NonNull
    private final LinearLayout effectsContainer;
    @NonNull
    private final EditText changeEditText;
    @NonNull
    private final TextView attuneButton;
    @NonNull
    private final TextView equipButton;
    @NonNull
    private final TextView addButton;
    @NonNull
    private final TextView removeButton;
    @NonNull
    private final ImageView shareButton;
    @NonNull
    private final ImageView cloneButton;
    @NonNull
    private final ImageView editButton;
    @NonNull
    private final TickerView priceTicker;
    @NonNull
    private final TextView itemDetailsText;
    @NonNull
    private final TextView weightPriceText;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final TextView effectsLabel;
    // variables
    @Nullable
    private ObservableList<MagicEffectModel> effectsList;
    /**
     * Together with effectsList above and boundListener below, this holds what the last setEntries
     * call received, so the next call can be given both the old and the new values.
     */
    private int effectLayoutId;
    @Nullable
    private ViewClickHandler boundListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x20, the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged changeWatcher;
    @Nullable
    private final View.OnClickListener attuneClickListener;
    @Nullable
    private final View.OnClickListener equipClickListener;
    @Nullable
    private final View.OnClickListener removeClickListener;
    @Nullable
    private final View.OnClickListener addClickListener;
    @Nullable
    private final View.OnClickListener editClickListener;
    @Nullable
    private final View.OnClickListener cloneClickListener;
    @Nullable
    private final View.OnClickListener shareClickListener;

    /**
     * mapBindings collects the 16 bound views under root into an array whose indexes the private
     * constructor relies on.
     */
    public EquipmentDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The index order is fixed: 0 is the scroll root, 1 the name, 2 to 4 the share, clone and edit
     * icons, 5 the ticker, 6 to 9 the texts, 10 the effects container, 11 the edit text, and 12 to
     * 15 the attune, equip, add and remove buttons.
     */
    private EquipmentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, one for each case in onFieldChange.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.itemNameView = (TextView) bindings[1];
        this.itemNameView.setTag(null);
        this.effectsContainer = (LinearLayout) bindings[10];
        this.effectsContainer.setTag(null);
        this.changeEditText = (EditText) bindings[11];
        this.changeEditText.setTag(null);
        this.attuneButton = (TextView) bindings[12];
        this.attuneButton.setTag(null);
        this.equipButton = (TextView) bindings[13];
        this.equipButton.setTag(null);
        this.addButton = (TextView) bindings[14];
        this.addButton.setTag(null);
        this.removeButton = (TextView) bindings[15];
        this.removeButton.setTag(null);
        this.shareButton = (ImageView) bindings[2];
        this.shareButton.setTag(null);
        this.cloneButton = (ImageView) bindings[3];
        this.cloneButton.setTag(null);
        this.editButton = (ImageView) bindings[4];
        this.editButton.setTag(null);
        this.priceTicker = (TickerView) bindings[5];
        this.priceTicker.setTag(null);
        this.itemDetailsText = (TextView) bindings[6];
        this.itemDetailsText.setTag(null);
        this.weightPriceText = (TextView) bindings[7];
        this.weightPriceText.setTag(null);
        this.descriptionText = (TextView) bindings[8];
        this.descriptionText.setTag(null);
        this.effectsLabel = (TextView) bindings[9];
        this.effectsLabel.setTag(null);
        // Links this binding to the root view after the child view tags have been cleared.
        setRootTag(root);
        // listeners
        this.removeClickListener = new showMagicEffectEditor.ClickHandler(this, 8);
        this.changeWatcher = new showMagicEffectEditor.TextChangeListener(this, 4);
        this.attuneClickListener = new showMagicEffectEditor.ClickHandler(this, 5);
        this.shareClickListener = new showMagicEffectEditor.ClickHandler(this, 1);
        this.equipClickListener = new showMagicEffectEditor.ClickHandler(this, 6);
        this.cloneClickListener = new showMagicEffectEditor.ClickHandler(this, 2);
        this.addClickListener = new showMagicEffectEditor.ClickHandler(this, 7);
        this.editClickListener = new showMagicEffectEditor.ClickHandler(this, 3);
        // Runs after all listeners exist, so the first executeBindings sees bit 0x20, binds every
        // view and attaches them.
        invalidateAll();
    }

    /**
     * True while any dirty bit is set, including the 0x8 bottom sheet bit, which triggers no view
     * update.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x20 rather than ORing it in. Every group mask in executeBindings contains 0x20,
        // so one pass rebinds everything.
        synchronized (this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the ids given to updateRegistration: 0 for the item, 1 for the
        // effects list and 2 for the equipment. Returning true requests a rebind, and unknown ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((ItemModel) object, fieldId);
            case 1 :
                return onEffectsChanged((ObservableList) object, fieldId);
            case 2 :
                return onEquipmentChanged((EquipmentModel) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(ItemModel itemModel, int fieldId) {
        // Only fieldId 0 marks the item dirty. Any other property id returns false and leaves the
        // flags untouched. The same rule holds for the two handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEffectsChanged(ObservableList<MagicEffectModel> effects, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same 0x4 bit as setEquipment, so a change reported by the model refreshes the same
     * view groups as replacing it.
     */
    private boolean onEquipmentChanged(EquipmentModel equipmentModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 7, 4 and 8 go to the bottom sheet, listener and equipment setters. Any other id
        // returns false, so the caller learns this binding lacks that variable. A value of the
        // wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (7 == variableId) {
            setBottomSheet((BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setEquipment((EquipmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bottom sheet is read only inside handleClick. Its 0x8 bit is outside every mask in
     * executeBindings, so setting it changes no view.
     */
    public void setBottomSheet(@Nullable BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x10 matches only the 0x36 mask, so a new listener rebinds the effects rows and no other
     * view.
     */
    public void setListener(@Nullable ViewClickHandler listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * updateRegistration runs before the model is stored, so local field 2 observes the new
     * equipment instead of the old one. Bit 0x4 matches the 0x24, 0x25 and 0x36 masks. Replacing
     * the equipment therefore refreshes the colours, texts, visibilities, the edit button and the
     * effects rows, and re-registers the item and the list.
     */
    public void setEquipment(@Nullable EquipmentModel equipment) {
        updateRegistration(2, equipment);
        this.model = equipment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // updated then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields into locals means the whole pass uses one listener and one model,
        // even if a setter replaces the fields meanwhile.
        ViewClickHandler listener = this.listener;
        EquipmentModel equipment = this.model;
        // These defaults stay in place when equipment is null: colours are 0, strings are null and
        // every flag is false. In that case most rows become GONE, while the edit text, the add
        // and remove buttons and the ticker are VISIBLE.
        int equipmentPrimaryColorDark = 0;
        int equipmentAccentColor = 0;
        int equipmentTextColor = 0;
        int equipmentTextColorHint = 0;
        int equipmentLighterBackgroundColor = 0;
        String equipmentItemName = null;
        String equipmentItemWeightAndPrice = null;
        String equipmentItemDescription = null;
        String equipmentEquipButtonText = null;
        String equipmentShowAmount = null;
        Spanned equipmentItemDetails = null;
        String attuneButtonText = null;
        ObservableList equipmentObservableReadonlyEffects = null;
        int descriptionVisibility = 0;
        int effectsLabelVisibility = 0;
        int equipButtonVisibility = 0;
        int itemDetailsVisibility = 0;
        int changeControlsVisibility = 0;
        int attuneButtonVisibility = 0;
        int amountTickerVisibility = 0;
        int shareCloneVisibility = 0;
        int weightPriceVisibility = 0;
        // Starts at 0, which is View.VISIBLE, and becomes GONE only when the equipment has no
        // item.
        int editButtonVisibility = 0;

        // flag bits: 0x1 item, 0x2 effects list, 0x4 equipment, 0x8 bottom sheet, 0x10 listener, 0x20 full rebind
        if ((dirtyFlags & 0x37L) != 0) {
            // Runs when the equipment changed (0x4) or on a full rebind (0x20). A change to only
            // the item, the list or the listener skips this block.
            if ((dirtyFlags & 0x24L) != 0) {
                boolean equipmentShouldShowDescription = false;
                boolean equipmentShouldShowEffectsLabel = false;
                boolean equipmentIsAttuned = false;
                boolean equipmentShouldShowEquipButton = false;
                boolean equipmentShouldShowItemDetails = false;
                boolean equipmentIsInCompendium = false;
                boolean equipmentShouldShowAttuneButton = false;
                boolean equipmentIsInCompendiumForIcons = false;
                boolean equipmentShouldShowItemWeightAndPrice = false;
                // With no equipment, no getter is called and every local keeps its default.
                if (equipment != null) {
                    equipmentPrimaryColorDark = equipment.getPrimaryColorDark();
                    equipmentAccentColor = equipment.getAccentColor();
                    equipmentShouldShowDescription = equipment.shouldShowDescription();
                    equipmentShouldShowEffectsLabel = equipment.getShouldShowEffectsLabel();
                    equipmentIsAttuned = equipment.isAttuned();
                    equipmentItemWeightAndPrice = equipment.getItemWeightAndPrice();
                    equipmentShouldShowEquipButton = equipment.getShouldShowEquipButton();
                    equipmentShouldShowItemDetails = equipment.getShouldShowItemDetails();
                    equipmentEquipButtonText = equipment.equipButtonText();
                    equipmentItemDescription = equipment.getItemDescription();
                    equipmentIsInCompendium = equipment.isInCompendium();
                    equipmentTextColorHint = equipment.getTextColorHint();
                    equipmentItemName = equipment.getItemName();
                    equipmentTextColor = equipment.getTextColor();
                    equipmentShouldShowAttuneButton = equipment.getShouldShowAttuneButton();
                    equipmentShowAmount = equipment.showAmount();
                    equipmentLighterBackgroundColor = equipment.getLighterBackgroundColor();
                    equipmentItemDetails = equipment.getItemDetails();
                    // isInCompendium is read twice. This copy drives the ticker and the share and
                    // clone icons, and the first copy drives the change controls.
                    equipmentIsInCompendiumForIcons = equipment.isInCompendium();
                    equipmentShouldShowItemWeightAndPrice = equipment.getShouldShowItemWeightAndPrice();
                }
                // Each check records in the local dirtyFlags which branch a flag took, using one
                // bit for true and another for false. For example, shouldShowDescription true adds
                // 0x800 and false adds 0x400. These bits exist only in the local copy.
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= equipmentShouldShowDescription ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= equipmentShouldShowEffectsLabel ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= equipmentIsAttuned ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= equipmentShouldShowEquipButton ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= equipmentShouldShowItemDetails ? 0x800000L : 0x400000L;
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= equipmentIsInCompendium ? 0x20000L : 0x10000L;
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= equipmentShouldShowAttuneButton ? 0x8000000L : 0x4000000L;
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    // The compendium flag sets two bits per branch: 0x200 and 0x2000 when true,
                    // 0x100 and 0x1000 when false.
                    if(equipmentIsInCompendiumForIcons) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= equipmentShouldShowItemWeightAndPrice ? 0x8000L : 0x4000L;
                }

                // Each visibility maps false to GONE, except the compendium pair. When in the
                // compendium, the change controls and the ticker are hidden and share and clone
                // are shown.
                descriptionVisibility = equipmentShouldShowDescription ? View.VISIBLE : View.GONE;
                effectsLabelVisibility = equipmentShouldShowEffectsLabel ? View.VISIBLE : View.GONE;
                // Uses the unattune string when attuned and the attune string otherwise, taken
                // from the button's own resources.
                attuneButtonText = this.attuneButton.getResources().getString(equipmentIsAttuned
                        ? com.alrero.ddencountergenerator.R.string.unattune
                        : com.alrero.ddencountergenerator.R.string.attune);
                equipButtonVisibility = equipmentShouldShowEquipButton ? View.VISIBLE : View.GONE;
                itemDetailsVisibility = equipmentShouldShowItemDetails ? View.VISIBLE : View.GONE;
                changeControlsVisibility = equipmentIsInCompendium ? View.GONE : View.VISIBLE;
                attuneButtonVisibility = equipmentShouldShowAttuneButton ? View.VISIBLE : View.GONE;
                amountTickerVisibility = equipmentIsInCompendiumForIcons ? View.GONE : View.VISIBLE;
                shareCloneVisibility = equipmentIsInCompendiumForIcons ? View.VISIBLE : View.GONE;
                weightPriceVisibility = equipmentShouldShowItemWeightAndPrice ? View.VISIBLE : View.GONE;
            }
            // Runs on an item change (0x1), an equipment change (0x4) or a full rebind. The item
            // is fetched again so local field 0 follows the current equipment's item, and a null
            // item unregisters it.
            if ((dirtyFlags & 0x25L) != 0) {
                ItemModel equipmentItem = null;
                if (equipment != null) {
                    equipmentItem = equipment.getItem();
                }
                updateRegistration(0, equipmentItem);
                boolean equipmentHasItem = equipmentItem != null;
                if ((dirtyFlags & 0x25L) != 0) {
                    dirtyFlags |= equipmentHasItem ? 0x2000000L : 0x1000000L;
                }
                // the edit button is hidden when there is no item
                if (!equipmentHasItem) {
                    editButtonVisibility = View.GONE;
                }
            }
            // Runs on a change to the effects list, the equipment or the listener, or on a full
            // rebind. Re-registering local field 1 makes later list changes reach onEffectsChanged
            // for the current equipment's list.
            if ((dirtyFlags & 0x36L) != 0) {
                if (equipment != null) {
                    equipmentObservableReadonlyEffects = equipment.getObservableReadonlyEffects();
                }
                updateRegistration(1, equipmentObservableReadonlyEffects);
            }
        }
        // Applies all equipment-derived values in one batch. Text colour goes to the name, edit
        // text, ticker and detail texts, primary dark colour to the four text buttons, and accent
        // colour to the icon filters and the effects label.
        if ((dirtyFlags & 0x24L) != 0) {
                ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(equipmentLighterBackgroundColor));
                TextViewBindingAdapter.setText(this.itemNameView, equipmentItemName);
                this.itemNameView.setTextColor(equipmentTextColor);
                this.changeEditText.setTextColor(equipmentTextColor);
                this.changeEditText.setHintTextColor(equipmentTextColorHint);
                this.changeEditText.setVisibility(changeControlsVisibility);
                TextViewBindingAdapter.setText(this.attuneButton, attuneButtonText);
                this.attuneButton.setTextColor(equipmentPrimaryColorDark);
                this.attuneButton.setVisibility(attuneButtonVisibility);
                TextViewBindingAdapter.setText(this.equipButton, equipmentEquipButtonText);
                this.equipButton.setTextColor(equipmentPrimaryColorDark);
                this.equipButton.setVisibility(equipButtonVisibility);
                this.addButton.setVisibility(changeControlsVisibility);
                this.addButton.setTextColor(equipmentPrimaryColorDark);
                this.removeButton.setVisibility(changeControlsVisibility);
                this.removeButton.setTextColor(equipmentPrimaryColorDark);
                this.shareButton.setVisibility(shareCloneVisibility);
                BindingAdaptersKt.setImageColorFilter(this.shareButton, equipmentAccentColor);
                BindingAdaptersKt.setImageColorFilter(this.cloneButton, equipmentAccentColor);
                this.cloneButton.setVisibility(shareCloneVisibility);
                BindingAdaptersKt.setImageColorFilter(this.editButton, equipmentAccentColor);
                BindingAdaptersKt.setTickerText(this.priceTicker, equipmentShowAmount);
                this.priceTicker.setTextColor(equipmentTextColor);
                this.priceTicker.setVisibility(amountTickerVisibility);
                BindingAdaptersKt.setText(this.itemDetailsText, equipmentItemDetails);
                this.itemDetailsText.setTextColor(equipmentTextColor);
                this.itemDetailsText.setVisibility(itemDetailsVisibility);
                TextViewBindingAdapter.setText(this.weightPriceText, equipmentItemWeightAndPrice);
                this.weightPriceText.setTextColor(equipmentTextColor);
                this.weightPriceText.setVisibility(weightPriceVisibility);
                TextViewBindingAdapter.setText(this.descriptionText, equipmentItemDescription);
                this.descriptionText.setTextColor(equipmentTextColor);
                this.descriptionText.setVisibility(descriptionVisibility);
                this.effectsLabel.setTextColor(equipmentAccentColor);
                this.effectsLabel.setVisibility(effectsLabelVisibility);
            // View.setBackgroundTintList exists only from API 21, so older devices keep the edit
            // text's default background tint.
            if (getBuildSdkInt() >= 21) {
                this.changeEditText.setBackgroundTintList(Converters.convertColorToColorStateList(equipmentTextColorHint));
            }
        }
        if ((dirtyFlags & 0x36L) != 0) {
            // setEntries receives the cached list, layout and listener from the previous call,
            // followed by the new list, the effect_row_detail layout and the current listener.
            BindingAdaptersKt.setEntries(this.effectsContainer, this.effectsList, this.effectLayoutId, this.boundListener,
                    equipmentObservableReadonlyEffects, com.alrero.ddencountergenerator.R.layout.effect_row_detail, listener);
        }
        // The listener objects are final and never replaced, so they are attached only on the full
        // rebind from invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            // Only the on-text-changed slot is filled. The before and after callbacks and the
            // attribute-change listener stay null.
            TextViewBindingAdapter.setTextWatcher(this.changeEditText, null, changeWatcher, null, null);
            this.attuneButton.setOnClickListener(attuneClickListener);
            this.equipButton.setOnClickListener(equipClickListener);
            this.addButton.setOnClickListener(addClickListener);
            this.removeButton.setOnClickListener(removeClickListener);
            this.shareButton.setOnClickListener(shareClickListener);
            this.cloneButton.setOnClickListener(cloneClickListener);
            this.editButton.setOnClickListener(editClickListener);
        }
        // Kept apart from the 0x24 batch because the edit button's visibility also depends on the
        // item bit 0x1.
        if ((dirtyFlags & 0x25L) != 0) {
            this.editButton.setVisibility(editButtonVisibility);
        }
        // The cache is updated only after setEntries, so that call still received the old values.
        if ((dirtyFlags & 0x36L) != 0) {
            // remember the last bound entries so the adapter can diff against them
            this.effectsList = equipmentObservableReadonlyEffects;
            this.effectLayoutId = com.alrero.ddencountergenerator.R.layout.effect_row_detail;
            this.boundListener = listener;
        }
    }

    //callbacks
    @Override
    public final void handleClick(int id, View target) {
        // Ids come from the ClickHandlers built in the constructor: 1 share, 2 clone, 3 edit, 5
        // attune, 6 equip, 7 add, 8 remove. Each action needs both a listener and a model; if
        // either is missing, the click is dropped. The model call runs first, and its result is
        // passed to listener.onClick together with the clicked view.
        switch(id) {
            case 6: {
                ViewClickHandler listener = this.listener;
                EquipmentModel model = this.model;
                if ((listener != null) && (model != null)) {
                    listener.onClick(target, model.toggleEquipped());
                }
                break;
            }
            case 8: {
                // Share, clone, edit and remove also hand the bottom sheet to the model method as
                // it is. It is null if setBottomSheet was never called.
                BottomSheetDialog bottomSheet = this.bottomSheet;
                ViewClickHandler listener = this.listener;
                EquipmentModel model = this.model;
                if ((listener != null) && (model != null)) {
                    listener.onClick(target, model.removeAndDismissIfZero(bottomSheet));
                }
                break;
            }
            case 1: {
                BottomSheetDialog bottomSheet = this.bottomSheet;
                ViewClickHandler listener = this.listener;
                EquipmentModel model = this.model;
                if ((listener != null) && (model != null)) {
                    listener.onClick(target, model.shareAndDismiss(bottomSheet));
                }
                break;
            }
            case 5: {
                ViewClickHandler listener = this.listener;
                EquipmentModel model = this.model;
                if ((listener != null) && (model != null)) {
                    listener.onClick(target, model.toggleAttunement());
                }
                break;
            }
            case 3: {
                BottomSheetDialog bottomSheet = this.bottomSheet;
                ViewClickHandler listener = this.listener;
                EquipmentModel model = this.model;
                if ((listener != null) && (model != null)) {
                    listener.onClick(target, model.dismissAndEdit(bottomSheet));
                }
                break;
            }
            case 2: {
                BottomSheetDialog bottomSheet = this.bottomSheet;
                ViewClickHandler listener = this.listener;
                EquipmentModel model = this.model;
                if ((listener != null) && (model != null)) {
                    listener.onClick(target, model.cloneAndDismiss(bottomSheet));
                }
                break;
            }
            case 7: {
                ViewClickHandler listener = this.listener;
                EquipmentModel model = this.model;
                if ((listener != null) && (model != null)) {
                    listener.onClick(target, model.add());
                }
                break;
            }
            default:
                break;
        }
    }
    @Override
    public final void onTextChanged(int sourceId, CharSequence value, int start, int before, int count) {
        // Each text change passes the edit text's current content to model.setChange. sourceId is
        // not checked because only one watcher, id 4, is wired. Nothing is stored when no
        // equipment is bound.
        EquipmentModel model = this.model;
        if (model != null) {
            model.setChange(value);
        }
    }
}
