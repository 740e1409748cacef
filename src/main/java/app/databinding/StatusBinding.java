/*
 * Abstract binding holder for a layout that uses a StatusModel, a ViewClickHandler and a Material
 * BottomSheetDialog, each a protected field for a subclass to set and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel;

import ui.contract.ViewClickHandler;

public abstract class StatusBinding extends ViewDataBinding {

    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    protected StatusModel statusModel;
    protected ViewClickHandler listener;

    protected StatusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
