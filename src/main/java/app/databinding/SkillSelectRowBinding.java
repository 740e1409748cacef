/*
 * Base binding for a skill selection row. It holds only a protected click handler and a row model
 * for subclasses, and has no view fields of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillSelectRowModel;

import ui.contract.ViewClickHandler;

public abstract class SkillSelectRowBinding extends ViewDataBinding {
  protected ViewClickHandler listener;

  protected SkillSelectRowModel model;

  /**
   * Forwards the binding component, root and observed-field count to ViewDataBinding unchanged.
   */
  protected SkillSelectRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
