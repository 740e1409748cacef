/*
 * Abstract binding base for a skill subheader: it holds a SkillSubheaderModel, exposes a Guideline
 * and a TextView, and carries no click handler.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillSubheaderModel;

public abstract class SkillSubheaderBinding extends ViewDataBinding {
  protected SkillSubheaderModel mModel;
  
  public final Guideline divider;
  public final TextView textViewBinding;
  
  /**
   * The title argument is stored in the field textViewBinding, so callers reach the title view by
   * that name.
   */
  protected SkillSubheaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline divider, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.textViewBinding = title;
  }
}
