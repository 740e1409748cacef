/*
 * Abstract data binding base for a feat layout, holding only a click handler and a FeatModel as
 * protected variables. It exposes no views of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel;
import ui.contract.ViewClickHandler;

public abstract class FeatViewBinding extends ViewDataBinding {
    protected ViewClickHandler eventHandler;
    protected FeatModel featModel;

    protected FeatViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
