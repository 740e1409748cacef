/*
 * Base for a layout binding that keeps a FeatEntity model and a ViewClickHandler in protected
 * fields for subclasses; it exposes no views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity;

import ui.contract.ViewClickHandler;

public abstract class ItemModelBindingBase extends ViewDataBinding {
  protected FeatEntity model;
  protected ViewClickHandler listener;

  protected ItemModelBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
