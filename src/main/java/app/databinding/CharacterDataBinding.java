/*
 * Abstract binding base that holds a SpellEntity and a ResultView in protected fields; its
 * constructor only forwards its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.results.ResultView;

import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity;

public abstract class CharacterDataBinding extends ViewDataBinding {

    protected SpellEntity mModel;
    protected ResultView mDataHandler;

    protected CharacterDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
