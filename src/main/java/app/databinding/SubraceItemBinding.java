/*
 * Binds one subrace row: the name text, a container that collapses when the model asks, and click
 * listeners on the name and icon that edit or delete the subrace. Setters and the model's change
 * callback set bits in dirtyFlags and request a rebind, and executeBindings takes and clears those
 * bits and updates the views. Clicks come back through ClickHandler with a source id, and onClick
 * reads the current subrace and handler at the moment of the click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import callback.ClickHandler;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.SubraceModel;

import ui.contract.SummaryRowListener;

public class SubraceItemBinding extends SubraceBinding implements ClickHandler.ClickListener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout subraceContainer;
    private final View.OnClickListener deleteClickListener;
    private final View.OnClickListener editClickListener;
    /**
     * Bit 0x1 marks the subrace model, 0x2 the view model and 0x4 a full rebind; the starting
     * value of -1 keeps a bind pending until the first pass.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SubraceItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: the container at index 0, the name text at index 1 and the icon
        // at index 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SubraceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves a single observed slot, id 0, for the subrace model.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.iconView.setTag(null);
        this.subraceContainer = (LinearLayout) bindings[0];
        this.subraceContainer.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        deleteClickListener = new ClickHandler(this, 2);
        // Each ClickHandler carries the source id that onClick switches on: 1 for editing through
        // the name and 2 for deleting through the icon.
        editClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is in both masks in executeBindings, so a full rebind attaches the listeners
                // and refreshes the name and visibility.
                dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((SummaryRowListener) variable);
        }
        else if (8 == variableId) {
            setSubrace((SubraceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SummaryRowListener ViewModel) {
        // The listener must also be a ViewClickHandler, or this cast throws ClassCastException.
        this.handler = (ui.contract.ViewClickHandler) ViewModel;
        synchronized (this) {
            // Bit 0x2 matches neither mask in executeBindings, so no view changes. The new handler
            // still takes effect because onClick reads it when a click happens.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setSubrace(SubraceModel Subrace) {
        // Registering the model as local field 0 sends its later changes to onChangeSubrace.
        updateRegistration(0, Subrace);
        this.subraceModel = Subrace;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubrace((SubraceModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubrace( SubraceModel Subrace, int fieldId) {
        // Only fieldId 0 marks the subrace dirty; other property ids return false and schedule
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock lets changes made during this pass set new bits for
        // a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int SubraceModelShouldCollapseViewGoneViewVisible = 0;
        SubraceModel SubraceModel = this.subraceModel;
        boolean SubraceModelShouldCollapse = false;
        java.lang.String SubraceModelName = null;

        // 0x5 is 0x4 or 0x1, so the model is read after a full rebind or a subrace change. With a
        // null subrace, shouldCollapse stays false and the name stays null, so the row is shown
        // with no name.
        if ((dirtyFlags & 0x5L) != 0) {



                if (SubraceModel != null) {
                    // read SubraceModel.shouldCollapse
                    SubraceModelShouldCollapse = SubraceModel.getShouldCollapse();
                    // read SubraceModel.name
                    SubraceModelName = SubraceModel.getName();
                }


            if ((dirtyFlags & 0x5L) != 0) {
                if(SubraceModelShouldCollapse) {
                        // These bits go only into the local copy of the flags and never reach the
                        // field.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                            // read SubraceModel.shouldCollapse ? View.GONE : View.VISIBLE
                            SubraceModelShouldCollapseViewGoneViewVisible = ((SubraceModelShouldCollapse) ? (8) : (0));
        }
        // Listeners are attached only on a full rebind because they hold no data and look up the
        // subrace and handler when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.iconView.setOnClickListener(this.deleteClickListener);
            this.nameText.setOnClickListener(this.editClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A true shouldCollapse gives 8 (GONE), which removes the whole row from layout; false
            // gives 0 (VISIBLE).
            this.subraceContainer.setVisibility(SubraceModelShouldCollapseViewGoneViewVisible);
            TextBindingAdapter.setTextValue(this.nameText, SubraceModelName);
        }
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // subrace
        SubraceModel subrace = subraceModel;
        // subrace != null
        boolean subraceJavaLangObjectNull = false;
        // viewModel
        SummaryRowListener ViewModel = handler;

        // The fields were copied to locals first, so a setter running at the same time cannot swap
        // the subrace between the null check and the call. A null subrace makes either click do
        // nothing.
        switch(sourceId) {
            case 1: {
                subraceJavaLangObjectNull = (subrace) != (null);
                if (subraceJavaLangObjectNull) {
                    // Editing passes the current handler to the model, cast to ViewClickHandler,
                    // while deleting under id 2 needs no handler.
                    subrace.editSubrace((ui.contract.ViewClickHandler) ViewModel);
                }
                break;
            }
            case 2: {
                subraceJavaLangObjectNull = (subrace) != (null);
                if (subraceJavaLangObjectNull) {
                    subrace.delete();
                }
                break;
            }
        }
    }

}
