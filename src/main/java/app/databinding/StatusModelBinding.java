/*
 * Abstract binding base that keeps a StatusModel, a bottom-sheet dialog and a summary-row listener
 * as protected fields for subclasses. It forwards the binding component, root view and observable
 * slot count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel;

import ui.contract.ViewClickHandler;

public abstract class StatusModelBinding extends ViewDataBinding {

    protected StatusModel mModel;
    protected com.google.android.material.bottomsheet.BottomSheetDialog mDialog;
    protected ui.contract.SummaryRowListener mListener;

    protected StatusModelBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
