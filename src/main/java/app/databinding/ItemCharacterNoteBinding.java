/*
 * Abstract base for a note row layout with one ImageView. It stores a nullable NoteModel and a
 * ViewClickHandler, which subclasses set and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel;
import ui.contract.SummaryRowListener;

public abstract class ItemCharacterNoteBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView imageView;

    // (optional) field data
    @Nullable
    protected NoteModel model;
    @Nullable
    protected ui.contract.ViewClickHandler listener;

    protected ItemCharacterNoteBinding(@NonNull Object component, @NonNull View root, int fieldCount, @NonNull ImageView imageView) {
        super(component, root, fieldCount);
        this.imageView = imageView;
    }
}
