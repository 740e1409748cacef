/*
 * Abstract base holding an equipment model, a click handler and a bottom sheet dialog for a
 * concrete binding. It exposes no views, and its constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel;

import ui.contract.ViewClickHandler;

public abstract class EquipmentSheetBinding extends ViewDataBinding {
    protected EquipmentModel model;
    protected ViewClickHandler listener;
    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    protected EquipmentSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
