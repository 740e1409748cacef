/*
 * Binds a BackgroundModel and a ViewClickHandler to a background editing layout. The layout has
 * name and gold fields, add-feature and add-equipment buttons, and two containers filled from the
 * model's observable feature and equipment lists. Setters and list or model change callbacks set
 * bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the object lock, reads the model and pushes only the affected values into views. Button clicks
 * and text edits come back through showMagicEffectEditor listeners carrying numeric ids to onClick
 * and onTextChanged, which forward them to the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdaptersKt;
import ui.contract.ViewClickHandler;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundEquipmentsModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledFeatModel;

/**
 * Implements both listener callbacks itself, so each listener instance needs only this object and
 * an id to reach the right branch.
 */
public class BackgroundDetailBinding extends AbstractBackgroundBinding implements showMagicEffectEditor.ClickListener.ClickHandler, showMagicEffectEditor.TextChangeListener.TextChangeCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Values last passed to the list adapters, handed back on the next rebind
    private ObservableList<LevelledFeatModel> oldFeaturesList;
    /**
     * Layout ids are kept next to the lists so the next setEntries call receives the previous
     * layout as well as the previous list.
     */
    private int oldFeaturesLayout;
    /**
     * Shared by both lists, which is why executeBindings writes it only after both setEntries
     * calls have run.
     */
    private ViewClickHandler oldHandler;
    private ObservableList<BackgroundEquipmentsModel> oldEquipmentList;
    private int oldEquipmentLayout;
    // Bit 1: features, bit 2: equipment, bit 4: model, bit 8: handler, bit 16: full rebind
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final Button addFeatureButton;
    private final LinearLayout featuresContainer;
    private final Button addEquipmentButton;
    private final LinearLayout equipmentContainer;
    /**
     * Created once in the constructor and attached only on a full-rebind pass; ids 3 and 4 select
     * the onClick branch, 1 and 2 the onTextChanged branch.
     */
    private final View.OnClickListener addEquipmentListener;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged goldPiecesWatcher;
    private final View.OnClickListener addFeatureListener;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged nameWatcher;

    static {
        sIncludes = null;
        // Index 7 of the mapped views is located through its id here rather than by a binding
        // expression; sIncludes is null because the layout has no included layouts.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.btnNextFragment, 7);
    }

    public BackgroundDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 8 views into the array that the private constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Handles registration slot 0, the model's feature list; only field id 0 sets bit 1 and
     * returns true, any other id leaves the flags untouched and reports no change.
     */
    private boolean onFeaturesListChanged(ObservableList<LevelledFeatModel> featuresList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for slot 1, the equipment list, setting bit 2.
     */
    private boolean onEquipmentListChanged(ObservableList<BackgroundEquipmentsModel> equipmentList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for slot 2, the model itself, setting bit 4, which refreshes the text fields and
     * both lists.
     */
    private boolean onModelChanged(BackgroundModel backgroundModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes by registration slot, matching the updateRegistration calls: 0 features list, 1
     * equipment list, 2 model; unknown slots are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFeaturesListChanged((ObservableList) object, fieldId);
            case 1:
                return onEquipmentListChanged((ObservableList) object, fieldId);
            case 2:
                return onModelChanged((BackgroundModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setHandler(ViewClickHandler handler) {
        // presenter is the field executeBindings reads. Bit 8 makes both list containers rebuild
        // with the new handler but leaves the text fields alone. The 4 sent to
        // notifyPropertyChanged is the same id setVariable accepts for the handler.
        this.presenter = handler;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setModel(BackgroundModel model) {
        // Registering slot 2 before storing the field moves change tracking from the previous
        // model to this one; passing null clears the slot.
        updateRegistration(2, model);
        this.model = model;
        synchronized (this) {
            long flag = this.dirtyFlags | 4;
            this.dirtyFlags = flag;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        // Taking and clearing the flags under the lock means changes that arrive while views are
        // being updated set fresh bits for a later pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ViewClickHandler handler = this.presenter;
        BackgroundModel model = this.model;
        ObservableList<BackgroundEquipmentsModel> equipmentList;
        String name;
        String goldPiecesText;
        ObservableList<LevelledFeatModel> featuresList;
        // Masks: 29 covers features, model, handler and full rebind; 30 swaps features for
        // equipment; 20 is model or full rebind. Example: only setHandler ran, so j is 8; both
        // lists are fetched and rebuilt, while 20 & 8 is 0 and the text fields are skipped.
        if ((31 & j) != 0) {
            if ((29 & j) != 0) {
                if (model != null) {
                    featuresList = model.getObservableFeatures();
                } else {
                    featuresList = null;
                }
                // Re-registers slot 0 on whatever list the model now returns, so additions and
                // removals set bit 1; with a null model null is registered and the slot stops
                // watching.
                updateRegistration(0, featuresList);
            } else {
                featuresList = null;
            }
            // With a null model both texts stay null, and the fields are later given null text.
            if ((20 & j) != 0 && model != null) {
                goldPiecesText = model.getGoldPiecesText();
                name = model.getName();
            } else {
                goldPiecesText = null;
                name = null;
            }
            if ((30 & j) != 0) {
                if (model != null) {
                    equipmentList = model.getObservableEquipment();
                } else {
                    equipmentList = null;
                }
                updateRegistration(1, equipmentList);
            } else {
                equipmentList = null;
            }
        } else {
            name = null;
            goldPiecesText = null;
            featuresList = null;
            equipmentList = null;
        }
        // Only a full rebind (bit 16) attaches listeners, since they are final and never change
        // after construction.
        if ((16 & j) != 0) {
            this.addEquipmentButton.setOnClickListener(this.addEquipmentListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.goldPiecesField, null, this.goldPiecesWatcher, null, null);
            this.addFeatureButton.setOnClickListener(this.addFeatureListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameField, null, this.nameWatcher, null, null);
        }
        long featuresDirty = j & 29;
        if (featuresDirty != 0) {
            // setEntries receives the previous list, layout and handler alongside the new ones,
            // with levelled_feat_row as the row layout for features.
            BindingAdaptersKt.setEntries(this.featuresContainer, this.oldFeaturesList, this.oldFeaturesLayout, this.oldHandler, featuresList, R.layout.levelled_feat_row, handler);
        }
        long equipmentDirty = j & 30;
        if (equipmentDirty != 0) {
            BindingAdaptersKt.setEntries(this.equipmentContainer, this.oldEquipmentList, this.oldEquipmentLayout, this.oldHandler, equipmentList, R.layout.background_equipment_row, handler);
        }
        if ((j & 20) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goldPiecesField, goldPiecesText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameField, name);
        }
        // These are written only after both setEntries calls because oldHandler is shared;
        // updating it between the calls would hand the equipment call the new handler as its old
        // one.
        if (featuresDirty != 0) {
            this.oldFeaturesList = featuresList;
            this.oldFeaturesLayout = R.layout.levelled_feat_row;
            this.oldHandler = handler;
        }
        if (equipmentDirty != 0) {
            this.oldEquipmentList = equipmentList;
            this.oldEquipmentLayout = R.layout.background_equipment_row;
            this.oldHandler = handler;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the initial -1L.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 lies inside every mask executeBindings tests (31, 29, 30, 20), so this single
            // bit forces every view, list and listener to be rebound.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 4 and 8 match those the setters send to notifyPropertyChanged; any other id returns
        // false, and a value of the wrong type for a matching id fails the cast.
        if (4 == variableId) {
            setHandler((ViewClickHandler) variable);
            return true;
        } else if (8 != variableId) {
            return false;
        } else {
            setModel((BackgroundModel) variable);
            return true;
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Id 3 comes from the add-feature button and id 4 from the add-equipment button; with no
        // model bound the click is dropped.
        boolean modelNotNull = false;
        switch (sourceId) {
            case 3:
                BackgroundModel model3 = this.model;
                if (model3 != null) {
                    modelNotNull = true;
                }
                if (modelNotNull) {
                    model3.addFeature();
                    return;
                }
                return;
            case 4:
                BackgroundModel model4 = this.model;
                if (model4 != null) {
                    modelNotNull = true;
                }
                if (modelNotNull) {
                    model4.addEquipment();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // Id 1 comes from the name field's watcher and forwards the new text together with the
        // current handler; id 2 comes from the gold field's watcher. Both do nothing without a
        // model.
        BackgroundModel model;
        ViewClickHandler handler;
        switch (sourceId) {
            case 1:
                handler = this.presenter;
                model = this.model;
                if (model != null) {
                    model.setBackgroundName(callbackArg_0, handler);
                    return;
                }
                return;
            case 2:
                BackgroundModel background = this.model;
                boolean backgroundNotNull = background != null;
                if (backgroundNotNull) {
                    background.setGoldPiecesAmount(callbackArg_0);
                    return;
                }
                return;
            default:
                return;
        }
    }

    private BackgroundDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 matches the registration slots 0 to 2 used by updateRegistration, and mapped
        // views 7, 2 and 1 are cast for the base class's fields.
        super(bindingComponent, root, 3, (ImageView) bindings[7], (EditText) bindings[2], (EditText) bindings[1]);
        // Listeners must exist before invalidateAll at the end, because the full pass it schedules
        // attaches them.
        this.addEquipmentListener = new showMagicEffectEditor.ClickListener(this, 4);
        this.goldPiecesWatcher = new showMagicEffectEditor.TextChangeListener(this, 2);
        this.addFeatureListener = new showMagicEffectEditor.ClickListener(this, 3);
        this.nameWatcher = new showMagicEffectEditor.TextChangeListener(this, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing each tag removes the binding tag mapBindings used to find the view.
        this.rootLayout.setTag(null);
        this.addFeatureButton = (Button) bindings[3];
        this.addFeatureButton.setTag(null);
        this.featuresContainer = (LinearLayout) bindings[4];
        this.featuresContainer.setTag(null);
        this.addEquipmentButton = (Button) bindings[5];
        this.addEquipmentButton.setTag(null);
        this.equipmentContainer = (LinearLayout) bindings[6];
        this.equipmentContainer.setTag(null);
        this.goldPiecesField.setTag(null);
        this.nameField.setTag(null);
        setRootTag(root);
        // Replaces the initial flags with 16 and schedules the first complete binding pass.
        invalidateAll();
    }
}
