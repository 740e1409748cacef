/*
 * Binds a bottom-sheet view for editing a background's equipment to a BackgroundEquipmentsModel, a
 * BottomSheetDialog and a ViewClickHandler. Each setter records its input as a bit in dirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under a lock and
 * refreshes only the texts, visibility and equipment rows that depend on them. Clicks and text
 * edits come back through ClickHandler and TextChangeListener tagged with a numeric source id,
 * which onClick uses to add, delete, create or dismiss through the model and presenter.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundEquipmentsModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.EquipmentModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.databinding.BottomSheetHomebrewBackgroundEquipmentEditBinding;
import binding.BindingAdaptersKt;
import callback.ClickHandler;
import callback.TextChangeListener;
import ui.contract.ViewClickHandler;

public class BottomSheetHomebrewBackgroundEquipmentEditBindingImpl extends BottomSheetHomebrewBackgroundEquipmentEditBinding implements ClickHandler.ClickListener, TextChangeListener.TextChangeCallback {

    /**
     * No included layouts and no extra id-only views, so mapBindings fills its array purely from
     * tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final NestedScrollView mboundView0;
    private final TextView mboundView1;
    private final ImageView mboundView2;
    private final EditText mboundView3;
    private final TextView mboundView6;
    private final TextView mboundView7;
    // listeners
    private final View.OnClickListener mCallback19;
    private final TextViewBindingAdapter.OnTextChanged choiceTextWatcher;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback20;
    // values last passed to setEntries
    private ObservableList<EquipmentModel> equipments;
    private int equipmentRowLayout;
    private ViewClickHandler itemHandler;

    // batch flag
    private long dirtyFlags = -1L;

    public BottomSheetHomebrewBackgroundEquipmentEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the number of bound view slots: indexes 0 to 7 of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BottomSheetHomebrewBackgroundEquipmentEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields, ids 0 (equipment list) and 1 (model),
        // matching onFieldChange. Slots 4 and 5 go to the superclass as rmButton and
        // equipmentsLayout.
        super(bindingComponent, root, 2, (Button) bindings[4], (LinearLayout) bindings[5]);
        this.rmButton.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.equipmentsLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new ClickHandler(this, 4);
        choiceTextWatcher = new TextChangeListener(this, 2);
        mCallback17 = new ClickHandler(this, 3);
        mCallback18 = new ClickHandler(this, 1);
        mCallback20 = new ClickHandler(this, 5);
        // Marks everything dirty, so the first pass attaches listeners and fills every value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x10 instead of OR-ing it is harmless, because every mask tested in
            // executeBindings includes the 0x10 bit.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids come from updateRegistration: 0 is the equipment list and 1 is the
        // model.
        switch (localFieldId) {
            case 0 :
                return onEquipmentsChanged((ObservableList<EquipmentModel>) object, fieldId);
            case 1 :
                return onModelChanged((BackgroundEquipmentsModel) object, fieldId);
        }
        return false;
    }

    private boolean onEquipmentsChanged(ObservableList<EquipmentModel> Equipments, int fieldId) {
        // Field id 0 is the catch-all change id. Returning true tells the base class the binding
        // is dirty and should rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 7, 4 and 8 are generated variable ids. An unknown id returns false so the caller
        // knows nothing was set.
        if (7 == variableId) {
            setDialog((BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setItemHandler((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((BackgroundEquipmentsModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemHandler(ViewClickHandler ItemHandler) {
        // The handler is stored in the superclass field presenter, which executeBindings and
        // onClick read.
        this.presenter = ItemHandler;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setDialog(BottomSheetDialog Dialog) {
        this.bottomSheet = Dialog;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setModel(BackgroundEquipmentsModel Model) {
        // Registering swaps the observer from any previous model to this one, so the model's own
        // notifications reach onModelChanged.
        updateRegistration(1, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    private boolean onModelChanged(BackgroundEquipmentsModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BottomSheetDialog itemHandlerDialog = this.bottomSheet;
        ViewClickHandler presenterItemHandler = this.presenter;
        BackgroundEquipmentsModel model = this.model;
        int modelIsNewVisibility = 0;
        String modelTitleItemHandlerDialog = null;
        String modelGetActionButtonTextItemHandlerDialog = null;
        String modelGetChoiceAmount = null;
        ObservableList modelObservableEquipments = null;

        // if property is dirty
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x16 covers model, dialog and full invalidation, because title and action text are
            // computed from both. Example: setDialog alone sets 0x4, and 0x4 & 0x16 is nonzero,
            // but 0x4 & 0x1b and 0x4 & 0x12 are zero, so only these two texts are refreshed.
            if ((dirtyFlags & 0x16L) != 0) {
                if (model != null) {
                    modelTitleItemHandlerDialog = model.title(itemHandlerDialog);
                    modelGetActionButtonTextItemHandlerDialog = model.getActionButtonText(itemHandlerDialog);
                }
            }

            // When the model is null, null is registered as field 0, which drops the listener on
            // any earlier list.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (model != null) {
                    modelObservableEquipments = model.getObservableEquipments();
                }
                updateRegistration(0, modelObservableEquipments);
            }

            // 0x12 covers the model and full invalidation, since visibility and amount text depend
            // only on the model.
            if ((dirtyFlags & 0x12L) != 0) {
                boolean modelIsNew = false;
                if (model != null) {
                    modelIsNew = model.isNew();
                    modelGetChoiceAmount = model.getChoiceAmount();
                }

                if ((dirtyFlags & 0x12L) != 0) {
                    if (modelIsNew) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // model.isNew() ? View.GONE : View.VISIBLE
                if (modelIsNew) {
                    modelIsNewVisibility = View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listeners are final and never change, so they are attached only on a full
            // invalidation.
            this.rmButton.setOnClickListener(mCallback17);
            this.mboundView2.setOnClickListener(mCallback18);
            // Only the on-change callback is wired; the before and after hooks and the attribute
            // listener are null.
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, choiceTextWatcher, null, null);
            this.mboundView6.setOnClickListener(mCallback19);
            this.mboundView7.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelTitleItemHandlerDialog);
            TextViewBindingAdapter.setText(this.mboundView6, modelGetActionButtonTextItemHandlerDialog);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView2.setVisibility(modelIsNewVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, modelGetChoiceAmount);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // setEntries receives the list, row layout and handler from the previous pass along
            // with the new values.
            BindingAdaptersKt.setEntries(this.equipmentsLayout, this.equipments, this.equipmentRowLayout, this.itemHandler, modelObservableEquipments, com.alrero.ddencountergenerator.R.layout.equipment_row, presenterItemHandler);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // These are stored after the call, so the next pass hands them to setEntries as the
            // previous values.
            this.equipments = modelObservableEquipments;
            this.equipmentRowLayout = com.alrero.ddencountergenerator.R.layout.equipment_row;
            this.itemHandler = presenterItemHandler;
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            // Source id 3 is wired to rmButton, whose click adds an equipment through the model.
            case 3: {
                BackgroundEquipmentsModel model = this.model;
                if (model != null) {
                    model.addEquipment();
                }
                break;
            }
            case 5: {
                // Declared as AppCompatDialog, the supertype of BottomSheetDialog, since only
                // dismiss is needed.
                AppCompatDialog itemHandlerDialog = this.bottomSheet;
                if (itemHandlerDialog != null) {
                    itemHandlerDialog.dismiss();
                }
                break;
            }
            case 1: {
                BottomSheetDialog itemHandlerDialog = this.bottomSheet;
                ViewClickHandler presenterItemHandler = this.presenter;
                BackgroundEquipmentsModel model = this.model;
                // Both presenter and model are required. The value returned by deleteAndDismiss is
                // passed to the presenter with the clicked view.
                if (presenterItemHandler != null && model != null) {
                    presenterItemHandler.onClick(view, model.deleteAndDismiss(itemHandlerDialog));
                }
                break;
            }
            case 4: {
                BottomSheetDialog itemHandlerDialog = this.bottomSheet;
                ViewClickHandler presenterItemHandler = this.presenter;
                BackgroundEquipmentsModel model = this.model;
                // Short-circuiting means createAndDismiss runs only after validateInput returns
                // true and a presenter is present. validateInput still runs when the presenter is
                // null.
                if (model != null && model.validateInput() && presenterItemHandler != null) {
                    presenterItemHandler.onClick(view, model.createAndDismiss(itemHandlerDialog));
                }
                break;
            }
        }
    }

    @Override
    public final void onTextChanged(int sourceId, CharSequence text, int start, int before, int count) {
        // sourceId is not checked because id 2 is the only text watcher. With no model set, the
        // edit is dropped.
        BackgroundEquipmentsModel model = this.model;
        if (model != null) {
            model.setNewChoiceAmount(text);
        }
    }
}
