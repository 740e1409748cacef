/*
 * Abstract data binding whose root-level view is a CoordinatorLayout, holding a ViewClickHandler
 * and a SkillsEquipmentEditModel as bound variables. Concrete subclasses must take both through
 * the two abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import ui.contract.ViewClickHandler;
import app.charactersheet.skills.SkillsEquipmentEditModel;

public abstract class AbstractFragmentEditCharacterEquipmentSkillsBinding extends ViewDataBinding {
  protected ViewClickHandler listener;

  protected SkillsEquipmentEditModel coordinatorListener;

  public final CoordinatorLayout layout;

  /**
   * The CoordinatorLayout is stored once here as a final public field, so it cannot be replaced
   * after construction.
   */
  protected AbstractFragmentEditCharacterEquipmentSkillsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
  }

  public abstract void setListener(ViewClickHandler listener);

  public abstract void setCoordinatorListener(SkillsEquipmentEditModel coordinatorListener);
}
