/*
 * Abstract binding base for a levelled ability row: it exposes an icon and a level input and keeps
 * a click handler and a LevelledAbilityCalculatorModel for a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel;
import ui.contract.ViewClickHandler;

public abstract class LevelledAbilityBinding extends ViewDataBinding {
  protected ViewClickHandler listener;
  
  protected SpecialAbilityModel.LevelledAbilityCalculatorModel model;
  
  public final ImageView icon;
  public final EditText levelInput;
  
  /**
   * The EditText comes in as valueInput and is stored as levelInput, so callers reach it by that
   * field name.
   */
  protected LevelledAbilityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, EditText valueInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.levelInput = valueInput;
  }
}
