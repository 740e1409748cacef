/*
 * Binds an observable LevelledAmountModel to an editable row with level, amount and optional
 * associated-value inputs, a delete icon and a container that can collapse. Binding runs both
 * ways: text watchers push each edit back through setNewLevel, setNewAmount and
 * setNewAssociatedValue. The model is registered as observed field 0, so a change notified with
 * field id 0 marks it dirty again through onFieldChange. The amount hint depends on both the model
 * and the handler, so it is recomputed whenever either changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledAmountModel;

import ui.contract.ViewClickHandler;

public class LevelledAmountRowBindingImpl
  extends LevelledAmountBinding
  implements showMagicEffectEditor.TextChangeListener.TextChangeCallback, showMagicEffectEditor.ClickListener.ClickHandler
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViews = null;
  private final LinearLayout layout;
  private final TextViewBindingAdapter.OnTextChanged levelWatcher;
  private final EditText associatedValueEdit;
  private final TextViewBindingAdapter.OnTextChanged associatedValueWatcher;
  private final TextViewBindingAdapter.OnTextChanged amountWatcher;
  /**
   * Dirty bits: 1 is the model, 2 is the handler (context) and 4 is a full rebind. Bits 8 to 64
   * are only added to the local copy in executeBindings.
   */
  private long mDirtyFlags = -1L;
  private final View.OnClickListener clickListener;
  
  public LevelledAmountRowBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    // Five views are mapped: 0 is the container, 1 and 2 the inputs passed to the superclass, 3
    // the associated-value edit and 4 the icon.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViews));
  }
  
  private boolean onModelFieldChanged(LevelledAmountModel model, int fieldId)
  {
    // Only field id 0 is handled here. Any other notified field id returns false and schedules
    // nothing.
    if (fieldId == 0) {
      synchronized (this)
      {
        // Setting bit 1 makes the next pass re-read every value derived from the model, including
        // the hint.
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
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Flag 1: model changed, 2: context changed, 4: full rebind.
    ViewClickHandler handler = this.handler;
    LevelledAmountModel modelAmountHandler = this.model;
    
    String associatedValueNameString = null;
    String levelString = null;
    String associatedValueString = null;
    String amountText = null;
    int layoutGONEModelShouldCB = 0;
    int modelAssociatedNameNull = 0;
    String amountHint = null;
    // The mask 0x7 means any of the three bits is set. Inside it, 0x5 limits text and visibility
    // work to model or full changes, so a handler-only change (bit 2) recomputes just the hint.
    if ((dirtyFlags & 0x7) != 0L)
    {
      if ((dirtyFlags & 0x5) != 0L)
      {
        String associatedValueName = null;
        String level = null;
        String associatedValue = null;
        String amount = null;
        String rawAssociatedValue = null;
        boolean shouldCollapse = false;
        if (modelAmountHandler != null)
        {
          associatedValueName = modelAmountHandler.getAssociatedValueNameStr();
          level = modelAmountHandler.getLevelText();
          associatedValue = modelAmountHandler.getAssociatedValueStr();
          amount = modelAmountHandler.getAmountText();
          rawAssociatedValue = modelAmountHandler.getAssociatedValue();
          shouldCollapse = modelAmountHandler.getShouldCollapse();
        }
        if ((dirtyFlags & 0x5) != 0L) {
          dirtyFlags |= (shouldCollapse ? 64L : 32L);
        }
        // Visibility follows the raw getAssociatedValue result, not the formatted string shown in
        // the edit.
        boolean hasAssociatedValue = rawAssociatedValue != null;
        // 8 is View.GONE and 0 is View.VISIBLE. For example, shouldCollapse true gives 8, and the
        // whole row gives up its space.
        int i = (shouldCollapse ? 8 : 0);
        layoutGONEModelShouldCB = i;
        // The associated-value edit is shown (0) only when the raw value is non-null; otherwise it
        // is GONE (8).
        int i1 = (hasAssociatedValue ? 0 : 8);
        modelAssociatedNameNull = i1;
        
        if ((dirtyFlags & 0x5) != 0L) {
          dirtyFlags |= (hasAssociatedValue ? 16L : 8L);
        }
        associatedValueString = associatedValue;
        amountText = amount;
        associatedValueNameString = associatedValueName;
        levelString = level;
      }
      String hintAmountHandlerHint = null;
      // amountHint takes the handler as an argument, so it is computed for any dirty bit. With a
      // null model the hint stays null.
      if (modelAmountHandler != null) {
        hintAmountHandlerHint = modelAmountHandler.amountHint(handler);
      }
      amountHint = hintAmountHandlerHint;
    }
    // The watchers and the icon listener are attached only on a full rebind. In that pass they are
    // attached before the texts below are applied, so text set there also reaches the watchers.
    if ((dirtyFlags & 0x4) != 0L)
    {
      ((View)this.icon).setOnClickListener(this.clickListener);
      TextViewBindingAdapter.setTextWatcher(this.associatedValueEdit, null, this.associatedValueWatcher, null, null);
      TextViewBindingAdapter.setTextWatcher(this.amountInput, null, this.amountWatcher, null, null);
      TextViewBindingAdapter.setTextWatcher(this.levelInput, null, this.levelWatcher, null, null);
    }
    if ((dirtyFlags & 0x5) != 0L)
    {
      ((View)this.layout).setVisibility(layoutGONEModelShouldCB);
      
      // The hint shows the associated value's name, which labels the field when it is empty.
      this.associatedValueEdit.setHint(associatedValueNameString);
      
      TextViewBindingAdapter.setText(this.associatedValueEdit, associatedValueString);
      this.associatedValueEdit.setVisibility(modelAssociatedNameNull);
      
      TextViewBindingAdapter.setText(this.amountInput, amountText);
      TextViewBindingAdapter.setText(this.levelInput, levelString);
    }
    if ((dirtyFlags & 0x7) != 0L) {
      // This uses the wider 0x7 mask because the hint must also refresh when only the handler
      // changed.
      this.amountInput.setHint(amountHint);
    }
  }
  
  @Override
  public final void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3)
  {
    LevelledAmountModel modelAmountHandler = this.model;
    // Source 1 is the level watcher, 2 the amount and 3 the associated value, matching the ids
    // given in the constructor. With a null model, edits are dropped.
    switch (sourceId)
    {
    case 1: 
      if (modelAmountHandler != null) {
        modelAmountHandler.setNewLevel(callbackArg_0);
      }
      break;
    case 2: 
      if (modelAmountHandler != null) {
        modelAmountHandler.setNewAmount(callbackArg_0);
      }
      break;
    case 3: 
      if (modelAmountHandler != null) {
        modelAmountHandler.setNewAssociatedValue(callbackArg_0);
      }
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
      // Assigning 4 covers every mask in executeBindings, since 0x5 and 0x7 both include bit 4.
      this.mDirtyFlags = 4L;
    }
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Only local field 0, the registered model, is observed.
    switch (localFieldId)
    {
    case 0: 
      return onModelFieldChanged((LevelledAmountModel)object, fieldId);
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    boolean variableSet = true;
    // Id 4 sets the handler and id 8 the model, the same ids their setters notify.
    if (4 == variableId)
    {
      setContext((ViewClickHandler)variable);
    }
    else if (8 == variableId)
    {
      setModel((LevelledAmountModel)variable);
    }
    else
    {
      variableSet = false;
    }
    return variableSet;
  }
  
  public void setContext(ViewClickHandler Context)
  {
    // The handler's bit 2 only causes the amount hint to be recomputed.
    this.handler = Context;
    synchronized (this)
    {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0)
  {
    LevelledAmountModel modelAmountHandler = this.model;
    // The icon's click deletes through the model and ignores sourceId. Without a model, nothing
    // happens.
    if (modelAmountHandler != null) {
      modelAmountHandler.delete();
    }
  }
  
  public void setModel(LevelledAmountModel Model)
  {
    // updateRegistration moves the observer from the previous model to this one, so changes on a
    // replaced model no longer dirty this row. A null model removes the observer.
    updateRegistration(0, Model);
    this.model = Model;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  
  private LevelledAmountRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The superclass gets one observed local field, the model, plus the views at indices 4, 2 and
    // 1. The container (0) and associated-value edit (3) stay private here.
    super(bindingComponent, root, 1, (ImageView)bindings[4], (EditText)bindings[2], (EditText)bindings[1]);
    this.icon.setTag(null);
    this.layout = ((LinearLayout)bindings[0]);
    this.layout.setTag(null);
    this.associatedValueEdit = ((EditText)bindings[3]);
    this.associatedValueEdit.setTag(null);
    this.amountInput.setTag(null);
    this.levelInput.setTag(null);
    setRootTag(root);
    
    // Ids 1, 3 and 2 must match the switch cases in _internalCallbackOnTextChanged, and 4 is the
    // delete icon's click. Changing one without the other sends edits to the wrong model setter.
    this.levelWatcher = new showMagicEffectEditor.TextChangeListener(this, 1);
    this.associatedValueWatcher = new showMagicEffectEditor.TextChangeListener(this, 3);
    this.amountWatcher = new showMagicEffectEditor.TextChangeListener(this, 2);
    this.clickListener = new showMagicEffectEditor.ClickListener(this, 4);
    // The first pass attaches the watchers and the icon listener and fills every view.
    invalidateAll();
  }
}
