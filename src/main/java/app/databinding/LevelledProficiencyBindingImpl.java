/*
 * Binds a levelled proficiency model onto a row with an icon, a value text and a level input
 * field, and feeds user actions back into that model. Clicking the value text asks the model to
 * choose a new weapon through the handler, clicking the icon deletes the entry, and each edit of
 * the input passes the new text to setNewLevel. The model is observed in slot 0, and a
 * whole-object change dirties bit 0x1 just as setProficiency does. The value text depends on both
 * handler and model, while row visibility and level text depend on the model alone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;
import callback.TextChangeListener;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel;
import ui.contract.ViewClickHandler;

public class LevelledProficiencyBindingImpl extends LevelledWeaponProficiencyRowBinding implements ClickListener.Listener, TextChangeListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIds = null;
  // views
  @NonNull
  private final LinearLayout root;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback3;
  @Nullable
  private final TextViewBindingAdapter.OnTextChanged mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;
  // dirty flags: 0x1 proficiency, 0x2 handler, 0x4 rebind all
  private long dirtyFlags = -1;
  public LevelledProficiencyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
  }
  private LevelledProficiencyBindingImpl(DataBindingComponent bindingComponent, View root
      , Object[] bindings) {
    // The superclass keeps iconView (index 3), valueText (index 2) and inputField (index 1); the
    // root layout at index 0 is kept here.
    super(bindingComponent, root, 1
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
        , (EditText) bindings[1]
        );
    this.iconView.setTag(null);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.valueText.setTag(null);
    this.inputField.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new ClickListener(this, 3);
    mCallback1 = new TextChangeListener(this, 1);
    mCallback2 = new ClickListener(this, 2);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x4L;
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
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (4 == variableId) {
      setHandler((ViewClickHandler) variable);
    }
    else if (8 == variableId) {
      setProficiency((LevelledProficiencyModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  public void setHandler(@Nullable ViewClickHandler handler) {
    this.mHandler = handler;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  private boolean onProficiencyChanged(LevelledProficiencyModel proficiency, int fieldId) {
    // Only fieldId 0, the whole-object notification, marks the model dirty; any other field id
    // returns false.
    if (fieldId == 0) {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ViewClickHandler handler = mHandler;
    LevelledProficiencyModel proficiency = mProficiency;
    // Starts at 0, which equals View.VISIBLE, so the row shows unless shouldCollapse is true; a
    // null proficiency also leaves it shown.
    int rootVisibility = 0;
    String proficiencyProficiencyText;
    String proficiencyLevelText;

    // Any of the three bits recomputes proficiencyText because it takes the handler. For example,
    // a handler-only change (0x2) refreshes just the value text and leaves visibility and the
    // input field untouched.
    if ((dirtyFlags & 0x7L) != 0) {
      proficiencyProficiencyText = proficiency != null ? proficiency.proficiencyText(handler) : null;
      long proficiencyDirty = dirtyFlags & 0x5L;
      if (proficiencyDirty != 0) {
        boolean proficiencyShouldCollapse;
        if (proficiency != null) {
          proficiencyShouldCollapse = proficiency.getShouldCollapse();
          proficiencyLevelText = proficiency.getLevelText();
        }
        else {
          proficiencyLevelText = null;
          proficiencyShouldCollapse = false;
        }
        if (proficiencyDirty != 0) {
          if (proficiencyShouldCollapse) {
            dirtyFlags |= 0x10L;
          }
          else {
            dirtyFlags |= 0x8L;
          }
        }
        if (proficiencyShouldCollapse) {
          rootVisibility = View.GONE;
        }
      }
      else {
        proficiencyLevelText = null;
      }
    }
    else {
      proficiencyProficiencyText = null;
      proficiencyLevelText = null;
    }
    // Listeners are attached only on a full rebind; they read mProficiency and mHandler at each
    // event, so a later setProficiency needs no reattach.
    if ((dirtyFlags & 0x4L) != 0) {
      this.iconView.setOnClickListener(mCallback3);
      this.valueText.setOnClickListener(mCallback2);
      // The watcher is installed before the level text is written further down in the same pass,
      // so a level text written into the field also reaches onTextChanged and thus setNewLevel.
      TextViewBindingAdapter.setTextWatcher(this.inputField, null, mCallback1, null, null);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.root.setVisibility(rootVisibility);
      TextViewBindingAdapter.setText(this.inputField, proficiencyLevelText);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.valueText, proficiencyProficiencyText);
    }
  }

  public void setProficiency(@Nullable LevelledProficiencyModel proficiency) {
    // Registering slot 0 first moves observation from the old model to the new one; null drops it.
    updateRegistration(0, proficiency);
    this.mProficiency = proficiency;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onProficiencyChanged((LevelledProficiencyModel) object, fieldId);
    }
    return false;
  }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                ViewClickHandler handler = mHandler;
                LevelledProficiencyModel proficiency = mProficiency;

                // The handler is passed as is, even when null; only a missing model drops the
                // click.
                if (proficiency != null) {
                    proficiency.chooseNewWeapon(handler, callbackArg_0);
                }
                break;
            }
            case 3: {
                LevelledProficiencyModel proficiency = mProficiency;

                if (proficiency != null) {
                    proficiency.delete();
                }
                break;
            }
        }
    }

    @Override
    public final void onTextChanged(int sourceId, CharSequence callbackArg_0,
            int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        LevelledProficiencyModel proficiency = mProficiency;

        // The model receives the whole current text; the start, before and count arguments are
        // ignored.
        if (proficiency != null) {
            proficiency.setNewLevel(callbackArg_0);
        }
    }
}
