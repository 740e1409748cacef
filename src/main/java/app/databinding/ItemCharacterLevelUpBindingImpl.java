/*
 * Binds a level-up card to a LevelUpModel. Colors, the base HP text, three spinners, two labels
 * and three buttons are refreshed from the model, and user input flows back into it. The
 * constructor builds eight listeners, each tagged with a source id, which route into
 * onTextChanged, onItemSelected and handleClick. Those methods dispatch on the id and call the
 * current model, or the click handler for the level-up action. Changes are tracked as bits in
 * mDirtyFlags (0x1 model, 0x2 click handler, 0x4 full refresh), which are set under the instance
 * lock and consumed by executeBindings to decide what to rewrite.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.LevelUpModel;

import ui.contract.ViewClickHandler;

/**
 * Implements all three callback interfaces itself, so every listener created in the constructor
 * forwards to this one object, which then picks the action by source id.
 */
public class ItemCharacterLevelUpBindingImpl extends LevelUpBinding implements showMagicEffectEditor.TextChangeListener.TextChangeCallback, showMagicEffectEditor.ClickListener.ClickHandler, showMagicEffectEditor.ItemSelectedListener.ItemSelectedHandler {

    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallbackTextChanged;
    @Nullable
    private final View.OnClickListener mCallbackAverageHp;
    @Nullable
    private final AdapterViewBindingAdapter.OnItemSelected mCallbackClassSelected;
    @Nullable
    private final AdapterViewBindingAdapter.OnItemSelected mCallbackSubtypeSelected;
    @Nullable
    private final View.OnClickListener mCallbackRollHp;
    @Nullable
    private final View.OnClickListener mCallbackMaxHp;
    @Nullable
    private final View.OnClickListener mCallbackLevelUp;
    @Nullable
    private final AdapterViewBindingAdapter.OnItemSelected mCallbackArchetypeSelected;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView4;
    @NonNull
    private final Button mboundView5;
    @NonNull
    private final Spinner mboundView6;
    @NonNull
    private final Spinner mboundView7;
    @NonNull
    private final Spinner mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x4
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ItemCharacterLevelUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 10 views from the layout into slots 0 to 9, which the private
        // constructor casts by position. No included layouts or id-mapped views are involved,
        // since both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemCharacterLevelUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, which setModel and onFieldChange use for the
        // model.
        super(bindingComponent, root, 1);
        this.mboundView0 = (CardView) bindings[0];
        // Each view's tag is cleared once the view has been captured in its slot, so the lookup
        // markers do not stay on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Spinner) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (Spinner) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Spinner) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // The second argument is the source id that the dispatch methods switch on. Changing an id
        // here without changing the matching branch below silently disconnects that control.
        this.mCallbackTextChanged = new showMagicEffectEditor.TextChangeListener(this, 1);
        this.mCallbackAverageHp = new showMagicEffectEditor.ClickListener(this, 3);
        this.mCallbackClassSelected = new showMagicEffectEditor.ItemSelectedListener(this, 5);
        this.mCallbackSubtypeSelected = new showMagicEffectEditor.ItemSelectedListener(this, 7);
        this.mCallbackRollHp = new showMagicEffectEditor.ClickListener(this, 2);
        this.mCallbackMaxHp = new showMagicEffectEditor.ClickListener(this, 4);
        this.mCallbackLevelUp = new showMagicEffectEditor.ClickListener(this, 8);
        this.mCallbackArchetypeSelected = new showMagicEffectEditor.ItemSelectedListener(this, 6);
        // Schedules a first full binding, so both the model values and the listeners are applied
        // before anything is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags. 0x4 alone is enough because executeBindings
            // treats it as both a value refresh (through mask 0x5) and a listener refresh.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x2 from setClickHandler, even though
            // executeBindings rewrites nothing for that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 4 and 8 are the only variables this layout accepts. Any other id returns false so
        // the caller can tell the variable was not applied, and a value of the wrong type fails at
        // the cast.
        if (4 == variableId) {
            setClickHandler((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setModel((LevelUpModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable ViewClickHandler ClickHandler) {
        this.mActionHandler = ClickHandler;
        synchronized (this) {
            // Bit 0x2 matches neither mask in executeBindings, so setting the handler rewrites no
            // view. The new handler is read only when the level-up label is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setModel(@Nullable LevelUpModel Model) {
        // Ties observation slot 0 to the new model so that its change notifications reach
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 makes the next pass reread every model value. For example, 0x1 & 0x5 is
            // non-zero while 0x1 & 0x4 is zero, so the views refresh but the listeners stay as
            // they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 is registered, so any other local id falls through and reports no
                // change.
                return onChangeModel((LevelUpModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(LevelUpModel Model, int fieldId) {
        // field id 0 stands for "all properties changed"
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Notifications for a single property land here and mark nothing dirty. The views refresh
        // only when the model reports that all properties changed, or when a new model is set.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps any change flagged while binding runs for
            // the next pass, instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<String> modelSubtypesNames = null;
        java.util.List<String> modelAvailableArchetypes = null;
        boolean modelShouldSelectArchetype = false;
        java.util.List<String> modelAvailableClasses = null;
        int modelSelectedSubtypeIndex = 0;
        int modelSelectedJobIndex = 0;
        int modelTextColor = 0;
        // The model is read once into a local, so the whole pass works on one instance even if
        // setModel runs at the same time.
        LevelUpModel model = mModel;
        int modelSelectedArchetypeIndex = 0;
        java.lang.String modelLevelUpText = null;
        int modelTextColorHint = 0;
        int modelBackgroundColor = 0;
        boolean modelShouldSelectSubtype = false;
        java.lang.String modelBaseHpString = null;
        int modelPrimaryColorDark = 0;
        int modelAccentColor = 0;
        int archetypeSelectVisibility = 0;
        int subtypeSelectVisibility = 0;

        // Mask 0x5 covers both a model change (0x1) and a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null model, every color stays 0, the texts and lists stay null, and both
                // optional spinners end up GONE because their flags stay false.
                if (model != null) {
                    // read model.textColor
                    modelTextColor = model.getTextColor();
                    // read model.primaryColorDark
                    modelPrimaryColorDark = model.getPrimaryColorDark();
                    // read model.accentColor
                    modelAccentColor = model.getAccentColor();
                    // read model.selectedJobIndex
                    modelSelectedJobIndex = model.getSelectedJobIndex();
                    // read model.availableArchetypes()
                    modelAvailableArchetypes = model.availableArchetypes();
                    // read model.shouldSelectArchetype()
                    modelShouldSelectArchetype = model.shouldSelectArchetype();
                    // read model.selectedArchetypeIndex
                    modelSelectedArchetypeIndex = model.getSelectedArchetypeIndex();
                    // read model.baseHpString
                    modelBaseHpString = model.getBaseHpString();
                    // read model.levelUpText
                    modelLevelUpText = model.getLevelUpText();
                    // read model.selectedSubtypeIndex
                    modelSelectedSubtypeIndex = model.getSelectedSubtypeIndex();
                    // read model.shouldSelectSubtype()
                    modelShouldSelectSubtype = model.shouldSelectSubtype();
                    // read model.availableClasses()
                    modelAvailableClasses = model.availableClasses();
                    // read model.availableSubtypesNames()
                    modelSubtypesNames = model.availableSubtypesNames();
                    // read model.textColorHint
                    modelTextColorHint = model.getTextColorHint();
                    // read model.backgroundColor
                    modelBackgroundColor = model.getBackgroundColor();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelShouldSelectArchetype) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelShouldSelectSubtype) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read model.shouldSelectArchetype() ? VISIBLE : GONE
                archetypeSelectVisibility = ((modelShouldSelectArchetype) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.shouldSelectSubtype() ? VISIBLE : GONE
                subtypeSelectVisibility = ((modelShouldSelectSubtype) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Every model-driven view is rewritten together, with no per-property check, so any model
        // change refreshes the whole card.
        if ((dirtyFlags & 0x5L) != 0) {

            // The card's color is applied twice: once as a plain background drawable and once
            // through the project's card adapter.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(modelBackgroundColor));
            binding.BindingAdaptersKt.setCardBackgroundColor(this.mboundView0, modelBackgroundColor);
            this.mboundView1.setTextColor(modelTextColor);
            TextViewBindingAdapter.setText(this.mboundView2, modelBaseHpString);
            this.mboundView2.setTextColor(modelTextColor);
            this.mboundView2.setHintTextColor(modelTextColorHint);
            this.mboundView3.setTextColor(modelPrimaryColorDark);
            this.mboundView4.setTextColor(modelPrimaryColorDark);
            this.mboundView5.setTextColor(modelPrimaryColorDark);
            binding.BindingAdaptersKt.setSpinnerTextColor(this.mboundView6, modelTextColor);
            // The entries are set before the selection, so the index refers to the new list.
            AbsSpinnerBindingAdapter.setEntries(this.mboundView6, modelAvailableClasses);
            AdapterViewBindingAdapter.setSelection(this.mboundView6, modelSelectedJobIndex);
            binding.BindingAdaptersKt.setSpinnerTextColor(this.mboundView7, modelTextColor);
            AbsSpinnerBindingAdapter.setEntries(this.mboundView7, modelAvailableArchetypes);
            AdapterViewBindingAdapter.setSelection(this.mboundView7, modelSelectedArchetypeIndex);
            // GONE, unlike INVISIBLE, also removes the spinner's space from the layout.
            this.mboundView7.setVisibility(archetypeSelectVisibility);
            binding.BindingAdaptersKt.setSpinnerTextColor(this.mboundView8, modelTextColor);
            AbsSpinnerBindingAdapter.setEntries(this.mboundView8, modelSubtypesNames);
            AdapterViewBindingAdapter.setSelection(this.mboundView8, modelSelectedSubtypeIndex);
            this.mboundView8.setVisibility(subtypeSelectVisibility);
            TextViewBindingAdapter.setText(this.mboundView9, modelLevelUpText);
            this.mboundView9.setTextColor(modelPrimaryColorDark);
            // setBackgroundTintList exists only from API 21, so on older devices the field and
            // spinners keep their default tint.
            if (getBuildSdkInt() >= 21) {
                this.mboundView2.setBackgroundTintList(Converters.convertColorToColorStateList(modelTextColorHint));
                this.mboundView6.setBackgroundTintList(Converters.convertColorToColorStateList(modelAccentColor));
                this.mboundView7.setBackgroundTintList(Converters.convertColorToColorStateList(modelAccentColor));
                this.mboundView8.setBackgroundTintList(Converters.convertColorToColorStateList(modelAccentColor));
            }
        }
        // Listeners are attached only on a full refresh. They never need replacing, because each
        // one reads mModel or mActionHandler when its event fires.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the on-text-changed slot is used; the before-change and after-change callbacks
            // stay null.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, mCallbackTextChanged, null, null);
            this.mboundView3.setOnClickListener(mCallbackRollHp);
            this.mboundView4.setOnClickListener(mCallbackAverageHp);
            this.mboundView5.setOnClickListener(mCallbackMaxHp);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView6, mCallbackClassSelected, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView7, mCallbackArchetypeSelected, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView8, mCallbackSubtypeSelected, null, null);
            this.mboundView9.setOnClickListener(mCallbackLevelUp);
        }
    }

    @Override
    public final void onTextChanged(int sourceId, CharSequence text, int start, int before, int count) {
        // Runs on every edit and passes the raw text. sourceId is ignored because this is the only
        // text listener, and edits made while no model is set are dropped.
        LevelUpModel model = mModel;
        if (model != null) {
            model.setBaseHp(text);
        }
    }

    @Override
    public final void onItemSelected(int sourceId, AdapterView parent, View view, int position, long id) {
        // 5: class spinner, 6: archetype spinner, 7: subtype spinner
        if (sourceId == 5) {
            LevelUpModel model = mModel;
            if (model != null) {
                // position comes straight from the spinner, so it indexes whatever list was last
                // given to setEntries, here availableClasses.
                model.selectClassAtPosition(position);
            }
        } else if (sourceId == 6) {
            LevelUpModel model = mModel;
            if (model != null) {
                model.selectArchetypeAtPosition(position);
            }
        } else if (sourceId == 7) {
            LevelUpModel model = mModel;
            if (model != null) {
                model.selectSubtypeAtPosition(position);
            }
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // 2: roll, 3: average, 4: max hp, 8: level up
        if (sourceId == 2) {
            LevelUpModel model = mModel;
            if (model != null) {
                model.rollHp();
            }
        } else if (sourceId == 3) {
            LevelUpModel model = mModel;
            if (model != null) {
                model.setAverageHp();
            }
        } else if (sourceId == 4) {
            LevelUpModel model = mModel;
            if (model != null) {
                model.setMaxHp();
            }
        } else if (sourceId == 8) {
            ViewClickHandler callback = mActionHandler;
            LevelUpModel model = mModel;
            // levelUp is called only when both a handler and a model are present, and its result
            // becomes the click payload. With no handler set, the level-up does not happen at all.
            if (callback != null && model != null) {
                callback.onClick(view, model.levelUp());
            }
        }
    }

    /**
     * Both tables are null because nothing in this layout is included or looked up by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
