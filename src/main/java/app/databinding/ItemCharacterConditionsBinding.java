/*
 * Abstract binding for a list item with no view fields of its own. It only declares a bindable
 * ViewClickHandler listener and a ConditionsModel, which a subclass assigns.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel;
import ui.contract.ViewClickHandler;

public abstract class ItemCharacterConditionsBinding extends ViewDataBinding {
  @Bindable
  protected ViewClickHandler mListener;

  @Bindable
  protected ConditionsModel mModel;

  protected ItemCharacterConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
