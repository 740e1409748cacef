/*
 * Base binding for the preferences sheet: it holds the dialog, a PreferencesModel and a click
 * handler as protected fields that CharacterSectionsBindingImpl assigns in its setters and reads
 * when binding and on clicks.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.PreferencesModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import ui.contract.ViewClickHandler;

public abstract class PreferencesSheetBinding extends ViewDataBinding {
  protected BottomSheetDialog mBottomSheet;

  protected PreferencesModel mModel;

  protected ViewClickHandler mListener;

  protected PreferencesSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
