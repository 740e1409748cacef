/*
 * Abstract binding base with no exposed views that holds an ArmorPickerPresenter;
 * setClickListener, left to subclasses, takes that same presenter type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.armor.filter.ArmorPickerPresenter;

public abstract class DialogBinding extends ViewDataBinding {
  
  protected ArmorPickerPresenter mModel;

  protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setClickListener(ArmorPickerPresenter model);
}
