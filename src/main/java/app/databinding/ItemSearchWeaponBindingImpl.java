/*
 * Binds a Weapon to a card with four texts (name, damage dice, formatted type and properties) and
 * sends clicks and long clicks, with the weapon, to a WeaponListView2 handler. The setters fill
 * the inherited viewModel and model fields, set dirty bit 1 or 2 and request a rebind.
 * executeBindings snapshots and clears the bits under the lock, attaches listeners on a full
 * rebind and refreshes the texts when the item changed. The constructor's invalidateAll schedules
 * that first full pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.weapon.filter.WeaponListView2;
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon;
import ui.contract.ViewClickHandler;

public class ItemSearchWeaponBindingImpl extends DataModelBinding implements showMagicEffectEditor.LongClickListener.LongClickHandler, showMagicEffectEditor.ClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final androidx.cardview.widget.CardView cardView;
    @androidx.annotation.NonNull
    private final android.widget.TextView levelText;
    @androidx.annotation.NonNull
    private final android.widget.TextView nameText;
    @androidx.annotation.NonNull
    private final android.widget.TextView sourceText;
    @androidx.annotation.NonNull
    private final android.widget.TextView typeText;
    // listeners
    private final android.view.View.OnLongClickListener longClickListener;
    private final android.view.View.OnClickListener clickListener;
    // Dirty flag
    private  long dirtyFlags = -1;

    public ItemSearchWeaponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped. The constructor reads the card at 0, the name at 1, levelText at
        // 2, the type at 3 and sourceText at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSearchWeaponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.levelText = (android.widget.TextView) bindings[2];
        this.levelText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.sourceText = (android.widget.TextView) bindings[4];
        this.sourceText.setTag(null);
        this.typeText = (android.widget.TextView) bindings[3];
        this.typeText.setTag(null);
        setRootTag(root);
        // listeners
        longClickListener = new showMagicEffectEditor.LongClickListener(this, 2);
        clickListener = new showMagicEffectEditor.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 alone satisfies both the 0x4 and the 0x6 masks, so one full pass attaches
                // the listeners and fills every text.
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
        // Ids 4 and 8 match the ids the setters notify. An unknown id returns false and leaves the
        // state unchanged.
        if (4 == variableId) {
            setClickHandler((WeaponListView2) variable);
        }
        else if (8 == variableId) {
            setItem((Weapon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable WeaponListView2 ClickHandler) {
        // The handler is stored without touching any view. The callbacks pick it up the next time
        // they fire.
        this.viewModel = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setItem(@Nullable Weapon Weapon) {
        this.model = Weapon;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean onLongClick(int viewId, android.view.View view) {
        // localize variables for thread safety
        // viewModel
        ViewClickHandler ViewClickHandler = viewModel;
        // model
        com.alrero.ddencountergenerator.charactersheet.data.model.Weapon Weapon = model;



        return ViewClickHandler != null ? ViewClickHandler.onLongClick(view, Weapon) : false;
    }
    @Override
    public final void onClick(int viewId, android.view.View view) {
        // localize variables for thread safety
        // viewModel
        ViewClickHandler ViewClickHandler = viewModel;
        // model
        com.alrero.ddencountergenerator.charactersheet.data.model.Weapon Weapon = model;



        
        // A click with no handler is ignored.
        if (ViewClickHandler != null) {
            ViewClickHandler.onClick(view, Weapon);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // This.dirtyFlags is the field and dirtyFlags the local copy. Mixing the two up would
            // either lose pending bits or act on stale ones.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        Weapon item = model;
        // item.sourceAbbreviation
        String itemSourceAbbreviation = null;
        // item.levelReq
        String itemLevelReq = null;
        // item.name
        String itemName = null;
        // item.type
        String itemType = null;

        // A null weapon leaves all four strings null, which clears the texts.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.levelReq
                    itemLevelReq = item.getDamageDice();
                    // read item.type
                    itemType = item.getType().getFormatted();
                    // read item.sourceAbbreviation
                    itemSourceAbbreviation = item.getProperties();
                }
        }
        // The listeners read the handler and model when invoked, so attaching them once on a full
        // rebind is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(clickListener);
            this.cardView.setOnLongClickListener(longClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
            // levelText receives the damage-dice string and sourceText the properties string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, itemLevelReq);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, itemType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceText, itemSourceAbbreviation);
        }
    }
}
