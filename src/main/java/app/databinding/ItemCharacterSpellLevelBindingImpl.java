/*
 * Binds a spell-level row: a card whose background color, and a label whose text and text color,
 * come from the spell-level model, with taps on the card sent to a click handler. Setters mark
 * bits in mDirtyFlags and request a rebind; executeBindings snapshots and clears the bits, rereads
 * the model when bit 0x1 or 0x4 is set, and attaches the click listener only on a full refresh.
 * The model is observed as local field 0, so its change notifications trigger the same rebind as
 * replacing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;
import callback.ClickListener;
import ui.contract.ViewClickHandler;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellLevelModel;

public class ItemCharacterSpellLevelBindingImpl extends SpellLevelBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CardView mboundView0;
    private final TextView mboundView1;
    // listeners
    private final View.OnClickListener mCallback5;
    // state
    private long mDirtyFlags = -1L;

    public ItemCharacterSpellLevelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: index 0 is the root card and index 1 the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemCharacterSpellLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full refresh; it is the only bit that attaches the click
                // listener, and it also satisfies the 0x5 test that reloads model values.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 sets the click handler and id 8 the model; any other id returns false.
        if (4 == variableId) {
            setClickHandler((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((SpellLevelModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((SpellLevelModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(SpellLevelModel model, int fieldId) {
        // Only field id 0, the all-properties notification, marks the model dirty; other field ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setClickHandler(ViewClickHandler handler) {
        this.handler = handler;
        synchronized(this) {
            // The handler bit is never tested in executeBindings because onClick reads the handler
            // field at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setModel(SpellLevelModel model) {
        // Slot 0 now observes the new model, so its notifications reach onFieldChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter called mid-pass leaves its bit for
            // the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelTextColorInt05 = 0;
        String displayNameString = null;
        int modelBackgroundColorInt05 = 0;

        SpellLevelModel model = this.model;

        // With a null model, displayName stays null and both colors stay zero, so the label is
        // cleared and the card gets a transparent background.
        if ((dirtyFlags & 0x5L) != 0) {

                if (model != null) {
                    // read model.textColor
                    modelTextColorInt05 = model.getTextColor();
                    // read model.displayName
                    displayNameString = model.displayName();
                    // read model.backgroundColor
                    modelBackgroundColorInt05 = model.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(modelBackgroundColorInt05));
            BindingAdaptersKt.setCardBackgroundColor(this.mboundView0, modelBackgroundColorInt05);
            TextViewBindingAdapter.setText(this.mboundView1, displayNameString);
            this.mboundView1.setTextColor(modelTextColorInt05);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback5);
        }
    }

    @Override
    public final void onClick(int id, View callbackArg) {
        // handler
        ViewClickHandler handler = this.handler;
        // model
        SpellLevelModel model = this.model;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        // Clicks are dropped while no handler is set; the model may be passed as null.
        if (handlerJavaLangObjectNull) {
            handler.onClick(callbackArg, model);
        }
    }
}
