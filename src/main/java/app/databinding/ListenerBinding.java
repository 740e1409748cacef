/*
 * Abstract binding base that stores a ViewClickHandler and a SpellDetailModel in protected fields;
 * its constructor only forwards its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import spell.detail.SpellDetailModel;

import ui.contract.ViewClickHandler;

public abstract class ListenerBinding extends ViewDataBinding {

    protected ViewClickHandler mActionHandler;
    protected SpellDetailModel mModelHandler;

    protected ListenerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
