/*
 * Abstract data-binding base for a race bottom sheet. It declares no views and keeps protected
 * slots for the dialog, a click-handler view model and the race model for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;

import ui.contract.SummaryRowListener;

public abstract class RaceSheetBinding extends ViewDataBinding {

    protected RaceSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    protected ui.contract.ViewClickHandler viewModel;
    protected RaceModel race;
}
