/*
 * Holds the one EditText of a row layout, plus the nullable proficiency model and listener that a
 * subclass binding sets and reads while binding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel;
import ui.contract.SummaryRowListener;

/**
 * Base for a layout exposing one EditText, with a nullable LevelledProficiencyModel and listener.
 */
public abstract class RaceSkillSelectRowBinding extends ViewDataBinding {

    // views
    @NonNull
    public final EditText editText;

    // (optional) field data
    @Nullable
    protected LevelledProficiencyModel model;
    @Nullable
    protected SummaryRowListener listener;

    /**
     * fieldCount is the number of observed local slots handed to ViewDataBinding. The EditText is
     * stored as given.
     */
    protected RaceSkillSelectRowBinding(@NonNull Object component, @NonNull View root, int fieldCount, @NonNull EditText editText) {
        super(component, root, fieldCount);
        this.editText = editText;
    }
}
