/*
 * Abstract binding with no views; it holds a race search presenter as its one variable for a
 * concrete subclass to use.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.homebrew.racesearch.RaceSearchPresenter;

public abstract class SimpleDataBinding extends ViewDataBinding {
    protected RaceSearchPresenter viewModel;

    protected SimpleDataBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
