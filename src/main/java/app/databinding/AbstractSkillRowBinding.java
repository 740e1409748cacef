package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SkillModel;
import ui.contract.ViewClickHandler;

/**
 * SkillModel here comes from the homebrew selmevan package, so it is not the same type that
 * SkillBinding uses.
 */
public abstract class AbstractSkillRowBinding extends ViewDataBinding {
  protected ViewClickHandler listener;
  
  protected SkillModel model;
  
  public final ImageView icon;
  public final TextView nameText;
  
  protected AbstractSkillRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.nameText = name;
  }
}
