/*
 * Binds an EquipmentSelectionModel to a selection panel: a root list that is shown or hidden, a
 * prompt text, and a container filled from the model's equipment entries with the
 * equipment_select_row layout. The setters set dirty bits (0x1 model, 0x2 entry list, 0x4
 * presenter, 0x8 full) and request a rebind; executeBindings then reads the model and pushes
 * visibility, text and entries. The model is observed at slot 0 and its observable equipment list
 * at slot 1, so a change to either sets its bit through onFieldChange. The list, row layout and
 * presenter handed to setEntries are stored, so the next pass passes them next to the new values.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdaptersKt;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentSelectRowModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentSelectionModel;

public class EquipmentSelectionLayoutBindingImpl extends EquipmentSelectionBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	@NonNull
	private final android.widget.LinearLayout rootList;
	@NonNull
	private final android.widget.TextView selectText;
	@NonNull
	private final android.widget.LinearLayout equipmentsContainer;
	// entries, row layout and presenter last handed to setEntries
	private ObservableList<EquipmentSelectRowModel> observableEquipments;
	// 0x1 model, 0x2 equipments list, 0x4 presenter, 0x8 everything
	private long mDirtyFlags = -1L;
	private int equipmentRowLayoutId;
	private ui.contract.ViewClickHandler presenter;

	public EquipmentSelectionLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings gathers 3 views: index 0 is the root list, 1 the prompt text and 2 the
		// entries container.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private EquipmentSelectionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There are 2 observed slots: the model and the equipment list it exposes.
		super(bindingComponent, root, 2
		);
		this.rootList = (android.widget.LinearLayout) bindings[0];
		this.rootList.setTag(null);
		this.selectText = (android.widget.TextView) bindings[1];
		this.selectText.setTag(null);
		this.equipmentsContainer = (android.widget.LinearLayout) bindings[2];
		this.equipmentsContainer.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	private boolean onChangeModel(EquipmentSelectionModel Model, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeEquipments(ObservableList<EquipmentSelectRowModel> Equipments, int fieldId) {
		// This runs when the registered list notifies with field id 0. It sets only the list bit,
		// which falls only in the 0xf mask, so the entries are refilled but visibility and text
		// are not rewritten.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// variable ids: 4 presenter, 8 model
		if (4 == variableId) {
			setPresenter((ui.contract.ViewClickHandler) variable);
		} else if (8 == variableId) {
			setModel((EquipmentSelectionModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setModel(@Nullable EquipmentSelectionModel Model) {
		// Slot 0 moves observation to the new model; slot 1, the list, is re-registered during
		// executeBindings.
		updateRegistration(0, Model);
		this.mModel = Model;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeModel((EquipmentSelectionModel) object, fieldId);
			case 1:
				return onChangeEquipments((ObservableList<EquipmentSelectRowModel>) object, fieldId);
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// localize variables for thread safety
		// presenter
		ui.contract.ViewClickHandler presenter = mPresenter;
		// model.observableEquipments
		ObservableList<EquipmentSelectRowModel> modelEquipments = null;
		// model
		EquipmentSelectionModel Model = mModel;
		// model.selectEquipmentText(presenter)
		java.lang.String modelSelectEquipmentTextPresenter = null;
		// model.shouldSelect
		boolean modelShouldSelect = false;
		// model.shouldSelect ? View.VISIBLE : View.GONE
		int modelShouldSelectViewVISIBLEViewGONE = 0;

		if ((dirtyFlags & 0xfL) != 0) {
			// 0x9 is the model bit or the full bit, and only then is shouldSelect read again. With
			// a null model it stays false, so the root list becomes GONE.
			if ((dirtyFlags & 0x9L) != 0) {
				if (Model != null) {
					// read model.shouldSelect
					modelShouldSelect = Model.getShouldSelect();
				}
				if((dirtyFlags & 0x9L) != 0) {
					if(modelShouldSelect) {
							dirtyFlags |= 0x20L;
					}
					else {
							dirtyFlags |= 0x10L;
					}
				}


				// read model.shouldSelect ? View.VISIBLE : View.GONE
				modelShouldSelectViewVISIBLEViewGONE = modelShouldSelect ? View.VISIBLE : View.GONE;
			}

				if (Model != null) {
					// read model.observableEquipments
					modelEquipments = Model.getObservableEquipments();
				}
				// Registering on every pass follows whichever list the model currently returns. A
				// null model passes null.
				updateRegistration(1, modelEquipments);
			// 0xd covers the model, presenter and full bits, because the prompt text depends on
			// both the model and the presenter. Example: a presenter-only change (0x4) rewrites
			// the text but leaves visibility alone.
			if ((dirtyFlags & 0xdL) != 0) {
				if (Model != null) {
					// read model.selectEquipmentText(presenter)
					modelSelectEquipmentTextPresenter = Model.selectEquipmentText(presenter);
				}
			}
		}
		if ((dirtyFlags & 0x9L) != 0) {
			this.rootList.setVisibility(modelShouldSelectViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0xdL) != 0) {
			TextViewBindingAdapter.setText(this.selectText, modelSelectEquipmentTextPresenter);
		}
		if ((dirtyFlags & 0xfL) != 0) {
			// setEntries receives the previously stored list, layout id and presenter first, then
			// the new list, row layout and presenter.
			BindingAdaptersKt.setEntries(this.equipmentsContainer, this.observableEquipments, equipmentRowLayoutId, this.presenter, modelEquipments, R.layout.equipment_select_row, presenter);
		}
		if (((dirtyFlags & 0xfL) != 0)) {

				// These are stored after setEntries so the next pass hands them in as the previous
				// values. On the first pass the stored values are still null and 0.
				this.observableEquipments = modelEquipments;

				this.equipmentRowLayoutId = R.layout.equipment_select_row;

				this.presenter = presenter;
		}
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
			// 0x8 alone is the full bit, and every mask in executeBindings (0x9, 0xd, 0xf)
			// includes it, so every view is refreshed.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	public void setPresenter(@Nullable ui.contract.ViewClickHandler Presenter) {
		// The presenter bit 0x4 falls inside 0xd and 0xf, so both the prompt text and the entries
		// are rebuilt with the new handler.
		this.mPresenter = Presenter;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(4);
		super.requestRebind();
	}
}
