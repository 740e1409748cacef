/*
 * Abstract base for a binding that holds a Weapon model and a WeaponListView2 view model. Both
 * fields are nullable, and no views are exposed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.weapon.filter.WeaponListView2;
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon;

public abstract class DataModelBinding extends ViewDataBinding {

    // (optional) field data
    @Nullable
    protected Weapon model;
    @Nullable
    protected WeaponListView2 viewModel;

    protected DataModelBinding(@NonNull Object component, @NonNull View root, int fieldCount) {
        super(component, root, fieldCount);
    }
}
