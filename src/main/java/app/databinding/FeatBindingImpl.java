/*
 * Binds a FeatModel to five views: a scroll container's background, a name label, a tinted icon,
 * an editable notes field and a description label. Edits and icon clicks are routed back to the
 * model and host. The setters for model, host and dialog set bits in mDirtyFlags and request a
 * rebind; executeBindings later consumes those bits and refreshes only the views that depend on
 * them. Typing in the notes field reaches the model through onTextChanged. Tapping the icon passes
 * the model's createAndDismiss result for the current dialog to the host's selectFeat. The model
 * is also observed, so its own change notifications mark it dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import binding.BindingAdaptersKt;
import callbacks.ClickListener;
import callbacks.TextChangeListener;
import app.charactersheet.CharacterSheetFragment;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class FeatBindingImpl extends FeatBindingBase implements TextChangeListener.TextChangeCallback,
    ClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Pending-change bits: 0x1 model, 0x2 dialog, 0x4 host, 0x8 full invalidation; starting at -1
   * marks every bit dirty before the first bind.
   */
  private long mDirtyFlags = -1L;

  private final NestedScrollView mboundView2;

  private final TextView mboundView3;

  private final ImageView mboundView4;

  private final EditText mboundView5;

  private final TextView mboundView6;

  /**
   * Watcher on the notes field; its id 2 reaches onTextChanged, which does not look at it.
   */
  private final TextViewBindingAdapter.OnTextChanged mCallback2;

  /**
   * Click listener on the icon; its id 1 reaches onClick, which ignores the id because this is the
   * only click source.
   */
  private final View.OnClickListener mCallback3;

  public FeatBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects the five bound views into the array that the private constructor
    // unpacks by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
        sViewsWithIds));
  }

  private FeatBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is observed: slot 0, used for the FeatModel.
    super(bindingComponent, root, 1);
    this.mboundView2 = (NestedScrollView) bindings[0];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[1];
    this.mboundView3.setTag(null);
    this.mboundView4 = (ImageView) bindings[2];
    this.mboundView4.setTag(null);
    this.mboundView5 = (EditText) bindings[3];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[4];
    this.mboundView6.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new TextChangeListener(this, 2);
    mCallback3 = new ClickListener(this, 1);
    // invalidateAll runs last so the first executeBindings finds every view and callback already
    // assigned.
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
      // Only the 0x8 bit is set, but every mask in executeBindings includes it, so all views are
      // refreshed and the listeners attached.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeModel((FeatModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeModel(FeatModel model, int fieldId) {
    // Only fieldId 0 marks the model dirty; any other field id returns false and leaves the flags
    // unchanged.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so changes arriving during this pass set fresh
    // bits for the next one.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int modelAccentColor = 0;
    String modelNotes = null;
    int modelLighterBackgroundColor = 0;
    int modelTextColorHint = 0;
    String modelName = null;
    int modelTextColor = 0;
    CharacterSheetFragment host = this.callback;
    java.lang.String modelDescriptionHost = null;
    FeatModel model = this.model;

    // 0xd covers model, host and full invalidation, so a dialog change alone (0x2) skips the whole
    // body. Example: after setHost only, dirtyFlags is 0x4. Then 0x4 & 0x9 is 0, so colors, name
    // and notes stay, but the description is recomputed and written.
    if ((dirtyFlags & 0xdL) != 0) {


      if ((dirtyFlags & 0x9L) != 0) {

        // read model.notes
        if (model != null) {
          modelNotes = model.getNotes();
        }
        // read model.textColor
        if (model != null) {
          modelTextColor = model.getTextColor();
        }
        // read model.accentColor
        if (model != null) {
          modelAccentColor = model.getAccentColor();
        }
        // read model.lighterBackgroundColor
        if (model != null) {
          modelLighterBackgroundColor = model.getLighterBackgroundColor();
        }
        // read model.name
        if (model != null) {
          modelName = model.getName();
        }
        // read model.textColorHint
        if (model != null) {
          modelTextColorHint = model.getTextColorHint();
        }
      }
      // The description depends on both model and host, so it is read on any 0xd change; with a
      // null model it stays null and the label is set to null.
      if (model != null) {
        // read model.description(host)
        modelDescriptionHost = model.description(host);
      }

      // Colors, name and notes depend only on the model, so they are rewritten on bit 0x1 or a
      // full invalidation.
      if ((dirtyFlags & 0x9L) != 0) {

        ViewBindingAdapter.setBackground(this.mboundView2,
            Converters.convertColorToDrawable(modelLighterBackgroundColor));
        TextViewBindingAdapter.setText(this.mboundView3, modelName);
        this.mboundView3.setTextColor(modelTextColor);
        BindingAdaptersKt.setImageColorFilter(this.mboundView4, modelAccentColor);
        this.mboundView5.setTextColor(modelTextColor);
        this.mboundView5.setHintTextColor(modelTextColorHint);
        TextViewBindingAdapter.setText(this.mboundView5, modelNotes);
        this.mboundView6.setTextColor(modelTextColor);
        // setBackgroundTintList exists only from API 21, so older devices skip the tint.
        if (ViewDataBinding.getBuildSdkInt() >= 21) {
          this.mboundView5.setBackgroundTintList(
              Converters.convertColorToColorStateList(modelTextColorHint));
        }
      }
      // Listeners never change, so they are attached only on full invalidation.
      if ((dirtyFlags & 0x8L) != 0) {

        this.mboundView4.setOnClickListener(mCallback3);
        TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, mCallback2, null, null);
      }
      if ((dirtyFlags & 0xdL) != 0) {

        TextViewBindingAdapter.setText(this.mboundView6, modelDescriptionHost);
      }
    }
  }

  /**
   * Each edit in the notes field pushes the new text into the model through setFeatNotes; with no
   * model set, the edit is not stored.
   */
  @Override
  public final void onTextChanged(int id, CharSequence sequence, int start, int before,
      int count) {
    // localize variables for thread safety
    // model != null
    boolean modelJavaLangObjectNull = false;
    // model
    FeatModel model = this.model;


    modelJavaLangObjectNull = (model) != (null);
    if (modelJavaLangObjectNull) {


      model.setFeatNotes(sequence);
    }
  }

  /**
   * Reads callback, bottomSheet and model into locals once, then acts only when both host and
   * model are present; the dialog is passed to createAndDismiss even if null.
   */
  @Override
  public final void onClick(int id, View viewArg) {
    // localize variables for thread safety
    // callback != null
    boolean callbackJavaLangObjectNull = false;
    // bottomSheet
    BottomSheetDialog bottomSheet = this.bottomSheet;
    // model != null
    boolean modelJavaLangObjectNull = false;
    // callback
    CharacterSheetFragment callback = this.callback;
    // model
    FeatModel model = this.model;


    callbackJavaLangObjectNull = (callback) != (null);
    modelJavaLangObjectNull = (model) != (null);
    if (callbackJavaLangObjectNull && modelJavaLangObjectNull) {


      callback.selectFeat(model.createAndDismiss(bottomSheet));
    }
  }

  /**
   * Sets bit 0x2, which no executeBindings mask covers, so the dialog only matters when the icon
   * is clicked.
   */
  public void setDialog(BottomSheetDialog Dialog) {
    this.bottomSheet = Dialog;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  public void setHost(CharacterSheetFragment Host) {
    this.callback = Host;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public void setModel(FeatModel Model) {
    // updateRegistration moves the observer from the previous model to this one, so later model
    // notifications arrive through onFieldChange slot 0.
    updateRegistration(0, Model);
    this.model = Model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (7 == variableId) {
      setDialog((BottomSheetDialog) variable);
    } else if (4 == variableId) {
      setHost((CharacterSheetFragment) variable);
    } else if (8 == variableId) {
      setModel((FeatModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
