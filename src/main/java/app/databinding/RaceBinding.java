/*
 * Abstract binding holder for a layout that uses a RaceModel and a ViewClickHandler, plus a
 * Material BottomSheetDialog reference. All three are protected fields for a subclass to set and
 * bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;

import ui.contract.ViewClickHandler;

public abstract class RaceBinding extends ViewDataBinding {

    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    protected RaceModel raceModel;
    protected ViewClickHandler listener;

    protected RaceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
