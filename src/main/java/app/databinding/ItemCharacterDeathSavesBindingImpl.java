/*
 * Binds a death-save card item to a DeathSaveModel: the model's colors go onto the card, title,
 * icons and labels, and its success and failure counts become three checked boxes each. setModel,
 * setListener, invalidateAll and model change callbacks only record work as bits in mDirtyFlags.
 * executeBindings later reads and clears those bits under the lock before touching any view. Seven
 * ClickListener instances built in the constructor route callback ids 1 to 7 into handleClick.
 * There a box tap becomes a new count through the model, and the result goes to the
 * ViewClickHandler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.DeathSaveModel;

import binding.BindingAdaptersKt;
import callback.ClickListener;
import ui.contract.ViewClickHandler;

public class ItemCharacterDeathSavesBindingImpl extends DeathSaveBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the guideline in slot 12 of the bindings array by id, because it carries no binding tag
     * for mapBindings to find.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 means the model changed, 0x2 the handler changed and 0x4 a full rebind. Starting
     * with every bit set keeps the binding pending until the constructor's invalidateAll narrows
     * it to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final CardView cardView;
    private final ImageView imageViewBinding;
    private final TextView titleText;
    // listeners
    private final View.OnClickListener successSecondListener;
    private final View.OnClickListener successFirstListener;
    private final View.OnClickListener successThirdListener;
    private final View.OnClickListener failureFirstListener;
    private final View.OnClickListener failureSecondListener;
    private final View.OnClickListener menuListener;
    private final View.OnClickListener failureThirdListener;

    static {
        sViewsWithIds.put(R.id.guideline, 12);
    }

    public ItemCharacterDeathSavesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen is the number of view slots; the private constructor reads them back by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange when the registered model notifies. Only fieldId 0, which data
     * binding sends for a whole-object change, sets the model bit; any other id returns false, so
     * no rebind follows.
     */
    private boolean onModelChanged(DeathSaveModel model, int fieldId) {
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
        // Snapshot and reset happen together under the lock, so a change that arrives while views
        // are being written sets fresh bits for another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DeathSaveModel model = mModel;
        int modelTextColor;
        // 0x5 joins the model bit and the full-rebind bit. A handler-only change (0x2) leaves this
        // zero and skips every view write, since handleClick reads mListener at tap time.
        long modelDirtyFlags = dirtyFlags & 0x5L;
        int modelAccentColor;
        boolean successesAboveTwo;
        boolean successesAboveZero;
        boolean failuresAboveTwo;
        boolean successesAboveOne;
        int modelBackgroundColor;
        boolean failuresAboveZero;
        boolean failuresAboveOne;
        if (modelDirtyFlags != 0L) {
            int modelSuccesses;
            int modelFailures;
            if (model != null) {
                // read model.textColor
                modelTextColor = model.getTextColor();
                // read model.accentColor
                modelAccentColor = model.getAccentColor();
                // read model.successes
                modelSuccesses = model.getSuccesses();
                // read model.failures
                modelFailures = model.getFailures();
                // read model.backgroundColor
                modelBackgroundColor = model.getBackgroundColor();
            } else {
                // A null model reads as zero colors and zero counts, which leaves all six boxes
                // unchecked.
                modelBackgroundColor = 0;
                modelTextColor = 0;
                modelAccentColor = 0;
                modelSuccesses = 0;
                modelFailures = 0;
            }
            // A box is checked once the count reaches its position. With successes = 2, boxes one
            // and two are checked (2 > 0, 2 > 1) and box three is not (2 > 2 is false); any count
            // of 3 or more checks all three.
            successesAboveTwo = modelSuccesses > 2;
            successesAboveZero = modelSuccesses > 0;
            successesAboveOne = modelSuccesses > 1;
            failuresAboveOne = modelFailures > 1;
            failuresAboveTwo = modelFailures > 2;
            failuresAboveZero = modelFailures > 0;
        } else {
            // These defaults never reach a view, because the writes below test the same mask.
            modelTextColor = 0;
            failuresAboveZero = false;
            failuresAboveOne = false;
            modelAccentColor = 0;
            modelBackgroundColor = 0;
            successesAboveOne = false;
            failuresAboveTwo = false;
            successesAboveTwo = false;
            successesAboveZero = false;
        }
        // Listeners are attached only on a full rebind, which the constructor causes; the listener
        // objects are final, so later model or handler changes never need to reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.checkBoxWithTextFailureIcon.setOnClickListener(menuListener);
            this.checkBoxWithTextFailure1.setOnClickListener(failureFirstListener);
            this.checkBoxWithTextFailure2.setOnClickListener(failureSecondListener);
            this.checkBoxWithTextFailure3.setOnClickListener(failureThirdListener);
            this.checkBoxWithTextSuccess1.setOnClickListener(successFirstListener);
            this.checkBoxWithTextSuccess2.setOnClickListener(successSecondListener);
            this.checkBoxWithTextSuccess3.setOnClickListener(successThirdListener);
        }
        if (modelDirtyFlags != 0L) {
            BindingAdaptersKt.setImageColorFilter(this.checkBoxWithTextFailureIcon, modelTextColor);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxWithTextFailure1, failuresAboveZero);
            BindingAdaptersKt.setCheckBoxTint(this.checkBoxWithTextFailure1, modelAccentColor);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxWithTextFailure2, failuresAboveOne);
            BindingAdaptersKt.setCheckBoxTint(this.checkBoxWithTextFailure2, modelAccentColor);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxWithTextFailure3, failuresAboveTwo);
            BindingAdaptersKt.setCheckBoxTint(this.checkBoxWithTextFailure3, modelAccentColor);
            this.failuresText.setTextColor(modelTextColor);
            ViewBindingAdapter.setBackground(this.cardView, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(this.cardView, modelBackgroundColor);
            BindingAdaptersKt.setImageColorFilter(this.imageViewBinding, modelTextColor);
            this.titleText.setTextColor(modelTextColor);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxWithTextSuccess1, successesAboveZero);
            BindingAdaptersKt.setCheckBoxTint(this.checkBoxWithTextSuccess1, modelAccentColor);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxWithTextSuccess2, successesAboveOne);
            BindingAdaptersKt.setCheckBoxTint(this.checkBoxWithTextSuccess2, modelAccentColor);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxWithTextSuccess3, successesAboveTwo);
            BindingAdaptersKt.setCheckBoxTint(this.checkBoxWithTextSuccess3, modelAccentColor);
            this.successesText.setTextColor(modelTextColor);
        }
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

    /**
     * Assigns 0x4 instead of ORing it in. Because 0x4 lies inside the 0x5 mask, a full rebind
     * rewrites every model-driven view as well as attaching listeners.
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
                return onModelChanged((DeathSaveModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 4 and 8 are the same ids passed to notifyPropertyChanged below; any other id returns
        // false so the caller knows the variable is not part of this layout.
        if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setModel((DeathSaveModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the handler and flags bit 0x2; executeBindings writes nothing for that bit, and
     * the next tap uses the new handler.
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
            // Id 1 belongs to the failure icon and forwards what model.menu() returns.
            case 1: {
                ViewClickHandler listener = mListener;
                DeathSaveModel model = mModel;
                if (listener != null && model != null) {
                    listener.onClick(view, model.menu());
                }
                break;
            }
            case 2: {
                ViewClickHandler listener = mListener;
                DeathSaveModel model = mModel;
                if (listener != null && model != null) {
                    if (model.getSuccesses() > 0) {
                        listener.onClick(view, model.setSuccess(0));
                    } else {
                        listener.onClick(view, model.setSuccess(1));
                    }
                }
                break;
            }
            case 3: {
                ViewClickHandler listener = mListener;
                DeathSaveModel model = mModel;
                if (listener != null && model != null) {
                    if (model.getFailures() > 0) {
                        listener.onClick(view, model.setFailure(0));
                    } else {
                        listener.onClick(view, model.setFailure(1));
                    }
                }
                break;
            }
            case 4: {
                ViewClickHandler listener = mListener;
                DeathSaveModel model = mModel;
                if (listener != null && model != null) {
                    if (model.getSuccesses() > 1) {
                        listener.onClick(view, model.setSuccess(1));
                    } else {
                        listener.onClick(view, model.setSuccess(2));
                    }
                }
                break;
            }
            case 5: {
                ViewClickHandler listener = mListener;
                DeathSaveModel model = mModel;
                if (listener != null && model != null) {
                    if (model.getFailures() > 1) {
                        listener.onClick(view, model.setFailure(1));
                    } else {
                        listener.onClick(view, model.setFailure(2));
                    }
                }
                break;
            }
            case 6: {
                ViewClickHandler listener = mListener;
                DeathSaveModel model = mModel;
                if (listener != null && model != null) {
                    if (model.getSuccesses() > 2) {
                        listener.onClick(view, model.setSuccess(2));
                    } else {
                        listener.onClick(view, model.setSuccess(3));
                    }
                }
                break;
            }
            case 7: {
                ViewClickHandler listener = mListener;
                DeathSaveModel model = mModel;
                if (listener != null && model != null) {
                    if (model.getFailures() > 2) {
                        listener.onClick(view, model.setFailure(2));
                    } else {
                        listener.onClick(view, model.setFailure(3));
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Registers the model in observable slot 0 so its callbacks reach onFieldChange with
     * localFieldId 0, then flags bit 0x1 and asks for a rebind.
     */
    public void setModel(DeathSaveModel model) {
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    private ItemCharacterDeathSavesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, used only by setModel. The views passed here are
        // kept by the base class, while the card, icon and title come from slots 0 to 2 below.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (AppCompatCheckBox) bindings[7]
            , (AppCompatCheckBox) bindings[9]
            , (AppCompatCheckBox) bindings[11]
            , (TextView) bindings[5]
            , (Guideline) bindings[12]
            , (AppCompatCheckBox) bindings[6]
            , (AppCompatCheckBox) bindings[8]
            , (AppCompatCheckBox) bindings[10]
            , (TextView) bindings[4]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.checkBoxWithTextFailureIcon.setTag(null);
        this.checkBoxWithTextFailure1.setTag(null);
        this.checkBoxWithTextFailure2.setTag(null);
        this.checkBoxWithTextFailure3.setTag(null);
        this.failuresText.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.imageViewBinding = (ImageView) bindings[1];
        this.imageViewBinding.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.checkBoxWithTextSuccess1.setTag(null);
        this.checkBoxWithTextSuccess2.setTag(null);
        this.checkBoxWithTextSuccess3.setTag(null);
        this.successesText.setTag(null);
        setRootTag(root);
        // listeners
        this.successSecondListener = new ClickListener(this, 4);
        this.successFirstListener = new ClickListener(this, 2);
        this.successThirdListener = new ClickListener(this, 6);
        this.failureFirstListener = new ClickListener(this, 3);
        this.failureSecondListener = new ClickListener(this, 5);
        this.menuListener = new ClickListener(this, 1);
        this.failureThirdListener = new ClickListener(this, 7);
        // Must run last, because the rebind it requests attaches the listener fields set just
        // above.
        invalidateAll();
    }
}
