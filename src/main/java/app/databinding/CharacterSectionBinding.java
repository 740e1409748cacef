/*
 * Abstract data-binding base for a character section row. It exposes its icon image view and holds
 * a section preferences wrapper and a summary-row listener for a subclass to bind; the constructor
 * only forwards arguments and stores the icon.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.PreferencesModel;

import ui.contract.SummaryRowListener;

public abstract class CharacterSectionBinding extends ViewDataBinding {
    protected PreferencesModel.CharacterSheetSectionWrapper preferences;
    public final ImageView icon;
    protected SummaryRowListener viewModel;

    protected CharacterSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.icon = icon;
    }
}
