/*
 * Binds a PreferencesModel to four views: theme colors tint the background, a title and an icon,
 * and the model's observable section order fills a DragLinearLayout with character_section_row
 * entries. Setters and change callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and updates just the views whose bits are set.
 * A click on the icon hands the view and model.update(bottomSheet) to the listener. The section
 * list is observed as local field 0 and the model as local field 1, so changes in either also
 * schedule a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.PreferencesModel;
import com.alrero.ddencountergenerator.views.drag.DragLinearLayout;

import binding.BindingAdaptersKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ui.contract.ViewClickHandler;

public class CharacterSectionsBindingImpl extends PreferencesSheetBinding implements showMagicEffectEditor.ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // values last passed to setDraggableEntries
    private ObservableList<PreferencesModel.CharacterSheetSectionWrapper> mboundView3Old;
    private int mboundView3OldViewLayout;
    private ViewClickHandler mboundView3OldViewListener;
    private PreferencesModel mboundView3OldViewModel;
    private final NestedScrollView mboundView0;
    private final TextView mboundView1;
    private final ImageView mboundView2;
    private final DragLinearLayout mboundView3;
    private final View.OnClickListener mCallback5;
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction; invalidateAll in
     * the constructor then replaces it with 0x10. Bits follow the flag mapping at the end of the
     * class.
     */
    private long mDirtyFlags = -1L;

    public CharacterSectionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Finds the four bound views, indices 0 to 3, inside root by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CharacterSectionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed, 0 for the section order list and 1 for the model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Each bound view's lookup tag is cleared once its reference is held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (DragLinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new showMagicEffectEditor.ClickHandler(this, 1);
        // Marks everything dirty so the first executeBindings sets the colors, the section rows
        // and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in both masks, 0x12 and 0x1b, and alone enables the click listener
                // branch, so it forces a full rebind; the bottom sheet needs no bit because no
                // view shows it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 7, 4 and 8 select the bottom sheet, listener and model; any other id returns false
        // so the caller learns this layout lacks that variable. A value of the wrong type throws
        // ClassCastException.
        if (7 == variableId) {
            setBottomSheet((BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((PreferencesModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in mask 0x1b only, so a new listener re-runs setDraggableEntries for the rows but
     * leaves the colors alone.
     */
    public void setListener(ViewClickHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in neither mask of executeBindings, so no view changes; the dialog is only read
     * when the icon is clicked.
     */
    public void setBottomSheet(BottomSheetDialog BottomSheet) {
        this.mBottomSheet = BottomSheet;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setModel(PreferencesModel Model) {
        // Registering before storing routes the model's own change events to onFieldChange case 1
        // and replaces any earlier model in that slot.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 lies in both masks, so a new model refreshes the colors, re-observes its
            // section list and rebuilds the rows.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells ViewDataBinding a rebind is needed; an unknown local id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onSectionOrderChanged((ObservableList<PreferencesModel.CharacterSheetSectionWrapper>) object, fieldId);
            case 1 :
                return onPreferencesChanged((PreferencesModel) object, fieldId);
        }
        return false;
    }
    private boolean onSectionOrderChanged(ObservableList<PreferencesModel.CharacterSheetSectionWrapper> SectionOrder, int fieldId) {
        // Only fieldId 0 counts; other ids return false and set no bit. Bit 0x1 re-runs just the
        // section list branch (mask 0x1b), not the colors.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPreferencesChanged(PreferencesModel Preferences, int fieldId) {
        // Only fieldId 0 marks the model dirty, with the same bit 0x2 as setModel, so both colors
        // and rows are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change arriving during binding sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model the three colors stay 0 and the section list stays null.
        int preferencesTheme = 0;
        int preferencesTheme1 = 0;
        int preferencesTheme2 = 0;
        ObservableList<PreferencesModel.CharacterSheetSectionWrapper> modelObservableSectionOrder = null;
        ViewClickHandler listener = mListener;
        PreferencesModel model = mModel;

        // Mask 0x12 is model (0x2) or full invalidation (0x10). Example: setModel alone leaves
        // 0x2, and 0x2 & 0x12 = 0x2, so the colors are read.
        if ((dirtyFlags & 0x12L) != 0) {


                if (model != null) {
                    // read model.textColor
                    preferencesTheme = model.getTextColor();
                    // read model.accentColor
                    preferencesTheme1 = model.getAccentColor();
                    // read model.lighterBackgroundColor
                    preferencesTheme2 = model.getLighterBackgroundColor();
                }
        }
        // Mask 0x1b covers section list, model, listener or full invalidation; the bottom sheet
        // bit 0x4 is excluded.
        if ((dirtyFlags & 0x1bL) != 0) {

                if (model != null) {
                    // read model.observableSectionOrder
                    modelObservableSectionOrder = model.getObservableSectionOrder();
                }
                // Observes the current list as local field 0 so its changes reach
                // onSectionOrderChanged; a null list leaves nothing observed in that slot.
                updateRegistration(0, modelObservableSectionOrder);
        }
        // The callback object never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView2.setOnClickListener(mCallback5);
        }
        // Example: after setListener alone dirtyFlags is 0x8, and 0x8 & 0x12 = 0, so these three
        // view updates are skipped.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(preferencesTheme2));
            this.mboundView1.setTextColor(preferencesTheme);
            BindingAdaptersKt.setImageColorFilter(this.mboundView2, preferencesTheme1);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Both the previous and the current list, layout, listener and model are passed in;
            // the previous ones come from the fields updated just below.
            BindingAdaptersKt.setDraggableEntries(this.mboundView3, mboundView3Old, mboundView3OldViewLayout, mboundView3OldViewListener, mboundView3OldViewModel, modelObservableSectionOrder, R.layout.character_section_row, listener, model);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

                // Saved only after the call, so the next setDraggableEntries receives these as its
                // previous values.
                mboundView3Old = modelObservableSectionOrder;
                mboundView3OldViewLayout = R.layout.character_section_row;
                mboundView3OldViewListener = listener;
                mboundView3OldViewModel = model;
        }
    }
    @Override
    public final void onClick(int flag, android.view.View arg0) {
        // Reads the variables at click time, so values set since the last binding are used without
        // a rebind.
        BottomSheetDialog bottomSheet = mBottomSheet;
        ViewClickHandler listener = mListener;
        PreferencesModel model = mModel;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNotNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        modelJavaLangObjectNotNull = !(model == null);
        // The listener runs only when both listener and model are non-null; a null bottom sheet is
        // passed to model.update as is.
        if (listenerJavaLangObjectNull && modelJavaLangObjectNotNull) {




            listener.onClick(arg0, model.update(bottomSheet));
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.observableSectionOrder
        flag 1 (0x2L): model
        flag 2 (0x4L): bottomSheet
        flag 3 (0x8L): listener
        flag 4 (0x10L): null
    flag mapping end*/
}
