package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;
import ui.contract.ViewClickHandler;

/**
 * Base for the race layout. It exposes the icon and nine inputs as public final views, set once in
 * the constructor. Subclasses must implement both setters.
 */
public abstract class RaceViewBinding extends ViewDataBinding {
    public final ImageView raceIcon;
    public final EditText input1;
    public final EditText input2;
    public final EditText input3;
    public final EditText input4;
    public final EditText input5;
    public final EditText input6;
    public final EditText input7;
    public final EditText input8;
    public final EditText input9;
    protected ViewClickHandler eventHandler;
    protected RaceModel raceModel;

    /**
     * All nine inputs are EditTexts, so passing them out of order still compiles but binds the
     * wrong views.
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
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
        this.input5 = input5;
        this.input6 = input6;
        this.input7 = input7;
        this.input8 = input8;
        this.input9 = input9;
    }
    public abstract void setEventHandler(ViewClickHandler eventHandler);
    public abstract void setRaceModel(RaceModel raceModel);
}
