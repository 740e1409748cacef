/*
 * Base binding for a feat layout that holds three protected variables for subclasses to bind: a
 * feat model, a row listener and a Material bottom sheet dialog.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel;

import ui.contract.SummaryRowListener;

public abstract class FeatBinding extends ViewDataBinding {
    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    protected FeatModel featModel;
    protected SummaryRowListener resolver;

    protected FeatBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
