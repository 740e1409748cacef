/*
 * Abstract base for a note-editing bottom-sheet layout. It holds one ImageView and the nullable
 * bottom sheet, NoteModel and SummaryRowListener fields, which subclasses fill in and read when
 * they bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel;
import ui.contract.SummaryRowListener;

public abstract class BottomSheetCharacterNoteEditBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView imageView;

    // (optional) field data
    @Nullable
    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    @Nullable
    protected NoteModel model;
    @Nullable
    protected SummaryRowListener listener;

    /**
     * fieldCount is passed straight to ViewDataBinding, and imageView is stored as given.
     */
    protected BottomSheetCharacterNoteEditBinding(@NonNull Object component, @NonNull View root, int fieldCount, @NonNull ImageView imageView) {
        super(component, root, fieldCount);
        this.imageView = imageView;
    }
}
