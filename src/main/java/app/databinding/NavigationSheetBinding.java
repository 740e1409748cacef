/*
 * Binds a navigation bottom sheet. A GoToModel supplies one text color shared by eleven text views
 * and a background color for the scroll view. Each of the ten section entries has a click listener
 * whose source id selects a GoToModel.Destination in handleClick. The model's goTo result for that
 * destination and the current sheet is passed to the click handler together with the clicked view.
 * Setters for the model, sheet and handler record a dirty bit and request a rebind.
 * executeBindings applies the colors on the model or full-rebind bits and attaches the listeners
 * only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.GoToModel;
import ui.contract.ViewClickHandler;

public class NavigationSheetBinding extends GoToViewBinding implements showMagicEffectEditor.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final TextView armorsView;
    @NonNull
    private final TextView headerView;
    @NonNull
    private final TextView abilitiesView;
    @NonNull
    private final TextView savesView;
    @NonNull
    private final TextView companionView;
    @NonNull
    private final TextView weaponsView;
    @NonNull
    private final TextView notesView;
    @NonNull
    private final TextView equipmentView;
    @NonNull
    private final TextView skillsView;
    @NonNull
    private final TextView spellsView;
    // listeners
    private final android.view.View.OnClickListener savesListener;
    private final android.view.View.OnClickListener skillsListener;
    private final android.view.View.OnClickListener companionListener;
    private final android.view.View.OnClickListener featsListener;
    private final android.view.View.OnClickListener notesListener;
    private final android.view.View.OnClickListener abilitiesListener;
    private final android.view.View.OnClickListener armorsListener;
    private final android.view.View.OnClickListener equipmentListener;
    private final android.view.View.OnClickListener weaponsListener;
    private final android.view.View.OnClickListener spellsListener;

    @NonNull
    private final TextView featsView;

    /**
     * Pending bits: 0x1 model, 0x2 bottom sheet, 0x4 click handler, 0x8 full rebind. It starts at
     * -1 until invalidateAll in the constructor sets 0x8.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public NavigationSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots hold the scroll view, the header and the ten section entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private NavigationSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which holds the model registered in setModel.
        super(bindingComponent, root, 1);
        scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        scrollView.setTag(null);
        headerView = (android.widget.TextView) bindings[1];
        headerView.setTag(null);
        // Slots 10 and 11 hold weapons and spells. Slots 2 to 9 hold notes, abilities, saves,
        // skills, companion, feats, armors and equipment, in that order.
        weaponsView = (android.widget.TextView) bindings[10];
        weaponsView.setTag(null);
        spellsView = (android.widget.TextView) bindings[11];
        spellsView.setTag(null);
        notesView = (android.widget.TextView) bindings[2];
        notesView.setTag(null);
        abilitiesView = (android.widget.TextView) bindings[3];
        abilitiesView.setTag(null);
        savesView = (android.widget.TextView) bindings[4];
        savesView.setTag(null);
        skillsView = (android.widget.TextView) bindings[5];
        skillsView.setTag(null);
        companionView = (android.widget.TextView) bindings[6];
        companionView.setTag(null);
        featsView = (android.widget.TextView) bindings[7];
        featsView.setTag(null);
        armorsView = (android.widget.TextView) bindings[8];
        armorsView.setTag(null);
        equipmentView = (android.widget.TextView) bindings[9];
        equipmentView.setTag(null);
        setRootTag(root);
        // listeners
        savesListener = new showMagicEffectEditor.ClickListener(this, 3);
        // Source ids map to destinations in handleClick: 1 notes, 2 abilities, 3 saves, 4 skills,
        // 5 companion, 6 feats, 7 armors, 8 equipment, 9 weapons, 10 spells. The header gets no
        // listener.
        skillsListener = new showMagicEffectEditor.ClickListener(this, 4);
        companionListener = new showMagicEffectEditor.ClickListener(this, 5);
        featsListener = new showMagicEffectEditor.ClickListener(this, 6);
        notesListener = new showMagicEffectEditor.ClickListener(this, 1);
        abilitiesListener = new showMagicEffectEditor.ClickListener(this, 2);
        armorsListener = new showMagicEffectEditor.ClickListener(this, 7);
        equipmentListener = new showMagicEffectEditor.ClickListener(this, 8);
        weaponsListener = new showMagicEffectEditor.ClickListener(this, 9);
        spellsListener = new showMagicEffectEditor.ClickListener(this, 10);
        // The full-rebind bit makes the first pass apply the colors and attach every listener.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the model in slot 0 is observed; other ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((GoToModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(GoToModel Model, int fieldId) {
        // field id 0 stands for any property of the model
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks the model bit so the next pass rereads both colors; returning true
                    // signals that a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing happen in one locked step, so a setter that runs during the
            // pass leaves a bit for the next pass.
            mDirtyFlags = 0;
        }
        int textColor = 0;
        // Read through the ColorCustomizable type, because only the two color getters are used
        // here.
        ColorCustomizable model = goToModel;
        int backgroundColor = 0;

        // Mask 0x9 is model or full rebind; sheet and handler changes leave the colors untouched.
        // With a null model both colors stay 0, the fully transparent color int, for the text and
        // the background.
        if ((dirtyFlags & 0x9L) != 0) {



                if (model != null) {
                    // read ColorCustomizable.textColor
                    textColor = model.getTextColor();
                    // read ColorCustomizable.lighterBackgroundColor
                    backgroundColor = model.getLighterBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // convertColorToDrawable wraps the color int in a ColorDrawable, because the
            // background setter takes a drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.scrollView, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            this.headerView.setTextColor(textColor);
            this.weaponsView.setTextColor(textColor);
            this.spellsView.setTextColor(textColor);
            this.notesView.setTextColor(textColor);
            this.abilitiesView.setTextColor(textColor);
            this.savesView.setTextColor(textColor);
            this.skillsView.setTextColor(textColor);
            this.companionView.setTextColor(textColor);
            this.featsView.setTextColor(textColor);
            this.armorsView.setTextColor(textColor);
            this.equipmentView.setTextColor(textColor);
        }
        // Listeners are attached once on a full rebind and read the current fields when clicked,
        // so later setter calls need no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.weaponsView.setOnClickListener(this.weaponsListener);
            this.spellsView.setOnClickListener(this.spellsListener);
            this.notesView.setOnClickListener(this.notesListener);
            this.abilitiesView.setOnClickListener(this.abilitiesListener);
            this.savesView.setOnClickListener(this.savesListener);
            this.skillsView.setOnClickListener(this.skillsListener);
            this.companionView.setOnClickListener(this.companionListener);
            this.featsView.setOnClickListener(this.featsListener);
            this.armorsView.setOnClickListener(this.armorsListener);
            this.equipmentView.setOnClickListener(this.equipmentListener);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bottomSheet
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = this.bottomSheet;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        ViewClickHandler eventHandler = this.eventHandler;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        GoToModel model = this.goToModel;



        // Every case checks the handler first and then the model. goTo is never called when either
        // is null, so a click with no handler set has no effect on the model.
        switch(sourceId) {
            case 1: {



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                modelJavaLangObjectNull = (model) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    if (modelJavaLangObjectNull) {



                        // The sheet passed to goTo can be null, because setBottomSheet accepts
                        // null. Whatever goTo returns is handed to the handler with the clicked
                        // view.
                        eventHandler.onClick(callbackArg_0, model.goTo(GoToModel.Destination.NOTES, bottomSheet));
                    }
                }
                break;
            }
            case 2: {



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                modelJavaLangObjectNull = (model) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    if (modelJavaLangObjectNull) {



                        eventHandler.onClick(callbackArg_0, model.goTo(GoToModel.Destination.ABILITIES, bottomSheet));
                    }
                }
                break;
            }
            case 3: {



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                modelJavaLangObjectNull = (model) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    if (modelJavaLangObjectNull) {



                        eventHandler.onClick(callbackArg_0, model.goTo(GoToModel.Destination.SAVES, bottomSheet));
                    }
                }
                break;
            }
            case 4: {



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                modelJavaLangObjectNull = (model) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    if (modelJavaLangObjectNull) {



                        eventHandler.onClick(callbackArg_0, model.goTo(GoToModel.Destination.SKILLS, bottomSheet));
                    }
                }
                break;
            }
            case 5: {



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                modelJavaLangObjectNull = (model) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    if (modelJavaLangObjectNull) {



                        eventHandler.onClick(callbackArg_0, model.goTo(GoToModel.Destination.COMPANION, bottomSheet));
                    }
                }
                break;
            }
            case 6: {



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                modelJavaLangObjectNull = (model) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    if (modelJavaLangObjectNull) {



                        eventHandler.onClick(callbackArg_0, model.goTo(GoToModel.Destination.FEATS, bottomSheet));
                    }
                }
                break;
            }
            case 7: {



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                modelJavaLangObjectNull = (model) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    if (modelJavaLangObjectNull) {



                        eventHandler.onClick(callbackArg_0, model.goTo(GoToModel.Destination.ARMORS, bottomSheet));
                    }
                }
                break;
            }
            case 8: {



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                modelJavaLangObjectNull = (model) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    if (modelJavaLangObjectNull) {



                        eventHandler.onClick(callbackArg_0, model.goTo(GoToModel.Destination.EQUIPMENT, bottomSheet));
                    }
                }
                break;
            }
            case 9: {



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                modelJavaLangObjectNull = (model) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    if (modelJavaLangObjectNull) {



                        eventHandler.onClick(callbackArg_0, model.goTo(GoToModel.Destination.WEAPONS, bottomSheet));
                    }
                }
                break;
            }
            case 10: {



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                modelJavaLangObjectNull = (model) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    if (modelJavaLangObjectNull) {



                        eventHandler.onClick(callbackArg_0, model.goTo(GoToModel.Destination.SPELLS, bottomSheet));
                    }
                }
                break;
            }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit remains, including after construction until the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone passes both masks in executeBindings (0x9 and 0x8).
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    public void setListener(@Nullable ViewClickHandler Listener) {
        this.eventHandler = Listener;
        synchronized(this) {
            // No mask in executeBindings includes 0x4; the handler only matters when handleClick
            // reads it at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setBottomSheet(@Nullable com.google.android.material.bottomsheet.BottomSheetDialog BottomSheet) {
        this.bottomSheet = BottomSheet;
        synchronized(this) {
            // Bit 0x2 likewise triggers no view update; the sheet is read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setModel(@Nullable GoToModel Model) {
        // updateRegistration moves observation of slot 0 to the new model, so its property changes
        // reach onFieldChange.
        updateRegistration(0, Model);
        this.goToModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids map as 7 sheet, 4 handler and 8 model. Any other id returns false so the caller
        // knows no setter took the value.
        if (7 == variableId) {
            setBottomSheet((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((GoToModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
