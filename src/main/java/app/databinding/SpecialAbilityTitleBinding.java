package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel;

import ui.contract.SummaryRowListener;

/**
 * Base binding for a special ability title row. The text view passed by the subclass constructor
 * is exposed as the public title field, and the ability model and click handler are held for
 * binding.
 */
public abstract class SpecialAbilityTitleBinding extends ViewDataBinding {
    public final TextView title;
    protected SpecialAbilityModel model;
    protected ui.contract.ViewClickHandler handler;

    protected SpecialAbilityTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView descriptionText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = descriptionText2;
    }
}
