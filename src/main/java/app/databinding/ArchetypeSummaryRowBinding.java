/*
 * Abstract data binding that holds a ViewClickHandler and a ClassArchetypeSubtypeModel as
 * protected variables for subclasses to bind; its constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassArchetypeSubtypeModel;
import ui.contract.ViewClickHandler;

public abstract class ArchetypeSummaryRowBinding extends ViewDataBinding {
  protected ViewClickHandler listener;

  protected ClassArchetypeSubtypeModel model;

  protected ArchetypeSummaryRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
