/*
 * Abstract binding for a subtype row: it keeps the icon and name text views passed to the
 * constructor, plus protected fields for a SubtypeModel and a ViewClickHandler for a subclass to
 * fill and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SubtypeModel;
import ui.contract.ViewClickHandler;

public abstract class SubtypeBinding extends ViewDataBinding {

  protected ViewClickHandler mListener;

  protected SubtypeModel mModel;

  public final ImageView iconView;

  public final TextView nameText;

  protected SubtypeBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView iconView, TextView nameText) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.nameText = nameText;
  }

}
