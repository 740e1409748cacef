/*
 * Abstract binding base for a layout with a publicly exposed LinearLayout container and protected
 * CardActionListener and HostHandler variables; the constructor hands the component, the root and
 * the observed-field count to ViewDataBinding and keeps the container.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import playerscreen.CardActionListener;
import charactermodel.HostHandler;

public abstract class LinearBinding extends ViewDataBinding {

    public final LinearLayout container;

    protected CardActionListener mViewHandler;
    protected HostHandler mHostHandler;

    protected LinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
