package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CoinModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ui.contract.ViewClickHandler;

/**
 * Holds a presenter, a CoinModel and a BottomSheetDialog reference but no child views. All three variables stay
 * null until a subclass assigns them.
 */
public abstract class BottomSheetCharacterCoinBinding extends ViewDataBinding {
  @Bindable
  protected ViewClickHandler presenter;

  @Bindable
  protected CoinModel model;

  @Bindable
  protected BottomSheetDialog bottomSheet;

  protected BottomSheetCharacterCoinBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
