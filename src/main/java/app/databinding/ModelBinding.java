/*
 * Abstract binding with no view fields that pairs an ArmorPickerView presenter with an Armor data
 * model.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.armor.filter.ArmorPickerView;
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor;

public abstract class ModelBinding extends ViewDataBinding {
  /**
   * Typed as ArmorPickerView rather than ViewClickHandler, so layout expressions can call that
   * view's methods directly.
   */
  @Bindable
  protected ArmorPickerView presenter;

  @Bindable
  protected Armor dataModel;

  protected ModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
