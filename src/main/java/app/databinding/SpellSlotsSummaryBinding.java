/*
 * Abstract data binding for a summary that keeps a SpellSlotsModel and a ViewClickHandler as
 * protected variables. It also exposes nine text views as public fields so subclasses and callers
 * can fill or read each one directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSlotsModel;
import ui.contract.ViewClickHandler;

public abstract class SpellSlotsSummaryBinding extends ViewDataBinding {
  protected SpellSlotsModel model;

  protected ViewClickHandler listener;

  public final TextView slotText1;

  public final TextView slotText2;

  public final TextView slotText3;

  public final TextView slotText4;

  public final TextView slotText5;

  public final TextView slotText6;

  public final TextView slotText7;

  public final TextView slotText8;

  public final TextView slotText9;

  /**
   * The nine TextViews are stored in parameter order, slotText1 through slotText9, and as final
   * fields they cannot be replaced after construction.
   */
  protected SpellSlotsSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView slotText1, TextView slotText2, TextView slotText3, TextView slotText4,
      TextView slotText5, TextView slotText6, TextView slotText7, TextView slotText8,
      TextView slotText9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slotText1 = slotText1;
    this.slotText2 = slotText2;
    this.slotText3 = slotText3;
    this.slotText4 = slotText4;
    this.slotText5 = slotText5;
    this.slotText6 = slotText6;
    this.slotText7 = slotText7;
    this.slotText8 = slotText8;
    this.slotText9 = slotText9;
  }
}
