/*
 * Holds a guideline and a label from a coin layout, plus a click handler and a CoinModel for a
 * subclass to bind; the constructor passes the root and observed-field count to ViewDataBinding
 * and stores the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CoinModel;

import ui.contract.ViewClickHandler;

public abstract class CoinBindingBase
  extends ViewDataBinding
{
  public final Guideline guideline;
  public final TextView label;
  protected ViewClickHandler context;
  protected CoinModel coinModel;
  
  protected CoinBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, TextView label)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.label = label;
  }
}
