/*
 * Abstract base for a layout with one ImageView. It holds a nullable bottom sheet, a
 * ViewClickHandler presenter and DiceRollerSettings, which subclasses assign and read during
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.diceroller.DiceRollerSettings;
import ui.contract.SummaryRowListener;

public abstract class ImageActionBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView imageView;

    // (optional) field data
    @Nullable
    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    @Nullable
    protected ui.contract.ViewClickHandler presenter;
    @Nullable
    protected DiceRollerSettings viewModel;

    protected ImageActionBinding(@NonNull Object component, @NonNull View root, int fieldCount, @NonNull ImageView imageView) {
        super(component, root, fieldCount);
        this.imageView = imageView;
    }
}
