/*
 * Binds a header model to a card holding an icon, a title, an info text and an action icon, and
 * forwards action-icon clicks to a presenter. Setters and model-change callbacks set bits in a
 * shared dirty mask under a lock and then request a rebind. executeBindings later takes and clears
 * that mask and pushes the model's values into the views. Bit 0x1 marks the model, 0x2 the
 * presenter and 0x4 a full invalidation.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickListener;
import binding.BindingAdaptersKt;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HeaderModel;
import ui.contract.ViewClickHandler;

public class CharacterHeaderBinding extends HeaderBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView cardView;
    private final ImageView actionIcon;
    private final TextView infoView;
    private final ImageView iconView;
    private final TextView titleView;
    private final View.OnClickListener clickListener;
    /**
     * Starts as -1, so hasPendingBindings reports true even before the constructor's invalidateAll
     * narrows the mask to 4.
     */
    private long dirtyFlags = -1;
    public CharacterHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Looks up five views under the root; the array indices match the casts in the private
        // constructor (0 card, 1 icon, 2 title, 3 action icon, 4 info).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CharacterHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.actionIcon = (ImageView) bindings[3];
        this.actionIcon.setTag(null);
        this.infoView = (TextView) bindings[4];
        this.infoView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Sets bit 0x4, so the first binding pass attaches the click listener and also binds the
        // model fields.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, whichever of model, presenter or invalidation set it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the model observer registered by updateRegistration(0, model) in setModel.
            case 0 :
                return onModelChanged((HeaderModel) object, fieldId);
        }
        return false;
    }

    private boolean onModelChanged(HeaderModel model, int fieldId) {
        // Only field id 0 marks the model dirty, so notifications carrying any other field id
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell that the variable was not taken.
        if (4 == variableId) {
            setPresenter((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((HeaderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock means a change that lands during binding
        // sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HeaderModel model = this.model;
        String titleInfoToString = null;
        String model$Title = null;
        Spanned model$TitleInfo = null;
        int model$IconRes = 0;
        int modelTextColor = 0;
        int modelBackgroundColor = 0;
        boolean titleInfoIsEmpty = false;
        int titleInfoVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            // With a null model, every value keeps its default: 0 colors and icon, a null title
            // and null info.
            if (model != null) {
                modelTextColor = model.getTextColor();
                model$IconRes = model.getIconRes();
                model$Title = model.getTitle();
                model$TitleInfo = model.getTitleInfo();
                modelBackgroundColor = model.getBackgroundColor();
            }
            if (model$TitleInfo != null) {
                titleInfoToString = model$TitleInfo.toString();
            }
            // A null info stays non-empty by this test. For example, null info gives VISIBLE,
            // while an info that converts to "" gives GONE.
            if (titleInfoToString != null) {
                titleInfoIsEmpty = titleInfoToString.isEmpty();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (titleInfoIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            titleInfoVisibility = (titleInfoIsEmpty) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The background color is applied twice, once as a drawable through the view
            // background and once through the card-background adapter.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cardView, androidx.databinding.adapters.Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(this.cardView, modelBackgroundColor);
            BindingAdaptersKt.setImageResource(this.iconView, model$IconRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, model$Title);
            this.titleView.setTextColor(modelTextColor);
            BindingAdaptersKt.setImageColorFilter(this.actionIcon, modelTextColor);
            BindingAdaptersKt.setText(this.infoView, model$TitleInfo);
            this.infoView.setTextColor(modelTextColor);
            this.infoView.setVisibility(titleInfoVisibility);
        }
        // The listener is only attached when bit 0x4 is set, that is after invalidateAll; model or
        // presenter changes alone do not reattach it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionIcon.setOnClickListener(clickListener);
        }
    }

    /**
     * Bit 0x2 triggers no view update in executeBindings, because the presenter is only read when
     * a click happens.
     */
    public void setPresenter(ViewClickHandler presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setModel(HeaderModel model) {
        // Registers the new model under slot 0 so its change notifications reach onFieldChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public final void onClickInternal(int viewId, View view) {
        // localize variables for thread safety
        ViewClickHandler presenter = this.presenter;
        boolean presenterJavaLangObjectNull = false;
        HeaderModel model = this.model;

        // Despite its name, the flag is true when a presenter exists; without one the click is
        // dropped. The model is passed as it is, which can be null.
        presenterJavaLangObjectNull = (presenter) != null;
        if (presenterJavaLangObjectNull) {
            presenter.onClick(view, model);
        }
    }
}
