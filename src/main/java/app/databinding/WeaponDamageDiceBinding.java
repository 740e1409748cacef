/*
 * Abstract binding for a damage-dice item that keeps one icon view and bindable presenter and
 * WeaponDamageDiceModel variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponDamageDiceModel;
import ui.contract.ViewClickHandler;

public abstract class WeaponDamageDiceBinding extends ViewDataBinding {
  @Bindable
  protected ViewClickHandler presenter;

  @Bindable
  protected WeaponDamageDiceModel model;

  @NonNull
  public final ImageView icon;

  /**
   * The icon passed in is kept for the binding's lifetime because the field is final.
   */
  protected WeaponDamageDiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }
}
