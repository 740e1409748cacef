/*
 * Binding base with no view references that holds a click handler, a BottomSheetDialog and an
 * ExpModel for a subclass; the constructor only forwards the root and field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ExpModel;

import ui.contract.ViewClickHandler;

public abstract class ExpBindingBase
  extends ViewDataBinding
{
  protected ViewClickHandler listener;
  protected com.google.android.material.bottomsheet.BottomSheetDialog dialog;
  protected ExpModel model;
  
  protected ExpBindingBase(Object _bindingComponent, View _root, int _localFieldCount)
  {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
