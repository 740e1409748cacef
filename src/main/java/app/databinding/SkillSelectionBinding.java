/*
 * Binds a skill selection block with three parts: a root row that hides when no selection is
 * needed, a prompt text built from the model and the resolver, and a container filled with
 * skill_select_row entries from the model's skills list. Slot 0 watches the model and slot 1
 * watches its observable list. Dirty bits are 1 model, 2 list contents, 4 resolver and 8 full
 * rebind. executeBindings updates only the views whose mask those bits hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdaptersKt;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillSelectRowModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillSelectionModel;

import ui.contract.SummaryRowListener;

public class SkillSelectionBinding extends SkillSelectionBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;
    private ObservableList<SkillSelectRowModel> mboundView2skillsList;
    private int mboundView2itemLayout;
    private SummaryRowListener mboundView2mResolver;
    private long dirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final LinearLayout mboundView2;

    public SkillSelectionBinding(DataBindingComponent bindingComponent, View root) {
        // Three binding slots: 0 is the root layout, 1 the prompt text and 2 the skill container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private SkillSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: the model and the skills list it exposes.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in every mask (9, 13 and 15), so a full invalidate rebinds all three
            // views.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (4 == variableId) {
            setStringResolver((SummaryRowListener) variable);
        } else if (8 != variableId) {
            return false;
        } else {
            setModel((SkillSelectionModel) variable);
        }
        return true;
    }

    public void setStringResolver(SummaryRowListener resolver) {
        // The cast requires a ViewClickHandler. Bit 4 reaches the prompt text (mask 13) and the
        // entries (mask 15) but not the visibility (mask 9).
        this.listener = (ui.contract.ViewClickHandler) resolver;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        if (index == 0) {
            return onModelChange((SkillSelectionModel) object, fieldId);
        }
        if (index != 1) {
            return false;
        }
        // Index 1 is the list registered inside executeBindings rather than in a setter.
        return onSkillsChange((ObservableList) object, fieldId);
    }

    private boolean onSkillsChange(ObservableList<SkillSelectRowModel> skills, int fieldId) {
        // Example: a list change sets bit 2, and 2 & 9 = 0, 2 & 13 = 0, 2 & 15 = 2, so only the
        // entries rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onModelChange(SkillSelectionModel model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    public void setModel(SkillSelectionModel model) {
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SummaryRowListener summaryRowListener = this.listener;
        SkillSelectionModel skillSelectionModel = this.model;
        ObservableList<SkillSelectRowModel> skillsList = null;
        String skillSelectText = null;
        int shouldSelect = 0;
        if ((dirtyFlags & 15L) != 0L) {
            long modelFlags = dirtyFlags & 9L;
            if (modelFlags != 0L) {
                boolean selectVisible = false;
                if (skillSelectionModel != null) {
                    // A null model keeps selectVisible false, so the root row becomes GONE (8).
                    selectVisible = skillSelectionModel.getShouldSelect();
                }
                if (modelFlags != 0L) {
                    dirtyFlags |= selectVisible ? 32L : 16L;
                }
                if (!selectVisible) {
                    shouldSelect = 8;
                }
            }
            // The prompt depends on the model and the resolver, hence mask 13 (1, 4 or 8); a
            // list-only change skips it.
            if ((dirtyFlags & 13L) != 0L && skillSelectionModel != null) {
                skillSelectText = skillSelectionModel.selectSkillsText((ui.contract.ViewClickHandler) summaryRowListener);
            }
            if (skillSelectionModel != null) {
                skillsList = skillSelectionModel.getObservableSkills();
            }
            // Re-registering slot 1 on every pass follows the model's current list: if the model
            // hands out a different list, the old one stops triggering rebinds and the new one
            // starts.
            updateRegistration(1, skillsList);
        }
        if ((9L & dirtyFlags) != 0L) {
            this.mboundView0.setVisibility(shouldSelect);
        }
        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, skillSelectText);
        }
        long listFlags = dirtyFlags & 15L;
        if (listFlags != 0L) {
            // setEntries receives the previously bound list, layout and resolver first, then the
            // new ones.
            BindingAdaptersKt.setEntries(this.mboundView2, this.mboundView2skillsList, this.mboundView2itemLayout, this.mboundView2mResolver, skillsList, R.layout.skill_select_row, summaryRowListener);
        }
        if (listFlags != 0L) {
            // Remember the bound values so the adapter can diff against them next time
            this.mboundView2skillsList = skillsList;
            this.mboundView2itemLayout = R.layout.skill_select_row;
            this.mboundView2mResolver = summaryRowListener;
        }
    }
}
