/*
 * Abstract binding for the armor edit bottom sheet: the constructor keeps the image view it is
 * given as pinIcon, and the protected fields hold the ArmorModel, confirm handler and dialog for a
 * subclass to set and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel;
import ui.contract.ViewClickHandler;

public abstract class BottomSheetCharacterArmorEditBinding extends ViewDataBinding {

  protected ViewClickHandler confirmListener;

  protected com.google.android.material.bottomsheet.BottomSheetDialog dialog;

  protected ArmorModel model;

  public final ImageView pinIcon;

  protected BottomSheetCharacterArmorEditBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView iconView) {
    super(bindingComponent, root, localFieldCount);
    this.pinIcon = iconView;
  }

}
