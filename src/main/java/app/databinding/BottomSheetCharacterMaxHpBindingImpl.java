/*
 * Binds a five-view max-HP bottom sheet layout to a MaxHpModel, a BottomSheetDialog and a
 * ViewClickHandler, using the androidx data binding base class. Each setter stores its variable,
 * sets a bit in dirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits and pushes the model's text and colours into the views. Text typed in the EditText flows
 * back to the model through onTextChanged. A click on the last TextView goes to handleClick, which
 * either hands the result of setMaxAndDismiss to the handler or just dismisses the sheet. Each
 * method that touches dirtyFlags does so under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.ClickListener;
import callback.TextChangeListener;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.MaxHpModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ui.contract.ViewClickHandler;

public class BottomSheetCharacterMaxHpBindingImpl extends MaxHpBinding implements ClickListener.ClickHandler, TextChangeListener.TextChangeCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TextView mboundView1;
    private final TextView mboundView2;
    /**
     * Click listener for the last TextView; it reports source id 2, which handleClick does not
     * check.
     */
    private final View.OnClickListener mCallback4;
    private final EditText mboundView3;
    private final TextView mboundView4;
    /**
     * Routes each change in the EditText to onTextChanged with source id 1.
     */
    private final TextViewBindingAdapter.OnTextChanged mboundView3androidTextAttrChanged;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final NestedScrollView scrollView;
    // 0x1: model, 0x2: bottom sheet, 0x4: handler, 0x8: listeners still to be attached
    private long dirtyFlags = -1L;

    public BottomSheetCharacterMaxHpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings looks up the five tagged views at indices 0 to 4; both lookup tables are
        // null, so there are no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BottomSheetCharacterMaxHpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base class one observable slot, slot 0, in which setModel registers the
        // model.
        super(bindingComponent, root, 1);
        this.scrollView = (NestedScrollView) bindings[0];
        // Each view's binding tag is cleared once the view has been found, so the lookup tags do
        // not stay on the views.
        this.scrollView.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback4 = new ClickListener(this, 2);
        this.mboundView3androidTextAttrChanged = new TextChangeListener(this, 1);
        // Schedules the first bind, whose 0x8 bit both attaches the listeners and applies the
        // model.
        invalidateAll();
    }

    /**
     * Reached for changes in slot 0. Only field id 0 marks the model dirty; any other id returns
     * false and causes no rebind.
     */
    private boolean onChangeMaxHpModel(MaxHpModel maxHpModel, int fieldId) {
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
        // The flags are read and cleared under the lock, so a setter running during this pass sets
        // its bit in the cleared field and gets a later rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MaxHpModel maxHpModel = this.maxHpModel;
        int lighterBackgroundColor = 0;
        // Mask 0x9 covers the model bit and the listener bit. With flags 0x8 it gives 0x8, so the
        // first bind also reads the model. With only 0x2 from setBottomSheet it gives 0, and no
        // view changes.
        long modelDirty = dirtyFlags & 0x9L;
        String currentText;
        int textColorHint;
        int textColor;
        int primaryColorDark;
        // When the model is dirty but null, every value falls back to null or 0, so the views get
        // empty text and colour 0.
        if (modelDirty != 0L && maxHpModel != null) {
            currentText = maxHpModel.showCurrent();
            textColor = maxHpModel.getTextColor();
            primaryColorDark = maxHpModel.getPrimaryColorDark();
            lighterBackgroundColor = maxHpModel.getLighterBackgroundColor();
            textColorHint = maxHpModel.getTextColorHint();
        } else {
            currentText = null;
            textColor = 0;
            textColorHint = 0;
            primaryColorDark = 0;
        }
        if (modelDirty != 0L) {
            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(lighterBackgroundColor));
            this.mboundView1.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.mboundView2, currentText);
            this.mboundView2.setTextColor(textColor);
            this.mboundView3.setTextColor(textColor);
            this.mboundView3.setHintTextColor(textColorHint);
            this.mboundView4.setTextColor(primaryColorDark);
            // setBackgroundTintList only exists from API 21, so older builds skip the tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.mboundView3.setBackgroundTintList(Converters.convertColorToColorStateList(textColorHint));
            }
        }
        // Listeners are attached only on passes carrying bit 0x8, not on every model change.
        if ((dirtyFlags & 0x8L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, this.mboundView3androidTextAttrChanged, null, null);
            this.mboundView4.setOnClickListener(this.mCallback4);
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // localize variables for thread safety
        BottomSheetDialog bottomSheet = this.bottomSheet;
        ViewClickHandler handler = this.handler;
        MaxHpModel maxHpModel = this.maxHpModel;
        // A null model makes the click do nothing. With a nonzero change the handler receives
        // whatever setMaxAndDismiss returns; if the handler is null, that branch neither calls the
        // model nor dismisses the sheet.
        if (maxHpModel != null) {
            if (maxHpModel.getChange() != 0) {
                if (handler != null) {
                    handler.onClick(view, maxHpModel.setMaxAndDismiss(bottomSheet));
                }
            } else if (bottomSheet != null) {
                // nothing changed, just close the sheet
                bottomSheet.dismiss();
            }
        }
    }

    @Override
    public final void onTextChanged(int sourceId, CharSequence text, int start, int before, int count) {
        // Each edit forwards the whole current text to the model; the source id is ignored because
        // only one view uses this callback.
        MaxHpModel maxHpModel = this.maxHpModel;
        if (maxHpModel != null) {
            maxHpModel.setChange(text);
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
            // This replaces the flags instead of ORing them, leaving only the listener bit;
            // because mask 0x9 includes that bit, the model values are still reapplied.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps the layout's three variable ids to their setters, which notify the same ids; any
        // other id returns false to report that this binding lacks the variable.
        if (7 == variableId) {
            setBottomSheet((BottomSheetDialog) variable);
        } else if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        } else {
            if (8 != variableId) {
                return false;
            }
            setModel((MaxHpModel) variable);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeMaxHpModel((MaxHpModel) object, fieldId);
    }

    /**
     * The handler is only read at click time, so the rebind that bit 0x4 causes updates no view.
     */
    public void setListener(ViewClickHandler listener) {
        this.handler = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setBottomSheet(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setModel(MaxHpModel model) {
        // Moves the observable registration in slot 0 from the old model to this one, so changes
        // on the new model reach onFieldChange.
        updateRegistration(0, model);
        this.maxHpModel = model;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
}
