/*
 * Abstract base for a background editor binding: it keeps three views passed in by a subclass, and
 * declares setters that subclasses implement to attach a BackgroundModel and a click handler.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel;
import ui.contract.ViewClickHandler;

public abstract class AbstractBackgroundBinding extends ViewDataBinding {
  public final EditText nameField;

  public final ImageView icon;

  public final EditText goldPiecesField;

  protected BackgroundModel model;

  protected ViewClickHandler presenter;

  protected AbstractBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, EditText nameEdit,
      EditText descriptionEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    // Arguments are stored by position, not by name: nameEdit goes into goldPiecesField and
    // descriptionEdit goes into nameField.
    this.goldPiecesField = nameEdit;
    this.nameField = descriptionEdit;
  }

  public abstract void setHandler(ViewClickHandler handler);

  public abstract void setModel(BackgroundModel Model);
}
