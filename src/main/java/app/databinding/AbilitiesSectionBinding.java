/*
 * Abstract data-binding base for an abilities layout. It exposes six text views as public final
 * fields and keeps an abilities model and a click-handler view model as protected variables for a
 * concrete subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AbilitiesModel;

import ui.contract.SummaryRowListener;

public abstract class AbilitiesSectionBinding extends ViewDataBinding {
    public final TextView scoreText;
    public final TextView modifierText;
    public final TextView proficiencyText;
    public final TextView saveText;
    public final TextView skillText;
    public final TextView totalText;
    protected AbilitiesModel abilities;
    protected ui.contract.ViewClickHandler viewModel;

    protected AbilitiesSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView scoreText
        , TextView modifierText
        , TextView proficiencyText
        , TextView saveText
        , TextView skillText
        , TextView totalText
    ) {
        // The local field count goes straight to ViewDataBinding, which tracks that many
        // observable variables, and the six views must already come from the inflated root layout.
        super(_bindingComponent, _root, _localFieldCount
        );
        this.scoreText = scoreText;
        this.modifierText = modifierText;
        this.proficiencyText = proficiencyText;
        this.saveText = saveText;
        this.skillText = skillText;
        this.totalText = totalText;
    }
}
