/*
 * Binds a saving-throws card layout to a SavingThrowsModel and sends user actions back to the
 * model or to an item action listener. setModel and setItemActionListener store their value, set
 * bits in mDirtyFlags and request a rebind. executeBindings later reads the model once, derives
 * header text, colours, visibility and the edit icon, and writes them to the 27 mapped views. When
 * the full-rebind bit is set, executeBindings also attaches the 19 listeners built in the
 * constructor. Each listener carries a source id, and handleClick, handleCheckedChange and
 * handleLongClick switch on that id. mDirtyFlags is shared between setters and the binding pass
 * and is only touched under synchronized(this).
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SavingThrowsModel;

/**
 * Implements the three callback interfaces so each listener object built in the constructor can
 * call back into this binding with its own source id, instead of holding a reference to the model
 * or listener itself.
 */
public class ItemCharacterSavingThrowsBindingImpl extends SavingThrowsBinding implements showMagicEffectEditor.ClickHandler.ClickListener, showMagicEffectEditor.CheckedChangeListener.CheckedChangeHandler, showMagicEffectEditor.LongClickListener.LongClickHandler {

    /**
     * Null because the layout has no included layouts, so mapBindings has nothing extra to inflate
     * or attach.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no view is located only by its id; every one of the 27 slots is filled from the
     * tagged views that mapBindings finds under the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * These view references are fixed at construction and never reassigned, so executeBindings can
     * write to them without null checks.
     */
    private final CardView headerCard;
    private final TextView headerTitle;
    private final TextView headerSubtitle;
    private final CardView dexCard;
    private final AppCompatCheckBox dexCheckBox;
    private final TextView dexLabel;
    private final CardView wisCard;
    private final AppCompatCheckBox wisCheckBox;
    private final TextView wisLabel;
    private final CardView editCard;
    private final ImageView editIcon;
    private final AppCompatCheckBox conCheckBox;
    private final TextView conLabel;
    private final CardView chaCard;
    private final AppCompatCheckBox chaCheckBox;
    private final TextView chaLabel;
    private final CardView strCard;
    private final AppCompatCheckBox strCheckBox;
    private final TextView strLabel;
    private final CardView intCard;
    private final AppCompatCheckBox intCheckBox;
    /**
     * One listener per view and event kind. They are created once in the constructor and attached
     * only during a full rebind. Each forwards to handleClick, handleCheckedChange or
     * handleLongClick with the id it was given.
     */
    private final View.OnClickListener strClickListener;
    private final CompoundButton.OnCheckedChangeListener dexCheckListener;
    private final View.OnLongClickListener chaLongClickListener;
    private final View.OnLongClickListener intLongClickListener;
    private final View.OnClickListener editClickListener;
    private final View.OnClickListener wisClickListener;
    private final CompoundButton.OnCheckedChangeListener intCheckListener;
    private final CompoundButton.OnCheckedChangeListener chaCheckListener;
    private final View.OnLongClickListener strLongClickListener;
    private final View.OnLongClickListener editLongClickListener;
    private final View.OnLongClickListener wisLongClickListener;
    private final View.OnClickListener dexClickListener;
    private final CompoundButton.OnCheckedChangeListener conCheckListener;
    private final CompoundButton.OnCheckedChangeListener strCheckListener;
    private final View.OnClickListener editIconClickListener;
    private final View.OnLongClickListener dexLongClickListener;
    private final View.OnClickListener intClickListener;
    private final View.OnClickListener chaClickListener;
    private final CompoundButton.OnCheckedChangeListener wisCheckListener;
    // dirty flags: 0x1L model, 0x2L listener, 0x4L full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and collects 27 views into an array indexed by their binding tag
     * number; the private constructor then picks them out by index.
     */
    public ItemCharacterSavingThrowsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 27 must match the highest binding index plus one, because the private constructor
        // reads slots 0 through 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the view type the layout puts there, so changing a view's type or index
     * in the layout without changing this constructor fails with a ClassCastException at
     * inflation.
     */
    private ItemCharacterSavingThrowsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; only the model uses one, at local id 0.
        // The six TextViews go to the base class, which holds them as the value views that
        // executeBindings later fills.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[17]
        );
        // Slot 0 is the root view of the layout and receives the same card background as the
        // ability cards.
        this.headerCard = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find the view, so
        // the view's tag is free for other use after inflation.
        this.headerCard.setTag(null);
        this.headerTitle = (android.widget.TextView) bindings[1];
        this.headerTitle.setTag(null);
        this.headerSubtitle = (android.widget.TextView) bindings[10];
        this.headerSubtitle.setTag(null);
        this.dexCard = (androidx.cardview.widget.CardView) bindings[11];
        this.dexCard.setTag(null);
        this.dexCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[12];
        this.dexCheckBox.setTag(null);
        this.dexLabel = (android.widget.TextView) bindings[14];
        this.dexLabel.setTag(null);
        this.wisCard = (androidx.cardview.widget.CardView) bindings[15];
        this.wisCard.setTag(null);
        this.wisCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[16];
        this.wisCheckBox.setTag(null);
        this.wisLabel = (android.widget.TextView) bindings[18];
        this.wisLabel.setTag(null);
        this.editCard = (androidx.cardview.widget.CardView) bindings[19];
        this.editCard.setTag(null);
        this.editIcon = (android.widget.ImageView) bindings[2];
        this.editIcon.setTag(null);
        this.conCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[20];
        this.conCheckBox.setTag(null);
        this.conLabel = (android.widget.TextView) bindings[22];
        this.conLabel.setTag(null);
        this.chaCard = (androidx.cardview.widget.CardView) bindings[23];
        this.chaCard.setTag(null);
        this.chaCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[24];
        this.chaCheckBox.setTag(null);
        this.chaLabel = (android.widget.TextView) bindings[26];
        this.chaLabel.setTag(null);
        this.strCard = (androidx.cardview.widget.CardView) bindings[3];
        this.strCard.setTag(null);
        this.strCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
        this.strCheckBox.setTag(null);
        this.strLabel = (android.widget.TextView) bindings[6];
        this.strLabel.setTag(null);
        this.intCard = (androidx.cardview.widget.CardView) bindings[7];
        this.intCard.setTag(null);
        this.intCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[8];
        this.intCheckBox.setTag(null);
        // The six value views live in the base class but have their binding tags cleared the same
        // way as the views held here.
        this.strengthValue.setTag(null);
        this.dexterityValue.setTag(null);
        this.constitutionValue.setTag(null);
        this.intelligenceValue.setTag(null);
        this.wisdomValue.setTag(null);
        this.charismaValue.setTag(null);
        // Links the root view to this binding object so the data binding library can find the
        // binding again from the view.
        setRootTag(root);
        // listeners
        this.strClickListener = new showMagicEffectEditor.ClickHandler(this, 2);
        this.dexCheckListener = new showMagicEffectEditor.CheckedChangeListener(this, 10);
        this.chaLongClickListener = new showMagicEffectEditor.LongClickListener(this, 18);
        this.intLongClickListener = new showMagicEffectEditor.LongClickListener(this, 6);
        this.editClickListener = new showMagicEffectEditor.ClickHandler(this, 14);
        this.wisClickListener = new showMagicEffectEditor.ClickHandler(this, 11);
        this.intCheckListener = new showMagicEffectEditor.CheckedChangeListener(this, 7);
        this.chaCheckListener = new showMagicEffectEditor.CheckedChangeListener(this, 19);
        this.strLongClickListener = new showMagicEffectEditor.LongClickListener(this, 3);
        this.editLongClickListener = new showMagicEffectEditor.LongClickListener(this, 15);
        this.wisLongClickListener = new showMagicEffectEditor.LongClickListener(this, 12);
        this.dexClickListener = new showMagicEffectEditor.ClickHandler(this, 8);
        this.conCheckListener = new showMagicEffectEditor.CheckedChangeListener(this, 16);
        this.strCheckListener = new showMagicEffectEditor.CheckedChangeListener(this, 4);
        this.editIconClickListener = new showMagicEffectEditor.ClickHandler(this, 1);
        this.dexLongClickListener = new showMagicEffectEditor.LongClickListener(this, 9);
        this.intClickListener = new showMagicEffectEditor.ClickHandler(this, 5);
        this.chaClickListener = new showMagicEffectEditor.ClickHandler(this, 17);
        this.wisCheckListener = new showMagicEffectEditor.CheckedChangeListener(this, 13);
        // Replaces the initial -1 flags with only the full-rebind bit and schedules a pass. That
        // first pass writes every model-derived value, with defaults while the model is still
        // null, and attaches all listeners.
        invalidateAll();
    }

    /**
     * Called by the base class when an observed object notifies a change. Local field 0 is the
     * model registered by updateRegistration(0, ...) in setModel. A true result makes the base
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only one observable slot exists, so any other local id is ignored.
        switch (localFieldId) {
            case 0: {
                return onModelFieldChange((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SavingThrowsModel) object, fieldId);
            }
        }
        // Returning false tells the base class that nothing here needs rebinding.
        return false;
    }

    /**
     * Only a whole-object notification, field id 0, marks the model dirty. A notification for one
     * named property returns false and triggers no rebind, so model changes reach the views only
     * when the model notifies as a whole.
     */
    private boolean onModelFieldChange(com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SavingThrowsModel Model, int fieldId) {
        // field id 0 means the whole model changed
        if (fieldId == 0) {
            // Synchronized because notifications can come from another thread while
            // executeBindings reads and clears the same flags.
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Generic entry used by the data binding library to set a variable by id. Id 4 routes to the
     * listener and id 8 to the model, matching the ids the setters pass to notifyPropertyChanged.
     * Any other id returns false so the caller knows this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setItemActionListener((ui.contract.ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SavingThrowsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler and sets the listener bit, 0x2. executeBindings only acts on the model
     * bit and the full-rebind bit, so no view is rewritten here. The handle methods read
     * this.listener at event time, so a new listener takes effect on the next tap.
     */
    public void setItemActionListener(ui.contract.ViewClickHandler ItemActionListener) {
        this.listener = ItemActionListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that variable 4 changed, then asks for a rebind pass.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Swaps the observed model and marks it dirty so the next pass reads every value from the new
     * model.
     */
    public void setModel(com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SavingThrowsModel Model) {
        // Registration comes before the field is stored, so notifications from the new model are
        // already routed to onFieldChange by the time the rebind is requested. Passing null only
        // removes the old registration.
        updateRegistration(0, Model);
        this.savingThrowsModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Runs on the binding pass after a rebind request. It reads the model once into locals and, if
     * the model bit or full-rebind bit is set, writes every derived value to the views. Then, only
     * on a full rebind, it attaches the listeners.
     */
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step. A setter that runs during this pass
        // sets fresh bits and schedules another pass, instead of having its change wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model is null: every flag false, every colour 0, every save
        // string null.
        boolean modelChaSave = false;
        // The model is read once into a local, so a setModel call from elsewhere during this pass
        // cannot mix values from two models.
        SavingThrowsModel Model = savingThrowsModel;
        java.lang.String androidResourcesStringEditable = null;
        boolean modelConSave = false;
        boolean featureCharacterViewModelSavingThrowsModelEditable = false;
        int modelConSaveModelAccentColorModelTextColor = 0;
        int modelAccentColor = 0;
        int modelChaSaveModelAccentColorModelTextColor = 0;
        int modelWisSaveModelAccentColorModelTextColor = 0;
        java.lang.String modelWisShowWisSave = null;
        java.lang.String modelIntShowIntSave = null;
        java.lang.String modelChaShowChaSave = null;
        int textColor = 0;
        java.lang.String modelStrShowStrSave = null;
        int editableCandroidWidgetStringSaveProficienciesAndroidWidgetStringSavingThrowsHeaderTitleResourcesGetString = 0;
        java.lang.String modelConShowConSave = null;
        java.lang.String modelDexShowDexSave = null;
        boolean modelWisSave = false;
        boolean modelStrSave = false;
        boolean modelIntSave = false;
        int uiContractViewsMapperFiltersBooleanUvisibleVISIBLEGONE = 0;
        boolean modelDexSave = false;
        int modelBackgroundColor = 0;
        int uiContractViewsMapperFiltersBooleanUvisibleGONEVISIBLE = 0;
        Drawable imageEditGetDrawable = null;
        int modelDexShowDexSaveModelAccentColorModelTextColor = 0;
        int modelStrShowStrSaveModelAccentColorModelTextColor = 0;
        int modelIntShowIntSaveModelAccentColorModelTextColor = 0;

        // 0x5 combines the model bit 0x1 and the full-rebind bit 0x4. A listener-only change, 0x2,
        // skips the whole block.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model every read is skipped. Editable then stays false, so the
                // header shows the saving_throws string, the check boxes are hidden, the value
                // texts are set to null but shown, and the edit icon is used.
                if (Model != null) {
                    // read model.chaSave
                    modelChaSave = Model.getChaSave();
                    // read model.accentColor
                    modelAccentColor = Model.getAccentColor();
                    // read model.editable
                    featureCharacterViewModelSavingThrowsModelEditable = Model.isEditable();
                    // read model.showWisSave
                    modelWisShowWisSave = Model.showWisSave();
                    // read model.showIntSave
                    modelIntShowIntSave = Model.showIntSave();
                    // read model.showChaSave
                    modelChaShowChaSave = Model.showChaSave();
                    // read model.showStrSave
                    modelStrShowStrSave = Model.showStrSave();
                    // read model.conSave
                    modelConSave = Model.getConSave();
                    // read model.textColor
                    textColor = Model.getTextColor();
                    // read model.strSave
                    modelStrSave = Model.getStrSave();
                    // read model.showDexSave
                    modelDexShowDexSave = Model.showDexSave();
                    // read model.wisSave
                    modelWisSave = Model.getWisSave();
                    // read model.showConSave
                    modelConShowConSave = Model.showConSave();
                    // read model.intSave
                    modelIntSave = Model.getIntSave();
                    // read model.dexSave
                    modelDexSave = Model.getDexSave();
                    // read model.backgroundColor
                    modelBackgroundColor = Model.getBackgroundColor();
                }
            // The colour of each value text comes from its save flag: accentColor when the flag is
            // true, textColor otherwise. For example, chaSave true with accentColor A and
            // textColor T gives A, and chaSave false gives T.
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelChaSave) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read model.chaSave ? model.accentColor : model.textColor
                modelChaSaveModelAccentColorModelTextColor = ((modelChaSave) ? (modelAccentColor) : (textColor));
        if((dirtyFlags & 0x5L) != 0) {
            if(featureCharacterViewModelSavingThrowsModelEditable) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800000L;
            }
        }
            // The header text is the only string taken from resources. It uses save_proficiencies
            // while editing and saving_throws otherwise, looked up through the header view's own
            // resources.
            if (featureCharacterViewModelSavingThrowsModelEditable) {
                    androidResourcesStringEditable = headerTitle.getResources().getString(com.alrero.ddencountergenerator.R.string.save_proficiencies);
            }
            else {
                    androidResourcesStringEditable = headerTitle.getResources().getString(com.alrero.ddencountergenerator.R.string.saving_throws);
            }
            // The same accent-or-text rule is applied to the con flag here, and then repeated for
            // str, wis, int and dex before the visibility values are computed.
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelConSave) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }



                // read model.conSave ? model.accentColor : model.textColor
                modelConSaveModelAccentColorModelTextColor = ((modelConSave) ? (modelAccentColor) : (textColor));
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelStrSave) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }



                // read model.strSave ? model.accentColor : model.textColor
                modelStrShowStrSaveModelAccentColorModelTextColor = ((modelStrSave) ? (modelAccentColor) : (textColor));
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelWisSave) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }



                // read model.wisSave ? model.accentColor : model.textColor
                modelWisSaveModelAccentColorModelTextColor = ((modelWisSave) ? (modelAccentColor) : (textColor));
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelIntSave) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }



                // read model.intSave ? model.accentColor : model.textColor
                modelIntShowIntSaveModelAccentColorModelTextColor = ((modelIntSave) ? (modelAccentColor) : (textColor));
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelDexSave) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }



                // read model.dexSave ? model.accentColor : model.textColor
                modelDexShowDexSaveModelAccentColorModelTextColor = ((modelDexSave) ? (modelAccentColor) : (textColor));
        if((dirtyFlags & 0x5L) != 0) {
            if(featureCharacterViewModelSavingThrowsModelEditable) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x100000L;
            }
        }
            // check boxes show only while editing, the save values only while not
            uiContractViewsMapperFiltersBooleanUvisibleVISIBLEGONE = featureCharacterViewModelSavingThrowsModelEditable ? View.VISIBLE : View.GONE;
            // The two visibility values are always opposite. Editing shows the six check boxes and
            // hides the six value texts; viewing does the reverse.
            uiContractViewsMapperFiltersBooleanUvisibleGONEVISIBLE = featureCharacterViewModelSavingThrowsModelEditable ? View.GONE : View.VISIBLE;
            // read model.editable ? model.accentColor : model.textColor
            editableCandroidWidgetStringSaveProficienciesAndroidWidgetStringSavingThrowsHeaderTitleResourcesGetString = ((featureCharacterViewModelSavingThrowsModelEditable) ? (modelAccentColor) : (textColor));
                // The icon doubles as the mode switch. While editing it shows the save drawable,
                // otherwise the edit drawable, loaded through AppCompatResources with the icon's
                // own context.
                if(featureCharacterViewModelSavingThrowsModelEditable) {
                        // save icon while editing
                        imageEditGetDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(editIcon.getContext(), com.alrero.ddencountergenerator.R.drawable.ic_save_white);
                }
                else {
                        // edit icon while viewing
                        imageEditGetDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(editIcon.getContext(), com.alrero.ddencountergenerator.R.drawable.ic_edit_black);
                }
        }
        // Every write below depends only on locals computed above. With a null model they still
        // run, so the views are reset to the defaults rather than left with the previous model's
        // values.
        if ((dirtyFlags & 0x5L) != 0) {

            // Each card gets the background colour twice: as a plain colour drawable through
            // setBackground and through the project's card background adapter.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.headerCard, androidx.databinding.adapters.Converters.convertColorToDrawable(modelBackgroundColor));
            binding.BindingAdaptersKt.setCardBackgroundColor(this.headerCard, modelBackgroundColor);
            // The header title takes the string chosen by the editable flag, and both header texts
            // use the plain text colour.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, androidResourcesStringEditable);
            this.headerTitle.setTextColor(textColor);
            this.headerSubtitle.setTextColor(textColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dexCard, androidx.databinding.adapters.Converters.convertColorToDrawable(modelBackgroundColor));
            binding.BindingAdaptersKt.setCardBackgroundColor(this.dexCard, modelBackgroundColor);
            // The checked state goes through the data binding adapter, which only changes the box
            // when its state differs. When it does change, the attached check listener fires and
            // passes the same value back to the model's toggle method.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dexCheckBox, modelDexSave);
            // The check box is shown only while editing and hidden otherwise, using the value
            // computed from the editable flag.
            this.dexCheckBox.setVisibility(uiContractViewsMapperFiltersBooleanUvisibleVISIBLEGONE);
            // The box tint always uses accentColor, regardless of whether it is checked or whether
            // the card is in edit mode.
            binding.BindingAdaptersKt.setCheckBoxTint(this.dexCheckBox, modelAccentColor);
            this.dexLabel.setTextColor(textColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.wisCard, androidx.databinding.adapters.Converters.convertColorToDrawable(modelBackgroundColor));
            binding.BindingAdaptersKt.setCardBackgroundColor(this.wisCard, modelBackgroundColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.wisCheckBox, modelWisSave);
            this.wisCheckBox.setVisibility(uiContractViewsMapperFiltersBooleanUvisibleVISIBLEGONE);
            binding.BindingAdaptersKt.setCheckBoxTint(this.wisCheckBox, modelAccentColor);
            this.wisLabel.setTextColor(textColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.editCard, androidx.databinding.adapters.Converters.convertColorToDrawable(modelBackgroundColor));
            binding.BindingAdaptersKt.setCardBackgroundColor(this.editCard, modelBackgroundColor);
            // The image follows the editable flag chosen above. Its tint is applied separately, at
            // the end of this block.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.editIcon, imageEditGetDrawable);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.conCheckBox, modelConSave);
            this.conCheckBox.setVisibility(uiContractViewsMapperFiltersBooleanUvisibleVISIBLEGONE);
            binding.BindingAdaptersKt.setCheckBoxTint(this.conCheckBox, modelAccentColor);
            this.conLabel.setTextColor(textColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.chaCard, androidx.databinding.adapters.Converters.convertColorToDrawable(modelBackgroundColor));
            binding.BindingAdaptersKt.setCardBackgroundColor(this.chaCard, modelBackgroundColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chaCheckBox, modelChaSave);
            this.chaCheckBox.setVisibility(uiContractViewsMapperFiltersBooleanUvisibleVISIBLEGONE);
            binding.BindingAdaptersKt.setCheckBoxTint(this.chaCheckBox, modelAccentColor);
            this.chaLabel.setTextColor(textColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.strCard, androidx.databinding.adapters.Converters.convertColorToDrawable(modelBackgroundColor));
            binding.BindingAdaptersKt.setCardBackgroundColor(this.strCard, modelBackgroundColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.strCheckBox, modelStrSave);
            this.strCheckBox.setVisibility(uiContractViewsMapperFiltersBooleanUvisibleVISIBLEGONE);
            binding.BindingAdaptersKt.setCheckBoxTint(this.strCheckBox, modelAccentColor);
            this.strLabel.setTextColor(textColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.intCard, androidx.databinding.adapters.Converters.convertColorToDrawable(modelBackgroundColor));
            binding.BindingAdaptersKt.setCardBackgroundColor(this.intCard, modelBackgroundColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.intCheckBox, modelIntSave);
            this.intCheckBox.setVisibility(uiContractViewsMapperFiltersBooleanUvisibleVISIBLEGONE);
            binding.BindingAdaptersKt.setCheckBoxTint(this.intCheckBox, modelAccentColor);
            // Each of the six value views takes its text from one show*Save() string and its
            // colour from the matching *Save flag, and is visible only outside edit mode.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.strengthValue, modelChaShowChaSave);
            this.strengthValue.setTextColor(modelChaSaveModelAccentColorModelTextColor);
            this.strengthValue.setVisibility(uiContractViewsMapperFiltersBooleanUvisibleGONEVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dexterityValue, modelConShowConSave);
            this.dexterityValue.setTextColor(modelConSaveModelAccentColorModelTextColor);
            this.dexterityValue.setVisibility(uiContractViewsMapperFiltersBooleanUvisibleGONEVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.constitutionValue, modelDexShowDexSave);
            this.constitutionValue.setTextColor(modelDexShowDexSaveModelAccentColorModelTextColor);
            this.constitutionValue.setVisibility(uiContractViewsMapperFiltersBooleanUvisibleGONEVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.intelligenceValue, modelIntShowIntSave);
            this.intelligenceValue.setTextColor(modelIntShowIntSaveModelAccentColorModelTextColor);
            this.intelligenceValue.setVisibility(uiContractViewsMapperFiltersBooleanUvisibleGONEVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wisdomValue, modelStrShowStrSave);
            this.wisdomValue.setTextColor(modelStrShowStrSaveModelAccentColorModelTextColor);
            this.wisdomValue.setVisibility(uiContractViewsMapperFiltersBooleanUvisibleGONEVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.charismaValue, modelWisShowWisSave);
            this.charismaValue.setTextColor(modelWisSaveModelAccentColorModelTextColor);
            this.charismaValue.setVisibility(uiContractViewsMapperFiltersBooleanUvisibleGONEVISIBLE);
            // setImageTintList exists only from API 21. On older devices the icon keeps its
            // drawable's own colours and does not follow the mode.
            if (getBuildSdkInt() >= 21) {
                this.editIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(editableCandroidWidgetStringSaveProficienciesAndroidWidgetStringSavingThrowsHeaderTitleResourcesGetString));
            }
        }
        // Listeners are attached only on a full rebind, because the listener objects never change
        // after construction. A model or listener change alone does not need to reattach them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.dexCard.setOnClickListener(this.dexClickListener);
            this.dexCard.setOnLongClickListener(this.dexLongClickListener);
            // With no inverse listener passed, the check listener is installed on its own, without
            // two-way binding. The model learns of the new state only through the toggle method
            // the listener calls.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.dexCheckBox, this.dexCheckListener, null);
            this.wisCard.setOnClickListener(this.wisClickListener);
            this.wisCard.setOnLongClickListener(this.wisLongClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.wisCheckBox, this.wisCheckListener, null);
            // The edit card's tap uses id 14, which handleClick routes to click with Ability.CON.
            // The icon inside the card has its own id, 1, for switching between edit and save.
            this.editCard.setOnClickListener(this.editClickListener);
            this.editCard.setOnLongClickListener(this.editLongClickListener);
            this.editIcon.setOnClickListener(this.editIconClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.conCheckBox, this.conCheckListener, null);
            this.chaCard.setOnClickListener(this.chaClickListener);
            this.chaCard.setOnLongClickListener(this.chaLongClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chaCheckBox, this.chaCheckListener, null);
            this.strCard.setOnClickListener(this.strClickListener);
            this.strCard.setOnLongClickListener(this.strLongClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.strCheckBox, this.strCheckListener, null);
            this.intCard.setOnClickListener(this.intClickListener);
            this.intCard.setOnLongClickListener(this.intLongClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.intCheckBox, this.intCheckListener, null);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the listener and model fields into locals before testing them for null,
        // so the test and the call use the same references.
        switch(sourceId) {
            // Tapping the edit icon toggles mode. While not editing it calls edit() on the model;
            // while editing it hands model.update() to the listener's onClick. A null model
            // ignores the tap.
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;
                // model.editable
                boolean modelEditable = false;
                // listener
                ui.contract.ViewClickHandler listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (modelJavaLangObjectNull) {


                    modelEditable = savingThrowsModel.isEditable();
                    listenerJavaLangObjectNull = (listener) != (null);
                    // The editable branch needs a listener, but the viewing branch does not, so
                    // edit() runs even when no listener has been set.
                    if (modelEditable) {
                        if (listenerJavaLangObjectNull) {
                            // With no listener set while editing, the tap does nothing and
                            // update() is not called.
                            listener.onClick(callbackArg_0, savingThrowsModel.update());
                        }
                    }
                    else {
                        savingThrowsModel.edit();
                    }
                }
                break;
            }
            // A strength card tap needs both a listener and a model. The model's click gets the
            // listener and the ability, and whatever it returns is passed to the listener's
            // onClick with the tapped view. If either is null the tap is dropped.
            case 2: {
                // localize variables for thread safety
                // listener
                ui.contract.ViewClickHandler listener = this.listener;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;

                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (listenerJavaLangObjectNull) {
                    if (modelJavaLangObjectNull) {
                        listener.onClick(callbackArg_0, savingThrowsModel.click(listener, com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability.Ability.STR));
                    }
                }
                break;
            }
            // Intelligence card tap; same rule as the strength case, with Ability.INT.
            case 5: {
                // localize variables for thread safety
                // listener
                ui.contract.ViewClickHandler listener = this.listener;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;

                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (listenerJavaLangObjectNull) {
                    if (modelJavaLangObjectNull) {
                        listener.onClick(callbackArg_0, savingThrowsModel.click(listener, com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability.Ability.INT));
                    }
                }
                break;
            }
            // Dexterity card tap; same rule, with Ability.DEX.
            case 8: {
                // localize variables for thread safety
                // listener
                ui.contract.ViewClickHandler listener = this.listener;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;

                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (listenerJavaLangObjectNull) {
                    if (modelJavaLangObjectNull) {
                        listener.onClick(callbackArg_0, savingThrowsModel.click(listener, com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability.Ability.DEX));
                    }
                }
                break;
            }
            // Wisdom card tap; same rule, with Ability.WIS. Here the model is read before the
            // listener is tested, which gives the same result.
            case 11: {
                // localize variables for thread safety
                // listener
                ui.contract.ViewClickHandler listener = this.listener;
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (listenerJavaLangObjectNull) {
                    if (modelJavaLangObjectNull) {
                        listener.onClick(callbackArg_0, savingThrowsModel.click(listener, com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability.Ability.WIS));
                    }
                }
                break;
            }
            // Id 14 is attached to the edit card, and it calls click with Ability.CON under the
            // same rule as the other ability taps.
            case 14: {
                // localize variables for thread safety
                // listener
                ui.contract.ViewClickHandler listener = this.listener;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;

                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (listenerJavaLangObjectNull) {
                    if (modelJavaLangObjectNull) {
                        listener.onClick(callbackArg_0, savingThrowsModel.click(listener, com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability.Ability.CON));
                    }
                }
                break;
            }
            // Charisma card tap; same rule, with Ability.CHA.
            case 17: {
                // localize variables for thread safety
                // listener
                ui.contract.ViewClickHandler listener = this.listener;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;

                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (listenerJavaLangObjectNull) {
                    if (modelJavaLangObjectNull) {
                        listener.onClick(callbackArg_0, savingThrowsModel.click(listener, com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability.Ability.CHA));
                    }
                }
                break;
            }
        }
    }
    /**
     * Forwards a check box change to the matching toggle*Save method, passing the new checked
     * state. A null model drops the change, and the box keeps the state the user gave it until the
     * next binding pass overwrites it.
     */
    @Override
    public final void handleCheckedChange(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        switch(sourceId) {
            // Id 4 is the strength check box and calls toggleStrSave.
            case 4: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;



                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (modelJavaLangObjectNull) {


                    savingThrowsModel.toggleStrSave(callbackArg_1);
                }
                break;
            }
            // Id 7 is the intelligence check box and calls toggleIntSave.
            case 7: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;



                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (modelJavaLangObjectNull) {


                    savingThrowsModel.toggleIntSave(callbackArg_1);
                }
                break;
            }
            // Id 10 is the dexterity check box and calls toggleDexSave.
            case 10: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;



                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (modelJavaLangObjectNull) {


                    savingThrowsModel.toggleDexSave(callbackArg_1);
                }
                break;
            }
            // Id 13 is the wisdom check box and calls toggleWisSave.
            case 13: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;



                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (modelJavaLangObjectNull) {


                    savingThrowsModel.toggleWisSave(callbackArg_1);
                }
                break;
            }
            // Id 16 is the constitution check box and calls toggleConSave.
            case 16: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;



                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (modelJavaLangObjectNull) {


                    savingThrowsModel.toggleConSave(callbackArg_1);
                }
                break;
            }
            // Id 19 is the charisma check box and calls toggleChaSave.
            case 19: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;



                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (modelJavaLangObjectNull) {


                    savingThrowsModel.toggleChaSave(callbackArg_1);
                }
                break;
            }
        }
    }
    @Override
    public final boolean handleLongClick(int sourceId , android.view.View callbackArg_0) {
        // The returned boolean tells Android whether the long press was consumed. A false result
        // lets the system treat it as an unhandled long press.
        switch(sourceId) {
            // Strength card long press. While editing with a listener set, the listener's
            // onLongClick gets model.update() and its result is returned. While not editing,
            // longEdit() decides the result. A null model, or editing without a listener, returns
            // false.
            case 3: {
                // localize variables for thread safety
                // listener
                ui.contract.ViewClickHandler listener = this.listener;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // model.editable
                boolean modelEditable = false;
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;



                listenerJavaLangObjectNull = (listener) != (null);
                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (modelJavaLangObjectNull) {


                    modelEditable = savingThrowsModel.isEditable();
                    if (modelEditable) {
                        if (listenerJavaLangObjectNull) {
                            return listener.onLongClick(callbackArg_0, savingThrowsModel.update());
                        }
                    }
                    else {
                        return savingThrowsModel.longEdit();
                    }
                }
                return false;
            }
            // Intelligence card long press; same rule as strength.
            case 6: {
                // localize variables for thread safety
                // listener
                ui.contract.ViewClickHandler listener = this.listener;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // model.editable
                boolean modelEditable = false;
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;



                listenerJavaLangObjectNull = (listener) != (null);
                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (modelJavaLangObjectNull) {


                    modelEditable = savingThrowsModel.isEditable();
                    if (modelEditable) {
                        if (listenerJavaLangObjectNull) {
                            return listener.onLongClick(callbackArg_0, savingThrowsModel.update());
                        }
                    }
                    else {
                        return savingThrowsModel.longEdit();
                    }
                }
                return false;
            }
            // Dexterity card long press; same rule as strength.
            case 9: {
                // localize variables for thread safety
                // listener
                ui.contract.ViewClickHandler listener = this.listener;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // model.editable
                boolean modelEditable = false;
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;



                listenerJavaLangObjectNull = (listener) != (null);
                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (modelJavaLangObjectNull) {


                    modelEditable = savingThrowsModel.isEditable();
                    if (modelEditable) {
                        if (listenerJavaLangObjectNull) {
                            return listener.onLongClick(callbackArg_0, savingThrowsModel.update());
                        }
                    }
                    else {
                        return savingThrowsModel.longEdit();
                    }
                }
                return false;
            }
            // Wisdom card long press; same rule as strength.
            case 12: {
                // localize variables for thread safety
                // listener
                ui.contract.ViewClickHandler listener = this.listener;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // model.editable
                boolean modelEditable = false;
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;



                listenerJavaLangObjectNull = (listener) != (null);
                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (modelJavaLangObjectNull) {


                    modelEditable = savingThrowsModel.isEditable();
                    if (modelEditable) {
                        if (listenerJavaLangObjectNull) {
                            return listener.onLongClick(callbackArg_0, savingThrowsModel.update());
                        }
                    }
                    else {
                        return savingThrowsModel.longEdit();
                    }
                }
                return false;
            }
            // Edit card long press. It follows the same rule as the ability cards; the listener is
            // only tested for null after the model is known to be non-null.
            case 15: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;
                // model.editable
                boolean modelEditable = false;
                // listener
                ui.contract.ViewClickHandler listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (modelJavaLangObjectNull) {


                    modelEditable = savingThrowsModel.isEditable();
                    listenerJavaLangObjectNull = (listener) != (null);
                    if (modelEditable) {
                        if (listenerJavaLangObjectNull) {
                            return listener.onLongClick(callbackArg_0, savingThrowsModel.update());
                        }
                    }
                    else {
                        return savingThrowsModel.longEdit();
                    }
                }
                return false;
            }
            // Charisma card long press; same rule as strength.
            case 18: {
                // localize variables for thread safety
                // listener
                ui.contract.ViewClickHandler listener = this.listener;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // model.editable
                boolean modelEditable = false;
                // savingThrowsModel
                SavingThrowsModel savingThrowsModel = this.savingThrowsModel;



                listenerJavaLangObjectNull = (listener) != (null);
                modelJavaLangObjectNull = (savingThrowsModel) != (null);
                if (modelJavaLangObjectNull) {


                    modelEditable = savingThrowsModel.isEditable();
                    if (modelEditable) {
                        if (listenerJavaLangObjectNull) {
                            return listener.onLongClick(callbackArg_0, savingThrowsModel.update());
                        }
                    }
                    else {
                        return savingThrowsModel.longEdit();
                    }
                }
                return false;
            }
        }
        // An id with no case, such as a click-only id reaching this method, is reported as not
        // consumed.
        return false;
    }

    /**
     * Any set bit counts as pending, including the listener-only bit 0x2, even though the next
     * pass writes nothing for that bit alone.
     */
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
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than combined, because the full-rebind bit alone
                // already makes executeBindings write every view and attach every listener.
                mDirtyFlags = 0x4L;
        }
        // Asks the base class to schedule the binding pass; the view writes happen later, in
        // executeBindings.
        requestRebind();
    }
}
