/*
 * Drives a bottom sheet that edits a SpecialAbilityModel. executeBindings copies the model's name,
 * associated value name, mode and basic and new flags into the edit fields, switch, text colour
 * and container visibilities, and fills two LinearLayouts with rows that
 * BindingAdaptersKt.setEntries builds from the model's amount-per-level and ability-calculator
 * lists. Typed text, the switch and the buttons feed back through numbered TextChangedCallback,
 * CheckedChangeCallback and ClickCallback ids into model setters, model actions, the presenter's
 * onClick or the dialog's dismiss. setModel, setDialog and setPresenter, together with change
 * notifications from the model and the two observed lists, each set a bit in mDirtyFlags and
 * request a rebind; executeBindings clears the bits and redoes only the views whose mask those
 * bits touch. Row inputs from the previous pass are kept in fields so setEntries receives them
 * alongside the new ones.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdaptersKt;
import callback.CheckedChangeCallback;
import callback.ClickCallback;
import callback.TextChangedCallback;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledAmountModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SpecialAbilityBottomSheetBinding extends BottomSheetHomebrewClassSpecialAbilityEditBinding implements TextChangedCallback.Listener, CheckedChangeCallback.Listener, ClickCallback.Listener {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	@NonNull
	private final androidx.core.widget.NestedScrollView scrollRoot;
	@NonNull
	private final android.widget.TextView titleText;
	@NonNull
	private final android.widget.LinearLayout basicContainer;
	@NonNull
	private final android.widget.Button deleteButton;
	// holder for onClick listeners
	@Nullable
	private final android.view.View.OnClickListener addAmountClickListener;
	// holder for onClick listeners
	@Nullable
	private final android.view.View.OnClickListener createClickListener;
	@NonNull
	private final android.widget.TextView actionButtonText;
	// holder for onClick listeners
	@Nullable
	private final android.view.View.OnClickListener dismissClickListener;
	@NonNull
	private final android.widget.TextView actionButtonLink;
	// holder for onClick listeners
	@Nullable
	private final android.view.View.OnClickListener deleteClickListener;
	@NonNull
	private final android.widget.ImageView addAmountButton;
	@NonNull
	private final android.widget.EditText nameEdit;
	@Nullable
	private final TextViewBindingAdapter.OnTextChanged nameTextWatcher;
	@NonNull
	private final android.widget.EditText associatedValueEdit;
	@NonNull
	private final androidx.appcompat.widget.SwitchCompat advancedSwitch;
	@Nullable
	private final android.widget.CompoundButton.OnCheckedChangeListener advancedCheckedListener;
	@NonNull
	private final android.widget.TextView modeText;
	@NonNull
	private final android.widget.LinearLayout advancedContainer;
	@NonNull
	private final android.widget.Button addCalculatorButton;
	@NonNull
	private final android.widget.LinearLayout abilityCalculatorsContainer;
	@Nullable
	private final TextViewBindingAdapter.OnTextChanged valueTextWatcher;
	// holder for onClick listeners
	@Nullable
	private final android.view.View.OnClickListener addCalculatorClickListener;
	// entries, row layouts and presenter last handed to setEntries
	private ObservableList<LevelledAmountModel> observableAmountsPerLevel;
	private ObservableList<SpecialAbilityModel.LevelledAbilityCalculatorModel> observableAbilityCalculators;
	// 0x1 amounts list, 0x2 calculators list, 0x4 model, 0x8 dialog, 0x10 presenter, 0x20 everything
	private long mDirtyFlags = -1L;
	/**
	 * Written only after both setEntries calls in executeBindings, so each call receives the
	 * previous pass's list, row layout id and presenter as its old arguments.
	 */
	private int amountRowLayoutId;
	private int abilityCalculatorRowLayoutId;
	/**
	 * Shared by both lists: either list's branch overwrites it with the current presenter, and
	 * both setEntries calls read it before either overwrite.
	 */
	private ui.contract.ViewClickHandler presenter;

	public SpecialAbilityBottomSheetBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Collects 15 views, bindings[0] to bindings[14]; index 12 goes to the superclass as
		// layout and the rest go to fields here.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
	}

	private SpecialAbilityBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 3 observed slots: 0 is the amount list, 1 the calculator list and 2 the model, matching
		// the cases in onFieldChange.
		super(bindingComponent, root, 3
				, (android.widget.LinearLayout) bindings[12]);
		this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
		this.scrollRoot.setTag(null);
		this.titleText = (android.widget.TextView) bindings[1];
		this.titleText.setTag(null);
		this.basicContainer = (android.widget.LinearLayout) bindings[10];
		this.basicContainer.setTag(null);
		this.deleteButton = (android.widget.Button) bindings[11];
		this.deleteButton.setTag(null);
		this.actionButtonText = (android.widget.TextView) bindings[13];
		this.actionButtonText.setTag(null);
		this.actionButtonLink = (android.widget.TextView) bindings[14];
		this.actionButtonLink.setTag(null);
		this.addAmountButton = (android.widget.ImageView) bindings[2];
		this.addAmountButton.setTag(null);
		this.nameEdit = (android.widget.EditText) bindings[3];
		this.nameEdit.setTag(null);
		this.associatedValueEdit = (android.widget.EditText) bindings[4];
		this.associatedValueEdit.setTag(null);
		this.advancedSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[5];
		this.advancedSwitch.setTag(null);
		this.modeText = (android.widget.TextView) bindings[6];
		this.modeText.setTag(null);
		this.advancedContainer = (android.widget.LinearLayout) bindings[7];
		this.advancedContainer.setTag(null);
		this.addCalculatorButton = (android.widget.Button) bindings[8];
		this.addCalculatorButton.setTag(null);
		this.abilityCalculatorsContainer = (android.widget.LinearLayout) bindings[9];
		this.abilityCalculatorsContainer.setTag(null);
		this.layout.setTag(null);
		setRootTag(root);
		// listeners
		nameTextWatcher = new TextChangedCallback(this, 2);
		advancedCheckedListener = new CheckedChangeCallback(this, 4);
		addAmountClickListener = new ClickCallback(this, 6);
		dismissClickListener = new ClickCallback(this, 8);
		valueTextWatcher = new TextChangedCallback(this, 3);
		addCalculatorClickListener = new ClickCallback(this, 5);
		deleteClickListener = new ClickCallback(this, 1);
		createClickListener = new ClickCallback(this, 7);
		invalidateAll();
	}

	/**
	 * A whole-model notification (field id 0) marks 0x4, which re-reads all model-derived text,
	 * colours, visibilities and both lists; specific property ids are ignored.
	 */
	private boolean onChangeModel(SpecialAbilityModel Model, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	/**
	 * A change to the observed calculator list marks 0x2, so the next pass rebuilds only the
	 * calculator rows.
	 */
	private boolean onChangeAbilityCalculators(ObservableList<SpecialAbilityModel.LevelledAbilityCalculatorModel> AbilityCalculators, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	/**
	 * A change to the observed amount list marks 0x1, so the next pass rebuilds only the amount
	 * rows in layout.
	 */
	private boolean onChangeAmountsPerLevel(ObservableList<LevelledAmountModel> AmountsPerLevel, int fieldId) {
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
		boolean variableSet = true;
		// variable ids: 7 dialog, 4 presenter, 8 model
		if (7 == variableId) {
			setDialog((BottomSheetDialog) variable);
		} else if (4 == variableId) {
			setPresenter((ui.contract.ViewClickHandler) variable);
		} else if (8 == variableId) {
			setModel((SpecialAbilityModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setModel(@Nullable SpecialAbilityModel Model) {
		// Registers first so the binding stops observing the old model and hears the new model's
		// changes through onFieldChange slot 2; a null model just ends observation.
		updateRegistration(2, Model);
		this.mModel = Model;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeAmountsPerLevel((ObservableList<LevelledAmountModel>) object, fieldId);
			case 1:
				return onChangeAbilityCalculators((ObservableList<SpecialAbilityModel.LevelledAbilityCalculatorModel>) object, fieldId);
			case 2:
				return onChangeModel((SpecialAbilityModel) object, fieldId);
		}
		return false;
	}

	// callback impls
	@Override
	public final void onCheckedChanged(int id, android.widget.CompoundButton button, boolean checked) {
		// localize variables for thread safety
		// model != null
		boolean modelJavaLangObjectNull = false;
		// model
		SpecialAbilityModel Model = mModel;


		modelJavaLangObjectNull = (Model) != (null);
		if (modelJavaLangObjectNull) {




			Model.setIsAdvanced(checked);
		}
	}

	@Override
	public final void onTextChanged(int id, java.lang.CharSequence text, int start, int before, int count) {
		switch (id) {
			case 2: {
				// localize variables for thread safety
				// model != null
				boolean modelJavaLangObjectNull = false;
				// model
				SpecialAbilityModel Model = mModel;


				modelJavaLangObjectNull = (Model) != (null);
				if (modelJavaLangObjectNull) {



					Model.setNewName(text);
				}
				break;
			}
			case 3: {
				// localize variables for thread safety
				// model != null
				boolean modelJavaLangObjectNull = false;
				// model
				SpecialAbilityModel Model = mModel;


				modelJavaLangObjectNull = (Model) != (null);
				if (modelJavaLangObjectNull) {



					Model.setNewAssociatedValueName(text);
				}
				break;
			}
		}
	}

	@Override
	public final void onClick(int id, android.view.View view) {
		switch (id) {
			case 1: {
				// localize variables for thread safety
				// presenter
				ui.contract.ViewClickHandler presenter = mPresenter;
				// model
				SpecialAbilityModel Model = mModel;
				// dialog
				BottomSheetDialog dialog = mDialog;
				// presenter != null
				boolean presenterJavaLangObjectNull = false;
				// model != null
				boolean modelJavaLangObjectNull = false;



				presenterJavaLangObjectNull = (presenter) != (null);
				modelJavaLangObjectNull = (Model) != (null);
				if (presenterJavaLangObjectNull) {


					if (modelJavaLangObjectNull) {


						// Id 1 needs both presenter and model; the dialog may be null and is
						// passed as is to deleteAndDismiss, whose result the presenter receives
						// with the clicked view.
						presenter.onClick(view, Model.deleteAndDismiss(dialog));
					}
				}
				break;
			}
			case 5: {
				// localize variables for thread safety
				// model != null
				boolean modelJavaLangObjectNull = false;
				// model
				SpecialAbilityModel Model = mModel;


				modelJavaLangObjectNull = (Model) != (null);
				if (modelJavaLangObjectNull) {



					Model.addAbilityCalculator();
				}
				break;
			}
			case 6: {
				// localize variables for thread safety
				// dialog
				BottomSheetDialog dialog = mDialog;
				// model != null
				boolean modelJavaLangObjectNull = false;
				// model
				SpecialAbilityModel Model = mModel;


				modelJavaLangObjectNull = (Model) != (null);
				if (modelJavaLangObjectNull) {



					// Id 6 hands the dialog, possibly null, to addLevelledAmount.
					Model.addLevelledAmount(dialog);
				}
				break;
			}
			case 7: {
				// localize variables for thread safety
				// model != null
				boolean modelJavaLangObjectNull = false;
				// presenter != null
				boolean presenterJavaLangObjectNull = false;
				// presenter
				ui.contract.ViewClickHandler presenter = mPresenter;
				// model
				SpecialAbilityModel Model = mModel;
				// dialog
				BottomSheetDialog dialog = mDialog;
				// model.validateInput()
				boolean modelValidateInput = false;


				modelJavaLangObjectNull = (Model) != (null);
				if (modelJavaLangObjectNull) {


					// validateInput runs whenever the model exists, even with no presenter;
					// createAndDismiss runs only when the model exists, the input is valid and the
					// presenter exists. Example: valid input with a null presenter calls
					// validateInput but creates nothing.
					modelValidateInput = Model.validateInput();
				}
				presenterJavaLangObjectNull = (presenter) != (null);


				if ((modelJavaLangObjectNull && modelValidateInput) && (presenterJavaLangObjectNull)) {
					presenter.onClick(view, Model.createAndDismiss(dialog));
				}
				break;
			}
			case 8: {
				// localize variables for thread safety
				// dialog
				androidx.appcompat.app.AppCompatDialog dialog = mDialog;
				// dialog != null
				boolean dialogJavaLangObjectNull = false;


				dialogJavaLangObjectNull = (dialog) != (null);
				if (dialogJavaLangObjectNull) {



					dialog.dismiss();
				}
				break;
			}
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Takes and clears the flags under the lock, so notifications during binding set fresh
		// bits for another pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// localize variables for thread safety
		// dialog
		BottomSheetDialog dialog = mDialog;
		// presenter
		ui.contract.ViewClickHandler presenter = mPresenter;
		// model
		SpecialAbilityModel Model = mModel;
		// model.basic ? View.VISIBLE : View.GONE
		int modelBasicViewVISIBLEViewGONE = 0;
		// model.mode
		java.lang.String modelMode = null;
		// model.associatedValueName
		java.lang.String modelAssociatedValueName = null;
		// model.title(dialog)
		java.lang.String modelTitleDialog = null;
		// model.observableAmountPerLevel
		ObservableList<LevelledAmountModel> modelGetObservableAmountPerLevel = null;
		// model.new ? View.GONE : View.VISIBLE
		int modelNewViewGONEViewVISIBLE = 0;
		// model.name
		java.lang.String modelName = null;
		// model.actionButtonText(dialog)
		java.lang.String modelActionButtonTextDialog = null;
		// model.observableAbilityCalculators
		ObservableList<SpecialAbilityModel.LevelledAbilityCalculatorModel> modelObservableAbilityCalculators = null;
		// model.basic ? @color/textColor : @color/color_character_sheet_secondary
		int modelBasicTextcolorTextColorModelColorColorCharacterSheetSecondary = 0;
		// !model.basic
		boolean modelBasicNot = false;
		// !model.basic ? View.VISIBLE : View.GONE
		int modelBasicNotViewVISIBLEViewGONE = 0;
		// model.new
		boolean modelNew = false;
		// model.basic
		boolean modelBasic = false;

		// 0x3f covers all six input bits. Inner masks name what each value depends on: 0x24 model
		// or full, 0x35 amount list, model, presenter or full, 0x36 calculator list, model,
		// presenter or full, 0x2c model, dialog or full.
		if ((dirtyFlags & 0x3fL) != 0) {
			if ((dirtyFlags & 0x24L) != 0) {
				// With a null model the strings stay null and both flags false, so the views show
				// no text, the basic container and layout are hidden, the advanced containers are
				// shown, the switch is checked and the add-amount button is visible.
				if (Model != null) {
					// read model.mode
					modelMode = Model.getMode();
					// read model.associatedValueName
					modelAssociatedValueName = Model.getAssociatedValueName();
					// read model.new
					modelNew = Model.isNew();
					// read model.basic
					modelBasic = Model.isBasic();
					// read model.name
					modelName = Model.getName();
				}

				if((dirtyFlags & 0x24L) != 0) {
					if(modelNew) {
							dirtyFlags |= 0x80L;
					}
					else {
							dirtyFlags |= 0x40L;
					}
				}
				if((dirtyFlags & 0x24L) != 0) {
					if(modelBasic) {
							dirtyFlags |= 0x200L;
							dirtyFlags |= 0x800L;
					}
					else {
							dirtyFlags |= 0x100L;
							dirtyFlags |= 0x400L;
					}
				}

				// read model.new ? View.GONE : View.VISIBLE
				modelNewViewGONEViewVISIBLE = modelNew ? View.GONE : View.VISIBLE;
				// read !model.basic
				modelBasicNot = !modelBasic;
				// read model.basic ? @color/textColor : @color/color_character_sheet_secondary
				modelBasicTextcolorTextColorModelColorColorCharacterSheetSecondary = modelBasic ? ViewDataBinding.getColorFromResource(this.modeText, com.alrero.ddencountergenerator.R.color.textColor) : ViewDataBinding.getColorFromResource(this.modeText, com.alrero.ddencountergenerator.R.color.color_character_sheet_secondary);
				// read model.basic ? View.VISIBLE : View.GONE
				modelBasicViewVISIBLEViewGONE = modelBasic ? View.VISIBLE : View.GONE;

				if((dirtyFlags & 0x24L) != 0) {
					if(modelBasicNot) {
							dirtyFlags |= 0x2000L;
					}
					else {
							dirtyFlags |= 0x1000L;
					}
				}
				// read !model.basic ? View.VISIBLE : View.GONE
				modelBasicNotViewVISIBLEViewGONE = modelBasicNot ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x35L) != 0) {

				if (Model != null) {
					// read model.observableAmountPerLevel
					modelGetObservableAmountPerLevel = Model.getObservableAmountPerLevel();
				}
				// Moves the slot 0 observer to the list the model now returns, or drops it when
				// there is none, so later changes to that list mark 0x1.
				updateRegistration(0, modelGetObservableAmountPerLevel);
			}
			if ((dirtyFlags & 0x36L) != 0) {

				if (Model != null) {
					// read model.observableAbilityCalculators
					modelObservableAbilityCalculators = Model.getObservableAbilityCalculators();
				}
				updateRegistration(1, modelObservableAbilityCalculators);
			}
			// Title and action text take the dialog as an argument, so setDialog alone (bit 0x8)
			// refreshes just these two strings.
			if ((dirtyFlags & 0x2cL) != 0) {
				if (Model != null) {
					// read model.actionButtonText(dialog)
					modelActionButtonTextDialog = Model.getActionButtonText(dialog);
					// read model.title(dialog)
					modelTitleDialog = Model.title(dialog);
				}
			}
		}

		if ((dirtyFlags & 0x2cL) != 0) {
			TextViewBindingAdapter.setText(this.titleText, modelTitleDialog);
			TextViewBindingAdapter.setText(this.actionButtonText, modelActionButtonTextDialog);
		}
		if ((dirtyFlags & 0x24L) != 0) {
			this.basicContainer.setVisibility(modelBasicViewVISIBLEViewGONE);
			this.addAmountButton.setVisibility(modelNewViewGONEViewVISIBLE);
			TextViewBindingAdapter.setText(this.nameEdit, modelName);
			TextViewBindingAdapter.setText(this.associatedValueEdit, modelAssociatedValueName);
			CompoundButtonBindingAdapter.setChecked(this.advancedSwitch, modelBasicNot);
			TextViewBindingAdapter.setText(this.modeText, modelMode);
			this.modeText.setTextColor(modelBasicTextcolorTextColorModelColorColorCharacterSheetSecondary);
			this.advancedContainer.setVisibility(modelBasicNotViewVISIBLEViewGONE);
			this.abilityCalculatorsContainer.setVisibility(modelBasicNotViewVISIBLEViewGONE);
			this.layout.setVisibility(modelBasicViewVISIBLEViewGONE);
		}
		// Only a full invalidation (0x20) attaches the listeners, so they are set once after
		// construction; the text watchers fill only the on-text-changed slot.
		if ((dirtyFlags & 0x20L) != 0) {
			this.deleteButton.setOnClickListener(addAmountClickListener);
			this.actionButtonText.setOnClickListener(createClickListener);
			this.actionButtonLink.setOnClickListener(dismissClickListener);
			this.addAmountButton.setOnClickListener(deleteClickListener);
			TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, nameTextWatcher, null, null);
			TextViewBindingAdapter.setTextWatcher(this.associatedValueEdit, null, valueTextWatcher, null, null);
			CompoundButtonBindingAdapter.setListeners(this.advancedSwitch, advancedCheckedListener, null);
			this.addCalculatorButton.setOnClickListener(addCalculatorClickListener);
		}
		if ((dirtyFlags & 0x36L) != 0) {
			// setEntries gets the previous list, row layout id and presenter, then the new list,
			// the calculator row layout and the current presenter.
			BindingAdaptersKt.setEntries(this.abilityCalculatorsContainer, this.observableAbilityCalculators, abilityCalculatorRowLayoutId, this.presenter, modelObservableAbilityCalculators, com.alrero.ddencountergenerator.R.layout.levelled_ability_calculator_row, presenter);
		}
		if ((dirtyFlags & 0x35L) != 0) {
			// Same call for the amount rows, into the superclass's layout with the
			// levelled_amount_row layout.
			BindingAdaptersKt.setEntries(this.layout, this.observableAmountsPerLevel, amountRowLayoutId, this.presenter, modelGetObservableAmountPerLevel, com.alrero.ddencountergenerator.R.layout.levelled_amount_row, presenter);
		}
		if (((dirtyFlags & 0x36L) != 0)) {

				// Stored only after both setEntries calls, so neither call sees values from this
				// pass as its old arguments.
				this.observableAbilityCalculators = modelObservableAbilityCalculators;

				this.abilityCalculatorRowLayoutId = com.alrero.ddencountergenerator.R.layout.levelled_ability_calculator_row;

				this.presenter = presenter;
		}
		if (((dirtyFlags & 0x35L) != 0)) {

				this.observableAmountsPerLevel = modelGetObservableAmountPerLevel;

				this.amountRowLayoutId = com.alrero.ddencountergenerator.R.layout.levelled_amount_row;

				this.presenter = presenter;
		}
	}

	/**
	 * 0x10 reaches only the two list branches, because the presenter is passed to setEntries; the
	 * click handlers read mPresenter when a click happens.
	 */
	public void setPresenter(@Nullable ui.contract.ViewClickHandler Presenter) {
		this.mPresenter = Presenter;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(4);
		super.requestRebind();
	}

	/**
	 * 0x8 passes only the 0x2c mask, so only the title and action button text are recomputed.
	 */
	public void setDialog(@Nullable BottomSheetDialog Dialog) {
		this.mDialog = Dialog;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(7);
		super.requestRebind();
	}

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
		synchronized (this) {
			// Sets 0x20 rather than OR-ing it in; that still passes every mask, since each one
			// includes 0x20.
			mDirtyFlags = 0x20L;
		}
		requestRebind();
	}
}
