/*
 * Binds one FeatModel to a row made of a LinearLayout and a TextView: the text shows the model's
 * summary name in its accent colour, and a tap on the text is passed to the model. Setters and
 * model change notices set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits in one locked step and writes only what they cover. Taps arrive through a
 * ClickHandler created with id 1 and reach onClick, which hands the current handler to the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel;

import callback.ClickHandler;
import ui.contract.ViewClickHandler;

public class FeatItemBinding extends FeatViewBinding implements ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0: model, bit 1: handler, bit 2: initial binding
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView summaryView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public FeatItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the two views in layout order, the root layout at index 0 and the
        // text at index 1, and the private constructor casts them by those positions.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FeatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding uses; only slot 0 is used, and
        // setModel fills it.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.summaryView = (TextView) bindings[1];
        this.summaryView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        // This sets the flags to the initial-binding bit 4, so the first executeBindings attaches
        // the listener and, because mask 5 contains 4, also writes the text and colour.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means the views are out of date, including the starting value -1
            // before invalidateAll runs.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned here, not OR-ed, because bit 4 alone already makes
            // executeBindings rewrite every view.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Local field 0 is the model slot registered by updateRegistration(0, Model) in
                // setModel.
                return onChangeModel((FeatModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeModel(FeatModel Model, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the row dirty; any other id returns false, which asks for no
            // rebind.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // Ids 8 and 4 match the ones sent by notifyPropertyChanged in setModel and setHandler;
            // any other id returns false, which tells the caller that this layout has no such
            // variable.
            case 8: {
                setModel(((FeatModel) variable));
                break;
            }
            case 4: {
                setHandler(((ViewClickHandler) variable));
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }

    public void setHandler(@Nullable ViewClickHandler Handler) {
        this.eventHandler = Handler;
        synchronized (this) {
            // Bit 2 is in no mask in executeBindings, so a new handler changes no view; onClick
            // reads eventHandler only when a tap arrives.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setModel(@Nullable FeatModel Model) {
        // Registering the new model in slot 0 makes its field changes reach onFieldChange and
        // moves the observer off the previous model.
        updateRegistration(0, Model);
        this.featModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the same lock means a setter that runs during binding sets fresh bits
            // for the next pass and none are lost.
            this.mDirtyFlags = 0;
        }

        FeatModel featModel = this.featModel;

        int accentColor = 0;
        String summaryName = null;

        // Mask 5 is the model bit or the initial bit. With a null model the text is cleared and
        // the colour becomes 0, which is fully transparent black.
        if ((dirtyFlags & 5) != 0 && featModel != null) {
            summaryName = featModel.getSummaryName();
            accentColor = featModel.getAccentColor();
        }

        // listener attach
        if ((dirtyFlags & 4) != 0) {
            summaryView.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.summaryView, summaryName);
            this.summaryView.setTextColor(accentColor);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ViewClickHandler Handler = this.eventHandler;
        FeatModel Model = this.featModel;

        // A tap with no model does nothing; the handler may still be null when it is passed to the
        // model.
        boolean variable = (Model != null ? true : false);

        if (variable) {
            Model.showFeatInfo(Handler);
        }
    }
}
