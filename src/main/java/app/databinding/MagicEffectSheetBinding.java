/*
 * Base binding for a bottom-sheet layout built on a MagicEffectModel: it holds the dialog, the
 * model and a click handler as protected variables for a subclass to bind, and no view references.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import ui.contract.ViewClickHandler;

public abstract class MagicEffectSheetBinding extends ViewDataBinding {
  protected BottomSheetDialog bottomSheet;

  protected MagicEffectModel model;

  protected ViewClickHandler listener;

  protected MagicEffectSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
