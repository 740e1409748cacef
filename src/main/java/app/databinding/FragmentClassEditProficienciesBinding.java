/*
 * Base binding for a class-editing proficiencies layout. It exposes two icon views, set once in
 * the constructor, and declares setters for a ViewClickHandler and a ClassModel that subclasses
 * must implement to store those values.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel;

import ui.contract.ViewClickHandler;

public abstract class FragmentClassEditProficienciesBinding extends ViewDataBinding {
  public final ImageView primaryIcon;

  public final ImageView secondaryIcon;

  protected ViewClickHandler listener;

  protected ClassModel model;

  /**
   * Both icons are ImageView, so passing them in swapped order still compiles.
   */
  protected FragmentClassEditProficienciesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView primaryIcon, ImageView secondaryIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
  }

  public abstract void setListener(ViewClickHandler listener);

  public abstract void setModel(ClassModel model);
}
