/*
 * Abstract binding base for a class editing layout. It exposes two icons plus the name and
 * description inputs, which the constructor stores in argument order. It also keeps a click
 * handler and a ClassModel for the concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel;
import ui.contract.ViewClickHandler;

public abstract class AbstractFragmentClassEditWeaponSkillsEquipmentBinding extends ViewDataBinding {
  protected ViewClickHandler mListener;
  
  protected ClassModel mModel;
  
  public final ImageView icon;
  public final ImageView secondaryIcon;
  public final EditText nameInput;
  public final EditText descriptionInput;
  
  protected AbstractFragmentClassEditWeaponSkillsEquipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView secondaryIcon, EditText nameInput, EditText descriptionInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.secondaryIcon = secondaryIcon;
    this.nameInput = nameInput;
    this.descriptionInput = descriptionInput;
  }
  /**
   * These setters are abstract so callers can pass the handler and model through this base type,
   * while the concrete subclass decides how to store them.
   */
  public abstract void setListener(ViewClickHandler listener);
  public abstract void setModel(ClassModel model);
}
