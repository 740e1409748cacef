/*
 * Binds a subrace summary row: a name TextView inside a LinearLayout. The text is the name of the
 * object returned by the subrace's getSubraceModel, and a click asks the subrace to show its info
 * through the current listener. Two observable slots are used. Slot 1 holds the subrace set
 * through setSubrace, and slot 0 is re-registered on each refresh to the nested object. A change
 * in either sets a dirty bit and leads back to executeBindings. Bits are 0x1 nested object, 0x2
 * subrace, 0x4 listener and 0x8 full rebind.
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

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceSubraceModel;
import ui.contract.SummaryRowListener;

public class SubraceSummaryRowBindingImpl extends RaceSubraceBinding implements showMagicEffectEditor.ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sSubraceIncludes = null;
    @Nullable
    private static final SparseIntArray sSubraceViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final View.OnClickListener infoListener;

    // Metadata
    private long dirtyFlags = -1;

    public SubraceSummaryRowBindingImpl(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // Maps two views: index 0 is the container and index 1 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sSubraceIncludes, sSubraceViewsWithIds));
    }

    private SubraceSummaryRowBindingImpl(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root, @NonNull Object[] bindings) {
        // Two observable slots: 0 for the nested object read during binding and 1 for the subrace.
        super(bindingComponent, root, 2);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);

        setRootTag(root);

        // Source id 1 is handed back to handleClick, which does not inspect it.
        this.infoListener = new showMagicEffectEditor.ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; 0x8 alone makes executeBindings reattach the listener and
            // re-read the name.
            this.dirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot 0 reports the nested object and slot 1 the subrace; each marks its own bit, and
        // unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeRace(
                        (com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel) observable, fieldId);
            case 1:
                return onChangeSubrace(
                        (com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceSubraceModel) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeRace(@NonNull RaceModel RaceModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the nested object dirty; other ids cause no rebind.
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubrace(@NonNull RaceSubraceModel RaceSubraceModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the subrace dirty; other ids return false.
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copies and zeroes the flags under the lock, so later changes schedule another pass.
            this.dirtyFlags = 0;
        }

        final RaceSubraceModel model = this.model;

        String nameValue = null;

        // 0xb is 0x8 | 0x2 | 0x1, so a full rebind, a new or changed subrace, or a change in the
        // nested object re-reads the name. A listener change alone (0x4) does not, since 0x4 & 0xb
        // is 0.
        if ((dirtyFlags & 0xbL) != 0) {
            // read model.subraceModel
            RaceModel modelRaceModel = model != null ? model.getSubraceModel() : null;

            // observe the subrace model
            updateRegistration(0, modelRaceModel);
            if (modelRaceModel != null) {
                nameValue = modelRaceModel.getName();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Wired only on a full rebind, because the listener object is final.
            this.nameText.setOnClickListener(this.infoListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameValue);
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        RaceSubraceModel model = this.model;
        SummaryRowListener actionHandler = this.actionHandler;
        boolean modelExists = model != null;
        // A click with no subrace does nothing; a null listener passes the cast and reaches
        // showSubraceInfo as null.
        if (modelExists) {
            model.showSubraceInfo((ui.contract.ViewClickHandler) actionHandler);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unrecognized ids return false, so the caller knows the variable is not part of this
        // layout.
        if (4 == variableId) {
            setListener((SummaryRowListener) variable);
        } else if (8 == variableId) {
            setSubrace((RaceSubraceModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable SummaryRowListener listener) {
        this.actionHandler = listener;
        synchronized(this) {
            // Bit 0x4 is outside the 0xb mask, so this only records the change; handleClick reads
            // the listener when a click happens.
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setSubrace(@Nullable RaceSubraceModel model) {
        // Registers in slot 1, so the subrace's notifications reach onChangeSubrace and set bit
        // 0x2.
        updateRegistration(1, model);
        this.model = model;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

}
