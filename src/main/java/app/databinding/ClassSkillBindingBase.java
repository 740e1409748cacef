/*
 * Holds a button and a container from a class-skill layout, plus the slots a subclass binds into
 * them: a click handler, a ClassSkillModel and a BottomSheetDialog. No setters are declared here,
 * so filling those fields is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassSkillModel;

import ui.contract.ViewClickHandler;

public abstract class ClassSkillBindingBase
  extends ViewDataBinding
{
  public final Button button;
  public final LinearLayout container;
  protected ViewClickHandler listener;
  protected ClassSkillModel classSkillModel;
  protected com.google.android.material.bottomsheet.BottomSheetDialog dialog;
  
  protected ClassSkillBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button button, LinearLayout container)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
  }
}
