/*
 * Binds a weapon-filter settings sheet to a WeaponFilterPresenter. Six checkboxes mirror boolean
 * flags of the presenter's filter, two spinners show the category and range name lists with their
 * selected indices, and the title's color shows whether the filter is empty. Taps on the six
 * frames and on the title, and the spinner selections, are routed through handleClick or
 * onItemSelected to presenter methods chosen by source id. The presenter is the only settable
 * variable. Its filter is observed in slot 0, so property changes on that filter also set a dirty
 * bit and lead to a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.weapon.filter.WeaponFilter;
import app.weapon.filter.WeaponFilterPresenter;

public class ItemFormBinding extends SheetSettingsViewBinding implements showMagicEffectEditor.ClickListener.ClickHandler, showMagicEffectEditor.ItemSelectedListener.ItemSelectedHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox fourthCheckBox;
    @NonNull
    private final FrameLayout fourthFrame;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox fifthCheckBox;
    @NonNull
    private final FrameLayout fifthFrame;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox sixthCheckBox;
    @NonNull
    private final FrameLayout sixthFrame;
    @NonNull
    private final android.widget.Spinner secondSpinner;
    @NonNull
    private final FrameLayout secondFrame;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox secondCheckBox;
    @NonNull
    private final FrameLayout thirdFrame;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox thirdCheckBox;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final FrameLayout firstFrame;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox firstCheckBox;
    @NonNull
    private final android.widget.Spinner firstSpinner;
    // listeners
    private final android.view.View.OnClickListener fourthFrameListener;
    private final android.view.View.OnClickListener fifthFrameListener;
    private final android.view.View.OnClickListener sixthFrameListener;
    private final android.view.View.OnClickListener secondFrameListener;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected firstSpinnerListener;
    private final android.view.View.OnClickListener firstFrameListener;
    private final android.view.View.OnClickListener thirdFrameListener;
    private final android.view.View.OnClickListener titleViewListener;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected secondSpinnerListener;

    /**
     * Pending bits: 0x1 filter property change, 0x2 new presenter, 0x4 full rebind. It starts at
     * -1 until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 slots hold the scroll view, the title, two spinners, six frames and six
        // checkboxes, indexed by their layout binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        scrollView.setTag(null);
        titleView = (android.widget.TextView) bindings[1];
        titleView.setTag(null);
        // Slot order differs from field order. Slots 10 to 15 hold the first three frame and
        // checkbox pairs, and slots 2 to 9 hold the first spinner, the fourth to sixth pairs and
        // the second spinner.
        firstFrame = (FrameLayout) bindings[10];
        firstFrame.setTag(null);
        firstCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[11];
        firstCheckBox.setTag(null);
        secondFrame = (FrameLayout) bindings[12];
        secondFrame.setTag(null);
        secondCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[13];
        secondCheckBox.setTag(null);
        thirdFrame = (FrameLayout) bindings[14];
        thirdFrame.setTag(null);
        thirdCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[15];
        thirdCheckBox.setTag(null);
        firstSpinner = (android.widget.Spinner) bindings[2];
        firstSpinner.setTag(null);
        fourthFrame = (FrameLayout) bindings[3];
        fourthFrame.setTag(null);
        fourthCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
        fourthCheckBox.setTag(null);
        fifthFrame = (FrameLayout) bindings[5];
        fifthFrame.setTag(null);
        fifthCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[6];
        fifthCheckBox.setTag(null);
        sixthFrame = (FrameLayout) bindings[7];
        sixthFrame.setTag(null);
        sixthCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[8];
        sixthCheckBox.setTag(null);
        secondSpinner = (android.widget.Spinner) bindings[9];
        secondSpinner.setTag(null);
        setRootTag(root);
        // listeners
        fourthFrameListener = new showMagicEffectEditor.ClickListener(this, 3);
        // Source ids: 1 title, 2 first spinner, 3 to 5 fourth to sixth frames, 6 second spinner, 7
        // first frame, 8 second frame, 9 third frame.
        fifthFrameListener = new showMagicEffectEditor.ClickListener(this, 4);
        sixthFrameListener = new showMagicEffectEditor.ClickListener(this, 5);
        secondFrameListener = new showMagicEffectEditor.ClickListener(this, 8);
        firstSpinnerListener = new showMagicEffectEditor.ItemSelectedListener(this, 2);
        firstFrameListener = new showMagicEffectEditor.ClickListener(this, 7);
        thirdFrameListener = new showMagicEffectEditor.ClickListener(this, 9);
        titleViewListener = new showMagicEffectEditor.ClickListener(this, 1);
        secondSpinnerListener = new showMagicEffectEditor.ItemSelectedListener(this, 6);
        // The full-rebind bit makes the first pass fill every view and attach all nine listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the presenter's filter. It is registered inside executeBindings rather than in
        // a setter, because the filter is reached through the presenter.
        switch (localFieldId) {
            case 0 :
                return onChangeItemState((WeaponFilter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemState(WeaponFilter ItemState, int fieldId) {
        // field id 0 stands for any property of the filter
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in mask 0x7 but not in 0x6, so a filter change refreshes the
                    // checkboxes and the title color but leaves the spinners alone.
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
            mDirtyFlags = 0;
        }
        java.lang.String[] presenterRangeNames = null;
        boolean presenterFilterTwoHanded = false;
        int presenterRangedIndex = 0;
        boolean presenterFilterCustom = false;
        boolean presenterFilterIsEmpty = false;
        int titleViewTextColor = 0;
        java.lang.String[] presenterCategoryNames = null;
        int presenterMartialIndex = 0;
        boolean presenterFilterThrown = false;
        boolean presenterFilterSilver = false;
        boolean presenterFilterFinesse = false;
        boolean presenterFilterVersatile = false;
        // settingsHandler
        WeaponFilterPresenter settingsHandler = this.settingsHandler;
        // settingsHandler != null
        boolean settingsHandlerJavaLangObjectNull = false;
        // settingsHandler.filter
        WeaponFilter presenterFilter = null;

        // Any of the three bits means the filter may be a different object or may have changed, so
        // the presenter and the filter are both reread.
        if ((dirtyFlags & 0x7L) != 0) {


            // read settingsHandler != null
            settingsHandlerJavaLangObjectNull = (settingsHandler) != (null);
            // Names and indices come from the presenter itself, not from the filter, so a
            // filter-only change (0x1) skips these reads.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (settingsHandlerJavaLangObjectNull) {
                        // read presenter.rangeNames
                        presenterRangeNames = settingsHandler.getRangeNames();
                        // read presenter.categoryNames
                        presenterCategoryNames = settingsHandler.getCategoryNames();
                        // read presenter.rangedIndex
                        presenterRangedIndex = settingsHandler.getRangedIndex();
                        // read presenter.martialIndex
                        presenterMartialIndex = settingsHandler.getMartialIndex();
                    }
            }
            if (settingsHandlerJavaLangObjectNull) {
                // read presenter.filter
                presenterFilter = settingsHandler.getFilter();
            }

            // Re-registering on each pass points slot 0 at the current filter. If the presenter or
            // its filter is null, null is registered and the previous filter is no longer
            // observed.
            updateRegistration(0, presenterFilter);


            // With no filter every flag stays false, including isEmpty. All checkboxes are then
            // unchecked and the title takes the non-empty color.
            if (presenterFilter != null) {
                // read presenter.filter.twoHanded
                presenterFilterTwoHanded = presenterFilter.getTwoHanded();
                // read presenter.filter.thrown
                presenterFilterThrown = presenterFilter.getThrown();
                // read presenter.filter.silver
                presenterFilterSilver = presenterFilter.getSilver();
                // read presenter.filter.isEmpty()
                presenterFilterIsEmpty = presenterFilter.isEmpty();
                // read presenter.filter.custom
                presenterFilterCustom = presenterFilter.getCustom();
                // read presenter.filter.finesse
                presenterFilterFinesse = presenterFilter.getFinesse();
                // read presenter.filter.versatile
                presenterFilterVersatile = presenterFilter.getVersatile();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(presenterFilterIsEmpty) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read presenter.filter.isEmpty() ? (@android:color/tertiary_text_light) : (@color/color_character_sheet_secondary)
            titleViewTextColor = presenterFilterIsEmpty ? (ViewDataBinding.getColorFromResource(titleView, android.R.color.tertiary_text_light)) : (ViewDataBinding.getColorFromResource(titleView, com.alrero.ddencountergenerator.R.color.color_character_sheet_secondary));
        }
        // The title uses the platform tertiary text color when the filter reports empty and the
        // character-sheet secondary color otherwise. Both colors are resolved through the title
        // view's resources.
        if ((dirtyFlags & 0x7L) != 0) {

            this.titleView.setTextColor(titleViewTextColor);
            // The checkboxes show thrown, silver, two-handed, versatile, finesse and custom in
            // order. The frame around each one toggles that same flag in handleClick.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstCheckBox, presenterFilterThrown);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondCheckBox, presenterFilterSilver);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.thirdCheckBox, presenterFilterTwoHanded);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fourthCheckBox, presenterFilterVersatile);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fifthCheckBox, presenterFilterFinesse);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sixthCheckBox, presenterFilterCustom);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Entries are set before the selected position, so the index refers to the new list.
            // For example, a martial index of 1 selects the second category name.
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.firstSpinner, presenterCategoryNames);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.firstSpinner, presenterMartialIndex);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.secondSpinner, presenterRangeNames);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.secondSpinner, presenterRangedIndex);
        }
        // Listeners are attached only on a full rebind. The checkboxes themselves get none here;
        // only the frames around them and the title do.
        if ((dirtyFlags & 0x4L) != 0) {

            this.fourthFrame.setOnClickListener(this.fourthFrameListener);
            this.fifthFrame.setOnClickListener(this.fifthFrameListener);
            this.sixthFrame.setOnClickListener(this.sixthFrameListener);
            this.secondFrame.setOnClickListener(this.secondFrameListener);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.secondSpinner, this.secondSpinnerListener, null, null);
            this.firstFrame.setOnClickListener(this.firstFrameListener);
            this.thirdFrame.setOnClickListener(this.thirdFrameListener);
            this.titleView.setOnClickListener(this.titleViewListener);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.firstSpinner, this.firstSpinnerListener, null, null);
        }
    }
    // callback impls
    @Override
    public final void onItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        // settingsHandler != null
        boolean settingsHandlerJavaLangObjectNull = false;
        // settingsHandler
        WeaponFilterPresenter settingsHandler = this.settingsHandler;



        // Source 2 is the category spinner and 6 the range spinner. callbackArg_2 is the selected
        // position.
        switch(sourceId) {
            case 2: {



                settingsHandlerJavaLangObjectNull = (settingsHandler) != (null);
                if (settingsHandlerJavaLangObjectNull) {

                    // The position goes straight to the presenter. With no presenter the selection
                    // is dropped.
                    settingsHandler.selectCategory(callbackArg_2);
                }
                break;
            }
            case 6: {



                settingsHandlerJavaLangObjectNull = (settingsHandler) != (null);
                if (settingsHandlerJavaLangObjectNull) {

                    settingsHandler.selectRange(callbackArg_2);
                }
                break;
            }
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // settingsHandler != null
        boolean settingsHandlerJavaLangObjectNull = false;
        // settingsHandler
        WeaponFilterPresenter settingsHandler = this.settingsHandler;



        // A title tap (1) resets the filter, and ids 3 to 5 and 7 to 9 each toggle one flag. Every
        // branch does nothing when no presenter is set.
        switch(sourceId) {
            case 1: {



                settingsHandlerJavaLangObjectNull = (settingsHandler) != (null);
                if (settingsHandlerJavaLangObjectNull) {

                    settingsHandler.resetFilter();
                }
                break;
            }
            case 3: {



                settingsHandlerJavaLangObjectNull = (settingsHandler) != (null);
                if (settingsHandlerJavaLangObjectNull) {

                    settingsHandler.toggleVersatile();
                }
                break;
            }
            case 4: {



                settingsHandlerJavaLangObjectNull = (settingsHandler) != (null);
                if (settingsHandlerJavaLangObjectNull) {

                    settingsHandler.toggleFinesse();
                }
                break;
            }
            case 5: {



                settingsHandlerJavaLangObjectNull = (settingsHandler) != (null);
                if (settingsHandlerJavaLangObjectNull) {

                    settingsHandler.toggleCustom();
                }
                break;
            }
            case 7: {



                settingsHandlerJavaLangObjectNull = (settingsHandler) != (null);
                if (settingsHandlerJavaLangObjectNull) {

                    settingsHandler.toggleThrown();
                }
                break;
            }
            case 8: {



                settingsHandlerJavaLangObjectNull = (settingsHandler) != (null);
                if (settingsHandlerJavaLangObjectNull) {

                    settingsHandler.toggleSilver();
                }
                break;
            }
            case 9: {



                settingsHandlerJavaLangObjectNull = (settingsHandler) != (null);
                if (settingsHandlerJavaLangObjectNull) {

                    settingsHandler.toggleTwoHanded();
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
            // 0x4 alone passes all three masks in executeBindings: 0x7, 0x6 and 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public void setSettingsHandler(@Nullable WeaponFilterPresenter SettingsHandler) {
        this.settingsHandler = SettingsHandler;
        synchronized(this) {
            // Bit 0x2 refreshes both the checkboxes (through 0x7) and the spinners (through 0x6),
            // and makes the next pass register the new presenter's filter in slot 0.
            mDirtyFlags |= 0x2L;
        }
        // 5 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5 is recognised; any other id returns false.
        if (5 == variableId) {
            setSettingsHandler((WeaponFilterPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
