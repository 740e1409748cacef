/*
 * Abstract data binding holding a HeaderModel and a ViewClickHandler presenter as protected
 * variables; the constructor passes its arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HeaderModel;
import ui.contract.ViewClickHandler;

public abstract class HeaderBinding extends ViewDataBinding {
  protected HeaderModel model;

  protected ViewClickHandler presenter;

  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
