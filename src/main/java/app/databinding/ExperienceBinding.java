/*
 * Abstract binding base carrying a SpellDetailModel, a ViewClickHandler and a bottom sheet dialog
 * for subclasses; construction goes straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import spell.detail.SpellDetailModel;
import ui.contract.ViewClickHandler;

public abstract class ExperienceBinding extends ViewDataBinding {

    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    protected SpellDetailModel spell;
    protected ViewClickHandler handler;

    protected ExperienceBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
