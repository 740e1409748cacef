/*
 * Keeps a color-shop bottom sheet in step with a ShopperViewModel. It shows the credit balance in
 * a ticker and the selected color's name and price, and it sets the visibility of the owned-colors
 * block, emptyText and the two action buttons. Setters record dirty bits under a lock and request
 * a rebind. executeBindings later takes and clears those bits, reads the model once and writes the
 * views whose inputs changed. Clicks on the primary button, the secondary button and the
 * earn-credits row all come back through onClick by source id, which forwards them to the model
 * along with the current click handler.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdaptersKt;
import com.alrero.ddencountergenerator.R;

/**
 * Acts as its own click handler: every listener built in the constructor calls back into onClick
 * with a fixed source id, so one switch decides what each view does.
 */
public class BottomSheetColorsBindingImpl extends ShopperBinding implements showMagicEffectEditor.ClickListener.ClickHandler  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views listed here have ids but no bound expressions. mapBindings places them at indices
        // 9 and 10 of the bindings array, after the tagged views at 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.colorAttributes, 9);
        sViewsWithIds.put(R.id.colorsRecyclerView, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout earnCreditsLayout;
    @NonNull
    private final android.widget.LinearLayout ownedColorsLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener buyEquipClickListener;
    @Nullable
    private final android.view.View.OnClickListener earnCreditsClickListener;
    @Nullable
    private final android.view.View.OnClickListener getColorClickListener;
    // dirty bits: 0x1 model, 0x4 listener, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public BottomSheetColorsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array: nine tagged views at indices 0 to 8, plus the two
        // id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BottomSheetColorsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to track one observable field, the model registered at local
        // id 0 in setModel. The slots are cast to the view types the base class exposes, so each
        // index must match the view the layout puts there.
        super(bindingComponent, root, 1
            , (com.robinhood.ticker.TickerView) bindings[2]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.ticker.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleText.setTag(null);
        this.emptyText.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.earnCreditsLayout = (android.widget.LinearLayout) bindings[1];
        this.earnCreditsLayout.setTag(null);
        this.ownedColorsLayout = (android.widget.LinearLayout) bindings[4];
        this.ownedColorsLayout.setTag(null);
        this.totalText.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        this.buyEquipClickListener = new showMagicEffectEditor.ClickListener(this, 3);
        this.earnCreditsClickListener = new showMagicEffectEditor.ClickListener(this, 1);
        this.getColorClickListener = new showMagicEffectEditor.ClickListener(this, 2);
        // Schedules the first full bind, so no view is written until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 8 rather than OR-ing replaces any pending bits with the full-rebind bit.
        // Because 8 lies inside the 0x9 mask that executeBindings tests, every model-driven view
        // and every click listener is written again.
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The field starts at -1 and only executeBindings clears it, so this reports true from
        // construction until the first pass has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 7, 4 and 8 go to the bottom sheet, listener and model setters. Any other id returns
        // false, so the caller learns this layout has no such variable.
        boolean variableSet = true;
        if (7 == variableId) {
            setBottomSheet((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setListener((ui.contract.ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((com.alrero.ddencountergenerator.shop.ShopperViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering at local id 0 makes later changes on the model arrive in onFieldChange. Marking
     * 0x1 refreshes every model-driven view on the next pass, even for a null model. In that case
     * the texts become null, ownedColorsLayout is VISIBLE, emptyText is INVISIBLE, the secondary
     * button is GONE and the primary button is INVISIBLE.
     */
    public void setModel(@Nullable com.alrero.ddencountergenerator.shop.ShopperViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * The 0x4 bit is outside every mask in executeBindings, so setting a listener rewrites no
     * view. onClick reads mListener at click time, which is how a new handler takes effect.
     */
    public void setListener(@Nullable ui.contract.ViewClickHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Only stores the dialog: it sets no dirty bit and requests no rebind.
     */
    public void setBottomSheet(@Nullable com.google.android.material.bottomsheet.BottomSheetDialog BottomSheet) {
        this.mBottomSheet = BottomSheet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the model registered in setModel. No other id is tracked here, so
                // other ids report no change.
                return onModelChanged((com.alrero.ddencountergenerator.shop.ShopperViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(com.alrero.ddencountergenerator.shop.ShopperViewModel Model, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the id data binding uses when an observable reports that all of its
            // properties changed. Any narrower property id returns false, so only such
            // whole-object notifications reach the views.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits under the lock means a setter that runs during this pass
        // marks fresh bits and schedules another pass, instead of its change being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every getter below is called on the same
        // instance.
        com.alrero.ddencountergenerator.shop.ShopperViewModel model = mModel;
        java.lang.String modelAppCreditsString = null;
        int modelPrimaryButtonVISIBLE = 0;
        boolean modelSelectedColorEquipped = false;
        int modelGetFreeColorButtonVisibleViewVISIBLEViewGONE = 0;
        int modelUserOwnsSelectedColorViewINVISIBLEViewVISIBLE = 0;
        java.lang.String modelColorPriceText = null;
        java.lang.String modelBuyEquipColorButtonText = null;
        int modelSelectedColorEquippedViewVISIBLEViewINVISIBLE = 0;
        boolean modelBuyEquipColorButtonVisible = false;
        java.lang.String modelSelectedColorName = null;
        boolean modelGetFreeColorButtonVisible = false;
        boolean modelUserOwnsSelectedColor = false;
        // 0x9 covers a model change or a full rebind. With a null model, every value keeps the
        // default set above.
        if ((dirtyFlags & 0x9L) != 0) {


                if (model != null) {
                    // read model.userOwnsSelectedColor
                    modelUserOwnsSelectedColor = model.getUserOwnsSelectedColor();
                    // read model.selectedColorEquipped
                    modelSelectedColorEquipped = model.isSelectedColorEquipped();
                    // read model.appCreditsString
                    modelAppCreditsString = model.getAppCreditsString();
                    // read model.colorPriceText
                    modelColorPriceText = model.getColorPriceText();
                    // read model.buyEquipColorButtonText
                    modelBuyEquipColorButtonText = model.getBuyEquipColorButtonText();
                    // read model.buyEquipColorButtonVisible
                    modelBuyEquipColorButtonVisible = model.getBuyEquipColorButtonVisible();
                    // read model.selectedColorName
                    modelSelectedColorName = model.getSelectedColorName();
                    // read model.getFreeColorButtonVisible
                    modelGetFreeColorButtonVisible = model.getGetFreeColorButtonVisible();
                }
            // These branch bits are set on the local copy only and record which side of each
            // condition was taken. 0x40 (buy/equip button not visible) is the one the
            // primary-button visibility test below reads.
            if((dirtyFlags & 0x9L) != 0) {
                if(modelUserOwnsSelectedColor) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(modelSelectedColorEquipped) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(modelBuyEquipColorButtonVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x40L) != 0) {
                if(modelGetFreeColorButtonVisible) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(modelGetFreeColorButtonVisible) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read (model.userOwnsSelectedColor) ? View.INVISIBLE : View.VISIBLE
                modelUserOwnsSelectedColorViewINVISIBLEViewVISIBLE = (modelUserOwnsSelectedColor) ? View.INVISIBLE : View.VISIBLE;
                // read (model.selectedColorEquipped) ? View.VISIBLE : View.INVISIBLE
                modelSelectedColorEquippedViewVISIBLEViewINVISIBLE = (modelSelectedColorEquipped) ? View.VISIBLE : View.INVISIBLE;
                // read (model.getFreeColorButtonVisible) ? View.VISIBLE : View.GONE
                modelGetFreeColorButtonVisibleViewVISIBLEViewGONE = (modelGetFreeColorButtonVisible) ? View.VISIBLE : View.GONE;
            // The primary button is VISIBLE when the buy/equip button should show; otherwise it is
            // GONE if the free-color button shows and INVISIBLE if not. Example: buyEquip false
            // and getFree true sets 0x40, so the primary button is GONE and the secondary button
            // VISIBLE. With both false, the primary button is INVISIBLE and the secondary button
            // GONE.
            if((dirtyFlags & 0x9L) != 0) {
                if(modelBuyEquipColorButtonVisible) {
                    modelPrimaryButtonVISIBLE = View.VISIBLE;
                }
                else if((dirtyFlags & 0x40L) != 0) {
                    modelPrimaryButtonVISIBLE = (modelGetFreeColorButtonVisible) ? View.GONE : View.INVISIBLE;
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            BindingAdaptersKt.setTickerText(this.ticker, modelAppCreditsString);
            TextViewBindingAdapter.setText(this.primaryButton, modelBuyEquipColorButtonText);
            this.primaryButton.setVisibility(modelPrimaryButtonVISIBLE);
            this.secondaryButton.setVisibility(modelGetFreeColorButtonVisibleViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.titleText, modelSelectedColorName);
            // emptyText is VISIBLE only while the selected color is equipped. Otherwise it is
            // INVISIBLE, so it keeps its space.
            this.emptyText.setVisibility(modelSelectedColorEquippedViewVISIBLEViewINVISIBLE);
            // The owned-colors block is inverted: it turns INVISIBLE when the user owns the
            // selected color and VISIBLE when they do not.
            this.ownedColorsLayout.setVisibility(modelUserOwnsSelectedColorViewINVISIBLEViewVISIBLE);
            TextViewBindingAdapter.setText(this.totalText, modelColorPriceText);
        }
        // Click listeners are attached only on a full rebind because they are the same objects for
        // the life of the binding and look up the model and handler when clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.primaryButton.setOnClickListener(this.buyEquipClickListener);
            this.secondaryButton.setOnClickListener(this.getColorClickListener);
            this.earnCreditsLayout.setOnClickListener(this.earnCreditsClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads the model and handler at click time and does nothing while the model is
        // null. The handler is passed on even when it is null.
        switch(sourceId) {
            // Source 1, the earn-credits row, forwards to earnMoreCredits.
            case 1: {
                // listener
                ui.contract.ViewClickHandler listener1 = this.mListener;
                // model
                com.alrero.ddencountergenerator.shop.ShopperViewModel model1 = this.mModel;
                // model != null
                boolean modelJavaLangObjectNull1 = false;



                modelJavaLangObjectNull1 = (model1) != (null);
                if (modelJavaLangObjectNull1) {


                    model1.earnMoreCredits(listener1);
                }
                break;
            }
            // Source 2, the secondary button, asks the model for a color through getColor.
            case 2: {
                // listener
                ui.contract.ViewClickHandler listener2 = this.mListener;
                // model
                com.alrero.ddencountergenerator.shop.ShopperViewModel model2 = this.mModel;
                // model != null
                boolean modelJavaLangObjectNull2 = false;



                modelJavaLangObjectNull2 = (model2) != (null);
                if (modelJavaLangObjectNull2) {


                    model2.getColor(listener2);
                }
                break;
            }
            // Source 3, the primary button, forwards to buyOrEquipColor, whose button text and
            // visibility come from the model above.
            case 3: {
                // listener
                ui.contract.ViewClickHandler listener3 = this.mListener;
                // model
                com.alrero.ddencountergenerator.shop.ShopperViewModel model3 = this.mModel;
                // model != null
                boolean modelJavaLangObjectNull3 = false;



                modelJavaLangObjectNull3 = (model3) != (null);
                if (modelJavaLangObjectNull3) {


                    model3.buyOrEquipColor(listener3);
                }
                break;
            }
        }
    }
}
