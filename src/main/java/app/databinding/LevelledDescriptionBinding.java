/*
 * Base binding for one editable levelled-description row. The subclass constructor supplies a
 * delete icon and two edit fields, stored as deleteButton, mboundView2 (proficiency) and
 * mboundView1 (level), and the row's model is held for binding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledDescriptionModel;

public abstract class LevelledDescriptionBinding extends ViewDataBinding {
    public final ImageView deleteButton;
    public final EditText mboundView2;
    public final EditText mboundView1;
    protected LevelledDescriptionModel model;

    protected LevelledDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView deleteButton2, EditText proficiencyEdit2, EditText levelEdit2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton2;
        this.mboundView2 = proficiencyEdit2;
        this.mboundView1 = levelEdit2;
    }
}
