/*
 * Abstract binding base for an equipment item layout: it exposes the pin button and keeps a click
 * handler, a BottomSheetDialog and an EquipmentModel, which EquipmentItemBindingImpl sets and
 * reads.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ui.contract.ViewClickHandler;

public abstract class EquipmentItemBinding extends ViewDataBinding {
  protected ViewClickHandler mListener;
  
  protected BottomSheetDialog mDialog;
  
  protected EquipmentModel mModel;
  
  public final ImageView pinButton;
  
  protected EquipmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView pinButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinButton = pinButton;
  }
}
