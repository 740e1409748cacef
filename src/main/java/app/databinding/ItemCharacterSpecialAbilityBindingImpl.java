/*
 * Binds a card for one special ability to a SpecialAbilityStatusModel and a ViewClickHandler. The
 * card shows a name, an optional associated-value text, a TickerView uses counter with its
 * maximum, decrement and increment icons, and a menu icon that becomes a save icon while uses are
 * changed. Setters mark bits in dirtyFlags and request a rebind. executeBindings snapshots them,
 * rereads every model value and colour on a model change or full invalidation, and attaches click
 * listeners only on a full invalidation. Clicks return through one onClick that switches on the
 * listener id, either changing uses on the model or passing the view and a model-built result to
 * the handler.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpecialAbilityStatusModel;
import com.robinhood.ticker.TickerView;
import ui.contract.ViewClickHandler;

public class ItemCharacterSpecialAbilityBindingImpl extends SpecialAbilityStatusBinding implements showMagicEffectEditor.ClickListener.ClickHandler {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    // Specific IDs
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    // Views
    private final CardView cardView;

    /**
     * Tapping it (id 1) sends handler.onClick the result of model.showEditUses().
     */
    private final LinearLayout cardContentContainer;

    /**
     * Text colour follows model.getTextColor, like the other texts on the card.
     */
    private final TextView nameText;

    /**
     * Its drawable and tint follow areUsesChanged, and clicks use id 2.
     */
    private final ImageView menuIcon;

    /**
     * Shown only when model.getHasAssociatedValues is true; its Spanned content comes from
     * getAssociatedValueHtml.
     */
    private final TextView associatedValueText;

    /**
     * Shows model.showUses(); outOfMaxUsesText next to it shows showOutOfMaxUses().
     */
    private final TickerView usesTicker;

    private final TextView outOfMaxUsesText;

    /**
     * Tinted with the accent colour; clicks (id 3) call model.usesDown.
     */
    private final ImageView decrementIcon;

    /**
     * Tinted with the accent colour; clicks (id 4) call model.usesUp.
     */
    private final ImageView incrementIcon;

    // Listeners
    private final View.OnClickListener mCallback14;
    /**
     * Ids by field: mCallback14 is 1 (content container), mCallback17 is 2 (menu icon),
     * mCallback16 is 3 (decrement) and mCallback15 is 4 (increment).
     */
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback17;

    /**
     * Bit 0x1 marks a model change, 0x2 a handler change and 0x4 a full rebind.
     */
    private long dirtyFlags = -1L;

    /**
     * Collects nine tagged views, slot 0 being the card itself.
     */
    public ItemCharacterSpecialAbilityBindingImpl(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));

    }

    private ItemCharacterSpecialAbilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable slot count for setModel's slot 0; no views are handed to the
        // parent.
        super(bindingComponent, root, 1
        );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.cardContentContainer = (LinearLayout) bindings[1];
        this.cardContentContainer.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.menuIcon = (ImageView) bindings[3];
        this.menuIcon.setTag(null);
        this.associatedValueText = (TextView) bindings[4];
        this.associatedValueText.setTag(null);
        this.usesTicker = (TickerView) bindings[5];
        this.usesTicker.setTag(null);
        this.outOfMaxUsesText = (TextView) bindings[6];
        this.outOfMaxUsesText.setTag(null);
        this.decrementIcon = (ImageView) bindings[7];
        this.decrementIcon.setTag(null);
        this.incrementIcon = (ImageView) bindings[8];
        this.incrementIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new showMagicEffectEditor.ClickListener(this, 4);
        mCallback17 = new showMagicEffectEditor.ClickListener(this, 2);
        mCallback14 = new showMagicEffectEditor.ClickListener(this, 1);
        mCallback16 = new showMagicEffectEditor.ClickListener(this, 3);
        invalidateAll();
    }

    /**
     * 0x4 passes both the 0x5 value test and the 0x4 listener test, so it forces a complete pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
     * Id 4 routes to setCallback and id 8 to setModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setCallback((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setModel((SpecialAbilityStatusModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 matches neither mask tested in executeBindings, so a new handler writes nothing to
     * the views; onClick reads the field when a click fires.
     */
    public void setCallback(ViewClickHandler Callback) {
        this.handler = Callback;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Registers the model in observable slot 0 before storing it, so its notifications reach
     * onFieldChange and set bit 0x1.
     */
    public void setModel(SpecialAbilityStatusModel Model) {
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((SpecialAbilityStatusModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the model dirty and returns true; other field ids trigger no rebind.
     */
    private boolean onChangeModel(SpecialAbilityStatusModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock so changes during binding schedule another pass;
     * a null model leaves colours at 0 and texts at null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SpecialAbilityStatusModel model = this.model;
        String modelShowOutOfMaxUses = null;
        String modelShowUses = null;
        boolean modelHasAssociatedValues = false;
        boolean modelAreUsesChanged = false;
        Spanned modelAssociatedValueHtml = null;
        int modelAccentColor = 0;
        int modelTextColor = 0;
        String modelName = null;
        int modelBackgroundColor = 0;
        Drawable menuIconDrawable = null;
        int associatedValueTextVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            if (model != null) {
                // read model.showOutOfMaxUses()
                modelShowOutOfMaxUses = model.showOutOfMaxUses();
                // read model.textColor
                modelTextColor = model.getTextColor();
                // read model.accentColor
                modelAccentColor = model.getAccentColor();
                // read model.showUses()
                modelShowUses = model.showUses();
                // read model.areUsesChanged
                modelAreUsesChanged = model.getAreUsesChanged();
                // read model.associatedValueHtml
                modelAssociatedValueHtml = model.getAssociatedValueHtml();
                // read model.name
                modelName = model.getName();
                // read model.hasAssociatedValues
                modelHasAssociatedValues = model.getHasAssociatedValues();
                // read model.backgroundColor
                modelBackgroundColor = model.getBackgroundColor();
            }
            if ((dirtyFlags & 0x5L) != 0) {

                if (modelAreUsesChanged) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }

                if (modelAreUsesChanged) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelHasAssociatedValues) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // The drawable is looked up again with menuIcon's context on each model pass:
            // areUsesChanged true picks ic_save_white, and false, including a null model, picks
            // ic_more_vert.
            if (modelAreUsesChanged) {
                // read AppCompatResources.getDrawable(context, R.drawable.ic_save_white)
                menuIconDrawable = AppCompatResources.getDrawable(menuIcon.getContext(), com.alrero.ddencountergenerator.R.drawable.ic_save_white);
            } else {
                // read AppCompatResources.getDrawable(context, R.drawable.ic_more_vert)
                menuIconDrawable = AppCompatResources.getDrawable(menuIcon.getContext(), com.alrero.ddencountergenerator.R.drawable.ic_more_vert);
            }
            // read model.hasAssociatedValues ? View.VISIBLE : View.GONE
            associatedValueTextVisibility = modelHasAssociatedValues ? View.VISIBLE : View.GONE;
        }
        // read model.areUsesChanged ? model.accentColor : model.textColor
        int menuIconTint = (dirtyFlags & 0x5L) != 0 ? (modelAreUsesChanged ? modelAccentColor : modelTextColor) : 0;

        // The tint computed just above is the accent colour while uses are changed and the text
        // colour otherwise. The card gets the background colour twice, as a colour-drawable
        // background and as the card background colour.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.cardView, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(this.cardView, modelBackgroundColor);
            TextViewBindingAdapter.setText(this.nameText, modelName);
            this.nameText.setTextColor(modelTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.menuIcon, menuIconDrawable);
            BindingAdaptersKt.setText(this.associatedValueText, modelAssociatedValueHtml);
            this.associatedValueText.setTextColor(modelTextColor);
            this.associatedValueText.setVisibility(associatedValueTextVisibility);
            BindingAdaptersKt.setTickerText(this.usesTicker, modelShowUses);
            this.usesTicker.setTextColor(modelTextColor);
            TextViewBindingAdapter.setText(this.outOfMaxUsesText, modelShowOutOfMaxUses);
            this.outOfMaxUsesText.setTextColor(modelTextColor);
            BindingAdaptersKt.setImageColorFilter(this.decrementIcon, modelAccentColor);
            BindingAdaptersKt.setImageColorFilter(this.incrementIcon, modelAccentColor);
            // setImageTintList exists only from API 21, so on older devices the menu icon keeps
            // the drawable's own colours.
            if (getBuildSdkInt() >= 21) {
                this.menuIcon.setImageTintList(Converters.convertColorToColorStateList(menuIconTint));
            }
        }
        // Attached only on a full rebind, because onClick reads handler and model when a click
        // fires.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardContentContainer.setOnClickListener(this.mCallback14);
            this.menuIcon.setOnClickListener(this.mCallback17);
            this.decrementIcon.setOnClickListener(this.mCallback16);
            this.incrementIcon.setOnClickListener(this.mCallback15);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onClick(int callbackArg_, View callbackArg_0) {
        // localize variables for thread safety
        // handler
        ViewClickHandler FormActionAddSheetMenuBottomSheet = handler;
        // handler != null
        boolean FormActionAddSheetMenuBottomSheet1Null = false;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        SpecialAbilityStatusModel modelMenu = model;


        // Reads handler and model once into locals, then acts by listener id; an unknown id does
        // nothing.
        switch(callbackArg_) {
            // Needs both handler and model; if either is null, showEditUses is not called at all.
            case 1: {
                // handler != null
                FormActionAddSheetMenuBottomSheet1Null = (FormActionAddSheetMenuBottomSheet) != (null);
                // model != null
                modelJavaLangObjectNull = (modelMenu) != (null);
                // handler.onClick(view, model.showEditUses())
                if ((FormActionAddSheetMenuBottomSheet1Null) && (modelJavaLangObjectNull)) {
                    FormActionAddSheetMenuBottomSheet.onClick(callbackArg_0, modelMenu.showEditUses());
                }
                break;
            }
            // With a model, the current areUsesChanged decides: true sends update()'s result and
            // false sends menu()'s result. Either call runs only when a handler is present, so
            // with no handler a click does nothing.
            case 2: {
                // model != null
                modelJavaLangObjectNull = (modelMenu) != (null);
                if (modelJavaLangObjectNull) {
                    // handler != null
                    FormActionAddSheetMenuBottomSheet1Null = (FormActionAddSheetMenuBottomSheet) != (null);
                    if (modelMenu.getAreUsesChanged()) {
                        // handler.onClick(view, model.update())
                        if (FormActionAddSheetMenuBottomSheet1Null) {
                            FormActionAddSheetMenuBottomSheet.onClick(callbackArg_0, modelMenu.update());
                        }
                    }
                    else if (FormActionAddSheetMenuBottomSheet1Null) {
                        // handler.onClick(view, model.menu())
                        FormActionAddSheetMenuBottomSheet.onClick(callbackArg_0, modelMenu.menu());
                    }
                }
                break;
            }
            // Changes uses directly on the model, with no handler needed; the ticker and counts
            // update once the model's notifications mark it dirty.
            case 3: {
                // model != null
                modelJavaLangObjectNull = (modelMenu) != (null);
                // model.usesDown
                if (modelJavaLangObjectNull) {
                    modelMenu.usesDown();
                }
                break;
            }
            case 4: {
                // model != null
                modelJavaLangObjectNull = (modelMenu) != (null);
                // model.usesUp
                if (modelJavaLangObjectNull) {
                    modelMenu.usesUp();
                }
                break;
            }
            default:
                break;
        }
    }
}
