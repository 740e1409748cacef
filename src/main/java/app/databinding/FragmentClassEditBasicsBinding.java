/*
 * Declares the shared type for the class editor's basics binding: an icon and two text fields
 * passed in by a subclass, plus a click handler and a class model that the subclass stores and
 * binds through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel;

import ui.contract.SummaryRowListener;

/**
 * The icon and both input fields are fixed at construction. A subclass must supply setViewModel
 * and setClassModel to hold the two variables.
 */
public abstract class FragmentClassEditBasicsBinding extends ViewDataBinding {
    public final ImageView icon;
    /**
     * In the shown implementation, inputField displays the AC text and secondInputField displays
     * the class name.
     */
    public final EditText inputField;
    public final EditText secondInputField;
    protected ui.contract.ViewClickHandler viewModel;
    protected ClassModel classModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the shown implementation passes 2, one
     * per observed model.
     */
    protected FragmentClassEditBasicsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , EditText inputField
        , EditText secondInputField
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.icon = icon;
        this.inputField = inputField;
        this.secondInputField = secondInputField;
    }
    public abstract void setViewModel(ui.contract.ViewClickHandler viewModel);
    public abstract void setClassModel(ClassModel classModel);
}
