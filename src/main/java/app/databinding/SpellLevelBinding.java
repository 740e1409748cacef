/*
 * Base binding that holds a spell level model and a click handler as protected variables for
 * subclasses; it declares no view fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellLevelModel;

import ui.contract.SummaryRowListener;

public abstract class SpellLevelBinding extends ViewDataBinding {
    protected SpellLevelModel model;
    protected ui.contract.ViewClickHandler handler;

    protected SpellLevelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
