/*
 * Declares the abstract binding for a class skill row. It exposes the row's text view and holds
 * the nullable model and click handler, which a subclass binds to the view and reads when the row
 * is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassSkillModel;
import ui.contract.SummaryRowListener;

public abstract class ClassSkillRowBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView textView;

    // (optional) field data
    @Nullable
    protected ClassSkillModel model;
    @Nullable
    protected ui.contract.ViewClickHandler presenter;

    /**
     * fieldCount tells the base class how many observable local fields the subclass registers;
     * ClassSkillRowBindingImpl passes 1, for the model.
     */
    protected ClassSkillRowBinding(@NonNull Object component, @NonNull View root, int fieldCount, @NonNull TextView textView) {
        super(component, root, fieldCount);
        this.textView = textView;
    }
}
