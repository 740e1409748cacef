/*
 * Base binding for a saving throws layout. It holds six TextViews, one per ability from strength
 * to charisma, which the constructor sets once. It also holds a SavingThrowsModel and a click
 * handler as protected variables for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SavingThrowsModel;

import ui.contract.ViewClickHandler;

public abstract class SavingThrowsBinding extends ViewDataBinding {
  public final TextView strengthValue;

  public final TextView dexterityValue;

  public final TextView constitutionValue;

  public final TextView intelligenceValue;

  public final TextView wisdomValue;

  public final TextView charismaValue;

  protected SavingThrowsModel savingThrowsModel;

  protected ViewClickHandler listener;

  /**
   * All six views share one type, so they must be passed in strength, dexterity, constitution,
   * intelligence, wisdom, charisma order; a swap still compiles but wires the wrong view.
   */
  protected SavingThrowsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView strengthValue, TextView dexterityValue, TextView constitutionValue,
      TextView intelligenceValue, TextView wisdomValue, TextView charismaValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.strengthValue = strengthValue;
    this.dexterityValue = dexterityValue;
    this.constitutionValue = constitutionValue;
    this.intelligenceValue = intelligenceValue;
    this.wisdomValue = wisdomValue;
    this.charismaValue = charismaValue;
  }
}
