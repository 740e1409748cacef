/*
 * Base binding for a hit points layout that holds a bottom sheet dialog, an HP model and a row
 * listener as protected variables for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HpModel;

import ui.contract.SummaryRowListener;

public abstract class HpBinding extends ViewDataBinding {
    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    protected HpModel hpModel;
    protected SummaryRowListener resolver;

    protected HpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
