/*
 * Binds a race model and a click handler to a screen with five proficiency sections: tools,
 * languages, skills, armor and weapons. Each section is an add button plus a container filled from
 * an observable list. mDirtyFlags tracks each list (0x1 tools, 0x2 languages, 0x4 weapons, 0x8
 * skills, 0x10 armor), the model (0x20), the presenter (0x40) and full invalidation (0x80);
 * setters and change callbacks raise these bits and request a rebind. executeBindings fetches the
 * lists from the model and re-registers observers on them, so later list edits raise their bits.
 * It hands the old and new list, row layout and handler to setEntries, then stores the new values
 * in fields for the next pass. Add-button taps go through handleClick to the model's add methods.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdaptersKt;
import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;
import com.google.android.material.appbar.AppBarLayout;
import ui.contract.ViewClickHandler;

public class RaceProficienciesBinding extends AbstractRaceBinding implements showMagicEffectEditor.ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The previous-fragment button is found by its id and placed in slot 13 of the bindings
        // array, after the thirteen views located by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnPreviousFragment, 13);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppBarLayout appBar;
    @NonNull
    private final LinearLayout weaponsContainer;
    @NonNull
    private final Button addToolButton;
    @NonNull
    private final LinearLayout toolsContainer;
    @NonNull
    private final Button addLanguageButton;
    @NonNull
    private final LinearLayout languagesContainer;
    @NonNull
    private final Button addSkillButton;
    @NonNull
    private final LinearLayout skillsContainer;
    @NonNull
    private final Button addArmorButton;
    @NonNull
    private final LinearLayout armorContainer;
    @NonNull
    private final Button addWeaponButton;
    // variables
    @Nullable
    private androidx.databinding.ObservableList<LevelledProficiencyModel> tools;
    /**
     * Each list field here, like tools above, keeps the list last passed to setEntries for its
     * section, not the model's current list; executeBindings passes it as the old value and then
     * replaces it.
     */
    @Nullable
    private androidx.databinding.ObservableList<LevelledProficiencyModel> weaponProficiencies;
    @Nullable
    private androidx.databinding.ObservableList<LevelledProficiencyModel> languages;
    @Nullable
    private androidx.databinding.ObservableList<LevelledProficiencyModel> skills;
    @Nullable
    private androidx.databinding.ObservableList<LevelledProficiencyModel> armorProficiencies;
    @Nullable
    private ViewClickHandler handler;
    private long mDirtyFlags = -1L;
    /**
     * Row layouts last passed to setEntries. Tools and languages share proficiencyRowLayout, and
     * all five sections share handler, so each of these holds whatever the most recently rebuilt
     * section stored.
     */
    private int proficiencyRowLayout;
    private int weaponRowLayout;
    private int skillRowLayout;
    private int armorRowLayout;
    /**
     * Each listener carries the id that handleClick switches on: 1 languages, 2 skills, 3 armor, 4
     * weapons, 5 tools.
     */
    private final View.OnClickListener weaponClickListener = new showMagicEffectEditor.ClickHandler(this, 4);
    private final View.OnClickListener skillClickListener = new showMagicEffectEditor.ClickHandler(this, 2);
    private final View.OnClickListener toolClickListener = new showMagicEffectEditor.ClickHandler(this, 5);
    private final View.OnClickListener languageClickListener = new showMagicEffectEditor.ClickHandler(this, 1);
    private final View.OnClickListener armorClickListener = new showMagicEffectEditor.ClickHandler(this, 3);

    public RaceProficienciesBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: 0 to 12 are located by tag, and 13 is the id-mapped previous-fragment
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RaceProficienciesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable local fields: slots 0 to 4 hold the five lists and slot 5 the model. The
        // two image views go to the base class, and bindings[2] becomes raceIcon.
        super(bindingComponent, root, 6
            , (ImageView) bindings[2]
            , (ImageView) bindings[13]
            );
        // Only tag-located views have their tag cleared; slot 13 is not touched here.
        this.raceIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.weaponsContainer = (LinearLayout) bindings[10];
        this.weaponsContainer.setTag(null);
        this.addToolButton = (Button) bindings[11];
        this.addToolButton.setTag(null);
        this.toolsContainer = (LinearLayout) bindings[12];
        this.toolsContainer.setTag(null);
        this.addLanguageButton = (Button) bindings[3];
        this.addLanguageButton.setTag(null);
        this.languagesContainer = (LinearLayout) bindings[4];
        this.languagesContainer.setTag(null);
        this.addSkillButton = (Button) bindings[5];
        this.addSkillButton.setTag(null);
        this.skillsContainer = (LinearLayout) bindings[6];
        this.skillsContainer.setTag(null);
        this.addArmorButton = (Button) bindings[7];
        this.addArmorButton.setTag(null);
        this.armorContainer = (LinearLayout) bindings[8];
        this.armorContainer.setTag(null);
        this.addWeaponButton = (Button) bindings[9];
        this.addWeaponButton.setTag(null);
        setRootTag(root);
        // Starts with only bit 0x80, which lies inside every mask in executeBindings, so the first
        // pass reads everything and attaches the add-button listeners.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
            setModel((RaceModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ViewClickHandler Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Raises 0x40, which is part of every list mask (0xe1, 0xe2, 0xe4, 0xe8, 0xf0) and of
            // the header mask 0xe0. A new presenter therefore re-runs setEntries for all five
            // sections and recomputes the header color, while subrace visibility (0xa0) stays as
            // it is.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; each slot maps to one dirty bit,
        // from 0x1 for slot 0 up to 0x20 for slot 5.
        switch (localFieldId) {
            case 0 :
                return onToolsChanged((androidx.databinding.ObservableList<LevelledProficiencyModel>) object, fieldId);
            case 1 :
                return onLanguagesChanged((androidx.databinding.ObservableList<LevelledProficiencyModel>) object, fieldId);
            case 2 :
                return onWeaponProficienciesChanged((androidx.databinding.ObservableList<LevelledProficiencyModel>) object, fieldId);
            case 3 :
                return onSkillsChanged((androidx.databinding.ObservableList<LevelledProficiencyModel>) object, fieldId);
            case 4 :
                return onArmorProficienciesChanged((androidx.databinding.ObservableList<LevelledProficiencyModel>) object, fieldId);
            case 5 :
                return onModelChanged((RaceModel) object, fieldId);
        }
        return false;
    }
    private boolean onToolsChanged(androidx.databinding.ObservableList<LevelledProficiencyModel> Tools, int fieldId) {
        // Field id 0 is the id sent for list-content and whole-object changes. An item added to
        // the tools list therefore sets 0x1, and only the tools section is rebuilt.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLanguagesChanged(androidx.databinding.ObservableList<LevelledProficiencyModel> Languages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onWeaponProficienciesChanged(androidx.databinding.ObservableList<LevelledProficiencyModel> WeaponProficiencies, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSkillsChanged(androidx.databinding.ObservableList<LevelledProficiencyModel> Skills, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onArmorProficienciesChanged(androidx.databinding.ObservableList<LevelledProficiencyModel> ArmorProficiencies, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onModelChanged(RaceModel Model, int fieldId) {
        // A model-wide change raises 0x20, which every mask in executeBindings includes, so every
        // list, the header color and subrace visibility are re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable RaceModel Model) {
        // Observes the new model in slot 5; the list observers in slots 0 to 4 move to the new
        // model's lists on the next executeBindings.
        updateRegistration(5, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickHandler presenter = this.presenter;
        androidx.databinding.ObservableList<LevelledProficiencyModel> tools = null;
        int modelIsSubraceViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableList<LevelledProficiencyModel> weaponProficiencies = null;
        androidx.databinding.ObservableList<LevelledProficiencyModel> languages = null;
        androidx.databinding.ObservableList<LevelledProficiencyModel> skills = null;
        androidx.databinding.ObservableList<LevelledProficiencyModel> armorProficiencies = null;
        RaceModel model = this.model;
        ColorDrawable modelHeaderColorAppBarGetContextModelPresenterInt0 = null;

        // 0xff covers all eight input bits, so any raised flag enters this block.
        if ((dirtyFlags & 0xffL) != 0) {


                // Example: dirtyFlags 0x1 (tools list edited) passes only the 0xe1 test. Only the
                // tools list is re-fetched and re-registered; the other lists stay null here, and
                // their setEntries calls below are skipped too.
                if ((dirtyFlags & 0xe1L) != 0) {
                        if (model != null) {
                            // read model.observableTools
                            tools = model.getObservableTools();
                        }
                    // Registration runs even when the model is null; it then passes null and drops
                    // any observer left on the old model's tools list.
                    updateRegistration(0, tools);
                }
                if ((dirtyFlags & 0xe2L) != 0) {
                        if (model != null) {
                            // read model.observableLanguages
                            languages = model.getObservableLanguages();
                        }
                    updateRegistration(1, languages);
                }
                if ((dirtyFlags & 0xe4L) != 0) {
                        if (model != null) {
                            // read model.observableWeaponProficiencies
                            weaponProficiencies = model.getObservableWeaponProficiencies();
                        }
                    updateRegistration(2, weaponProficiencies);
                }
                if ((dirtyFlags & 0xe8L) != 0) {
                        if (model != null) {
                            // read model.observableSkills
                            skills = model.getObservableSkills();
                        }
                    updateRegistration(3, skills);
                }
                if ((dirtyFlags & 0xf0L) != 0) {
                        if (model != null) {
                            // read model.observableArmorProficiencies
                            armorProficiencies = model.getObservableArmorProficiencies();
                        }
                    updateRegistration(4, armorProficiencies);
                }


                // Subrace visibility depends only on the model or full invalidation, not on the
                // lists or the presenter.
                if ((dirtyFlags & 0xa0L) != 0) {
                        // A null model counts as not a subrace, so the race icon is shown.
                        boolean modelIsSubrace = false;

                        if (model != null) {
                            // read model.isSubrace
                            modelIsSubrace = model.isSubrace();
                        }

                        if((dirtyFlags & 0xa0L) != 0) {
                            if(modelIsSubrace) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }

                        // read model.isSubrace ? View.GONE : View.VISIBLE
                        modelIsSubraceViewGONEViewVISIBLE = ((modelIsSubrace) ? (View.GONE) : (View.VISIBLE));
                }

                if ((dirtyFlags & 0xe0L) != 0) {


                        // The header color also depends on the presenter, which is why mask 0xe0
                        // includes 0x40; a null model yields a null drawable for the app bar
                        // background.
                        if (model != null) {
                            // read model.headerColor(presenter)
                            modelHeaderColorAppBarGetContextModelPresenterInt0 = model.headerColor(presenter);
                        }
                }
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // The race icon is hidden for a subrace and shown otherwise.
            this.raceIcon.setVisibility(modelIsSubraceViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.appBar, modelHeaderColorAppBarGetContextModelPresenterInt0);
        }
        // each list adapter gets the previously bound values alongside the new ones
        if ((dirtyFlags & 0xe4L) != 0) {

            // Weapons section. The old list, layout and handler come from the fields, which are
            // not overwritten until every section has been rebuilt.
            BindingAdaptersKt.setEntries(this.weaponsContainer, this.weaponProficiencies, this.weaponRowLayout, this.handler, weaponProficiencies, R.layout.levelled_weapon_proficiency_row, presenter);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Listeners are attached only on full invalidation; they read this.model when clicked,
            // so a later model change needs no reattachment.
            this.addToolButton.setOnClickListener(toolClickListener);
            this.addLanguageButton.setOnClickListener(languageClickListener);
            this.addSkillButton.setOnClickListener(skillClickListener);
            this.addArmorButton.setOnClickListener(armorClickListener);
            this.addWeaponButton.setOnClickListener(weaponClickListener);
        }
        if ((dirtyFlags & 0xe1L) != 0) {

            // Tools and languages both render rows with the same layout.
            BindingAdaptersKt.setEntries(this.toolsContainer, this.tools, this.proficiencyRowLayout, this.handler, tools, R.layout.levelled_proficiency_row, presenter);
        }
        if ((dirtyFlags & 0xe2L) != 0) {

            BindingAdaptersKt.setEntries(this.languagesContainer, this.languages, this.proficiencyRowLayout, this.handler, languages, R.layout.levelled_proficiency_row, presenter);
        }
        if ((dirtyFlags & 0xe8L) != 0) {

            BindingAdaptersKt.setEntries(this.skillsContainer, this.skills, this.skillRowLayout, this.handler, skills, R.layout.levelled_skill_proficiency_row, presenter);
        }
        if ((dirtyFlags & 0xf0L) != 0) {

            BindingAdaptersKt.setEntries(this.armorContainer, this.armorProficiencies, this.armorRowLayout, this.handler, armorProficiencies, R.layout.levelled_armor_proficiency_row, presenter);
        }
        // These stores come after every setEntries call so that each call above saw the values
        // from the previous pass. Because handler and proficiencyRowLayout are shared, writing
        // them earlier would hand one section another section's new values as its old ones.
        if ((dirtyFlags & 0xe4L) != 0) {
            this.weaponProficiencies = weaponProficiencies;
            this.weaponRowLayout = R.layout.levelled_weapon_proficiency_row;
            this.handler = presenter;
        }
        if ((dirtyFlags & 0xe1L) != 0) {
            this.tools = tools;
            this.proficiencyRowLayout = R.layout.levelled_proficiency_row;
            this.handler = presenter;
        }
        if ((dirtyFlags & 0xe2L) != 0) {
            this.languages = languages;
            this.proficiencyRowLayout = R.layout.levelled_proficiency_row;
            this.handler = presenter;
        }
        if ((dirtyFlags & 0xe8L) != 0) {
            this.skills = skills;
            this.skillRowLayout = R.layout.levelled_skill_proficiency_row;
            this.handler = presenter;
        }
        if ((dirtyFlags & 0xf0L) != 0) {
            this.armorProficiencies = armorProficiencies;
            this.armorRowLayout = R.layout.levelled_armor_proficiency_row;
            this.handler = presenter;
        }
    }
    // Listener Stub Implementations
    @Override
    public final void handleClick(int id, View view) {
        // The id comes from whichever add-button listener fired; each case does nothing when no
        // model is bound.
        switch(id) {
            case 1: {
                // model
                RaceModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // model.addLanguage()
                    model.addLanguage();
                }
                break;
            }
            case 2: {
                // model
                RaceModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // model.addSkillProficiency()
                    model.addSkillProficiency();
                }
                break;
            }
            case 3: {
                // model
                RaceModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // model.addArmorProficiency()
                    model.addArmorProficiency();
                }
                break;
            }
            case 4: {
                // model
                RaceModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // model.addWeaponProficiency()
                    model.addWeaponProficiency();
                }
                break;
            }
            case 5: {
                // model
                RaceModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // model.addTool()
                    model.addTool();
                }
                break;
            }
        }
    }
}
