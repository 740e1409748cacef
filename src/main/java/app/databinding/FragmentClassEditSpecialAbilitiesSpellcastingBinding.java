/*
 * Abstract binding that holds two icon views and bindable presenter and ClassModel variables. A
 * subclass supplies the icons through the constructor and implements both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel;
import ui.contract.ViewClickHandler;

/**
 * Binds a ClassModel to two icons. classIcon and subclassIcon have the same type, so their
 * constructor order matters.
 */
public abstract class FragmentClassEditSpecialAbilitiesSpellcastingBinding extends ViewDataBinding {
  @Bindable
  protected ViewClickHandler presenter;

  @Bindable
  protected ClassModel model;

  @NonNull
  public final ImageView classIcon;

  @NonNull
  public final ImageView subclassIcon;

  /**
   * Both icons are plain ImageViews, so the compiler cannot catch swapped arguments; the fourth
   * argument always becomes classIcon and the fifth subclassIcon.
   */
  protected FragmentClassEditSpecialAbilitiesSpellcastingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView classIcon, ImageView subclassIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classIcon = classIcon;
    this.subclassIcon = subclassIcon;
  }

  public abstract void setPresenter(@Nullable ViewClickHandler presenter);

  /**
   * Taking null is allowed by the annotation, so the layout's binding expressions must cope with a
   * missing ClassModel.
   */
  public abstract void setModel(@Nullable ClassModel model);
}
