/*
 * Abstract base for a spell-slot binding that exposes one slot label and keeps a SpellSlotModel
 * and a click listener for subclasses to assign and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpellSlotModel;
import ui.contract.ViewClickHandler;

public abstract class AbstractSpellSlotBinding extends ViewDataBinding {
  public final TextView slotText;

  protected ViewClickHandler listener;

  protected SpellSlotModel viewModel;

  protected AbstractSpellSlotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView slotText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slotText = slotText;
  }
}
