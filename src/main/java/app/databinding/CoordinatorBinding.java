/*
 * Abstract base that exposes a coordinator layout and holds a presenter for editing an about
 * section and a click handler. Concrete subclasses implement the two abstract setters that supply
 * the presenter and the handler.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.background.EditAboutModel;
import ui.contract.ViewClickHandler;

public abstract class CoordinatorBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinator;
    protected EditAboutModel presenter;
    protected ViewClickHandler handler;

    protected CoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CoordinatorLayout coordinator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
    }

    public abstract void setHandler(ViewClickHandler Handler);

    public abstract void setPresenter(EditAboutModel Presenter);

}
