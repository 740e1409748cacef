/*
 * Binds one skill row from an observable skill model: a card, a proficiency check box, a modifier
 * text and a name text. Clicks go to a presenter. The model is registered as local field 0, so
 * both its notifications and setModel set bit 1. setListener sets bit 2, which changes no view,
 * because the handlers read the presenter on every click. executeBindings decides visibility from
 * whether the model shows a check box, and picks colors from the proficiency level. Tapping the
 * check box toggles proficiency and passes the updated result to the presenter; tapping the card
 * passes the model's click result; a long click passes the model itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillModel;

import binding.BindingAdaptersKt;
import callback.ClickHandler;
import callback.LongClickHandler;
import ui.contract.ViewClickHandler;

public class ItemCharacterSkillBindingImpl
        extends ItemCharacterSkillBinding
        implements ClickHandler.ClickListener,
        LongClickHandler.LongClickListener {

    /**
     * There are no included layouts. The guideline has an id but no binding tag, so it is mapped
     * by id to index 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnLongClickListener cardLongClickListener;
    private final View.OnClickListener checkBoxClickListener;
    private final AppCompatCheckBox checkBox;
    // bit 1: model, bit 2: listener, bit 4: rebind everything
    private long mDirtyFlags = -1L;
    private final CardView cardView;
    private final View.OnClickListener cardClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 4);
    }

    @Override
    public final boolean handleLongClick(int sourceId, View view) {
        ViewClickHandler clickHandler = super.presenter;
        SkillModel skillModel = super.model;
        boolean result;
        if (clickHandler != null) {
            result = true;
        } else {
            result = false;
        }

        if (result) {
            result = clickHandler.onLongClick(view, skillModel);
        } else {
            result = false;
        }

        return result;
    }

    public ItemCharacterSkillBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots: the card, the check box and the two texts by tag, plus the
        // guideline by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 counts as a change of the model. Other field ids are ignored.
     */
    private boolean onModelChanged(SkillModel skillModel, int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SkillModel skillModel = super.model;
        // Mask 5 is the model bit plus the full-rebind bit. The listener bit alone leaves it at 0,
        // so nothing is rewritten.
        long modelDirty = dirtyFlags & 5L;
        int accentColor;
        boolean isExpert;
        boolean isProficient;
        int modifierVisibility;
        String modifier;
        int backgroundColor;
        int checkBoxVisibility;
        CharacterSkill.Proficiency proficiency;
        String formattedType;
        if (modelDirty != 0L) {
            boolean showCheckBox;
            CharacterSkill.Skill type;
            if (skillModel != null) {
                accentColor = skillModel.getAccentColor();
                showCheckBox = skillModel.getShowCheckBox();
                proficiency = skillModel.getProficiency();
                modifier = skillModel.showModifier();
                backgroundColor = skillModel.getBackgroundColor();
                type = skillModel.getType();
            } else {
                // With no model, the row gets zero colors, a hidden check box, a visible modifier
                // and null texts.
                accentColor = 0;
                showCheckBox = false;
                proficiency = null;
                modifier = null;
                backgroundColor = 0;
                type = null;
            }
            if (modelDirty != 0L) {
                if (showCheckBox) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x100L;
                } else {
                    dirtyFlags = dirtyFlags | 8L | 0x80L;
                }
            }
            // the modifier is shown only while the check box is hidden
            modifierVisibility = View.GONE;
            if (showCheckBox) {
                checkBoxVisibility = View.VISIBLE;
            } else {
                checkBoxVisibility = View.GONE;
            }
            if (!showCheckBox) {
                modifierVisibility = View.VISIBLE;
            }
            // The check box is checked for any proficiency other than NONE, so both FULL and
            // EXPERT show as checked.
            isExpert = proficiency == CharacterSkill.Proficiency.EXPERT;
            isProficient = proficiency != CharacterSkill.Proficiency.NONE;
            // Bits 0x200 and 0x800 are set only for a non-expert. They permit the FULL test and
            // the hint-color read below, which an expert skips because it takes the accent color
            // for both.
            if ((dirtyFlags & 5L) != 0L) {
                if (isExpert) {
                    dirtyFlags = dirtyFlags | 0x400L | 0x1000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200L | 0x800L;
                }
            }
            if (type != null) {
                formattedType = type.getFormatted();
            } else {
                formattedType = null;
            }
        } else {
            accentColor = 0;
            isExpert = false;
            formattedType = null;
            proficiency = null;
            backgroundColor = 0;
            isProficient = false;
            modifier = null;
            modifierVisibility = 0;
            checkBoxVisibility = 0;
        }
        // Example: FULL gives isExpert false, so 0x200 is set and accentModifier is true; the name
        // uses the hint color and the modifier uses the accent. NONE leaves accentModifier false,
        // so the modifier takes the plain text color. EXPERT colors both the name and the modifier
        // in the accent.
        boolean accentModifier = (0x200L & dirtyFlags) != 0L
                && proficiency == CharacterSkill.Proficiency.FULL;
        int nameColor = (0x800L & dirtyFlags) != 0L && skillModel != null ? skillModel.getTextColorHint() : 0;
        long colorDirty = dirtyFlags & 5L;
        if (colorDirty != 0L) {
            if (isExpert) {
                accentModifier = true;
            }
            if (isExpert) {
                nameColor = accentColor;
            }
            if (colorDirty != 0L) {
                // 0x20 requests the plain text color only when the modifier is not accented, so
                // getTextColor is read only in that case.
                if (accentModifier) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            // Nothing model-related changed, and these values are not written.
            nameColor = 0;
            accentModifier = false;
        }
        int textColor = (dirtyFlags & 0x20L) != 0L && skillModel != null ? skillModel.getTextColor() : 0;
        long bindDirty = 5L & dirtyFlags;
        int modifierColor = bindDirty != 0L ? accentModifier ? accentColor : textColor : 0;
        // Listeners are attached only on a full rebind.
        if ((dirtyFlags & 4L) != 0L) {
            cardView.setOnClickListener(cardClickListener);
            cardView.setOnLongClickListener(cardLongClickListener);
            checkBox.setOnClickListener(checkBoxClickListener);
        }
        if (bindDirty != 0L) {
            // The background color is applied both as the view background and through the card
            // background adapter.
            ViewBindingAdapter.setBackground(cardView, Converters.convertColorToDrawable(backgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(cardView, backgroundColor);
            CompoundButtonBindingAdapter.setChecked(checkBox, isProficient);
            checkBox.setVisibility(checkBoxVisibility);
            BindingAdaptersKt.setCheckBoxTint(checkBox, accentColor);
            TextViewBindingAdapter.setText(modifierText, modifier);
            modifierText.setTextColor(modifierColor);
            modifierText.setVisibility(modifierVisibility);
            TextViewBindingAdapter.setText(nameText, formattedType);
            nameText.setTextColor(nameColor);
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
            mDirtyFlags = 4L;
        }

        requestRebind();
    }

    /**
     * Local field 0 is the model registered in setModel, and no other local field exists.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        if (localFieldId != 0) {
            changed = false;
        } else {
            changed = this.onModelChanged((SkillModel) object, fieldId);
        }

        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Any other variable id returns false, so the caller can tell the value was not taken.
        if (4 == variableId) {
            this.setListener((ViewClickHandler) variable);
        } else if (8 == variableId) {
            this.setModel((SkillModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }
    public void setListener(ViewClickHandler listener) {
        super.presenter = listener;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }


    /**
     * The check box's handler was created with source id 3 and the card's with 1. Long clicks go
     * through handleLongClick instead.
     */
    @Override
    public final void handleClick(int sourceId, View view) {
        ViewClickHandler viewClickHandler;
        SkillModel skillModel;
        switch (sourceId) {
            default:
                break;
            // The check box toggles between NONE and FULL, and any other level, EXPERT included,
            // goes to NONE. So NONE becomes FULL, FULL becomes NONE, and a tap never produces
            // EXPERT.
            case 3:
                viewClickHandler = super.presenter;
                skillModel = super.model;
                // Both a presenter and a model are needed; otherwise the tap is dropped.
                if (viewClickHandler != null && skillModel != null) {
                    CharacterSkill.Proficiency current = skillModel.getProficiency();
                    CharacterSkill.Proficiency none = CharacterSkill.Proficiency.NONE;
                    if (current == none) {
                        viewClickHandler.onClick(view, skillModel.updateProficiency(CharacterSkill.Proficiency.FULL));
                    } else {
                        viewClickHandler.onClick(view, skillModel.updateProficiency(none));
                    }
                }
                break;
            case 1:
                viewClickHandler = super.presenter;
                skillModel = super.model;

                if (viewClickHandler != null && skillModel != null) {
                    // The presenter receives the model's click result, which is computed with the
                    // presenter itself.
                    viewClickHandler.onClick(view, skillModel.click(viewClickHandler));
                }
        }

    }
    public void setModel(SkillModel skillModel) {
        // Registers the model as local field 0, so its notifications reach onFieldChange.
        this.updateRegistration(0, skillModel);
        super.model = skillModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(8);
        super.requestRebind();
    }
    private ItemCharacterSkillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable local field; the guideline and the two texts are handed to the
        // superclass.
        super(bindingComponent, root, 1, (Guideline) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag((Object) null);
        this.checkBox = (AppCompatCheckBox) bindings[1];
        this.checkBox.setTag((Object) null);
        this.modifierText.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.setRootTag(root);
        // Ids 3 and 1 match the cases in handleClick.
        this.checkBoxClickListener = new ClickHandler(this, 3);
        this.cardClickListener = new ClickHandler(this, 1);
        this.cardLongClickListener = new LongClickHandler(this, 2);
        // Schedules the first full bind, which attaches the three listeners and fills the row.
        this.invalidateAll();
    }

}
