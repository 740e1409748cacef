/*
 * Abstract binding base that holds a LevelUpModel and a ViewClickHandler in protected fields; its
 * constructor only passes the component, the root and the observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.LevelUpModel;

import ui.contract.ViewClickHandler;

public abstract class LevelUpBinding extends ViewDataBinding {

    protected LevelUpModel mModel;
    protected ViewClickHandler mActionHandler;

    protected LevelUpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
