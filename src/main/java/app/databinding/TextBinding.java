/*
 * Shows a string in a single label inside a linear layout. setText marks bit 0x1 and requests a
 * rebind, and executeBindings writes the current text to the label when either that bit or the
 * rebind-all bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextBinding extends TextValueBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIds = null;
  // views
  @NonNull
  private final LinearLayout root;
  @NonNull
  private final TextView label;
  // dirty flags: 0x1 text, 0x2 rebind all
  private long dirtyFlags = -1;
  public TextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
  }
  private TextBinding(DataBindingComponent bindingComponent, View root
      , Object[] bindings) {
    // Zero observable slots, so onFieldChange is always false and only setText updates the label.
    super(bindingComponent, root, 0
        );
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.label = (TextView) bindings[1];
    this.label.setTag(null);
    setRootTag(root);
    // Narrows the all-bits starting value to the rebind-all bit, so the first pass writes the
    // label even if setText was never called, leaving it with null text.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x2L;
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
    // Variable id 8 is the only one accepted; any other id returns false without effect.
    if (8 == variableId) {
      setText((String) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  public void setText(@Nullable String text) {
    this.mText = text;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a setText that runs during this pass
    // dirties the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String text = this.mText;

    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.label, text);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
