/*
 * Binds a CharacterSkill to a card: the skill's formatted text goes into valueText, and taps and
 * long presses on the card are forwarded with the current item to the stored handler. mDirtyFlags
 * tracks what changed, with bit 1 for the handler, bit 2 for the item and bit 4 for a full
 * invalidate. Setters set bits and request a rebind, and executeBindings consumes them. The item
 * is not observed, so its text refreshes only when setItem or invalidateAll runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.weapon.filter.WeaponListView2;
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill;
import ui.contract.ViewClickHandler;

public class FormattedValueCardBinding extends CharacterBinding implements showMagicEffectEditor.ClickHandler.ClickListener, showMagicEffectEditor.LongClickListener.LongClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final CardView cardView;
    private final TextView valueText;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;
    private long mDirtyFlags = -1L;

    public FormattedValueCardBinding(DataBindingComponent bindingComponent, View root) {
        // Index 0 is the root CardView and index 1 the value TextView, matching the count of 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FormattedValueCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.valueText = (TextView) bindings[1];
        this.valueText.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 come back as sourceId in handleClick and handleLongClick;
        // invalidateAll then sets bit 4, so the first pass attaches both listeners.
        this.clickListener = new showMagicEffectEditor.ClickHandler(this, 1);
        this.longClickListener = new showMagicEffectEditor.LongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setHandler((WeaponListView2) variable);
        } else if (8 == variableId) {
            setItem((CharacterSkill) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The handler goes into summaryModel and is read back as a ViewClickHandler in the click
     * callbacks. Bit 1 is set, but neither mask in executeBindings includes it, so a new handler
     * rewrites no view.
     */
    public void setHandler(WeaponListView2 Handler) {
        this.summaryModel = Handler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Sets bit 2, which falls inside mask 6, so the next pass rereads the formatted text.
     */
    public void setItem(CharacterSkill Item) {
        this.characterModel = Item;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemSkillFormatted = null;
        CharacterSkill item = this.characterModel;

        // Mask 6 means item or full invalidate. Example: flags 2 after setItem give 2 & 6 = 2, so
        // the text is rebuilt. Flags 1 after setHandler give 1 & 6 = 0, and nothing is read.
        if ((dirtyFlags & 6L) != 0) {

            CharacterSkill.Skill item_Skill = null;
            // A null item or a null skill leaves the text null, and that null is passed on to
            // setTextValue.
            if (item != null) {
                // read item.skill
                item_Skill = item.getSkill();
            }

            if (item_Skill != null) {
                // read item.skill.formatted
                itemSkillFormatted = item_Skill.getFormatted();
            }
        }
        // Listeners are attached only on a full invalidate, since the callbacks read the handler
        // and item at click time rather than capturing them.
        if ((dirtyFlags & 4L) != 0) {
            this.cardView.setOnClickListener(clickListener);
            this.cardView.setOnLongClickListener(longClickListener);
        }
        if ((dirtyFlags & 6L) != 0) {
            charactersLazy.TextBindingAdapter.setTextValue(this.valueText, itemSkillFormatted);
        }
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        ViewClickHandler handler = this.summaryModel;
        CharacterSkill item = this.characterModel;

        boolean handlerAndremoveItemJavaLangObjectNull = false;
        handlerAndremoveItemJavaLangObjectNull = (handler) != (null);

        // With no handler set the click does nothing; the item may still be null and is passed
        // through as is.
        if (handlerAndremoveItemJavaLangObjectNull) {


            handler.onClick(callbackArg_0, item);
        }
    }

    @Override
    public final boolean handleLongClick(int sourceId, View callbackArg_0) {
        ViewClickHandler handler = this.summaryModel;
        CharacterSkill item = this.characterModel;

        boolean handlerAndremoveItemJavaLangObjectNull = false;
        boolean handlerRemoveItemBoolean = false;
        handlerAndremoveItemJavaLangObjectNull = (handler) != (null);

        if (handlerAndremoveItemJavaLangObjectNull) {


            // Returns the handler's answer; with no handler the method returns false.
            handlerRemoveItemBoolean = handler.onLongClick(callbackArg_0, item);
        }
        return handlerRemoveItemBoolean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, since no observable fields are registered for this layout.
        return false;
    }
}
