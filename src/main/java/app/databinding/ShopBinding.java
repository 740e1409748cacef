/*
 * Binds the dice shop screen to a ShopperViewModel. setModel registers the model in slot 0 and
 * raises dirty bit 1, setListener stores the click handler under bit 2, and invalidateAll raises
 * bit 4. executeBindings turns the model's getters into the credits ticker, die title, price text,
 * button label and view visibilities. Three click callbacks route taps back to the model together
 * with the current listener. Views without bindings are located through viewIdMap.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdaptersKt;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.shop.ShopperViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.robinhood.ticker.TickerView;

import ui.contract.SummaryRowListener;

public class ShopBinding extends ShopperBindingBase implements showMagicEffectEditor.ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags;
    private final ConstraintLayout mboundView0;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView4;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback12;

    static {
        // Views with no binding expressions are found by id and placed at indices 9 to 15 of the
        // sixteen-slot bindings array, after the bound views 0 to 8.
        viewIdMap.put(R.id.coordinator, 9);
        viewIdMap.put(R.id.appBar, 10);
        viewIdMap.put(R.id.toolbar, 11);
        viewIdMap.put(R.id.diceLayout, 12);
        viewIdMap.put(R.id.fillerView, 13);
        viewIdMap.put(R.id.diceAttributes, 14);
        viewIdMap.put(R.id.adView, 15);
    }

    public ShopBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewIdMap));
    }

    private ShopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Bound and id-mapped views are passed in the base class's parameter order, which differs
        // from index order.
        super(bindingComponent, root, 1, (FrameLayout) bindings[15], (AppBarLayout) bindings[10], (TickerView) bindings[2], (Button) bindings[8], (Button) bindings[7], (CoordinatorLayout) bindings[9], (LinearLayout) bindings[14], (FrameLayout) bindings[12], (TextView) bindings[3], (TextView) bindings[6], (View) bindings[13], (TextView) bindings[5], (Toolbar) bindings[11]);
        // Starts with all bits set until invalidateAll below replaces them with bit 4, which still
        // matches masks 5 and 4 in executeBindings.
        this.dirtyFlags = -1L;
        this.ticker.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Ids 1, 2 and 3 match _internalCallbackOnClick: 1 earns more credits, 2 gets a die, and 3
        // buys or equips the die.
        this.mCallback11 = new showMagicEffectEditor.ClickHandler(this, 2);
        this.mCallback10 = new showMagicEffectEditor.ClickHandler(this, 1);
        this.mCallback12 = new showMagicEffectEditor.ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 4 is the listener and 8 the model; any other id returns false to report that
        // it is unknown.
        if (4 == variableId) {
            setListener((SummaryRowListener) variable);
        } else if (8 != variableId) {
            return false;
        } else {
            setModel((ShopperViewModel) variable);
        }
        return true;
    }

    @Override
    public void setListener(SummaryRowListener listener) {
        // The listener must also be a ViewClickHandler, or the cast throws. Bit 2 matches no mask
        // in executeBindings, so a new listener changes no view and is only used when a click
        // callback later reads it.
        this.listener = (ui.contract.ViewClickHandler) listener;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0:
                return onModelChange((ShopperViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onModelChange(ShopperViewModel model, int fieldId) {
        // Only field id 0 counts as a model change; any other id returns false and requests no
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void setModel(ShopperViewModel model) {
        // Registering slot 0 routes this model's change notifications to onFieldChange with index
        // 0.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock, so bits raised by a setter during this pass are kept
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ShopperViewModel shopperViewModel = this.model;
        String selectedDiceName = null;
        long modelFlags = dirtyFlags & 5L;
        boolean getFreeDieButtonVisible;
        String diePriceText;
        boolean buyEquipDieButtonVisible;
        int rightButtonVisibility;
        String appCreditsString;
        int subtitleVisibility;
        int ownedDieVisibility;
        String buyEquipDieButtonText;
        if (modelFlags != 0L) {
            boolean isEquipped;
            boolean userOwnsSelectedDie;
            // A null model leaves null texts and false flags. That binds as: right button GONE,
            // subtitle INVISIBLE, mboundView4 VISIBLE, left button INVISIBLE, and every text
            // cleared.
            if (shopperViewModel != null) {
                getFreeDieButtonVisible = shopperViewModel.getGetFreeDieButtonVisible();
                buyEquipDieButtonText = shopperViewModel.getBuyEquipDieButtonText();
                diePriceText = shopperViewModel.getDiePriceText();
                appCreditsString = shopperViewModel.getAppCreditsString();
                isEquipped = shopperViewModel.isSelectedDiceEquipped();
                buyEquipDieButtonVisible = shopperViewModel.getBuyEquipDieButtonVisible();
                userOwnsSelectedDie = shopperViewModel.getUserOwnsSelectedDie();
                selectedDiceName = shopperViewModel.getSelectedDiceName();
            } else {
                buyEquipDieButtonText = null;
                diePriceText = null;
                appCreditsString = null;
                getFreeDieButtonVisible = false;
                isEquipped = false;
                buyEquipDieButtonVisible = false;
                userOwnsSelectedDie = false;
            }
            if (modelFlags != 0L) {
                // Bits 8 and higher record which branch each boolean took. Of these, only bit 32
                // (left button not visible) is read again, by the checks on bit 32 in this pass.
                dirtyFlags |= getFreeDieButtonVisible ? 16L : 8L;
            }
            if ((dirtyFlags & 32L) != 0L) {
                dirtyFlags |= getFreeDieButtonVisible ? 256L : 128L;
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= isEquipped ? 4096L : 2048L;
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= buyEquipDieButtonVisible ? 64L : 32L;
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= userOwnsSelectedDie ? 1024L : 512L;
            }
            // Visibility constants are 0 VISIBLE, 4 INVISIBLE and 8 GONE. The right button shows
            // only with the free-die offer. The subtitle keeps its space but hides unless the die
            // is equipped. mboundView4 is removed when the user already owns the selected die.
            rightButtonVisibility = getFreeDieButtonVisible ? 0 : 8;
            subtitleVisibility = isEquipped ? 0 : 4;
            ownedDieVisibility = userOwnsSelectedDie ? 8 : 0;
        } else {
            buyEquipDieButtonText = null;
            diePriceText = null;
            appCreditsString = null;
            getFreeDieButtonVisible = false;
            rightButtonVisibility = 0;
            subtitleVisibility = 0;
            buyEquipDieButtonVisible = false;
            ownedDieVisibility = 0;
        }
        long bindFlags = 5L & dirtyFlags;
        // Hidden buy/equip button: gone when the free die offer shows, invisible otherwise
        int leftButtonVisibility = 0;
        // Example: if buyEquipDieButtonVisible is false and getFreeDieButtonVisible is true, bit
        // 32 is set and the result is 8. If buyEquipDieButtonVisible is true, bit 64 is set
        // instead and the button stays at 0.
        if (bindFlags != 0L && !buyEquipDieButtonVisible && (dirtyFlags & 32L) != 0L) {
            leftButtonVisibility = getFreeDieButtonVisible ? 8 : 4;
        }
        if (bindFlags != 0L) {
            // The credits string goes to the TickerView through BindingAdaptersKt.setTickerText
            // rather than a plain setText.
            BindingAdaptersKt.setTickerText(this.ticker, appCreditsString);
            TextViewBindingAdapter.setText(this.leftButton, buyEquipDieButtonText);
            this.leftButton.setVisibility(leftButtonVisibility);
            this.rightButton.setVisibility(rightButtonVisibility);
            TextViewBindingAdapter.setText(this.title, selectedDiceName);
            this.subtitle.setVisibility(subtitleVisibility);
            this.mboundView4.setVisibility(ownedDieVisibility);
            TextViewBindingAdapter.setText(this.priceText, diePriceText);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // Click listeners are attached only on a full rebind (bit 4); later model changes
            // reuse them.
            this.leftButton.setOnClickListener(this.mCallback12);
            this.rightButton.setOnClickListener(this.mCallback11);
            this.mboundView1.setOnClickListener(this.mCallback10);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Set to true only when a model is present, so a tap with no model does nothing.
        boolean callbackArg_02 = false;
        if (sourceId == 1) {
            // The listener is read at click time, so the latest one set is the one passed to the
            // model.
            SummaryRowListener summaryRowListener = this.listener;
            ShopperViewModel shopperViewModel2 = this.model;
            if (shopperViewModel2 != null) {
                callbackArg_02 = true;
            }
            if (callbackArg_02) {
                shopperViewModel2.earnMoreCredits((ui.contract.ViewClickHandler) summaryRowListener);
            }
        } else if (sourceId == 2) {
            SummaryRowListener summaryRowListener2 = this.listener;
            ShopperViewModel shopperViewModel3 = this.model;
            if (shopperViewModel3 != null) {
                callbackArg_02 = true;
            }
            if (callbackArg_02) {
                shopperViewModel3.getDie((ui.contract.ViewClickHandler) summaryRowListener2);
            }
        } else if (sourceId == 3) {
            SummaryRowListener summaryRowListener3 = this.listener;
            ShopperViewModel shopperViewModel4 = this.model;
            if (shopperViewModel4 != null) {
                callbackArg_02 = true;
            }
            if (callbackArg_02) {
                shopperViewModel4.buyOrEquipDie((ui.contract.ViewClickHandler) summaryRowListener3);
            }
        }
    }
}
