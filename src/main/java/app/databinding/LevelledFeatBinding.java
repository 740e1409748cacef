/*
 * Abstract data binding that holds a LevelledFeatModel and a ViewClickHandler, and exposes an
 * icon, a label and an input field for subclasses and callers to use.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledFeatModel;
import ui.contract.ViewClickHandler;

public abstract class LevelledFeatBinding extends ViewDataBinding {
  protected LevelledFeatModel model;

  protected ViewClickHandler listener;

  public final ImageView icon;

  public final TextView label;

  public final EditText input;

  /**
   * The three views are fixed at construction as final public fields, so code can reach them
   * directly without lookups.
   */
  protected LevelledFeatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label, EditText input) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
    this.input = input;
  }
}
