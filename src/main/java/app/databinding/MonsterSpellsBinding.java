/*
 * Binds a monster's spell lists for spell levels 0 to 9, plus a title, from MonsterSpellsModel
 * into a scrolling sheet of 23 mapped views. Setters and change callbacks only record what changed
 * as bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those
 * bits and updates only the affected views. For each level it reads the list, re-registers a
 * change listener on it, and sets the visibility of two views to GONE when the list is empty. It
 * also passes the rows and the presenter to BindingAdaptersKt.setEntries. The previous list,
 * layout and presenter are kept so the next setEntries call gets both the old and the new values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import com.alrero.ddencountergenerator.R;
import app.monster.data.MonsterSpellsModel;
import binding.BindingAdaptersKt;
import spell.detail.SpellDetailModel;
import ui.contract.ViewClickHandler;

/**
 * Fields used here but not declared in this class, such as the ten TextViews, mPresenter,
 * mViewModel and mBottomSheet, are inherited from DetailsSheetBinding.
 */
public class MonsterSpellsBinding extends DetailsSheetBinding {

    /**
     * Null tells mapBindings that this layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids that have no binding expression to their slot in the bindings array, so
     * mapBindings can still locate them by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 22 is the loadingView, which becomes the FrameLayout argument passed to the super
        // constructor.
        sViewsWithIds.put(R.id.loadingView, 22);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Target of the title text. Only a change to the view model or a full invalidation refreshes
     * it.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * mapBindings walks the view tree under root and fills an array of 23 slots, 0 to 22. The
     * private constructor then casts each slot to its view type.
     */
    public MonsterSpellsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The casts assume each slot holds the view type written here. If the layout changes, a
     * mismatch fails with a ClassCastException at construction.
     */
    private MonsterSpellsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of local field ids this binding observes: 0 to 9 for the spell lists
        // and 10 for the view model. onFieldChange dispatches on the same ids.
        super(bindingComponent, root, 11
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            );
        // Clears the tag the layout used to mark this view for mapBindings, so the tag is not seen
        // as a binding marker again. The same step repeats for every bound view below.
        this.alignmentText.setTag(null);
        this.backgroundText.setTag(null);
        this.classText.setTag(null);
        this.expText.setTag(null);
        this.goldText.setTag(null);
        this.levelText.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.nameText.setTag(null);
        this.notesText.setTag(null);
        this.raceText.setTag(null);
        // Links the binding to its root view so the binding can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view, even before
        // any variable is set.
        invalidateAll();
    }

    /**
     * Requests a full refresh of every view on the next binding pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than OR-ing into them. Bit 0x2000 appears in
                // every mask in executeBindings, so that one bit is enough to make every branch
                // run.
                mDirtyFlags = 0x2000L;
        }
        // Schedules executeBindings. Nothing is applied to the views in this call.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still set. This includes the initial -1L value and the
     * 0x2000 set in the constructor, until a binding pass clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point that routes a variable by its numeric id. An id this layout does not
     * know returns false so the caller can tell the variable was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The casts below throw ClassCastException if the value passed does not match the type
        // expected for that id.
        if (7 == variableId) {
            setBottomSheet((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setPresenter((ui.contract.ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setViewModel((app.monster.data.MonsterSpellsModel) variable);
        }
        else {
            variableSet = false;
        }
            // True only when one of the three known ids matched.
            return variableSet;
    }

    /**
     * Only stores the dialog. No dirty bit is set and no rebind is requested, and executeBindings
     * never reads this field.
     */
    public void setBottomSheet(@Nullable com.google.android.material.bottomsheet.BottomSheetDialog BottomSheet) {
        this.mBottomSheet = BottomSheet;
    }

    /**
     * Setting the presenter marks only bit 0x1000. Example: after setPresenter, executeBindings
     * sees 0x1000. Every section mask starting with 0x3... matches, so each list is reread and
     * setEntries is called again with the new presenter. The visibility masks starting with 0x2...
     * do not match, so visibility is left alone.
     */
    @Override
    public void setPresenter(@Nullable ViewClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The lock keeps this OR from racing with the snapshot-and-clear at the start of
            // executeBindings.
            mDirtyFlags |= 0x1000L;
        }
        // Notifies observers of this binding under id 4, the same id setVariable uses for the
        // presenter.
        notifyPropertyChanged(4);
        // Schedules the pass that actually pushes the new presenter into the row adapters.
        super.requestRebind();
    }

    /**
     * Setting the view model marks bit 0x400. Every mask in executeBindings contains 0x400, so the
     * title, every list, every visibility and every setEntries call are refreshed.
     */
    @Override
    public void setViewModel(@Nullable MonsterSpellsModel ViewModel) {
        // Moves the listener under local id 10 to the new model, replacing any earlier
        // registration, so later change notifications from that model reach onFieldChange.
        updateRegistration(10, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is the same bit onChangeMonster sets, so replacing the model and the model
            // reporting a change trigger the same work.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Called when an observed object reports a change. localFieldId is the id it was registered
     * under with updateRegistration. A true result makes the binding schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers follow registration ids, not spell levels: 0 is level 4, 1 is level 6,
        // 2 is level 8, 3 is level 0, 4 is level 2, 5 is level 3, 6 is level 5, 7 is level 7, 8 is
        // level 9, and 9 is level 1.
        switch (localFieldId) {
            case 0 :
                return onChangeSpells0((androidx.databinding.ObservableList<spell.detail.SpellDetailModel>) object, fieldId);
            case 1 :
                return onChangeSpells1((androidx.databinding.ObservableList<spell.detail.SpellDetailModel>) object, fieldId);
            case 2 :
                return onChangeSpells2((androidx.databinding.ObservableList<spell.detail.SpellDetailModel>) object, fieldId);
            case 3 :
                return onChangeSpells3((androidx.databinding.ObservableList<spell.detail.SpellDetailModel>) object, fieldId);
            case 4 :
                return onChangeSpells4((androidx.databinding.ObservableList<spell.detail.SpellDetailModel>) object, fieldId);
            case 5 :
                return onChangeSpells5((androidx.databinding.ObservableList<spell.detail.SpellDetailModel>) object, fieldId);
            case 6 :
                return onChangeSpells6((androidx.databinding.ObservableList<spell.detail.SpellDetailModel>) object, fieldId);
            case 7 :
                return onChangeSpells7((androidx.databinding.ObservableList<spell.detail.SpellDetailModel>) object, fieldId);
            case 8 :
                return onChangeSpells8((androidx.databinding.ObservableList<spell.detail.SpellDetailModel>) object, fieldId);
            case 9 :
                return onChangeSpells9((androidx.databinding.ObservableList<spell.detail.SpellDetailModel>) object, fieldId);
            case 10 :
                // Id 10 is the view model registered in setViewModel.
                return onChangeMonster((app.monster.data.MonsterSpellsModel) object, fieldId);
        }
        // Unknown ids report no change, so no rebind is scheduled.
        return false;
    }
    /**
     * Handles the list registered under id 0, which is the level 4 spells. Only fieldId 0 marks
     * bit 0x1. Any other fieldId returns false without marking anything.
     */
    private boolean onChangeSpells0(androidx.databinding.ObservableList<spell.detail.SpellDetailModel> Spells0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration id 1 holds the level 6 list. A change marks bit 0x2.
     */
    private boolean onChangeSpells1(androidx.databinding.ObservableList<spell.detail.SpellDetailModel> Spells1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration id 2 holds the level 8 list. A change marks bit 0x4.
     */
    private boolean onChangeSpells2(androidx.databinding.ObservableList<spell.detail.SpellDetailModel> Spells2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration id 3 holds the level 0 list. A change marks bit 0x8.
     */
    private boolean onChangeSpells3(androidx.databinding.ObservableList<spell.detail.SpellDetailModel> Spells3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration id 4 holds the level 2 list. A change marks bit 0x10.
     */
    private boolean onChangeSpells4(androidx.databinding.ObservableList<spell.detail.SpellDetailModel> Spells4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration id 5 holds the level 3 list. A change marks bit 0x20.
     */
    private boolean onChangeSpells5(androidx.databinding.ObservableList<spell.detail.SpellDetailModel> Spells5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration id 6 holds the level 5 list. A change marks bit 0x40.
     */
    private boolean onChangeSpells6(androidx.databinding.ObservableList<spell.detail.SpellDetailModel> Spells6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration id 7 holds the level 7 list. A change marks bit 0x80.
     */
    private boolean onChangeSpells7(androidx.databinding.ObservableList<spell.detail.SpellDetailModel> Spells7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration id 8 holds the level 9 list. A change marks bit 0x100.
     */
    private boolean onChangeSpells8(androidx.databinding.ObservableList<spell.detail.SpellDetailModel> Spells8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration id 9 holds the level 1 list. A change marks bit 0x200.
     */
    private boolean onChangeSpells9(androidx.databinding.ObservableList<spell.detail.SpellDetailModel> Spells9, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change reported by the view model marks the same bit 0x400 as replacing it. This makes
     * every list getter and the title be read again on the next pass.
     */
    private boolean onChangeMonster(app.monster.data.MonsterSpellsModel Monster, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. Each list has two masks. The mask with 0x1000
     * (presenter) decides whether the list is reread and passed to setEntries. The mask without
     * 0x1000 decides whether emptiness and visibility are recomputed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them in one locked step. A change that arrives
        // during this pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields to locals once, so the whole pass uses one consistent presenter and
        // model even if a setter runs at the same time.
        ViewClickHandler presenter = mPresenter;
        app.monster.data.MonsterSpellsModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        androidx.databinding.ObservableList<spell.detail.SpellDetailModel> viewModelLevel0Spells = null;
        androidx.databinding.ObservableList<spell.detail.SpellDetailModel> viewModelLevel1Spells = null;
        androidx.databinding.ObservableList<spell.detail.SpellDetailModel> viewModelLevel2Spells = null;
        androidx.databinding.ObservableList<spell.detail.SpellDetailModel> viewModelLevel3Spells = null;
        androidx.databinding.ObservableList<spell.detail.SpellDetailModel> viewModelLevel4Spells = null;
        androidx.databinding.ObservableList<spell.detail.SpellDetailModel> viewModelLevel5Spells = null;
        androidx.databinding.ObservableList<spell.detail.SpellDetailModel> viewModelLevel6Spells = null;
        androidx.databinding.ObservableList<spell.detail.SpellDetailModel> viewModelLevel7Spells = null;
        androidx.databinding.ObservableList<spell.detail.SpellDetailModel> viewModelLevel8Spells = null;
        androidx.databinding.ObservableList<spell.detail.SpellDetailModel> viewModelLevel9Spells = null;
        // These stay false when the model or its list is null. The section then stays visible.
        boolean viewModelLevel0SpellsIsEmpty = false;
        boolean viewModelLevel1SpellsIsEmpty = false;
        boolean viewModelLevel2SpellsIsEmpty = false;
        boolean viewModelLevel3SpellsIsEmpty = false;
        boolean viewModelLevel4SpellsIsEmpty = false;
        boolean viewModelLevel5SpellsIsEmpty = false;
        boolean viewModelLevel6SpellsIsEmpty = false;
        boolean viewModelLevel7SpellsIsEmpty = false;
        boolean viewModelLevel8SpellsIsEmpty = false;
        boolean viewModelLevel9SpellsIsEmpty = false;
        // 0 equals View.VISIBLE, so a section counts as shown until its list is found to be empty.
        int viewModelLevel0SpellsVisibility = 0;
        int viewModelLevel1SpellsVisibility = 0;
        int viewModelLevel2SpellsVisibility = 0;
        int viewModelLevel3SpellsVisibility = 0;
        int viewModelLevel4SpellsVisibility = 0;
        int viewModelLevel5SpellsVisibility = 0;
        int viewModelLevel6SpellsVisibility = 0;
        int viewModelLevel7SpellsVisibility = 0;
        int viewModelLevel8SpellsVisibility = 0;
        int viewModelLevel9SpellsVisibility = 0;

        // 0x37ff covers bits 0 to 10, 12 and 13, which is every bit a setter or callback can set.
        // If none of them is set, all the reads below are skipped.
        if ((dirtyFlags & 0x37ffL) != 0) {


            // Level 4 list. 0x3401 combines bit 0x1 (this list), 0x400 (model), 0x1000 (presenter)
            // and 0x2000 (all).
            if ((dirtyFlags & 0x3401L) != 0) {

                    // With a null model the list stays null. setEntries then receives null and the
                    // section stays visible.
                    if (viewModel != null) {
                        // read viewModel.level4Spells
                        viewModelLevel4Spells = viewModel.getLevel4Spells();
                    }
                    // Attaches the listener to the list now in use and drops the one on any
                    // earlier list. After this, an insertion into the current list reaches
                    // onChangeSpells0.
                    updateRegistration(0, viewModelLevel4Spells);


                    // The presenter does not affect visibility, so this mask leaves out 0x1000.
                    // Example: a presenter-only pass with dirtyFlags of 0x1000 skips this block.
                    if ((dirtyFlags & 0x2401L) != 0) {

                        // A null list is not treated as empty, so the section remains VISIBLE.
                        if (viewModelLevel4Spells != null) {
                            // read viewModel.level4Spells.isEmpty()
                            viewModelLevel4SpellsIsEmpty = viewModelLevel4Spells.isEmpty();
                        }
                        if ((dirtyFlags & 0x2401L) != 0) {
                            if (viewModelLevel4SpellsIsEmpty) {
                                    dirtyFlags |= 0x800000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000L;
                            }
                        }


                        // read viewModel.level4Spells.isEmpty() ? View.GONE : View.VISIBLE
                        viewModelLevel4SpellsVisibility = ((viewModelLevel4SpellsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
            }
            // Level 6 list. It uses registration id 1 and list bit 0x2, with the same masks as
            // level 4.
            if ((dirtyFlags & 0x3402L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.level6Spells
                        viewModelLevel6Spells = viewModel.getLevel6Spells();
                    }
                    // Re-registers under id 1, so changes to this list arrive at onChangeSpells1.
                    updateRegistration(1, viewModelLevel6Spells);


                    if ((dirtyFlags & 0x2402L) != 0) {

                        if (viewModelLevel6Spells != null) {
                            // read viewModel.level6Spells.isEmpty()
                            viewModelLevel6SpellsIsEmpty = viewModelLevel6Spells.isEmpty();
                        }
                        if ((dirtyFlags & 0x2402L) != 0) {
                            if (viewModelLevel6SpellsIsEmpty) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }


                        // read viewModel.level6Spells.isEmpty() ? View.GONE : View.VISIBLE
                        viewModelLevel6SpellsVisibility = ((viewModelLevel6SpellsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
            }
            // Level 8 list. It uses registration id 2 and list bit 0x4.
            if ((dirtyFlags & 0x3404L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.level8Spells
                        viewModelLevel8Spells = viewModel.getLevel8Spells();
                    }
                    // Re-registers under id 2, so changes arrive at onChangeSpells2.
                    updateRegistration(2, viewModelLevel8Spells);


                    if ((dirtyFlags & 0x2404L) != 0) {

                        if (viewModelLevel8Spells != null) {
                            // read viewModel.level8Spells.isEmpty()
                            viewModelLevel8SpellsIsEmpty = viewModelLevel8Spells.isEmpty();
                        }
                        if ((dirtyFlags & 0x2404L) != 0) {
                            if (viewModelLevel8SpellsIsEmpty) {
                                    dirtyFlags |= 0x80000000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000000L;
                            }
                        }


                        // read viewModel.level8Spells.isEmpty() ? View.GONE : View.VISIBLE
                        viewModelLevel8SpellsVisibility = ((viewModelLevel8SpellsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
            }
            // Level 0 list. It uses registration id 3 and list bit 0x8.
            if ((dirtyFlags & 0x3408L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.level0Spells
                        viewModelLevel0Spells = viewModel.getLevel0Spells();
                    }
                    // Re-registers under id 3, so changes arrive at onChangeSpells3.
                    updateRegistration(3, viewModelLevel0Spells);


                    if ((dirtyFlags & 0x2408L) != 0) {

                        if (viewModelLevel0Spells != null) {
                            // read viewModel.level0Spells.isEmpty()
                            viewModelLevel0SpellsIsEmpty = viewModelLevel0Spells.isEmpty();
                        }
                        if ((dirtyFlags & 0x2408L) != 0) {
                            if (viewModelLevel0SpellsIsEmpty) {
                                    dirtyFlags |= 0x8000000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000000L;
                            }
                        }


                        // read viewModel.level0Spells.isEmpty() ? View.GONE : View.VISIBLE
                        viewModelLevel0SpellsVisibility = ((viewModelLevel0SpellsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
            }
            // Level 2 list. It uses registration id 4 and list bit 0x10.
            if ((dirtyFlags & 0x3410L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.level2Spells
                        viewModelLevel2Spells = viewModel.getLevel2Spells();
                    }
                    // Re-registers under id 4, so changes arrive at onChangeSpells4.
                    updateRegistration(4, viewModelLevel2Spells);


                    if ((dirtyFlags & 0x2410L) != 0) {

                        if (viewModelLevel2Spells != null) {
                            // read viewModel.level2Spells.isEmpty()
                            viewModelLevel2SpellsIsEmpty = viewModelLevel2Spells.isEmpty();
                        }
                        if ((dirtyFlags & 0x2410L) != 0) {
                            if (viewModelLevel2SpellsIsEmpty) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }


                        // read viewModel.level2Spells.isEmpty() ? View.GONE : View.VISIBLE
                        viewModelLevel2SpellsVisibility = ((viewModelLevel2SpellsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
            }
            // Level 3 list. It uses registration id 5 and list bit 0x20.
            if ((dirtyFlags & 0x3420L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.level3Spells
                        viewModelLevel3Spells = viewModel.getLevel3Spells();
                    }
                    // Re-registers under id 5, so changes arrive at onChangeSpells5.
                    updateRegistration(5, viewModelLevel3Spells);


                    if ((dirtyFlags & 0x2420L) != 0) {

                        if (viewModelLevel3Spells != null) {
                            // read viewModel.level3Spells.isEmpty()
                            viewModelLevel3SpellsIsEmpty = viewModelLevel3Spells.isEmpty();
                        }
                        if ((dirtyFlags & 0x2420L) != 0) {
                            if (viewModelLevel3SpellsIsEmpty) {
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                            }
                        }


                        // read viewModel.level3Spells.isEmpty() ? View.GONE : View.VISIBLE
                        viewModelLevel3SpellsVisibility = ((viewModelLevel3SpellsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
            }
            // Level 5 list. It uses registration id 6 and list bit 0x40.
            if ((dirtyFlags & 0x3440L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.level5Spells
                        viewModelLevel5Spells = viewModel.getLevel5Spells();
                    }
                    // Re-registers under id 6, so changes arrive at onChangeSpells6.
                    updateRegistration(6, viewModelLevel5Spells);


                    if ((dirtyFlags & 0x2440L) != 0) {

                        if (viewModelLevel5Spells != null) {
                            // read viewModel.level5Spells.isEmpty()
                            viewModelLevel5SpellsIsEmpty = viewModelLevel5Spells.isEmpty();
                        }
                        if ((dirtyFlags & 0x2440L) != 0) {
                            if (viewModelLevel5SpellsIsEmpty) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }


                        // read viewModel.level5Spells.isEmpty() ? View.GONE : View.VISIBLE
                        viewModelLevel5SpellsVisibility = ((viewModelLevel5SpellsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
            }
            // Level 7 list. It uses registration id 7 and list bit 0x80.
            if ((dirtyFlags & 0x3480L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.level7Spells
                        viewModelLevel7Spells = viewModel.getLevel7Spells();
                    }
                    // Re-registers under id 7, so changes arrive at onChangeSpells7.
                    updateRegistration(7, viewModelLevel7Spells);


                    if ((dirtyFlags & 0x2480L) != 0) {

                        if (viewModelLevel7Spells != null) {
                            // read viewModel.level7Spells.isEmpty()
                            viewModelLevel7SpellsIsEmpty = viewModelLevel7Spells.isEmpty();
                        }
                        if ((dirtyFlags & 0x2480L) != 0) {
                            if (viewModelLevel7SpellsIsEmpty) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }


                        // read viewModel.level7Spells.isEmpty() ? View.GONE : View.VISIBLE
                        viewModelLevel7SpellsVisibility = ((viewModelLevel7SpellsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
            }
            // Level 9 list. It uses registration id 8 and list bit 0x100.
            if ((dirtyFlags & 0x3500L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.level9Spells
                        viewModelLevel9Spells = viewModel.getLevel9Spells();
                    }
                    // Re-registers under id 8, so changes arrive at onChangeSpells8.
                    updateRegistration(8, viewModelLevel9Spells);


                    if ((dirtyFlags & 0x2500L) != 0) {

                        if (viewModelLevel9Spells != null) {
                            // read viewModel.level9Spells.isEmpty()
                            viewModelLevel9SpellsIsEmpty = viewModelLevel9Spells.isEmpty();
                        }
                        if ((dirtyFlags & 0x2500L) != 0) {
                            if (viewModelLevel9SpellsIsEmpty) {
                                    dirtyFlags |= 0x200000000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000000L;
                            }
                        }


                        // read viewModel.level9Spells.isEmpty() ? View.GONE : View.VISIBLE
                        viewModelLevel9SpellsVisibility = ((viewModelLevel9SpellsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
            }
            // Level 1 list. It uses registration id 9 and list bit 0x200.
            if ((dirtyFlags & 0x3600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.level1Spells
                        viewModelLevel1Spells = viewModel.getLevel1Spells();
                    }
                    // Re-registers under id 9, so changes arrive at onChangeSpells9.
                    updateRegistration(9, viewModelLevel1Spells);


                    if ((dirtyFlags & 0x2600L) != 0) {

                        if (viewModelLevel1Spells != null) {
                            // read viewModel.level1Spells.isEmpty()
                            viewModelLevel1SpellsIsEmpty = viewModelLevel1Spells.isEmpty();
                        }
                        if ((dirtyFlags & 0x2600L) != 0) {
                            if (viewModelLevel1SpellsIsEmpty) {
                                    dirtyFlags |= 0x20000000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000000L;
                            }
                        }


                        // read viewModel.level1Spells.isEmpty() ? View.GONE : View.VISIBLE
                        viewModelLevel1SpellsVisibility = ((viewModelLevel1SpellsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
            }
            // The title depends only on the model, so a list or presenter change never rereads it.
            // A null model leaves the title null.
            if ((dirtyFlags & 0x2400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title();
                }
            }
        }

        // Each level's visibility goes to a pair of views. Here level 1 controls alignmentText and
        // its row container mboundView5. The other levels pair up the same way below, whatever the
        // field names suggest.
        if ((dirtyFlags & 0x2600L) != 0) {

            this.alignmentText.setVisibility(viewModelLevel1SpellsVisibility);
            this.mboundView5.setVisibility(viewModelLevel1SpellsVisibility);
        }
        // Level 2 controls backgroundText and mboundView7.
        if ((dirtyFlags & 0x2410L) != 0) {

            this.backgroundText.setVisibility(viewModelLevel2SpellsVisibility);
            this.mboundView7.setVisibility(viewModelLevel2SpellsVisibility);
        }
        // Level 3 controls classText and mboundView9.
        if ((dirtyFlags & 0x2420L) != 0) {

            this.classText.setVisibility(viewModelLevel3SpellsVisibility);
            this.mboundView9.setVisibility(viewModelLevel3SpellsVisibility);
        }
        // Level 4 controls expText and mboundView11.
        if ((dirtyFlags & 0x2401L) != 0) {

            this.expText.setVisibility(viewModelLevel4SpellsVisibility);
            this.mboundView11.setVisibility(viewModelLevel4SpellsVisibility);
        }
        // Level 5 controls goldText and mboundView13.
        if ((dirtyFlags & 0x2440L) != 0) {

            this.goldText.setVisibility(viewModelLevel5SpellsVisibility);
            this.mboundView13.setVisibility(viewModelLevel5SpellsVisibility);
        }
        // Level 6 controls levelText and mboundView15.
        if ((dirtyFlags & 0x2402L) != 0) {

            this.levelText.setVisibility(viewModelLevel6SpellsVisibility);
            this.mboundView15.setVisibility(viewModelLevel6SpellsVisibility);
        }
        // Level 7 controls nameText and mboundView17.
        if ((dirtyFlags & 0x2480L) != 0) {

            this.nameText.setVisibility(viewModelLevel7SpellsVisibility);
            this.mboundView17.setVisibility(viewModelLevel7SpellsVisibility);
        }
        // Level 8 controls notesText and mboundView19.
        if ((dirtyFlags & 0x2404L) != 0) {

            this.notesText.setVisibility(viewModelLevel8SpellsVisibility);
            this.mboundView19.setVisibility(viewModelLevel8SpellsVisibility);
        }
        // Level 9 controls raceText and mboundView21.
        if ((dirtyFlags & 0x2500L) != 0) {

            this.raceText.setVisibility(viewModelLevel9SpellsVisibility);
            this.mboundView21.setVisibility(viewModelLevel9SpellsVisibility);
        }
        if ((dirtyFlags & 0x2400L) != 0) {

            // Text goes through the project's TextBindingAdapter rather than TextView.setText
            // directly.
            TextBindingAdapter.setTextValue(this.mboundView1, viewModelTitle);
        }
        if ((dirtyFlags & 0x3401L) != 0) {

            // The adapter receives the previous list, row layout and presenter followed by the new
            // ones, and fills mboundView11 with rows inflated from monster_spell_row.
            BindingAdaptersKt.setEntries(this.mboundView11, this.mOldViewModelLevel4Spells, this.mOldRLayoutMonsterSpellRow, this.mOldPresenter, viewModelLevel4Spells, R.layout.monster_spell_row, presenter);
        }
        if ((dirtyFlags & 0x3440L) != 0) {

            BindingAdaptersKt.setEntries(this.mboundView13, this.mOldViewModelLevel5Spells, this.mOldRLayoutMonsterSpellRow, this.mOldPresenter, viewModelLevel5Spells, R.layout.monster_spell_row, presenter);
        }
        if ((dirtyFlags & 0x3402L) != 0) {

            BindingAdaptersKt.setEntries(this.mboundView15, this.mOldViewModelLevel6Spells, this.mOldRLayoutMonsterSpellRow, this.mOldPresenter, viewModelLevel6Spells, R.layout.monster_spell_row, presenter);
        }
        if ((dirtyFlags & 0x3480L) != 0) {

            BindingAdaptersKt.setEntries(this.mboundView17, this.mOldViewModelLevel7Spells, this.mOldRLayoutMonsterSpellRow, this.mOldPresenter, viewModelLevel7Spells, R.layout.monster_spell_row, presenter);
        }
        if ((dirtyFlags & 0x3404L) != 0) {

            BindingAdaptersKt.setEntries(this.mboundView19, this.mOldViewModelLevel8Spells, this.mOldRLayoutMonsterSpellRow, this.mOldPresenter, viewModelLevel8Spells, R.layout.monster_spell_row, presenter);
        }
        // Level 0 controls mboundView2 and mboundView3. mboundView3 is also the container that
        // receives the level 0 rows below.
        if ((dirtyFlags & 0x2408L) != 0) {

            this.mboundView2.setVisibility(viewModelLevel0SpellsVisibility);
            this.mboundView3.setVisibility(viewModelLevel0SpellsVisibility);
        }
        if ((dirtyFlags & 0x3500L) != 0) {

            BindingAdaptersKt.setEntries(this.mboundView21, this.mOldViewModelLevel9Spells, this.mOldRLayoutMonsterSpellRow, this.mOldPresenter, viewModelLevel9Spells, R.layout.monster_spell_row, presenter);
        }
        if ((dirtyFlags & 0x3408L) != 0) {

            // The level 0 rows are placed in the same container whose visibility was set above.
            BindingAdaptersKt.setEntries(this.mboundView3, this.mOldViewModelLevel0Spells, this.mOldRLayoutMonsterSpellRow, this.mOldPresenter, viewModelLevel0Spells, R.layout.monster_spell_row, presenter);
        }
        if ((dirtyFlags & 0x3600L) != 0) {

            BindingAdaptersKt.setEntries(this.mboundView5, this.mOldViewModelLevel1Spells, this.mOldRLayoutMonsterSpellRow, this.mOldPresenter, viewModelLevel1Spells, R.layout.monster_spell_row, presenter);
        }
        if ((dirtyFlags & 0x3410L) != 0) {

            BindingAdaptersKt.setEntries(this.mboundView7, this.mOldViewModelLevel2Spells, this.mOldRLayoutMonsterSpellRow, this.mOldPresenter, viewModelLevel2Spells, R.layout.monster_spell_row, presenter);
        }
        if ((dirtyFlags & 0x3420L) != 0) {

            BindingAdaptersKt.setEntries(this.mboundView9, this.mOldViewModelLevel3Spells, this.mOldRLayoutMonsterSpellRow, this.mOldPresenter, viewModelLevel3Spells, R.layout.monster_spell_row, presenter);
        }
        // remember the values just bound so the next setEntries call can compare against them
        if ((dirtyFlags & 0x3401L) != 0) {
            // All stores come after all ten setEntries calls. This way every call in one pass sees
            // the presenter and layout from the previous pass. Storing inside each call would make
            // later calls see old and new presenters as equal.
            this.mOldViewModelLevel4Spells = viewModelLevel4Spells;
            this.mOldRLayoutMonsterSpellRow = R.layout.monster_spell_row;
            this.mOldPresenter = presenter;
        }
        if ((dirtyFlags & 0x3440L) != 0) {
            this.mOldViewModelLevel5Spells = viewModelLevel5Spells;
            this.mOldRLayoutMonsterSpellRow = R.layout.monster_spell_row;
            this.mOldPresenter = presenter;
        }
        if ((dirtyFlags & 0x3402L) != 0) {
            this.mOldViewModelLevel6Spells = viewModelLevel6Spells;
            this.mOldRLayoutMonsterSpellRow = R.layout.monster_spell_row;
            this.mOldPresenter = presenter;
        }
        if ((dirtyFlags & 0x3480L) != 0) {
            this.mOldViewModelLevel7Spells = viewModelLevel7Spells;
            this.mOldRLayoutMonsterSpellRow = R.layout.monster_spell_row;
            this.mOldPresenter = presenter;
        }
        if ((dirtyFlags & 0x3404L) != 0) {
            this.mOldViewModelLevel8Spells = viewModelLevel8Spells;
            this.mOldRLayoutMonsterSpellRow = R.layout.monster_spell_row;
            this.mOldPresenter = presenter;
        }
        if ((dirtyFlags & 0x3500L) != 0) {
            this.mOldViewModelLevel9Spells = viewModelLevel9Spells;
            this.mOldRLayoutMonsterSpellRow = R.layout.monster_spell_row;
            this.mOldPresenter = presenter;
        }
        if ((dirtyFlags & 0x3408L) != 0) {
            this.mOldViewModelLevel0Spells = viewModelLevel0Spells;
            this.mOldRLayoutMonsterSpellRow = R.layout.monster_spell_row;
            this.mOldPresenter = presenter;
        }
        if ((dirtyFlags & 0x3600L) != 0) {
            this.mOldViewModelLevel1Spells = viewModelLevel1Spells;
            this.mOldRLayoutMonsterSpellRow = R.layout.monster_spell_row;
            this.mOldPresenter = presenter;
        }
        if ((dirtyFlags & 0x3410L) != 0) {
            this.mOldViewModelLevel2Spells = viewModelLevel2Spells;
            this.mOldRLayoutMonsterSpellRow = R.layout.monster_spell_row;
            this.mOldPresenter = presenter;
        }
        if ((dirtyFlags & 0x3420L) != 0) {
            this.mOldViewModelLevel3Spells = viewModelLevel3Spells;
            this.mOldRLayoutMonsterSpellRow = R.layout.monster_spell_row;
            this.mOldPresenter = presenter;
        }
    }
    // values bound by the previous executeBindings pass
    private androidx.databinding.ObservableList<spell.detail.SpellDetailModel> mOldViewModelLevel4Spells;
    /**
     * One field is shared by all ten sections. Every section stores the same monster_spell_row id,
     * so overwriting it is harmless.
     */
    private int mOldRLayoutMonsterSpellRow;
    /**
     * Also shared by all sections. It is written only when at least one section mask matched in
     * the pass.
     */
    private ViewClickHandler mOldPresenter;
    private androidx.databinding.ObservableList<spell.detail.SpellDetailModel> mOldViewModelLevel5Spells;
    private androidx.databinding.ObservableList<spell.detail.SpellDetailModel> mOldViewModelLevel6Spells;
    private androidx.databinding.ObservableList<spell.detail.SpellDetailModel> mOldViewModelLevel7Spells;
    private androidx.databinding.ObservableList<spell.detail.SpellDetailModel> mOldViewModelLevel8Spells;
    private androidx.databinding.ObservableList<spell.detail.SpellDetailModel> mOldViewModelLevel9Spells;
    private androidx.databinding.ObservableList<spell.detail.SpellDetailModel> mOldViewModelLevel0Spells;
    private androidx.databinding.ObservableList<spell.detail.SpellDetailModel> mOldViewModelLevel1Spells;
    private androidx.databinding.ObservableList<spell.detail.SpellDetailModel> mOldViewModelLevel2Spells;
    private androidx.databinding.ObservableList<spell.detail.SpellDetailModel> mOldViewModelLevel3Spells;
    // dirty flag
    // bits 0-9: spell lists, 10: viewModel, 12: presenter, 13: invalidate all
    private  long mDirtyFlags = -1L;
    /**
     * Row container for level 4 spells. setEntries fills it, and its visibility follows whether
     * that list is empty.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * Row container for level 5 spells.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    /**
     * Row container for level 6 spells.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * Row container for level 7 spells.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    /**
     * Row container for level 8 spells.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    /**
     * Paired with mboundView3, it follows the level 0 list's visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Row container for level 9 spells.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    /**
     * Row container for level 0 spells.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Row container for level 1 spells.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Row container for level 2 spells.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Row container for level 3 spells.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;
}
