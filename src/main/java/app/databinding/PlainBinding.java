package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.homebrew.racesearch.RaceSearchPresenter;

/**
 * Base binding that holds only the dataProvider variable; the subclass decides what it binds.
 */
public abstract class PlainBinding extends ViewDataBinding {
    protected RaceSearchPresenter mPresenter;

    protected PlainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
