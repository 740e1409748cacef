/*
 * Binds one NoteModel to a card holding a pin image, a second icon and two text views, and sends
 * the card's taps and long clicks back out by source id. setNote and setPresenter store a value,
 * set a dirty bit under the lock and request a rebind. executeBindings takes and clears the bits,
 * reads the note once and pushes text, colors and visibilities to the views. Change events from
 * the registered note set the same note bit through onFieldChange, so setNote must run first for
 * those events to arrive.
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

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel;

/**
 * Binds one note card. Dirty bits are 1 for the note, 2 for the presenter and 4 for a full rebind.
 * Bits 8 to 256 are set only on the local copy.
 */
public class ItemCharacterNoteBindingImpl extends ItemCharacterNoteBinding implements ClickListener.ClickHandler, LongClickListener.LongClickHandler {
   /**
    * Both are null because this layout has no includes, and every view is found through its
    * binding tag.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private final View.OnClickListener cardClickListener;
   private final View.OnLongClickListener cardLongClickListener;
   private final CardView cardView;
   // Bit set of the bindings that still have to be executed
   private long dirtyFlags;
   private final TextView createdView;
   private final TextView textView;
   private final ImageView pinIconView;
   private final View.OnClickListener pinClickListener;


   public ItemCharacterNoteBindingImpl(DataBindingComponent bindingComponent, View root) {
      // 5 is the number of view slots, and the constructor below reads indexes 0 through 4.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   private ItemCharacterNoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 1 is the count of observed fields, which matches local id 0 used for the note in
      // setNote and onFieldChange.
      super(bindingComponent, root, 1, (ImageView)bindings[1]);
      // -1 sets every bit until invalidateAll at the end replaces it with exactly 4.
      this.dirtyFlags = -1L;
      this.imageView.setTag((Object)null);
      this.cardView = (CardView)bindings[0];
      this.cardView.setTag((Object)null);
      this.pinIconView = (ImageView)bindings[2];
      this.pinIconView.setTag((Object)null);
      this.textView = (TextView)bindings[3];
      this.textView.setTag((Object)null);
      this.createdView = (TextView)bindings[4];
      this.createdView.setTag((Object)null);
      // This stores the binding on the root view so it can be found from the view later.
      this.setRootTag(root);
      // Below, id 3 goes on imageView and id 1 on cardView. A tap on the image therefore toggles
      // pinning, and a tap on the card goes to the presenter.
      this.cardClickListener = new ClickListener(this, 3);
      this.cardLongClickListener = new LongClickListener(this, 2);
      this.pinClickListener = new ClickListener(this, 1);
      // This must come after the listener fields are assigned, because the pass triggered by bit 4
      // attaches them to views.
      this.invalidateAll();
   }

   public void setNote(@Nullable NoteModel Note) {
      // Registration comes first, so events from the old note stop reaching onFieldChange before
      // the field changes.
      this.updateRegistration(0, Note);
      this.model = Note;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      // 8 is the same id that setVariable maps to the note, and setPresenter uses 4 the same way.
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
         // The bits are read and cleared together, so a setter that runs during this pass sets
         // fresh bits and schedules another pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      NoteModel note = this.model;
      // These start at null and 0 so the unchanged path needs no else for them.
      String text = null;
      int accentColor = 0;
      // Mask 5 is note bit 1 plus full rebind bit 4. A presenter-only change gives 2 & 5 = 0 and
      // skips all view updates.
      long modelDirtyFlags = dirtyFlags & 5L;
      String created;
      int backgroundColor;
      int pinnedVisibility;
      int textColor;
      int emptyIconVisibility;
      int createdVisibility;
      if (modelDirtyFlags != 0L) {
         boolean pinned;
         boolean isEmpty;
         if (note != null) {
            pinned = note.getPinned();
            text = note.getText();
            textColor = note.getTextColor();
            accentColor = note.getAccentColor();
            isEmpty = note.isEmpty();
            created = note.createdFormatted();
            backgroundColor = note.getBackgroundColor();
         } else {
            // With a null note, pinned and isEmpty are false, so imageView ends up hidden,
            // pinIconView hidden and createdView shown, with color 0 for text and background.
            created = null;
            backgroundColor = 0;
            pinned = false;
            textColor = 0;
            accentColor = 0;
            isEmpty = false;
         }

         if (modelDirtyFlags != 0L) {
            if (pinned) {
               dirtyFlags |= 64L;
            } else {
               dirtyFlags |= 32L;
            }
         }

         if ((5L & dirtyFlags) != 0L) {
            if (isEmpty) {
               dirtyFlags |= 16L;
               dirtyFlags |= 256L;
            } else {
               dirtyFlags |= 8L;
               dirtyFlags |= 128L;
            }
         }

         // 0 and 8 are View.VISIBLE and View.GONE. For example, a pinned note gives 0 here and
         // shows imageView.
         pinnedVisibility = pinned ? 0 : 8;
         // An empty note hides the created date and shows pinIconView instead. A non-empty note
         // does the reverse.
         createdVisibility = isEmpty ? 8 : 0;
         emptyIconVisibility = isEmpty ? 0 : 8;
      } else {
         // These defaults are never applied, because the view block below checks the same mask.
         created = null;
         backgroundColor = 0;
         pinnedVisibility = 0;
         emptyIconVisibility = 0;
         textColor = 0;
         createdVisibility = 0;
      }

      // Listeners are attached only on a full rebind.
      if ((4L & dirtyFlags) != 0L) {
         this.imageView.setOnClickListener(this.cardClickListener);
         this.cardView.setOnClickListener(this.pinClickListener);
         this.cardView.setOnLongClickListener(this.cardLongClickListener);
      }

      if ((5L & dirtyFlags) != 0L) {
         BindingAdaptersKt.setImageColorFilter(this.imageView, accentColor);
         this.imageView.setVisibility(pinnedVisibility);
         // The background color is applied twice, once as a drawable and once as the card
         // background color.
         ViewBindingAdapter.setBackground(this.cardView, Converters.convertColorToDrawable(backgroundColor));
         BindingAdaptersKt.setCardBackgroundColor(this.cardView, backgroundColor);
         this.pinIconView.setVisibility(emptyIconVisibility);
         // Both icons are tinted with the note's accent color.
         BindingAdaptersKt.setImageColorFilter(this.pinIconView, accentColor);
         TextViewBindingAdapter.setText(this.textView, text);
         this.textView.setTextColor(textColor);
         TextViewBindingAdapter.setText(this.createdView, created);
         this.createdView.setTextColor(textColor);
         this.createdView.setVisibility(createdVisibility);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // This stays true while any bit is set, including 2 from a presenter change, until
         // executeBindings runs.
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // This assignment replaces pending bits instead of adding to them, and 4 alone passes
         // both the mask 5 check and the listener check.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only local field 0, the note, is observed, and any other id reports no change.
      return localFieldId != 0?false:this.onNoteChanged((NoteModel)object, fieldId);
   }

   @Override
   public final boolean onItemLongClick(int sourceId, View view) {
      // The listener and note are copied into locals, so a setter cannot swap them between the
      // check and the call.
      ViewClickHandler listener = this.listener;
      NoteModel note = this.model;
      // A long click on an empty note returns false, so the presenter never sees it.
      if (note != null && !note.isEmpty() && listener != null) {
         return listener.onLongClick(view, note);
      }

      return false;
   }

   @Override
   public final void onItemClick(int sourceId, View view) {
      ViewClickHandler listener;
      NoteModel note;
      // Source ids 1 and 3 come from the constructor, and any other id does nothing.
      switch(sourceId) {
      case 1:
         listener = this.listener;
         note = this.model;
         if (listener != null) {
            // Only the presenter is checked, so it can receive a null note.
            listener.onClick(view, note);
         }
         break;
      case 3:
         note = this.model;
         if (note != null) {
            // The pin toggle works on the note alone and needs no presenter.
            note.togglePinnedEditting();
         }
         break;
      }

   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      // Id 4 is the presenter and id 8 the note. Any other id returns false.
      if (4 == variableId) {
         this.setPresenter((ViewClickHandler)value);
      } else {
         if (8 != variableId) {
            return false;
         }

         this.setNote((NoteModel)value);
      }

      return true;
   }

   private boolean onNoteChanged(NoteModel Note, int fieldId) {
      // Only field id 0, the whole note changing, sets the note bit. A change to any single
      // property returns false and leaves the flags as they are.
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
