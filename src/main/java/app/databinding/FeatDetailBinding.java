/*
 * Binds a feat's detail sheet. It holds a scrolling panel with name, description and notes text,
 * plus delete, share, clone and edit icons, all coloured from a FeatModel. setFeat, setSheet and
 * setActionCallback (or setVariable with ids 8, 7 and 4) store their value, set a bit in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits under the
 * instance lock and updates only the views whose inputs changed. The four icons share one
 * callback, _internalCallbackOnClick, which tells them apart by source id and passes the model's
 * result to the action callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.ImageViewTintBindingAdapter;
import callback.ClickHandler;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel;
import ui.contract.ViewClickHandler;

public class FeatDetailBinding extends FeatBinding implements ClickHandler.ClickListener {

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
    private final ImageView deleteButton;
    @NonNull
    private final ImageView shareButton;
    @NonNull
    private final ImageView cloneButton;
    @NonNull
    private final ImageView editButton;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final TextView notesTitle;
    @NonNull
    private final TextView notesText;
    // listeners
    @NonNull
    private final View.OnClickListener editListener;
    @NonNull
    private final View.OnClickListener shareListener;
    @NonNull
    private final View.OnClickListener cloneListener;
    @NonNull
    private final View.OnClickListener deleteListener;

    /**
     * Bit layout: 0x1 is the feat set or changed, 0x2 the sheet set, 0x4 the action callback set
     * and 0x8 a full invalidation. It starts as all ones, so bindings count as pending until the
     * constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FeatDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the number of mapped views, and the constructor reads exactly bindings[0] to
        // bindings[8].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }
    private FeatDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.deleteButton = (ImageView) bindings[2];
        this.deleteButton.setTag(null);
        this.shareButton = (ImageView) bindings[3];
        this.shareButton.setTag(null);
        this.cloneButton = (ImageView) bindings[4];
        this.cloneButton.setTag(null);
        this.editButton = (ImageView) bindings[5];
        this.editButton.setTag(null);
        this.descriptionText = (TextView) bindings[6];
        this.descriptionText.setTag(null);
        this.notesTitle = (TextView) bindings[7];
        this.notesTitle.setTag(null);
        this.notesText = (TextView) bindings[8];
        this.notesText.setTag(null);
        setRootTag(root);
        // listeners
        this.editListener = new ClickHandler(this, 4);
        this.shareListener = new ClickHandler(this, 2);
        this.cloneListener = new ClickHandler(this, 3);
        this.deleteListener = new ClickHandler(this, 1);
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
            // This assigns rather than ORs. 0x8 alone falls inside every mask executeBindings
            // tests (0xd, 0x9 and 0x8), so it forces the full update whatever else was pending.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the FeatModel registered by setFeat's updateRegistration(0, ...).
        // Any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onModelChanged((FeatModel) object, fieldId);
        }
        return false;
    }

    private boolean onModelChanged(FeatModel Model, int fieldId) {
        // Only property id 0 marks the feat dirty and returns true, which rebinds every view that
        // depends on the model. Any other property id is ignored.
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
        // Ids 7, 4 and 8 route to setSheet, setActionCallback and setFeat, and a non-null value of
        // the wrong type fails its cast. Returning false tells the caller that this layout has no
        // such variable.
        boolean variableSet = true;
        if (7 == variableId) {
            setSheet((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setActionCallback((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setFeat((FeatModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActionCallback(@Nullable ViewClickHandler Value) {
        this.resolver = Value;
        synchronized(this) {
            // 0x4 is only caught by the 0xd checks in executeBindings, so a new callback rebuilds
            // just the description text, which is built with it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 is the delete icon. Nothing happens unless both the callback and the
            // feat are set, while a null sheet is passed on to deleteAndDismiss. That call's
            // result becomes the second argument of onClick.
            case 1: {
                // localize variables for thread safety
                com.google.android.material.bottomsheet.BottomSheetDialog sheet = bottomSheet;
                ui.contract.SummaryRowListener resolver = this.resolver;
                FeatModel featModel = this.featModel;
                if (resolver != null && featModel != null) {
                    resolver.onClick(callbackArg_0, featModel.deleteAndDismiss(sheet));
                }
                break;
            }
            // Source id 2 is share, with the same null rules as delete.
            case 2: {
                // localize variables for thread safety
                com.google.android.material.bottomsheet.BottomSheetDialog sheet = bottomSheet;
                ui.contract.SummaryRowListener resolver = this.resolver;
                FeatModel featModel = this.featModel;
                if (resolver != null && featModel != null) {
                    resolver.onClick(callbackArg_0, featModel.shareAndDismiss(sheet));
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.google.android.material.bottomsheet.BottomSheetDialog sheet = bottomSheet;
                ui.contract.SummaryRowListener resolver = this.resolver;
                FeatModel featModel = this.featModel;
                if (resolver != null && featModel != null) {
                    resolver.onClick(callbackArg_0, featModel.cloneAndDismiss(sheet));
                }
                break;
            }
            // Source id 4 is edit; executeBindings never changes this icon's visibility, only its
            // tint.
            case 4: {
                // localize variables for thread safety
                com.google.android.material.bottomsheet.BottomSheetDialog sheet = bottomSheet;
                ui.contract.SummaryRowListener resolver = this.resolver;
                FeatModel featModel = this.featModel;
                if (resolver != null && featModel != null) {
                    resolver.onClick(callbackArg_0, featModel.dismissAndEdit(sheet));
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step. A setter that runs during this pass
        // therefore sets fresh bits for another pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ui.contract.SummaryRowListener componentsResolver = this.resolver;
        FeatModel featModel = this.featModel;
        // On a pass with 0x1 or 0x8 and a null feat, these defaults apply. Texts become null and
        // colours 0, notes and the share and clone icons become GONE, and delete stays VISIBLE.
        String featModelName = null;
        String featModelNotes = null;
        String featModelDescription = null;
        int featModelTextColor = 0;
        int featModelAccentColor = 0;
        int featModelLighterBackgroundColor = 0;
        boolean featModelHasNotes = false;
        boolean featModelSelectableFeature = false;
        boolean featModelGenericDisplay = false;
        int notesVisibility = 0;
        int genericDisplayVisibility = 0;
        int deleteVisibility = 0;

        // The model getters run only for 0x9 (feat or full update). The description is rebuilt for
        // all of 0xd, because it also depends on the callback.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (featModel != null) {
                    featModelNotes = featModel.getNotes();
                    featModelTextColor = featModel.getTextColor();
                    featModelAccentColor = featModel.getAccentColor();
                    featModelHasNotes = featModel.hasNotes();
                    featModelSelectableFeature = featModel.isSelectableFeature();
                    featModelGenericDisplay = featModel.getGenericDisplay();
                    featModelLighterBackgroundColor = featModel.getLighterBackgroundColor();
                    featModelName = featModel.getName();
                }
                dirtyFlags |= featModelHasNotes ? 0x80L : 0x40L;
                dirtyFlags |= featModelSelectableFeature ? 0x20L : 0x10L;
                dirtyFlags |= featModelGenericDisplay ? 0x800L : 0x400L;
                // The notes title and text share one visibility, and generic display likewise
                // drives both the share and clone icons.
                notesVisibility = featModelHasNotes ? View.VISIBLE : View.GONE;
                genericDisplayVisibility = featModelGenericDisplay ? View.VISIBLE : View.GONE;
            }
            if (featModel != null) {
                featModelDescription = featModel.description((ui.contract.ViewClickHandler) componentsResolver);
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // the delete button is hidden for generic and selectable feats
            boolean hideDelete = featModelGenericDisplay || featModelSelectableFeature;
            dirtyFlags |= hideDelete ? 0x200L : 0x100L;
            // Example: generic false and selectable true hide delete, and also share and clone,
            // since generic is false. Generic true and selectable false hide delete but show share
            // and clone.
            deleteVisibility = hideDelete ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // A changed feat repaints the background, the text colours and the accent tint of all
            // four icons together.
            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(featModelLighterBackgroundColor));
            TextViewBindingAdapter.setText(this.nameText, featModelName);
            this.nameText.setTextColor(featModelTextColor);
            this.deleteButton.setVisibility(deleteVisibility);
            ImageViewTintBindingAdapter.setDrawableTintColor(this.deleteButton, featModelAccentColor);
            this.shareButton.setVisibility(genericDisplayVisibility);
            ImageViewTintBindingAdapter.setDrawableTintColor(this.shareButton, featModelAccentColor);
            ImageViewTintBindingAdapter.setDrawableTintColor(this.cloneButton, featModelAccentColor);
            this.cloneButton.setVisibility(genericDisplayVisibility);
            ImageViewTintBindingAdapter.setDrawableTintColor(this.editButton, featModelAccentColor);
            this.descriptionText.setTextColor(featModelTextColor);
            this.notesTitle.setTextColor(featModelTextColor);
            this.notesTitle.setVisibility(notesVisibility);
            TextViewBindingAdapter.setText(this.notesText, featModelNotes);
            this.notesText.setTextColor(featModelTextColor);
            this.notesText.setVisibility(notesVisibility);
        }

        // Listeners are attached only on a full invalidation, which the constructor requests, so
        // later feat or callback changes leave them in place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.deleteButton.setOnClickListener(deleteListener);
            this.shareButton.setOnClickListener(shareListener);
            this.cloneButton.setOnClickListener(cloneListener);
            this.editButton.setOnClickListener(editListener);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, featModelDescription);
        }
    }

    /**
     * This only sets 0x2, which no block in executeBindings tests, so no view changes. The sheet
     * takes effect when the next click reads it.
     */
    public void setSheet(@Nullable com.google.android.material.bottomsheet.BottomSheetDialog value)  {
        this.bottomSheet = value;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(7);

        super.requestRebind();
    }

    public void setFeat(@Nullable FeatModel value)  {
        // This registers the model under local id 0, the id onFieldChange expects, so the model's
        // change events set 0x1.
        updateRegistration(0, value);
        this.featModel = value;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(8);

        super.requestRebind();
    }
}
