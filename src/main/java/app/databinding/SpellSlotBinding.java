/*
 * Base of SpellSlotBindingImpl. It holds the dialog, SpellSlotModel and click listener that the
 * subclass reads during binding and click handling. It also keeps the LinearLayout that the
 * subclass fills with one row per entry of the model's slots list.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpellSlotModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ui.contract.ViewClickHandler;

public abstract class SpellSlotBinding extends ViewDataBinding {
  protected BottomSheetDialog dialog;

  protected SpellSlotModel model;

  protected ViewClickHandler listener;

  public final LinearLayout layout;

  protected SpellSlotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
  }
}
