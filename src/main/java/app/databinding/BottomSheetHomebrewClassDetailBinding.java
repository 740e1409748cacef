package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ui.contract.ViewClickHandler;

/**
 * Base for the class layout. It holds the listener, dialog and ClassModel variables and exposes
 * no views directly.
 */
public abstract class BottomSheetHomebrewClassDetailBinding extends ViewDataBinding {
  protected ui.contract.SummaryRowListener listener;
  
  protected BottomSheetDialog dialog;
  
  protected ClassModel model;
  
  protected BottomSheetHomebrewClassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
