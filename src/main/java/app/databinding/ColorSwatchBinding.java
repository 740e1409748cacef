/*
 * Binds a color swatch: a frame holding an image tinted with a color model's surface color, and a
 * label showing a color name in the model's text color. The color model is observed in slot 0,
 * while the name is a plain value. Setters and the change callback set bits in a dirty mask, and
 * executeBindings applies only the groups of view updates whose bits are set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ColorSwatchBinding extends ColorCustomizableBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ColorSwatchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of views mapBindings collects, matching indices 0 to 2 read in the
        // next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ColorSwatchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            1 );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both the 0x5 and 0x6 tests, so the pass after this call updates
                // the tint, the text color and the text together.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the color model and id 3 the name; any other id returns false and changes
        // nothing.
        if (2 == variableId) {
            setColorModel((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable) variable);
        }
        else if (3 == variableId) {
            setColorName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorModel(@Nullable com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable colorModel) {
        // Registering slot 0 routes the model's later property changes to onChangeColorModel,
        // which sets the same 0x1 bit as this setter.
        updateRegistration(0, colorModel);
        this.mColorModel = colorModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setColorName(@Nullable java.lang.String colorName) {
        // The name is not observed, so a new string reaches the label only through this setter.
        this.mColorName = colorName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColorModel((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorModel(com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable ColorModel, int fieldId) {
        // Only fieldId 0 marks the model dirty; other property ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock keeps bits set by setters during the pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String colorNameValue = null;
        int colorModelTextColor = 0;
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable colorModel = mColorModel;
        int colorModelButtonPrimaryColorDrawable = 0;

        // Bit 0x1 or 0x4 selects the color reads. With a null model both colors stay 0, which as
        // an ARGB int is fully transparent, so the tint and the label color both become
        // transparent.
        if ((dirtyFlags & 0x5L) != 0) {

                if (colorModel != null) {
                    // read colorModel.textColor
                    colorModelTextColor = colorModel.getTextColor();
                    // read colorModel.buttonSurfaceColor
                    colorModelButtonPrimaryColorDrawable = colorModel.getButtonSurfaceColor();
                }
        }
        // Bit 0x2 or 0x4 reapplies the name, so a change to the model alone leaves the label text
        // as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            // read colorName
            colorNameValue = mColorName;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The image tint and the label color share one condition, so they always update
            // together.
            binding.BindingAdaptersKt.setImageTint(this.mboundView1, colorModelButtonPrimaryColorDrawable);
            this.mboundView2.setTextColor(colorModelTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, colorNameValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorModel
        flag 1 (0x2L): colorName
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
