package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel;
import ui.contract.SummaryRowListener;

/**
 * Base for a class layout exposing two ImageViews. Unlike its siblings, it declares setListener
 * and setClassModel, so both can be set through this type, and either accepts null.
 */
public abstract class FragmentClassEditFeaturesBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView primaryImageView;
    @NonNull
    public final ImageView secondaryImageView;

    // (optional) field data
    @Nullable
    protected ClassModel model;
    @Nullable
    protected ui.contract.ViewClickHandler listener;

    protected FragmentClassEditFeaturesBinding(@NonNull Object component, @NonNull View root, int fieldCount, @NonNull ImageView primaryImageView, @NonNull ImageView secondaryImageView) {
        super(component, root, fieldCount);
        this.primaryImageView = primaryImageView;
        this.secondaryImageView = secondaryImageView;
    }

    // field accessors
    public abstract void setListener(@Nullable ui.contract.ViewClickHandler listener);
    public abstract void setClassModel(@Nullable ClassModel model);
}
