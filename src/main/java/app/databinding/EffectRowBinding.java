/*
 * Declares the abstract binding for a magic effect row. It exposes the icon that gets the delete
 * click and holds the bindable model and click handler, which EffectRowBindingImpl fills in and
 * reads on clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel;
import ui.contract.ViewClickHandler;

public abstract class EffectRowBinding extends ViewDataBinding {
  @Bindable
  protected ViewClickHandler presenter;

  @Bindable
  protected MagicEffectModel model;

  @NonNull
  public final ImageView icon;

  protected EffectRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }
}
