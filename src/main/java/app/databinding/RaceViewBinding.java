/*
 * Abstract data binding base for a race editing layout. It exposes a race icon and nine text
 * editors and holds a click handler and a RaceModel. Implementing classes must supply setters for
 * both variables, which are the only public way this type offers to set them.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;
import ui.contract.ViewClickHandler;

public abstract class RaceViewBinding extends ViewDataBinding {
    public final ImageView raceIcon;
    public final EditText acEdit;
    public final EditText chaEdit;
    public final EditText conEdit;
    public final EditText dexEdit;
    public final EditText intEdit;
    public final EditText nameEdit;
    public final EditText normalSpeedEdit;
    public final EditText strEdit;
    public final EditText wisEdit;
    protected ViewClickHandler eventHandler;
    protected RaceModel raceModel;

    /**
     * The nine editors are matched by position, not by name. input1 becomes acEdit and the rest
     * follow in the order assigned below through wisEdit, so passing them in another order binds
     * the wrong fields.
     */
    protected RaceViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView raceIcon
        , EditText input1
        , EditText input2
        , EditText input3
        , EditText input4
        , EditText input5
        , EditText input6
        , EditText input7
        , EditText input8
        , EditText input9
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.raceIcon = raceIcon;
        this.acEdit = input1;
        this.chaEdit = input2;
        this.conEdit = input3;
        this.dexEdit = input4;
        this.intEdit = input5;
        this.nameEdit = input6;
        this.normalSpeedEdit = input7;
        this.strEdit = input8;
        this.wisEdit = input9;
    }
    public abstract void setEventHandler(ViewClickHandler eventHandler);
    public abstract void setRaceModel(RaceModel raceModel);
}
