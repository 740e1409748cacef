/*
 * Binds a seven-view companion header bottom sheet to a CharacterCompanionHeaderModel, a
 * BottomSheetDialog and a ViewClickHandler. Each setter stores its variable, sets its dirty bit
 * and requests a rebind. executeBindings takes and clears the bits, reads colours, name and
 * monster id from the model, and derives the visibility of the monster views and a hint that also
 * depends on the bottom sheet. Two EditTexts write back into the model through onTextChanged, told
 * apart by source ids 2 and 3. Two clickable views reach handleClick with ids 1 and 4. Listeners
 * are attached only on passes carrying bit 0x8, which invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;
import callback.ClickListener;
import callback.TextChangeListener;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CharacterCompanionHeaderModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ui.contract.ViewClickHandler;

public class CompanionHeaderBinding extends CharacterCompanionHeaderBinding implements TextChangeListener.TextChangeCallback, ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TextView mboundView1;
    /**
     * Click listener for the ImageView at index 2, source id 1.
     */
    private final View.OnClickListener mCallback2;
    /**
     * Click listener for the LinearLayout at index 5, source id 4.
     */
    private final View.OnClickListener mCallback5;
    private final EditText mboundView3;
    /**
     * The EditText at index 3 reports with source id 2, which onTextChanged sends to setNewName.
     */
    private final TextViewBindingAdapter.OnTextChanged mboundView3androidTextAttrChanged;
    private final EditText mboundView4;
    /**
     * The EditText at index 4 reports with source id 3, which onTextChanged sends to
     * setChangeMaxHp.
     */
    private final TextViewBindingAdapter.OnTextChanged mboundView4androidTextAttrChanged;
    private final TextView mboundView6;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final NestedScrollView scrollView;
    private final ImageView mboundView2;
    private final LinearLayout mboundView5;
    // 0x1: model, 0x2: bottom sheet, 0x4: handler, 0x8: listeners still to be attached
    private long dirtyFlags = -1L;

    public CompanionHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Looks up the seven tagged views at indices 0 to 6 from the root; there are no included
        // layouts or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CompanionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, holds the registered header model.
        super(bindingComponent, root, 1);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        this.mboundView3androidTextAttrChanged = new TextChangeListener(this, 2);
        this.mCallback2 = new ClickListener(this, 1);
        this.mCallback5 = new ClickListener(this, 4);
        this.mboundView4androidTextAttrChanged = new TextChangeListener(this, 3);
        // Schedules the first bind with bit 0x8, which attaches the listeners and applies the
        // model.
        invalidateAll();
    }

    /**
     * Only field id 0 marks the model dirty; any other field id returns false and causes no
     * rebind.
     */
    private boolean onChangeCompanionModel(CharacterCompanionHeaderModel companionModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so bits set by a concurrent setter are
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BottomSheetDialog bottomSheet = this.bottomSheet;
        CharacterCompanionHeaderModel companionModel = this.headerModel;
        String maxHpHint;
        String companionModelName;
        int companionModelTextColor;
        int companionModelPrimaryColorDark;
        int companionModelAccentColor;
        int companionModelLighterBackgroundColor = 0;
        int companionModelTextColorHint;
        int monsterViewsVisibility;
        // Mask 0xb combines the model, bottom sheet and listener bits, because the hint depends on
        // both model and sheet. A bottom sheet change alone (0x2) recomputes only the hint, while
        // colours, name and visibility need 0x9.
        if ((dirtyFlags & 0xbL) != 0L) {
            if ((dirtyFlags & 0x9L) != 0L) {
                Long companionModelMonsterId;
                if (companionModel != null) {
                    companionModelTextColor = companionModel.getTextColor();
                    companionModelPrimaryColorDark = companionModel.getPrimaryColorDark();
                    companionModelAccentColor = companionModel.getAccentColor();
                    companionModelLighterBackgroundColor = companionModel.getLighterBackgroundColor();
                    companionModelMonsterId = companionModel.getMonsterId();
                    companionModelName = companionModel.getName();
                    companionModelTextColorHint = companionModel.getTextColorHint();
                } else {
                    companionModelMonsterId = null;
                    companionModelName = null;
                    companionModelTextColor = 0;
                    companionModelPrimaryColorDark = 0;
                    companionModelAccentColor = 0;
                    companionModelTextColorHint = 0;
                }
                // Example: a null monster id gives visibility 8 and any non-null id gives 0.
                // Either value is applied to the ImageView and both EditTexts.
                boolean companionModelMonsterIdJavaLangObjectNull = companionModelMonsterId == null;
                dirtyFlags |= companionModelMonsterIdJavaLangObjectNull ? 0x20L : 0x10L;
                // the monster views are hidden (View.GONE) when there is no monster
                monsterViewsVisibility = companionModelMonsterIdJavaLangObjectNull ? 8 : 0;
            } else {
                // Only the bottom sheet changed here, and these defaults are never applied,
                // because the 0x9 block below is skipped.
                companionModelName = null;
                monsterViewsVisibility = 0;
                companionModelTextColor = 0;
                companionModelPrimaryColorDark = 0;
                companionModelAccentColor = 0;
                companionModelTextColorHint = 0;
            }
            // hpTextHint receives the current bottom sheet, which may be null; with no model the
            // hint is null.
            if (companionModel != null) {
                maxHpHint = companionModel.hpTextHint(bottomSheet);
            } else {
                maxHpHint = null;
            }
        } else {
            maxHpHint = null;
            companionModelName = null;
            companionModelTextColor = 0;
            companionModelPrimaryColorDark = 0;
            companionModelAccentColor = 0;
            monsterViewsVisibility = 0;
            companionModelTextColorHint = 0;
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            // With a null model the background gets colour 0 and the name field is emptied.
            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(companionModelLighterBackgroundColor));
            this.mboundView1.setTextColor(companionModelTextColor);
            BindingAdaptersKt.setImageColorFilter(this.mboundView2, companionModelAccentColor);
            this.mboundView2.setVisibility(monsterViewsVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, companionModelName);
            this.mboundView3.setTextColor(companionModelTextColor);
            this.mboundView3.setHintTextColor(companionModelTextColorHint);
            this.mboundView3.setVisibility(monsterViewsVisibility);
            this.mboundView4.setTextColor(companionModelTextColor);
            this.mboundView4.setHintTextColor(companionModelTextColorHint);
            this.mboundView4.setVisibility(monsterViewsVisibility);
            this.mboundView6.setTextColor(companionModelPrimaryColorDark);
            // setBackgroundTintList only exists from API 21, so older builds skip the tint on both
            // EditTexts.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.mboundView3.setBackgroundTintList(Converters.convertColorToColorStateList(companionModelTextColorHint));
                this.mboundView4.setBackgroundTintList(Converters.convertColorToColorStateList(companionModelTextColorHint));
            }
        }
        // Listeners are attached only on passes carrying bit 0x8, not on every model change.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.mboundView2.setOnClickListener(this.mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, this.mboundView3androidTextAttrChanged, null, null);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, this.mboundView4androidTextAttrChanged, null, null);
            this.mboundView5.setOnClickListener(this.mCallback5);
        }
        // The hint is set on any pass touching the model, sheet or listener bit; a pass with only
        // the handler bit 0x4 leaves it as it is.
        if ((dirtyFlags & 0xbL) != 0L) {
            this.mboundView4.setHint(maxHpHint);
        }
    }

    @Override
    public final void onTextChanged(int sourceId, CharSequence text, int start, int before, int count) {
        // Any other source id is ignored, and a null model drops the text.
        switch (sourceId) {
            case 2: {
                CharacterCompanionHeaderModel companionModel = this.headerModel;
                if (companionModel != null) {
                    companionModel.setNewName(text);
                }
                break;
            }
            case 3: {
                CharacterCompanionHeaderModel companionModel = this.headerModel;
                if (companionModel != null) {
                    companionModel.setChangeMaxHp(text);
                }
                break;
            }
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // localize variables for thread safety
        switch (sourceId) {
            // The ImageView click calls setMaxAndDismiss with the current bottom sheet and passes
            // its result to the handler; without both a handler and a model, nothing happens.
            case 1: {
                BottomSheetDialog bottomSheet = this.bottomSheet;
                ViewClickHandler handler = this.handler;
                CharacterCompanionHeaderModel headerModel = this.headerModel;
                if (handler != null && headerModel != null) {
                    handler.onClick(view, headerModel.setMaxAndDismiss(bottomSheet));
                }
                break;
            }
            // The LinearLayout click passes the model as it stands, null included; only a missing
            // handler skips the call.
            case 4: {
                ViewClickHandler handler = this.handler;
                CharacterCompanionHeaderModel headerModel = this.headerModel;
                if (handler != null) {
                    handler.onClick(view, headerModel);
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags with the listener bit alone; masks 0x9 and 0xb both include
            // it, so a full rebind still runs.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps the layout's three variable ids to the setters that notify the same ids; any other
        // id returns false.
        if (7 == variableId) {
            setBottomSheet((BottomSheetDialog) variable);
        } else if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        } else {
            if (8 != variableId) {
                return false;
            }
            setModel((CharacterCompanionHeaderModel) variable);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeCompanionModel((CharacterCompanionHeaderModel) object, fieldId);
    }

    /**
     * The handler is only read at click time, so bit 0x4 changes no view.
     */
    public void setListener(ViewClickHandler listener) {
        this.handler = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Bit 0x2 only falls under mask 0xb, so a new bottom sheet refreshes only the hint on the
     * EditText at index 4.
     */
    public void setBottomSheet(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setModel(CharacterCompanionHeaderModel model) {
        // Moves the slot 0 registration from the old model to this one, so changes on the new
        // model reach onFieldChange.
        updateRegistration(0, model);
        this.headerModel = model;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
}
