/*
 * Binds a menu entry card: a title and a menu button whose visibility depends on the item's menu
 * resource. Clicks on the button are forwarded to a presenter. setMenuItem keeps the item in the
 * inherited listener field and setPresenter keeps the presenter in model; executeBindings and
 * onItemClick read them back from those same fields. Bit 1 marks an item change, 2 a presenter
 * change and 4 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;
import charactermodel.MenuItemModel;
import playerscreen.CardActionListener;
import ui.contract.ViewClickHandler;

public class MenuItemBinding extends SheetBinding implements ClickListener.ClickHandler {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private final View.OnClickListener clickListener;
   private final CardView cardView;
   // Bit set of the bindings that still have to be executed
   private long dirtyFlags;
   private final ImageView menuButton;
   private final TextView titleView;


   public MenuItemBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private MenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // There is one observed object: the menu item at local field 0.
      super(bindingComponent, root, 1);
      this.dirtyFlags = -1L;
      this.cardView = (CardView)bindings[0];
      this.cardView.setTag((Object)null);
      this.titleView = (TextView)bindings[1];
      this.titleView.setTag((Object)null);
      this.menuButton = (ImageView)bindings[2];
      this.menuButton.setTag((Object)null);
      this.setRootTag(root);
      // Only the menu button gets this listener; the card itself has no click handler here.
      this.clickListener = new ClickListener(this, 1);
      this.invalidateAll();
   }

   public void setMenuItem(@Nullable MenuItemModel MenuItem) {
      this.updateRegistration(0, MenuItem);
      this.listener = MenuItem;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(8);
      super.requestRebind();
   }

   public void setPresenter(@Nullable CardActionListener Presenter) {
      this.model = Presenter;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(4);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      boolean yes;
      MenuItemModel menuItem;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      menuItem = this.listener;
      String title = null;
      int menuVisibility = 0;
      // Mask 5 means an item change or a full invalidation. A presenter change alone updates no
      // view, because the presenter is read at click time.
      if ((5L & dirtyFlags) != 0L) {
         int menuRes;
         if (menuItem != null) {
            menuRes = menuItem.getMenuRes();
            title = menuItem.getTitle();
         } else {
            title = null;
            menuRes = 0;
         }

         // The menu button is hidden when the item has no menu resource
         yes = menuRes == 0;
         if ((5L & dirtyFlags) != 0L) {
            if (yes) {
               dirtyFlags |= 16L;
            } else {
               dirtyFlags |= 8L;
            }
         }

         // For example, menuRes 0 gives 8 (View.GONE), and any other value keeps 0 (View.VISIBLE).
         if (yes) {
            menuVisibility = 8;
         }
      }

      if ((5L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.titleView, title);
         this.menuButton.setVisibility(menuVisibility);
      }

      if ((dirtyFlags & 4L) != 0L) {
         this.menuButton.setOnClickListener(this.clickListener);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void onItemClick(int sourceId, View view) {
      ViewClickHandler presenter = this.model;
      MenuItemModel menuItem = this.listener;
      if (presenter != null) {
         // The current item, possibly null, is forwarded with the clicked view; without a
         // presenter the click is dropped.
         presenter.onClick(view, menuItem);
      }

   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return localFieldId != 0?false:this.onMenuItemChanged((MenuItemModel)object, fieldId);
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      // Id 4 is the presenter and 8 the menu item; any other id returns false.
      if (4 == variableId) {
         this.setPresenter((CardActionListener)value);
      } else {
         if (8 != variableId) {
            return false;
         }

         this.setMenuItem((MenuItemModel)value);
      }

      return true;
   }

   private boolean onMenuItemChanged(MenuItemModel MenuItem, int fieldId) {
      // Only whole-object notifications (field id 0) set bit 1; other ids return false.
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }
}
