/*
 * Abstract binding base with no exposed views; it keeps a click handler and a MagicEffectModel for
 * a concrete subclass and passes construction straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel;
import ui.contract.ViewClickHandler;

public abstract class MagicEffectBinding extends ViewDataBinding {
  protected ViewClickHandler mListener;
  
  protected MagicEffectModel mModel;
  
  protected MagicEffectBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
