/*
 * Declares the views and variables of a character-sheet editing layout: six labels, seven text
 * inputs and the coordinator root, plus an EditBasicsModel and a click handler for a subclass to
 * bind into them. The constructor lets the base binding set up the root and its count of observed
 * fields, then stores each view it is given. The two abstract setters leave storing the model and
 * the handler, and any refresh, to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.charactersheet.edit.EditBasicsModel;

import ui.contract.ViewClickHandler;

public abstract class CharacterSheetBindingBase
  extends ViewDataBinding
{
  public final TextView firstLabel;
  public final TextView secondLabel;
  public final TextView thirdLabel;
  public final TextView fourthLabel;
  public final TextView fifthLabel;
  public final TextView sixthLabel;
  public final EditText firstInput;
  public final EditText secondInput;
  public final EditText thirdInput;
  public final EditText fourthInput;
  public final EditText fifthInput;
  public final EditText sixthInput;
  public final EditText seventhInput;
  public final CoordinatorLayout rootLayout;
  /**
   * Filled through setContext; protected so the subclass that implements the setters can read it
   * when binding.
   */
  protected ViewClickHandler context;
  protected EditBasicsModel sheet;
  
  protected CharacterSheetBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout rootLayout, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, EditText firstInput, EditText secondInput, EditText thirdInput, EditText fourthInput, EditText fifthInput, EditText sixthInput, EditText seventhInput)
  {
    // super runs first, as Java requires, and takes the root and the number of observable fields
    // the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.sixthInput = sixthInput;
    this.seventhInput = seventhInput;
  }
  
  public abstract void setSheetModel(EditBasicsModel Sheetmodel);
  
  public abstract void setContext(ViewClickHandler Context);
}
