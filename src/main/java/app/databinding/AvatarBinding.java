/*
 * Base binding for an avatar layout. It holds final references to thirteen views: text, images, an
 * AvatarView and an EditText. It also holds two protected variables, an AvatarModel and a
 * ViewClickHandler, which subclasses read when binding. The constructor sets the view references
 * once and they never change after that.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.common.AvatarView;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AvatarModel;

import ui.contract.ViewClickHandler;

public abstract class AvatarBinding extends ViewDataBinding {
  public final TextView nameView;

  public final TextView levelView;

  public final AvatarView avatarView;

  public final ImageView backgroundImage;

  public final ImageView frameImage;

  public final ImageView borderImage;

  public final TextView subtitleText;

  public final ImageView badgeImage;

  public final TextView infoText;

  public final EditText nameInput;

  public final TextView errorText;

  public final ImageView deleteIcon;

  public final ImageView editIcon;

  /**
   * Stays null until a subclass assigns it, so code that reads it must handle null.
   */
  protected AvatarModel avatarModel;

  protected ViewClickHandler listener;

  /**
   * Many parameters share the type ImageView or TextView, so passing views out of order still
   * compiles but wires the wrong view to a field. The first three arguments go straight to
   * ViewDataBinding.
   */
  protected AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, TextView levelView, AvatarView avatarView, ImageView backgroundImage,
      ImageView frameImage, ImageView borderImage, TextView subtitleText, ImageView badgeImage,
      TextView infoText, EditText nameInput, TextView errorText, ImageView deleteIcon,
      ImageView editIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.levelView = levelView;
    this.avatarView = avatarView;
    this.backgroundImage = backgroundImage;
    this.frameImage = frameImage;
    this.borderImage = borderImage;
    this.subtitleText = subtitleText;
    this.badgeImage = badgeImage;
    this.infoText = infoText;
    this.nameInput = nameInput;
    this.errorText = errorText;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
  }
}
