/*
 * Holds the title view of a selectable-feature row, together with the features model and edit
 * listener that a subclass binds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel;

import ui.contract.ViewClickHandler;

public abstract class SelectableFeatureRowBinding extends ViewDataBinding {
  public final TextView titleView;

  protected SelectableFeaturesModel mFeaturesModel;

  protected ViewClickHandler mEditListener;

  /**
   * The title view arrives already located, and the field count is passed on to ViewDataBinding.
   */
  protected SelectableFeatureRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }
}
