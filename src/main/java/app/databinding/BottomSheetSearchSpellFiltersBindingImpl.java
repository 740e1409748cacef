/*
 * Keeps a bottom-sheet panel of spell search filters in step with a SpellListPresenter's filter
 * state and a SpellSearchModel's two lists of class filters, and sends taps and slider moves back
 * to the presenter. Setters and callbacks from observed objects set bits in mDirtyFlags and ask
 * for a rebind. executeBindings then takes and clears those bits and refreshes only the views
 * whose inputs changed. The presenter's filter drives the school checkboxes, sort icon, label
 * colour, title and level slider, while the model's lists go with the result listener to
 * setEntries for two containers. Clicks reach handleClick by a numeric source id and slider moves
 * reach onProgressChanged; both do nothing while no presenter is set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdaptersKt;

import callback.ClickListener;
import callback.SeekBarListener;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellClassFilterModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSearchModel;

import app.results.SearchResultListener;
import app.results.SpellFilter;
import app.results.SpellListPresenter;

import java.util.List;

/**
 * Acts as its own click and seek-bar handler: each listener built in the constructor carries a
 * source id, and the shared callbacks below branch on that id to pick the presenter call.
 */
public class BottomSheetSearchSpellFiltersBindingImpl extends SpellSearchBinding implements
        ClickListener.ClickHandler, SeekBarListener.SeekBarHandler {

    /**
     * Both are null because all 27 views are reached through their binding tags by mapBindings,
     * with no included layouts and no views mapped by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final NestedScrollView scrollView;

    private final TextView sortLabel;

    /**
     * The school checkboxes only display state; their clicks are handled by the enclosing
     * FrameLayout rows, which get the listeners.
     */
    private final AppCompatCheckBox abjurationCheck;

    private final FrameLayout conjurationRow;

    private final AppCompatCheckBox conjurationCheck;

    private final FrameLayout divinationRow;

    private final AppCompatCheckBox divinationCheck;

    private final FrameLayout enchantmentRow;

    private final AppCompatCheckBox enchantmentCheck;

    private final FrameLayout resetRow;

    /**
     * Checked from the filter's isToggled value; it has no listener of its own.
     */
    private final AppCompatCheckBox toggleCheck;

    private final FrameLayout evocationRow;

    /**
     * Shows one of two drawables chosen from the filter's alphabetical-sort flag, and its click
     * calls setSearchAscending.
     */
    private final ImageView sortIcon;

    private final AppCompatCheckBox evocationCheck;

    private final FrameLayout illusionRow;

    private final AppCompatCheckBox illusionCheck;

    private final FrameLayout necromancyRow;

    private final AppCompatCheckBox necromancyCheck;

    private final FrameLayout transmutationRow;

    private final AppCompatCheckBox transmutationCheck;
    /**
     * Text comes from the filter's getTitle and is null when no filter is available.
     */
    private final TextView titleText;
    /**
     * Progress mirrors the filter level, and only its progress-changed callback is hooked,
     * forwarding the new value to setLevel.
     */
    private final AppCompatSeekBar levelSeekBar;
    /**
     * Filled by setEntries from the model's first class-filter list; container 2 gets the second
     * list the same way.
     */
    private final LinearLayout classFilterContainer1;
    private final LinearLayout classFilterContainer2;
    private final FrameLayout sortRow;
    private final AppCompatCheckBox sortCheck;
    private final FrameLayout abjurationRow;
    /**
     * The list last handed to setEntries for container 1, kept so the next call can pass it as the
     * previous value; null until the first bind with a model.
     */
    private ObservableList<SpellClassFilterModel> classFilters1;
    private ObservableList<SpellClassFilterModel> classFilters2;
    /**
     * Shared by both containers and always set to the same row layout, so one field is enough for
     * the two setEntries calls.
     */
    private int classFilterLayoutId;
    /**
     * Result listener last handed to setEntries; it is replaced only after both containers have
     * been updated in a pass.
     */
    private SearchResultListener classFilterHandler;
    /**
     * Each click listener carries the source id that handleClick switches on, for example 12 for
     * the necromancy row.
     */
    private final View.OnClickListener necromancyClickListener;
    private final View.OnClickListener enchantmentClickListener;
    private final View.OnClickListener sortClickListener;
    private final View.OnClickListener sortLabelClickListener;
    private final View.OnClickListener resetClickListener;
    private final View.OnClickListener transmutationClickListener;
    private final View.OnClickListener abjurationClickListener;
    private final View.OnClickListener evocationClickListener;
    private final View.OnClickListener sortIconClickListener;
    private final View.OnClickListener conjurationClickListener;
    private final View.OnClickListener illusionClickListener;
    private final View.OnClickListener divinationClickListener;
    /**
     * Built with source id 3, which onProgressChanged does not look at, since it is the only
     * seek-bar listener.
     */
    private final SeekBarBindingAdapter.OnProgressChanged levelChangeListener;
    /**
     * Bits: 0x1 second class list changed, 0x2 filter state changed, 0x4 first class list changed,
     * 0x8 model set or changed, 0x10 presenter set, 0x20 result listener set, 0x40 full rebind.
     * The bits 0x80 to 0x400 are only set on the local copy in executeBindings. The -1 start value
     * is replaced by 0x40 when the constructor calls invalidateAll, and every later access holds
     * the lock on this object.
     */
    private long mDirtyFlags = -1L;

    public BottomSheetSearchSpellFiltersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Finds the 27 tagged views under root and passes them on as an array indexed by their
        // binding slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private BottomSheetSearchSpellFiltersBindingImpl(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The 4 reserves four observable slots: 0 and 2 for the two class lists, 1 for the filter
        // state, 3 for the model.
        super(bindingComponent, root, 4
        );
        // Each view's tag is cleared once it has been found, leaving it free for other uses; the
        // root then gets the binding's own tag.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.sortLabel = (android.widget.TextView) bindings[1];
        this.sortLabel.setTag(null);
        this.abjurationCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[10];
        this.abjurationCheck.setTag(null);
        this.conjurationRow = (android.widget.FrameLayout) bindings[11];
        this.conjurationRow.setTag(null);
        this.conjurationCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[12];
        this.conjurationCheck.setTag(null);
        this.divinationRow = (android.widget.FrameLayout) bindings[13];
        this.divinationRow.setTag(null);
        this.divinationCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[14];
        this.divinationCheck.setTag(null);
        this.enchantmentRow = (android.widget.FrameLayout) bindings[15];
        this.enchantmentRow.setTag(null);
        this.enchantmentCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[16];
        this.enchantmentCheck.setTag(null);
        this.resetRow = (android.widget.FrameLayout) bindings[17];
        this.resetRow.setTag(null);
        this.toggleCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[18];
        this.toggleCheck.setTag(null);
        this.evocationRow = (android.widget.FrameLayout) bindings[19];
        this.evocationRow.setTag(null);
        this.sortIcon = (android.widget.ImageView) bindings[2];
        this.sortIcon.setTag(null);
        this.evocationCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[20];
        this.evocationCheck.setTag(null);
        this.illusionRow = (android.widget.FrameLayout) bindings[21];
        this.illusionRow.setTag(null);
        this.illusionCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[22];
        this.illusionCheck.setTag(null);
        this.necromancyRow = (android.widget.FrameLayout) bindings[23];
        this.necromancyRow.setTag(null);
        this.necromancyCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[24];
        this.necromancyCheck.setTag(null);
        this.transmutationRow = (android.widget.FrameLayout) bindings[25];
        this.transmutationRow.setTag(null);
        this.transmutationCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[26];
        this.transmutationCheck.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.levelSeekBar = (androidx.appcompat.widget.AppCompatSeekBar) bindings[4];
        this.levelSeekBar.setTag(null);
        this.classFilterContainer1 = (android.widget.LinearLayout) bindings[5];
        this.classFilterContainer1.setTag(null);
        this.classFilterContainer2 = (android.widget.LinearLayout) bindings[6];
        this.classFilterContainer2.setTag(null);
        this.sortRow = (android.widget.FrameLayout) bindings[7];
        this.sortRow.setTag(null);
        this.sortCheck = (androidx.appcompat.widget.AppCompatCheckBox) bindings[8];
        this.sortCheck.setTag(null);
        this.abjurationRow = (android.widget.FrameLayout) bindings[9];
        this.abjurationRow.setTag(null);
        setRootTag(root);
        // listeners
        this.necromancyClickListener = new ClickListener(this, 12);
        // Source ids run from 1 to 13 and must match the cases in handleClick; id 3 goes to the
        // seek-bar listener instead.
        this.enchantmentClickListener = new ClickListener(this, 8);
        this.sortClickListener = new ClickListener(this, 4);
        this.sortLabelClickListener = new ClickListener(this, 1);
        this.resetClickListener = new ClickListener(this, 9);
        this.transmutationClickListener = new ClickListener(this, 13);
        this.abjurationClickListener = new ClickListener(this, 5);
        this.evocationClickListener = new ClickListener(this, 10);
        this.sortIconClickListener = new ClickListener(this, 2);
        this.conjurationClickListener = new ClickListener(this, 6);
        this.illusionClickListener = new ClickListener(this, 11);
        this.divinationClickListener = new ClickListener(this, 7);
        this.levelChangeListener = new SeekBarListener(this, 3);
        // Runs after every listener field is assigned, so the first rebind attaches non-null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x40 alone is enough because every block in
            // executeBindings tests a mask that includes it.
            mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings; several dirty marks made before it runs are handled in one
        // pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setSearchHandler((SpellListPresenter) variable);
        }
        else if (4 == variableId) {
            setResultListener((SearchResultListener) variable);
        }
        else if (8 == variableId) {
            setModel((SpellSearchModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResultListener(SearchResultListener ResultListener) {
        // Only the class-filter blocks test 0x20, so a new listener re-runs setEntries for both
        // containers without touching the filter views.
        this.mResultListener = ResultListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Announces the change under the same id that setVariable accepts for this variable,
        // before a rebind is requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setSearchHandler(SpellListPresenter SearchHandler) {
        // 0x10 makes the next rebind re-read getFilter from this presenter and re-register on the
        // filter it returns.
        this.mSearchHandler = SearchHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setModel(SpellSearchModel Model) {
        // Moves observable slot 3 onto the new model, so its later change notices set 0x8 through
        // onChangeModel; null clears the slot.
        updateRegistration(3, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClassFilters2((ObservableList<SpellClassFilterModel>) object, fieldId);
            case 1 :
                return onChangeState((SpellFilter) object, fieldId);
            case 2 :
                return onChangeClassFilters1((ObservableList<SpellClassFilterModel>) object, fieldId);
            case 3 :
                return onChangeModel((SpellSearchModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notice with field id 0 marks the list dirty and returns true; any other id is
     * ignored. The three handlers below follow the same rule for their own bits.
     */
    private boolean onChangeClassFilters2(ObservableList<SpellClassFilterModel> ClassFilters2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(SpellFilter State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClassFilters1(ObservableList<SpellClassFilterModel> ClassFilters1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(SpellSearchModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change arriving while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Setters may run while this method is running; reading each variable into a local once
        // keeps the pass working on one consistent set.
        SpellListPresenter searchHandler = mSearchHandler;
        boolean stateIsNecromancy = false;
        boolean stateIsAsc = false;
        int android_databinding_viewDataBinding_getColorFromResource_stateIsEmpty_colorSecondary_colorTertiaryText = 0;
        boolean stateIsEnchantment = false;
        boolean stateIsDiv = false;
        Drawable stateIsSortAlpha_icSortAlphabet_icSortNumbers = null;
        boolean stateIsToggle = false;
        boolean stateIsAbjuration = false;
        boolean stateIsConjuration = false;
        boolean stateIsSortAlpha = false;
        ObservableList classFilters2 = null;
        int stateLevel = 0;
        boolean stateIsEmpty = false;
        List<String> stateGetSchools = null;
        boolean stateIsTransmutation = false;
        boolean stateIsEvocation = false;
        String stateGetTitle = null;
        boolean stateIsIllusion = false;
        ObservableList classFilters1 = null;
        SearchResultListener resultListener = mResultListener;
        SpellFilter state = null;
        SpellSearchModel model = mModel;

        // 0x52 is 0x40, 0x10 and 0x2 together: a full rebind, a new presenter or a change notice
        // from the current filter. For example, setSearchHandler alone leaves 0x10, so this block
        // runs but the class-list blocks do not.
        if ((dirtyFlags & 0x52L) != 0) {

                if (searchHandler != null) {
                    // read searchHandler.filter
                    state = searchHandler.getFilter();
                }
                // Moves slot 1 onto the filter just read, or clears it when the presenter or
                // filter is null, so only the current filter's notices set 0x2.
                updateRegistration(1, state);

                // With no filter every value keeps its default: all checkboxes unchecked, level 0,
                // null title, the numbers sort icon and the secondary label colour.
                if (state != null) {
                    stateLevel = state.getLevel();
                    stateGetTitle = state.getTitle();
                    stateIsAsc = state.isAscending();
                    stateIsSortAlpha = state.isSortAlphabetical();
                    stateGetSchools = state.getSchools();
                    stateIsEmpty = state.isEmpty();
                    stateIsToggle = state.isToggled();
                }
            if ((dirtyFlags & 0x52L) != 0) {
                // These bits are set on the local copy only, after mDirtyFlags has already been
                // cleared.
                if (stateIsSortAlpha) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {
                if (stateIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // sort icon follows the alphabetical / numeric ordering
                if (stateIsSortAlpha) {
                    // Alphabetical sort picks ic_sort_alphabet and any other sort picks
                    // ic_sort_numbers; the drawable is resolved through the icon's own context.
                    stateIsSortAlpha_icSortAlphabet_icSortNumbers = AppCompatResources.getDrawable(this.sortIcon.getContext(), R.drawable.ic_sort_alphabet);
                }
                else {
                    stateIsSortAlpha_icSortAlphabet_icSortNumbers = AppCompatResources.getDrawable(this.sortIcon.getContext(), R.drawable.ic_sort_numbers);
                }
                // label is greyed out while no filter is set
                android_databinding_viewDataBinding_getColorFromResource_stateIsEmpty_colorSecondary_colorTertiaryText = ViewDataBinding.getColorFromResource(this.sortLabel,
                        stateIsEmpty ? android.R.color.tertiary_text_light
                        : R.color.color_character_sheet_secondary);

                // Each checkbox is on when the filter's school list holds the enum constant's
                // name, the same string that handleClick passes to setSchool. A null list leaves
                // every school unchecked.
                if (stateGetSchools != null) {
                    stateIsDiv = stateGetSchools.contains(SpellEntity.SpellSchool.DIVINATION.name());
                    stateIsEnchantment = stateGetSchools.contains(SpellEntity.SpellSchool.ENCHANTMENT.name());
                    stateIsNecromancy = stateGetSchools.contains(SpellEntity.SpellSchool.NECROMANCY.name());
                    stateIsEvocation = stateGetSchools.contains(SpellEntity.SpellSchool.EVOCATION.name());
                    stateIsConjuration = stateGetSchools.contains(SpellEntity.SpellSchool.CONJURATION.name());
                    stateIsIllusion = stateGetSchools.contains(SpellEntity.SpellSchool.ILLUSION.name());
                    stateIsAbjuration = stateGetSchools.contains(SpellEntity.SpellSchool.ABJURATION.name());
                    stateIsTransmutation = stateGetSchools.contains(SpellEntity.SpellSchool.TRANSMUTATION.name());
                }
        }
        // 0x6d combines the two list masks: 0x69 (full rebind, result listener, model, second
        // list) and 0x6c (full rebind, result listener, model, first list).
        if ((dirtyFlags & 0x6dL) != 0) {


            if ((dirtyFlags & 0x69L) != 0) {

                    // Without a model the list stays null, and setEntries below then receives null
                    // as the new list.
                    if (model != null) {
                        // read model.classFilters2
                        classFilters2 = model.getObservableClassFilters2();
                    }
                    // Moves slot 0 onto the list now in use, so a change notice from it sets 0x1
                    // and triggers the next rebind; slot 2 below does the same for the first list.
                    updateRegistration(0, classFilters2);
            }
            if ((dirtyFlags & 0x6cL) != 0) {

                    if (model != null) {
                        // read model.classFilters1
                        classFilters1 = model.getObservableClassFilters1();
                    }
                    updateRegistration(2, classFilters1);
            }
        }
        // Runs only on a full rebind, which the constructor requests, so listeners are attached
        // once and then stay in place.
        if ((dirtyFlags & 0x40L) != 0) {

            this.sortLabel.setOnClickListener(sortLabelClickListener);
            this.conjurationRow.setOnClickListener(conjurationClickListener);
            this.divinationRow.setOnClickListener(divinationClickListener);
            this.enchantmentRow.setOnClickListener(enchantmentClickListener);
            this.resetRow.setOnClickListener(resetClickListener);
            this.evocationRow.setOnClickListener(evocationClickListener);
            this.sortIcon.setOnClickListener(sortIconClickListener);
            this.illusionRow.setOnClickListener(illusionClickListener);
            this.necromancyRow.setOnClickListener(necromancyClickListener);
            this.transmutationRow.setOnClickListener(transmutationClickListener);
            // The nulls skip the start-tracking, stop-tracking and attribute-changed callbacks;
            // only progress changes are forwarded.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.levelSeekBar, null, null, levelChangeListener, null);
            this.sortRow.setOnClickListener(sortClickListener);
            this.abjurationRow.setOnClickListener(abjurationClickListener);
        }
        // Same mask as the reading block, so every value written here was read in this pass or
        // kept its default.
        if ((dirtyFlags & 0x52L) != 0) {
            // Tertiary text colour when the filter reports empty, otherwise the character-sheet
            // secondary colour.
            this.sortLabel.setTextColor(android_databinding_viewDataBinding_getColorFromResource_stateIsEmpty_colorSecondary_colorTertiaryText);
            CompoundButtonBindingAdapter.setChecked(this.abjurationCheck, stateIsAbjuration);
            CompoundButtonBindingAdapter.setChecked(this.conjurationCheck, stateIsConjuration);
            CompoundButtonBindingAdapter.setChecked(this.divinationCheck, stateIsDiv);
            CompoundButtonBindingAdapter.setChecked(this.enchantmentCheck, stateIsEnchantment);
            // The toggle checkbox follows isToggled, which is read separately from the school
            // list.
            CompoundButtonBindingAdapter.setChecked(this.toggleCheck, stateIsToggle);
            ImageViewBindingAdapter.setImageDrawable(this.sortIcon, stateIsSortAlpha_icSortAlphabet_icSortNumbers);
            CompoundButtonBindingAdapter.setChecked(this.evocationCheck, stateIsEvocation);
            CompoundButtonBindingAdapter.setChecked(this.illusionCheck, stateIsIllusion);
            CompoundButtonBindingAdapter.setChecked(this.necromancyCheck, stateIsNecromancy);
            CompoundButtonBindingAdapter.setChecked(this.transmutationCheck, stateIsTransmutation);
            TextViewBindingAdapter.setText(this.titleText, stateGetTitle);
            // A SeekBar reports setProgress through its change listener, which is attached earlier
            // in the same pass, so a rebind that moves the slider also reaches onProgressChanged
            // and calls setLevel with the level just read.
            SeekBarBindingAdapter.setProgress(this.levelSeekBar, stateLevel);
            // The sort checkbox reflects isAscending, while clicks on its row go to clearSchools
            // in handleClick.
            CompoundButtonBindingAdapter.setChecked(this.sortCheck, stateIsAsc);
        }
        if ((dirtyFlags & 0x6cL) != 0) {

                    // Passes the previous list, layout id and handler held in fields together with
                    // the new list, the row layout and the result listener.
                    BindingAdaptersKt.setEntries(
                            this.classFilterContainer1,
                            this.classFilters1,
                            classFilterLayoutId,
                            classFilterHandler,
                            classFilters1,
                            R.layout.spell_class_filter_row,
                            resultListener);
        }
        // The second container gets the same row layout and handler as the first, only with the
        // model's second list.
        if ((dirtyFlags & 0x69L) != 0) {

                    BindingAdaptersKt.setEntries(
                            this.classFilterContainer2,
                            this.classFilters2,
                            classFilterLayoutId,
                            classFilterHandler,
                            classFilters2,
                            R.layout.spell_class_filter_row,
                            resultListener);
        }
        // The stored values are updated only after both setEntries calls, so each call still sees
        // the previous layout id and handler even though the containers share those two fields.
        if ((dirtyFlags & 0x6cL) != 0) {

                    this.classFilters1 = classFilters1;
                    // Layout and handler are written by both blocks with identical values, so the
                    // order of the two updates does not matter.
                    classFilterLayoutId = R.layout.spell_class_filter_row;
                    classFilterHandler = resultListener;
        }
        if ((dirtyFlags & 0x69L) != 0) {

                    this.classFilters2 = classFilters2;
                    classFilterLayoutId = R.layout.spell_class_filter_row;
                    classFilterHandler = resultListener;
        }
    }
    // Listeners
    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {




        // Every case copies mSearchHandler once and does nothing while it is null; an id with no
        // case is ignored.
        switch(sourceId) {
            // The abjuration row sends the enum constant's name to setSchool; the checkbox changes
            // only when a later rebind sees that name in the school list.
            case 5: {
                // localize variables for thread safety
                SpellListPresenter searchHandler = mSearchHandler;
                // searchHandler != null
                boolean searchHandlerJavaLangObjectNull = false;



                searchHandlerJavaLangObjectNull = (searchHandler) != (null);
                if (searchHandlerJavaLangObjectNull) {
                    if((SpellEntity.SpellSchool.ABJURATION) != null) {
                        SpellEntity.SpellSchool.ABJURATION.name();
                        searchHandler.setSchool(SpellEntity.SpellSchool.ABJURATION.name());
                    }
                }
                break;
            }
            // The reset row's id 9 leads to clearJobs.
            case 9: {
                // localize variables for thread safety
                SpellListPresenter searchHandler = mSearchHandler;
                // searchHandler != null
                boolean searchHandlerJavaLangObjectNull = false;



                searchHandlerJavaLangObjectNull = (searchHandler) != (null);
                if (searchHandlerJavaLangObjectNull) {
                    searchHandler.clearJobs();
                }
                break;
            }
            // The sort row's id 4 leads to clearSchools, not a sort change.
            case 4: {
                // localize variables for thread safety
                SpellListPresenter searchHandler = mSearchHandler;
                // searchHandler != null
                boolean searchHandlerJavaLangObjectNull = false;



                searchHandlerJavaLangObjectNull = (searchHandler) != (null);
                if (searchHandlerJavaLangObjectNull) {
                    searchHandler.clearSchools();
                }
                break;
            }
            // Transmutation follows the same pattern as the other school rows, passing its enum
            // name to setSchool.
            case 13: {
                // localize variables for thread safety
                SpellListPresenter searchHandler = mSearchHandler;
                // searchHandler != null
                boolean searchHandlerJavaLangObjectNull = false;



                searchHandlerJavaLangObjectNull = (searchHandler) != (null);
                if (searchHandlerJavaLangObjectNull) {
                    if((SpellEntity.SpellSchool.TRANSMUTATION) != null) {
                        SpellEntity.SpellSchool.TRANSMUTATION.name();
                        searchHandler.setSchool(SpellEntity.SpellSchool.TRANSMUTATION.name());
                    }
                }
                break;
            }
            // Divination row, id 7; executeBindings checks for the same DIVINATION name to set its
            // checkbox.
            case 7: {
                // localize variables for thread safety
                SpellListPresenter searchHandler = mSearchHandler;
                // searchHandler != null
                boolean searchHandlerJavaLangObjectNull = false;



                searchHandlerJavaLangObjectNull = (searchHandler) != (null);
                if (searchHandlerJavaLangObjectNull) {
                    if((SpellEntity.SpellSchool.DIVINATION) != null) {
                        SpellEntity.SpellSchool.DIVINATION.name();
                        searchHandler.setSchool(SpellEntity.SpellSchool.DIVINATION.name());
                    }
                }
                break;
            }
            // Enchantment row, id 8, passes ENCHANTMENT's name.
            case 8: {
                // localize variables for thread safety
                SpellListPresenter searchHandler = mSearchHandler;
                // searchHandler != null
                boolean searchHandlerJavaLangObjectNull = false;



                searchHandlerJavaLangObjectNull = (searchHandler) != (null);
                if (searchHandlerJavaLangObjectNull) {
                    if((SpellEntity.SpellSchool.ENCHANTMENT) != null) {
                        SpellEntity.SpellSchool.ENCHANTMENT.name();
                        searchHandler.setSchool(SpellEntity.SpellSchool.ENCHANTMENT.name());
                    }
                }
                break;
            }
            // The sort label's id 1 leads to clearFilter.
            case 1: {
                // localize variables for thread safety
                SpellListPresenter searchHandler = mSearchHandler;
                // searchHandler != null
                boolean searchHandlerJavaLangObjectNull = false;



                searchHandlerJavaLangObjectNull = (searchHandler) != (null);
                if (searchHandlerJavaLangObjectNull) {
                    searchHandler.clearFilter();
                }
                break;
            }
            // Necromancy row, id 12, passes NECROMANCY's name.
            case 12: {
                // localize variables for thread safety
                SpellListPresenter searchHandler = mSearchHandler;
                // searchHandler != null
                boolean searchHandlerJavaLangObjectNull = false;



                searchHandlerJavaLangObjectNull = (searchHandler) != (null);
                if (searchHandlerJavaLangObjectNull) {
                    if((SpellEntity.SpellSchool.NECROMANCY) != null) {
                        SpellEntity.SpellSchool.NECROMANCY.name();
                        searchHandler.setSchool(SpellEntity.SpellSchool.NECROMANCY.name());
                    }
                }
                break;
            }
            // Illusion row, id 11, passes ILLUSION's name.
            case 11: {
                // localize variables for thread safety
                SpellListPresenter searchHandler = mSearchHandler;
                // searchHandler != null
                boolean searchHandlerJavaLangObjectNull = false;



                searchHandlerJavaLangObjectNull = (searchHandler) != (null);
                if (searchHandlerJavaLangObjectNull) {
                    if((SpellEntity.SpellSchool.ILLUSION) != null) {
                        SpellEntity.SpellSchool.ILLUSION.name();
                        searchHandler.setSchool(SpellEntity.SpellSchool.ILLUSION.name());
                    }
                }
                break;
            }
            // Evocation row, id 10, passes EVOCATION's name.
            case 10: {
                // localize variables for thread safety
                SpellListPresenter searchHandler = mSearchHandler;
                // searchHandler != null
                boolean searchHandlerJavaLangObjectNull = false;



                searchHandlerJavaLangObjectNull = (searchHandler) != (null);
                if (searchHandlerJavaLangObjectNull) {
                    if((SpellEntity.SpellSchool.EVOCATION) != null) {
                        SpellEntity.SpellSchool.EVOCATION.name();
                        searchHandler.setSchool(SpellEntity.SpellSchool.EVOCATION.name());
                    }
                }
                break;
            }
            // Conjuration row, id 6, passes CONJURATION's name.
            case 6: {
                // localize variables for thread safety
                SpellListPresenter searchHandler = mSearchHandler;
                // searchHandler != null
                boolean searchHandlerJavaLangObjectNull = false;



                searchHandlerJavaLangObjectNull = (searchHandler) != (null);
                if (searchHandlerJavaLangObjectNull) {
                    if((SpellEntity.SpellSchool.CONJURATION) != null) {
                        SpellEntity.SpellSchool.CONJURATION.name();
                        searchHandler.setSchool(SpellEntity.SpellSchool.CONJURATION.name());
                    }
                }
                break;
            }
            // The sort icon's id 2 leads to setSearchAscending; the icon drawable itself follows
            // the alphabetical flag on the next rebind.
            case 2: {
                // localize variables for thread safety
                SpellListPresenter searchHandler = mSearchHandler;
                // searchHandler != null
                boolean searchHandlerJavaLangObjectNull = false;



                searchHandlerJavaLangObjectNull = (searchHandler) != (null);
                if (searchHandlerJavaLangObjectNull) {
                    searchHandler.setSearchAscending();
                }
                break;
            }
        }
    }
    /**
     * Ignores sourceId and fromUser, so slider moves made by the user and progress set during a
     * rebind both reach setLevel.
     */
    @Override
    public final void onProgressChanged(int sourceId , SeekBar seekBar, int progress,
            boolean fromUser) {
        // localize variables for thread safety
        SpellListPresenter searchHandler = mSearchHandler;
        // searchHandler != null
        boolean searchHandlerJavaLangObjectNull = false;



        searchHandlerJavaLangObjectNull = (searchHandler) != (null);
        if (searchHandlerJavaLangObjectNull) {
            // Progress is passed as is; its range is whatever the layout gives the slider.
            searchHandler.setLevel(progress);
        }
    }
}
