/*
 * Binds a StatusModel and a ViewClickHandler to a status card of 45 views. executeBindings pushes
 * the model's texts, colors, visibilities and avatar into those views, and two dispatch methods
 * turn clicks and long clicks into calls on the model or the handler. State changes reach the
 * views only through mDirtyFlags: setModel, setCallback, invalidateAll and the observer callbacks
 * set bits under the object lock, and executeBindings takes and clears them in one step before
 * reading the model. Each view listener carries a fixed integer id, and onFieldClick and
 * onFieldLongClick switch on that id. The name field is two-way: edits in statusInput flow back to
 * the model through setEdittedName.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;

import callback.ClickListener;
import callback.LongClickListener;

import com.alrero.ddencountergenerator.charactersheet.common.AvatarView;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AvatarModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel;
import com.robinhood.ticker.TickerView;

import ui.contract.ViewClickHandler;

/**
 * Acts as the single target for every ClickListener and LongClickListener built in its
 * constructor. Each listener calls back into onFieldClick or onFieldLongClick with the integer id
 * it was created with, so one switch per method decides what a tap does. The model and callback
 * read there are the mModel and eventHandler fields set through setModel and setCallback.
 */
public class StatusBindingImpl extends StatusViewBinding  implements LongClickListener.LongClickHandler, ClickListener.ClickHandler {

    /**
     * Both tables stay null, so the layout has no included sub-layouts and mapBindings in the
     * constructor gets no extra list of id-only views. The 45 bound views are located through the
     * layout's binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final CardView mNameCard;
    /**
     * Each view field is filled from one fixed slot of the bindings array in the constructor. The
     * slot number used there, not the order of these declarations, ties a field to its view, so a
     * field's position in this list says nothing about where its view sits in the layout.
     */
    private final LinearLayout mNameContainer;
    private final TextView mNameText;
    private final LinearLayout mPlaceholderRow;
    private final CardView mArmorCard;
    private final ImageView mArmorIcon;
    private final TextView mArmorText;
    private final ImageView mArmorEditIcon;
    private final TextView mArmorLabel;
    private final CardView mPassiveCard;
    private final ImageView mPassiveIcon;
    /**
     * Avatar view that executeBindings colors through BindingAdaptersKt.setAvatarColor and feeds a
     * view model through setViewModel. It carries both the avatar click (id 3) and the avatar long
     * click (id 4).
     */
    private final AvatarView mAvatar;
    private final TextView mPassiveText;
    private final ImageView mPassiveEditIcon;
    private final TextView mPassiveLabel;
    private final CardView mInitiativeCard;
    private final ImageView mInitiativeIcon;
    private final TextView mInitiativeText;
    private final ImageView mInitiativeEditIcon;
    private final TextView mInitiativeLabel;
    private final CardView mProficiencyCard;
    private final ImageView mProficiencyIcon;
    /**
     * Hit point counter shown in a TickerView. Its text goes through
     * BindingAdaptersKt.setTickerText rather than TextViewBindingAdapter, and it uses the model's
     * text color.
     */
    private final TickerView mHpTicker;
    private final TextView mProficiencyText;
    private final ImageView mProficiencyEditIcon;
    private final TextView mProficiencyLabel;
    private final CardView mSpeedCard;
    private final ImageView mSpeedDownIcon;
    private final TextView mSpeedText;
    private final ImageView mSpeedUpIcon;
    private final CardView mHitDiceCard;
    private final ImageView mHitDiceDownIcon;
    /**
     * Filled from slot 4, beside the hit point ticker in slot 3, and shows the String from
     * showOutOfMaxHp in the model's text color.
     */
    private final TextView mOutOfMaxHpText;
    private final TextView mHitDiceNumText;
    private final ImageView mHitDiceUpIcon;
    private final TextView mHitDiceText;
    private final LinearLayout mAddCompanionRow;
    private final TextView mAddCompanionText;
    /**
     * Temporary hit point counter. Unlike mHpTicker, it is colored with the accent color and is
     * hidden entirely (visibility 8) when shouldShowTempHp is false.
     */
    private final TickerView mTempHpTicker;
    private final ImageView mTempHpUpIcon;
    private final ImageView mTempHpDownIcon;
    private final ImageView mMenuIcon;
    private final LinearLayout mTempHpRow;
    // listeners
    private final View.OnLongClickListener mNameLongClickListener;
    /**
     * Each listener field below holds a listener created once in the constructor with a fixed id.
     * That id, not the field's name, picks the branch in onFieldClick or onFieldLongClick. To
     * change what a view does, change the id its listener was built with, or change the branch for
     * that id.
     */
    private final View.OnLongClickListener mSpeedLongClickListener;
    private final View.OnClickListener mArmorClickListener;
    private final View.OnClickListener mInitiativeClickListener;
    private final View.OnClickListener mCompanionClickListener;
    /**
     * Built with id 6, which onFieldClick sends to statusModel.hpUp(). executeBindings attaches it
     * to mTempHpDownIcon.
     */
    private final View.OnClickListener mTempHpClickListener;
    private final View.OnClickListener mPassivePerceptionClickListener;
    private final View.OnClickListener mHitDiceCardClickListener;
    private final View.OnClickListener mAvatarClickListener;
    private final View.OnClickListener mArmorDownClickListener;
    private final View.OnClickListener mSpeedCardClickListener;
    private final View.OnClickListener mMenuClickListener;
    private final View.OnLongClickListener mProficiencyLongClickListener;
    private final View.OnLongClickListener mHitDiceLongClickListener;
    private final View.OnClickListener mInitiativeCardClickListener;
    /**
     * Built with id 12, which runs the passive perception branch of onFieldLongClick.
     * executeBindings attaches it to mPassiveCard.
     */
    private final View.OnLongClickListener mArmorCardLongClickListener;
    private final View.OnClickListener mProficiencyClickListener;
    private final View.OnLongClickListener mNameTextLongClickListener;
    private final View.OnLongClickListener mInitiativeCardLongClickListener;
    private final View.OnClickListener mHitDiceDownClickListener;
    private final View.OnLongClickListener mAvatarLongClickListener;
    private final View.OnClickListener mSpeedDownClickListener;
    private final View.OnClickListener mPassiveIconClickListener;
    private final View.OnClickListener mNameClickListener;
    /**
     * Built with id 9, which runs the armor branch of onFieldLongClick: update through the handler
     * when armor is editable, editArmor otherwise. It is attached to mArmorCard.
     */
    private final View.OnLongClickListener mHpLongClickListener;
    private final View.OnClickListener mProficiencyIconClickListener;
    private final View.OnClickListener mHitDiceUpClickListener;
    /**
     * Built with id 5, which onFieldClick sends to statusModel.hpDown(). executeBindings attaches
     * it to mTempHpUpIcon.
     */
    private final View.OnClickListener mTempHpUpClickListener;
    private final View.OnClickListener mInitiativeUpClickListener;
    private final View.OnClickListener mSpeedUpClickListener;

    // inverse binding
    private InverseBindingListener mNameAttrChanged = new InverseBindingListener() {
        // Invoked by the text watcher that executeBindings installs on statusInput, after each
        // edit of that field. It reads the field's current text as a String and hands it straight
        // to setEdittedName, so a set model keeps the typed name in step with the view.
        @Override
        public void onChange() {
            // Inverse of statusModel.getEdittedName()
            //         is statusModel.setEdittedName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(statusInput);
            // localize variables for thread safety
            // statusModel
            com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;
            // statusModel != null
            boolean statusModelJavaLangObjectNull = false;



            // Without a model, the typed text is stored only in the EditText. It is not replayed
            // when setModel is called later, because the next executeBindings overwrites the field
            // with the new model's getEdittedName().
            statusModelJavaLangObjectNull = (statusModel) != (null);
            if (statusModelJavaLangObjectNull) {


                statusModel.setEdittedName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Pending-work bits, read and written only under synchronized(this): 0x1 means the observed
     * AvatarModel changed, 0x2 means the StatusModel was set or reported a change, 0x4 means the
     * callback was set, and 0x8 asks for a full rebind that also attaches listeners. Starting at
     * -1 (all bits set) covers the window before the constructor's invalidateAll, which then
     * replaces the value with exactly 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * Entry point for inflation. mapBindings walks the root view's tree and returns an array of 45
     * views indexed by binding slot, and the private constructor below casts them into the typed
     * fields.
     */
    public StatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    private StatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class there are two observable slots, which updateRegistration uses
        // later: slot 0 for the AvatarModel and slot 1 for the StatusModel. Slots 11 and 37 of the
        // array become the inherited statusInput EditText and statusLabel TextView.
        super(bindingComponent, root, 2, (EditText) bindings[11], (TextView) bindings[37]);
        // Each view's tag is set back to null as soon as the view is taken from the array.
        // mapBindings needed the tags only to find the views, so after this step the tags carry
        // nothing.
        this.mNameCard = (CardView) bindings[0];
        this.mNameCard.setTag(null);
        this.mNameContainer = (LinearLayout) bindings[1];
        this.mNameContainer.setTag(null);
        this.mNameText = (TextView) bindings[10];
        this.mNameText.setTag(null);
        this.mPlaceholderRow = (LinearLayout) bindings[12];
        this.mPlaceholderRow.setTag(null);
        this.mArmorCard = (CardView) bindings[13];
        this.mArmorCard.setTag(null);
        this.mArmorIcon = (ImageView) bindings[14];
        this.mArmorIcon.setTag(null);
        this.mArmorText = (TextView) bindings[15];
        this.mArmorText.setTag(null);
        this.mArmorEditIcon = (ImageView) bindings[16];
        this.mArmorEditIcon.setTag(null);
        this.mArmorLabel = (TextView) bindings[17];
        this.mArmorLabel.setTag(null);
        this.mPassiveCard = (CardView) bindings[18];
        this.mPassiveCard.setTag(null);
        this.mPassiveIcon = (ImageView) bindings[19];
        this.mPassiveIcon.setTag(null);
        this.mAvatar = (AvatarView) bindings[2];
        this.mAvatar.setTag(null);
        this.mPassiveText = (TextView) bindings[20];
        this.mPassiveText.setTag(null);
        this.mPassiveEditIcon = (ImageView) bindings[21];
        this.mPassiveEditIcon.setTag(null);
        this.mPassiveLabel = (TextView) bindings[22];
        this.mPassiveLabel.setTag(null);
        this.mInitiativeCard = (CardView) bindings[23];
        this.mInitiativeCard.setTag(null);
        this.mInitiativeIcon = (ImageView) bindings[24];
        this.mInitiativeIcon.setTag(null);
        this.mInitiativeText = (TextView) bindings[25];
        this.mInitiativeText.setTag(null);
        this.mInitiativeEditIcon = (ImageView) bindings[26];
        this.mInitiativeEditIcon.setTag(null);
        this.mInitiativeLabel = (TextView) bindings[27];
        this.mInitiativeLabel.setTag(null);
        this.mProficiencyCard = (CardView) bindings[28];
        this.mProficiencyCard.setTag(null);
        this.mProficiencyIcon = (ImageView) bindings[29];
        this.mProficiencyIcon.setTag(null);
        this.mHpTicker = (TickerView) bindings[3];
        this.mHpTicker.setTag(null);
        this.mProficiencyText = (TextView) bindings[30];
        this.mProficiencyText.setTag(null);
        this.mProficiencyEditIcon = (ImageView) bindings[31];
        this.mProficiencyEditIcon.setTag(null);
        this.mProficiencyLabel = (TextView) bindings[32];
        this.mProficiencyLabel.setTag(null);
        this.mSpeedCard = (CardView) bindings[33];
        this.mSpeedCard.setTag(null);
        this.mSpeedDownIcon = (ImageView) bindings[34];
        this.mSpeedDownIcon.setTag(null);
        this.mSpeedText = (TextView) bindings[35];
        this.mSpeedText.setTag(null);
        this.mSpeedUpIcon = (ImageView) bindings[36];
        this.mSpeedUpIcon.setTag(null);
        this.mHitDiceCard = (CardView) bindings[38];
        this.mHitDiceCard.setTag(null);
        this.mHitDiceDownIcon = (ImageView) bindings[39];
        this.mHitDiceDownIcon.setTag(null);
        this.mOutOfMaxHpText = (TextView) bindings[4];
        this.mOutOfMaxHpText.setTag(null);
        this.mHitDiceNumText = (TextView) bindings[40];
        this.mHitDiceNumText.setTag(null);
        this.mHitDiceUpIcon = (ImageView) bindings[41];
        this.mHitDiceUpIcon.setTag(null);
        this.mHitDiceText = (TextView) bindings[42];
        this.mHitDiceText.setTag(null);
        this.mAddCompanionRow = (LinearLayout) bindings[43];
        this.mAddCompanionRow.setTag(null);
        this.mAddCompanionText = (TextView) bindings[44];
        this.mAddCompanionText.setTag(null);
        this.mTempHpTicker = (TickerView) bindings[5];
        this.mTempHpTicker.setTag(null);
        this.mTempHpUpIcon = (ImageView) bindings[6];
        this.mTempHpUpIcon.setTag(null);
        this.mTempHpDownIcon = (ImageView) bindings[7];
        this.mTempHpDownIcon.setTag(null);
        this.mMenuIcon = (ImageView) bindings[8];
        this.mMenuIcon.setTag(null);
        this.mTempHpRow = (LinearLayout) bindings[9];
        this.mTempHpRow.setTag(null);
        this.statusInput.setTag(null);
        this.statusLabel.setTag(null);
        // Stores this binding on the root view so the binding can be looked up again from the
        // inflated view.
        setRootTag(root);
        // listeners
        mNameLongClickListener = new LongClickListener(this, 2);
        mSpeedLongClickListener = new LongClickListener(this, 22);
        mArmorClickListener = new ClickListener(this, 10);
        mInitiativeClickListener = new ClickListener(this, 18);
        mCompanionClickListener = new ClickListener(this, 30);
        mTempHpClickListener = new ClickListener(this, 6);
        mPassivePerceptionClickListener = new ClickListener(this, 14);
        mHitDiceCardClickListener = new ClickListener(this, 26);
        mAvatarClickListener = new ClickListener(this, 3);
        mArmorDownClickListener = new ClickListener(this, 11);
        mSpeedCardClickListener = new ClickListener(this, 23);
        mMenuClickListener = new ClickListener(this, 7);
        mProficiencyLongClickListener = new LongClickListener(this, 19);
        mHitDiceLongClickListener = new LongClickListener(this, 27);
        mInitiativeCardClickListener = new ClickListener(this, 15);
        mArmorCardLongClickListener = new LongClickListener(this, 12);
        mProficiencyClickListener = new ClickListener(this, 20);
        mNameTextLongClickListener = new LongClickListener(this, 8);
        mInitiativeCardLongClickListener = new LongClickListener(this, 16);
        mHitDiceDownClickListener = new ClickListener(this, 28);
        mAvatarLongClickListener = new LongClickListener(this, 4);
        mSpeedDownClickListener = new ClickListener(this, 24);
        mPassiveIconClickListener = new ClickListener(this, 13);
        mNameClickListener = new ClickListener(this, 1);
        mHpLongClickListener = new LongClickListener(this, 9);
        mProficiencyIconClickListener = new ClickListener(this, 21);
        mHitDiceUpClickListener = new ClickListener(this, 29);
        mTempHpUpClickListener = new ClickListener(this, 5);
        mInitiativeUpClickListener = new ClickListener(this, 17);
        mSpeedUpClickListener = new ClickListener(this, 25);
        // Sets mDirtyFlags to 0x8 and schedules the first executeBindings. That first pass is
        // where the listeners created just above get attached to their views.
        invalidateAll();
    }

    /**
     * Runs on the binding's scheduled pass after one or more flags were set. It copies and clears
     * the flags, reads every needed model value into locals, then writes views in groups chosen by
     * flag masks. 0xb (any of 0x1, 0x2, 0x8) re-reads the avatar, 0xa (0x2 or 0x8) re-reads and
     * re-applies all StatusModel values, and 0x8 alone wires the listeners. A pass triggered only
     * by setCallback (0x4) matches none of these masks and changes no view.
     */
    @Override
    protected void executeBindings() {
        // The flags are taken and reset in one locked step. A change reported while this pass is
        // still writing views therefore sets a fresh bit and schedules another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at its type's default and keeps it when mModel is null: booleans
        // false, strings null, colors 0. Traced through the code, a null model shows the name text
        // and placeholder row (visibility 0). It hides every edit icon, the companion row, the
        // name input and the temp hit point views (8), uses the ic_more_vert drawable and the
        // view_stats_label string, and gives the avatar a null view model.
        java.lang.String modelShowSpeed = null;
        boolean modelPlaceholder = false;
        java.lang.String modelEdittedName = null;
        Drawable modelIsEditableIcSaveWhiteIcMoreVert = null;
        boolean modelArmorEditable = false;
        java.lang.String modelShowOutOfMaxHp = null;
        java.lang.String modelShowInitiative = null;
        java.lang.String modelShowTempHp = null;
        boolean modelInitiativeEditable = false;
        // Read once, so the whole pass works against one model even if setModel replaces mModel on
        // another thread mid-pass.
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;
        java.lang.String modelShowArmor = null;
        int statusModelNameEditableViewVISIBLEViewGONE = 0;
        int modelPlaceholderViewGONEViewVISIBLE = 0;
        java.lang.String modelShowHp = null;
        int modelBackgroundColor = 0;
        java.lang.String modelShowHitDice = null;
        boolean modelNameEditable = false;
        java.lang.String modelShowDiceNum = null;
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AvatarModel statusModelAvatar1 = null;
        java.lang.String modelName = null;
        int modelIsEditableModelAccentColorModelTextColor = 0;
        int modelTextColorHint = 0;
        boolean modelIsEditable = false;
        int modelIsProficiencyEditableViewVISIBLEViewGONE = 0;
        java.lang.String modelShowProficiencyBonus = null;
        int currentNameTextVISIBILITY1 = 0;
        java.lang.String modelShowSpeedType = null;
        int modelCompanionViewVISIBLEViewGONE = 0;
        boolean modelCompanion = false;
        boolean statusModelSpeedEditable = false;
        int modelPassivePerceptionEditableViewVISIBLEViewGONE = 0;
        boolean modelPassivePerceptionEditable = false;
        int modelPrimaryColorDark = 0;
        int statusModelShowNameViewVISIBLEViewGONE = 0;
        java.lang.String mAddCompanionTextAndroidStringAddCompanionLabel = null;
        int modelIsHitDiceEditableViewVISIBLEViewGONE = 0;
        boolean modelIsHitDiceEditable = false;
        int modelInitiativeEditableViewVISIBLEViewGONE = 0;
        int modelArmorEditableViewVISIBLEViewGONE = 0;
        int statusModelTempHpViewVISIBLEViewGONE = 0;
        int modelIsEditableModelAccentColorModelTextColor1 = 0;
        java.lang.String modelShowPassiveWisdom = null;
        int modelTextColor1 = 0;
        int modelSpeedEditableViewGONEViewVISIBLE = 0;
        boolean modelIsProficiencyEditable = false;
        boolean modelShowTempHp1 = false;
        boolean modelShowName = false;

        // Entered for 0x1, 0x2 or 0x8. With only 0x1 set (the avatar reported a change), the inner
        // 0xa block is skipped: only the avatar is re-read and rebound at the end, and every other
        // view stays as it was.
        if ((dirtyFlags & 0xbL) != 0) {


            // 0xa covers a new or changed StatusModel (0x2) and a full rebind (0x8); an
            // avatar-only change does not reach this block.
            if ((dirtyFlags & 0xaL) != 0) {

                // All of the model's getters are called every time this block runs, even if only
                // one value changed, because onStatusModelChanged records any change as the single
                // bit 0x2. showSpeedType is the only read that needs a Context, which it takes
                // from the root view.
                if (statusModel != null) {
                    // read statusModel.isArmorEditable()
                    modelArmorEditable = statusModel.isArmorEditable();
                    // read statusModel.getPrimaryColorDark()
                    modelPrimaryColorDark = statusModel.getPrimaryColorDark();
                    // read statusModel.getAccentColor()
                    modelIsEditableModelAccentColorModelTextColor1 = statusModel.getAccentColor();
                    // read statusModel.showSpeed()
                    modelShowSpeed = statusModel.showSpeed();
                    // read statusModel.showInitiative()
                    modelShowInitiative = statusModel.showInitiative();
                    // read statusModel.isEditable()
                    modelIsEditable = statusModel.isEditable();
                    // read statusModel.isHitDiceEditable()
                    modelIsHitDiceEditable = statusModel.isHitDiceEditable();
                    // read statusModel.showHp()
                    modelShowHp = statusModel.showHp();
                    // read statusModel.isSpeedEditable()
                    statusModelSpeedEditable = statusModel.isSpeedEditable();
                    // read statusModel.isInitiativeEditable()
                    modelInitiativeEditable = statusModel.isInitiativeEditable();
                    // read statusModel.isPlaceholder()
                    modelPlaceholder = statusModel.isPlaceholder();
                    // read statusModel.isPassivePerceptionEditable()
                    modelPassivePerceptionEditable = statusModel.isPassivePerceptionEditable();
                    // read statusModel.getShouldShowName()
                    modelShowName = statusModel.getShouldShowName();
                    // read statusModel.getTextColorHint()
                    modelTextColorHint = statusModel.getTextColorHint();
                    // read statusModel.getTextColor()
                    modelTextColor1 = statusModel.getTextColor();
                    // read statusModel.shouldShowTempHp()
                    modelShowTempHp1 = statusModel.shouldShowTempHp();
                    // read statusModel.isCompanion()
                    modelCompanion = statusModel.isCompanion();
                    // read statusModel.showPassiveWisdom()
                    modelShowPassiveWisdom = statusModel.showPassiveWisdom();
                    // read statusModel.showArmor()
                    modelShowArmor = statusModel.showArmor();
                    // read statusModel.isNameEditable()
                    modelNameEditable = statusModel.isNameEditable();
                    // read statusModel.showProficiencyBonus()
                    modelShowProficiencyBonus = statusModel.showProficiencyBonus();
                    // read statusModel.isProficiencyEditable()
                    modelIsProficiencyEditable = statusModel.isProficiencyEditable();
                    // read statusModel.showSpeedType(getRoot().getContext())
                    modelShowSpeedType = statusModel.showSpeedType(getRoot().getContext());
                    // read statusModel.showTempHp()
                    modelShowTempHp = statusModel.showTempHp();
                    // read statusModel.showOutOfMaxHp()
                    modelShowOutOfMaxHp = statusModel.showOutOfMaxHp();
                    // read statusModel.showDiceNum()
                    modelShowDiceNum = statusModel.showDiceNum();
                    // read statusModel.showHitDice()
                    modelShowHitDice = statusModel.showHitDice();
                    // read statusModel.getEdittedName()
                    modelEdittedName = statusModel.getEdittedName();
                    // read statusModel.getName()
                    modelName = statusModel.getName();
                    // read statusModel.getBackgroundColor()
                    modelBackgroundColor = statusModel.getBackgroundColor();
                }
                // These branches set bits above 0x8 on the local dirtyFlags copy to record which
                // side of each model flag was taken. They never reach mDirtyFlags, and the later
                // mask checks in this method test only 0x8 and below. Example: an editable armor
                // value adds 0x200 and a non-editable one adds 0x100.
                if ((dirtyFlags & 0xaL) != 0) {
                    if(modelArmorEditable) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    // isEditable drives two visible results further down. The menu drawable is
                    // ic_save_white when true and ic_more_vert when false, and the menu tint is
                    // the accent color when true and the text color when false.
                    if(modelIsEditable) {
                            dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if(modelIsHitDiceEditable) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if(statusModelSpeedEditable) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if(modelInitiativeEditable) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    // isPlaceholder changes two things at once. When true, the placeholder row is
                    // hidden (8) and the companion row's text becomes add_companion_label instead
                    // of view_stats_label.
                    if(modelPlaceholder) {
                            dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if(modelPassivePerceptionEditable) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    // getShouldShowName controls mTempHpRow, not the name views: the row is shown
                    // (0) when true and gone (8) when false.
                    if(modelShowName) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if(modelShowTempHp1) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if(modelCompanion) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    // Name editability also gates the long click on mNameText (id 8). When true,
                    // that long click sends update through the handler; when false, it calls
                    // editName.
                    if(modelNameEditable) {
                            dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if(modelIsProficiencyEditable) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                // read statusModel.isArmorEditable() ? 0 : 8
                modelArmorEditableViewVISIBLEViewGONE = (modelArmorEditable) ? (0) : (8);
                // read statusModel.isEditable() ? @drawable/ic_save_white : @drawable/ic_more_vert
                modelIsEditableIcSaveWhiteIcMoreVert = (modelIsEditable) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mMenuIcon.getContext(), com.alrero.ddencountergenerator.R.drawable.ic_save_white)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mMenuIcon.getContext(), com.alrero.ddencountergenerator.R.drawable.ic_more_vert));
                // read statusModel.isHitDiceEditable() ? 0 : 8
                modelIsHitDiceEditableViewVISIBLEViewGONE = (modelIsHitDiceEditable) ? (0) : (8);
                // read statusModel.isSpeedEditable() ? 0 : 8
                modelSpeedEditableViewGONEViewVISIBLE = (statusModelSpeedEditable) ? (0) : (8);
                // read statusModel.isInitiativeEditable() ? 0 : 8
                modelInitiativeEditableViewVISIBLEViewGONE = (modelInitiativeEditable) ? (0) : (8);
                // read statusModel.isPlaceholder() ? 8 : 0
                modelPlaceholderViewGONEViewVISIBLE = (modelPlaceholder) ? (8) : (0);
                // read mAddCompanionText.getResources().getString(statusModel.isPlaceholder() ? @string/add_companion_label : @string/view_stats_label)
                mAddCompanionTextAndroidStringAddCompanionLabel = mAddCompanionText.getResources().getString((modelPlaceholder) ? (com.alrero.ddencountergenerator.R.string.add_companion_label) : (com.alrero.ddencountergenerator.R.string.view_stats_label));
                // read statusModel.isPassivePerceptionEditable() ? 0 : 8
                modelPassivePerceptionEditableViewVISIBLEViewGONE = (modelPassivePerceptionEditable) ? (0) : (8);
                // read statusModel.getShouldShowName() ? 0 : 8
                statusModelShowNameViewVISIBLEViewGONE = (modelShowName) ? (0) : (8);
                // read statusModel.shouldShowTempHp() ? 0 : 8
                statusModelTempHpViewVISIBLEViewGONE = (modelShowTempHp1) ? (0) : (8);
                // read statusModel.isCompanion() ? 0 : 8
                modelCompanionViewVISIBLEViewGONE = (modelCompanion) ? (0) : (8);
                // read statusModel.isNameEditable() ? 0 : 8
                statusModelNameEditableViewVISIBLEViewGONE = (modelNameEditable) ? (0) : (8);
                // read statusModel.isNameEditable() ? 8 : 0
                currentNameTextVISIBILITY1 = (modelNameEditable) ? (8) : (0);
                // read statusModel.isProficiencyEditable() ? 0 : 8
                modelIsProficiencyEditableViewVISIBLEViewGONE = (modelIsProficiencyEditable) ? (0) : (8);
            }

                // Read outside the 0xa block, so a change reported by the avatar alone (0x1) still
                // fetches the current avatar from the model.
                if (statusModel != null) {
                    // read statusModel.getAvatar()
                    statusModelAvatar1 = statusModel.getAvatar();
                }
                // Moves the slot-0 observer to the avatar just read. When the model returns a
                // different AvatarModel, the old one stops triggering onAvatarModelChanged, and a
                // null avatar leaves slot 0 unobserved.
                updateRegistration(0, statusModelAvatar1);
        }

            // Only the menu icon's tint uses this choice; every other icon tint in the apply block
            // uses the accent color whatever isEditable says. Example: with isEditable true and an
            // accent color of 0xFF2196F3, the menu tint is 0xFF2196F3; with it false, the tint is
            // the model's text color.
            if ((dirtyFlags & 0xaL) != 0) {

                    // read statusModel.isEditable() ? statusModel.getAccentColor() : statusModel.getTextColor()
                    modelIsEditableModelAccentColorModelTextColor = (modelIsEditable) ? (modelIsEditableModelAccentColorModelTextColor1) : (modelTextColor1);
            }

        // Writes every model-derived value into its view. Each card gets the same background color
        // twice, once as a ColorDrawable through setBackground and once through
        // BindingAdaptersKt.setCardBackgroundColor. Most texts take the model's text color.
        if ((dirtyFlags & 0xaL) != 0) {

            ViewBindingAdapter.setBackground(this.mNameCard, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(mNameCard, modelBackgroundColor);
            TextViewBindingAdapter.setText(this.mNameText, modelName);
            this.mNameText.setTextColor(modelTextColor1);
            // mNameText and statusInput get opposite visibilities from isNameEditable, so toggling
            // the flag swaps the label for the input in one pass, and only one of them is on
            // screen.
            this.mNameText.setVisibility(currentNameTextVISIBILITY1);
            this.mPlaceholderRow.setVisibility(modelPlaceholderViewGONEViewVISIBLE);
            ViewBindingAdapter.setBackground(this.mArmorCard, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(mArmorCard, modelBackgroundColor);
            // The armor icon and the armor edit icon share one visibility value, so both appear or
            // vanish together with isArmorEditable. The same pairing holds for the passive,
            // initiative, proficiency, speed and hit dice icon pairs.
            this.mArmorIcon.setVisibility(modelArmorEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(mArmorIcon, modelIsEditableModelAccentColorModelTextColor1);
            TextViewBindingAdapter.setText(this.mArmorText, modelShowArmor);
            this.mArmorText.setTextColor(modelTextColor1);
            this.mArmorEditIcon.setVisibility(modelArmorEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(mArmorEditIcon, modelIsEditableModelAccentColorModelTextColor1);
            this.mArmorLabel.setTextColor(modelTextColor1);

            ViewBindingAdapter.setBackground(this.mPassiveCard, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(mPassiveCard, modelBackgroundColor);
            this.mPassiveIcon.setVisibility(modelPassivePerceptionEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(mPassiveIcon, modelIsEditableModelAccentColorModelTextColor1);
            // The avatar is colored with the model's dark primary color, the same value used for
            // the text of mAddCompanionText.
            BindingAdaptersKt.setAvatarColor(this.mAvatar, modelPrimaryColorDark);
            TextViewBindingAdapter.setText(this.mPassiveText, modelShowPassiveWisdom);
            this.mPassiveText.setTextColor(modelTextColor1);
            this.mPassiveEditIcon.setVisibility(modelPassivePerceptionEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(mPassiveEditIcon, modelIsEditableModelAccentColorModelTextColor1);
            this.mPassiveLabel.setTextColor(modelTextColor1);

            ViewBindingAdapter.setBackground(this.mInitiativeCard, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(mInitiativeCard, modelBackgroundColor);
            this.mInitiativeIcon.setVisibility(modelInitiativeEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(mInitiativeIcon, modelIsEditableModelAccentColorModelTextColor1);
            TextViewBindingAdapter.setText(this.mInitiativeText, modelShowInitiative);
            this.mInitiativeText.setTextColor(modelTextColor1);
            this.mInitiativeEditIcon.setVisibility(modelInitiativeEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(mInitiativeEditIcon, modelIsEditableModelAccentColorModelTextColor1);
            this.mInitiativeLabel.setTextColor(modelTextColor1);

            ViewBindingAdapter.setBackground(this.mProficiencyCard, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(mProficiencyCard, modelBackgroundColor);
            this.mProficiencyIcon.setVisibility(modelIsProficiencyEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(mProficiencyIcon, modelIsEditableModelAccentColorModelTextColor1);
            // The hit point text reaches the TickerView through BindingAdaptersKt.setTickerText,
            // carrying showHp's String unchanged. Any formatting of that text is done by the
            // model.
            BindingAdaptersKt.setTickerText(this.mHpTicker, modelShowHp);
            this.mHpTicker.setTextColor(modelTextColor1);
            TextViewBindingAdapter.setText(this.mProficiencyText, modelShowProficiencyBonus);
            this.mProficiencyText.setTextColor(modelTextColor1);
            this.mProficiencyEditIcon.setVisibility(modelIsProficiencyEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(mProficiencyEditIcon, modelIsEditableModelAccentColorModelTextColor1);
            this.mProficiencyLabel.setTextColor(modelTextColor1);

            ViewBindingAdapter.setBackground(this.mSpeedCard, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(mSpeedCard, modelBackgroundColor);
            this.mSpeedDownIcon.setVisibility(modelSpeedEditableViewGONEViewVISIBLE);
            BindingAdaptersKt.setImageColorFilter(mSpeedDownIcon, modelIsEditableModelAccentColorModelTextColor1);
            TextViewBindingAdapter.setText(this.mSpeedText, modelShowSpeed);
            this.mSpeedText.setTextColor(modelTextColor1);
            this.mSpeedUpIcon.setVisibility(modelSpeedEditableViewGONEViewVISIBLE);
            BindingAdaptersKt.setImageColorFilter(mSpeedUpIcon, modelIsEditableModelAccentColorModelTextColor1);

            ViewBindingAdapter.setBackground(this.mHitDiceCard, Converters.convertColorToDrawable(modelBackgroundColor));
            BindingAdaptersKt.setCardBackgroundColor(mHitDiceCard, modelBackgroundColor);
            this.mHitDiceDownIcon.setVisibility(modelIsHitDiceEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(mHitDiceDownIcon, modelIsEditableModelAccentColorModelTextColor1);
            // The current-over-max text, the dice count and the dice label are three separate
            // strings from the model; this code does not combine them.
            TextViewBindingAdapter.setText(this.mOutOfMaxHpText, modelShowOutOfMaxHp);
            this.mOutOfMaxHpText.setTextColor(modelTextColor1);
            TextViewBindingAdapter.setText(this.mHitDiceNumText, modelShowDiceNum);
            this.mHitDiceNumText.setTextColor(modelTextColor1);
            this.mHitDiceUpIcon.setVisibility(modelIsHitDiceEditableViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(mHitDiceUpIcon, modelIsEditableModelAccentColorModelTextColor1);
            TextViewBindingAdapter.setText(this.mHitDiceText, modelShowHitDice);
            this.mHitDiceText.setTextColor(modelTextColor1);
            // Visible only for companions (isCompanion true). Its label is chosen by isPlaceholder
            // in the 0xa block.
            this.mAddCompanionRow.setVisibility(modelCompanionViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mAddCompanionText, mAddCompanionTextAndroidStringAddCompanionLabel);
            this.mAddCompanionText.setTextColor(modelPrimaryColorDark);

            BindingAdaptersKt.setTickerText(this.mTempHpTicker, modelShowTempHp);
            // The temporary hit point number and its up and down icons are colored with the accent
            // color whether or not the model is editable.
            this.mTempHpTicker.setTextColor(modelIsEditableModelAccentColorModelTextColor1);
            this.mTempHpTicker.setVisibility(statusModelTempHpViewVISIBLEViewGONE);
            BindingAdaptersKt.setImageColorFilter(mTempHpUpIcon, modelIsEditableModelAccentColorModelTextColor1);
            BindingAdaptersKt.setImageColorFilter(mTempHpDownIcon, modelIsEditableModelAccentColorModelTextColor1);
            // Swaps the menu picture between ic_save_white (editable) and ic_more_vert. The click
            // on this icon (id 7) follows the same flag: it sends update in the first case and
            // menu in the second.
            ImageViewBindingAdapter.setImageDrawable(this.mMenuIcon, modelIsEditableIcSaveWhiteIcMoreVert);
            this.mTempHpRow.setVisibility(statusModelShowNameViewVISIBLEViewGONE);
            // TextViewBindingAdapter.setText leaves the field untouched when the new text matches
            // what is shown. So if the model reports a change right after mNameAttrChanged stores
            // the typed text, writing it back does not reset the cursor.
            TextViewBindingAdapter.setText(this.statusInput, modelEdittedName);
            this.statusInput.setTextColor(modelTextColor1);
            // The hint color is used twice: for the hint text here and, on API 21 and above, as
            // the background tint of statusInput.
            this.statusInput.setHintTextColor(modelTextColorHint);
            this.statusInput.setVisibility(statusModelNameEditableViewVISIBLEViewGONE);
            this.statusLabel.setTextColor(modelTextColor1);
            TextViewBindingAdapter.setText(this.statusLabel, modelShowSpeedType);

            // tint lists need API 21
            if(ViewDataBinding.getBuildSdkInt() >= 21) {
                    mMenuIcon.setImageTintList(Converters.convertColorToColorStateList(modelIsEditableModelAccentColorModelTextColor));

                    statusInput.setBackgroundTintList(Converters.convertColorToColorStateList(modelTextColorHint));
            }
        }
        // Bit 0x8 is set only by invalidateAll, so listeners are attached in the first pass and
        // again only after another invalidateAll. They need no rewiring when the model or callback
        // changes, because each branch reads mModel and eventHandler at the moment of the event.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mNameContainer.setOnClickListener(mNameClickListener);
            this.mNameContainer.setOnLongClickListener(mNameLongClickListener);
            this.mNameText.setOnLongClickListener(mNameTextLongClickListener);
            this.mArmorCard.setOnLongClickListener(mHpLongClickListener);
            this.mArmorIcon.setOnClickListener(mArmorClickListener);
            this.mArmorEditIcon.setOnClickListener(mArmorDownClickListener);
            this.mPassiveCard.setOnLongClickListener(mArmorCardLongClickListener);
            this.mPassiveIcon.setOnClickListener(mPassiveIconClickListener);
            this.mAvatar.setOnClickListener(mAvatarClickListener);
            this.mAvatar.setOnLongClickListener(mAvatarLongClickListener);
            this.mPassiveEditIcon.setOnClickListener(mPassivePerceptionClickListener);
            this.mInitiativeCard.setOnClickListener(mInitiativeCardClickListener);
            this.mInitiativeCard.setOnLongClickListener(mInitiativeCardLongClickListener);
            this.mInitiativeIcon.setOnClickListener(mInitiativeUpClickListener);
            this.mInitiativeEditIcon.setOnClickListener(mInitiativeClickListener);
            this.mProficiencyCard.setOnLongClickListener(mProficiencyLongClickListener);
            this.mProficiencyIcon.setOnClickListener(mProficiencyClickListener);
            this.mProficiencyEditIcon.setOnClickListener(mProficiencyIconClickListener);
            this.mSpeedCard.setOnLongClickListener(mSpeedLongClickListener);
            this.mSpeedCard.setOnClickListener(mSpeedCardClickListener);
            this.mSpeedDownIcon.setOnClickListener(mSpeedDownClickListener);
            this.mSpeedUpIcon.setOnClickListener(mSpeedUpClickListener);
            this.mHitDiceCard.setOnClickListener(mHitDiceCardClickListener);
            this.mHitDiceCard.setOnLongClickListener(mHitDiceLongClickListener);
            this.mHitDiceDownIcon.setOnClickListener(mHitDiceDownClickListener);
            this.mHitDiceUpIcon.setOnClickListener(mHitDiceUpClickListener);
            this.mAddCompanionRow.setOnClickListener(mCompanionClickListener);
            this.mTempHpUpIcon.setOnClickListener(mTempHpUpClickListener);
            this.mTempHpDownIcon.setOnClickListener(mTempHpClickListener);
            this.mMenuIcon.setOnClickListener(mMenuClickListener);
                // Installs mNameAttrChanged as the text-change listener of statusInput, so every
                // edit calls its onChange. The three nulls leave the other watcher hooks empty.
                TextViewBindingAdapter.setTextWatcher(this.statusInput, null, null, null,
                        mNameAttrChanged);
        }
        // Runs for 0x1, 0x2 and 0x8, so the avatar view is refreshed whether the avatar itself
        // changed, the model changed, or everything is being rebound. A null avatar is passed on
        // as null.
        if ((dirtyFlags & 0xbL) != 0) {

            this.mAvatar.setViewModel(statusModelAvatar1);
        }
    }

    /**
     * True while any flag bit is set. This includes 0x4 from setCallback, even though a pass with
     * only that bit writes no view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns 0x8 rather than ORing it in. No other bit is needed, because every mask tested in
     * executeBindings (0xa, 0xb, 0x8) already includes 0x8, so one pass redraws everything and
     * rewires the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Called by the base class when an observable registered through updateRegistration reports a
     * change. localFieldId is the slot it was registered under: 0 for the avatar, 1 for the model.
     * Returning true asks for a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAvatarModelChanged((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AvatarModel) object, fieldId);
            case 1 :
                return onStatusModelChanged((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the model counts as a change, and it marks the whole model dirty (0x2),
     * so the next pass re-reads every getter. Any other field id returns false and schedules
     * nothing.
     */
    private boolean onStatusModelChanged(com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for the avatar slot: field id 0 sets 0x1, which re-reads only getAvatar and
     * rebinds mAvatar.
     */
    private boolean onAvatarModelChanged(com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AvatarModel AvatarModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Lets callers set variables by numeric id: 4 is the ViewClickHandler callback and 8 is the
     * StatusModel. Any other id leaves the binding unchanged and returns false. A value of the
     * wrong type for id 4 or 8 fails its cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setCallback((ViewClickHandler) variable);
        }
        else if (8 == variableId) {
            setModel((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler in the inherited eventHandler field, which every event branch reads. Its
     * flag 0x4 matches no mask in executeBindings, so the requested pass writes no views. The new
     * handler takes effect on the next click because it is read at event time.
     */
    public void setCallback(ViewClickHandler Callback) {
        this.eventHandler = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells property observers of this binding that variable 4 changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Order matters here. updateRegistration(1, ...) first moves the slot-1 observer from the
     * previous model to this one, so later changes of the new model set 0x2 through
     * onStatusModelChanged. Then the field is stored and 0x2 is set, so the requested pass
     * re-reads everything, including the avatar. Passing null unregisters the old model, and the
     * next pass binds the default values.
     */
    public void setModel(com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel Model) {
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Dispatches long clicks by listener id. The returned boolean tells Android whether the long
     * click was consumed; every path where the model is null, or where the handler is needed but
     * null, returns false. Most ids follow one pattern: when the matching value is editable, the
     * result of statusModel.update() goes to the handler's onLongClick; otherwise the model's
     * matching edit method (editName, editArmor and so on) runs and its own result is returned.
     */
    @Override
    public final boolean onFieldLongClick(int id, android.view.View sourceView) {
        switch (id) {
            // Name container (id 2): both the handler and the model must be present. The handler
            // receives showEditMaxHp()'s result, and its return value decides whether the long
            // click is consumed.
            case 2: {
                    // localize variables for thread safety
                    // eventHandler != null
                    boolean eventHandlerJavaLangObjectNull = false;
                    // eventHandler
                    ViewClickHandler eventHandler = this.eventHandler;
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;
                    boolean handled = false;



                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (eventHandlerJavaLangObjectNull && statusModelJavaLangObjectNull) {

                        handled = eventHandler.onLongClick(sourceView, statusModel.showEditMaxHp());
                    }
                    return handled;
                }
            // Avatar (id 4): only the model is checked. The handler is passed to toggleInspiration
            // as it is, possibly null, and the model's answer is returned.
            case 4: {
                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // eventHandler
                    ViewClickHandler eventHandler = this.eventHandler;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;
                    boolean handled = false;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        handled = statusModel.toggleInspiration(sourceView, eventHandler);
                    }
                    return handled;
                }
            // Name text (id 8). Example: with isNameEditable true and a handler set, update() is
            // called and its result passed to onLongClick. With it false, editName() runs and no
            // handler is needed. With isNameEditable true but no handler, nothing is called and
            // false is returned.
            case 8: {
                    // localize variables for thread safety
                    // eventHandler != null
                    boolean eventHandlerJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;
                    // statusModel.isNameEditable()
                    boolean statusModelIsNameEditable = false;
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // eventHandler
                    ViewClickHandler eventHandler = this.eventHandler;
                    boolean handled = false;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModelIsNameEditable = statusModel.isNameEditable();
                        if(statusModelIsNameEditable) {

                            eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                            if (eventHandlerJavaLangObjectNull) {


                                // update() sits inside the handler check, so it is not called at
                                // all when no handler is set.
                                handled = eventHandler.onLongClick(sourceView, statusModel.update());
                            }
                        }
                        else {

                                handled = statusModel.editName();
                        }
                    }
                    return handled;
                }
            // Armor card (id 9): same pattern as id 8, with isArmorEditable choosing between
            // update through the handler and editArmor.
            case 9: {
                    // localize variables for thread safety
                    // eventHandler != null
                    boolean eventHandlerJavaLangObjectNull = false;
                    // statusModel.isArmorEditable()
                    boolean statusModelIsArmorEditable = false;
                    // eventHandler
                    ViewClickHandler eventHandler = this.eventHandler;
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;
                    boolean handled = false;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModelIsArmorEditable = statusModel.isArmorEditable();
                        if(statusModelIsArmorEditable) {

                            eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                            if (eventHandlerJavaLangObjectNull) {


                                handled = eventHandler.onLongClick(sourceView, statusModel.update());
                            }
                        }
                        else {

                                handled = statusModel.editArmor();
                        }
                    }
                    return handled;
                }
            // Passive perception card (id 12): isPassivePerceptionEditable chooses between update
            // through the handler and editPassivePerception.
            case 12: {
                    // localize variables for thread safety
                    // statusModel.isPassivePerceptionEditable()
                    boolean statusModelIsPassivePerceptionEditable = false;
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // eventHandler != null
                    boolean eventHandlerJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;
                    // eventHandler
                    ViewClickHandler eventHandler = this.eventHandler;
                    boolean handled = false;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModelIsPassivePerceptionEditable = statusModel.isPassivePerceptionEditable();
                        if(statusModelIsPassivePerceptionEditable) {

                            eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                            if (eventHandlerJavaLangObjectNull) {


                                handled = eventHandler.onLongClick(sourceView, statusModel.update());
                            }
                        }
                        else {

                                handled = statusModel.editPassivePerception();
                        }
                    }
                    return handled;
                }
            // Initiative card (id 16): isInitiativeEditable chooses between update through the
            // handler and editInitiative.
            case 16: {
                    // localize variables for thread safety
                    // eventHandler
                    ViewClickHandler eventHandler = this.eventHandler;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;
                    // eventHandler != null
                    boolean eventHandlerJavaLangObjectNull = false;
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel.isInitiativeEditable()
                    boolean statusModelIsInitiativeEditable = false;
                    boolean handled = false;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModelIsInitiativeEditable = statusModel.isInitiativeEditable();
                        if(statusModelIsInitiativeEditable) {

                            eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                            if (eventHandlerJavaLangObjectNull) {


                                handled = eventHandler.onLongClick(sourceView, statusModel.update());
                            }
                        }
                        else {

                                handled = statusModel.editInitiative();
                        }
                    }
                    return handled;
                }
            // Proficiency card (id 19): isProficiencyEditable chooses between update through the
            // handler and editProficiency.
            case 19: {
                    // localize variables for thread safety
                    // eventHandler
                    ViewClickHandler eventHandler = this.eventHandler;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;
                    // eventHandler != null
                    boolean eventHandlerJavaLangObjectNull = false;
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel.isProficiencyEditable()
                    boolean statusModelIsProficiencyEditable = false;
                    boolean handled = false;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModelIsProficiencyEditable = statusModel.isProficiencyEditable();
                        if(statusModelIsProficiencyEditable) {

                            eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                            if (eventHandlerJavaLangObjectNull) {


                                handled = eventHandler.onLongClick(sourceView, statusModel.update());
                            }
                        }
                        else {

                                handled = statusModel.editProficiency();
                        }
                    }
                    return handled;
                }
            // Speed card (id 22): isSpeedEditable chooses between update through the handler and
            // editSpeed. The same card's plain click (id 23) acts only when speed is not editable.
            case 22: {
                    // localize variables for thread safety
                    // eventHandler
                    ViewClickHandler eventHandler = this.eventHandler;
                    // statusModel.isSpeedEditable()
                    boolean statusModelIsSpeedEditable = false;
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;
                    boolean handled = false;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModelIsSpeedEditable = statusModel.isSpeedEditable();
                        if(statusModelIsSpeedEditable) {

                            // eventHandler != null
                            boolean eventHandlerJavaLangObjectNull_1 = false;

                            eventHandlerJavaLangObjectNull_1 = (eventHandler) != (null);
                            if (eventHandlerJavaLangObjectNull_1) {


                                handled = eventHandler.onLongClick(sourceView, statusModel.update());
                            }
                        }
                        else {

                                handled = statusModel.editSpeed();
                        }
                    }
                    return handled;
                }
            // Hit dice card (id 27): isHitDiceEditable chooses between update through the handler
            // and editHitDice. Its plain click (id 26) selects the next die whenever a model is
            // set.
            case 27: {
                    // localize variables for thread safety
                    // statusModel.isHitDiceEditable()
                    boolean statusModelIsHitDiceEditable = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;
                    // eventHandler != null
                    boolean eventHandlerJavaLangObjectNull = false;
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // eventHandler
                    ViewClickHandler eventHandler = this.eventHandler;
                    boolean handled = false;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModelIsHitDiceEditable = statusModel.isHitDiceEditable();
                        if(statusModelIsHitDiceEditable) {

                            eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                            if (eventHandlerJavaLangObjectNull) {


                                handled = eventHandler.onLongClick(sourceView, statusModel.update());
                            }
                        }
                        else {

                                handled = statusModel.editHitDice();
                        }
                    }
                    return handled;
                }
        }
        // Reached only for an id with no case above; the long click is reported as not consumed.
        return false;
    }
    // Listener Stub Implementations
    @Override
    public final void onFieldClick(int id, android.view.View sourceView) {
        // Dispatches plain clicks by listener id. Most ids just call one model method that steps a
        // value up or down, guarded only by a null check on the model. The ids that pass a value
        // to the handler (1, 3, 7, 15, 30) also need a handler for that call. Nothing is returned,
        // so a click whose id has no case is ignored.
        switch (id) {
            // Name container tap (id 1): both the handler and the model must be set, and the
            // handler gets showEditHp()'s result.
            case 1: {



                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // eventHandler != null
                    boolean eventHandlerJavaLangObjectNull = false;
                    // eventHandler
                    ViewClickHandler eventHandler = this.eventHandler;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                    if (eventHandlerJavaLangObjectNull && statusModelJavaLangObjectNull) {


                        eventHandler.onClick(sourceView, statusModel.showEditHp());
                    }
                    break;
                }
            // Avatar tap (id 3): the handler receives the model's AvatarModel. getAvatar() is
            // called a second time for the argument, so the object passed is whatever the model
            // returns on that second call.
            case 3: {
                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // eventHandler
                    ViewClickHandler eventHandler = this.eventHandler;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {

                            // eventHandler != null
                            boolean eventHandlerJavaLangObjectNull_1 = false;

                            eventHandlerJavaLangObjectNull_1 = (eventHandler) != (null);
                            // A companion's card has no avatar model: its avatar tap does nothing.
                            if (eventHandlerJavaLangObjectNull_1 && statusModel.getAvatar() != null) {


                                eventHandler.onClick(sourceView, statusModel.getAvatar());
                            }
                    }


                    break;
                }
            // Id 5, attached to mTempHpUpIcon, calls hpDown on the model; no handler is involved.
            case 5: {
                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModel.hpDown();
                    }
                    break;
                }
            // Id 6, attached to mTempHpDownIcon, calls hpUp on the model; no handler is involved.
            case 6: {
                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModel.hpUp();
                    }
                    break;
                }
            // Menu icon (id 7) follows its picture. While the model is editable (save icon shown)
            // it sends update()'s result to the handler, and otherwise it sends menu()'s result.
            // With no handler, neither model method is called.
            case 7: {
                    // localize variables for thread safety
                    // eventHandler
                    ViewClickHandler eventHandler = this.eventHandler;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;
                    // eventHandler != null
                    boolean eventHandlerJavaLangObjectNull = false;
                    // statusModel.isEditable()
                    boolean statusModelIsEditable = false;
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModelIsEditable = statusModel.isEditable();
                        if(statusModelIsEditable) {

                            eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                            if (eventHandlerJavaLangObjectNull) {


                                eventHandler.onClick(sourceView, statusModel.update());
                            }
                        }
                        else {

                                // eventHandler != null
                                boolean eventHandlerJavaLangObjectNull_1 = false;

                                eventHandlerJavaLangObjectNull_1 = (eventHandler) != (null);
                                if (eventHandlerJavaLangObjectNull_1) {


                                    eventHandler.onClick(sourceView, statusModel.menu());
                                }
                        }
                    }
                    break;
                }
            // Armor icon (id 10) lowers armor through armorDown, and the armor edit icon (id 11)
            // below raises it. Both icons are gone unless armor is editable, so these taps can
            // only happen in that state.
            case 10: {
                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModel.armorDown();
                    }
                    break;
                }
            // Armor edit icon (id 11): calls armorUp on the model whenever a model is set.
            case 11: {
                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModel.armorUp();
                    }
                    break;
                }
            // Passive icon (id 13) steps passive perception down, and the passive edit icon (id
            // 14) steps it up; both are shown only while passive perception is editable.
            case 13: {
                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModel.passivePerceptionDown();
                    }
                    break;
                }
            case 14: {
                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModel.passivePerceptionUp();
                    }
                    break;
                }
            // Initiative card tap (id 15): while the model is editable, the tap calls doNothing on
            // the model. Otherwise the handler receives rollInitiative's result, and the handler
            // is also passed into rollInitiative itself. The branch tests isEditable, the
            // card-wide flag, rather than isInitiativeEditable.
            case 15: {
                    // localize variables for thread safety
                    // eventHandler
                    ViewClickHandler eventHandler = this.eventHandler;
                    // statusModel.isEditable()
                    boolean statusModelIsEditable = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModelIsEditable = statusModel.isEditable();
                        if(statusModelIsEditable) {

                            statusModel.doNothing();
                        }
                        else {

                                // eventHandler != null
                                boolean eventHandlerJavaLangObjectNull = false;

                                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                                if (eventHandlerJavaLangObjectNull) {


                                    eventHandler.onClick(sourceView, statusModel.rollInitiative(eventHandler));
                                }
                        }
                    }
                    break;
                }
            // Initiative icon (id 17) steps initiative down, and the initiative edit icon (id 18)
            // steps it up.
            case 17: {
                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModel.initiativeDown();
                    }
                    break;
                }
            case 18: {
                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModel.initiativeUp();
                    }
                    break;
                }
            // Proficiency icon (id 20) steps the bonus down, and the proficiency edit icon (id 21)
            // steps it up.
            case 20: {
                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModel.proficiencyDown();
                    }
                    break;
                }
            case 21: {
                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModel.proficiencyUp();
                    }
                    break;
                }
            // Speed card tap (id 23) cycles the speed type with iterateSpeeds only while speed is
            // not editable; in speed edit mode, a tap on the card body does nothing. iterateSpeeds
            // takes the root view's Context, like showSpeedType in executeBindings.
            case 23: {
                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel.isSpeedEditable() != true
                    boolean statusModelIsSpeedEditableJavaLangObjectNull = false;
                    // statusModel.isSpeedEditable()
                    boolean statusModelIsSpeedEditable = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModelIsSpeedEditable = statusModel.isSpeedEditable();


                        statusModelIsSpeedEditableJavaLangObjectNull = (statusModelIsSpeedEditable) != (true);
                    }
                // The flag stays false when the model is null, so this one check also keeps
                // iterateSpeeds from being called on a null model.
                if(statusModelIsSpeedEditableJavaLangObjectNull) {

                        statusModel.iterateSpeeds(getRoot().getContext());
                    }
                    break;
                }
            // Speed down (id 24) and speed up (id 25) icons, which are shown only while speed is
            // editable.
            case 24: {
                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModel.speedDown();
                    }
                    break;
                }
            case 25: {
                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModel.speedUp();
                    }
                    break;
                }
            // Hit dice card tap (id 26): selects the next die whenever a model is set, without
            // checking any editable flag.
            case 26: {
                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModel.selectNextDice();
                    }
                    break;
                }
            // Hit dice down (id 28) and up (id 29) icons, which are shown only while hit dice are
            // editable.
            case 28: {
                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModel.hitDiceDown();
                    }
                    break;
                }
            case 29: {
                    // localize variables for thread safety
                    // statusModel != null
                    boolean statusModelJavaLangObjectNull = false;
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;



                    statusModelJavaLangObjectNull = (statusModel) != (null);
                    if (statusModelJavaLangObjectNull) {


                        statusModel.hitDiceUp();
                    }
                    break;
                }
            // Add companion row (id 30): only the handler is checked, and mModel is passed as it
            // is, so the handler can receive null when no model is set.
            case 30: {
                    // localize variables for thread safety
                    // statusModel
                    com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel statusModel = mModel;
                    // eventHandler
                    ViewClickHandler eventHandler = this.eventHandler;
                    // eventHandler != null
                    boolean eventHandlerJavaLangObjectNull = false;



                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                    if (eventHandlerJavaLangObjectNull) {


                        eventHandler.onClick(sourceView, statusModel);
                    }


                    break;
                }
        }
    }
}
