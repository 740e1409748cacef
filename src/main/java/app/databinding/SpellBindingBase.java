/*
 * Binding base with no view references, holding a click handler and a SpellModel for a subclass to
 * set and bind; the constructor only forwards its arguments.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellModel;

import ui.contract.ViewClickHandler;

public abstract class SpellBindingBase
  extends ViewDataBinding
{
  protected ViewClickHandler context;
  protected SpellModel spellModel;
  
  protected SpellBindingBase(Object _bindingComponent, View _root, int _localFieldCount)
  {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
