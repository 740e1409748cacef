/*
 * Holds the bound views of a levelled amount row, namely an icon and the amount and level inputs,
 * plus the model and click handler that a concrete binding sets and binds. The constructor only
 * passes the observed-field count to ViewDataBinding and stores the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledAmountModel;

import ui.contract.ViewClickHandler;

public abstract class LevelledAmountBinding extends ViewDataBinding {
    public final ImageView icon;
    public final EditText amountInput;
    public final EditText levelInput;
    protected LevelledAmountModel model;
    protected ViewClickHandler handler;

    protected LevelledAmountBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon
            , EditText amountInput
            , EditText levelInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.amountInput = amountInput;
        this.levelInput = levelInput;
    }

}
