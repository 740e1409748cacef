/*
 * Binds a feat model and a click handler to a card that shows a name and a description, and
 * redraws only the parts whose inputs changed. Setters and observed-field callbacks OR bits into
 * mDirtyFlags (0x1 feat, 0x2 presenter, 0x4 full invalidation) and then request a rebind.
 * executeBindings takes and clears those bits under the lock, then pushes the matching values to
 * the views. Card clicks and long clicks go through the two listener objects into handleClick and
 * handleLongClick, which forward the presenter and feat current at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdaptersKt;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel;
import ui.contract.ViewClickHandler;

public class FeatCardBinding extends AbstractFeatBinding implements showMagicEffectEditor.ClickHandler.ClickListener, showMagicEffectEditor.LongClickListener.LongClickHandler {

    /**
     * Both are null, so mapBindings gets no included layouts and no views looked up by id; the
     * three bound views are found by their binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final CardView card;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView descriptionText;
    // variables

    private long mDirtyFlags = -1L;
    /**
     * The integer passed here is the id handed back to handleLongClick; the 1 on the click
     * listener is likewise passed to handleClick, which ignores it because only one clickable view
     * exists.
     */
    private final View.OnLongClickListener longClickListener = new showMagicEffectEditor.LongClickListener(this, 2);
    private final View.OnClickListener clickListener = new showMagicEffectEditor.ClickHandler(this, 1);

    public FeatCardBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 is the card, 1 the name and 2 the description, matching the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FeatCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable local field, slot 0, which holds the
        // feat.
        super(bindingComponent, root, 1
            );
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Sets the dirty mask to 0x4 alone; because 0x4 lies inside both 0x5 and 0x7, the first
        // executeBindings attaches the listeners and reads every feat value.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids 4 and 8 map to presenter and feat; any other id returns false to report
        // that nothing was set.
        if (4 == variableId) {
            setPresenter((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setFeat((FeatModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable ViewClickHandler Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Only bit 0x2 is raised, so executeBindings refreshes the description (mask 0x7) but
            // leaves name and colors alone (mask 0x5 excludes 0x2).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFeatChanged((FeatModel) object, fieldId);
        }
        return false;
    }
    private boolean onFeatChanged(FeatModel Feat, int fieldId) {
        // Field id 0 marks a whole-object change; notifications with any other property id return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setFeat(@Nullable FeatModel Feat) {
        // Moves the change observer from the previous feat to this one, or drops it for null,
        // before storing the feat, so later notifications from it arrive in onFeatChanged.
        updateRegistration(0, Feat);
        this.feat = Feat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter that runs during the view updates raises
            // fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        int featTextColor = 0;
        String featName = null;
        int featBackgroundColor = 0;
        ViewClickHandler presenter = this.presenter;
        FeatModel feat = this.feat;
        String featDescriptionDescriptionPresenter = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // Example: after setPresenter alone, dirtyFlags is 0x2; 0x2 & 0x5 is 0, so this
                // block is skipped, while the 0x7 test above passed and the description is still
                // recomputed.
                if ((dirtyFlags & 0x5L) != 0) {

                        // A null feat leaves the locals at 0 and null, so the card gets color 0
                        // and empty text instead of throwing.
                        if (feat != null) {
                            // read feat.textColor
                            featTextColor = feat.getTextColor();
                            // read feat.name
                            featName = feat.getName();
                            // read feat.backgroundColor
                            featBackgroundColor = feat.getBackgroundColor();
                        }
                }


                if (feat != null) {
                    // read feat.description(presenter)
                    featDescriptionDescriptionPresenter = feat.description(presenter);
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on full invalidation; they read presenter and feat when
            // fired, so later changes need no reattachment.
            this.card.setOnClickListener(clickListener);
            this.card.setOnLongClickListener(longClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The same color is applied as the view's background drawable and also through the
            // card background adapter.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.card, androidx.databinding.adapters.Converters.convertColorToDrawable(featBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(this.card, featBackgroundColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, featName);
            this.nameText.setTextColor(featTextColor);
            this.descriptionText.setTextColor(featTextColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, featDescriptionDescriptionPresenter);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void handleClick(int id, View view) {
        // presenter
        ViewClickHandler presenter = this.presenter;
        // feat
        FeatModel feat = this.feat;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        // With no presenter the click is dropped; the feat is forwarded even when it is null.
        if (presenterJavaLangObjectNull) {
            // presenter.onClick(view, feat)
            presenter.onClick(view, feat);
        }
    }
    @Override
    public final boolean handleLongClick(int id, View view) {
        // presenter
        ViewClickHandler presenter = this.presenter;
        // feat
        FeatModel feat = this.feat;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        boolean presenterOnLongClickViewFeat0 = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            // presenter.onLongClick(view, feat)
            presenterOnLongClickViewFeat0 = presenter.onLongClick(view, feat);
        }
        // False when no presenter is set; otherwise it is whatever presenter.onLongClick returns.
        return presenterOnLongClickViewFeat0;
    }
}
