/*
 * Holds the views and variables of one ability operand row: an image view and an edit text exposed
 * as final fields, and a protected operand model and click handler for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel;

import ui.contract.ViewClickHandler;

public abstract class AbilityOperandRowBinding extends ViewDataBinding {
  protected SpecialAbilityModel.AbilityOperandModel model;

  protected ViewClickHandler listener;

  public final ImageView imageView;

  public final EditText editText;

  /**
   * Passes the binding component, root and observed-field count to ViewDataBinding, then keeps the
   * two row views.
   */
  protected AbilityOperandRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.editText = editText;
  }
}
