/*
 * Binds a Character to a card that shows its name and subtype names, and sends card clicks and
 * long clicks, with that Character, to a ViewClickHandler. Each setter stores its value in
 * primaryModel or secondaryModel, sets a dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under the lock, then touches only the views those bits require. The
 * click listeners are attached once, on the full rebind that the constructor starts through
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import abilities.Character;
import abilities.ArchetypeEntity;
import app.selmevan.search.ClassSearchView;
import io.realm.RealmList;
import ui.contract.ViewClickHandler;

public class ItemSearchClassBindingImpl
  extends ViewModelHolderBinding
  implements showMagicEffectEditor.ClickListener.ClickHandler, showMagicEffectEditor.LongClickListener.LongClickHandler
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViews = null;
  private final CardView cardView;
  private final View.OnClickListener clickListener;
  private final View.OnLongClickListener longClickListener;
  /**
   * Dirty bits: 1 is the card handler, 2 is the item and 4 is a full rebind. Bits 8 and 16 are
   * only ever OR-ed into the local copy inside executeBindings.
   */
  private long mDirtyFlags = -1L;
  private final TextView titleView;
  private final TextView subtitleView;
  
  public ItemSearchClassBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    // mapBindings resolves three views (card, title, subtitle) into an array in layout order,
    // which the private constructor reads by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViews));
  }
  
  @Override
  public final boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0)
  {
    // Both fields are read into locals once, so the handler and Character passed on are the ones
    // present when the event fires. With no handler the method returns false, so the long click is
    // reported as not consumed.
    ViewClickHandler viewhandler = this.secondaryModel;
    Character role = this.primaryModel;
    boolean viewHandlerAssigned = false;
    if (viewhandler != null)
    {
      viewHandlerAssigned = true;
    }
    if (viewHandlerAssigned) {
      return viewhandler.onLongClick(callbackArg_0, role);
    }
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags = 0L;
    synchronized (this)
    {
      // Taking and zeroing the bits under the lock means a setter that runs during this pass marks
      // new bits for the next pass instead of losing them.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Flag 1: card model changed, 2: item changed, 4: full rebind.
    Character item = this.primaryModel;
    String modelSubtitle = null;
    RealmList<ArchetypeEntity> archetypesList = null;
    String modelTitle = null;
    int archetypesListCount = 0;
    int subtitleViewVISIBLEViewSubtitleVi = 0;
    // The mask 0x6 covers the item bit (2) and the full-rebind bit (4). A change of the card
    // handler alone (bit 1) skips all text work, because the texts depend only on the item.
    if ((dirtyFlags & 0x6) != 0L)
    {
      if (item != null)
      {
        modelSubtitle = item.getSubtypeNames();
        archetypesList = item.getArchetypes();
        modelTitle = item.getCharacterName();
      }
      // A null item and a null archetype list both count as zero archetypes.
      archetypesListCount = archetypesList != null ? archetypesList.size() : 0;
      
      boolean hasArchetypes = archetypesListCount > 0;
      if ((dirtyFlags & 0x6) != 0L) {
        dirtyFlags |= (hasArchetypes ? 16L : 8L);
      }
      // 0 is View.VISIBLE and 4 is View.INVISIBLE. For example, an empty archetype list gives a
      // count of 0, hasArchetypes is false, and the subtitle is hidden but keeps its space.
      int i = (hasArchetypes ? 0 : 4);
      subtitleViewVISIBLEViewSubtitleVi = i;
    }
    // The listener objects are final and look up the handler and item only when the card is
    // clicked. Because of that they only need to be set on a full rebind.
    if ((dirtyFlags & 0x4) != 0L)
    {
      ((View)this.cardView).setOnClickListener(this.clickListener);
      ((View)this.cardView).setOnLongClickListener(this.longClickListener);
    }
    if ((dirtyFlags & 0x6) != 0L)
    {
      // With a null item, both texts are set to null, which clears any text left from an earlier
      // binding.
      TextViewBindingAdapter.setText(this.titleView, modelTitle);
      TextViewBindingAdapter.setText(this.subtitleView, modelSubtitle);
      this.subtitleView.setVisibility(subtitleViewVISIBLEViewSubtitleVi);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // This assigns the bit rather than OR-ing it. Bit 4 already satisfies both the 0x6 check and
      // the 0x4 check, so a full rebind updates everything.
      this.mDirtyFlags = 4L;
    }
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    boolean variableSet = true;
    // The ids 4 and 8 match the ones each setter passes to notifyPropertyChanged. Any other id
    // returns false, which tells the caller that this layout has no such variable.
    if (4 == variableId)
    {
      setCardModel((ClassSearchView)variable);
    }
    else if (8 == variableId)
    {
      setItem((Character)variable);
    }
    else
    {
      variableSet = false;
    }
    return variableSet;
  }
  
  public void setCardModel(ClassSearchView CardModel)
  {
    // The ClassSearchView is stored in secondaryModel, which the callbacks read as a
    // ViewClickHandler.
    this.secondaryModel = CardModel;
    synchronized (this)
    {
      // Bit 1 on its own changes no views in executeBindings. It only makes hasPendingBindings
      // report true until the next pass.
      this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  
  public void setItem(Character Item)
  {
    this.primaryModel = Item;
    synchronized (this)
    {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0)
  {
    // This mirrors the long-click path, except that a click with no handler is simply dropped.
    ViewClickHandler viewhandler = this.secondaryModel;
    Character role = this.primaryModel;
    boolean viewHandlerAssigned = false;
    if (viewhandler != null)
    {
      viewHandlerAssigned = true;
    }
    if (viewHandlerAssigned) {
      viewhandler.onClick(callbackArg_0, role);
    }
  }
  
  private ItemSearchClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // There are zero observed local fields, so neither model is watched for changes; this matches
    // onFieldChange always returning false.
    super(bindingComponent, root, 0);
    this.cardView = ((CardView)bindings[0]);
    this.cardView.setTag(null);
    this.titleView = ((TextView)bindings[1]);
    this.titleView.setTag(null);
    this.subtitleView = ((TextView)bindings[2]);
    this.subtitleView.setTag(null);
    setRootTag(root);
    // Source ids 1 and 2 come back as sourceId, and both callbacks ignore them.
    this.clickListener = new showMagicEffectEditor.ClickListener(this, 1);
    this.longClickListener = new showMagicEffectEditor.LongClickListener(this, 2);
    invalidateAll();
  }
}
