/*
 * Base binding for a trigger condition row: it holds an icon and a description view, set once in
 * the constructor, plus a TriggerConditionModel and a click handler as protected variables for a
 * subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.TriggerConditionModel;

import ui.contract.ViewClickHandler;

public abstract class TriggerConditionBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView descriptionView;

  protected TriggerConditionModel mConditionModel;

  protected ViewClickHandler mSpecialAbilityListener;

  protected TriggerConditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView descriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.descriptionView = descriptionView;
  }
}
