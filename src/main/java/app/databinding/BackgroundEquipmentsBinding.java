/*
 * Binds a BackgroundEquipmentsModel to a label that shows its equipment summary, and sends label
 * clicks to the model's edit method together with the presenter. Setters and model notifications
 * only set bits in dirtyFlags and request a rebind; executeBindings later takes and clears the
 * bits and updates only the views they call for. The presenter reaches no view and is read at
 * click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundEquipmentsModel;
import ui.contract.ViewClickHandler;

public class BackgroundEquipmentsBinding extends BackgroundEquipmentsViewBinding implements showMagicEffectEditor.ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = null;

  // bit 0: model, bit 1: presenter, bit 2: initial binding
  private long dirtyFlags = -1;

  // views
  private final LinearLayout container;

  // listeners
  private final View.OnClickListener clickListener;

  public BackgroundEquipmentsBinding(DataBindingComponent bindingComponent, View view) {
    // mapBindings returns the layout's two views: the root container at index 0 and the label at
    // index 1.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
  }

  private BackgroundEquipmentsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 1, (TextView) bindings[1]
    );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.equipmentsLabel.setTag(null);
    setRootTag(view);
    this.clickListener = new showMagicEffectEditor.ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs, leaving only bit 2, which each check in executeBindings
        // includes.
        dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  private boolean onModelChanged(BackgroundEquipmentsModel model, int fieldId) {
    // Only property id 0 marks the model dirty; other ids return false, so no rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0b1;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onModelChanged((BackgroundEquipmentsModel) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (4 == variableId) {
      setPresenter((ViewClickHandler) variable);
    }
    else if (8 == variableId) {
      setModel((BackgroundEquipmentsModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(ViewClickHandler Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      // No check in executeBindings tests bit 1, so this changes no view; the new presenter is
      // used on the next click.
      dirtyFlags |= 0b10;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public void setModel(BackgroundEquipmentsModel Model) {
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
        dirtyFlags |= 0b1;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock lets a setter that runs mid-pass set new bits
    // and cause another pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.String javaLangStringModelEquipmentSummary = null;
    BackgroundEquipmentsModel model = this.mModel;

    // Mask 0x5 is the model or initial bit: a model set before the first pass gives 0b101, so both
    // the text and the listener are set; a later setModel gives 0b001, so only the text is set.
    if ((dirtyFlags & 0x5L) != 0) {

        if (model != null) {
            // read model.EquipmentSummary
            javaLangStringModelEquipmentSummary = model.getEquipmentSummary();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
            this.equipmentsLabel.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
            charactersLazy.TextBindingAdapter.setTextValue(this.equipmentsLabel, javaLangStringModelEquipmentSummary);
    }
  }

  @Override
  public final void onClick(int callbackId, View callbackArg_0) {
    // localize variables for thread safety
    boolean modelJavaLangObjectNull = false;
    ViewClickHandler presenter = this.mPresenter;
    BackgroundEquipmentsModel model = this.mModel;
    modelJavaLangObjectNull = (model) != (null);

    // Without a model the click does nothing; the presenter is passed even when null.
    if (modelJavaLangObjectNull) {
      model.edit(presenter);
    }
  }
}
