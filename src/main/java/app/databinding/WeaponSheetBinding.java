/*
 * Fills a scrolling weapon detail sheet from a WeaponModel and turns taps on that sheet into calls
 * on the model and on a SummaryRowListener. Setters and change callbacks only record dirty bits
 * and ask for a rebind. executeBindings later takes those bits, reads just the model values they
 * cover and pushes text, colours, visibility and listeners onto the 34 mapped views. Listener
 * objects built in the constructor carry a source id and call back into handleClick,
 * onTwoHandedChanged or onAmmunitionSelected, which act only when a model is set. The model and
 * its read-only effects list are both observed, so a change to either schedules another pass.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel;

import ui.contract.SummaryRowListener;

/**
 * Binds one weapon sheet layout to a WeaponModel, a BottomSheetDialog and a SummaryRowListener. It
 * implements the three callback interfaces so each listener object created in the constructor
 * calls back here with its own source id. Bits in dirtyFlags: 0x1 is the effects list, 0x2 the
 * model, 0x4 bottomSheet, 0x8 handler and 0x10 a full rebind.
 */
public class WeaponSheetBinding extends WeaponBindingBase implements showMagicEffectEditor.ClickHandler.ClickListener, showMagicEffectEditor.CheckedChangeListener.CheckedChangeHandler, showMagicEffectEditor.ItemSelectedListener.ItemSelectedHandler {

    /**
     * Both are passed to mapBindings as null, so no included layouts and no extra id-only views
     * are looked up.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView attackBonusText;
    @NonNull
    private final TextView hitLabel;
    @NonNull
    private final TextView damageText;
    @NonNull
    private final LinearLayout customBox;
    @NonNull
    private final TextView headerLabel;
    @NonNull
    private final TextView weaponTypeText;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final TextView effectsLabel;
    @NonNull
    private final LinearLayout effectsContainer;
    @NonNull
    private final LinearLayout versatileBox;
    @NonNull
    private final SwitchCompat twoHandedSwitch;
    @NonNull
    private final TextView twoHandedLabel;
    @NonNull
    private final LinearLayout compendiumBox;

    @NonNull
    private final TextView attuneButton;
    @NonNull
    private final android.widget.FrameLayout advantageFrame;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox advantageCheck;
    @NonNull
    private final TextView advantageLabel;
    @NonNull
    private final android.widget.FrameLayout disadvantageFrame;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox disadvantageCheck;
    @NonNull
    private final TextView disadvantageLabel;

    @NonNull
    private final ImageView shareButton;
    @NonNull
    private final LinearLayout useBox;
    @NonNull
    private final android.widget.Spinner ammunitionSpinner;
    @NonNull
    private final TextView useButton;
    @NonNull
    private final TextView attackButton;
    @NonNull
    private final ImageView cloneButton;
    @NonNull
    private final ImageView editButton;
    @NonNull
    private final TextView propertiesText;
    @NonNull
    private final TextView characterPropertiesText;
    @NonNull
    private final LinearLayout editBox;
    @NonNull
    private final TextView notesText;
    // databinding
    @NonNull
    private final View.OnClickListener attuneClickListener;
    @NonNull
    private final View.OnClickListener shareClickListener;
    @NonNull
    private final View.OnClickListener useClickListener;
    @NonNull
    private final View.OnClickListener pinClickListener;
    @NonNull
    private final View.OnClickListener attackClickListener;
    @NonNull
    private final View.OnClickListener cloneClickListener;
    @NonNull
    private final View.OnClickListener editClickListener;
    @NonNull
    private final View.OnClickListener disadvantageClickListener;
    @NonNull
    private final CompoundButton.OnCheckedChangeListener twoHandedCheckedListener;
    @NonNull
    private final View.OnClickListener pinEditClickListener;
    /**
     * Holds the effects list, row layout and row handler from the previous pass. executeBindings
     * passes them to BindingAdaptersKt.setEntries as the old values next to the new ones, and
     * replaces them only after that call.
     */
    @Nullable
    private ObservableList<MagicEffectModel> observableEffects;
    @NonNull
    private final AdapterViewBindingAdapter.OnItemSelected ammunitionSelectedListener;
    private int effectsLayoutId;
    @Nullable
    private SummaryRowListener effectRowHandler;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x10
     * before any bind runs. Every read or write of this field happens inside synchronized(this).
     */
    private long dirtyFlags = -1L;

    public WeaponSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 34-slot array of views from the root. The private constructor
        // casts each index to a fixed view type, so these positions must match the layout, or the
        // casts fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private WeaponSheetBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The ImageView at index 2 goes to the base class. The value 2 matches the two local field
        // ids that onFieldChange handles: 0 for the effects list and 1 for the model.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[2]
        );
        // Each view's tag is cleared once the view has been taken from the bindings array, so the
        // tags used for mapping are not left on the views.
        this.icon.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.attackBonusText = (TextView) bindings[10];
        this.attackBonusText.setTag(null);
        this.hitLabel = (TextView) bindings[11];
        this.hitLabel.setTag(null);
        this.damageText = (TextView) bindings[12];
        this.damageText.setTag(null);
        this.customBox = (LinearLayout) bindings[13];
        this.customBox.setTag(null);
        this.headerLabel = (TextView) bindings[14];
        this.headerLabel.setTag(null);
        this.weaponTypeText = (TextView) bindings[15];
        this.weaponTypeText.setTag(null);
        this.descriptionText = (TextView) bindings[16];
        this.descriptionText.setTag(null);
        this.effectsLabel = (TextView) bindings[17];
        this.effectsLabel.setTag(null);
        this.effectsContainer = (LinearLayout) bindings[18];
        this.effectsContainer.setTag(null);
        this.versatileBox = (LinearLayout) bindings[19];
        this.versatileBox.setTag(null);
        this.twoHandedSwitch = (SwitchCompat) bindings[20];
        this.twoHandedSwitch.setTag(null);
        this.twoHandedLabel = (TextView) bindings[21];
        this.twoHandedLabel.setTag(null);
        this.compendiumBox = (LinearLayout) bindings[22];
        this.compendiumBox.setTag(null);

        this.attuneButton = (TextView) bindings[23];
        this.attuneButton.setTag(null);
        this.advantageFrame = (android.widget.FrameLayout) bindings[24];
        this.advantageFrame.setTag(null);
        this.advantageCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[25];
        this.advantageCheck.setTag(null);
        this.advantageLabel = (TextView) bindings[26];
        this.advantageLabel.setTag(null);
        this.disadvantageFrame = (android.widget.FrameLayout) bindings[27];
        this.disadvantageFrame.setTag(null);
        this.disadvantageCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[28];
        this.disadvantageCheck.setTag(null);
        this.disadvantageLabel = (TextView) bindings[29];
        this.disadvantageLabel.setTag(null);

        this.shareButton = (ImageView) bindings[3];
        this.shareButton.setTag(null);
        this.useBox = (LinearLayout) bindings[30];
        this.useBox.setTag(null);
        this.ammunitionSpinner = (android.widget.Spinner) bindings[31];
        this.ammunitionSpinner.setTag(null);
        this.useButton = (TextView) bindings[32];
        this.useButton.setTag(null);
        this.attackButton = (TextView) bindings[33];
        this.attackButton.setTag(null);
        this.cloneButton = (ImageView) bindings[4];
        this.cloneButton.setTag(null);
        this.editButton = (ImageView) bindings[5];
        this.editButton.setTag(null);
        this.propertiesText = (TextView) bindings[6];
        this.propertiesText.setTag(null);
        this.characterPropertiesText = (TextView) bindings[7];
        this.characterPropertiesText.setTag(null);
        this.editBox = (LinearLayout) bindings[8];
        this.editBox.setTag(null);
        this.notesText = (TextView) bindings[9];
        this.notesText.setTag(null);
        // Stores this binding on the root view, so the root can later be mapped back to this
        // binding.
        setRootTag(root);
        // listeners
        attuneClickListener = new showMagicEffectEditor.ClickHandler(this, 6);
        // Source ids, counting the attune listener above, read back in the callbacks: 1 icon, 2
        // share, 3 clone, 4 edit, 5 two-handed switch, 6 attune, 7 advantage frame, 8 disadvantage
        // frame, 9 ammunition spinner, 10 use, 11 attack. Building a listener does not attach it;
        // views get their listeners only during a full rebind.
        shareClickListener = new showMagicEffectEditor.ClickHandler(this, 2);
        useClickListener = new showMagicEffectEditor.ClickHandler(this, 10);
        pinClickListener = new showMagicEffectEditor.ClickHandler(this, 7);
        attackClickListener = new showMagicEffectEditor.ClickHandler(this, 11);
        cloneClickListener = new showMagicEffectEditor.ClickHandler(this, 3);
        editClickListener = new showMagicEffectEditor.ClickHandler(this, 4);
        disadvantageClickListener = new showMagicEffectEditor.ClickHandler(this, 8);
        twoHandedCheckedListener = new showMagicEffectEditor.CheckedChangeListener(this, 5);
        pinEditClickListener = new showMagicEffectEditor.ClickHandler(this, 1);
        ammunitionSelectedListener = new showMagicEffectEditor.ItemSelectedListener(this, 9);
        // Schedules the first full bind, which both attaches the listeners above and fills every
        // view from whatever variables have been set by then.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until executeBindings has taken the bits, and becomes true
        // again as soon as any setter or observed change sets a bit.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so finer bits already pending are dropped. Nothing is lost,
            // because every input mask tested in executeBindings (0x10, 0x12, 0x16, 0x1a, 0x1b,
            // 0x1f) includes 0x10.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a registered observable by its local id: 0 is the list registered
        // in executeBindings, 1 the model registered in setModel. A true result marks that a
        // rebind is needed, and any other id returns false.
        switch (localFieldId) {
            case 0:
                return onEffectsChanged((ObservableList<MagicEffectModel>) object, fieldId);
            case 1:
                return onWeaponChanged((WeaponModel) object, fieldId);
        }
        return false;
    }

    private boolean onEffectsChanged(ObservableList<MagicEffectModel> object, int fieldId) {
        // Only field id 0 counts. Any other id leaves the flags as they are and returns false, so
        // no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onWeaponChanged(WeaponModel object, int fieldId) {
        // Follows the same rule as the effects list but sets the model bit. That bit makes
        // executeBindings reread every model value, the weapon type, the box colour and the
        // effects list.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps the ids 7, 4 and 8 to the three setters. A value of the wrong type fails the cast
        // inside the branch, while an unknown id returns false so the caller knows the variable is
        // not part of this layout.
        boolean variableSet = true;
        if (7 == variableId) {
            setBottomSheet((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        } else if (4 == variableId) {
            setPresenter((SummaryRowListener) variable);
        } else if (8 == variableId) {
            setModel((WeaponModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable SummaryRowListener Handler) {
        // The listener must also be a ui.contract.ViewClickHandler; any other non-null type fails
        // this cast with a ClassCastException. The handler bit then refreshes the box colour and
        // the effect rows.
        this.handler = (ui.contract.ViewClickHandler) Handler;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // Fires a change under the same id that setVariable maps to this setter, then only
        // requests a rebind; views change later, in executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setBottomSheet(@Nullable com.google.android.material.bottomsheet.BottomSheetDialog BottomSheet) {
        this.bottomSheet = BottomSheet;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // A new bottom sheet only touches the weapon type text (mask 0x16), while click handlers
        // read the current field when a tap happens.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setModel(@Nullable WeaponModel Model) {
        // The new model is registered under local id 1 before it is stored, so its later changes
        // reach onWeaponChanged. Registering null ends observation of the previous model.
        updateRegistration(1, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are taken and cleared in one locked step. Changes that arrive while
        // views are being updated therefore set fresh bits for the next pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each field is copied to a local once, so every view in this pass sees the same model,
        // handler and bottom sheet even if a setter runs meanwhile.
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = this.bottomSheet;
        SummaryRowListener handler = this.handler;
        WeaponModel model = this.model;
        // These defaults stay when a value is not recomputed or the model is null: zero colours,
        // false flags and null text. With a null model and the model bit set, for example, the
        // compendium box, icon and edit box come out VISIBLE, while the effects label, custom box
        // and share and clone buttons come out GONE.
        int modelGetAccentColor = 0;
        boolean modelGetProficient = false;
        int modelGetLighterBackgroundColor = 0;
        int customVisibility = 0;
        Drawable pinDrawable = null;
        int attunementVisibility = 0;
        Spanned modelGetCharacterProperties = null;
        int modelGetTextColor = 0;
        String modelProperties = null;
        int characterPropertiesVisibility = 0;
        boolean modelGetHasDisadvantage = false;
        boolean modelGetHasAdvantage = false;
        String modelWeaponType = null;
        int ammunitionVisibility = 0;
        int compendiumVisibility = 0;
        String modelAttackBonus = null;
        int editVisibility = 0;
        int descriptionVisibility = 0;
        String attuneText = null;
        String modelGetName = null;
        ObservableList<MagicEffectModel> modelGetObservableReadonlyEffects = null;
        String modelWeaponDescription = null;
        int propertiesVisibility = 0;
        int effectsLabelVisibility = 0;
        String useButtonText = null;
        String modelDamageDetail = null;
        int modelSelectedAmmunitionPosition = 0;
        String[] modelAmmunition = null;
        String twoHandedText = null;
        int versatileVisibility = 0;
        boolean modelIsCurrentlyTwoHanded = false;
        int modelGetPrimaryColorDark = 0;
        int compendiumButtonsVisibility = 0;
        int useVisibility = 0;
        ColorDrawable modelUseBoxColor = null;
        // 0x1f covers all five input bits, so every computation below is skipped when nothing is
        // pending.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Model values are read only when the model changed or a full rebind is pending. A
            // bottom-sheet-only change (0x4), for example, skips this block and later refreshes
            // only the weapon type text.
            if ((dirtyFlags & 0x12L) != 0) {
                boolean modelGetShouldShowEffectsLabel = false;
                boolean modelIsAttuned = false;
                boolean modelIsCustom = false;
                boolean modelIsInCompendium = false;
                boolean modelIsPinned = false;
                boolean modelGetShouldShowVersatileBox = false;
                boolean modelShouldShowUseButton = false;
                boolean modelGetShouldShowAttunementButton = false;
                boolean modelShouldShowAmmunitionBox = false;
                boolean modelGetShouldShowCharacterProperties = false;
                boolean modelIsInCompendium1 = false;
                // A null model leaves every local at its default instead of throwing, and views
                // are then filled from those defaults.
                if (model != null) {
                    modelGetPrimaryColorDark = model.getPrimaryColorDark();
                    modelGetAccentColor = model.getAccentColor();
                    modelGetShouldShowEffectsLabel = model.getShouldShowEffectsLabel();
                    modelIsAttuned = model.isAttuned();
                    modelIsCurrentlyTwoHanded = model.isCurrentlyTwoHanded();
                    modelWeaponDescription = model.getWeaponDescription();
                    modelSelectedAmmunitionPosition = model.selectedAmmunitionPosition();
                    modelIsCustom = model.isCustom();
                    modelIsInCompendium = model.isInCompendium();
                    modelGetProficient = model.getProficient();
                    modelGetCharacterProperties = model.getCharacterProperties();
                    modelDamageDetail = model.damageDetail();
                    modelIsPinned = model.isPinned();
                    modelAmmunition = model.ammunition();
                    modelGetTextColor = model.getTextColor();
                    modelGetShouldShowVersatileBox = model.getShouldShowVersatileBox();
                    modelShouldShowUseButton = model.shouldShowUseButton();
                    modelGetShouldShowAttunementButton = model.getShouldShowAttunementButton();
                    modelAttackBonus = model.attackBonus();
                    modelProperties = model.properties();
                    modelShouldShowAmmunitionBox = model.shouldShowAmmunitionBox();
                    modelGetHasDisadvantage = model.getHasDisadvantage();
                    modelGetHasAdvantage = model.getHasAdvantage();
                    modelGetShouldShowCharacterProperties = model.getShouldShowCharacterProperties();
                    modelGetLighterBackgroundColor = model.getLighterBackgroundColor();
                    modelGetName = model.getName();
                    // isInCompendium is read a second time into its own local. The first copy
                    // drives the compendium box; this one drives the icon, edit box, share and
                    // clone visibility.
                    modelIsInCompendium1 = model.isInCompendium();
                }
                // For each flag, the local copy of dirtyFlags gets one bit per outcome, for
                // example 0x10000000 when the effects label shows and 0x8000000 when it does not.
                // These bits live only in this local copy; the not-proficient bit 0x80000000000 is
                // the one tested later, to decide whether the hint colour is read.
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelGetShouldShowEffectsLabel) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelIsAttuned) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelIsCurrentlyTwoHanded) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelIsCustom) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelIsInCompendium) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelGetProficient) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelIsPinned) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelGetShouldShowVersatileBox) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelShouldShowUseButton) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelGetShouldShowAttunementButton) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelShouldShowAmmunitionBox) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelGetShouldShowCharacterProperties) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelIsInCompendium1) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                    }
                }
                // Each model flag becomes View.VISIBLE or View.GONE, so hidden parts take no room
                // in the sheet.
                if (modelGetShouldShowEffectsLabel) {
                    effectsLabelVisibility = android.view.View.VISIBLE;
                } else {
                    effectsLabelVisibility = android.view.View.GONE;
                }
                // The label flips with attunement: unattune while attuned, attune otherwise. The
                // strings are loaded through the button's own resources.
                if (modelIsAttuned) {
                    attuneText = attuneButton.getResources().getString(com.alrero.ddencountergenerator.R.string.unattune);
                } else {
                    attuneText = attuneButton.getResources().getString(com.alrero.ddencountergenerator.R.string.attune);
                }
                // The switch label names the current grip, so it reads two-handed only while
                // isCurrentlyTwoHanded is true.
                if (modelIsCurrentlyTwoHanded) {
                    twoHandedText = twoHandedLabel.getResources().getString(com.alrero.ddencountergenerator.R.string.two_handed_label);
                } else {
                    twoHandedText = twoHandedLabel.getResources().getString(com.alrero.ddencountergenerator.R.string.one_handed_label);
                }
                if (modelIsCustom) {
                    customVisibility = android.view.View.VISIBLE;
                } else {
                    customVisibility = android.view.View.GONE;
                }
                // This one is inverted: the compendium box shows only for weapons that are not in
                // the compendium.
                if (modelIsInCompendium) {
                    compendiumVisibility = android.view.View.GONE;
                } else {
                    compendiumVisibility = android.view.View.VISIBLE;
                }
                // The pin icon is chosen from the pinned state and later drawn into icon with the
                // accent tint.
                pinDrawable = AppCompatResources.getDrawable(icon.getContext(),
                        modelIsPinned ? com.alrero.ddencountergenerator.R.drawable.ic_pin_pinned
                        : com.alrero.ddencountergenerator.R.drawable.ic_pin_unpinned);
                if (modelGetShouldShowVersatileBox) {
                    versatileVisibility = android.view.View.VISIBLE;
                } else {
                    versatileVisibility = android.view.View.GONE;
                }
                if (modelShouldShowUseButton) {
                    useVisibility = android.view.View.VISIBLE;
                } else {
                    useVisibility = android.view.View.GONE;
                }
                if (modelGetShouldShowAttunementButton) {
                    attunementVisibility = android.view.View.VISIBLE;
                } else {
                    attunementVisibility = android.view.View.GONE;
                }
                // The ammunition flag also relabels the use button, from the attack string to the
                // shoot action label, so the label and the spinner follow one flag.
                if (modelShouldShowAmmunitionBox) {
                    useButtonText = useButton.getResources().getString(com.alrero.ddencountergenerator.R.string.shoot_action_label);
                } else {
                    useButtonText = useButton.getResources().getString(com.alrero.ddencountergenerator.R.string.attack);
                }
                if (modelShouldShowAmmunitionBox) {
                    ammunitionVisibility = android.view.View.VISIBLE;
                } else {
                    ammunitionVisibility = android.view.View.GONE;
                }
                if (modelGetShouldShowCharacterProperties) {
                    characterPropertiesVisibility = android.view.View.VISIBLE;
                } else {
                    characterPropertiesVisibility = android.view.View.GONE;
                }
                // Edit controls and the share and clone buttons are opposites: a compendium weapon
                // hides the icon and edit box and shows share and clone, and any other weapon gets
                // the reverse.
                if (modelIsInCompendium1) {
                    editVisibility = android.view.View.GONE;
                } else {
                    editVisibility = android.view.View.VISIBLE;
                }
                if (modelIsInCompendium1) {
                    compendiumButtonsVisibility = android.view.View.VISIBLE;
                } else {
                    compendiumButtonsVisibility = android.view.View.GONE;
                }
                // read model.weaponDescription.isEmpty()
                boolean modelWeaponDescriptionIsEmpty = (modelWeaponDescription != null) ? modelWeaponDescription.isEmpty() : false;
                // A null description counts as not empty, so it stays VISIBLE. Only an actual
                // empty string takes the INVISIBLE branch.
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelWeaponDescriptionIsEmpty) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // read model.properties().isEmpty()
                boolean modelPropertiesIsEmpty = (modelProperties != null) ? modelProperties.isEmpty() : false;
                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelPropertiesIsEmpty) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                // An empty description becomes INVISIBLE and keeps its space in the layout, while
                // empty properties become GONE and collapse.
                if (modelWeaponDescriptionIsEmpty) {
                    descriptionVisibility = android.view.View.INVISIBLE;
                } else {
                    descriptionVisibility = android.view.View.VISIBLE;
                }
                if (modelPropertiesIsEmpty) {
                    propertiesVisibility = android.view.View.GONE;
                } else {
                    propertiesVisibility = android.view.View.VISIBLE;
                }
            }
            // 0x16 means model, bottom sheet or full rebind. weaponType receives the bottom sheet,
            // even when it is null, so the text is recomputed when either input changes.
            if ((dirtyFlags & 0x16L) != 0) {
                if (model != null) {
                    // read model.weaponType(bottomSheet)
                    modelWeaponType = model.weaponType(bottomSheet);
                }
            }
            // 0x1a adds the handler bit. The handler is cast to ViewClickHandler, the type
            // setPresenter already required, and the single ColorDrawable returned is later set on
            // three boxes.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (model != null) {
                    // read model.useBoxColor(handler)
                    modelUseBoxColor = model.useBoxColor((ui.contract.ViewClickHandler) handler);
                }
            }
            // 0x1b also includes the effects-list bit. A null model gives a null list, and
            // registering null drops the list observed before, so edits to an old model's effects
            // stop marking this binding dirty.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (model != null) {
                    // read model.getObservableReadonlyEffects()
                    modelGetObservableReadonlyEffects = model.getObservableReadonlyEffects();
                }
                updateRegistration(0, modelGetObservableReadonlyEffects);
            }
        }
        int twoHandedLabelColor = 0;
        int androidColorswitchThumbTint = 0;
        int androidColorswitchTrackTint = 0;
        // When two-handed, the label, thumb and track all use the accent colour; otherwise the
        // label uses the text colour and the switch uses grey_100 for the thumb and grey_400 for
        // the track.
        if ((dirtyFlags & 0x12L) != 0) {
            twoHandedLabelColor = modelIsCurrentlyTwoHanded ? modelGetAccentColor : modelGetTextColor;
            if (modelIsCurrentlyTwoHanded) {
                androidColorswitchThumbTint = modelGetAccentColor;
            } else {
                androidColorswitchThumbTint = getColorFromResource(twoHandedSwitch, com.alrero.ddencountergenerator.R.color.grey_100);
            }
            if (modelIsCurrentlyTwoHanded) {
                androidColorswitchTrackTint = modelGetAccentColor;
            } else {
                androidColorswitchTrackTint = getColorFromResource(twoHandedSwitch, com.alrero.ddencountergenerator.R.color.grey_400);
            }
        }
        // the hint color is only read when the weapon is not proficient
        int attackBonusColor = 0;
        // The tested bit is the not-proficient outcome recorded above. A null model records it
        // too, and the second condition then keeps the colour at 0.
        if ((dirtyFlags & 0x80000000000L) != 0 && model != null) {
            // read model.getTextColorHint()
            attackBonusColor = model.getTextColorHint();
        }
        // Proficiency replaces the hint with the accent colour. Without model bits the value is
        // reset to 0, which never reaches a view because the attack bonus colour is applied only
        // under the same 0x12 mask.
        if ((dirtyFlags & 0x12L) != 0) {
            if (modelGetProficient) {
                attackBonusColor = modelGetAccentColor;
            }
        } else {
            attackBonusColor = 0;
        }
        // Listeners are attached only on a full rebind. The listener fields are final, so
        // attaching them once is enough and later passes leave them in place.
        if ((dirtyFlags & 0x10L) != 0) {
            this.icon.setOnClickListener(pinEditClickListener);
            // The null third argument leaves no inverse binding on the checked state. The model
            // sets the switch during binds, and user toggles reach the model through
            // onTwoHandedChanged.
            CompoundButtonBindingAdapter.setListeners(this.twoHandedSwitch, twoHandedCheckedListener, null);
            this.attuneButton.setOnClickListener(attuneClickListener);
            this.advantageFrame.setOnClickListener(pinClickListener);
            this.disadvantageFrame.setOnClickListener(disadvantageClickListener);
            this.shareButton.setOnClickListener(shareClickListener);
            // With both nulls there is no nothing-selected callback and no inverse binding; a
            // chosen position reaches the model only through onAmmunitionSelected.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.ammunitionSpinner, ammunitionSelectedListener, null, null);
            this.useButton.setOnClickListener(useClickListener);
            this.attackButton.setOnClickListener(attackClickListener);
            this.cloneButton.setOnClickListener(cloneClickListener);
            this.editButton.setOnClickListener(editClickListener);
        }
        // Every view whose look depends on model values is rewritten here as a group, so the sheet
        // is never left half on an old model.
        if ((dirtyFlags & 0x12L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, pinDrawable);
            BindingAdaptersKt.setImageTint(this.icon, modelGetAccentColor);
            this.icon.setVisibility(editVisibility);
            // The lighter background colour is converted to a ColorDrawable and used as the scroll
            // view background.
            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(modelGetLighterBackgroundColor));
            TextViewBindingAdapter.setText(this.nameText, modelGetName);
            this.nameText.setTextColor(modelGetTextColor);
            TextViewBindingAdapter.setText(this.attackBonusText, modelAttackBonus);
            this.attackBonusText.setTextColor(attackBonusColor);
            this.hitLabel.setTextColor(modelGetTextColor);
            TextViewBindingAdapter.setText(this.damageText, modelDamageDetail);
            this.damageText.setTextColor(modelGetTextColor);
            this.customBox.setVisibility(customVisibility);
            this.headerLabel.setTextColor(modelGetTextColor);
            this.weaponTypeText.setTextColor(modelGetTextColor);
            TextViewBindingAdapter.setText(this.descriptionText, modelWeaponDescription);
            this.descriptionText.setTextColor(modelGetTextColor);
            this.descriptionText.setVisibility(descriptionVisibility);
            this.effectsLabel.setTextColor(modelGetAccentColor);
            this.effectsLabel.setVisibility(effectsLabelVisibility);
            this.versatileBox.setVisibility(versatileVisibility);
            // The switch is changed only when the model's state differs. Such a change fires the
            // checked listener, which writes the same value back through setTwoHandedMode.
            CompoundButtonBindingAdapter.setChecked(this.twoHandedSwitch, modelIsCurrentlyTwoHanded);
            BindingAdaptersKt.setThumbTint(this.twoHandedSwitch, androidColorswitchThumbTint);
            BindingAdaptersKt.setTrackTint(this.twoHandedSwitch, androidColorswitchTrackTint);
            TextViewBindingAdapter.setText(this.twoHandedLabel, twoHandedText);
            this.twoHandedLabel.setTextColor(twoHandedLabelColor);
            this.compendiumBox.setVisibility(compendiumVisibility);
            TextViewBindingAdapter.setText(this.attuneButton, attuneText);
            this.attuneButton.setVisibility(attunementVisibility);
            // The attune, use and attack buttons all take the model's dark primary colour, while
            // the icon-style buttons take the accent tint.
            this.attuneButton.setTextColor(modelGetPrimaryColorDark);
            CompoundButtonBindingAdapter.setChecked(this.advantageCheck, modelGetHasAdvantage);
            BindingAdaptersKt.setCheckBoxTint(this.advantageCheck, modelGetAccentColor);
            this.advantageLabel.setTextColor(modelGetTextColor);
            // The checkboxes get no listeners of their own. Taps land on their frames, and the
            // checked state follows getHasAdvantage and getHasDisadvantage on each model bind.
            CompoundButtonBindingAdapter.setChecked(this.disadvantageCheck, modelGetHasDisadvantage);
            BindingAdaptersKt.setCheckBoxTint(this.disadvantageCheck, modelGetAccentColor);
            this.disadvantageLabel.setTextColor(modelGetTextColor);
            this.shareButton.setVisibility(compendiumButtonsVisibility);
            BindingAdaptersKt.setImageTint(this.shareButton, modelGetAccentColor);
            this.useBox.setVisibility(useVisibility);
            BindingAdaptersKt.setSpinnerTextColor(this.ammunitionSpinner, modelGetTextColor);
            // Entries are replaced before the selected position is applied, so the position
            // indexes into the new ammunition list.
            AbsSpinnerBindingAdapter.setEntries(this.ammunitionSpinner, modelAmmunition);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.ammunitionSpinner, modelSelectedAmmunitionPosition);
            this.ammunitionSpinner.setVisibility(ammunitionVisibility);
            TextViewBindingAdapter.setText(this.useButton, useButtonText);
            this.useButton.setVisibility(useVisibility);
            this.useButton.setTextColor(modelGetPrimaryColorDark);
            this.attackButton.setVisibility(useVisibility);
            this.attackButton.setTextColor(modelGetPrimaryColorDark);
            BindingAdaptersKt.setImageTint(this.cloneButton, modelGetAccentColor);
            this.cloneButton.setVisibility(compendiumButtonsVisibility);
            // The edit button is tinted here but never hidden; it shows or hides only through the
            // editBox visibility set below.
            BindingAdaptersKt.setImageTint(this.editButton, modelGetAccentColor);
            TextViewBindingAdapter.setText(this.propertiesText, modelProperties);
            this.propertiesText.setTextColor(modelGetTextColor);
            this.propertiesText.setVisibility(propertiesVisibility);
            // Character properties are a Spanned and go through the project's own setText adapter
            // rather than TextViewBindingAdapter.
            BindingAdaptersKt.setText(this.characterPropertiesText, modelGetCharacterProperties);
            this.characterPropertiesText.setTextColor(modelGetAccentColor);
            this.characterPropertiesText.setVisibility(characterPropertiesVisibility);
            this.editBox.setVisibility(editVisibility);
            this.notesText.setTextColor(modelGetTextColor);
            // setBackgroundTintList exists only from API 21, so older builds keep the spinner's
            // default background.
            if (getBuildSdkInt() >= 21) {
                this.ammunitionSpinner.setBackgroundTintList(Converters.convertColorToColorStateList(modelGetAccentColor));
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // This runs for model, bottom-sheet or full changes; the model flags alone never reach
            // this text.
            TextViewBindingAdapter.setText(this.weaponTypeText, modelWeaponType);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // Both the previous and the new list, row layout and handler are passed, the old ones
            // first. R.layout.effect_row_detail is the row layout, and the current handler serves
            // every row.
            BindingAdaptersKt.setEntries(this.effectsContainer, this.observableEffects, this.effectsLayoutId, this.effectRowHandler, modelGetObservableReadonlyEffects, com.alrero.ddencountergenerator.R.layout.effect_row_detail, handler);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The same ColorDrawable instance is set as the background of the versatile,
            // compendium and use boxes.
            ViewBindingAdapter.setBackground(this.versatileBox, modelUseBoxColor);
            ViewBindingAdapter.setBackground(this.compendiumBox, modelUseBoxColor);
            ViewBindingAdapter.setBackground(this.useBox, modelUseBoxColor);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // These are saved only after setEntries has run, so the next pass hands them to it as
            // the old values.
            this.observableEffects = modelGetObservableReadonlyEffects;
            this.effectsLayoutId = com.alrero.ddencountergenerator.R.layout.effect_row_detail;
            this.effectRowHandler = handler;
        }
    }

    @Override
    public final void onTwoHandedChanged(int sourceId , android.widget.CompoundButton callbackArg_1, boolean callbackArg_2) {
        // sourceId is not checked because the switch, with id 5, is the only checked-change
        // source. The new state goes to the model, and with no model the toggle is dropped.
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel modelPtr = model;
        // model != null
        boolean modelJavaLangObjectNull = false;
        modelJavaLangObjectNull = (modelPtr) != (null);
        if (modelJavaLangObjectNull) {
            modelPtr.setTwoHandedMode(callbackArg_2);
        }
    }

    @Override
    public final void onAmmunitionSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // The spinner, with id 9, is the only item-selected source. Only the position in
        // callbackArg_2 is used; the view and row id are ignored, and with no model the selection
        // is dropped.
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel modelPtr = model;
        // model != null
        boolean modelJavaLangObjectNull = false;
        modelJavaLangObjectNull = (modelPtr) != (null);
        if (modelJavaLangObjectNull) {
            modelPtr.selectAmmunition(callbackArg_2);
        }
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // Ids 1, 2, 3, 4 and 6 need both handler and model, and pass the model call's result with
        // the tapped view to handler.onClick. Ids 7 and 8 only toggle the model, and 10 and 11
        // need only the model. Ids without a case, such as 5 and 9, do nothing here.
        switch(sourceId) {
            case 6:
                {
                    ui.contract.SummaryRowListener handlerJavaLangObjectNull = handler;
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel modelPtr = model;
                    // handler != null
                    boolean handlerJavaLangObjectNullJavaLangObjectNull = false;
                    handlerJavaLangObjectNullJavaLangObjectNull = (handlerJavaLangObjectNull) != (null);
                    // model != null
                    boolean modelJavaLangObjectNull2 = false;
                    modelJavaLangObjectNull2 = (modelPtr) != (null);
                    if ((handlerJavaLangObjectNullJavaLangObjectNull) && (modelJavaLangObjectNull2)) {
                        // toggleAttunement is called only when both are non-null, so with no
                        // handler set a tap leaves attunement unchanged.
                        handlerJavaLangObjectNull.onClick(callbackArg_0, modelPtr.toggleAttunement());
                    }
                    break;
                }
            case 3:
                {
                    com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetCast = bottomSheet;
                    ui.contract.SummaryRowListener handlerJavaLangObjectNull = handler;
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel modelPtr = model;
                    // handler != null
                    boolean handlerJavaLangObjectNullJavaLangObjectNull = false;
                    handlerJavaLangObjectNullJavaLangObjectNull = (handlerJavaLangObjectNull) != (null);
                    // model != null
                    boolean modelJavaLangObjectNull2 = false;
                    modelJavaLangObjectNull2 = (modelPtr) != (null);
                    if ((handlerJavaLangObjectNullJavaLangObjectNull) && (modelJavaLangObjectNull2)) {
                        // The bottom sheet is read at tap time and may be null; it is passed to
                        // cloneAndDismiss as it is.
                        handlerJavaLangObjectNull.onClick(callbackArg_0, modelPtr.cloneAndDismiss(bottomSheetCast));
                    }
                    break;
                }
            case 4:
                {
                    com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetCast = bottomSheet;
                    ui.contract.SummaryRowListener handlerJavaLangObjectNull = handler;
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel modelPtr = model;
                    // handler != null
                    boolean handlerJavaLangObjectNullJavaLangObjectNull = false;
                    handlerJavaLangObjectNullJavaLangObjectNull = (handlerJavaLangObjectNull) != (null);
                    // model != null
                    boolean modelJavaLangObjectNull2 = false;
                    modelJavaLangObjectNull2 = (modelPtr) != (null);
                    if ((handlerJavaLangObjectNullJavaLangObjectNull) && (modelJavaLangObjectNull2)) {
                        // This runs only with both handler and model set; the current bottom
                        // sheet, possibly null, goes to dismissAndEdit.
                        handlerJavaLangObjectNull.onClick(callbackArg_0, modelPtr.dismissAndEdit(bottomSheetCast));
                    }
                    break;
                }
            case 2:
                {
                    com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetCast = bottomSheet;
                    ui.contract.SummaryRowListener handlerJavaLangObjectNull = handler;
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel modelPtr = model;
                    // handler != null
                    boolean handlerJavaLangObjectNullJavaLangObjectNull = false;
                    handlerJavaLangObjectNullJavaLangObjectNull = (handlerJavaLangObjectNull) != (null);
                    // model != null
                    boolean modelJavaLangObjectNull2 = false;
                    modelJavaLangObjectNull2 = (modelPtr) != (null);
                    if ((handlerJavaLangObjectNullJavaLangObjectNull) && (modelJavaLangObjectNull2)) {
                        // Share is handled like clone and edit: the result of shareAndDismiss is
                        // passed to handler.onClick along with the tapped share button.
                        handlerJavaLangObjectNull.onClick(callbackArg_0, modelPtr.shareAndDismiss(bottomSheetCast));
                    }
                    break;
                }
            case 1:
                {
                    ui.contract.SummaryRowListener handlerJavaLangObjectNull = handler;
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel modelPtr = model;
                    // handler != null
                    boolean handlerJavaLangObjectNullJavaLangObjectNull = false;
                    handlerJavaLangObjectNullJavaLangObjectNull = (handlerJavaLangObjectNull) != (null);
                    // model != null
                    boolean modelJavaLangObjectNull2 = false;
                    modelJavaLangObjectNull2 = (modelPtr) != (null);
                    if ((handlerJavaLangObjectNullJavaLangObjectNull) && (modelJavaLangObjectNull2)) {
                        // This is the icon tap. With no handler, togglePinnedEditting is never
                        // called, so the pinned state stays as it was.
                        handlerJavaLangObjectNull.onClick(callbackArg_0, modelPtr.togglePinnedEditting());
                    }
                    break;
                }
            case 7:
                {
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel modelPtr = model;
                    // model != null
                    boolean modelJavaLangObjectNull = false;
                    modelJavaLangObjectNull = (modelPtr) != (null);
                    if (modelJavaLangObjectNull) {
                        // Id 7 belongs to the advantage frame. Only the model changes here; the
                        // checkbox is refreshed from getHasAdvantage on the next model bind.
                        modelPtr.toggleAdvantage();
                    }
                    break;
                }
            case 8:
                {
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel modelPtr = model;
                    // model != null
                    boolean modelJavaLangObjectNull = false;
                    modelJavaLangObjectNull = (modelPtr) != (null);
                    if (modelJavaLangObjectNull) {
                        // Id 8 belongs to the disadvantage frame and mirrors the advantage case,
                        // toggling disadvantage when a model is present.
                        modelPtr.toggleDisadvantage();
                    }
                    break;
                }
            case 11:
                {
                    com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetCast = bottomSheet;
                    ui.contract.SummaryRowListener handlerJavaLangObjectNull = handler;
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel modelPtr = model;
                    // model != null
                    boolean modelJavaLangObjectNull = false;
                    modelJavaLangObjectNull = (modelPtr) != (null);
                    if (modelJavaLangObjectNull) {
                        // Unlike the handler-gated cases, this runs even when the handler or
                        // bottom sheet is null, and attack receives them as they are.
                        modelPtr.attack(callbackArg_0, handlerJavaLangObjectNull, bottomSheetCast);
                    }
                    break;
                }
            case 10:
                {
                    com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetCast = bottomSheet;
                    ui.contract.SummaryRowListener handlerJavaLangObjectNull = handler;
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel modelPtr = model;
                    // model != null
                    boolean modelJavaLangObjectNull = false;
                    modelJavaLangObjectNull = (modelPtr) != (null);
                    if (modelJavaLangObjectNull) {
                        // The use button follows the same rule as attack: only the model must be
                        // present, and the view, handler and bottom sheet go to use unchanged.
                        modelPtr.use(callbackArg_0, handlerJavaLangObjectNull, bottomSheetCast);
                    }
                    break;
                }
        }
    }
}
