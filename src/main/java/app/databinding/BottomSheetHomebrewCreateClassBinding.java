package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel;
import ui.contract.ViewClickHandler;

/**
 * Base for bindings of a ClassModel with a presenter and mBottomSheet; it holds no views, only
 * these variables.
 */
public abstract class BottomSheetHomebrewCreateClassBinding extends ViewDataBinding {
  protected ClassModel mModel;

  protected ViewClickHandler mListener;

  protected com.google.android.material.bottomsheet.BottomSheetDialog mBottomSheet;

  protected BottomSheetHomebrewCreateClassBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount
        );
  }
}
