/*
 * Abstract binding base that keeps a RaceSubraceModel and a SummaryRowListener in protected
 * fields; its constructor only forwards the binding component, the root and the observed
 * local-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceSubraceModel;

import ui.contract.ViewClickHandler;

public abstract class RaceSubraceBinding extends ViewDataBinding {

    protected RaceSubraceModel model;
    protected ui.contract.SummaryRowListener actionHandler;

    protected RaceSubraceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
