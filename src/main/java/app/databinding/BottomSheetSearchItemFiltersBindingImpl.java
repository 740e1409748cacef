/*
 * Binds a bottom sheet of item-search filters to a SearchPresenter. Six spinners show option lists
 * from the presenter and the selected indexes of its ItemFilter, and a description text changes
 * colour depending on whether that filter is empty. Setters, filter-change callbacks and
 * invalidateAll record work as bits in a shared dirty mask; executeBindings later takes that mask
 * and applies only the matching view updates. User input goes the other way: a spinner pick or a
 * tap on the description calls the presenter, which owns the filter state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.R;

import java.util.List;

import search.ItemFilter;
import search.SearchPresenter;

/**
 * Acts as the handler for its own generated listeners: each listener forwards to onItemSelected or
 * onClick with a fixed source id, and the binding routes that id to a presenter setter.
 */
public class BottomSheetSearchItemFiltersBindingImpl extends SheetBindingBase implements showMagicEffectEditor.ItemSelectedListener.ItemSelectedHandler, showMagicEffectEditor.ClickHandler.ClickListener {

    /**
     * Both tables are null, so the layout has no included layouts and no views outside the eight
     * bound ones.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final NestedScrollView mScrollView;
    @NonNull
    private final TextView mDescriptionText;
    @NonNull
    private final Spinner mSpinnerA;
    @NonNull
    private final Spinner mSpinnerB;
    @NonNull
    private final Spinner mSpinnerC;
    @NonNull
    private final Spinner mSpinnerD;
    @NonNull
    private final Spinner mSpinnerE;
    @NonNull
    private final Spinner mSpinnerF;
    /**
     * One selection listener per spinner, created once in the constructor and attached only when
     * executeBindings runs with bit 0x4 set.
     */
    @NonNull
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mSpinnerASelectionListener;
    @NonNull
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mSpinnerBSelectionListener;
    @NonNull
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mSpinnerCSelectionListener;
    @NonNull
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mSpinnerDSelectionListener;
    @NonNull
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mSpinnerESelectionListener;
    @NonNull
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mSpinnerFSelectionListener;
    /**
     * Bits pending for the next executeBindings; the flag-mapping block at the end names each bit.
     * Every read or write is done under synchronized(this), because setters and observable
     * callbacks can run outside the rebind pass.
     */
    private long mDirtyFlags = -1L;

    public BottomSheetSearchItemFiltersBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the eight tagged views of the layout and passes them on as an array in layout
        // order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BottomSheetSearchItemFiltersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot; slot 0 is used by updateRegistration for the
        // presenter's filter.
        super(bindingComponent, root, 1
        );
        // Index 0 is the root scroll view, 1 is the description text and 2 to 7 are spinners A to
        // F; the casts depend on that layout order.
        this.mScrollView = (NestedScrollView) bindings[0];
        // Clears the tag data binding used to find this view, now that the reference is held in a
        // field.
        this.mScrollView.setTag(null);
        this.mDescriptionText = (TextView) bindings[1];
        this.mDescriptionText.setTag(null);
        this.mSpinnerA = (Spinner) bindings[2];
        this.mSpinnerA.setTag(null);
        this.mSpinnerB = (Spinner) bindings[3];
        this.mSpinnerB.setTag(null);
        this.mSpinnerC = (Spinner) bindings[4];
        this.mSpinnerC.setTag(null);
        this.mSpinnerD = (Spinner) bindings[5];
        this.mSpinnerD.setTag(null);
        this.mSpinnerE = (Spinner) bindings[6];
        this.mSpinnerE.setTag(null);
        this.mSpinnerF = (Spinner) bindings[7];
        this.mSpinnerF.setTag(null);
        setRootTag(root);
        // listeners
        mSpinnerASelectionListener = new showMagicEffectEditor.ItemSelectedListener(this, 2);
        // With the A listener above, each listener passes its source id to onItemSelected: 2 to 7
        // for spinners A to F, so these ids must match the switch cases there.
        mSpinnerBSelectionListener = new showMagicEffectEditor.ItemSelectedListener(this, 3);
        mSpinnerCSelectionListener = new showMagicEffectEditor.ItemSelectedListener(this, 4);
        mSpinnerDSelectionListener = new showMagicEffectEditor.ItemSelectedListener(this, 5);
        mSpinnerESelectionListener = new showMagicEffectEditor.ItemSelectedListener(this, 6);
        mSpinnerFSelectionListener = new showMagicEffectEditor.ItemSelectedListener(this, 7);
        // Id 1 is passed to onClick, which ignores the id because only one view has a click
        // listener.
        mDescriptionClickListener = new showMagicEffectEditor.ClickHandler(this, 1);
        // Schedules the first full bind, so the lists, selections and listeners are applied before
        // the sheet is first shown.
        invalidateAll();
    }

    /**
     * Sets only bit 0x4, which is enough for a full rebind: each test in executeBindings (0x7, 0x6
     * and 0x4) includes that bit. It replaces the mask instead of OR-ing into it, so any pending
     * bits are dropped, but the work they asked for is still covered.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit has not yet been consumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 5 is accepted and routed to setSheetListener; any other id returns false
     * and leaves state alone. The cast throws ClassCastException if id 5 is given something other
     * than a SearchPresenter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setSheetListener((SearchPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x2, so the next pass reloads all six option lists, re-reads the filter and
     * repositions the spinners. Listeners are not reattached, because that needs bit 0x4.
     */
    @Override
    public void setSheetListener(@Nullable SearchPresenter Model) {
        this.sheetListener = Model;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Local field id 0 is the filter registered in executeBindings; no other slot exists, so any
     * other id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((ItemFilter) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 (the whole-object change) marks bit 0x1; changes reported for other field
     * ids are ignored and return false, so they cause no rebind.
     */
    private boolean onChangeModel(ItemFilter ModelFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a filter change alone leaves mask 0x1, so the color and selection step runs, but
     * the list step (0x6) and the listener step (0x4) are skipped. setSheetListener leaves 0x2,
     * which reloads the lists and selections but not the listeners.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a change made during this pass
        // sets fresh bits and triggers a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchPresenter Model = this.sheetListener;
        List<String> modelRarities;
        List<String> modelMagicOptions;
        List<String> modelItemTypes;
        List<String> modelAmmunitionOptions;
        List<String> modelSortByLabels;
        List<String> modelCustomOptions;
        int modelFilterTypeIndex;
        int modelFilterAmmunitionIndex;
        int modelFilterSortByIndex;
        int modelFilterCustomIndex;
        int modelFilterRarityIndex;
        int modelFilterMagicIndex;
        int modelDescriptionColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // Lists are read only when the presenter was replaced or everything was invalidated.
            // With no presenter they stay null, and null lists are then passed to the spinners.
            if ((dirtyFlags & 0x6L) != 0 && Model != null) {
                // read Model.rarities
                modelRarities = Model.getRarities();
                // read Model.magicOptions
                modelMagicOptions = Model.getMagicOptions();
                // read Model.itemTypes
                modelItemTypes = Model.getItemTypes();
                // read Model.ammunitionOptions
                modelAmmunitionOptions = Model.getAmmunitionOptions();
                // read Model.sortByLabels
                modelSortByLabels = Model.getSortByLabels();
                // read Model.customOptions
                modelCustomOptions = Model.getCustomOptions();
            } else {
                modelRarities = null;
                modelMagicOptions = null;
                modelItemTypes = null;
                modelAmmunitionOptions = null;
                modelSortByLabels = null;
                modelCustomOptions = null;
            }
            ItemFilter modelC = null;
            if (Model != null) {
                // read Model.filter
                modelC = Model.getFilter();
            }
            // Registers the current filter in slot 0 so its change notices reach onFieldChange.
            // Passing null when there is no filter ends the old registration.
            updateRegistration(0, modelC);

            boolean modelFilterEmpty = false;
            // With no filter, every index falls back to 0 and empty stays false, so the
            // description takes the secondary colour rather than the empty-state colour.
            if (modelC != null) {
                // read Model.filter.typeIndex
                modelFilterTypeIndex = modelC.getTypeIndex();
                // read Model.filter.empty
                modelFilterEmpty = modelC.isEmpty();
                // read Model.filter.ammunitionIndex
                modelFilterAmmunitionIndex = modelC.getAmmunitionIndex();
                // read Model.filter.sortByIndex
                modelFilterSortByIndex = modelC.getSortByIndex();
                // read Model.filter.customIndex
                modelFilterCustomIndex = modelC.getCustomIndex();
                // read Model.filter.rarityIndex
                modelFilterRarityIndex = modelC.getRarityIndex();
                // read Model.filter.magicIndex
                modelFilterMagicIndex = modelC.getMagicIndex();
            } else {
                modelFilterTypeIndex = 0;
                modelFilterMagicIndex = 0;
                modelFilterAmmunitionIndex = 0;
                modelFilterSortByIndex = 0;
                modelFilterCustomIndex = 0;
                modelFilterRarityIndex = 0;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= modelFilterEmpty ? 16L : 8L;
            }

            // read Model.filter.empty ? @android:color/tertiary_text_light : @color/color_character_sheet_secondary
            modelDescriptionColor = (modelFilterEmpty ? (getColorFromResource(mDescriptionText, android.R.color.tertiary_text_light)) : (getColorFromResource(mDescriptionText, R.color.color_character_sheet_secondary)));
        } else {
            // Nothing relevant is dirty; these defaults only satisfy definite assignment, because
            // every later step is gated by a bit that is unset here.
            modelRarities = null;
            modelMagicOptions = null;
            modelItemTypes = null;
            modelAmmunitionOptions = null;
            modelSortByLabels = null;
            modelCustomOptions = null;
            modelFilterSortByIndex = 0;
            modelFilterAmmunitionIndex = 0;
            modelFilterMagicIndex = 0;
            modelFilterTypeIndex = 0;
            modelFilterRarityIndex = 0;
            modelFilterCustomIndex = 0;
        }
        // Bit 0x4 is set only by invalidateAll, so listeners are attached on a full rebind rather
        // than on each presenter or filter change. The two null arguments to the adapter leave the
        // nothing-selected and attribute-change callbacks unset.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mDescriptionText.setOnClickListener(mDescriptionClickListener);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mSpinnerA, mSpinnerASelectionListener, null, null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mSpinnerB, mSpinnerBSelectionListener, null, null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mSpinnerC, mSpinnerCSelectionListener, null, null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mSpinnerD, mSpinnerDSelectionListener, null, null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mSpinnerE, mSpinnerESelectionListener, null, null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mSpinnerF, mSpinnerFSelectionListener, null, null);
        }
        // Entries are replaced only on bit 0x2 or 0x4. A filter-only pass skips this step, so the
        // spinners keep their current lists instead of the nulls computed above.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.mSpinnerA, modelSortByLabels);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.mSpinnerB, modelItemTypes);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.mSpinnerC, modelRarities);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.mSpinnerD, modelAmmunitionOptions);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.mSpinnerE, modelMagicOptions);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.mSpinnerF, modelCustomOptions);
        }
        // Runs for any dirty bit, so each filter change recolours the description and moves all
        // six spinners to the filter's stored indexes.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mDescriptionText.setTextColor(modelDescriptionColor);
            // A is sort-by, B is type, C is rarity, D is ammunition, E is magic and F is custom.
            // This matches the option lists set above and the setters in onItemSelected. The
            // lists go first, because a new adapter moves its spinner back to the first item.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.mSpinnerA, modelFilterSortByIndex);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.mSpinnerB, modelFilterTypeIndex);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.mSpinnerC, modelFilterRarityIndex);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.mSpinnerD, modelFilterAmmunitionIndex);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.mSpinnerE, modelFilterMagicIndex);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.mSpinnerF, modelFilterCustomIndex);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @NonNull
    private final View.OnClickListener mDescriptionClickListener;

    /**
     * Any tap on the description asks the presenter to reset the filter. The binding changes no
     * views here; they update after the presenter's filter notifies a change.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // sheetListener
        SearchPresenter sheetListener = this.sheetListener;
        // sheetListener != null
        boolean sheetListenerJavaLangObjectNull = false;



        // The field is copied to a local first, so a concurrent setSheetListener(null) cannot
        // cause a null call between the check and the use.
        sheetListenerJavaLangObjectNull = (sheetListener) != (null);
        if (sheetListenerJavaLangObjectNull) {


            sheetListener.resetFilter();
        }
    }
    // callback impls
    @Override
    public final void onItemSelected(int sourceId , AdapterView callbackArg_0, View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // callbackArg_2 is the chosen spinner position, passed on unchanged. Example: picking
        // position 3 in spinner C arrives as source id 4 and calls setRarity(3). Ids outside 2 to
        // 7 do nothing.
        switch(sourceId) {
            // Each case copies sheetListener to a local before the null check, so a presenter
            // cleared in the meantime does not cause a null call.
            case 2: {
                // sheetListener
                SearchPresenter sheetListener = this.sheetListener;
                // sheetListener != null
                boolean sheetListenerJavaLangObjectNull = false;



                sheetListenerJavaLangObjectNull = (sheetListener) != (null);
                if (sheetListenerJavaLangObjectNull) {


                    sheetListener.setSortBy(callbackArg_2);
                }
                break;
            }
            case 3: {
                // sheetListener
                SearchPresenter sheetListener = this.sheetListener;
                // sheetListener != null
                boolean sheetListenerJavaLangObjectNull = false;



                sheetListenerJavaLangObjectNull = (sheetListener) != (null);
                if (sheetListenerJavaLangObjectNull) {


                    sheetListener.setType(callbackArg_2);
                }
                break;
            }
            case 4: {
                // sheetListener
                SearchPresenter sheetListener = this.sheetListener;
                // sheetListener != null
                boolean sheetListenerJavaLangObjectNull = false;



                sheetListenerJavaLangObjectNull = (sheetListener) != (null);
                if (sheetListenerJavaLangObjectNull) {


                    sheetListener.setRarity(callbackArg_2);
                }
                break;
            }
            case 5: {
                // sheetListener
                SearchPresenter sheetListener = this.sheetListener;
                // sheetListener != null
                boolean sheetListenerJavaLangObjectNull = false;



                sheetListenerJavaLangObjectNull = (sheetListener) != (null);
                if (sheetListenerJavaLangObjectNull) {


                    sheetListener.setAmmunition(callbackArg_2);
                }
                break;
            }
            case 6: {
                // sheetListener
                SearchPresenter sheetListener = this.sheetListener;
                // sheetListener != null
                boolean sheetListenerJavaLangObjectNull = false;



                sheetListenerJavaLangObjectNull = (sheetListener) != (null);
                if (sheetListenerJavaLangObjectNull) {


                    sheetListener.setMagic(callbackArg_2);
                }
                break;
            }
            case 7: {
                // sheetListener
                SearchPresenter sheetListener = this.sheetListener;
                // sheetListener != null
                boolean sheetListenerJavaLangObjectNull = false;



                sheetListenerJavaLangObjectNull = (sheetListener) != (null);
                if (sheetListenerJavaLangObjectNull) {


                    sheetListener.setCustom(callbackArg_2);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.filter
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): model.filter.empty?@android:color/tertiary_text_light:@color/color_character_sheet_secondary
        flag 4 (0x10L): model.filter.empty?@android:color/tertiary_text_light:@color/color_character_sheet_secondary
    flag mapping end*/
}
