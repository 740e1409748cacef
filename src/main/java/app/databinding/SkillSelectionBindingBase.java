package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillSelectionModel;

import ui.contract.ViewClickHandler;

/**
 * Base for a layout binding that keeps a SkillSelectionModel and a ViewClickHandler in protected
 * fields for a subclass to bind; it exposes no views.
 */
public abstract class SkillSelectionBindingBase extends ViewDataBinding {
  protected ViewClickHandler listener;
  protected SkillSelectionModel model;

  protected SkillSelectionBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
