/*
 * Base binding for an equipment footer layout. It keeps the footer text view, supplied by the
 * subclass constructor, as the public description field, and holds the footer model and click
 * handler for binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentFooterModel;

import ui.contract.SummaryRowListener;

public abstract class EquipmentFooterBinding extends ViewDataBinding {
    protected EquipmentFooterModel model;
    protected ui.contract.ViewClickHandler handler;
    public final TextView description;

    protected EquipmentFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView footerText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = footerText2;
    }
}
