/*
 * Abstract base holding a nullable CardActionListener model and a MenuItemModel listener. It
 * exposes no views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import playerscreen.CardActionListener;

public abstract class SheetBinding extends ViewDataBinding {

    // (optional) field data
    @Nullable
    protected CardActionListener model;
    @Nullable
    protected charactermodel.MenuItemModel listener;

    protected SheetBinding(@NonNull Object component, @NonNull View root, int fieldCount) {
        super(component, root, fieldCount);
    }
}
