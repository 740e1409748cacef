/*
 * Binds one character sheet section row, a LinearLayout with a title, an icon and a check box, to
 * a PreferencesModel.CharacterSheetSectionWrapper. Setting the wrapper registers it in observable
 * slot 0, marks bit 1 and schedules a rebind, and property changes on the wrapper come back
 * through onFieldChange and mark the same bit. executeBindings takes and clears dirtyFlags under
 * the lock, reads the wrapper's colours, text, toggable and selected state, and writes them to the
 * views; it attaches the check-box listener only on a full invalidation. A tap on the box reaches
 * onCheckedChanged, which passes the new state to the wrapper's toggleSelected.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdaptersKt;
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Preferences;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.PreferencesModel;
import showMagicEffectEditor.CheckedChangeListener;
import ui.contract.ViewClickHandler;

/**
 * Implements CheckedChangeHandler so the listener built in the constructor can pass check-box
 * events back into this binding.
 */
public class CharacterSectionRowBindingImpl extends CharacterSectionBinding implements CheckedChangeListener.CheckedChangeHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout sectionLayout;
    private final TextView titleView;
    private final AppCompatCheckBox checkBox;
    private final CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * Pending work as bits: 1 means the section wrapper or one of its properties changed, and 4
     * means a full rebind that also attaches the listener. It starts as all ones, and
     * invalidateAll in the constructor resets it to 4.
     */
    private long dirtyFlags = -1L;

    public CharacterSectionRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Four views are mapped, with no included layouts and no id table, so each view is found
        // through its binding tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private CharacterSectionRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 holds the section wrapper;
        // bindings[3] becomes the inherited icon.
        super(bindingComponent, view, 1
                , (ImageView) bindings[3]
        );
        // The binding tags are only needed while mapBindings finds the views, so each is cleared
        // once its view is held.
        this.icon.setTag(null);
        this.sectionLayout = (LinearLayout) bindings[0];
        this.sectionLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.checkBox = (AppCompatCheckBox) bindings[2];
        this.checkBox.setTag(null);
        setRootTag(view);
        // Built once and kept for the life of the binding, so each full rebind attaches this same
        // instance.
        this.checkedListener = new showMagicEffectEditor.CheckedChangeListener(this, 1);
        // Sets bit 4, so the first executeBindings pass writes every value and also attaches the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing because bit 4 alone is inside both the value mask 5 and
            // the listener mask 4.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 4 goes to the resource provider and 8 to the section wrapper; any other id
        // returns false so the caller knows this layout does not take it.
        boolean variableSet = true;
        if (4 == variableId) {
            setResourceProvider((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setSectionWrapper((PreferencesModel.CharacterSheetSectionWrapper) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setResourceProvider(ViewClickHandler Provider) {
        this.viewModel = Provider;
    }

    public void setSectionWrapper(PreferencesModel.CharacterSheetSectionWrapper SectionWrapper) {
        // Moves observable slot 0 to the new wrapper so its property changes reach onFieldChange
        // with local id 0; passing null ends the observation.
        updateRegistration(0, SectionWrapper);
        this.preferences = SectionWrapper;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        // Only schedules executeBindings, so several changes before the next pass are merged
        // through dirtyFlags.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSectionWrapperChanged((PreferencesModel.CharacterSheetSectionWrapper) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means every property changed: it marks bit 1 and returns true so a rebind is
     * requested. Other field ids return false and leave the views unchanged.
     */
    private boolean onSectionWrapperChanged(PreferencesModel.CharacterSheetSectionWrapper SectionWrapper, int fieldId) {
        switch (fieldId) {
            // any property of the wrapper changed
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock, so a change that arrives during this pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String sectionFormatted = null;
        int preferencesTextColor = 0;
        Preferences.CharacterSheetSection preferencesSection = null;
        int preferencesAccentColor = 0;
        int preferencesTextColorHint = 0;
        boolean preferencesToggable = false;
        int preferencesBackgroundColor = 0;
        int preferencesToggableViewVISIBLEViewGONE = 0;
        boolean preferencesSelected = false;

        PreferencesModel.CharacterSheetSectionWrapper preferences = this.preferences;

        // Mask 5 is bits 1 and 4, a wrapper change or a full invalidation. With a null wrapper the
        // defaults stay: no title text, colour 0, an unchecked box, and a hidden box because
        // toggable is false.
        if ((dirtyFlags & 0x5L) != 0) {

                if (preferences != null) {
                    // read preferences.section
                    preferencesSection = preferences.getSection();
                    // read preferences.textColor
                    preferencesTextColor = preferences.getTextColor();
                    // read preferences.toggable
                    preferencesToggable = preferences.isToggable();
                    // read preferences.accentColor
                    preferencesAccentColor = preferences.getAccentColor();
                    // read preferences.selected
                    preferencesSelected = preferences.getSelected();
                    // read preferences.textColorHint
                    preferencesTextColorHint = preferences.getTextColorHint();
                    // read preferences.backgroundColor
                    preferencesBackgroundColor = preferences.getBackgroundColor();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(preferencesToggable) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                    // read preferences.section.formatted
                sectionFormatted = preferencesSection != null ? preferencesSection.getFormatted() : null;
            // read preferences.toggable ? View.VISIBLE : View.GONE
            preferencesToggableViewVISIBLEViewGONE = ((preferencesToggable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: the first pass has flags 4, and 4 & 5 is nonzero, so values are written and
        // then 4 & 4 attaches the listener. A later wrapper change has flags 1, so values are
        // written again while the listener block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdaptersKt.setImageColorFilter(this.icon, preferencesTextColorHint);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.sectionLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(preferencesBackgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, sectionFormatted);
            this.titleView.setTextColor(preferencesTextColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, preferencesSelected);
            // The box is shown only when the wrapper is toggable; GONE also removes the space it
            // takes.
            this.checkBox.setVisibility(preferencesToggableViewVISIBLEViewGONE);
            BindingAdaptersKt.setCheckBoxTint(this.checkBox, preferencesAccentColor);
        }
        // Runs after the values are written, so on the first pass the initial setChecked happens
        // before the listener exists.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, checkedListener, null);
        }
    }
    // Listener Stub Implementations
    // callbacks
    @Override
    public final void onCheckedChanged(int callbackArg_0, android.widget.CompoundButton callbackArg_1, boolean callbackArg_2) {
        // preferences
        PreferencesModel.CharacterSheetSectionWrapper preferences = this.preferences;
        // preferences != null
        boolean preferencesJavaLangObjectNull = false;



        // The wrapper is read once into a local; when none is set, the tap changes nothing in the
        // model.
        preferencesJavaLangObjectNull = (preferences) != (null);
        if (preferencesJavaLangObjectNull) {



            // Passes the box's new checked state, the third callback argument, to the wrapper.
            preferences.toggleSelected(callbackArg_2);
        }
    }
}
