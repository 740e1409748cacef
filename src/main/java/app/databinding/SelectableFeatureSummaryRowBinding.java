/*
 * Holds the presenter and model that SelectableFeatureSummaryRowBindingImpl sets through
 * setListener and setFeature and reads when binding and handling clicks.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel;
import ui.contract.ViewClickHandler;

public abstract class SelectableFeatureSummaryRowBinding extends ViewDataBinding {
  @Bindable
  protected ViewClickHandler presenter;

  @Bindable
  protected SelectableFeaturesModel model;

  /**
   * No views are kept at this level; the subclass finds and holds them itself.
   */
  protected SelectableFeatureSummaryRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
