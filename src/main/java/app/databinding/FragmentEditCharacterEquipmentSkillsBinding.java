/*
 * Binds eight row containers of the character editor to the lists of a SkillsEquipmentEditModel.
 * Each container index pairs with a row layout in LAYOUTS and a list fetched in executeBindings,
 * so all three must keep the same order. Any set dirty bit rebuilds all eight containers in one
 * loop, and each call gets the list and listener of the previous pass along with the new ones. The
 * model is not observed, so a change to it reaches the views only through setCoordinatorListener
 * or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.R;

import app.charactersheet.skills.SkillsEquipmentEditModel;
import binding.BindingAdaptersKt;
import ui.contract.ViewClickHandler;

/**
 * Binds the character editor's skills and equipment page (fragment_edit_character_equipment_skills):
 * one row list each for the skill choices, the tool and language choices of the background, race
 * and class, and the equipment choices. The rows report to the listener. Dirty bits: 0x1 model,
 * 0x2 listener, 0x4 full rebind.
 */
public class FragmentEditCharacterEquipmentSkillsBinding extends AbstractFragmentEditCharacterEquipmentSkillsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; all of them come from mapBindings indices 0 to 8.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // the row containers, in the order of LAYOUTS
    private final LinearLayout[] containers = new LinearLayout[8];
    /**
     * Indices 2, 3, 5 and 6 (the race and class tools and languages) share race_skill_select_row,
     * and indices 1 and 4 share background_skill_select_row. The list fetched into an index must
     * suit that index's row.
     */
    private static final int[] LAYOUTS = {R.layout.skill_selection_layout, R.layout.background_skill_select_row,
            R.layout.race_skill_select_row, R.layout.race_skill_select_row, R.layout.background_skill_select_row,
            R.layout.race_skill_select_row, R.layout.race_skill_select_row, R.layout.equipment_selection_layout};
    // the lists and listener last passed to setEntries, handed back as the old ones on the next call
    private final ObservableList<?>[] oldLists = new ObservableList<?>[8];
    private ViewClickHandler oldListener;
    /**
     * This holds -1 until invalidateAll in the constructor sets only the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentEditCharacterEquipmentSkillsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentEditCharacterEquipmentSkillsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0]);
        this.layout.setTag(null);
        containers[0] = (LinearLayout) bindings[1];
        containers[1] = (LinearLayout) bindings[2];
        containers[2] = (LinearLayout) bindings[3];
        containers[3] = (LinearLayout) bindings[4];
        containers[4] = (LinearLayout) bindings[5];
        containers[5] = (LinearLayout) bindings[6];
        containers[6] = (LinearLayout) bindings[7];
        containers[7] = (LinearLayout) bindings[8];
        for (LinearLayout container : containers) {
            container.setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 is the row listener and id 8 the SkillsEquipmentEditModel; any other id returns
        // false.
        if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setCoordinatorListener((SkillsEquipmentEditModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(ViewClickHandler listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setCoordinatorListener(SkillsEquipmentEditModel coordinatorListener) {
        this.coordinatorListener = coordinatorListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no bit set, nothing changed since the last pass. Otherwise all eight containers are
        // rebuilt, because this method does not tell model changes from listener changes.
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        SkillsEquipmentEditModel model = coordinatorListener;
        ViewClickHandler listener = this.listener;
        // A new array is made on each pass, so with no model every slot stays null and each
        // container receives a null list.
        ObservableList[] lists = new ObservableList[8];
        if (model != null) {
            lists[0] = model.getObservableSkills();
            lists[1] = model.getObservableTools();
            lists[2] = model.getObservableRaceTools();
            lists[3] = model.getObservableClassTools();
            lists[4] = model.getObservableLanguages();
            lists[5] = model.getObservableRaceLanguages();
            lists[6] = model.getObservableClassLanguages();
            lists[7] = model.getObservableEquipments();
        }
        for (int i = 0; i < containers.length; i++) {
            BindingAdaptersKt.setEntries(containers[i], (ObservableList) oldLists[i], LAYOUTS[i], oldListener,
                    lists[i], LAYOUTS[i], listener);
            // Each old list is recorded right after its own call. oldListener is updated only
            // after the loop, so all eight calls see the same previous listener.
            oldLists[i] = lists[i];
        }
        oldListener = listener;
    }
}
