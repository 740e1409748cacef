/*
 * Declares the variables of a data-binding layout as protected fields, namely a BottomSheetDialog,
 * a BackgroundModel and a ViewClickHandler. It passes the binding component, root view and
 * observable-field count straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import ui.contract.ViewClickHandler;

public abstract class BottomSheetHomebrewBackgroundDetailBinding extends ViewDataBinding {
  protected BottomSheetDialog bottomSheet;

  protected BackgroundModel model;

  protected ViewClickHandler listener;

  protected BottomSheetHomebrewBackgroundDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
