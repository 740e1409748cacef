/*
 * Abstract binding holder for a layout that uses a BackgroundModel and a ViewClickHandler. Its
 * ImageView is passed in by the subclass constructor and exposed as a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel;

import ui.contract.ViewClickHandler;

public abstract class BackgroundBinding extends ViewDataBinding {

    protected BackgroundModel backgroundModel;
    protected ViewClickHandler listener;

    @NonNull
    public final ImageView imageView;

    protected BackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
    /**
     * Implementations keep the model and listener in the protected fields. Both setters accept
     * null.
     */
    public abstract void setModel(@Nullable BackgroundModel Model);

    public abstract void setListener(@Nullable ViewClickHandler Listener);

}
