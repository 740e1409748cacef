/*
 * Binds a bottom-sheet avatar editor to an AvatarModel: it applies the model's colors and the
 * avatar's visibility, and routes clicks and URL edits back to the model. Dirty-flag bits record
 * what changed: 0x1 for the model, 0x2 for the bottom sheet, 0x4 for the edit listener and 0x8 for
 * a full refresh. Setters store a value, set its bit and request a rebind, and executeBindings
 * later takes and clears all bits under the lock. Events arrive through ClickListener and
 * TextChangeListener tagged with a source id, and are dispatched in onTextChanged and onViewClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;
import callback.ClickListener;
import callback.TextChangeListener;
import ui.contract.ViewClickHandler;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AvatarModel;

public class BottomSheetCharacterAvatarBindingImpl extends AvatarSheetBinding implements ClickListener.ClickHandler, TextChangeListener.TextChangeCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final NestedScrollView scrollRoot;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final EditText urlInput;
    @NonNull
    private final LinearLayout galleryOption;
    @NonNull
    private final ImageView cameraIcon;
    @NonNull
    private final TextView cameraLabel;
    @NonNull
    private final LinearLayout clearOption;
    @NonNull
    private final ImageView removeIcon;
    @NonNull
    private final TextView removeLabel;
    @NonNull
    private final View.OnClickListener mCallback11;
    @NonNull
    private final View.OnClickListener mCallback12;
    @NonNull
    private final View.OnClickListener mCallback9;
    @NonNull
    private final TextViewBindingAdapter.OnTextChanged urlInputandroidTextAttrChanged;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with the single
     * full-refresh bit before any binding pass.
     */
    private long dirtyFlags = -1;
    public BottomSheetCharacterAvatarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 matches the view indexes 0 through 9 that the private constructor reads
        // from the returned array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private BottomSheetCharacterAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, index 0, which setAvatarModel fills with the AvatarModel.
        super(bindingComponent, root, 1
        );
        this.scrollRoot = (NestedScrollView) bindings[0];
        // Each located view's tag is cleared right after it is cast and stored.
        this.scrollRoot.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.urlInput = (EditText) bindings[3];
        this.urlInput.setTag(null);
        this.galleryOption = (LinearLayout) bindings[4];
        this.galleryOption.setTag(null);
        this.cameraIcon = (ImageView) bindings[5];
        this.cameraIcon.setTag(null);
        this.cameraLabel = (TextView) bindings[6];
        this.cameraLabel.setTag(null);
        this.clearOption = (LinearLayout) bindings[7];
        this.clearOption.setTag(null);
        this.removeIcon = (ImageView) bindings[8];
        this.removeIcon.setTag(null);
        this.removeLabel = (TextView) bindings[9];
        this.removeLabel.setTag(null);
        setRootTag(root);
        // These ids come back as sourceId: 3 for the gallery option, 4 for the clear option and 1
        // for the avatar image. Id 2 goes to the URL text watcher.
        mCallback11 = new ClickListener(this, 3);
        mCallback12 = new ClickListener(this, 4);
        mCallback9 = new ClickListener(this, 1);
        urlInputandroidTextAttrChanged = new TextChangeListener(this, 2);
        // Forces the first binding pass to apply both the color bindings (mask 0x9) and the
        // listener wiring (mask 0x8).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 alone satisfies both the 0x9 and the 0x8 tests
                // in executeBindings, so one full pass redoes everything.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bits are cleared only inside executeBindings, so any setter or field change since
            // the last pass leaves this true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setBottomSheet((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setEditListener((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setAvatarModel((AvatarModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is not part of either mask tested in executeBindings. Changing the listener alone
     * updates no view, and onViewClick reads the field when a click happens.
     */
    public void setEditListener(@Nullable ViewClickHandler EditListener) {
        this.mEditListener = EditListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is likewise untested in executeBindings. The dialog is only read inside onViewClick.
     */
    public void setBottomSheet(@Nullable com.google.android.material.bottomsheet.BottomSheetDialog BottomSheet) {
        this.mBottomSheet = BottomSheet;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setAvatarModel(@Nullable AvatarModel AvatarModel) {
        // Registering before the assignment moves observation from the previous model to this one,
        // so this model's change notifications reach onFieldChange with local id 0.
        updateRegistration(0, AvatarModel);
        this.mAvatarModel = AvatarModel;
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
                return onChangeAvatarModel((AvatarModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAvatarModel(AvatarModel AvatarModel, int fieldId) {
        // Only fieldId 0 marks the model dirty again. Notifications for any other property id
        // return false and leave the views as they are.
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
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These zero defaults remain when the model is null. Every color becomes 0, and because
        // validateNewUrl stays false the avatar image is set to GONE.
        int avatarModelTextColorHint = 0;
        int avatarModelAccentColor = 0;
        boolean avatarModelValidateNewUrl = false;
        AvatarModel avatarModel = this.mAvatarModel;
        int avatarImageVisibility = 0;
        int avatarModelTextColor = 0;
        int avatarModelLighterBackgroundColor = 0;

        // Mask 0x9 combines the model bit 0x1 and the full-refresh bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
                if (avatarModel != null) {
                    avatarModelValidateNewUrl = avatarModel.validateNewUrl();
                    avatarModelTextColor = avatarModel.getTextColor();
                    avatarModelAccentColor = avatarModel.getAccentColor();
                    avatarModelLighterBackgroundColor = avatarModel.getLighterBackgroundColor();
                    avatarModelTextColorHint = avatarModel.getTextColorHint();
                }
            // Records which branch was taken: 0x20 when validateNewUrl is true and 0x10 when it is
            // false.
            if ((dirtyFlags & 0x9L) != 0) {
                if(avatarModelValidateNewUrl) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // the avatar image is only shown for a valid new URL
            avatarImageVisibility = ((avatarModelValidateNewUrl) ? (View.VISIBLE) : (View.GONE));
        }
        // The one text color is shared by the title, the URL input, both option labels, and the
        // camera and remove icon filters. The hint color also tints the input's background.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapter.setBackground(this.scrollRoot, Converters.convertColorToDrawable(avatarModelLighterBackgroundColor));
            BindingAdaptersKt.setImageColorFilter(this.avatarImage, avatarModelAccentColor);
            this.avatarImage.setVisibility(avatarImageVisibility);
            this.titleText.setTextColor(avatarModelTextColor);
            this.urlInput.setTextColor(avatarModelTextColor);
            this.urlInput.setHintTextColor(avatarModelTextColorHint);
            BindingAdaptersKt.setImageColorFilter(this.cameraIcon, avatarModelTextColor);
            this.cameraLabel.setTextColor(avatarModelTextColor);
            BindingAdaptersKt.setImageColorFilter(this.removeIcon, avatarModelTextColor);
            this.removeLabel.setTextColor(avatarModelTextColor);
            // setBackgroundTintList is available on View only from API 21, so older builds skip
            // the tint.
            if(ViewDataBinding.getBuildSdkInt() >= 21) {
                this.urlInput.setBackgroundTintList(Converters.convertColorToColorStateList(avatarModelTextColorHint));
            }
        }
        // Listeners are attached only on a full refresh. They are fixed objects that read the
        // current model, dialog and listener fields when an event fires, so later setter calls
        // need no rewiring.
        if ((dirtyFlags & 0x8L) != 0) {
            this.avatarImage.setOnClickListener(mCallback9);
            // Only the on-text-changed hook is installed. With no inverse binding listener, text
            // flows from the EditText to the model in one direction only.
            TextViewBindingAdapter.setTextWatcher(this.urlInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)urlInputandroidTextAttrChanged, (TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            this.galleryOption.setOnClickListener(mCallback11);
            this.clearOption.setOnClickListener(mCallback12);
        }
    }

    @Override
    public final void onTextChanged(int sourceId , CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        AvatarModel mAvatarModel = this.mAvatarModel;
        boolean mAvatarModelJavaLangObjectNull = (mAvatarModel) != (null);
        if (mAvatarModelJavaLangObjectNull) {
            mAvatarModel.setImageUrl(callbackArg_0);
        }
    }
    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            // Gallery option (id 3): it needs only the model.
            case 3: {
                AvatarModel mAvatarModel = this.mAvatarModel;
                boolean mAvatarModelJavaLangObjectNull = (mAvatarModel) != (null);
                if (mAvatarModelJavaLangObjectNull) {
                    mAvatarModel.getImageFromGallery();
                }
                break;
            }
            // Clear option (id 4): it needs both the listener and the model. The dialog may be
            // null and is passed on unchanged, and the result of clearImage goes to the listener
            // together with the clicked view.
            case 4: {
                com.google.android.material.bottomsheet.BottomSheetDialog mBottomSheet = this.mBottomSheet;
                ViewClickHandler mEditListener = this.mEditListener;
                AvatarModel mAvatarModel = this.mAvatarModel;
                boolean mEditListenerJavaLangObjectNull = (mEditListener) != (null);
                boolean mAvatarModelJavaLangObjectNull = (mAvatarModel) != (null);
                if ((mEditListenerJavaLangObjectNull) && (mAvatarModelJavaLangObjectNull)) {
                    mEditListener.onClick(callbackArg_0, mAvatarModel.clearImage(mBottomSheet));
                }
                break;
            }
            // Avatar image (id 1): same null rules as the clear option, but it forwards the result
            // of updateImage.
            case 1: {
                com.google.android.material.bottomsheet.BottomSheetDialog mBottomSheet = this.mBottomSheet;
                ViewClickHandler mEditListener = this.mEditListener;
                AvatarModel mAvatarModel = this.mAvatarModel;
                boolean mEditListenerJavaLangObjectNull = (mEditListener) != (null);
                boolean mAvatarModelJavaLangObjectNull = (mAvatarModel) != (null);
                if ((mEditListenerJavaLangObjectNull) && (mAvatarModelJavaLangObjectNull)) {
                    mEditListener.onClick(callbackArg_0, mAvatarModel.updateImage(mBottomSheet));
                }
                break;
            }
        }
    }

}
