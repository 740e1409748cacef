/*
 * Binds a skill-selection row whose checkbox shows the model's skill name, checked state and
 * enabled state. The checkbox text is drawn in textColor when enabled and in tertiary_text when
 * not. Each change of the checked state calls toggleSelection on the model with the current
 * listener and the new value. The setters mark bits in mDirtyFlags and request a rebind, and
 * executeBindings clears the bits under the lock and refreshes the checkbox for the model bit or
 * the full-rebind bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillSelectRowModel;

import ui.contract.ViewClickHandler;

public class SkillSelectRowBindingImpl
  extends SkillSelectRowBinding
  implements showMagicEffectEditor.CheckedChangeListener.CheckedChangeHandler
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViews = null;
  private final LinearLayout row;
  /**
   * Built with source id 1; the callback ignores the id because this is the row's only listener.
   */
  private final CompoundButton.OnCheckedChangeListener checkedListener;
  private long mDirtyFlags = -1L;
  private final AppCompatCheckBox checkBox;
  
  public SkillSelectRowBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    // The two slots are 0 for the row LinearLayout and 1 for the checkbox.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViews));
  }
  
  /**
   * Only fieldId 0 marks the model dirty; any other id returns false.
   */
  private boolean onModelChanged(SkillSelectRowModel Model, int fieldId)
  {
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
  public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1)
  {
    // Listener and model are read when the callback fires; a null model drops the change,
    // otherwise the new checked value goes to toggleSelection.
    ViewClickHandler viewhandler = this.listener;
    SkillSelectRowModel modelSelect = this.model;
    if (modelSelect != null) {
      modelSelect.toggleSelection(viewhandler, callbackArg_1);
    }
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
    SkillSelectRowModel modelSelect = this.model;
    
    String modelString = null;
    boolean enabled = false;
    
    int checkBoxTextColor = 0;
    boolean checked = false;
    if ((dirtyFlags & 0x5) != 0L)
    {
      boolean selected = false;
      String modelSkill = null;
      // A null model leaves selected and enabled false and the skill null, giving an unchecked,
      // disabled box with no text in the tertiary colour.
      if (modelSelect != null)
      {
        selected = modelSelect.getSelected();
        modelSkill = modelSelect.getSkill();
        enabled = modelSelect.getEnabled();
      }
      if ((dirtyFlags & 0x5) != 0L) {
        dirtyFlags |= (enabled ? 16L : 8L);
      }
      // Example: enabled true picks R.color.textColor and false picks R.color.tertiary_text; the
      // resource is resolved for the checkbox.
      int i = ViewDataBinding.getColorFromResource(this.checkBox, enabled ? R.color.textColor : R.color.tertiary_text);
      checkBoxTextColor = i;
      checked = selected;
      modelString = modelSkill;
    }
    if ((dirtyFlags & 0x5) != 0L)
    {
      // The adapter only calls setChecked when the box's state differs from the new value.
      CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
      
      this.checkBox.setEnabled(enabled);
      
      TextViewBindingAdapter.setText(this.checkBox, modelString);
      this.checkBox.setTextColor(checkBoxTextColor);
    }
    // The listener is attached after the initial checked state is applied.
    if ((dirtyFlags & 0x4) != 0L) {
      CompoundButtonBindingAdapter.setListeners(this.checkBox, this.checkedListener, null);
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
      // Replaces pending bits with 4, which passes both the 0x5 test and the 0x4 test.
      this.mDirtyFlags = 4L;
    }
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    case 0: 
      return onModelChanged((SkillSelectRowModel)object, fieldId);
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Id 4 goes to setContext and id 8 to setModel; any other id returns false.
    boolean variableSet = true;
    if (4 == variableId)
    {
      setContext((ViewClickHandler)variable);
    }
    else if (8 == variableId)
    {
      setModel((SkillSelectRowModel)variable);
    }
    else
    {
      variableSet = false;
    }
    return variableSet;
  }
  
  /**
   * Bit 2 is outside both masks, so a new listener changes no view; the checked callback reads it
   * when it fires.
   */
  public void setContext(ViewClickHandler Context)
  {
    this.listener = Context;
    synchronized (this)
    {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  
  public void setModel(SkillSelectRowModel Model)
  {
    // Moves the slot-0 observer from the old model to the new one.
    updateRegistration(0, Model);
    this.model = Model;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  
  private SkillSelectRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // One local field, so slot 0 observes the model registered in setModel.
    super(bindingComponent, root, 1);
    this.row = ((LinearLayout)bindings[0]);
    this.row.setTag(null);
    this.checkBox = ((AppCompatCheckBox)bindings[1]);
    this.checkBox.setTag(null);
    setRootTag(root);
    this.checkedListener = new showMagicEffectEditor.CheckedChangeListener(this, 1);
    invalidateAll();
  }
}
