/*
 * Abstract binding holder for a layout that uses a ProficiencyModel and a ViewClickHandler, kept
 * in protected fields for a subclass to set and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import model.ProficiencyModel;
import ui.contract.ViewClickHandler;

public abstract class ActionBinding extends ViewDataBinding {

    protected ProficiencyModel model;
    protected ViewClickHandler listener;

    protected ActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
