package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.FooterModel;

/**
 * Base for the footer binding. It holds only the footer model and forwards construction.
 */
public abstract class FooterBinding extends ViewDataBinding {

    protected FooterModel footerModel;

    protected FooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
