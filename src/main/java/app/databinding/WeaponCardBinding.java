/*
 * Binds a weapon model and a click handler to a card showing name, properties, attack bonus,
 * damage and an attuned marker, plus an icon shown when the weapon is pinned. Setters raise bits
 * in mDirtyFlags (0x1 weapon, 0x2 presenter, 0x4 full invalidation) and request a rebind.
 * executeBindings reads every weapon value under mask 0x5 and writes them to the views. The
 * presenter is never read while binding, only in handleClick and handleLongClick, which fetch the
 * current presenter and weapon when the card or icon is tapped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdaptersKt;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel;
import ui.contract.ViewClickHandler;

public class WeaponCardBinding extends AbstractWeaponBinding implements showMagicEffectEditor.LongClickListener.LongClickHandler, showMagicEffectEditor.ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final CardView card;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView attunedIndicator;
    @NonNull
    private final TextView propertiesText;
    @NonNull
    private final TextView attackBonusText;
    @NonNull
    private final TextView damageText;
    // variables

    private long mDirtyFlags = -1L;
    /**
     * Ids passed back to the handlers: 1 for a card tap, 2 for a card long press, 3 for an icon
     * tap.
     */
    private final View.OnLongClickListener cardLongClickListener = new showMagicEffectEditor.LongClickListener(this, 2);
    private final View.OnClickListener pinnedClickListener = new showMagicEffectEditor.ClickHandler(this, 3);
    private final View.OnClickListener cardClickListener = new showMagicEffectEditor.ClickHandler(this, 1);

    public WeaponCardBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the card, 1 the icon, and 2 to 6 the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WeaponCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, holds the weapon; bindings[1] goes to the base class and becomes
        // icon.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            );
        this.icon.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.attunedIndicator = (TextView) bindings[3];
        this.attunedIndicator.setTag(null);
        this.propertiesText = (TextView) bindings[4];
        this.propertiesText.setTag(null);
        this.attackBonusText = (TextView) bindings[5];
        this.attackBonusText.setTag(null);
        this.damageText = (TextView) bindings[6];
        this.damageText.setTag(null);
        setRootTag(root);
        // Starts at 0x4, which lies inside mask 0x5, so the first pass reads all weapon values and
        // attaches the three listeners.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setPresenter((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setWeapon((WeaponModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable ViewClickHandler Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Nothing in executeBindings is gated on 0x2, so a new presenter repaints nothing; the
            // click handlers pick it up the next time they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onWeaponChanged((WeaponModel) object, fieldId);
        }
        return false;
    }
    private boolean onWeaponChanged(WeaponModel Weapon, int fieldId) {
        // Only field id 0, a whole-object notification, triggers a rebind; any other property id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setWeapon(@Nullable WeaponModel Weapon) {
        // Moves the observer to the new weapon. A null weapon leaves all colors at 0, strings null
        // and both indicators hidden on the next pass.
        updateRegistration(0, Weapon);
        this.weapon = Weapon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelTextColorHintInt0 = 0;
        int weaponPinnedVISIBLEGONE = 0;
        int modelProficientModelAccentColorModelTextColor0 = 0;
        int modelTextColor = 0;
        int modelAccentColor = 0;
        int weaponAttunedVISIBLEGONE = 0;
        int modelBackgroundColor = 0;
        WeaponModel weapon = this.weapon;
        boolean weaponPinned = false;
        boolean weaponAttuned = false;
        String modelDamageRoll = null;
        boolean modelProficient = false;
        String modelName = null;
        String modelAttackBonus = null;
        String modelProperties = null;

        if ((dirtyFlags & 0x5L) != 0) {


                // damageRoll is called with true; all reads are skipped for a null weapon, which
                // leaves every local at its default.
                if (weapon != null) {
                    // read weapon.pinned
                    weaponPinned = weapon.isPinned();
                    // read weapon.textColor
                    modelTextColor = weapon.getTextColor();
                    // read weapon.accentColor
                    modelAccentColor = weapon.getAccentColor();
                    // read weapon.attuned
                    weaponAttuned = weapon.isAttuned();
                    // read weapon.damageRoll(true)
                    modelDamageRoll = weapon.damageRoll(true);
                    // read weapon.attackBonus()
                    modelAttackBonus = weapon.attackBonus();
                    // read weapon.properties()
                    modelProperties = weapon.properties();
                    // read weapon.proficient
                    modelProficient = weapon.getProficient();
                    // read weapon.name
                    modelName = weapon.getName();
                    // read weapon.backgroundColor
                    modelBackgroundColor = weapon.getBackgroundColor();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(weaponPinned) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(weaponAttuned) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // Of the branch bits set here, 0x80 (not proficient) is the one tested below; it
                // decides whether the hint color is fetched.
                if((dirtyFlags & 0x5L) != 0) {
                    if(modelProficient) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // Pinned controls the icon and attuned controls the attuned label; each is
                    // VISIBLE when true and GONE, taking no space, when false.
                    weaponPinnedVISIBLEGONE = ((weaponPinned) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    weaponAttunedVISIBLEGONE = ((weaponAttuned) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a non-proficient weapon sets 0x80, so textColorHint is read and becomes the
        // attack-bonus color. A proficient weapon sets 0x100 instead, the hint stays 0, and the
        // accent color is used.
        if((dirtyFlags & 0x80L) != 0) {

                if (weapon != null) {
                    // read weapon.textColorHint
                    modelTextColorHintInt0 = weapon.getTextColorHint();
                }
        }

        // Computed under the same mask, weapon or full invalidation, as the block that writes the
        // result to the view.
        if((dirtyFlags & 0x5L) != 0) {

                    // weapon.proficient ? weapon.accentColor : weapon.textColorHint
                    modelProficientModelAccentColorModelTextColor0 = ((modelProficient) ? (modelAccentColor) : (modelTextColorHintInt0));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The icon is tinted with the accent color whether or not it is currently visible.
            BindingAdaptersKt.setImageColorFilter(this.icon, modelAccentColor);
            this.icon.setVisibility(weaponPinnedVISIBLEGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.card, androidx.databinding.adapters.Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(this.card, modelBackgroundColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, modelName);
            this.nameText.setTextColor(modelTextColor);
            this.attunedIndicator.setVisibility(weaponAttunedVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.propertiesText, modelProperties);
            this.propertiesText.setTextColor(modelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attackBonusText, modelAttackBonus);
            this.attackBonusText.setTextColor(modelProficientModelAccentColorModelTextColor0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.damageText, modelDamageRoll);
            this.damageText.setTextColor(modelTextColor);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on full invalidation; the handlers read presenter and weapon at click
            // time.
            this.icon.setOnClickListener(pinnedClickListener);
            this.card.setOnClickListener(cardClickListener);
            this.card.setOnLongClickListener(cardLongClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void handleClick(int id, View view) {
        switch(id) {
            case 1: {
                // presenter
                ViewClickHandler presenter = this.presenter;
                // weapon
                WeaponModel weapon = this.weapon;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // A card tap forwards even a null weapon, as long as a presenter exists.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // presenter.onClick(view, weapon)
                    presenter.onClick(view, weapon);
                }
                break;
            }
            case 3: {
                // presenter
                ViewClickHandler presenter = this.presenter;
                // weapon
                WeaponModel weapon = this.weapon;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // weapon != null
                boolean weaponJavaLangObjectNull = false;



                // An icon tap needs both presenter and weapon. togglePinnedEditting runs first,
                // and its return value is what the presenter receives as the clicked item.
                presenterJavaLangObjectNull = (presenter) != (null);
                weaponJavaLangObjectNull = (weapon) != (null);
                if (presenterJavaLangObjectNull && weaponJavaLangObjectNull) {
                    // presenter.onClick(view, weapon.togglePinnedEditting())
                    presenter.onClick(view, weapon.togglePinnedEditting());
                }
                break;
            }
        }
    }
    @Override
    public final boolean handleLongClick(int id, View view) {
        // presenter
        ViewClickHandler presenter = this.presenter;
        // weapon
        WeaponModel weapon = this.weapon;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        boolean presenterOnLongClickViewWeapon0 = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            // presenter.onLongClick(view, weapon)
            presenterOnLongClickViewWeapon0 = presenter.onLongClick(view, weapon);
        }
        // False when no presenter is set; otherwise it is the presenter's return value.
        return presenterOnLongClickViewWeapon0;
    }
}
