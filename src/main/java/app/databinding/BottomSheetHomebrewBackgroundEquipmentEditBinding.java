/*
 * Abstract data-binding base with three @Bindable variables (a click handler, a
 * BackgroundEquipmentsModel and a BottomSheetDialog) and two views exposed as public final fields
 * that the constructor sets once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundEquipmentsModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ui.contract.ViewClickHandler;

public abstract class BottomSheetHomebrewBackgroundEquipmentEditBinding extends ViewDataBinding {
  @Bindable
  protected ViewClickHandler presenter;

  @Bindable
  protected BackgroundEquipmentsModel model;

  @Bindable
  protected BottomSheetDialog bottomSheet;

  @NonNull
  public final Button rmButton;

  @NonNull
  public final LinearLayout equipmentsLayout;

  protected BottomSheetHomebrewBackgroundEquipmentEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, LinearLayout equipmentList) {
    super(_bindingComponent, _root, _localFieldCount);
    // The button passed in as confirmButton becomes rmButton, and equipmentList becomes
    // equipmentsLayout; both are final, so neither reference can change after construction.
    this.rmButton = confirmButton;
    this.equipmentsLayout = equipmentList;
  }
}
