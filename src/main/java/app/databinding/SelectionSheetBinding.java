/*
 * Abstract binding holder for a layout that uses a SpellDetailModel, a Material BottomSheetDialog
 * and a SpellDetailFragment, all protected fields for a subclass to set and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import spell.detail.SpellDetailFragment;
import spell.detail.SpellDetailModel;

public abstract class SelectionSheetBinding extends ViewDataBinding {

    protected SpellDetailModel primaryModel;
    protected com.google.android.material.bottomsheet.BottomSheetDialog sheet;
    protected SpellDetailFragment fragment;

    protected SelectionSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
