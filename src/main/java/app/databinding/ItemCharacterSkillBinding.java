/*
 * Abstract binding for a skill list item that keeps a guideline and two text views. It also
 * declares bindable presenter and model variables that a subclass assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillModel;
import ui.contract.ViewClickHandler;

public abstract class ItemCharacterSkillBinding extends ViewDataBinding {
  @Bindable
  protected ViewClickHandler presenter;

  @Bindable
  protected SkillModel model;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView modifierText;

  @NonNull
  public final TextView nameText;

  /**
   * Fields are filled by position, not by parameter name: the valueText argument becomes
   * modifierText and the modifierText argument becomes nameText.
   */
  protected ItemCharacterSkillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, TextView valueText, TextView modifierText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.modifierText = valueText;
    this.nameText = modifierText;
  }
}
