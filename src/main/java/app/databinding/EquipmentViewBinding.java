/*
 * Abstract data binding base for an equipment layout. It exposes the equipment icon view and keeps
 * a click handler and an EquipmentModel as protected variables that an implementing class binds to
 * the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel;
import ui.contract.ViewClickHandler;

public abstract class EquipmentViewBinding extends ViewDataBinding {
    public final ImageView equipmentIcon;
    protected ViewClickHandler eventHandler;
    protected EquipmentModel equipmentModel;

    protected EquipmentViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView equipmentIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.equipmentIcon = equipmentIcon;
    }
}
