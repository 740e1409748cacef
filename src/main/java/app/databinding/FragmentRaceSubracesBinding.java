/*
 * Abstract binding base for a layout with a button, an icon and a LinearLayout. It stores those
 * three views and leaves setHandler and setModel to a subclass, which can use the protected mRace
 * and mHandler fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;
import ui.contract.ViewClickHandler;

public abstract class FragmentRaceSubracesBinding extends ViewDataBinding {

    public final Button button;
    public final ImageView iconView;
    public final LinearLayout subracesLayout;
    protected RaceModel mRace;
    protected ViewClickHandler mHandler;

    protected FragmentRaceSubracesBinding(Object bindingComponent, View root, int localFieldCount
            , Button button
            , ImageView iconView
            , LinearLayout layout
    ) {
        // The base does no binding work of its own. The layout argument is exposed as
        // subracesLayout so callers can add subrace rows to it.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.iconView = iconView;
        this.subracesLayout = layout;
    }

    public abstract void setHandler(ViewClickHandler Handler);

    public abstract void setModel(RaceModel Model);
}
