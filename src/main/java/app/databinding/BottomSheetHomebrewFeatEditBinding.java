/*
 * Holds the views and variables shared by the feat edit sheet's binding: the constructor passes
 * the root and field count to ViewDataBinding and keeps the action button and the container
 * layout, and the subclass fills bottomSheet, featModel and handler.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel;
import ui.contract.ViewClickHandler;

public abstract class BottomSheetHomebrewFeatEditBinding extends ViewDataBinding {

    public final Button actionButton;
    public final LinearLayout containerLayout;
    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    protected FeatModel featModel;
    protected ViewClickHandler handler;

    /**
     * The subclass passes 2 for localFieldCount, one observation slot for the description list and
     * one for the model.
     */
    protected BottomSheetHomebrewFeatEditBinding(Object bindingComponent, View root, int localFieldCount
            , Button actionButton
            , LinearLayout containerLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
    }
}
