package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CoinModel;
import com.google.android.material.bottomsheet.a_2;
import ui.contract.ViewClickHandler;

/**
 * Holds a presenter, a CoinModel and an a_2 reference but no child views. All three variables stay
 * null until a subclass assigns them.
 */
public abstract class CoinBinding2 extends ViewDataBinding {
  @Bindable
  protected ViewClickHandler mPresenter;

  @Bindable
  protected CoinModel mModel;

  @Bindable
  protected a_2 mBottomSheet;

  protected CoinBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
