/*
 * Abstract base that holds a nullable bottom sheet, ItemModel and SummaryRowListener for
 * subclasses. It exposes no views, and its constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel;
import ui.contract.SummaryRowListener;

public abstract class ItemBinding extends ViewDataBinding {

    // (optional) field data
    @Nullable
    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    @Nullable
    protected ItemModel item;
    @Nullable
    protected SummaryRowListener listener;

    protected ItemBinding(@NonNull Object component, @NonNull View root, int fieldCount) {
        super(component, root, fieldCount);
    }
}
