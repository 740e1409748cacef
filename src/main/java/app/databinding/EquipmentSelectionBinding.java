/*
 * Base binding that holds an equipment selection model and a click handler as protected variables.
 * It declares no view fields of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentSelectionModel;

import ui.contract.SummaryRowListener;

public abstract class EquipmentSelectionBinding extends ViewDataBinding {
    protected ui.contract.ViewClickHandler mPresenter;
    protected EquipmentSelectionModel mModel;

    protected EquipmentSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
