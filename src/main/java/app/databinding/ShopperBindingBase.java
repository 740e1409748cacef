/*
 * Base for the shop screen binding. It exposes the toolbar, app bar, coordinator, content and
 * overlay containers, the ticker, two buttons and the text views, and leaves setModel and
 * setListener for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.shop.ShopperViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.robinhood.ticker.TickerView;

import ui.contract.ViewClickHandler;

public abstract class ShopperBindingBase extends ViewDataBinding {
  protected ShopperViewModel model;
  protected ViewClickHandler listener;
  public final FrameLayout headerContainer;
  public final AppBarLayout appBar;
  public final TickerView ticker;
  public final Button leftButton;
  public final Button rightButton;
  public final CoordinatorLayout coordinator;
  public final LinearLayout contentLayout;
  public final FrameLayout overlayContainer;
  public final TextView title;
  public final TextView subtitle;
  public final View totalSeparator;
  public final TextView priceText;
  public final Toolbar toolbar;

  protected ShopperBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout headerContainer, AppBarLayout appBar, TickerView totalAmount, Button buyButton,
      Button actionButton, CoordinatorLayout coordinator, LinearLayout contentLayout,
      FrameLayout overlayContainer, TextView titleText, TextView subtitleText, View totalSeparator,
      TextView summaryText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Several fields are named differently from their constructor arguments: totalAmount goes to
    // ticker, buyButton to leftButton, actionButton to rightButton, titleText to title,
    // subtitleText to subtitle and summaryText to priceText.
    this.headerContainer = headerContainer;
    this.appBar = appBar;
    this.ticker = totalAmount;
    this.leftButton = buyButton;
    this.rightButton = actionButton;
    this.coordinator = coordinator;
    this.contentLayout = contentLayout;
    this.overlayContainer = overlayContainer;
    this.title = titleText;
    this.subtitle = subtitleText;
    this.totalSeparator = totalSeparator;
    this.priceText = summaryText;
    this.toolbar = toolbar;
  }

  public abstract void setModel(ShopperViewModel model);

  /**
   * This takes a SummaryRowListener, not the ViewClickHandler type of the protected listener
   * field.
   */
  public abstract void setListener(ui.contract.SummaryRowListener listener);
}
