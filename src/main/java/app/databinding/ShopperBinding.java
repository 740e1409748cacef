/*
 * Abstract base for a shop binding that exposes eight views passed in by a subclass, among them a
 * TickerView, a RecyclerView and two buttons. It keeps a ShopperViewModel, a click listener and a
 * bottom sheet dialog for the subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrero.ddencountergenerator.shop.ShopperViewModel;
import com.robinhood.ticker.TickerView;
import ui.contract.ViewClickHandler;

public abstract class ShopperBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView emptyText;

  public final RecyclerView itemList;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final TextView titleText;

  public final TextView totalText;

  public final TickerView ticker;

  protected ShopperViewModel mModel;

  protected ViewClickHandler mListener;

  protected com.google.android.material.bottomsheet.BottomSheetDialog mBottomSheet;

  protected ShopperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TickerView ticker, Button primaryButton, Button secondaryButton,
      LinearLayout container, TextView titleText, RecyclerView itemList,
      TextView emptyText, TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor takes the views in a different order from the field declarations, so a
    // subclass must pass them as ticker, the two buttons, container, title, item list, empty text,
    // total.
    this.ticker = ticker;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.container = container;
    this.titleText = titleText;
    this.itemList = itemList;
    this.emptyText = emptyText;
    this.totalText = totalText;
  }
}
