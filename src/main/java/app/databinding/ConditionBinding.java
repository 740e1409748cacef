/*
 * Abstract binding base with no exposed views; it holds a CharacterSheet model and a
 * BackgroundSearchView listener for a concrete subclass and passes construction straight to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.filter.BackgroundSearchView;
import app.sheet.model.CharacterSheet;

public abstract class ConditionBinding extends ViewDataBinding {
  
  protected CharacterSheet model;
  
  protected BackgroundSearchView listener;
  
  protected ConditionBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
