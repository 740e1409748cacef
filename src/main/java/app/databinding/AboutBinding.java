/*
 * Abstract binding base for a layout that pairs an AboutModel with a ViewClickHandler and a bottom
 * sheet dialog; subclasses get these protected fields, and construction passes straight to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AboutModel;
import ui.contract.ViewClickHandler;

public abstract class AboutBinding extends ViewDataBinding {

    protected ViewClickHandler handler;
    protected AboutModel aboutModel;
    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    protected AboutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
