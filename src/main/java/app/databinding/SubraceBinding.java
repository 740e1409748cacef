/*
 * Exposes an icon ImageView and a name TextView as public final fields and holds a SubraceModel
 * and a ViewClickHandler for subclasses to bind. The constructor takes the two views and stores
 * them after the ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.SubraceModel;
import ui.contract.ViewClickHandler;

public abstract class SubraceBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView nameText;
    protected SubraceModel subraceModel;
    protected ViewClickHandler handler;

    protected SubraceBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , TextView nameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.nameText = nameText;
    }
}
