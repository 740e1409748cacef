/*
 * Abstract binding base that exposes two ImageViews from its layout and holds a BottomSheetDialog,
 * an ArmorModel and a SummaryRowListener in protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ui.contract.ViewClickHandler;

public abstract class ArmorBinding extends ViewDataBinding {

    public final ImageView handleImage;
    public final ImageView dragImage;
    protected BottomSheetDialog sheetHandler;
    protected ArmorModel model;
    protected ui.contract.SummaryRowListener actionHandler;

    /**
     * Forwards the binding component, the root and the count of observed local fields to
     * ViewDataBinding, then keeps the two image views it is given.
     */
    protected ArmorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView handleImage, ImageView dragImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.handleImage = handleImage;
        this.dragImage = dragImage;
    }

}
