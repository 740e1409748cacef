/*
 * Abstract base for a background-skill row binding that exposes an icon and an auto-complete text
 * view. It keeps a BackgroundSkillModel and a click handler for subclasses to fill, and declares
 * no setters itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundSkillModel;
import ui.contract.ViewClickHandler;

public abstract class AbstractBackgroundSkillBinding extends ViewDataBinding {
  public final ImageView icon;

  public final AppCompatAutoCompleteTextView nameEdit;

  protected ViewClickHandler listener;

  protected BackgroundSkillModel viewModel;

  protected AbstractBackgroundSkillBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon,
      AppCompatAutoCompleteTextView skillEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    // The skillEdit argument becomes the public nameEdit field.
    this.nameEdit = skillEdit;
  }
}
