/*
 * Abstract data binding base for a weapon layout that keeps a bottom sheet dialog, a click handler
 * and a WeaponModel as protected variables and exposes no views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel;
import ui.contract.ViewClickHandler;

public abstract class WeaponViewBinding extends ViewDataBinding {
    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    protected ViewClickHandler eventHandler;
    protected WeaponModel weaponModel;

    protected WeaponViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
