/*
 * Shows a special ability's description in a card and sends card clicks to a click handler
 * together with that item. No observable slots are registered, so the title refreshes only when
 * setItem or invalidateAll marks it dirty, not when the item changes on its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import abilities.SpecialAbility;
import callback.ClickListener;
import ui.contract.ViewClickHandler;

public class ItemCardBinding extends ItemSearchSpecialAbilityBinding implements ClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIds = null;
  // views
  @NonNull
  private final CardView card;
  @NonNull
  private final TextView title;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback1;
  // dirty flags: 0x1 handler, 0x2 item, 0x4 rebind all
  private long dirtyFlags = -1;
  public ItemCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects two tagged views: index 0 is the card and index 1 the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
  }
  private ItemCardBinding(DataBindingComponent bindingComponent, View root
      , Object[] bindings) {
    // Zero observable slots, which is why onFieldChange returns false for every call.
    super(bindingComponent, root, 0
        );
    this.card = (CardView) bindings[0];
    this.card.setTag(null);
    this.title = (TextView) bindings[1];
    this.title.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickListener(this, 1);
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
      setItem((SpecialAbility) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  public void setHandler(@Nullable ViewClickHandler handler) {
    this.mHandler = handler;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  public void setItem(@Nullable SpecialAbility item) {
    this.mItem = item;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // The flags are taken and cleared under the lock, so a setter that runs during this pass
      // dirties the next one.
      this.dirtyFlags = 0;
    }
    String itemDescription = null;
    SpecialAbility item = mItem;

    // 0x6 covers the item bit and the rebind-all bit. A handler-only change (0x1) skips both
    // blocks, since clicks read mHandler live. A null item leaves the description null, which
    // clears the title.
    if ((dirtyFlags & 0x6L) != 0) {
      if (item != null) {
        itemDescription = item.describe();
      }
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.card.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.title, itemDescription);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ViewClickHandler handler = mHandler;
        SpecialAbility item = mItem;

        // The item is passed even when null; only a missing handler drops the click.
        if (handler != null) {
            handler.onClick(callbackArg_0, item);
        }
    }
}
