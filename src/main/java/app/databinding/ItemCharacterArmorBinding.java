/*
 * Abstract base for an armor row layout with one ImageView. It stores a nullable ArmorModel and a
 * ViewClickHandler, which subclasses set and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel;
import ui.contract.SummaryRowListener;

public abstract class ItemCharacterArmorBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView imageView;

    // (optional) field data
    @Nullable
    protected ArmorModel model;
    @Nullable
    protected ui.contract.ViewClickHandler listener;

    protected ItemCharacterArmorBinding(@NonNull Object component, @NonNull View root, int fieldCount, @NonNull ImageView imageView) {
        super(component, root, fieldCount);
        this.imageView = imageView;
    }
}
