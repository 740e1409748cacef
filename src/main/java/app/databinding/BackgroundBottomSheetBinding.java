/*
 * Binds a background detail bottom sheet's sixteen views to a background model, a click handler
 * and the bottom sheet dialog, using a bit mask of dirty flags to track what changed. Setters and
 * change callbacks only set bits and request a rebind. executeBindings later snapshots and clears
 * the mask, reads the model once, and updates only the views whose inputs changed. The model and
 * its read-only feature list are both observed, so a change in either sets a bit without any
 * setter call. Three image views send clicks through handleClick, which reads the current model,
 * handler and dialog at click time, not at bind time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Besides holding the views, the class is the ClickListener behind its three click callbacks, so
 * each callback reports back into handleClick with the id it was built with.
 */
public class BackgroundBottomSheetBinding extends BottomSheetHomebrewBackgroundDetailBinding implements showMagicEffectEditor.ClickHandler.ClickListener {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * The container that setEntries fills with feature rows; it is shown and hidden together with
     * mboundView6 by shouldShowFeatures.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // values last handed to the entries adapter of mboundView7
    private androidx.databinding.ObservableList<com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel> mOldFeatures;
    /**
     * This holds the row layout, and the next field the listener, last passed to setEntries;
     * together with mOldFeatures they are handed back to setEntries as the previous values and
     * then overwritten.
     */
    private int mOldFeatureRowLayout;
    private ui.contract.ViewClickHandler mOldListener;

    public BackgroundBottomSheetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 is the number of views mapBindings collects, and indices 0 to 15 match the
        // mboundView fields assigned in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private BackgroundBottomSheetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 2 is the number of observed slots: slot 0 for the feature list and slot 1 for the
        // model, the ids onFieldChange switches on.
        super(bindingComponent, root, 2);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new showMagicEffectEditor.ClickHandler(this, 3);
        mCallback8 = new showMagicEffectEditor.ClickHandler(this, 1);
        mCallback9 = new showMagicEffectEditor.ClickHandler(this, 2);
        // This comes last, so the first pass is requested only after every view and callback field
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10, rather than or-ing it in, replaces the all-ones starting value.
                // Since 0x10 is inside every mask executeBindings tests (0x1b, 0x12, 0x1a, 0x10),
                // the next pass still refreshes every text, visibility, click listener and feature
                // row.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x4 from setBottomSheet, even though no
            // view update depends on that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 7, 4 and 8 map to the dialog, the click handler and the model. Any other id changes
        // nothing and returns false, so the caller knows the variable does not belong to this
        // binding.
        boolean variableSet = true;
        if (7 == variableId) {
            setBottomSheet((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setClickHandler((ui.contract.ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBottomSheet(@Nullable com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        // The dialog is read only by handleClick at click time. Its bit 0x4 is in none of
        // executeBindings' masks, so setting it changes no view.
        this.bottomSheet = bottomSheet;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable ui.contract.ViewClickHandler clickHandler) {
        // The handler goes into the inherited listener field. Bit 0x8 makes the next pass
        // recompute the two choice strings and pass the feature rows again, since both take the
        // listener.
        this.listener = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setModel(@Nullable com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel Model) {
        // Registering slot 1 ties later property changes on this model to onChangeModel, which
        // sets the same 0x2 bit as this setter.
        updateRegistration(1, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the object was registered in. A true return tells the caller a
        // rebind is needed; false means the change was ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFeatures((androidx.databinding.ObservableList<com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel>) object, fieldId);
            case 1 :
                return onChangeModel((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeatures(androidx.databinding.ObservableList<com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel> Features, int fieldId) {
        // Only fieldId 0 marks the list dirty, with bit 0x1, which refreshes just the feature
        // rows. Other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel Model, int fieldId) {
        // For fieldId 0 the whole model counts as changed through bit 0x2, so every model-derived
        // text and visibility is recomputed. Other property ids are ignored.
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
        // The mask is copied and cleared under the lock, so a setter that runs during the pass
        // sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundSkillModel> modelToolsTools = null;
        java.util.ArrayList<com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundSkillModel> modelLanguages = null;
        int modelLanguagesEmptyBooleanInvVISIBLEGONE = 0;
        int modelShouldShowCloneAndShareViewVISIBLEGONE = 0;
        int modelShouldShowFeaturesViewVISIBLEGONE = 0;
        boolean modelLanguagesEmpty = false;
        int modelToolsEmptyBooleanInvVISIBLEGONE = 0;
        androidx.databinding.ObservableList<com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel> modelObservableReadonlyFeatures = null;
        boolean modelToolsEmpty = false;
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel model = this.model;
        java.lang.String modelToolProficienciesSummary = null;
        java.lang.String viewModelEquipmentOfChoiceStringListener = null;
        int modelShouldShowEquipmentOfChoiceViewVISIBLEGONE = 0;
        int modelShouldShowSkillsOfChoiceViewVISIBLEGONE = 0;
        ui.contract.ViewClickHandler listener = this.listener;
        int modelShouldShowEditViewVISIBLEGONE = 0;
        java.lang.String modelGoldPiecesText = null;
        java.lang.String viewModelSkillsOfChoiceStringListener = null;
        java.lang.String modelName = null;
        java.lang.String modelLanguagesSummary = null;
        boolean modelShouldShowEdit = false;
        boolean modelShouldShowFeatures = false;
        boolean modelShouldShowSkillsOfChoice = false;
        boolean modelShouldShowCloneAndShare = false;
        boolean modelShouldShowEquipmentOfChoice = false;

        // 0x1b covers the feature list, the model, the handler and invalidate all; only the dialog
        // bit 0x4 skips this block. For example, after only setClickHandler the mask is 0x8, so
        // the model getters under 0x12 are skipped while the choice strings and feature rows are
        // refreshed.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {

                // With a null model every boolean stays false and every text null. Edit, clone,
                // share, feature and choice views then go GONE, while the language and tool rows
                // stay VISIBLE with no text.
                if (model != null) {
                    // read model.languages
                    modelLanguages = model.getLanguages();
                    // read model.shouldShowEdit
                    modelShouldShowEdit = model.getShouldShowEdit();
                    // read model.shouldShowFeatures
                    modelShouldShowFeatures = model.getShouldShowFeatures();
                    // read model.shouldShowSkillsOfChoice
                    modelShouldShowSkillsOfChoice = model.getShouldShowSkillsOfChoice();
                    // read model.languagesSummary
                    modelLanguagesSummary = model.getLanguagesSummary();
                    // read model.toolProficienciesSummary
                    modelToolProficienciesSummary = model.getToolProficienciesSummary();
                    // read model.shouldShowCloneAndShare
                    modelShouldShowCloneAndShare = model.getShouldShowCloneAndShare();
                    // read model.shouldShowEquipmentOfChoice
                    modelShouldShowEquipmentOfChoice = model.getShouldShowEquipmentOfChoice();
                    // read model.goldPiecesText
                    modelGoldPiecesText = model.getGoldPiecesText();
                    // read model.tools
                    modelToolsTools = model.getTools();
                    // read model.name
                    modelName = model.getName();
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(modelShouldShowEdit) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(modelShouldShowFeatures) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(modelShouldShowSkillsOfChoice) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(modelShouldShowCloneAndShare) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(modelShouldShowEquipmentOfChoice) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read model.languages.empty
                if (modelLanguages != null) {
                    // A null languages list leaves modelLanguagesEmpty false, so its rows are
                    // shown; only a non-null empty list hides them.
                    modelLanguagesEmpty = modelLanguages.isEmpty();
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(modelLanguagesEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read model.shouldShowEdit ? View.VISIBLE : View.GONE
                modelShouldShowEditViewVISIBLEGONE = ((modelShouldShowEdit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.shouldShowFeatures ? View.VISIBLE : View.GONE
                modelShouldShowFeaturesViewVISIBLEGONE = ((modelShouldShowFeatures) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.shouldShowSkillsOfChoice ? View.VISIBLE : View.GONE
                modelShouldShowSkillsOfChoiceViewVISIBLEGONE = ((modelShouldShowSkillsOfChoice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.shouldShowCloneAndShare ? View.VISIBLE : View.GONE
                modelShouldShowCloneAndShareViewVISIBLEGONE = ((modelShouldShowCloneAndShare) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.shouldShowEquipmentOfChoice ? View.VISIBLE : View.GONE
                modelShouldShowEquipmentOfChoiceViewVISIBLEGONE = ((modelShouldShowEquipmentOfChoice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.tools.empty
                if (modelToolsTools != null) {
                    // Tools follow the same rule as languages: null shows the rows, an empty list
                    // hides them.
                    modelToolsEmpty = modelToolsTools.isEmpty();
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(modelToolsEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // read model.languages.empty ? View.GONE : View.VISIBLE
                modelLanguagesEmptyBooleanInvVISIBLEGONE = ((modelLanguagesEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read model.tools.empty ? View.GONE : View.VISIBLE
                modelToolsEmptyBooleanInvVISIBLEGONE = ((modelToolsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The choice strings are built by calling the model with the current listener. They
            // are recomputed when the model (0x2) or the handler (0x8) changes, but not when only
            // the feature list (0x1) changes.
            if ((dirtyFlags & 0x1aL) != 0) {
                // read model != null ? model.skillsOfChoiceString(listener) : null
                viewModelSkillsOfChoiceStringListener = ((model != null) ? (model.skillsOfChoiceString(listener)) : (null));
                // read model != null ? model.equipmentOfChoiceString(listener) : null
                viewModelEquipmentOfChoiceStringListener = ((model != null) ? (model.equipmentOfChoiceString(listener)) : (null));
            }
            // The feature list is read again on any pass that enters this block, even one caused
            // only by the handler, because setEntries below always receives it.
            if (model != null) {
                // read model.observableReadonlyFeatures
                modelObservableReadonlyFeatures = model.getObservableReadonlyFeatures();
            }
            // Re-registering slot 0 on each pass makes onChangeFeatures follow the list the model
            // currently returns, or null when there is no model.
            updateRegistration(0, modelObservableReadonlyFeatures);
        }
        // Texts and visibilities come only from the model, so they are applied only on model or
        // invalidate-all passes. Views are paired: mboundView12 and mboundView13 both hide when
        // tools is empty, and mboundView14 and mboundView15 when languages is empty.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelName);
            this.mboundView10.setVisibility(modelShouldShowSkillsOfChoiceViewVISIBLEGONE);
            this.mboundView11.setVisibility(modelShouldShowSkillsOfChoiceViewVISIBLEGONE);
            this.mboundView12.setVisibility(modelToolsEmptyBooleanInvVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, modelToolProficienciesSummary);
            this.mboundView13.setVisibility(modelToolsEmptyBooleanInvVISIBLEGONE);
            this.mboundView14.setVisibility(modelLanguagesEmptyBooleanInvVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, modelLanguagesSummary);
            this.mboundView15.setVisibility(modelLanguagesEmptyBooleanInvVISIBLEGONE);
            this.mboundView2.setVisibility(modelShouldShowCloneAndShareViewVISIBLEGONE);
            this.mboundView3.setVisibility(modelShouldShowCloneAndShareViewVISIBLEGONE);
            this.mboundView4.setVisibility(modelShouldShowEditViewVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelGoldPiecesText);
            this.mboundView6.setVisibility(modelShouldShowFeaturesViewVISIBLEGONE);
            this.mboundView7.setVisibility(modelShouldShowFeaturesViewVISIBLEGONE);
            this.mboundView8.setVisibility(modelShouldShowEquipmentOfChoiceViewVISIBLEGONE);
            this.mboundView9.setVisibility(modelShouldShowEquipmentOfChoiceViewVISIBLEGONE);
        }
        // The choice strings go into mboundView11 and mboundView9, whose visibility was set above
        // from shouldShowSkillsOfChoice and shouldShowEquipmentOfChoice.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelSkillsOfChoiceStringListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelEquipmentOfChoiceStringListener);
        }
        // The click callbacks never change after construction, so they are attached only on an
        // invalidate-all pass.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView2.setOnClickListener(mCallback8);
            this.mboundView3.setOnClickListener(mCallback9);
            this.mboundView4.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // setEntries receives the previous list, row layout and listener next to the new ones.
            // After a change inside the list alone (mask 0x1), the old and new lists are the same
            // object with changed contents.
            binding.BindingAdaptersKt.setEntries(this.mboundView7, this.mOldFeatures, this.mOldFeatureRowLayout, this.mOldListener, modelObservableReadonlyFeatures, com.alrero.ddencountergenerator.R.layout.feat_summary_row, listener);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // These are saved after the call so the next pass hands setEntries these values as the
            // old ones; saving them first would make old and new always equal.
            this.mOldFeatures = modelObservableReadonlyFeatures;
            this.mOldFeatureRowLayout = com.alrero.ddencountergenerator.R.layout.feat_summary_row;
            this.mOldListener = listener;
        }
    }

    @Override
    public final void handleClick(int _internalCallbackId, android.view.View view) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel model = this.model;
        // bottomSheet
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = this.bottomSheet;
        // listener
        ui.contract.ViewClickHandler listener = this.listener;



        // Each case needs both a handler and a model, and drops the click if either is null; a
        // null dialog is passed on as it is. The model method runs first, and its result is what
        // onClick receives.
        switch(_internalCallbackId) {
            // Id 1 comes from mCallback8 on mboundView2 and calls shareAndDismiss.
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // model != null
                modelJavaLangObjectNull = (model) != (null);


                if (listenerJavaLangObjectNull) {




                    if (modelJavaLangObjectNull) {


                        listener.onClick(view, model.shareAndDismiss(bottomSheet));
                    }
                }
                break;
            }
            // Id 2 comes from mCallback9 on mboundView3 and calls cloneAndDismiss.
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // model != null
                modelJavaLangObjectNull = (model) != (null);


                if (listenerJavaLangObjectNull) {




                    if (modelJavaLangObjectNull) {


                        listener.onClick(view, model.cloneAndDismiss(bottomSheet));
                    }
                }
                break;
            }
            // Id 3 comes from mCallback10 on mboundView4 and calls dismissAndEdit. That view's
            // visibility follows shouldShowEdit, while mboundView2 and mboundView3 share
            // shouldShowCloneAndShare.
            case 3: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // model != null
                modelJavaLangObjectNull = (model) != (null);


                if (listenerJavaLangObjectNull) {




                    if (modelJavaLangObjectNull) {


                        listener.onClick(view, model.dismissAndEdit(bottomSheet));
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.observableReadonlyFeatures
        flag 1 (0x2L): model
        flag 2 (0x4L): bottomSheet
        flag 3 (0x8L): clickHandler
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): model.shouldShowCloneAndShare is false
        flag 6 (0x40L): model.shouldShowCloneAndShare is true
        flag 7 (0x80L): model.shouldShowEdit is false
        flag 8 (0x100L): model.shouldShowEdit is true
        flag 9 (0x200L): model.shouldShowEquipmentOfChoice is false
        flag 10 (0x400L): model.shouldShowEquipmentOfChoice is true
        flag 11 (0x800L): model.shouldShowFeatures is false
        flag 12 (0x1000L): model.shouldShowFeatures is true
        flag 13 (0x2000L): model.languages.empty is false
        flag 14 (0x4000L): model.languages.empty is true
        flag 15 (0x8000L): model.tools.empty is false
        flag 16 (0x10000L): model.tools.empty is true
        flag 17 (0x20000L): model.shouldShowSkillsOfChoice is false
        flag 18 (0x40000L): model.shouldShowSkillsOfChoice is true
    flag mapping end*/
}
