/*
 * Abstract binding base that gives subclasses protected SpecialAbility and ViewClickHandler
 * fields. It declares no views or setters and only forwards construction to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import abilities.SpecialAbility;
import ui.contract.ViewClickHandler;

public abstract class ItemSearchSpecialAbilityBinding extends ViewDataBinding {

    protected SpecialAbility mItem;
    protected ViewClickHandler mHandler;

    protected ItemSearchSpecialAbilityBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
