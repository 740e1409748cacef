package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill;

import app.weapon.filter.WeaponListView2;

/**
 * Base binding holding a CharacterSkill as the character model and a WeaponListView2 as the
 * summary model.
 */
public abstract class CharacterBinding extends ViewDataBinding {

    protected CharacterSkill characterModel;
    protected WeaponListView2 summaryModel;

    protected CharacterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
