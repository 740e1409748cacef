/*
 * Abstract binding base for a companion header layout, holding a CharacterCompanionHeaderModel, a
 * ViewClickHandler and a bottom sheet dialog as protected fields for subclasses to bind; its
 * constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CharacterCompanionHeaderModel;
import ui.contract.ViewClickHandler;

public abstract class CharacterCompanionHeaderBinding extends ViewDataBinding {

    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    protected CharacterCompanionHeaderModel headerModel;
    protected ViewClickHandler handler;

    protected CharacterCompanionHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
