/*
 * Abstract data binding base for a status layout. It exposes a status input editor and a status
 * label and holds a click handler and a StatusModel to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel;
import ui.contract.ViewClickHandler;

public abstract class StatusViewBinding extends ViewDataBinding {
    public final EditText statusInput;
    public final TextView statusLabel;
    protected ViewClickHandler eventHandler;
    protected StatusModel mModel;

    /**
     * statusInput comes before statusLabel, and that order fixes which view each field gets.
     */
    protected StatusViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText statusInput
        , TextView statusLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.statusInput = statusInput;
        this.statusLabel = statusLabel;
    }
}
