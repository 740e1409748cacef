/*
 * Abstract binding base for a layout bound to a MaxHpModel, carrying that model, a
 * ViewClickHandler and a bottom sheet dialog as protected fields; construction forwards to
 * ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.MaxHpModel;
import ui.contract.ViewClickHandler;

public abstract class MaxHpBinding extends ViewDataBinding {

    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    protected MaxHpModel maxHpModel;
    protected ViewClickHandler handler;

    protected MaxHpBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
