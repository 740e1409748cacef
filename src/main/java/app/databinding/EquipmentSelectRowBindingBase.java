/*
 * Binding base for an equipment selection row that keeps no view references, only a click handler
 * and an EquipmentSelectRowModel slot for a subclass to fill and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentSelectRowModel;

import ui.contract.ViewClickHandler;

public abstract class EquipmentSelectRowBindingBase
  extends ViewDataBinding
{
  protected ViewClickHandler context;
  protected EquipmentSelectRowModel equipmentModel;
  
  protected EquipmentSelectRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount)
  {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
