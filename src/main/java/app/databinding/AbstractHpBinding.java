/*
 * Abstract base for an HP binding that holds no views, only an HpModel, a click listener and a
 * bottom sheet dialog, all left for subclasses to assign and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HpModel;
import ui.contract.ViewClickHandler;

public abstract class AbstractHpBinding extends ViewDataBinding {
  protected HpModel mModel;

  protected ViewClickHandler mListener;

  protected com.google.android.material.bottomsheet.BottomSheetDialog mBottomSheet;

  protected AbstractHpBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount
        );
  }
}
