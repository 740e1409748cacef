/*
 * Binds a SpellSlotModel to a sheet with a title, a dynamic list of rows and three click targets.
 * Both the model and its observable slots-per-level list are observed, and the setters for model,
 * dialog and listener set bits in mDirtyFlags. executeBindings turns those bits into a title
 * refresh, one-time listener wiring, and a setEntries call that fills the LinearLayout from the
 * list. The cached previous list, layout id and listener are handed to setEntries alongside the
 * new ones, then replaced. Clicks are routed through onClick by id: add an amount, hand a created
 * result to the listener, or dismiss the dialog.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.BindingAdaptersKt;
import callbacks.ClickListener;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpellSlotModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledAmountModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ui.contract.ViewClickHandler;

public class SpellSlotBindingImpl extends SpellSlotBinding implements
    ClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * The previous list, layout id and listener, kept to be passed to setEntries as the prior values
   * on the next rebind.
   */
  private androidx.databinding.ObservableList<LevelledAmountModel> mSlotsObservableSlotsPerLevel;

  private int mSlotsLayoutId;

  private ViewClickHandler mSlotsBoundListener;

  /**
   * Bits: 0x1 slots list changed, 0x2 model, 0x4 dialog, 0x8 listener, 0x10 full invalidation; -1
   * marks everything dirty at first.
   */
  private long mDirtyFlags = -1L;

  private final NestedScrollView mboundView0;

  private final TextView mboundView1;

  private final Button mboundView2;

  private final TextView mboundView4;

  private final TextView mboundView5;

  private final View.OnClickListener mCallback6;

  private final View.OnClickListener mCallback5;

  private final View.OnClickListener mCallback4;

  public SpellSlotBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
        sViewsWithIds));
  }

  private SpellSlotBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields are observed, slot 0 for the slots list and slot 1 for the model; the view
    // at index 3 becomes the public layout.
    super(bindingComponent, root, 2, (LinearLayout) bindings[3]);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (Button) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.layout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new ClickListener(this, 3);
    mCallback5 = new ClickListener(this, 2);
    mCallback4 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 lies in every mask below, so a full invalidation refreshes the title, rewires the
      // listeners and rebuilds the rows.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeSlots((androidx.databinding.ObservableList<LevelledAmountModel>) object, fieldId);
      case 1:
        return onChangeModel((SpellSlotModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSlots(androidx.databinding.ObservableList<LevelledAmountModel> Slots,
      int fieldId) {
    // A list notification sets bit 0x1, which reaches only the setEntries path, not the title.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModel(SpellSlotModel model, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BottomSheetDialog Dialog = this.dialog;
    java.lang.String modelTitleDialog = null;
    ViewClickHandler Listener = this.listener;
    androidx.databinding.ObservableList<LevelledAmountModel> slotsObservableSlotsPerLevel = null;
    SpellSlotModel model = this.model;

    // 0x1f is the union of all five bits.
    if ((dirtyFlags & 0x1fL) != 0) {


      // The title takes the dialog as an argument, so it is recomputed on model, dialog or
      // invalidation bits (0x16).
      if ((dirtyFlags & 0x16L) != 0) {
        if (model != null) {
          // read model.title(Dialog)
          modelTitleDialog = model.title(Dialog);
        }
      }
      // 0x1b covers list contents, model, listener and invalidation. The list is re-read from the
      // model and registered at slot 0 so its later changes set 0x1; with a null model, null is
      // registered and passed on. Example: appending a row gives dirtyFlags 0x1. Then 0x1 & 0x16
      // is 0, so the title is untouched, while 0x1 & 0x1b is 1, so the rows are rebuilt.
      if ((dirtyFlags & 0x1bL) != 0) {

        // read model.observableSlotsPerLevel
        if (model != null) {
          slotsObservableSlotsPerLevel = model.getObservableSlotsPerLevel();
        }
        updateRegistration(0, slotsObservableSlotsPerLevel);
      }
    }
    if ((dirtyFlags & 0x16L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView1, modelTitleDialog);
    }
    if ((dirtyFlags & 0x10L) != 0) {

      this.mboundView2.setOnClickListener(mCallback4);
      this.mboundView4.setOnClickListener(mCallback5);
      this.mboundView5.setOnClickListener(mCallback6);
    }
    if ((dirtyFlags & 0x1bL) != 0) {

      // The old list, layout id and listener come first, then the new list, the
      // levelled_amount_row layout and the current listener.
      BindingAdaptersKt.setEntries(this.layout, mSlotsObservableSlotsPerLevel, mSlotsLayoutId,
          mSlotsBoundListener, slotsObservableSlotsPerLevel,
          com.alrero.ddencountergenerator.R.layout.levelled_amount_row, Listener);
    }
    // Caches are updated only after setEntries, so that call still sees the previous values.
    if ((dirtyFlags & 0x1bL) != 0) {

      mSlotsObservableSlotsPerLevel = slotsObservableSlotsPerLevel;
      mSlotsLayoutId = com.alrero.ddencountergenerator.R.layout.levelled_amount_row;
      mSlotsBoundListener = Listener;
    }
  }

  @Override
  public final void onClick(int id, View viewArg) {
    // localize variables for thread safety
    // dialog != null
    boolean dialogJavaLangObjectNull = false;
    // dialog
    BottomSheetDialog dialog = this.dialog;
    // listener
    ViewClickHandler listener = this.listener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;
    // model != null
    boolean modelJavaLangObjectNull = false;
    // model
    SpellSlotModel model = this.model;


    switch (id) {
      // Button: asks the model to add a levelled amount; nothing happens without a model.
      case 1: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

          model.addLevelledAmount();
        }
        break;
      }
      // First text view: gives the listener the clicked view and the model's createAndDismiss
      // result for the current dialog, only when both listener and model are set.
      case 2: {

        listenerJavaLangObjectNull = (listener) != (null);
        modelJavaLangObjectNull = (model) != (null);
        if (listenerJavaLangObjectNull && modelJavaLangObjectNull) {

          listener.onClick(viewArg, model.createAndDismiss(dialog));
        }
        break;
      }
      // Second text view: closes the dialog if one is set.
      case 3: {

        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {

          dialog.dismiss();
        }
        break;
      }
    }
  }

  public void setDialog(BottomSheetDialog Dialog) {
    this.dialog = Dialog;
    synchronized (this) {
      // Bit 0x4 lies only in the title mask, so a new dialog refreshes the title alone.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  public void setListener(ViewClickHandler Listener) {
    this.listener = Listener;
    synchronized (this) {
      // Bit 0x8 lies only in the setEntries mask, so the rows are rebuilt with the new listener.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public void setModel(SpellSlotModel Model) {
    // The model observer is moved to slot 1 before the field is stored; bit 0x2 then refreshes
    // both the title and the rows.
    updateRegistration(1, Model);
    this.model = Model;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable ids 7, 4 and 8 go to the dialog, listener and model setters; any other id returns
    // false.
    boolean variableSet = true;
    if (7 == variableId) {
      setDialog((BottomSheetDialog) variable);
    } else if (4 == variableId) {
      setListener((ViewClickHandler) variable);
    } else if (8 == variableId) {
      setModel((SpellSlotModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
