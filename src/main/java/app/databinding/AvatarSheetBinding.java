/*
 * Base binding for a bottom-sheet avatar layout, holding three protected variables (the dialog, an
 * AvatarModel and an edit click handler) for a subclass to bind; it keeps no view references.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AvatarModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import ui.contract.ViewClickHandler;

public abstract class AvatarSheetBinding extends ViewDataBinding {
  protected BottomSheetDialog mBottomSheet;

  protected AvatarModel mAvatarModel;

  protected ViewClickHandler mEditListener;

  protected AvatarSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
