package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import abilities.Character;
import app.selmevan.search.ClassSearchView;

/**
 * Holds two variables, a ClassSearchView and a Character. It binds no views itself.
 */
public abstract class ViewModelHolderBinding extends ViewDataBinding {
    protected ClassSearchView secondaryModel;
    protected Character primaryModel;

    protected ViewModelHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
