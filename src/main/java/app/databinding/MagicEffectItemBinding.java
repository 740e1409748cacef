/*
 * Binds a magic-effect row to a MagicEffectModel. The model's texts, colors and show flags decide
 * what the name, description, charge ticker, charge arrows and the use or save, use or reverse,
 * and recharge buttons show. setModel and model change callbacks set dirty bit 0x1, setListener
 * sets 0x2 and invalidateAll sets 0x4. executeBindings reads and clears these bits, writes view
 * state when 0x1 or 0x4 is set, and attaches click listeners only for 0x4. Five ClickListener
 * instances route callback ids 1 to 5 to handleClick, which either changes charges on the model or
 * passes the tap to the model or the ViewClickHandler.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel;
import com.robinhood.ticker.TickerView;

import binding.BindingAdaptersKt;
import callback.ClickListener;
import ui.contract.ViewClickHandler;

public class MagicEffectItemBinding extends MagicEffectBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id alone; every slot is filled from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 model changed, 0x2 handler changed, 0x4 full rebind. Starting with all bits set
     * keeps the binding pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final TextView nameText;
    /**
     * Slot 10; its label switches between use and save with the model's chargeOnly flag.
     */
    private final TextView primaryUseButton;
    private final TextView descriptionText;
    private final TickerView chargesTicker;
    private final TextView totalChargesText;
    private final ImageView chargesDownButton;
    private final ImageView chargesUpButton;
    private final TextView upperUseButton;
    private final LinearLayout extraButtonsLayout;
    private final TextView rechargeButton;
    // listeners
    private final View.OnClickListener rechargeListener;
    private final View.OnClickListener chargesUpListener;
    private final View.OnClickListener primaryUseListener;
    private final View.OnClickListener upperUseListener;
    private final View.OnClickListener chargesDownListener;

    public MagicEffectItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven view slots, read back by index in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0, the whole-object change, sets the model bit; single-property notifications
     * return false and cause no rebind.
     */
    private boolean onModelChanged(MagicEffectModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset share one lock, so a change arriving mid-pass sets new bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MagicEffectModel model = mModel;
        String modelNameText = null;
        // Mask 0x5 is the model bit plus the full-rebind bit. A handler-only change skips every
        // view write, because handleClick reads mListener when tapped.
        long modelDirtyFlags = dirtyFlags & 0x5L;
        String primaryUseButtonText;
        int chargesVisibility;
        int modelTextColor;
        int rechargeVisibility;
        int extraButtonsVisibility;
        int nameVisibility;
        String modelCurrentChargesText;
        int upperUseButtonVisibility;
        int descriptionVisibility;
        String upperUseButtonText;
        int modelPrimaryColorDark;
        String modelEffectDetailDescription;
        int primaryUseButtonVisibility;
        String modelTotalChargesText;
        int chargesButtonsVisibility;
        int modelAccentColor;
        if (modelDirtyFlags != 0L) {
            boolean modelShouldShowLowerUseButton;
            boolean modelChargeOnly;
            boolean modelShouldShowExtraButtons;
            boolean modelShouldDisplayName;
            boolean modelShouldShowChargesButtons;
            boolean modelShouldShowUpperUseButton;
            boolean modelReversed;
            boolean modelShouldShowCharges;
            boolean modelShouldShowDetailRecharge;
            boolean modelReversedDescription;
            // With a null model every text is null, every color 0 and every flag false.
            // Flag-driven views become GONE, but the description, whose visibility is inverted,
            // stays VISIBLE, and the primary button reads use.
            if (model != null) {
                // read model.shouldShowLowerUseButton
                modelShouldShowLowerUseButton = model.getShouldShowLowerUseButton();
                // read model.chargeOnly
                modelChargeOnly = model.isChargeOnly();
                // read model.textColor
                modelTextColor = model.getTextColor();
                // read model.primaryColorDark
                modelPrimaryColorDark = model.getPrimaryColorDark();
                // read model.accentColor
                modelAccentColor = model.getAccentColor();
                // read model.shouldShowExtraButtons
                modelShouldShowExtraButtons = model.getShouldShowExtraButtons();
                // read model.nameText
                modelNameText = model.getNameText();
                // read model.shouldDisplayName
                modelShouldDisplayName = model.getShouldDisplayName();
                // read model.shouldShowChargesButtons
                modelShouldShowChargesButtons = model.getShouldShowChargesButtons();
                // read model.currentChargesText
                modelCurrentChargesText = model.getCurrentChargesText();
                // read model.shouldShowUpperUseButton
                modelShouldShowUpperUseButton = model.getShouldShowUpperUseButton();
                // read model.effectDetailDescription
                modelEffectDetailDescription = model.effectDetailDescription();
                // read model.reversed
                modelReversed = model.isReversed();
                // read model.shouldShowCharges
                modelShouldShowCharges = model.getShouldShowCharges();
                // read model.shouldShowDetailRecharge
                modelShouldShowDetailRecharge = model.getShouldShowDetailRecharge();
                // read model.totalChargesText
                modelTotalChargesText = model.getTotalChargesText();
                // read model.reversed
                modelReversedDescription = model.isReversed();
            } else {
                modelNameText = null;
                modelCurrentChargesText = null;
                modelEffectDetailDescription = null;
                modelTotalChargesText = null;
                modelReversedDescription = false;
                modelShouldShowLowerUseButton = false;
                modelChargeOnly = false;
                modelTextColor = 0;
                modelPrimaryColorDark = 0;
                modelAccentColor = 0;
                modelShouldShowExtraButtons = false;
                modelShouldDisplayName = false;
                modelShouldShowChargesButtons = false;
                modelShouldShowUpperUseButton = false;
                modelReversed = false;
                modelShouldShowCharges = false;
                modelShouldShowDetailRecharge = false;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelShouldShowLowerUseButton) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelShouldShowExtraButtons) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelShouldDisplayName) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelShouldShowChargesButtons) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelShouldShowUpperUseButton) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelReversed) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelShouldShowCharges) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelShouldShowDetailRecharge) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelReversedDescription) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // read model.shouldShowLowerUseButton ? VISIBLE : GONE
            primaryUseButtonVisibility = modelShouldShowLowerUseButton ? View.VISIBLE : View.GONE;
            // read !model.chargeOnly
            boolean modelNotChargeOnly = !modelChargeOnly;
            // read model.shouldShowExtraButtons ? VISIBLE : GONE
            extraButtonsVisibility = modelShouldShowExtraButtons ? View.VISIBLE : View.GONE;
            // read model.shouldDisplayName ? VISIBLE : GONE
            nameVisibility = modelShouldDisplayName ? View.VISIBLE : View.GONE;
            // read model.shouldShowChargesButtons ? VISIBLE : GONE
            chargesButtonsVisibility = modelShouldShowChargesButtons ? View.VISIBLE : View.GONE;
            // read model.shouldShowUpperUseButton ? VISIBLE : GONE
            upperUseButtonVisibility = modelShouldShowUpperUseButton ? View.VISIBLE : View.GONE;
            // read model.reversed ? R.string.reverse : R.string.use
            upperUseButtonText = modelReversed ? upperUseButton.getResources().getString(R.string.reverse)
                    : upperUseButton.getResources().getString(R.string.use);
            // read model.shouldShowCharges ? VISIBLE : GONE
            chargesVisibility = modelShouldShowCharges ? View.VISIBLE : View.GONE;
            // read model.shouldShowDetailRecharge ? VISIBLE : GONE
            rechargeVisibility = modelShouldShowDetailRecharge ? View.VISIBLE : View.GONE;
            // read model.reversed ? GONE : VISIBLE
            descriptionVisibility = modelReversedDescription ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelNotChargeOnly) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // read !model.chargeOnly ? R.string.use : R.string.save
            Resources resources = primaryUseButton.getResources();
            // The primary button reads save when the model is charge-only and use otherwise. The
            // upper button reads reverse when isReversed is true and use otherwise. Both strings
            // are fetched from resources on every model-driven pass.
            primaryUseButtonText = modelNotChargeOnly ? resources.getString(R.string.use)
                    : resources.getString(R.string.save);
        } else {
            // Never applied: the view writes below test the same 0x5 mask.
            primaryUseButtonText = null;
            modelEffectDetailDescription = null;
            modelCurrentChargesText = null;
            modelTotalChargesText = null;
            upperUseButtonText = null;
            chargesVisibility = 0;
            modelTextColor = 0;
            nameVisibility = 0;
            primaryUseButtonVisibility = 0;
            modelPrimaryColorDark = 0;
            descriptionVisibility = 0;
            chargesButtonsVisibility = 0;
            modelAccentColor = 0;
            upperUseButtonVisibility = 0;
            extraButtonsVisibility = 0;
            rechargeVisibility = 0;
        }
        // The name, description, ticker and total use textColor, while the three text buttons use
        // primaryColorDark; the ticker text goes through setTickerText rather than
        // TextViewBindingAdapter.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, modelNameText);
            this.nameText.setTextColor(modelTextColor);
            this.nameText.setVisibility(nameVisibility);
            TextViewBindingAdapter.setText(this.primaryUseButton, primaryUseButtonText);
            this.primaryUseButton.setVisibility(primaryUseButtonVisibility);
            this.primaryUseButton.setTextColor(modelPrimaryColorDark);
            TextViewBindingAdapter.setText(this.descriptionText, modelEffectDetailDescription);
            this.descriptionText.setTextColor(modelTextColor);
            // The description is hidden exactly when isReversed is true, the same case in which
            // the upper button reads reverse.
            this.descriptionText.setVisibility(descriptionVisibility);
            BindingAdaptersKt.setTickerText(this.chargesTicker, modelCurrentChargesText);
            this.chargesTicker.setTextColor(modelTextColor);
            this.chargesTicker.setVisibility(chargesVisibility);
            TextViewBindingAdapter.setText(this.totalChargesText, modelTotalChargesText);
            this.totalChargesText.setTextColor(modelTextColor);
            // The total reuses the ticker's visibility, so current and total charges always appear
            // or hide together.
            this.totalChargesText.setVisibility(chargesVisibility);
            // Both charge arrows take the same visibility, from shouldShowChargesButtons, and the
            // same accentColor tint.
            this.chargesDownButton.setVisibility(chargesButtonsVisibility);
            BindingAdaptersKt.setImageColorFilter(this.chargesDownButton, modelAccentColor);
            this.chargesUpButton.setVisibility(chargesButtonsVisibility);
            BindingAdaptersKt.setImageColorFilter(this.chargesUpButton, modelAccentColor);
            TextViewBindingAdapter.setText(this.upperUseButton, upperUseButtonText);
            this.upperUseButton.setVisibility(upperUseButtonVisibility);
            this.upperUseButton.setTextColor(modelPrimaryColorDark);
            this.extraButtonsLayout.setVisibility(extraButtonsVisibility);
            this.rechargeButton.setVisibility(rechargeVisibility);
            this.rechargeButton.setTextColor(modelPrimaryColorDark);
        }
        // Listeners are attached only on a full rebind; they are final objects, so a new model or
        // handler never needs them reattached.
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryUseButton.setOnClickListener(primaryUseListener);
            this.chargesDownButton.setOnClickListener(chargesDownListener);
            this.chargesUpButton.setOnClickListener(chargesUpListener);
            this.upperUseButton.setOnClickListener(upperUseListener);
            this.rechargeButton.setOnClickListener(rechargeListener);
        }
    }

    /**
     * True while any bit is set, including the handler bit 0x2 on its own, even though that bit
     * alone writes no view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the pending bits with 0x4. Because 0x4 is inside the 0x5 mask, this rewrites every
     * model-driven view as well as attaching listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChanged((MagicEffectModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 4 and 8 match the ids notified by setListener and setModel; any other id returns false
        // so the caller knows this layout lacks that variable.
        if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setModel((MagicEffectModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the handler and flags 0x2; no view changes for it, and the next tap in handleClick
     * reads the new value.
     */
    public void setListener(ViewClickHandler listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int callbackId, View view) {
        switch (callbackId) {
            // Id 1 is the down arrow and id 2 the up arrow. Both change charges on the model alone
            // and need no handler. The row is redrawn only if the model then reports a
            // whole-object change, since only that, or setModel, sets bit 0x1.
            case 1: {
                MagicEffectModel model = mModel;
                if (model != null) {
                    model.chargesDown();
                }
                break;
            }
            case 2: {
                MagicEffectModel model = mModel;
                if (model != null) {
                    model.chargesUp();
                }
                break;
            }
            // Ids 3 (upper button) and 5 (primary button) make the same call: model.apply with the
            // current handler and the tapped view. The handler is passed on even when it is null.
            case 3: {
                ViewClickHandler listener = mListener;
                MagicEffectModel model = mModel;
                if (model != null) {
                    model.apply(listener, view);
                }
                break;
            }
            // Recharge needs both handler and model; whatever recharge() returns is handed
            // straight to onClick.
            case 4: {
                ViewClickHandler listener = mListener;
                MagicEffectModel model = mModel;
                if (listener != null && model != null) {
                    listener.onClick(view, model.recharge());
                }
                break;
            }
            case 5: {
                ViewClickHandler listener = mListener;
                MagicEffectModel model = mModel;
                if (model != null) {
                    model.apply(listener, view);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Registers the model in observable slot 0 so its callbacks reach onFieldChange, then flags
     * 0x1 and asks for a rebind.
     */
    public void setModel(MagicEffectModel model) {
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    private MagicEffectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by setModel. Unlike the other bindings, this class keeps every
        // view as its own field, takes them from slots 0 to 10 and clears their binding tags.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.primaryUseButton = (TextView) bindings[10];
        this.primaryUseButton.setTag(null);
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.chargesTicker = (TickerView) bindings[3];
        this.chargesTicker.setTag(null);
        this.totalChargesText = (TextView) bindings[4];
        this.totalChargesText.setTag(null);
        this.chargesDownButton = (ImageView) bindings[5];
        this.chargesDownButton.setTag(null);
        this.chargesUpButton = (ImageView) bindings[6];
        this.chargesUpButton.setTag(null);
        this.upperUseButton = (TextView) bindings[7];
        this.upperUseButton.setTag(null);
        this.extraButtonsLayout = (LinearLayout) bindings[8];
        this.extraButtonsLayout.setTag(null);
        this.rechargeButton = (TextView) bindings[9];
        this.rechargeButton.setTag(null);
        setRootTag(root);
        // listeners
        this.rechargeListener = new ClickListener(this, 4);
        this.chargesUpListener = new ClickListener(this, 2);
        this.primaryUseListener = new ClickListener(this, 5);
        this.upperUseListener = new ClickListener(this, 3);
        this.chargesDownListener = new ClickListener(this, 1);
        // Runs last, because the rebind it requests attaches the listener fields assigned just
        // above.
        invalidateAll();
    }
}
