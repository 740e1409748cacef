/*
 * Abstract data binding base for a background equipment layout. It exposes the equipments label
 * view and holds a ViewClickHandler presenter and a BackgroundEquipmentsModel for an implementing
 * class to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundEquipmentsModel;
import ui.contract.ViewClickHandler;

public abstract class BackgroundEquipmentsViewBinding extends ViewDataBinding {
    public final TextView equipmentsLabel;
    protected ViewClickHandler mPresenter;
    protected BackgroundEquipmentsModel mModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable slots.
     */
    protected BackgroundEquipmentsViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView equipmentsLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.equipmentsLabel = equipmentsLabel;
    }
}
