/*
 * Binds an HP edit sheet made of a name label, a text field for the change and a confirm button,
 * all coloured from the model. Each text change is written to the model through onTextChanged.
 * Pressing confirm either applies the change through the action callback or, when the change is 0,
 * just closes the sheet. Setters mark bits in mDirtyFlags and request a rebind. executeBindings
 * applies colours on model or full updates, and attaches the text watcher and click listener on
 * the full update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.ClickHandler;
import callback.TextChangeHandler;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HpModel;
import ui.contract.ViewClickHandler;

public class HpEditBinding extends HpBinding implements TextChangeHandler.TextChangeCallback, ClickHandler.ClickListener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final EditText valueEdit;
    @NonNull
    private final TextView confirmButton;
    // listeners
    @NonNull
    private final View.OnClickListener confirmListener;
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged textWatcher;

    /**
     * The bit layout is 0x1 model, 0x2 sheet, 0x4 callback and 0x8 full invalidation; only 0x1 and
     * 0x8 reach any view here.
     */
    private long mDirtyFlags = -1L;

    public HpEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 matches the views read from bindings[0] to bindings[3].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }
    private HpEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.valueEdit = (EditText) bindings[2];
        this.valueEdit.setTag(null);
        this.confirmButton = (TextView) bindings[3];
        this.confirmButton.setTag(null);
        setRootTag(root);
        // listeners
        this.textWatcher = new TextChangeHandler(this, 1);
        this.confirmListener = new ClickHandler(this, 2);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both masks executeBindings tests (0x9 and 0x8), so it forces colours and
            // listeners to be bound.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the HpModel registered in setHp; other ids return false.
            case 0 :
                return onModelChanged((HpModel) object, fieldId);
        }
        return false;
    }

    private boolean onModelChanged(HpModel Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 7, 4 and 8 route to setSheet, setActionCallback and setHp, and false means this
        // layout has no such variable.
        if (7 == variableId) {
            setSheet((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setActionCallback((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setHp((HpModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActionCallback(@Nullable ViewClickHandler Value) {
        this.resolver = Value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * sourceId is not read, because the confirm button is the only click source.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.google.android.material.bottomsheet.BottomSheetDialog sheet = bottomSheet;
        ui.contract.SummaryRowListener resolver = this.resolver;
        HpModel hpModel = this.hpModel;
        if (hpModel != null) {
            // with a pending change the value is applied, otherwise the sheet is just closed
            if (hpModel.getChange() != 0) {
                // With a nonzero change but no callback the click does nothing and the sheet stays
                // open. With a zero change and no sheet the click is also a no-op.
                if (resolver != null) {
                    resolver.onClick(callbackArg_0, hpModel.setTempAndDismiss(sheet));
                }
            }
            else if (sheet != null) {
                sheet.dismiss();
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read through ColorCustomizable, so this pass uses only colour getters. A
        // null model leaves every colour at 0.
        ColorCustomizable hpModel = this.hpModel;
        int lighterBackgroundColor = 0;
        int textColor = 0;
        int textColorHint = 0;
        int primaryColorDark = 0;

        if ((dirtyFlags & 0x9L) != 0 && hpModel != null) {
            textColor = hpModel.getTextColor();
            primaryColorDark = hpModel.getPrimaryColorDark();
            lighterBackgroundColor = hpModel.getLighterBackgroundColor();
            textColorHint = hpModel.getTextColorHint();
        }

        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(lighterBackgroundColor));
            this.nameText.setTextColor(textColor);
            this.valueEdit.setTextColor(textColor);
            this.valueEdit.setHintTextColor(textColorHint);
            this.confirmButton.setTextColor(primaryColorDark);
            // setBackgroundTintList exists only from API 21, so on older devices the field keeps
            // its background without the hint-colour tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.valueEdit.setBackgroundTintList(Converters.convertColorToColorStateList(textColorHint));
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // Only the on-change hook is supplied, and the before and after hooks are null.
            TextViewBindingAdapter.setTextWatcher(this.valueEdit, null, this.textWatcher, null, null);
            this.confirmButton.setOnClickListener(confirmListener);
        }
    }

    @Override
    public final void onTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // On every change the whole current text goes to the model, so getChange at confirm time
        // sees the latest input. With no model the text is dropped.
        HpModel hpModel = this.hpModel;
        if (hpModel != null) {
            hpModel.setChange(callbackArg_0);
        }
    }

    public void setSheet(@Nullable com.google.android.material.bottomsheet.BottomSheetDialog value)  {
        this.bottomSheet = value;
            // 0x2 is never tested by executeBindings; the sheet is read only when confirm is
            // pressed.
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(7);

        super.requestRebind();
    }

    public void setHp(@Nullable HpModel value)  {
        // Local id 0 matches onFieldChange, so a model change event with property id 0 sets 0x1
        // and recolours the views.
        updateRegistration(0, value);
        this.hpModel = value;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(8);

        super.requestRebind();
    }
}
