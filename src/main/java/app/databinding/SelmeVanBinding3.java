package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelmeVanModel;
import ui.contract.ViewClickHandler;

/**
 * Base binding for a class editor. Its views are final and passed in at construction. setHandler
 * and setModel are abstract so callers can bind through this type without knowing the concrete
 * subclass.
 */
public abstract class SelmeVanBinding3 extends ViewDataBinding {

    public final Button firstButton;
    public final Button secondButton;
    public final EditText nameInput;
    public final ImageView iconView;
    public final LinearLayout footerLayout;
    public final LinearLayout lowerLayout;
    public final LinearLayout middleLayout;
    public final LinearLayout rootLayout;
    public final LinearLayout topLayout;
    protected SelmeVanModel selmeVanModel;
    protected ViewClickHandler handler;

    /**
     * Subclasses must pass views in this parameter order, which is not the order the fields are
     * declared in.
     */
    protected SelmeVanBinding3(Object bindingComponent, View root, int localFieldCount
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
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconView = iconView;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.lowerLayout = lowerLayout;
        this.footerLayout = footerLayout;
        this.nameInput = nameInput;
    }

    public abstract void setHandler(ViewClickHandler Handler);

    public abstract void setModel(SelmeVanModel Model);
}
