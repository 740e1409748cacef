/*
 * Abstract base for a selectable-features layout. It exposes a features container and a footer
 * container, and keeps the features model, a click handler and a bottom sheet dialog for a
 * concrete subclass. The constructor forwards the observed-field count to ViewDataBinding and
 * stores the two containers.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel;

import ui.contract.ViewClickHandler;

public abstract class SelectableFeaturesBinding extends ViewDataBinding {
    public final LinearLayout featuresContainer;
    public final LinearLayout footerContainer;
    protected SelectableFeaturesModel model;
    protected ViewClickHandler handler;
    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    protected SelectableFeaturesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout featuresContainer
            , LinearLayout footerContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.featuresContainer = featuresContainer;
        this.footerContainer = footerContainer;
    }

}
