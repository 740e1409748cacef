/*
 * Abstract data binding that keeps a SpellSearchModel, a SpellListPresenter and a
 * SearchResultListener as protected variables. Subclasses must implement one setter for each, so
 * all three can be supplied to the layout before binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSearchModel;
import app.results.SearchResultListener;
import app.results.SpellListPresenter;

public abstract class SpellSearchBinding extends ViewDataBinding {
  protected SpellSearchModel mModel;

  protected SpellListPresenter mSearchHandler;

  protected SearchResultListener mResultListener;

  protected SpellSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setResultListener(SearchResultListener resultListener);

  public abstract void setSearchHandler(SpellListPresenter searchHandler);

  public abstract void setModel(SpellSearchModel searchModel);
}
