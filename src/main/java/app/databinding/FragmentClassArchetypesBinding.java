/*
 * Exposes the views of a class archetype layout as public final fields: two buttons, an icon, an
 * EditText for the archetype level and several LinearLayouts. It also holds a ClassModel and a
 * ViewClickHandler. Subclasses supply the views through the constructor and implement setHandler
 * and setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel;
import ui.contract.ViewClickHandler;

public abstract class FragmentClassArchetypesBinding extends ViewDataBinding {

    public final Button firstButton;
    public final Button secondButton;
    public final EditText archetypeLevelField;
    public final ImageView iconView;
    public final LinearLayout subtypesContainer;
    public final LinearLayout lowerLayout;
    public final LinearLayout middleLayout;
    public final LinearLayout archetypesContainer;
    public final LinearLayout topLayout;
    protected ClassModel classModel;
    protected ViewClickHandler handler;

    protected FragmentClassArchetypesBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout rootLayout
            , Button firstButton
            , Button secondButton
            , ImageView iconView
            , LinearLayout topLayout
            , LinearLayout middleLayout
            , LinearLayout lowerLayout
            , LinearLayout footerLayout
            , EditText nameInput
    ) {
        super(bindingComponent, root, localFieldCount);
        // Several parameters are stored under different names: rootLayout becomes
        // archetypesContainer, footerLayout becomes subtypesContainer and nameInput becomes
        // archetypeLevelField. Callers must therefore pass views in parameter order.
        this.archetypesContainer = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconView = iconView;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.lowerLayout = lowerLayout;
        this.subtypesContainer = footerLayout;
        this.archetypeLevelField = nameInput;
    }

    /**
     * Each subclass decides how a new handler or model triggers rebinding.
     */
    public abstract void setHandler(ViewClickHandler Handler);

    public abstract void setModel(ClassModel Model);
}
