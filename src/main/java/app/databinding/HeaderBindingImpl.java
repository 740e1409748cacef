/*
 * Binds a header model onto a card with an icon, a title, a subtitle and a menu button, and routes
 * menu-button clicks to a click handler. Setters and the observable change callback only OR bits
 * into dirtyFlags under the instance lock and request a rebind. executeBindings later takes and
 * clears those bits and pushes model values into the views. The header is observed in slot 0, so a
 * whole-object change notification dirties the same bit as setHeader. The handler is never written
 * to a view; onClick reads it, together with the header, at click time.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;
import callback.ClickListener;
import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HeaderModel;
import ui.contract.ViewClickHandler;

public class HeaderBindingImpl extends ItemCharacterHeaderBinding implements ClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIds = null;
  // views
  @NonNull
  private final CardView card;
  @NonNull
  private final ImageView icon;
  @NonNull
  private final TextView title;
  @NonNull
  private final ImageView menuButton;
  @NonNull
  private final TextView subtitle;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback1;
  // dirty flags: 0x1 header, 0x2 handler, 0x4 rebind all
  private long dirtyFlags = -1;
  /**
   * mapBindings collects the five tagged views into an array by binding index, and the private
   * constructor reads them in the order card, icon, title, menu button, subtitle.
   */
  public HeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
  }
  private HeaderBindingImpl(DataBindingComponent bindingComponent, View root
      , Object[] bindings) {
    // The 1 is the number of observable slots; slot 0 holds the header registered in setHeader.
    super(bindingComponent, root, 1
        );
    this.card = (CardView) bindings[0];
    this.card.setTag(null);
    this.icon = (ImageView) bindings[1];
    this.icon.setTag(null);
    this.title = (TextView) bindings[2];
    this.title.setTag(null);
    this.menuButton = (ImageView) bindings[3];
    this.menuButton.setTag(null);
    this.subtitle = (TextView) bindings[4];
    this.subtitle.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickListener(this, 1);
    // Replaces the all-bits starting value with the rebind-all bit, so the first pass binds every
    // view and attaches the click listener.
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
      setHeader((HeaderModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  /**
   * Bit 0x2 is not in any mask that executeBindings uses to update views, so a new handler changes
   * no view and only takes effect at the next click.
   */
  public void setHandler(@Nullable ViewClickHandler handler) {
    this.mHandler = handler;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  private boolean onHeaderChanged(HeaderModel header, int fieldId) {
    // Only fieldId 0, the whole-object notification, marks the header dirty; a notification for a
    // single property returns false and leaves the views as they are.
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
      // Taking and clearing the flags under the lock means a setter that runs during this pass
      // dirties the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HeaderModel header = mHeader;
    // 0x5 is the header bit plus the rebind-all bit; every view value depends on the header alone.
    long headerDirty = dirtyFlags & 0x5L;
    int headerTextColor;
    int headerIconRes;
    int headerBackgroundColor;
    int subtitleVisibility;
    Spanned headerTitleInfo;
    boolean headerIsEditingSection;
    String headerTitle;
    Drawable menuButtonDrawable;
    int headerTextColorHint;

    if (headerDirty != 0) {
      if (header != null) {
        headerTitle = header.title();
        headerTextColor = header.getTextColor();
        headerIconRes = header.getIconRes();
        headerIsEditingSection = header.isEditingSection();
        headerTitleInfo = header.getTitleInfo();
        headerTextColorHint = header.getTextColorHint();
        headerBackgroundColor = header.getBackgroundColor();
      }
      else {
        // A null header binds null texts, zero colors and the not-editing state, so the menu shows
        // ic_more_vert.
        headerTitle = null;
        headerTextColor = 0;
        headerIconRes = 0;
        headerIsEditingSection = false;
        headerTitleInfo = null;
        headerTextColorHint = 0;
        headerBackgroundColor = 0;
      }
      if (headerDirty != 0) {
        // The bits from 0x8 to 0x100 live only in this pass and record which branch was taken;
        // 0x100 marks editing and is read below to choose the accent tint.
        if (headerIsEditingSection) {
            dirtyFlags = dirtyFlags | 0x10L | 0x100L;
        }
        else {
            dirtyFlags = dirtyFlags | 0x8L | 0x80L;
        }
      }
      menuButtonDrawable = headerIsEditingSection ? AppCompatResources.getDrawable(menuButton.getContext(), R.drawable.ic_save_white)
          : AppCompatResources.getDrawable(menuButton.getContext(), R.drawable.ic_more_vert);
      String headerTitleInfoString;
      if (headerTitleInfo != null) {
        headerTitleInfoString = headerTitleInfo.toString();
      }
      else {
        headerTitleInfoString = null;
      }
      boolean headerTitleInfoIsEmpty;
      // Null title info counts as not empty, so the subtitle stays VISIBLE with null text; only an
      // empty string sets it to GONE.
      if (headerTitleInfoString != null) {
        headerTitleInfoIsEmpty = headerTitleInfoString.isEmpty();
      }
      else {
        headerTitleInfoIsEmpty = false;
      }
      if ((dirtyFlags & 0x5L) != 0) {
        dirtyFlags |= headerTitleInfoIsEmpty ? 0x40L : 0x20L;
      }
      subtitleVisibility = headerTitleInfoIsEmpty ? View.GONE : View.VISIBLE;
    }
    else {
      menuButtonDrawable = null;
      headerTextColor = 0;
      headerTitle = null;
      headerIconRes = 0;
      headerTitleInfo = null;
      subtitleVisibility = 0;
      headerIsEditingSection = false;
      headerBackgroundColor = 0;
      headerTextColorHint = 0;
    }
    // the menu icon takes the accent color while editing, the text color otherwise
    int menuButtonTint = (dirtyFlags & 0x100L) != 0 && header != null ? header.getAccentColor() : 0;
    // Example: when editing, the flags gain 0x110 and the tint is the accent color; when not
    // editing, they gain 0x88, the first tint is 0 and is then replaced by the text color.
    long bindDirty = dirtyFlags & 0x5L;
    if (bindDirty != 0) {
      if (!headerIsEditingSection) {
        menuButtonTint = headerTextColor;
      }
    }
    else {
      menuButtonTint = 0;
    }
    if (bindDirty != 0) {
      // The same color is applied both as the plain view background and as the card background
      // color.
      ViewBindingAdapter.setBackground(this.card, Converters.convertColorToDrawable(headerBackgroundColor));
      BindingAdaptersKt.setCardBackgroundColor(this.card, headerBackgroundColor);
      BindingAdaptersKt.setImageResource(this.icon, headerIconRes);
      TextViewBindingAdapter.setText(this.title, headerTitle);
      this.title.setTextColor(headerTextColor);
      this.title.setHintTextColor(headerTextColorHint);
      ImageViewBindingAdapter.setImageDrawable(this.menuButton, menuButtonDrawable);
      BindingAdaptersKt.setImageColorFilter(this.menuButton, menuButtonTint);
      BindingAdaptersKt.setText(this.subtitle, headerTitleInfo);
      this.subtitle.setTextColor(headerTextColor);
      this.subtitle.setHintTextColor(headerTextColorHint);
      this.subtitle.setVisibility(subtitleVisibility);
    }
    // The listener is attached only on a full rebind; later header or handler changes need no
    // reattach, because onClick reads the current fields.
    if ((dirtyFlags & 0x4L) != 0) {
      this.menuButton.setOnClickListener(mCallback1);
    }
  }

  public void setHeader(@Nullable HeaderModel header) {
    // Registering before storing moves observation from the previous header to the new one;
    // passing null drops the registration.
    updateRegistration(0, header);
    this.mHeader = header;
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
        return onHeaderChanged((HeaderModel) object, fieldId);
    }
    return false;
  }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // A click does nothing unless both handler and header are set; while editing, the handler
        // receives the result of updateSection instead of the header.
        ViewClickHandler handler = mHandler;
        HeaderModel header = mHeader;

        if (handler != null && header != null) {
            if (header.isEditingSection()) {
                handler.onClick(callbackArg_0, header.updateSection());
            }
            else {
                handler.onClick(callbackArg_0, header);
            }
        }
    }
}
