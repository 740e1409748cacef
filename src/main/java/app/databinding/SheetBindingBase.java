/*
 * Binding base whose only variable is a SearchPresenter, which subclasses must store by
 * implementing setSheetListener.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import search.SearchPresenter;

public abstract class SheetBindingBase
  extends ViewDataBinding
{
  /**
   * Filled by the subclass's setSheetListener.
   */
  protected SearchPresenter sheetListener;
  
  protected SheetBindingBase(Object _bindingComponent, View _root, int _localFieldCount)
  {
    super(_bindingComponent, _root, _localFieldCount);
  }
  
  public abstract void setSheetListener(SearchPresenter sheetlistener);
}
