/*
 * Abstract binding base holding a HeaderModel and a ViewClickHandler for a character header item;
 * subclasses bind them, and the constructor just forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HeaderModel;
import ui.contract.ViewClickHandler;

public abstract class ItemCharacterHeaderBinding extends ViewDataBinding {

    protected HeaderModel mHeader;
    protected ViewClickHandler mHandler;

    protected ItemCharacterHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
