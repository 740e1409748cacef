/*
 * Binds one ability-operand row to an AbilityOperandModel: setModel observes the model and marks
 * it dirty, executeBindings copies its texts, spinner entries, selections and visibilities into
 * the views, and four listeners made in the constructor send spinner picks, text edits and image
 * clicks back to the model. Dirty bits, guarded by synchronizing on this, decide what each pass
 * does: 0x4 from invalidateAll also attaches listeners, while 0x1 from a model change only
 * refreshes values. The listeners read this.model when they fire, so they keep working after the
 * model is swapped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel.AbilityOperandModel;

import java.util.ArrayList;
import java.util.List;

import ui.contract.ViewClickHandler;

public class SpecialAbilityBinding
  extends AbilityOperandRowBinding
  implements showMagicEffectEditor.TextChangeListener.TextChangeCallback, showMagicEffectEditor.ItemSelectedListener.ItemSelectedHandler, showMagicEffectEditor.ClickListener.ClickHandler
{
  /**
   * Null tables passed to mapBindings: this layout declares no included layouts and no views found
   * by id alone.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViews = null;
  private final LinearLayout layout;
  private final TextViewBindingAdapter.OnTextChanged multiplierWatcher;
  private final Spinner operatorSpinner;
  private final Spinner statSpinner;
  private final TextView multiplierLabel;
  /**
   * Starts with every bit set so hasPendingBindings reports true before the first pass; the
   * constructor's invalidateAll then narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;
  private final View.OnClickListener clickListener;
  
  public SpecialAbilityBinding(DataBindingComponent bindingComponent, View root)
  {
    // mapBindings collects six views from the root into an array indexed 0 to 5, which the private
    // constructor unpacks.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViews));
  }
  
  private boolean onAbilityChanged(AbilityOperandModel Ability, int fieldId)
  {
    // Only fieldId 0 marks the model dirty with 0x1; any other fieldId returns false and schedules
    // nothing.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x1L;
        
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags = 0L;
    // Snapshot and clear the flags under the lock so bits set by a model change during this pass
    // survive for the next one.
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Flag 1: model changed, 4: full rebind.
    AbilityOperandModel modelAbility = this.model;
    
    int operatorSelectedPosition = 0;
    String multiplierString = null;
    int operatorsFirstLayer = 0;
    List<String> operators = null;
    String multiplierConstantString = null;
    int statSelectedPosition = 0;
    int layoutGONEModelShouldCBStat = 0;
    ArrayList<String> stats = null;
    // The model is read only on a model change or full rebind; with a null model every string and
    // list stays null and both positions and visibilities stay 0, so the spinners are emptied and
    // all views shown.
    if ((dirtyFlags & 0x5) != 0L)
    {
      boolean first = false;
      boolean shouldCollapse = false;
      if (modelAbility != null)
      {
        multiplierString = modelAbility.getMultiplierText();
        operatorSelectedPosition = modelAbility.selectedOperatorPosition();
        operators = modelAbility.getOperators();
        first = modelAbility.isFirst();
        statSelectedPosition = modelAbility.selectedStatPosition();
        multiplierConstantString = modelAbility.getMultiplierConstantText();
        stats = modelAbility.getStats();
        shouldCollapse = modelAbility.getShouldCollapse();
      }
      if ((dirtyFlags & 0x5) != 0L) {
        dirtyFlags |= (first ? 64L : 32L);
      }
      if ((dirtyFlags & 0x5) != 0L) {
        dirtyFlags |= (shouldCollapse ? 16L : 8L);
      }
      // 8 is View.GONE and 0 View.VISIBLE: a first row hides its operator spinner and a collapsed
      // row hides the whole layout, e.g. first=true, shouldCollapse=false gives operator spinner 8
      // and layout 0.
      int i = (first ? 8 : 0);
      operatorsFirstLayer = i;
      layoutGONEModelShouldCBStat = shouldCollapse ? 8 : 0;
    }
    // Listeners are attached only on the full rebind from invalidateAll, not on each model change,
    // since they look up this.model each time they are called.
    if ((dirtyFlags & 0x4) != 0L)
    {
      ((View)this.imageView).setOnClickListener(this.clickListener);
      AdapterViewBindingAdapter.setOnItemSelectedListener(this.operatorSpinner, this.operatorListener, null, null);
      AdapterViewBindingAdapter.setOnItemSelectedListener(this.statSpinner, this.statListener, null, null);
      TextViewBindingAdapter.setTextWatcher(this.editText, null, this.multiplierWatcher, null, null);
    }
    if ((dirtyFlags & 0x5) != 0L)
    {
      ((View)this.layout).setVisibility(layoutGONEModelShouldCBStat);
      // Entries are set before the selected position so the position indexes the new list.
      AbsSpinnerBindingAdapter.setEntries(this.operatorSpinner, operators);
      AdapterViewBindingAdapter.setSelectedItemPosition(this.operatorSpinner, operatorSelectedPosition);
      this.operatorSpinner.setVisibility(operatorsFirstLayer);
      AbsSpinnerBindingAdapter.setEntries(this.statSpinner, stats);
      AdapterViewBindingAdapter.setSelectedItemPosition(this.statSpinner, statSelectedPosition);
      
      TextViewBindingAdapter.setText(this.multiplierLabel, multiplierString);
      TextViewBindingAdapter.setText(this.editText, multiplierConstantString);
    }
  }
  
  @Override
  public final void _internalCallbackOnItemSelected(int sourceId, AdapterView callbackArg_0, View callbackArg_1, int callbackArg_2, long callbackArg_3)
  {
    AbilityOperandModel modelListener = this.model;
    switch (sourceId)
    {
    case 1: 
      if (modelListener != null) {
        modelListener.selectOperator(callbackArg_2);
      }
      break;
    case 2: 
      if (modelListener != null) {
        modelListener.selectStat(callbackArg_2);
      }
    }
  }
  
  @Override
  public final void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3)
  {
    AbilityOperandModel modelAbility = this.model;
    if (modelAbility != null) {
      modelAbility.setNewMultiplierConstant(callbackArg_0);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 4L;
    }
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Local field 0 is the model registered in setModel; any other id returns false.
    switch (localFieldId)
    {
    case 0: 
      return onAbilityChanged((AbilityOperandModel)object, fieldId);
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Variable id 4 sets the click handler and 8 the model; any other id returns false so the
    // caller knows it was not taken.
    boolean variableSet = true;
    if (4 == variableId)
    {
      setContext((ViewClickHandler)variable);
    }
    else if (8 == variableId)
    {
      setModel((AbilityOperandModel)variable);
    }
    else
    {
      variableSet = false;
    }
    return variableSet;
  }
  
  public void setContext(ViewClickHandler Context)
  {
    // Only stores the handler: it sets no dirty bit, schedules no rebind, and executeBindings does
    // not read it.
    this.listener = Context;
  }
  
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0)
  {
    AbilityOperandModel modelAbility = this.model;
    if (modelAbility != null) {
      modelAbility.delete();
    }
  }
  
  public void setModel(AbilityOperandModel Model)
  {
    // updateRegistration(0, ...) observes the new model as local field 0 in place of the old one,
    // so its later changes reach onFieldChange.
    updateRegistration(0, Model);
    this.model = Model;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x1L;
    }
    // 8 matches the model's variable id in setVariable.
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  
  private SpecialAbilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // localFieldCount 1 reserves the single observed field used for the model; bindings[5] and
    // bindings[4] are the image view and edit text kept by the base class.
    super(bindingComponent, root, 1, (ImageView)bindings[5], (EditText)bindings[4]);
    // Clearing each binding tag removes the markers mapBindings used, and setRootTag then ties
    // this binding to root.
    this.imageView.setTag(null);
    this.layout = ((LinearLayout)bindings[0]);
    this.layout.setTag(null);
    this.operatorSpinner = ((Spinner)bindings[1]);
    this.operatorSpinner.setTag(null);
    this.statSpinner = ((Spinner)bindings[2]);
    this.statSpinner.setTag(null);
    this.multiplierLabel = ((TextView)bindings[3]);
    this.multiplierLabel.setTag(null);
    this.editText.setTag(null);
    setRootTag(root);
    // Each listener carries an id that returns as sourceId in the callbacks: 1 operator spinner, 2
    // stat spinner, 3 multiplier text, 4 image click.
    this.multiplierWatcher = new showMagicEffectEditor.TextChangeListener(this, 3);
    this.operatorListener = new showMagicEffectEditor.ItemSelectedListener(this, 1);
    this.clickListener = new showMagicEffectEditor.ClickListener(this, 4);
    this.statListener = new showMagicEffectEditor.ItemSelectedListener(this, 2);
    // Sets 0x4 so the first pass attaches these listeners.
    invalidateAll();
  }
  
  /**
   * Both assigned in the constructor, with ids 2 and 1.
   */
  private final AdapterViewBindingAdapter.OnItemSelected statListener;
  private final AdapterViewBindingAdapter.OnItemSelected operatorListener;
}
