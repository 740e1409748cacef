/*
 * Binds a class-editing screen's spellcasting and special-ability section to a ClassModel and a
 * ViewClickHandler presenter. Setters and observed-list callbacks record what changed as bits in
 * mDirtyFlags and request a rebind, and executeBindings later consumes those bits to refresh only
 * the affected views. Three observable lists (selectable features, special abilities, spell slots)
 * are rendered into LinearLayout containers through BindingAdaptersKt.setEntries, which receives
 * both the previously bound list, layout and presenter and the new ones. Spinner selections and
 * button clicks are routed back through showMagicEffectEditor listener objects into model methods,
 * and they are ignored while no model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import binding.BindingAdaptersKt;
import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpellSlotModel;
import com.google.android.material.appbar.AppBarLayout;
import ui.contract.ViewClickHandler;

public class FragmentClassEditSpecialAbilitiesSpellcastingBindingImpl extends FragmentClassEditSpecialAbilitiesSpellcastingBinding implements showMagicEffectEditor.ItemSelectedListener.ItemSelectedHandler, showMagicEffectEditor.ClickListener.ClickHandler {
     /**
      * Null means this layout embeds no included layouts that need their own bindings.
      */
     private static final ViewDataBinding.IncludedLayouts sIncludes =
     null;
     private static final SparseIntArray sViewsWithIds;
     static {
        // Views that have ids but no binding expressions are looked up by id and stored at fixed
        // indexes of the mapped view array.
        sViewsWithIds = new SparseIntArray();
        // Indexes 11 and 12 are the last two of the 13 slots passed to mapBindings, and the
        // private constructor reads them back as the two ImageViews it hands to the superclass.
        sViewsWithIds.put(R.id.btnPreviousFragment, 11);
        sViewsWithIds.put(R.id.btnNextFragment, 12);
     }
     /**
      * Each old* field and its layout id hold what was last passed to setEntries for that
      * container, so the next call can compare the new list against the previous one.
      */
     private androidx.databinding.ObservableList<SpellSlotModel> oldSpellSlots;
     private int spellSlotLayoutId;
     /**
      * Shared by all three containers and overwritten after whichever list block runs. Because
      * every list mask also includes the presenter bit, a presenter change refreshes all three
      * together.
      */
     private ViewClickHandler presenterOwner;
     private androidx.databinding.ObservableList<SpecialAbilityModel> oldSpecialAbilities;
     private int specialAbilityLayoutId;
     private androidx.databinding.ObservableList<SelectableFeaturesModel> oldSelectableFeatures;
     private int selectableFeatureLayoutId;
     private final LinearLayout rootLayout;
     private final AppBarLayout appBar;
     private final LinearLayout spellSlotContainer;
     private final Button addSpecialAbilityButton;
     private final LinearLayout specialAbilityContainer;
     private final Button addSelectableFeatureButton;
     private final LinearLayout selectableFeatureContainer;
     private final Spinner casterLevelSpinner;
     private final LinearLayout spellcastingAbilityContainer;
     private final Spinner spellcastingAbilitySpinner;
     private final LinearLayout casterLevelContainer;
     /**
      * Bits: 1 selectable features list, 2 special abilities list, 4 spell slots list, 8 model, 16
      * presenter, 0x20 full rebind. Starting at -1 marks everything pending until the
      * constructor's invalidateAll replaces it.
      */
     private long mDirtyFlags = -1L;
     private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected casterLevelSelectionListener;
     private final View.OnClickListener addSpecialAbilityClickListener;
     private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected spellcastingAbilitySelectionListener;
     private final View.OnClickListener addSelectableFeatureClickListener;
     public FragmentClassEditSpecialAbilitiesSpellcastingBindingImpl (androidx.databinding.DataBindingComponent component, View root) {
        // Collects the 13 views of the layout into an array, indexed by binding position, before
        // the private constructor casts them.
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentClassEditSpecialAbilitiesSpellcastingBindingImpl (androidx.databinding.DataBindingComponent component, View root, Object[] handler) {
        // The 4 is the number of observable slots this binding registers through
        // updateRegistration, namely local field ids 0 to 3.
        super(component, root, 4
            , (ImageView) handler[12]
            , (ImageView) handler[11]
            );
        this.rootLayout = (LinearLayout) handler[0];
        // Clears the tag that was used to locate this view while mapping, so the view no longer
        // carries a binding marker.
        this.rootLayout.setTag(null);
        this.appBar = (AppBarLayout) handler[1];
        this.appBar.setTag(null);
        this.spellSlotContainer = (LinearLayout) handler[10];
        this.spellSlotContainer.setTag(null);
        this.addSpecialAbilityButton = (Button) handler[2];
        this.addSpecialAbilityButton.setTag(null);
        this.specialAbilityContainer = (LinearLayout) handler[3];
        this.specialAbilityContainer.setTag(null);
        this.addSelectableFeatureButton = (Button) handler[4];
        this.addSelectableFeatureButton.setTag(null);
        this.selectableFeatureContainer = (LinearLayout) handler[5];
        this.selectableFeatureContainer.setTag(null);
        this.casterLevelSpinner = (Spinner) handler[6];
        this.casterLevelSpinner.setTag(null);
        this.spellcastingAbilityContainer = (LinearLayout) handler[7];
        this.spellcastingAbilityContainer.setTag(null);
        this.spellcastingAbilitySpinner = (Spinner) handler[8];
        this.spellcastingAbilitySpinner.setTag(null);
        this.casterLevelContainer = (LinearLayout) handler[9];
        this.casterLevelContainer.setTag(null);
        // Lets the root view be traced back to this binding instance.
        setRootTag(root);
        // The integer passed to each listener is the callback id that comes back in onItemSelected
        // or handleClick to tell the widgets apart: 1 and 2 for the buttons, 3 and 4 for the
        // spinners.
        this.casterLevelSelectionListener = new showMagicEffectEditor.ItemSelectedListener(this, 3);
        this.addSpecialAbilityClickListener = new showMagicEffectEditor.ClickListener(this, 1);
        this.spellcastingAbilitySelectionListener = new showMagicEffectEditor.ItemSelectedListener(this, 4);
        this.addSelectableFeatureClickListener = new showMagicEffectEditor.ClickListener(this, 2);
        // Forces the first executeBindings to run every block, including the one-time listener
        // wiring guarded by the 0x20 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone is contained in every mask checked
                // by executeBindings and therefore already covers any pending bit.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setPresenter((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((ClassModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(ViewClickHandler Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 16 is included in the header-colour mask and in all three list masks, because
            // each of them passes the presenter on.
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setModel(ClassModel Model) {
        // Registers the model in observable slot 3 before storing it, so later property changes on
        // it arrive as onFieldChange with local field id 3.
        updateRegistration(3, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectableFeatures((androidx.databinding.ObservableList<com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel>) object, fieldId);
            case 1 :
                return onChangeSpecialAbilities((androidx.databinding.ObservableList<com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel>) object, fieldId);
            case 2 :
                return onChangeSpellSlots((androidx.databinding.ObservableList<com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpellSlotModel>) object, fieldId);
            case 3 :
                return onModelChanged((ClassModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectableFeatures(androidx.databinding.ObservableList<com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel> SelectableFeatures, int fieldId) {
        // Only a fieldId of 0 marks the list dirty. Any other fieldId returns false, so no rebind
        // is requested.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpecialAbilities(androidx.databinding.ObservableList<com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel> SpecialAbilities, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpellSlots(androidx.databinding.ObservableList<com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpellSlotModel> SpellSlots, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
    /**
     * A model notification with fieldId 0 sets the same bit 8 as setModel, so every
     * model-dependent view is re-read on the next pass.
     */
    private boolean onModelChanged(ClassModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemSelected(int _internal_callback_OnItemSelectedListener1, android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        switch(_internal_callback_OnItemSelectedListener1) {
            case 3: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ClassModel model = this.model;

                // Selections that arrive while no model is bound are dropped without error.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    // callbackArg_2 is the selected position in the spinner, so the model receives
                    // an index into the casterLevels entries bound to this spinner, not a level
                    // value itself.
                    model.selectEffectiveCasterLevel(callbackArg_2);
                }
                break;
            }
            case 4: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ClassModel model = this.model;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    // The position indexes the abilityTypes list that executeBindings set as this
                    // spinner's entries.
                    model.selectSpellcastingAbility(callbackArg_2);
                }
                break;
            }
        }
    }
    @Override
    public final void handleClick(int _internal_callback_OnClickListener1, android.view.View callbackArg_0) {
        switch(_internal_callback_OnClickListener1) {
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ClassModel model = this.model;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.addSpecialAbility();
                }
                break;
            }
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ClassModel model = this.model;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.addSelectableFeature();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickHandler presenter = this.presenter;
        androidx.databinding.ObservableList<com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel> modelObservableSelectableFeatures = null;
        ClassModel model = this.model;
        androidx.databinding.ObservableList modelObservableSpecialAbilities = null;
        int modelSelectedEffectiveCasterLevel = 0;
        java.util.ArrayList<java.lang.String> modelCasterLevels = null;
        android.graphics.drawable.ColorDrawable modelHeaderColor = null;
        java.util.List<java.lang.String> modelAbilityTypes = null;
        boolean isShowSpellSlots = false;
        int isShowSpellSlotsInt8Int0 = 0;
        int modelSelectedSpellcastingAbilityPosition = 0;
        boolean isShowSpellcastingAbility = false;
        int isShowSpellcastingAbilityInt0Int8 = 0;
        androidx.databinding.ObservableList<com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpellSlotModel> modelObservableSpellSlots = null;

        // 0x3f covers all six tracked bits, so the read phase is skipped entirely when nothing is
        // pending.
        if ((dirtyFlags & 0x3fL) != 0) {



                // 0x28 is model or full rebind. Example: after only setModel, dirtyFlags is 8, and
                // 8 & 0x28 is nonzero, so the spinner and visibility values are re-read.
                if ((dirtyFlags & 0x28L) != 0) {

                        // With a null model the locals keep their defaults: null entries, position
                        // 0, and both flags false, which makes both containers GONE.
                        if (model != null) {
                            // read model.shouldShowSpellSlots()
                            isShowSpellSlots = model.shouldShowSpellSlots();
                            // read model.abilityTypes
                            modelAbilityTypes = model.getAbilityTypes();
                            // read model.shouldShowSpellcastingAbility()
                            isShowSpellcastingAbility = model.shouldShowSpellcastingAbility();
                            // read model.selectedSpellcastingAbilityPosition()
                            modelSelectedSpellcastingAbilityPosition = model.selectedSpellcastingAbilityPosition();
                            // read model.casterLevels
                            modelCasterLevels = model.getCasterLevels();
                            // read model.selectedEffectiveCasterLevel()
                            modelSelectedEffectiveCasterLevel = model.selectedEffectiveCasterLevel();
                        }

                        // The 0x100/0x200 and 0x40/0x80 bits only record which branch was taken
                        // and are not tested later in this method.
                        if((dirtyFlags & 0x28L) != 0) {
                            if(isShowSpellSlots) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                        if((dirtyFlags & 0x28L) != 0) {
                            if(isShowSpellcastingAbility) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }
                                                // read ViewModel.shouldShowSpellSlots() ? View.VISIBLE : View.GONE
                                                isShowSpellSlotsInt8Int0 = ((isShowSpellSlots) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                                                // read ViewModel.shouldShowSpellcastingAbility() ? View.VISIBLE : View.GONE
                                                isShowSpellcastingAbilityInt0Int8 = ((isShowSpellcastingAbility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }

                // read ViewModel.getObservableSelectableFeatures()
                if ((dirtyFlags & 0x39L) != 0) {
                    // 0x39 is full rebind, presenter, model or bit 1. With a null model the list
                    // stays null, and registering null in slot 0 leaves nothing observed there.
                    if (model != null) {
                        modelObservableSelectableFeatures = model.getObservableSelectableFeatures();
                    }
                    // Re-registering slot 0 moves observation to the list now returned by the
                    // model, so changes to that list reach onChangeSelectableFeatures.
                    updateRegistration(0, modelObservableSelectableFeatures);
                }

                // read ViewModel.getObservableSpecialAbilities()
                if ((dirtyFlags & 0x3aL) != 0) {
                    // Example: if only the special abilities list changed, dirtyFlags is 2. Then 2
                    // & 0x3a is nonzero, while 0x39, 0x3c, 0x38 and 0x28 all give 0, so only this
                    // list is re-fetched and redrawn.
                    if (model != null) {
                        modelObservableSpecialAbilities = model.getObservableSpecialAbilities();
                    }
                    updateRegistration(1, modelObservableSpecialAbilities);
                }

                // The header colour depends on both the model and the presenter, so it is
                // recomputed when either changes (0x38) and is left null without a model.
                if ((dirtyFlags & 0x38L) != 0) {
                    // model != null
                    boolean modelJavaLangObjectNull = false;


                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {


                        // read ViewModel.headerColor(presenter)
                        modelHeaderColor = model.headerColor(presenter);
                    }
                }
                // read ViewModel.getObservableSpellSlots()
                if ((dirtyFlags & 0x3cL) != 0) {
                    // 0x3c adds bit 4, the spell slots list observed in slot 2, to the
                    // full-rebind, presenter and model bits.
                    if (model != null) {
                        modelObservableSpellSlots = model.getObservableSpellSlots();
                    }
                    updateRegistration(2, modelObservableSpellSlots);
                }

            }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {

            // The colour drawable is applied as the app bar's background. A null model passes null
            // here.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.appBar, modelHeaderColor);
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            // Passes the previous list, layout and presenter alongside the new ones. The old*
            // fields are only updated further down, after every setEntries call has used them.
            BindingAdaptersKt.setEntries(this.spellSlotContainer, this.oldSpellSlots, this.spellSlotLayoutId, this.presenterOwner, modelObservableSpellSlots, R.layout.spell_slot_row, presenter);
        }
        // Only a full rebind attaches the listeners, in practice the first pass after the
        // constructor, because later setters never set 0x20.
        if ((dirtyFlags & 0x20L) != 0) {

            this.addSpecialAbilityButton.setOnClickListener(addSpecialAbilityClickListener);
            this.addSelectableFeatureButton.setOnClickListener(addSelectableFeatureClickListener);
            // The two null arguments leave the nothing-selected callback and the attribute-change
            // callback unset, so only item selection is forwarded.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.casterLevelSpinner, casterLevelSelectionListener, null, null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spellcastingAbilitySpinner, spellcastingAbilitySelectionListener, null, null);
        }
        // The same old-versus-new hand-off as for the spell slots, using the special abilities
        // container and its row layout.
        if ((dirtyFlags & 0x3aL) != 0) {

            BindingAdaptersKt.setEntries(this.specialAbilityContainer, this.oldSpecialAbilities, this.specialAbilityLayoutId, this.presenterOwner, modelObservableSpecialAbilities, R.layout.special_ability_row, presenter);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            BindingAdaptersKt.setEntries(this.selectableFeatureContainer, this.oldSelectableFeatures, this.selectableFeatureLayoutId, this.presenterOwner, modelObservableSelectableFeatures, R.layout.selectable_feature_row, presenter);
        }
        // On each spinner the entries are set before the selected position, so the position
        // indexes the freshly bound list.
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.casterLevelSpinner, modelCasterLevels);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.casterLevelSpinner, modelSelectedEffectiveCasterLevel);
            this.spellcastingAbilityContainer.setVisibility(isShowSpellcastingAbilityInt0Int8);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.spellcastingAbilitySpinner, modelAbilityTypes);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spellcastingAbilitySpinner, modelSelectedSpellcastingAbilityPosition);
            // The caster level container's visibility follows shouldShowSpellSlots, while the
            // spellcasting ability container follows shouldShowSpellcastingAbility.
            this.casterLevelContainer.setVisibility(isShowSpellSlotsInt8Int0);
        }
        // Recording the just-bound list, layout and presenter here makes them the "old" arguments
        // in the next setEntries call for this container.
        if ((dirtyFlags & 0x3cL) != 0) {

                    this.oldSpellSlots = modelObservableSpellSlots;
                    this.spellSlotLayoutId = R.layout.spell_slot_row;

                    this.presenterOwner = presenter;


        }

        if ((dirtyFlags & 0x3aL) != 0) {

                    this.oldSpecialAbilities = modelObservableSpecialAbilities;
                    this.specialAbilityLayoutId = R.layout.special_ability_row;

                    // Overwrites the shared presenterOwner again. Every block that runs stores the
                    // same presenter local, so the value is consistent within a pass.
                    this.presenterOwner = presenter;


        }

        // The last of the three bookkeeping blocks, gated by the same 0x39 mask as the selectable
        // features fetch and its setEntries call.
        if ((dirtyFlags & 0x39L) != 0) {

                    this.oldSelectableFeatures = modelObservableSelectableFeatures;
                    this.selectableFeatureLayoutId = R.layout.selectable_feature_row;

                    this.presenterOwner = presenter;
        }
    }
}
