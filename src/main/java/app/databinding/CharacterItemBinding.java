/*
 * Binds one armor entry to a card with four text views and sends the card's clicks to a presenter.
 * Each setter stores its value in the superclass, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears those bits and writes only the views they affect. The
 * click and long-click handlers are attached once, on a full rebind, and read the presenter and
 * armor on every click, so changing either value needs no listener update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.data.model.Armor;

import app.armor.filter.ArmorPickerView;
import callback.ClickHandler;
import callback.LongClickHandler;
import ui.contract.ViewClickHandler;

public class CharacterItemBinding
        extends ModelBinding
        implements LongClickHandler.LongClickListener,
        ClickHandler.ClickListener {
    /**
     * There are no included layouts and no views found only by id, so all five views come from the
     * layout's binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnLongClickListener longClickListener;
    // bit 1: listener, bit 2: model, bit 4: rebind everything
    private long mDirtyFlags = -1L;
    private final CardView cardView;
    private final TextView nameText;
    private final TextView valueText;
    private final TextView bonusText;
    private final TextView detailText;
    private final View.OnClickListener clickListener;

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one synchronized step, so a setter that runs during
        // the bind sets fresh bits for the next pass instead of losing them.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Armor armor = super.dataModel;
        String name = null;
        // Mask 6 is the model bit plus the full-rebind bit. setSkill alone leaves 2, so 6 & 2 = 2
        // and the texts are rewritten; setListener alone leaves 1, so 6 & 1 = 0 and nothing is
        // written.
        long modelDirty = 6L & dirtyFlags;
        String value;
        String detail;
        String bonus;
        // If the model is dirty but there is no armor, all four strings stay null and the texts
        // are cleared.
        if (modelDirty != 0L && armor != null) {
            name = armor.getName();
            value = armor.formatArmorClass();
            detail = armor.getStealthSummary();
            bonus = armor.getStrengthRequirementText();
        } else {
            bonus = null;
            value = null;
            detail = null;
        }
        // Only a full rebind attaches the listeners, because the handlers look up the presenter on
        // each click.
        if ((dirtyFlags & 4L) != 0L) {
            cardView.setOnClickListener(clickListener);
            cardView.setOnLongClickListener(longClickListener);
        }
        if (modelDirty != 0L) {
            TextViewBindingAdapter.setText(nameText, name);
            TextViewBindingAdapter.setText(valueText, value);
            TextViewBindingAdapter.setText(bonusText, bonus);
            TextViewBindingAdapter.setText(detailText, detail);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 4 is inside every mask that
            // executeBindings checks.
            mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable local fields, so there is never a field change
        // to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other variable id, so the caller can tell the value was not taken.
        boolean handled = true;
        if (4 == variableId) {
            this.setListener((ArmorPickerView) variable);
        } else if (8 == variableId) {
            this.setSkill((Armor) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setListener(ArmorPickerView listener) {
        // Stored in the superclass field that both click handlers read.
        super.presenter = listener;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setSkill(Armor armor) {
        super.dataModel = armor;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // sourceId is ignored. The click is forwarded with the current armor, which may be null,
        // and is dropped when no presenter is set.
        ViewClickHandler clickHandler = super.presenter;
        Armor armor = super.dataModel;
        boolean hasHandler;
        if (clickHandler != null) {
            hasHandler = true;
        } else {
            hasHandler = false;
        }

        if (hasHandler) {
            clickHandler.onClick(view, armor);
        }

    }



    @Override
    public final boolean handleLongClick(int sourceId, View view) {
        // Returns false when no presenter is set; otherwise it returns whatever the presenter's
        // onLongClick returns.
        ViewClickHandler clickHandler = super.presenter;
        Armor armor = super.dataModel;
        boolean result;
        if (clickHandler != null) {
            result = true;
        } else {
            result = false;
        }

        if (result) {
            result = clickHandler.onLongClick(view, armor);
        } else {
            result = false;
        }

        return result;
    }

    public CharacterItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the five tagged views. Indexes 0 to 4 hold the card, then the name,
        // value, bonus and detail texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CharacterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.cardView = (CardView) bindings[0];
        // Each view's binding tag is cleared once the view has been captured.
        this.cardView.setTag((Object) null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag((Object) null);
        this.valueText = (TextView) bindings[2];
        this.valueText.setTag((Object) null);
        this.bonusText = (TextView) bindings[3];
        this.bonusText.setTag((Object) null);
        this.detailText = (TextView) bindings[4];
        this.detailText.setTag((Object) null);
        this.setRootTag(root);
        // Both handlers get this binding as their listener. The handle methods here ignore the
        // source id they are given.
        this.longClickListener = new LongClickHandler(this, 2);
        this.clickListener = new ClickHandler(this, 1);
        // Schedules the first full bind, which attaches the listeners and fills the texts.
        this.invalidateAll();
    }
}
