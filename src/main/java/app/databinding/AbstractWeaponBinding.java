package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel;
import ui.contract.ViewClickHandler;

/**
 * Abstract base for a weapon row binding that exposes one icon and holds a WeaponModel and a click
 * presenter, which subclasses assign and push into the views.
 */
public abstract class AbstractWeaponBinding extends ViewDataBinding {
  public final ImageView icon;

  protected WeaponModel weapon;

  protected ViewClickHandler presenter;

  protected AbstractWeaponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }
}
