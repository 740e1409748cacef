/*
 * Two-way form for editing a RaceModel. It fills EditTexts for the name, AC, five speeds and six
 * ability scores from the model and its AbilityScoreIncreaseModel, colours the header bar, and
 * fills the traits container from the model's observable trait list; each edit and the button tap
 * go back to the model. Three observable slots are watched: traits (0), ability scores (1) and the
 * race model (2). Each sets its own dirty bit, next to the handler bit 8 and the initial bit 16,
 * and executeBindings uses combined masks so each group of views is rewritten only when an input
 * it depends on changes. Slots 0 and 1 are re-registered during executeBindings, so a new race
 * model moves the observers to its nested list and scores object.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledFeatModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.AbilityScoreIncreaseModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;
import com.google.android.material.appbar.AppBarLayout;

import binding.BindingAdaptersKt;
import callback.ClickHandler;
import callback.TextChangeListener;
import ui.contract.ViewClickHandler;

public class RaceEditBinding extends RaceViewBinding implements TextChangeListener.TextChangeCallback, ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppBarLayout headerBar;
    @NonNull
    private final Button nextButton;
    @NonNull
    private final LinearLayout traitsContainer;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener addTraitClickListener;
    // text change listeners
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged acChange;
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged burrowChange;
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged chaChange;
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged climbChange;
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged conChange;
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged dexChange;
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged flyChange;
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged intChange;
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged normalSpeedChange;
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged raceNameChange;
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged strChange;
    @NonNull
    private final EditText burrowSpeedEdit;
    @NonNull
    private final EditText climbSpeedEdit;
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged swimSpeedChange;
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged wisChange;
    @NonNull
    private final EditText flySpeedEdit;
    @NonNull
    private final EditText swimSpeedEdit;

    // values last passed to the traits adapter
    private ObservableList<LevelledFeatModel> traitsList;
    private int layoutId;
    private ViewClickHandler handler;
    // bit 0: traits, bit 1: ability scores, bit 2: race model, bit 3: handler, bit 4: initial binding
    private long mDirtyFlags = -1L;

    public RaceEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 18 positions. Index 17 comes from the id table built in the static
        // block, and the others are the views located in the layout itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private RaceEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots: traits, ability scores and race. The ImageView
        // and nine EditTexts go to the superclass in the order of its constructor's parameters.
        super( bindingComponent, root, 3
                , (ImageView) bindings[17]
                , (EditText) bindings[3]
                , (EditText) bindings[14]
                , (EditText) bindings[11]
                , (EditText) bindings[10]
                , (EditText) bindings[12]
                , (EditText) bindings[2]
                , (EditText) bindings[4]
                , (EditText) bindings[9]
                , (EditText) bindings[13]
        );
        // The root layout, header bar, button, traits container and the four extra speed fields
        // are kept here, while the remaining EditTexts belong to the superclass.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.headerBar = (AppBarLayout) bindings[1];
        this.headerBar.setTag(null);
        this.nextButton = (Button) bindings[15];
        this.nextButton.setTag(null);
        this.traitsContainer = (LinearLayout) bindings[16];
        this.traitsContainer.setTag(null);
        this.burrowSpeedEdit = (EditText) bindings[5];
        this.burrowSpeedEdit.setTag(null);
        this.climbSpeedEdit = (EditText) bindings[6];
        this.climbSpeedEdit.setTag(null);
        this.flySpeedEdit = (EditText) bindings[7];
        this.flySpeedEdit.setTag(null);
        this.swimSpeedEdit = (EditText) bindings[8];
        this.swimSpeedEdit.setTag(null);
        this.acEdit.setTag(null);
        this.chaEdit.setTag(null);
        this.conEdit.setTag(null);
        this.dexEdit.setTag(null);
        this.intEdit.setTag(null);
        this.nameEdit.setTag(null);
        this.normalSpeedEdit.setTag(null);
        this.strEdit.setTag(null);
        this.wisEdit.setTag(null);
        setRootTag(root);
        // listeners
        this.addTraitClickListener = new ClickHandler(this, 14);
        // text change listeners
        this.acChange = new TextChangeListener(this, 2);
        this.burrowChange = new TextChangeListener(this, 4);
        this.chaChange = new TextChangeListener(this, 13);
        this.climbChange = new TextChangeListener(this, 5);
        this.conChange = new TextChangeListener(this, 10);
        this.dexChange = new TextChangeListener(this, 9);
        this.flyChange = new TextChangeListener(this, 6);
        this.intChange = new TextChangeListener(this, 11);
        this.normalSpeedChange = new TextChangeListener(this, 3);
        this.raceNameChange = new TextChangeListener(this, 1);
        this.strChange = new TextChangeListener(this, 8);
        this.swimSpeedChange = new TextChangeListener(this, 7);
        this.wisChange = new TextChangeListener(this, 12);
        // invalidateAll must run after every listener field is set, because the first binding pass
        // attaches them.
        invalidateAll();
    }

    static {
        sIncludes = null;
        // Only the view with id btnNextFragment is found by id. It is placed at index 17, which
        // the constructor casts to ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnNextFragment, 17);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of every mask (31, 29, 28, 22 and 20), so the first pass reads every
            // value and writes every view.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is registered inside executeBindings to whatever list the model returns,
                // not by a setter.
                return onChangeTraits((ObservableList<LevelledFeatModel>) object, fieldId);
            }
            case 1: {
                // Slot 1 is likewise registered in executeBindings to the model's current scores
                // object.
                return onChangeAbilityScores((AbilityScoreIncreaseModel) object, fieldId);
            }
            case 2: {
                return onChangeRace((RaceModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeTraits(ObservableList<LevelledFeatModel> Traits, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 1 is only in masks 29 and 31, so a trait-list change re-runs the traits
                    // adapter and leaves the text fields alone.
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAbilityScores(AbilityScoreIncreaseModel AbilityScores, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 2 only appears in masks 22 and 31, so an ability-score change rewrites
                    // just the six score fields.
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRace(RaceModel Race, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 4 is in every group mask, so a race change refreshes all the views and
                    // re-registers both nested observables.
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // Ids 4 and 8 must match the ones the setters send through notifyPropertyChanged; any
            // other id returns false.
            case 4: {
                setEventHandler(((ViewClickHandler) variable));
                break;
            }
            case 8: {
                setRaceModel(((RaceModel) variable));
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setEventHandler(ViewClickHandler Handler) {
        this.eventHandler = Handler;
        synchronized (this) {
            // The handler bit 8 is in masks 29 and 28, so a new handler re-runs the traits adapter
            // and recomputes the header colour but rewrites no text.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setRaceModel(RaceModel Model) {
        // Slot 2 watches the new model, so its field-0 changes set bit 4 through onChangeRace.
        updateRegistration(2, Model);
        this.raceModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ViewClickHandler Handler = this.eventHandler;
        RaceModel Model = this.raceModel;

        ObservableList<LevelledFeatModel> TraitsList = null;

        ColorDrawable headerColor = null;
        String swimSpeed = null, ac = null, burrowSpeed = null, climbSpeed = null, normalSpeed = null, flySpeed = null, name = null;
        String cha = null, con = null, dex = null, str = null, intelligence = null, wis = null;

        if ((dirtyFlags & 31) != 0) {

            // Mask 29 covers the traits, race, handler and initial bits. The list is read again
            // and re-registered in slot 0, so later list changes set bit 1. A null model registers
            // null in that slot.
            if ((dirtyFlags & 29) != 0) {
                TraitsList = ((Model != null) ? Model.getObservableTraits() : null);
                updateRegistration(0, TraitsList);
            }

            // Mask 20 is race or initial; the name, AC and speed strings depend only on the model
            // itself.
            if ((dirtyFlags & 20) != 0) {
                if (Model != null) {
                    swimSpeed = Model.swimSpeed();
                    ac = Model.getAcText();
                    burrowSpeed = Model.burrowSpeed();
                    climbSpeed = Model.climbSpeed();
                    normalSpeed = Model.normalSpeed();
                    flySpeed = Model.flySpeed();
                    name = Model.getName();
                }
            }

            AbilityScoreIncreaseModel abilityScores = null;
            // Mask 22 includes bit 2, so edits inside the scores object refresh these six fields.
            // Re-registering slot 1 follows whichever scores object the model holds now, and null
            // scores leave all six strings null, which clears the fields.
            if ((dirtyFlags & 22) != 0) {
                abilityScores = ((Model != null) ? Model.getAbilityScores() : null);
                updateRegistration(1, abilityScores);

                if (abilityScores != null) {
                    wis = abilityScores.wisString();
                    cha = abilityScores.chaString();
                    con = abilityScores.conString();
                    dex = abilityScores.dexString();
                    str = abilityScores.strString();
                    intelligence = abilityScores.intString();
                }
            }

            // Mask 28 includes the handler bit because the model computes the header colour from
            // the handler.
            if ((dirtyFlags & 28) != 0) {
                headerColor = ((Model != null) ? Model.headerColor(Handler) : null);
            }
        }

        // listener attach
        if ((dirtyFlags & 16) != 0) {
            // Listeners and watchers are attached only on the initial bit; later passes leave them
            // in place.
            this.nextButton.setOnClickListener(this.addTraitClickListener);

            // Only the on-text-changed slot is filled; the before-change and after-change watchers
            // are null.
            TextViewBindingAdapter.setTextWatcher(this.burrowSpeedEdit, null, this.burrowChange, null, null);
            TextViewBindingAdapter.setTextWatcher(this.climbSpeedEdit, null, this.climbChange, null, null);
            TextViewBindingAdapter.setTextWatcher(this.flySpeedEdit, null, this.flyChange, null, null);
            TextViewBindingAdapter.setTextWatcher(this.swimSpeedEdit, null, this.swimSpeedChange, null, null);
            TextViewBindingAdapter.setTextWatcher(this.acEdit, null, this.acChange, null, null);
            TextViewBindingAdapter.setTextWatcher(this.chaEdit, null, this.chaChange, null, null);
            TextViewBindingAdapter.setTextWatcher(this.conEdit, null, this.conChange, null, null);
            TextViewBindingAdapter.setTextWatcher(this.dexEdit, null, this.dexChange, null, null);
            TextViewBindingAdapter.setTextWatcher(this.intEdit, null, this.intChange, null, null);
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, this.raceNameChange, null, null);
            TextViewBindingAdapter.setTextWatcher(this.normalSpeedEdit, null, this.normalSpeedChange, null, null);
            TextViewBindingAdapter.setTextWatcher(this.strEdit, null, this.strChange, null, null);
            TextViewBindingAdapter.setTextWatcher(this.wisEdit, null, this.wisChange, null, null);
        }

        // the adapter receives the previous values together with the new ones
        if ((dirtyFlags & 29) != 0) {
            // On the first pass the stored traitsList and handler are null and layoutId is 0,
            // because those fields are assigned only at the end of this method.
            BindingAdaptersKt.setEntries(this.traitsContainer, this.traitsList, this.layoutId, this.handler, TraitsList, R.layout.levelled_feat_row, Handler);
        }
        if ((dirtyFlags & 28) != 0) {
            // A null model gives a null drawable, which clears the header background.
            ViewBindingAdapter.setBackground(this.headerBar, headerColor);
        }

        if ((dirtyFlags & 20) != 0) {
            // Writing model text into a field that has a text watcher can call back into
            // onTextChanged, which sends that value to the model's setter.
            TextViewBindingAdapter.setText(this.burrowSpeedEdit, burrowSpeed);
            TextViewBindingAdapter.setText(this.climbSpeedEdit, climbSpeed);
            TextViewBindingAdapter.setText(this.flySpeedEdit, flySpeed);
            TextViewBindingAdapter.setText(this.swimSpeedEdit, swimSpeed);
            TextViewBindingAdapter.setText(this.acEdit, ac);
            TextViewBindingAdapter.setText(this.nameEdit, name);
            TextViewBindingAdapter.setText(this.normalSpeedEdit, normalSpeed);
        }
        // All six score fields are written together whenever the scores object or the race
        // changes.
        if ((dirtyFlags & 22) != 0) {
            TextViewBindingAdapter.setText(this.chaEdit, cha);
            TextViewBindingAdapter.setText(this.conEdit, con);
            TextViewBindingAdapter.setText(this.dexEdit, dex);
            TextViewBindingAdapter.setText(this.intEdit, intelligence);
            TextViewBindingAdapter.setText(this.strEdit, str);
            TextViewBindingAdapter.setText(this.wisEdit, wis);
        }

        if ((dirtyFlags & 29) != 0) {
            // These fields are assigned after the setEntries call, so on the next pass that call
            // receives this pass's values as the previous ones.
            this.traitsList = TraitsList;
            this.layoutId = R.layout.levelled_feat_row;
            this.handler = Handler;
        }
    }

    @Override
    public final void onTextChanged(int localFieldId, java.lang.CharSequence sequence, int a, int b, int c) {
        switch (localFieldId) {
            case 1: {
                ViewClickHandler Handler = this.eventHandler;
                RaceModel Model = this.raceModel;

                // Every case ignores edits while no race model is set; the typed text stays in the
                // field only.
                boolean variable = (Model != null ? true : false);

                if (variable) {
                    // The name is the only edit that also passes the handler to the model.
                    Model.setRaceName(sequence, Handler);
                }

                break;
            }
            case 2: {
                RaceModel Model = this.raceModel;

                boolean variable = (Model != null ? true : false);

                if (variable) {
                    Model.setNewAc(sequence);
                }

                break;
            }
            case 3: {
                RaceModel Model = this.raceModel;

                boolean variable = (Model != null ? true : false);

                if (variable) {
                    Model.setNormalSpeed(sequence);
                }

                break;
            }
            case 4: {
                RaceModel Model = this.raceModel;

                boolean variable = (Model != null ? true : false);

                if (variable) {
                    Model.setBurrowSpeed(sequence);
                }

                break;
            }
            case 5: {
                RaceModel Model = this.raceModel;

                boolean variable = (Model != null ? true : false);

                if (variable) {
                    Model.setClimbSpeed(sequence);
                }

                break;
            }
            case 6: {
                RaceModel Model = this.raceModel;

                boolean variable = (Model != null ? true : false);

                if (variable) {
                    Model.setFlySpeed(sequence);
                }

                break;
            }
            case 7: {
                RaceModel Model = this.raceModel;

                boolean variable = (Model != null ? true : false);

                if (variable) {
                    Model.setSwimSpeed(sequence);
                }

                break;
            }
            case 8: {
                RaceModel Model = this.raceModel;

                boolean variable = (Model != null ? true : false);

                if (variable) {
                    Model.setStr(sequence);
                }

                break;
            }
            case 9: {
                RaceModel Model = this.raceModel;

                boolean variable = (Model != null ? true : false);

                if (variable) {
                    Model.setDex(sequence);
                }

                break;
            }
            case 10: {
                RaceModel Model = this.raceModel;

                boolean variable = (Model != null ? true : false);

                if (variable) {
                    Model.setCon(sequence);
                }

                break;
            }
            case 11: {
                RaceModel Model = this.raceModel;

                boolean variable = (Model != null ? true : false);

                if (variable) {
                    Model.setInt(sequence);
                }

                break;
            }
            case 12: {
                RaceModel Model = this.raceModel;

                boolean variable = (Model != null ? true : false);

                if (variable) {
                    Model.setWis(sequence);
                }

                break;
            }
            case 13: {
                RaceModel Model = this.raceModel;

                boolean variable = (Model != null ? true : false);

                if (variable) {
                    Model.setCha(sequence);
                }

                break;
            }
        }
    }

    @Override
    public final void onClick(int lastStateId, View view) {
        // lastStateId is ignored: any click that reaches here, from the next button, adds a trait
        // when a model is present.
        RaceModel Model = this.raceModel;
        boolean variable = (Model != null ? true : false);

        if (variable) {
            Model.addTrait();
        }
    }
}
