/*
 * Base binding for a layout that shows an icon and a name. The subclass constructor passes in the
 * two views, which stay exposed as final fields. The archetype model and the click handler are
 * held as protected variables for the subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ArchetypeModel;

import ui.contract.SummaryRowListener;

public abstract class ArchetypeBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView name;
    protected ArchetypeModel model;
    protected ui.contract.ViewClickHandler handler;

    protected ArchetypeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView2, TextView nameText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView2;
        this.name = nameText2;
    }
}
