/*
 * Abstract base for a levelled-proficiency row binding: it exposes an icon, a level label and a
 * name editor passed in by the subclass, and keeps a LevelledProficiencyModel and a click listener
 * for the subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel;
import ui.contract.ViewClickHandler;

public abstract class AbstractLevelledProficiencyBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView levelText;

  public final EditText nameEdit;

  protected ViewClickHandler listener;

  protected LevelledProficiencyModel viewModel;

  protected AbstractLevelledProficiencyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView levelText,
      EditText nameEdit) {
    // _localFieldCount tells ViewDataBinding how many observable objects a subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.levelText = levelText;
    this.nameEdit = nameEdit;
  }
}
