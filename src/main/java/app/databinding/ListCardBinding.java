/*
 * Binds an Item to a card with three text lines (name, value text, description) and routes taps
 * and long presses on the card to a handler together with the item. Setters set bits in dirtyFlags
 * and request a rebind; executeBindings takes and clears them and rewrites the text when the item
 * or initial bit is set. It observes no fields, so changes inside an Item appear only after
 * setItem or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.contract.ViewClickHandler;
import app.charactersheet.item.Item;
import search.SearchView;

public class ListCardBinding extends CharacterViewBinding implements showMagicEffectEditor.LongClickListener.LongClickHandler, showMagicEffectEditor.ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = null;

  // bit 0: handler, bit 1: item, bit 2: initial binding
  private long dirtyFlags = -1;

  // views
  private final CardView cardView;

  private final TextView primaryText;

  private final TextView secondaryText;

  private final TextView tertiaryText;

  // listeners
  private final View.OnLongClickListener longClickListener;

  private final View.OnClickListener clickListener;

  public ListCardBinding(DataBindingComponent bindingComponent, View view) {
    // mapBindings returns four views: the card at index 0 and the primary, secondary and tertiary
    // labels at indexes 1 to 3.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
  }

  private ListCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // A local field count of 0 means nothing is registered for observation, which is why
    // onFieldChange always returns false.
    super(bindingComponent, view, 0
        );
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.primaryText = (TextView) bindings[1];
    this.primaryText.setTag(null);
    this.secondaryText = (TextView) bindings[2];
    this.secondaryText.setTag(null);
    this.tertiaryText = (TextView) bindings[3];
    this.tertiaryText.setTag(null);
    setRootTag(view);
    this.longClickListener = new showMagicEffectEditor.LongClickListener(this, 2);
    this.clickListener = new showMagicEffectEditor.ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Leaves only bit 2, so the next pass attaches both listeners and writes all three labels.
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 4 sets the handler and id 8 the item, matching the ids passed to notifyPropertyChanged;
    // any other id returns false.
    if (4 == variableId) {
      setHandler((SearchView) variable);
    }
    else if (8 == variableId) {
      setItem((Item) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHandler(SearchView Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // Bit 0 is not tested in executeBindings, so a new handler changes no view and is used from
      // the next click.
      dirtyFlags |= 0b1;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public void setItem(Item Item) {
    this.mItem = Item;
    synchronized(this) {
        dirtyFlags |= 0b10;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.String javaLangStringSecondaryText = null;
    java.lang.String javaLangStringPrimaryText = null;
    java.lang.String javaLangStringTertiaryText = null;
    Item sheetHandler = this.mItem;

    // Mask 0x6 is the item or initial bit. Example: setItem after the first pass gives 0b010, so
    // the three texts are rebuilt but the listeners are not reattached.
    if ((dirtyFlags & 0x6L) != 0) {
        // With a null item, all three labels are given null.
        if (sheetHandler != null) {
            javaLangStringTertiaryText = sheetHandler.buildDescription();
            javaLangStringPrimaryText = sheetHandler.readName();
            javaLangStringSecondaryText = sheetHandler.buildValueText();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
        this.cardView.setOnClickListener(this.clickListener);
        this.cardView.setOnLongClickListener(this.longClickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        charactersLazy.TextBindingAdapter.setTextValue(this.primaryText, javaLangStringPrimaryText);
        charactersLazy.TextBindingAdapter.setTextValue(this.secondaryText, javaLangStringSecondaryText);
        charactersLazy.TextBindingAdapter.setTextValue(this.tertiaryText, javaLangStringTertiaryText);
    }
  }

  @Override
  public final void onClick(int callbackId, View callbackArg_0) {
    // localize variables for thread safety
    boolean sheetModelJavaLangObjectNull = false;
    ViewClickHandler sheetModel = this.mHandler;
    Item sheetHandler = this.mItem;
    sheetModelJavaLangObjectNull = (sheetModel) != (null);

    // The item is passed even when null; only a missing handler skips the call.
    if (sheetModelJavaLangObjectNull) {
      sheetModel.onClick(callbackArg_0, sheetHandler);
    }
  }

  @Override
  public final boolean onLongClick(int callbackId, View callbackArg_0) {
    // localize variables for thread safety
    boolean sheetModelJavaLangObjectNull = false;
    ViewClickHandler sheetModel = this.mHandler;
    Item sheetHandler = this.mItem;
    sheetModelJavaLangObjectNull = (sheetModel) != (null);

    // Returns false when no handler is set, otherwise whatever the handler returns.
    return sheetModelJavaLangObjectNull?sheetModel.onLongClick(callbackArg_0, sheetHandler):false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }
}
