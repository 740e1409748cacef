/*
 * Abstract base for the special-ability summary row binding: it holds the click handler and the
 * model that a concrete subclass sets and binds to the row's views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel;
import ui.contract.ViewClickHandler;

public abstract class SpecialAbilitySummaryRowBinding extends ViewDataBinding {
  protected ViewClickHandler listener;

  protected SpecialAbilityModel model;

  protected SpecialAbilitySummaryRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
