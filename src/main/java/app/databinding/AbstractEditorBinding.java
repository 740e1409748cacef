/*
 * Abstract base for a spell-detail editor binding with no view fields: it holds a bottom sheet
 * dialog, a SpellDetailModel and a SpellDetailFragment, and subclasses must implement the item and
 * model setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import spell.detail.SpellDetailFragment;
import spell.detail.SpellDetailModel;

public abstract class AbstractEditorBinding extends ViewDataBinding {
  protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

  protected SpellDetailModel model;

  protected SpellDetailFragment item;

  protected AbstractEditorBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount
        );
  }

  /**
   * Returns the stored dialog, which is null until something assigns the field.
   */
  public com.google.android.material.bottomsheet.BottomSheetDialog getBottomSheet() {
    return bottomSheet;
  }

  public abstract void setItem(SpellDetailFragment Item);

  public abstract void setModel(SpellDetailModel Model);
}
