/*
 * Binds a race-editing screen to a RaceModel: four spinners for damage type, attack ability, die
 * type and spellcasting ability, two text inputs for the weapon damage dice amount and weapon
 * name, an app bar tinted by the model, and a container of levelled spells with an add button.
 * User input flows back through source-numbered listeners to the model's select and set methods,
 * while executeBindings pushes model values out to the views. Dirty bits are 0x1 spells list, 0x2
 * model, 0x4 racial weapon, 0x8 listener and 0x10 full rebind; setters and change callbacks set
 * them under the object's lock, and executeBindings takes and clears them in one step. The spells
 * list and racial weapon are observed through slots that are re-pointed on each pass that reads
 * them.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;
import callback.ClickHandler;
import callback.ItemSelectedListener;
import callback.TextChangeListener;
import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.RacialWeaponModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledSpellModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;
import com.google.android.material.appbar.AppBarLayout;
import ui.contract.ViewClickHandler;

import java.util.List;

public class RaceFragmentBinding extends FragmentRaceEditWeaponsSpellsBinding implements ClickHandler.ClickListener, ItemSelectedListener.ItemSelectedHandler, TextChangeListener.TextChangeCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The previous and next fragment buttons go to slots 10 and 11, which the constructor
        // passes to the superclass as ImageViews.
        sViewsWithIds.put(R.id.btnPreviousFragment, 10);
        sViewsWithIds.put(R.id.btnNextFragment, 11);
    }

    private final LinearLayout root;
    private final AppBarLayout appBar;
    private final Spinner damageTypeSpinner;
    private final Spinner attackAbilitySpinner;
    private final Spinner dieTypeSpinner;
    private final Spinner abilityTypeSpinner;
    private final Button addSpellButton;
    private final LinearLayout spellsContainer;
    private final View.OnClickListener addSpellListener;
    private final AdapterViewBindingAdapter.OnItemSelected abilityTypeListener;
    private final TextViewBindingAdapter.OnTextChanged damageDiceTextListener;
    private final AdapterViewBindingAdapter.OnItemSelected damageTypeListener;
    private final AdapterViewBindingAdapter.OnItemSelected dieTypeListener;
    private final AdapterViewBindingAdapter.OnItemSelected attackAbilityListener;
    private final TextViewBindingAdapter.OnTextChanged weaponNameTextListener;
    /**
     * The constructor's invalidateAll replaces this -1 with 0x10 alone.
     */
    private long dirtyFlags = -1L;
    // previously bound values, handed to the list adapter on the next rebind
    private ObservableList<LevelledSpellModel> spells;
    /**
     * Holds the listener from the last spells pass, passed as the previous listener on the next
     * one.
     */
    private ViewClickHandler presenter;
    private int spellsLayoutId;

    public RaceFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: 0 to 9 are the views cast below, and 10 and 11 are the mapped buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RaceFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the spells list, 1 for the model and 2 for the racial
        // weapon; the superclass also receives the two button images and the two EditTexts.
        super(bindingComponent, root, 3
                , (ImageView) bindings[11]
                , (ImageView) bindings[10]
                , (EditText) bindings[5]
                , (EditText) bindings[2]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.damageTypeSpinner = (Spinner) bindings[3];
        this.damageTypeSpinner.setTag(null);
        this.attackAbilitySpinner = (Spinner) bindings[4];
        this.attackAbilitySpinner.setTag(null);
        this.dieTypeSpinner = (Spinner) bindings[6];
        this.dieTypeSpinner.setTag(null);
        this.abilityTypeSpinner = (Spinner) bindings[7];
        this.abilityTypeSpinner.setTag(null);
        this.addSpellButton = (Button) bindings[8];
        this.addSpellButton.setTag(null);
        this.spellsContainer = (LinearLayout) bindings[9];
        this.spellsContainer.setTag(null);
        this.nameInput.setTag(null);
        this.detailInput.setTag(null);
        setRootTag(root);
        // listeners
        this.addSpellListener = new ClickHandler(this, 7);
        this.abilityTypeListener = new ItemSelectedListener(this, 6);
        this.damageDiceTextListener = new TextChangeListener(this, 4);
        this.damageTypeListener = new ItemSelectedListener(this, 2);
        this.dieTypeListener = new ItemSelectedListener(this, 5);
        this.attackAbilityListener = new ItemSelectedListener(this, 3);
        this.weaponNameTextListener = new TextChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x10, so this refreshes every view and
                // attaches all listeners.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 4 sets the listener and 8 the model; any other id returns false.
        if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((RaceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(ViewClickHandler Listener) {
        // A new listener rebinds the header color and the spells container, both of which take it
        // as an argument (masks 0x1a and 0x1b).
        this.listener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setModel(RaceModel Model) {
        // Slot 1 now observes this model; its notifications come back through onRaceChanged.
        updateRegistration(1, Model);
        this.raceModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot id given to updateRegistration; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onSpellsChanged((ObservableList<LevelledSpellModel>) object, fieldId);
            case 1 :
                return onRaceChanged((RaceModel) object, fieldId);
            case 2 :
                return onRacialWeaponChanged((RacialWeaponModel) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is the spells list; a change to it rebinds only the spells container.
     */
    private boolean onSpellsChanged(ObservableList<LevelledSpellModel> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * A model notification sets 0x2, which is in every mask, so spinners, dice text, header,
     * spells and weapon name are all refreshed.
     */
    private boolean onRaceChanged(RaceModel object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onRacialWeaponChanged(RacialWeaponModel object, int fieldId) {
        // Fires when the currently registered weapon object notifies; 0x4 refreshes only the
        // weapon name text.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    private void _internalCallbackOnSpellcastingAbilitySelected(int sourceId , AdapterView callbackArg_0, View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        RaceModel raceModel = this.raceModel;
        // With no model, the selection is ignored.
        boolean raceModelJavaLangObjectNull = (raceModel) != (null);
        if (raceModelJavaLangObjectNull) {
            // The spinner position is passed straight through; choosing the third entry calls
            // selectSpellcastingAbility(2).
            raceModel.selectSpellcastingAbility(callbackArg_2);
        }
    }
    private void _internalCallbackOnAttackAbilitySelected(int sourceId , AdapterView callbackArg_0, View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        RaceModel raceModel = this.raceModel;
        boolean raceModelJavaLangObjectNull = (raceModel) != (null);
        if (raceModelJavaLangObjectNull) {
            raceModel.selectAttackAbility(callbackArg_2);
        }
    }
    private void _internalCallbackOnDamageTypeSelected(int sourceId , AdapterView callbackArg_0, View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        RaceModel raceModel = this.raceModel;
        boolean raceModelJavaLangObjectNull = (raceModel) != (null);
        if (raceModelJavaLangObjectNull) {
            raceModel.selectDamageType(callbackArg_2);
        }
    }
    private void _internalCallbackOnDieTypeSelected(int sourceId , AdapterView callbackArg_0, View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        RaceModel raceModel = this.raceModel;
        boolean raceModelJavaLangObjectNull = (raceModel) != (null);
        if (raceModelJavaLangObjectNull) {
            raceModel.selectDieType(callbackArg_2);
        }
    }

	@Override
	public final void onItemSelected(int sourceId , AdapterView callbackArg_0, View callbackArg_1, int callbackArg_2, long callbackArg_3) {
		// The ability type spinner is source 6 and routes to the spellcasting ability selection;
		// ids not listed are ignored.
		switch(sourceId) {
			case 6: {
				_internalCallbackOnSpellcastingAbilitySelected(sourceId , callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
				break;
			}
			case 3: {
				_internalCallbackOnAttackAbilitySelected(sourceId , callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
				break;
			}
			case 2: {
				_internalCallbackOnDamageTypeSelected(sourceId , callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
				break;
			}
			case 5: {
				_internalCallbackOnDieTypeSelected(sourceId , callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
				break;
			}
		}
	}
    private void _internalCallbackOnDamageDiceTextChanged(int sourceId , CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        RaceModel raceModel = this.raceModel;
        boolean raceModelJavaLangObjectNull = (raceModel) != (null);
        if (raceModelJavaLangObjectNull) {
            // The raw CharSequence is passed to the model unconverted.
            raceModel.setWeaponDamageDiceAmount(callbackArg_0);
        }
    }
    private void _internalCallbackOnWeaponNameTextChanged(int sourceId , CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        RaceModel raceModel = this.raceModel;
        boolean raceModelJavaLangObjectNull = (raceModel) != (null);
        if (raceModelJavaLangObjectNull) {
            raceModel.setWeaponName(callbackArg_0);
        }
    }

	@Override
	public final void onTextChanged(int sourceId , CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
		// Id 4 comes from nameInput's watcher and 1 from detailInput's; other ids are ignored.
		switch(sourceId) {
			case 4: {
				_internalCallbackOnDamageDiceTextChanged(sourceId , callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
				break;
			}
			case 1: {
				_internalCallbackOnWeaponNameTextChanged(sourceId , callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
				break;
			}
		}
	}
    public void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        RaceModel raceModel = this.raceModel;
        boolean raceModelJavaLangObjectNull = (raceModel) != (null);
        if (raceModelJavaLangObjectNull) {
            raceModel.addSpell();
        }
    }

	@Override
	public final void onClick(int sourceId , View callbackArg_0) {
		// Only addSpellButton uses this listener, so the source id is not checked.
		_internalCallbackOnClick(sourceId , callbackArg_0);
	}
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copied and cleared under the lock, so changes that arrive during this pass set bits
            // for the next one.
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        ViewClickHandler listener = this.listener;
        RaceModel raceModel = this.raceModel;
        // 0x1b is spells list, model, listener or full rebind; the spells container takes the
        // listener, so a listener change alone also rebinds it.
        boolean spellsDirty = (dirtyFlags & 0x1bL) != 0;
        List<String> raceModelAbilityTypes = null;
        List<String> raceModelAttackAbilities = null;
        int raceModelSpellcastingAbilityPosition = 0;
        List<String> raceModelDieTypes = null;
        int raceModelSelectedAttackAbilityPosition = 0;
        int raceModelSelectedDieTypePosition = 0;
        int raceModelSelectedDamageTypePosition = 0;
        String raceModelWeaponDamageDiceAmount = null;
        List<String> raceModelDamageTypes = null;
        ObservableList<LevelledSpellModel> modelSpells = null;
        ColorDrawable raceModelHeaderColor = null;
        String raceModelRacialWeaponName = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Spinner contents, their positions and the dice amount depend only on the model
            // (0x12), so list, weapon or listener changes skip this block.
            if ((dirtyFlags & 0x12L) != 0 && raceModel != null) {
                raceModelAbilityTypes = raceModel.getAbilityTypes();
                raceModelAttackAbilities = raceModel.getAttackAbilities();
                raceModelSpellcastingAbilityPosition = raceModel.selectedSpellcastingAbilityPosition();
                raceModelDieTypes = raceModel.getDieTypes();
                raceModelSelectedAttackAbilityPosition = raceModel.selectedAttackAbilityPosition();
                raceModelSelectedDieTypePosition = raceModel.selectedDieTypePosition();
                raceModelSelectedDamageTypePosition = raceModel.selectedDamageTypePosition();
                raceModelWeaponDamageDiceAmount = raceModel.damageDiceAmount();
                raceModelDamageTypes = raceModel.getDamageTypes();
            }
            if (spellsDirty) {
                if (raceModel != null) {
                    modelSpells = raceModel.getObservableSpells();
                }
                // Re-points slot 0 at the current spells list; with a null model the slot is left
                // unobserved.
                updateRegistration(0, modelSpells);
            }
            if ((dirtyFlags & 0x1aL) != 0 && raceModel != null) {
                // The header color is computed from both model and listener; with no model it
                // stays null, and null is passed to the app bar background.
                raceModelHeaderColor = raceModel.headerColor(listener);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                RacialWeaponModel raceModelRacialWeapon = null;
                if (raceModel != null) {
                    raceModelRacialWeapon = raceModel.getRacialWeapon();
                }
                // Slot 2 follows whatever weapon the model returns on this pass, so a new weapon
                // object is observed after the next model-driven rebind.
                updateRegistration(2, raceModelRacialWeapon);
                if (raceModelRacialWeapon != null) {
                    raceModelRacialWeaponName = raceModelRacialWeapon.getName();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapter.setBackground(this.appBar, raceModelHeaderColor);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Entries are set before each selection, so the position indexes the newly bound list;
            // position 2 picks the third string of getDamageTypes.
            AbsSpinnerBindingAdapter.setEntries(this.damageTypeSpinner, raceModelDamageTypes);
            AdapterViewBindingAdapter.setSelection(this.damageTypeSpinner, raceModelSelectedDamageTypePosition);
            AbsSpinnerBindingAdapter.setEntries(this.attackAbilitySpinner, raceModelAttackAbilities);
            AdapterViewBindingAdapter.setSelection(this.attackAbilitySpinner, raceModelSelectedAttackAbilityPosition);
            AbsSpinnerBindingAdapter.setEntries(this.dieTypeSpinner, raceModelDieTypes);
            AdapterViewBindingAdapter.setSelection(this.dieTypeSpinner, raceModelSelectedDieTypePosition);
            AbsSpinnerBindingAdapter.setEntries(this.abilityTypeSpinner, raceModelAbilityTypes);
            AdapterViewBindingAdapter.setSelection(this.abilityTypeSpinner, raceModelSpellcastingAbilityPosition);
            // nameInput shows damageDiceAmount, and its watcher below writes back through
            // setWeaponDamageDiceAmount, so the text and its handler refer to the same value.
            TextViewBindingAdapter.setText(this.nameInput, raceModelWeaponDamageDiceAmount);
        }
        // On the first pass, the texts and selections above are set before these listeners are
        // attached.
        if ((dirtyFlags & 0x10L) != 0) {
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.damageTypeSpinner, damageTypeListener, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.attackAbilitySpinner, attackAbilityListener, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.dieTypeSpinner, dieTypeListener, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.abilityTypeSpinner, abilityTypeListener, null, null);
            this.addSpellButton.setOnClickListener(addSpellListener);
            // Only the on-text-changed callback is used; the before and after callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, damageDiceTextListener, null, null);
            TextViewBindingAdapter.setTextWatcher(this.detailInput, null, weaponNameTextListener, null, null);
        }
        if (spellsDirty) {
            // The previous list, layout and listener are passed before the new ones; on the first
            // pass spells is null, spellsLayoutId 0 and presenter null.
            BindingAdaptersKt.setEntries(this.spellsContainer, spells, spellsLayoutId, presenter, modelSpells, R.layout.levelled_spell_row, listener);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // detailInput shows the weapon name, which is null when there is no model or weapon.
            TextViewBindingAdapter.setText(this.detailInput, raceModelRacialWeaponName);
        }
        // Remembered only after the adapter call, so that call received the values from the
        // previous pass.
        if (spellsDirty) {
            spells = modelSpells;
            spellsLayoutId = R.layout.levelled_spell_row;
            presenter = listener;
        }
    }
}
