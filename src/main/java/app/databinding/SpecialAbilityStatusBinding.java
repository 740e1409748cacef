/*
 * Abstract base holding a special ability status model and a click handler for a concrete binding.
 * It exposes no views and only forwards its constructor arguments.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpecialAbilityStatusModel;

import ui.contract.ViewClickHandler;

public abstract class SpecialAbilityStatusBinding extends ViewDataBinding {
    protected SpecialAbilityStatusModel model;
    protected ViewClickHandler handler;

    protected SpecialAbilityStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
