/*
 * Base for a layout binding over a LevelledProficiencyModel: it exposes the image, text field and
 * proficiency label views passed in by a subclass, plus protected slots for the model and
 * listener.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel;

import ui.contract.ViewClickHandler;

public abstract class LevelledProficiencyBindingBase extends ViewDataBinding {
  protected LevelledProficiencyModel model;
  protected ViewClickHandler listener;
  public final ImageView image;
  public final EditText input;
  public final TextView proficiency;

  protected LevelledProficiencyBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView title, EditText input) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    // The constructor's title argument is stored in the proficiency field.
    this.proficiency = title;
    this.input = input;
  }
}
