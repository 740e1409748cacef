/*
 * Abstract base for a background equipment row binding: it exposes the row's icon view and keeps
 * an equipment model and a click handler for a concrete subclass to bind. The constructor only
 * forwards the observed-field count and stores the icon.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.EquipmentModel;

import ui.contract.ViewClickHandler;

public abstract class BackgroundEquipmentBinding extends ViewDataBinding {
    public final ImageView icon;
    protected EquipmentModel model;
    protected ViewClickHandler handler;

    protected BackgroundEquipmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

}
