/*
 * Abstract data binding base for a sheet settings layout. Its only variable is a
 * WeaponFilterPresenter, set through the abstract setSettingsHandler that an implementing class
 * provides.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.weapon.filter.WeaponFilterPresenter;

public abstract class SheetSettingsViewBinding extends ViewDataBinding {
    protected WeaponFilterPresenter settingsHandler;

    protected SheetSettingsViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
    public abstract void setSettingsHandler(WeaponFilterPresenter settingsHandler);
}
