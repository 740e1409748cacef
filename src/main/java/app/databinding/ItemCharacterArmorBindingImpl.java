/*
 * Binds one armor card to an ArmorModel: the name, properties, armor class and strength texts,
 * their colors, and the visibility of the pin, equipped and attuned markers. setArmor and the
 * model's change notifications set bit 1, setPresenter sets bit 2 and invalidateAll sets bit 4.
 * executeBindings refreshes the views when bit 1 or 4 is set. The presenter is read only when the
 * card is clicked or long-clicked, and a tap on the pin image toggles pinned editing on the model.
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
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;
import callback.ClickListener;
import callback.LongClickListener;
import ui.contract.ViewClickHandler;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel;

public class ItemCharacterArmorBindingImpl extends ItemCharacterArmorBinding implements ClickListener.ClickHandler, LongClickListener.LongClickHandler {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private final View.OnClickListener cardClickListener;
   private final View.OnLongClickListener cardLongClickListener;
   private final CardView cardView;
   // Bit set of the bindings that still have to be executed
   private long dirtyFlags;
   private final TextView nameView;
   private final TextView armorClassView;
   private final TextView propertiesView;
   private final TextView strengthView;
   private final TextView typeView;
   private final TextView attunedView;
   private final View.OnClickListener pinClickListener;


   public ItemCharacterArmorBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
   }

   private ItemCharacterArmorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 1 is the single observed object, the armor at local field 0. Slot 1 is the pin image,
      // which the base class exposes as imageView.
      super(bindingComponent, root, 1, (ImageView)bindings[1]);
      this.dirtyFlags = -1L;
      this.imageView.setTag((Object)null);
      this.cardView = (CardView)bindings[0];
      this.cardView.setTag((Object)null);
      this.nameView = (TextView)bindings[2];
      this.nameView.setTag((Object)null);
      this.typeView = (TextView)bindings[3];
      this.typeView.setTag((Object)null);
      this.attunedView = (TextView)bindings[4];
      this.attunedView.setTag((Object)null);
      this.propertiesView = (TextView)bindings[5];
      this.propertiesView.setTag((Object)null);
      this.armorClassView = (TextView)bindings[6];
      this.armorClassView.setTag((Object)null);
      this.strengthView = (TextView)bindings[7];
      this.strengthView.setTag((Object)null);
      this.setRootTag(root);
      // Source ids 1 (card click) and 3 (pin click) must match onItemClick; onItemLongClick does
      // not check the long-click wrapper's id 2.
      this.cardClickListener = new ClickListener(this, 1);
      this.pinClickListener = new ClickListener(this, 3);
      this.cardLongClickListener = new LongClickListener(this, 2);
      this.invalidateAll();
   }

   public void setArmor(@Nullable ArmorModel Armor) {
      this.updateRegistration(0, Armor);
      this.model = Armor;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(8);
      super.requestRebind();
   }

   public void setPresenter(@Nullable ViewClickHandler Presenter) {
      this.listener = Presenter;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(4);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ArmorModel model = this.model;
      // Mask 5 means a model change (1) or a full invalidation (4); a presenter change (2) alone
      // leaves every view untouched.
      long modelDirtyFlags = dirtyFlags & 5L;
      boolean proficient;
      int textColor;
      int pinnedVisibility;
      int equippedVisibility;
      int accentColor;
      int attunedVisibility;
      String properties;
      String armorClass;
      String strengthSummary;
      String name;
      int backgroundColor;
      if (modelDirtyFlags != 0L) {
         boolean pinned;
         boolean attuned;
         boolean equipped;
         if (model != null) {
            pinned = model.isPinned();
            proficient = model.isProficient();
            textColor = model.getTextColor();
            accentColor = model.getAccentColor();
            attuned = model.isAttuned();
            properties = model.properties();
            equipped = model.getEquipped();
            armorClass = model.armorClass();
            strengthSummary = model.requiredStrengthSummary();
            name = model.getName();
            backgroundColor = model.getBackgroundColor();
         } else {
            properties = null;
            armorClass = null;
            strengthSummary = null;
            name = null;
            pinned = false;
            proficient = false;
            textColor = 0;
            accentColor = 0;
            attuned = false;
            equipped = false;
            backgroundColor = 0;
         }

         if (modelDirtyFlags != 0L) {
            // Bits 512/1024 (pinned), 8/16 (proficient), 32/64 (attuned) and 128/256 (equipped)
            // record each flag in the local snapshot. Bit 8, set when the armor is not proficient,
            // is what selects the hint color below.
            dirtyFlags |= pinned ? 1024L : 512L;
         }

         if ((dirtyFlags & 5L) != 0L) {
            if (proficient) {
               dirtyFlags |= 16L;
            } else {
               dirtyFlags |= 8L;
            }
         }

         if ((dirtyFlags & 5L) != 0L) {
            dirtyFlags |= attuned ? 64L : 32L;
         }

         if ((dirtyFlags & 5L) != 0L) {
            dirtyFlags |= equipped ? 256L : 128L;
         }

         // 0 and 8 are View.VISIBLE and View.GONE. For example, pinned=false gives 8 and hides the
         // pin image.
         pinnedVisibility = pinned ? 0 : 8;
         equippedVisibility = equipped ? 0 : 8;
         attunedVisibility = attuned ? 0 : 8;
      } else {
         strengthSummary = null;
         properties = null;
         armorClass = null;
         name = null;
         pinnedVisibility = 0;
         proficient = false;
         textColor = 0;
         backgroundColor = 0;
         equippedVisibility = 0;
         accentColor = 0;
         attunedVisibility = 0;
      }

      // Proficient armor shows its armor class in the accent color, otherwise in the hint color
      int armorClassColor = (8L & dirtyFlags) != 0L && model != null ? model.getTextColorHint() : 0;
      long bindDirtyFlags = 5L & dirtyFlags;
      if (bindDirtyFlags != 0L) {
         // For example, a non-proficient model sets bit 8 and keeps the hint color. A proficient
         // one sets bit 16, skips the hint lookup, and the accent color replaces the 0.
         if (proficient) {
            armorClassColor = accentColor;
         }
      } else {
         armorClassColor = 0;
      }

      // The listeners are attached only on full invalidation; they read the current fields each
      // time they fire.
      if ((dirtyFlags & 4L) != 0L) {
         this.imageView.setOnClickListener(this.pinClickListener);
         this.cardView.setOnClickListener(this.cardClickListener);
         this.cardView.setOnLongClickListener(this.cardLongClickListener);
      }

      if (bindDirtyFlags != 0L) {
         BindingAdaptersKt.setImageColorFilter(this.imageView, accentColor);
         this.imageView.setVisibility(pinnedVisibility);
         // The card gets the background color twice: once as a ColorDrawable background and once
         // as its card background color.
         ViewBindingAdapter.setBackground(this.cardView, Converters.convertColorToDrawable(backgroundColor));
         BindingAdaptersKt.setCardBackgroundColor(this.cardView, backgroundColor);
         TextViewBindingAdapter.setText(this.nameView, name);
         this.nameView.setTextColor(textColor);
         this.typeView.setVisibility(equippedVisibility);
         this.attunedView.setVisibility(attunedVisibility);
         TextViewBindingAdapter.setText(this.propertiesView, properties);
         this.propertiesView.setTextColor(textColor);
         TextViewBindingAdapter.setText(this.armorClassView, armorClass);
         this.armorClassView.setTextColor(armorClassColor);
         TextViewBindingAdapter.setText(this.strengthView, strengthSummary);
         this.strengthView.setTextColor(textColor);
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
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only local field 0, the armor, is observed; any other id returns false.
      return localFieldId != 0?false:this.onArmorChanged((ArmorModel)object, fieldId);
   }

   @Override
   public final boolean onItemLongClick(int sourceId, View view) {
      ViewClickHandler listener = this.listener;
      ArmorModel model = this.model;
      if (listener != null && model != null) {
         // The presenter receives the value returned by updateEquipped, and its boolean result
         // decides whether the long click is consumed. Without a presenter or a model, this
         // returns false.
         return listener.onLongClick(view, model.updateEquipped());
      }

      return false;
   }

   @Override
   public final void onItemClick(int sourceId, View view) {
      ViewClickHandler listener;
      ArmorModel model;
      switch(sourceId) {
      case 1:
         listener = this.listener;
         model = this.model;
         if (listener != null) {
            // The card click passes the current model to the presenter even when it is null; only
            // the presenter is null-checked.
            listener.onClick(view, model);
         }
         break;
      case 3:
         model = this.model;
         if (model != null) {
            // With a null model the pin click does nothing.
            model.togglePinnedEditting();
         }
         break;
      }

   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      // Ids 4 and 8 match the notifyPropertyChanged calls in setPresenter and setArmor; any other
      // id returns false.
      if (4 == variableId) {
         this.setPresenter((ViewClickHandler)value);
      } else {
         if (8 != variableId) {
            return false;
         }

         this.setArmor((ArmorModel)value);
      }

      return true;
   }

   private boolean onArmorChanged(ArmorModel Armor, int fieldId) {
      // Only whole-object notifications (field id 0) set bit 1; specific property ids return
      // false.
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
