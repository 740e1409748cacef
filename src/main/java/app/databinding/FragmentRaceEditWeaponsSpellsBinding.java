/*
 * Abstract data-binding base for an edit screen with two icons and two text inputs. It keeps the
 * four views a concrete subclass passes in and declares setters for a RaceModel and a
 * ViewClickHandler. The subclass implements those setters and can use the protected raceModel and
 * listener fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;

import ui.contract.ViewClickHandler;

public abstract class FragmentRaceEditWeaponsSpellsBinding extends ViewDataBinding {

    protected RaceModel raceModel;
    protected ViewClickHandler listener;

    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText detailInput;

    protected FragmentRaceEditWeaponsSpellsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftIcon
        , ImageView rightIcon
        , EditText nameInput
        , EditText detailInput
    ) {
        // The subclass resolves the views before this runs. The base forwards the component, root
        // and observed-field count to ViewDataBinding and then only stores the references.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.nameInput = nameInput;
        this.detailInput = detailInput;
    }
    public abstract void setModel(@Nullable RaceModel Model);

    public abstract void setListener(@Nullable ViewClickHandler Listener);

}
