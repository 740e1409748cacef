/*
 * Abstract data binding base for a background layout that exposes no views. It only holds a bottom
 * sheet dialog, a click handler and a BackgroundModel as protected variables for an implementing
 * class to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel;
import ui.contract.ViewClickHandler;

public abstract class BackgroundViewBinding extends ViewDataBinding {
    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    protected ViewClickHandler eventHandler;
    protected BackgroundModel backgroundModel;

    protected BackgroundViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
