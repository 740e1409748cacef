/*
 * Abstract base for a feat binding that holds no views, only a FeatModel and a click handler for
 * subclasses to set and bind; the constructor just forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel;
import ui.contract.ViewClickHandler;

public abstract class AbstractFeatBinding extends ViewDataBinding {
  protected FeatModel feat;

  protected ViewClickHandler presenter;

  protected AbstractFeatBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount
        );
  }
}
