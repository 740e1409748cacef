/*
 * Abstract data-binding base for an ability calculator layout: it keeps a click handler and an
 * AbilityCalculatorModel for a subclass to bind, and exposes operandList, the one LinearLayout the
 * constructor receives.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel;
import ui.contract.ViewClickHandler;

public abstract class AbilityCalculatorBinding extends ViewDataBinding {
  protected ViewClickHandler listener;
  
  protected SpecialAbilityModel.AbilityCalculatorModel model;
  
  public final LinearLayout operandList;
  
  protected AbilityCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.operandList = layout;
  }
}
