/*
 * Abstract binding holder for a panel layout that uses a ViewClickHandler and a
 * LevelledSpellModel, both protected fields for a subclass to set and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledSpellModel;

import ui.contract.ViewClickHandler;

public abstract class LevelledSpellPanelBinding extends ViewDataBinding {

    protected ViewClickHandler listener;
    protected LevelledSpellModel levelledSpellModel;

    protected LevelledSpellPanelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
