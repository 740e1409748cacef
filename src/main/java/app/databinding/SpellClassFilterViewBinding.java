/*
 * Abstract data binding base for a spell class filter layout. It holds a SearchResultListener as
 * filter handler and a SpellClassFilterModel, with no views exposed for outside use.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellClassFilterModel;
import app.results.SearchResultListener;

public abstract class SpellClassFilterViewBinding extends ViewDataBinding {
    protected SearchResultListener filterHandler;
    protected SpellClassFilterModel spellClassFilterModel;

    protected SpellClassFilterViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
