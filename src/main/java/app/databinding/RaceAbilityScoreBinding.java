/*
 * Binds six ability-score increase texts of a RaceModel to the six TextViews its layout superclass
 * holds. It observes two slots: slot 0 is the RaceModel, and slot 1 is the
 * AbilityScoreIncreaseModel that executeBindings fetches from it and registers again on each pass.
 * Bits 0x1 (model), 0x2 (scores) and 0x4 (full refresh) trigger a pass. executeBindings then adds
 * higher bits to mark which score strings to read, depending on whether a model is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.AbilityScoreIncreaseModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;

public class RaceAbilityScoreBinding extends LayoutMonsterAbilityScoresBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;
    public RaceAbilityScoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views: the root LinearLayout at index 0 and six TextViews at indexes 1 through 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private RaceAbilityScoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots. The six TextViews are handed to the superclass, and this
        // class reads them back through its view fields.
        super(bindingComponent, root, 2
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        this.nameView.setTag(null);
        this.sizeView.setTag(null);
        this.speedView.setTag(null);
        this.abilitiesView.setTag(null);
        this.languagesView.setTag(null);
        this.traitsView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, which the mask 7 tests in executeBindings include.
                dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted. Any other id returns false.
        if (6 == variableId) {
            setModel((RaceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable RaceModel Model) {
        // Moves observation to the new model, so its change notifications arrive as local field 0.
        updateRegistration(0, Model);
        this.raceModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRaceModel((RaceModel) object, fieldId);
            case 1 :
                return onChangeAbilityScores((AbilityScoreIncreaseModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRaceModel(RaceModel raceModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAbilityScores(AbilityScoreIncreaseModel abilityScores, int fieldId) {
        // Bit 0x2 falls inside mask 7, so a change on the scores object alone re-reads and re-sets
        // all six texts.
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
        // Snapshot and clear under the lock, so bits set during the pass survive for the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String wisString = null;
        RaceModel raceModel = this.raceModel;
        String intString = null;
        String dexString = null;
        String chaString = null;
        String conString = null;
        String strString = null;
        AbilityScoreIncreaseModel abilityScores = null;
        boolean raceModelNotNull = false;

        // Mask 7 covers the model (0x1), scores (0x2) and full-refresh (0x4) bits.
        if ((dirtyFlags & 7) != 0) {
                raceModelNotNull = (raceModel) != (null);
            if ((dirtyFlags & 7) != 0) {
                // A non-null model sets 0x10, 0x40, 0x100, 0x400, 0x1000 and 0x4000, one bit per
                // score string, which together make the 0x5550 tested next. A null model sets only
                // the other, lower bits, so no getter runs. For example, if only the scores
                // changed (0x2) and the model is set, all six bits are added and all six strings
                // are read.
                if (raceModelNotNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // each score text is only read when its flag was set for a non-null model
        if ((dirtyFlags & 0x5550L) != 0) {
                // Registers whatever scores object the model now returns as slot 1, so changes on
                // it mark bit 0x2.
                abilityScores = (raceModel != null) ? raceModel.getAbilityScores() : null;
                updateRegistration(1, abilityScores);

                // Each string is read only if its own bit is set and a scores object exists.
                // Otherwise it stays null.
                strString = ((dirtyFlags & 0x4000L) != 0 && abilityScores != null) ? abilityScores.strString() : null;
                chaString = ((dirtyFlags & 0x10L) != 0 && abilityScores != null) ? abilityScores.chaString() : null;
                intString = ((dirtyFlags & 0x40L) != 0 && abilityScores != null) ? abilityScores.intString() : null;
                dexString = ((dirtyFlags & 0x400L) != 0 && abilityScores != null) ? abilityScores.dexString() : null;
                wisString = ((dirtyFlags & 0x100L) != 0 && abilityScores != null) ? abilityScores.wisString() : null;
                conString = ((dirtyFlags & 0x1000L) != 0 && abilityScores != null) ? abilityScores.conString() : null;
        }
        // The mapping is cha to nameView, con to sizeView, dex to speedView, int to abilitiesView,
        // str to languagesView and wis to traitsView. With no model, all six texts are cleared to
        // null.
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.nameView, (raceModelNotNull) ? chaString : null);
            TextViewBindingAdapter.setText(this.sizeView, (raceModelNotNull) ? conString : null);
            TextViewBindingAdapter.setText(this.speedView, (raceModelNotNull) ? dexString : null);
            TextViewBindingAdapter.setText(this.abilitiesView, (raceModelNotNull) ? intString : null);
            TextViewBindingAdapter.setText(this.languagesView, (raceModelNotNull) ? strString : null);
            TextViewBindingAdapter.setText(this.traitsView, (raceModelNotNull) ? wisString : null);
        }
    }

}
