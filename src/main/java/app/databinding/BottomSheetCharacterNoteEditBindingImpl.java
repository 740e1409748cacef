/*
 * Binds a note-editing bottom sheet to a NoteModel. Setters store the model, dialog and confirm
 * listener, mark dirty bits and request a rebind, and executeBindings then copies the model's
 * text, colors and pin state into the six mapped views. Clicks and text edits come back through
 * onClick and onTextChanged by numeric id and go to the model, the confirm listener or the dialog.
 * Only the model is observed for property changes; the dialog and listener are read only when a
 * click happens.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import callback.TextChangeListener;
import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel;
import ui.contract.ViewClickHandler;

/**
 * Implements both callback interfaces so each ClickListener and the TextChangeListener built in
 * the constructor call back into this object with their own id.
 */
public class BottomSheetCharacterNoteEditBindingImpl extends BottomSheetCharacterNoteEditBinding implements ClickListener.ClickHandler, TextChangeListener.TextChangeCallback {

  /**
   * Both tables are null, so mapBindings gets no included layouts and no extra views found only by
   * id.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Filled from the bindings array in the private constructor, at indexes 0, 1, 5, 4 and 3 in
   * field order.
   */
  private final NestedScrollView scrollView;
  private final TextView headerText;
  private final TextView cancelButton;
  private final TextView saveButton;
  private final EditText noteText;
  // listeners
  private final View.OnClickListener cancelClickListener;
  /**
   * Each listener carries the id that the callbacks receive: pin 1, save 3, cancel 4, text watcher
   * 2.
   */
  private final View.OnClickListener pinClickListener;
  private final View.OnClickListener saveClickListener;
  private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged textWatcher;

  /**
   * Pending work as bits: 0x1 model, 0x2 dialog, 0x4 confirm listener, 0x8 full rebind, with 0x10
   * and 0x20 for the pinned branch. Starting at -1 marks everything dirty until the constructor's
   * invalidateAll sets it to 0x8.
   */
  private long dirtyFlags = -1L;

  /**
   * Maps the six views of the inflated root into an array and hands it to the private constructor.
   */
  public BottomSheetCharacterNoteEditBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  /**
   * Only field id 0 sets the model bit 0x1; any other id returns false, so that change requests no
   * rebind.
   */
  private boolean onModelChanged(NoteModel localModel, int localFieldId) {
    switch (localFieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a setter that runs during this pass sets
    // its bit again for the next pass and the bit is not lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String modelText = null;
    int modelAccentColor = 0;
    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel model = this.model;
    int modelTextColorHint = 0;
    int modelPinnedViewDrawable = 0;
    Drawable modelPinned = null;
    int modelLighterBackgroundColor = 0;
    boolean modelPinnedBoolean = false;
    int modelTextColor = 0;
    int modelPrimaryColorDark = 0;

    // Mask 0x9 means a model change or a full rebind. A dialog (0x2) or listener (0x4) change
    // alone updates no view, because those values are only read at click time. With a null model
    // every value keeps its default: null text, zero colors and not pinned.
    if ((dirtyFlags & 0x9L) != 0) {
      if (model != null) {
        // read model.text
        modelText = model.getText();
        // read model.accentColor
        modelAccentColor = model.getAccentColor();
        // read model.textColorHint
        modelTextColorHint = model.getTextColorHint();
        // read model.pinned
        modelPinnedBoolean = model.getPinned();
        // read model.lighterBackgroundColor
        modelLighterBackgroundColor = model.getLighterBackgroundColor();
        // read model.textColor
        modelTextColor = model.getTextColor();
        // read model.primaryColorDark
        modelPrimaryColorDark = model.getPrimaryColorDark();
      }

      // Marks in the local flag copy which pinned branch applies: 0x20 for pinned, 0x10 for
      // unpinned.
      if ((dirtyFlags & 0x9L) != 0) {
        if (modelPinnedBoolean) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }

      // read model.pinned ? @drawable/ic_pin_pinned : @drawable/ic_pin_unpinned
      modelPinnedViewDrawable = modelPinnedBoolean ? R.drawable.ic_pin_pinned : R.drawable.ic_pin_unpinned;
      // Loads the chosen pin drawable through AppCompatResources, using the pin icon's own
      // context.
      modelPinned = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), modelPinnedViewDrawable);
    }
    // Listeners are attached only on a full rebind. After setModel the flags are 0x1, and 0x1 &
    // 0x8 = 0, so they are not set again.
    if ((dirtyFlags & 0x8L) != 0) {
      this.imageView.setOnClickListener(pinClickListener);
      // Registers only the on-text-changed callback; the before-change and after-change callbacks
      // are null.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteText, null, textWatcher, null, null);
      this.saveButton.setOnClickListener(saveClickListener);
      this.cancelButton.setOnClickListener(cancelClickListener);
    }
    // Example: after setModel the flags are 0x1, and 0x1 & 0x9 = 0x1, so every view below is
    // refreshed from the new model.
    if ((dirtyFlags & 0x9L) != 0) {
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, modelPinned);
      // The accent color tints the pin icon after its drawable has been set.
      drawable.ImageBindingAdapter.setImageColorFilter(this.imageView, modelAccentColor);
      // The lighter background color is turned into a drawable and set on the scroll view.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.scrollView, androidx.databinding.adapters.Converters.convertColorToDrawable(modelLighterBackgroundColor));
      this.headerText.setTextColor(modelTextColor);
      this.noteText.setTextColor(modelTextColor);
      this.noteText.setHintTextColor(modelTextColorHint);
      // When this write changes the field's contents, the text watcher attached above passes the
      // text back to model.setText.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, modelText);
      this.saveButton.setTextColor(modelPrimaryColorDark);
      this.cancelButton.setTextColor(modelPrimaryColorDark);
      // setBackgroundTintList exists only from API 21, so on older platforms the edit field's
      // background tint is not changed.
      if (getBuildSdkInt() >= 21) {
        this.noteText.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(modelTextColorHint));
      }
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int id, View callbackArg_0) {
    // Ids match the ClickListener objects made in the constructor: 1 pin, 3 save, 4 cancel.
    switch(id) {
      case 1: {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel model = this.model;

        // With a null model a tap on the pin does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
          model.togglePinnedEditting();
        }
        break;
      }
      case 3: {
        // listener
        ui.contract.SummaryRowListener listener = this.listener;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // bottomSheet
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = this.bottomSheet;
        // model.validateText()
        boolean modelCanSave = false;
        // model
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel model = this.model;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // Saving needs a model whose validateText returns true and a non-null listener. Only then
        // is updateTextAndDismiss called with the dialog, and its result goes to the listener with
        // the clicked view. If validation fails, this method neither dismisses nor notifies.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
          modelCanSave = model.validateText();
          if (modelCanSave) {
            listenerJavaLangObjectNull = (listener) != (null);
            if (listenerJavaLangObjectNull) {
              listener.onClick(callbackArg_0, model.updateTextAndDismiss(bottomSheet));
            }
          }
        }
        break;
      }
      case 4: {
        // bottomSheet
        androidx.appcompat.app.AppCompatDialog bottomSheet = this.bottomSheet;
        // bottomSheet != null
        boolean bottomSheetJavaLangObjectNull = false;

        // Cancel only closes the dialog, if one is set; nothing is passed to the listener.
        bottomSheetJavaLangObjectNull = (bottomSheet) != (null);
        if (bottomSheetJavaLangObjectNull) {
          bottomSheet.dismiss();
        }
        break;
      }
    }
  }
  @Override
  public final void onTextChanged(int id, CharSequence caption, int start, int count, int after) {
    // model != null
    boolean modelJavaLangObjectNull = false;
    // model
    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel model = this.model;

    // Every change pushes the whole current text into the model; start, count and after are not
    // used.
    modelJavaLangObjectNull = (model) != (null);
    if (modelJavaLangObjectNull) {
      model.setText(caption);
    }
  }

  /**
   * True while any dirty bit is set, including the dialog and listener bits that change no view.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Assigning exactly 0x8 drops any other bits, because 0x8 alone passes both the 0x8 and 0x9
   * masks in executeBindings.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  /**
   * Local field 0 is the model registered in setModel, the single observed field counted as 1 in
   * the superclass call.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onModelChanged((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel) object, fieldId);
    }
    return false;
  }

  /**
   * Ids 7, 4 and 8 choose dialog, confirm listener and model. Any other id returns false so the
   * caller knows the value was not taken, and a value of the wrong type fails with
   * ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (7 == variableId) {
      setDialog((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
    }
    else if (4 == variableId) {
      setOnConfirmListener((ViewClickHandler) variable);
    }
    else if (8 == variableId) {
      setModel((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the dialog used by save and cancel. Bit 0x2 is outside both masks in executeBindings,
   * so the rebind changes no view.
   */
  public void setDialog(com.google.android.material.bottomsheet.BottomSheetDialog Dialog) {
    this.bottomSheet = Dialog;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  /**
   * Stores the handler that save calls; like the dialog, it is read only on click.
   */
  public void setOnConfirmListener(ViewClickHandler listener) {
      this.listener = listener;
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(4);
      super.requestRebind();
  }
  public void setModel(com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel Model) {
    // Registers the new model as observed field 0, so its property changes reach onFieldChange and
    // mark bit 0x1.
    updateRegistration(0, Model);
    this.model = Model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  /**
   * The 1 is the count of observed fields, the model; bindings[2] is the pin image view handed to
   * the superclass.
   */
  private BottomSheetCharacterNoteEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ImageView) bindings[2]
        );
    // Clearing each tag removes the layout marker that mapBindings used to find the view.
    this.imageView.setTag(null);
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.headerText = (TextView) bindings[1];
    this.headerText.setTag(null);
    this.noteText = (EditText) bindings[3];
    this.noteText.setTag(null);
    this.saveButton = (TextView) bindings[4];
    this.saveButton.setTag(null);
    this.cancelButton = (TextView) bindings[5];
    this.cancelButton.setTag(null);
    setRootTag(root);
    // listeners
    cancelClickListener = new ClickListener(this, 4);
    pinClickListener = new ClickListener(this, 1);
    saveClickListener = new ClickListener(this, 3);
    // Id 2 reaches onTextChanged, which does not branch on it.
    textWatcher = new TextChangeListener(this, 2);
    // Schedules the first full bind, which also attaches these listeners.
    invalidateAll();
  }
}
