/*
 * Abstract data binding keeping a SummaryRowListener handler and a DisplayFeatureModel as
 * protected variables for subclasses; construction forwards its three arguments to ViewDataBinding
 * unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.DisplayFeatureModel;
import ui.contract.ViewClickHandler;

public abstract class DisplayFeatureBinding extends ViewDataBinding {
  protected ui.contract.SummaryRowListener mHandler;

  protected DisplayFeatureModel mFeatureModel;

  protected DisplayFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
