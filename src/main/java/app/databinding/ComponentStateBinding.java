/*
 * Base binding holding a CardItemModel as state and a CardActionListener as viewModel, both
 * protected for a subclass to bind; it keeps no view references.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import playerscreen.CardActionListener;
import charactermodel.CardItemModel;

public abstract class ComponentStateBinding extends ViewDataBinding {
  protected CardItemModel state;

  protected CardActionListener viewModel;

  protected ComponentStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
