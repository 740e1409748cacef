/*
 * Binds a character card to a HostHandler. The avatar, name, description and created text come
 * from the character, and a click anywhere on the card is reported to the click handler together
 * with that character. The dirty bits follow the same scheme: 0x1 for the character, 0x2 for the
 * handler and 0x4 for a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import playerscreen.CardActionListener;
import charactermodel.HostHandler;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.common.AvatarView;

import ui.contract.ViewClickHandler;

public class ItemPlayerCharacterBindingImpl extends LinearBinding implements showMagicEffectEditor.ClickListener.ClickHandler {

    @Nullable
    private final View.OnClickListener mCallbackCardClick;
    @NonNull
    private final CardView cardCharacter;
    @NonNull
    private final AvatarView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    private long mDirtyFlags = -1L;

    public ItemPlayerCharacterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped. Slot 5 is found through the id table below rather than by tag, and
        // it is handed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemPlayerCharacterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setCharacter uses. bindings[5] is the info
        // layout that the parent class receives.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[5]
            );
        this.cardCharacter = (CardView) bindings[0];
        this.cardCharacter.setTag(null);
        this.mboundView1 = (AvatarView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        this.mCallbackCardClick = new showMagicEffectEditor.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setClickHandler((CardActionListener) variable);
        } else if (8 == variableId) {
            setCharacter((HostHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable CardActionListener ClickHandler) {
        // The handler changes no view, because bit 0x2 lies outside both masks in executeBindings.
        // handleClick reads it at click time.
        this.mViewHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setCharacter(@Nullable HostHandler Character) {
        // Ties observation slot 0 to the new character so that its change notifications reach
        // onFieldChange.
        updateRegistration(0, Character);
        this.mHostHandler = Character;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCharacter((HostHandler) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCharacter(HostHandler Character, int fieldId) {
        // field id 0 stands for "all properties changed"
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Single-property notifications are ignored. The card refreshes only when the character
        // reports that all properties changed, or when a new character is set.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String characterName = null;
        HostHandler character = mHostHandler;
        java.lang.String characterDescription = null;
        int characterPrimaryColorDark = 0;
        java.lang.String characterCreated = null;

        if ((dirtyFlags & 0x5L) != 0) {


                // With a null character, the texts become null, the avatar color stays 0 and the
                // avatar receives a null view model.
                if (character != null) {
                    // read character.primaryColorDark
                    characterPrimaryColorDark = character.getPrimaryColorDark();
                    // read character.created
                    characterCreated = character.getCreated();
                    // read character.name
                    characterName = character.getName();
                    // read character.description
                    characterDescription = character.getDescription();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            binding.BindingAdaptersKt.setAvatarColor(this.mboundView1, characterPrimaryColorDark);
            // The avatar receives the whole character object, not just its color.
            this.mboundView1.setViewModel(character);
            TextViewBindingAdapter.setText(this.mboundView2, characterName);
            TextViewBindingAdapter.setText(this.mboundView3, characterDescription);
            TextViewBindingAdapter.setText(this.mboundView4, characterCreated);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set once per full refresh. The listener looks up the handler and the character at
            // click time, so it does not need reattaching when either of them changes.
            this.cardCharacter.setOnClickListener(mCallbackCardClick);
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        ViewClickHandler callback = mViewHandler;
        HostHandler character = mHostHandler;
        // The source id is ignored because the card is the only clickable view. The character is
        // passed even when it is null, and clicks are dropped only when no handler is set.
        if (callback != null) {
            callback.onClick(view, character);
        }
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Places the view with the info layout id in slot 5 of the array that mapBindings returns.
        sViewsWithIds.put(R.id.character_info_layout, 5);
    }
}
