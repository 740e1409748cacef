/*
 * Binds a dice settings sheet to a DiceRollerSettings view model, a presenter and a bottom sheet
 * dialog. The constructor unpacks 28 tagged views, creates one click or text listener per source
 * id and queues a full bind. executeBindings then copies texts, colors and icon visibility from
 * the view model, and attaches the listeners whenever a full rebind is pending. Setters and
 * observable callbacks set bits in the shared mDirtyFlags under a lock and request a rebind;
 * executeBindings takes those bits and clears them. Taps and edits come back through onClick and
 * onTextChanged, which dispatch on the listener's source id to view model methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.diceroller.DiceRollerSettings;
import binding.BindingAdaptersKt;
import callback.ClickListener;
import callback.TextChangeListener;
import ui.contract.ViewClickHandler;

/**
 * Implements both callback interfaces itself, so every ClickListener and TextChangeListener made
 * in the constructor forwards here with its own source id. The imageView, viewModel, presenter and
 * bottomSheet fields used throughout are inherited.
 */
public class CharacterSheetEditBinding extends ImageActionBinding implements ClickListener.ClickHandler, TextChangeListener.TextChangeCallback {

    /**
     * Both are null, so mapBindings finds the 28 views only through their binding tags and sets up
     * no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Each view field comes from the mapped array at a fixed index, and the ordinal in the name
     * does not follow that index. For example, iconFirst comes from index 11 and labelSecond from
     * index 10.
     */
    private final ImageView iconEighth;
    private final ImageView iconEleventh;
    private final ImageView iconFifth;
    private final ImageView iconNinth;
    /**
     * The number in each listener's name is the source id it passes to onClick, so renumbering a
     * listener means changing the matching switch case as well.
     */
    private final View.OnClickListener clickHandler1;
    private final View.OnClickListener clickHandler10;
    private final View.OnClickListener clickHandler11;
    private final View.OnClickListener clickHandler13;
    private final View.OnClickListener clickHandler14;
    private final View.OnClickListener clickHandler16;
    private final View.OnClickListener clickHandler17;
    private final View.OnClickListener clickHandler19;
    private final View.OnClickListener clickHandler2;
    private final View.OnClickListener clickHandler20;
    private final View.OnClickListener clickHandler4;
    private final View.OnClickListener clickHandler5;
    private final View.OnClickListener clickHandler7;
    private final View.OnClickListener clickHandler8;
    /**
     * Text listeners report through onTextChanged with the id in their name. Ids 3, 6, 9, 12, 15
     * and 18 feed the D4, D6, D8, D10, D12 and D20 setters, in that order.
     */
    private final TextViewBindingAdapter.OnTextChanged textWatcher12;
    private final TextViewBindingAdapter.OnTextChanged textWatcher15;
    private final TextViewBindingAdapter.OnTextChanged textWatcher18;
    private final TextViewBindingAdapter.OnTextChanged textWatcher3;
    private final TextViewBindingAdapter.OnTextChanged textWatcher6;
    private final TextViewBindingAdapter.OnTextChanged textWatcher9;
    private final ImageView iconFirst;
    private final ImageView iconFourth;
    private final ImageView iconSecond;
    private final ImageView iconSeventh;
    private final ImageView iconSixth;
    private final ImageView iconTenth;
    private final ImageView iconThird;
    private final ImageView iconTwelfth;
    private final EditText inputFifth;
    private final EditText inputFirst;
    private final EditText inputFourth;
    private final EditText inputSecond;
    private final EditText inputSixth;
    private final EditText inputThird;
    private final TextView labelEighth;
    private final TextView labelFifth;
    private final TextView labelFirst;
    private final TextView labelFourth;
    private final TextView labelSecond;
    private final TextView labelSeventh;
    private final TextView labelSixth;
    private final TextView labelThird;
    private final NestedScrollView scrollView;
    // bit 0: view model, bit 1: bottom sheet, bit 2: presenter, bit 3: full rebind
    private long mDirtyFlags;

    /**
     * mapBindings walks the inflated view tree and returns an array of 28 views indexed by their
     * binding tags, which the private constructor then unpacks.
     */
    public CharacterSheetEditBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 28, sIncludes, sViewsWithIds));
    }

    /**
     * The superclass receives one observable slot, which the view model registration uses at local
     * id 0, and takes the view at index 2 as imageView. The listeners must exist before
     * invalidateAll, because the bind it queues attaches them.
     */
    private CharacterSheetEditBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 1, (ImageView) bindings[2]);
        // Starts with every bit set, but invalidateAll at the end of the constructor replaces this
        // with the full-rebind bit alone.
        this.mDirtyFlags = -1L;
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.imageView.setTag((Object) null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag((Object) null);
        this.labelFirst = (TextView) bindings[1];
        this.labelFirst.setTag((Object) null);
        this.labelSecond = (TextView) bindings[10];
        this.labelSecond.setTag((Object) null);
        this.iconFirst = (ImageView) bindings[11];
        this.iconFirst.setTag((Object) null);
        this.inputFirst = (EditText) bindings[12];
        this.inputFirst.setTag((Object) null);
        this.iconSecond = (ImageView) bindings[13];
        this.iconSecond.setTag((Object) null);
        this.labelThird = (TextView) bindings[14];
        this.labelThird.setTag((Object) null);
        this.iconThird = (ImageView) bindings[15];
        this.iconThird.setTag((Object) null);
        this.inputSecond = (EditText) bindings[16];
        this.inputSecond.setTag((Object) null);
        this.iconFourth = (ImageView) bindings[17];
        this.iconFourth.setTag((Object) null);
        this.labelFourth = (TextView) bindings[18];
        this.labelFourth.setTag((Object) null);
        this.iconFifth = (ImageView) bindings[19];
        this.iconFifth.setTag((Object) null);
        this.inputThird = (EditText) bindings[20];
        this.inputThird.setTag((Object) null);
        this.iconSixth = (ImageView) bindings[21];
        this.iconSixth.setTag((Object) null);
        this.labelFifth = (TextView) bindings[22];
        this.labelFifth.setTag((Object) null);
        this.iconSeventh = (ImageView) bindings[23];
        this.iconSeventh.setTag((Object) null);
        this.inputFourth = (EditText) bindings[24];
        this.inputFourth.setTag((Object) null);
        this.iconEighth = (ImageView) bindings[25];
        this.iconEighth.setTag((Object) null);
        this.labelSixth = (TextView) bindings[26];
        this.labelSixth.setTag((Object) null);
        this.labelSeventh = (TextView) bindings[27];
        this.labelSeventh.setTag((Object) null);
        this.iconNinth = (ImageView) bindings[3];
        this.iconNinth.setTag((Object) null);
        this.inputFifth = (EditText) bindings[4];
        this.inputFifth.setTag((Object) null);
        this.iconTenth = (ImageView) bindings[5];
        this.iconTenth.setTag((Object) null);
        this.labelEighth = (TextView) bindings[6];
        this.labelEighth.setTag((Object) null);
        this.iconEleventh = (ImageView) bindings[7];
        this.iconEleventh.setTag((Object) null);
        this.inputSixth = (EditText) bindings[8];
        this.inputSixth.setTag((Object) null);
        this.iconTwelfth = (ImageView) bindings[9];
        this.iconTwelfth.setTag((Object) null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(view);
        // Each listener keeps a reference back to this binding plus its source id. Only the ids
        // matter; the order of creation has no effect.
        clickHandler14 = new ClickListener(this, 14);
        clickHandler2 = new ClickListener(this, 2);
        clickHandler10 = new ClickListener(this, 10);
        textWatcher18 = new TextChangeListener(this, 18);
        textWatcher6 = new TextChangeListener(this, 6);
        textWatcher3 = new TextChangeListener(this, 3);
        textWatcher15 = new TextChangeListener(this, 15);
        clickHandler11 = new ClickListener(this, 11);
        clickHandler19 = new ClickListener(this, 19);
        clickHandler7 = new ClickListener(this, 7);
        clickHandler16 = new ClickListener(this, 16);
        clickHandler4 = new ClickListener(this, 4);
        clickHandler20 = new ClickListener(this, 20);
        textWatcher12 = new TextChangeListener(this, 12);
        clickHandler8 = new ClickListener(this, 8);
        clickHandler13 = new ClickListener(this, 13);
        clickHandler5 = new ClickListener(this, 5);
        textWatcher9 = new TextChangeListener(this, 9);
        clickHandler1 = new ClickListener(this, 1);
        clickHandler17 = new ClickListener(this, 17);
        // Queues the first full bind, which fills every view and attaches the listeners created
        // above.
        this.invalidateAll();
    }

    /**
     * Only field id 0 marks the view model dirty and asks for a rebind. Any other id returns
     * false, so a notification naming a single property does not refresh the views here.
     */
    private boolean onViewModelChanged(final DiceRollerSettings diceRollerSettings, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a setter that runs during this bind
        // leaves its bit for the next pass, so the change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DiceRollerSettings viewModel = this.viewModel;
        // Bit 0 (view model) or bit 3 (full rebind) forces the view model to be read. For example,
        // after invalidateAll the flags are 8, and 8 & 9 = 8, so view model values are read and
        // the listeners are attached.
        final long viewModelFlags = dirtyFlags & 0x9L;
        // These defaults are what the views receive when the view model is null.
        int accentColor = 0;
        int lighterBackgroundColor = 0;
        int primaryColorDark = 0;
        int textColor = 0;
        String firstInputText = null;
        String secondInputText = null;
        String thirdInputText = null;
        String fourthInputText = null;
        String fifthInputText = null;
        String sixthInputText = null;
        int firstIconVisibility = 0;
        int secondIconVisibility = 0;
        int thirdIconVisibility = 0;
        int fourthIconVisibility = 0;
        int fifthIconVisibility = 0;
        int sixthIconVisibility = 0;
        int seventhIconVisibility = 0;
        int eighthIconVisibility = 0;
        int ninthIconVisibility = 0;
        int tenthIconVisibility = 0;
        int eleventhIconVisibility = 0;
        int twelfthIconVisibility = 0;
        if (viewModelFlags != 0L) {
            boolean tenthIconShown = false;
            boolean eighthIconShown = false;
            boolean seventhIconShown = false;
            boolean fifthIconShown = false;
            boolean ninthIconShown = false;
            boolean firstIconShown = false;
            boolean eleventhIconShown = false;
            boolean sixthIconShown = false;
            boolean thirdIconShown = false;
            boolean fourthIconShown = false;
            boolean twelfthIconShown = false;
            boolean secondIconShown = false;
            // With a null view model every shown flag stays false, so all twelve icons get
            // visibility 4, all six texts are set to null and all colors are set to 0.
            if (viewModel != null) {
                // Each die has a pair of icons. One is shown when hasDx is true and is wired to
                // decrementDx; the other is shown when canIncreaseDx is true and is wired to
                // incrementDx.
                tenthIconShown = viewModel.getCanIncreaseD4();
                // Inputs map to dice as follows: inputFirst D8, inputSecond D10, inputThird D12,
                // inputFourth D20, inputFifth D4, inputSixth D6.
                thirdInputText = viewModel.getD12Text();
                primaryColorDark = viewModel.getPrimaryColorDark();
                accentColor = viewModel.getAccentColor();
                fifthInputText = viewModel.getD4Text();
                eighthIconShown = viewModel.getCanIncreaseD20();
                firstInputText = viewModel.getD8Text();
                seventhIconShown = viewModel.getHasD20();
                textColor = viewModel.getTextColor();
                fifthIconShown = viewModel.getHasD12();
                ninthIconShown = viewModel.getHasD4();
                firstIconShown = viewModel.getHasD8();
                eleventhIconShown = viewModel.getHasD6();
                sixthIconShown = viewModel.getCanIncreaseD12();
                fourthInputText = viewModel.getD20Text();
                thirdIconShown = viewModel.getHasD10();
                fourthIconShown = viewModel.getCanIncreaseD10();
                lighterBackgroundColor = viewModel.getLighterBackgroundColor();
                sixthInputText = viewModel.getD6Text();
                twelfthIconShown = viewModel.getCanIncreaseD6();
                secondIconShown = viewModel.getCanIncreaseD8();
                secondInputText = viewModel.getD10Text();
            }
            if (viewModelFlags != 0L) {
                dirtyFlags |= tenthIconShown ? 131072L : 65536L;
            }
            if ((dirtyFlags & 0x9L) != 0x0L) {
                dirtyFlags |= eighthIconShown ? 524288L : 262144L;
            }
            if ((dirtyFlags & 0x9L) != 0x0L) {
                dirtyFlags |= seventhIconShown ? 512L : 256L;
            }
            if ((dirtyFlags & 0x9L) != 0x0L) {
                dirtyFlags |= fifthIconShown ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0x9L) != 0x0L) {
                dirtyFlags |= ninthIconShown ? 32L : 16L;
            }
            if ((dirtyFlags & 0x9L) != 0x0L) {
                dirtyFlags |= firstIconShown ? 134217728L : 67108864L;
            }
            if ((dirtyFlags & 0x9L) != 0x0L) {
                dirtyFlags |= eleventhIconShown ? 128L : 64L;
            }
            if ((dirtyFlags & 0x9L) != 0x0L) {
                dirtyFlags |= sixthIconShown ? 2048L : 1024L;
            }
            if ((dirtyFlags & 0x9L) != 0x0L) {
                dirtyFlags |= thirdIconShown ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0x9L) != 0x0L) {
                dirtyFlags |= fourthIconShown ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0x9L) != 0x0L) {
                dirtyFlags |= twelfthIconShown ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0x9L) != 0x0L) {
                dirtyFlags |= secondIconShown ? 8388608L : 4194304L;
            }
            // These are the View constants: 0 is VISIBLE and 4 is INVISIBLE, so a hidden icon
            // still keeps its space in the layout.
            tenthIconVisibility = tenthIconShown ? 0 : 4;
            eighthIconVisibility = eighthIconShown ? 0 : 4;
            seventhIconVisibility = seventhIconShown ? 0 : 4;
            fifthIconVisibility = fifthIconShown ? 0 : 4;
            ninthIconVisibility = ninthIconShown ? 0 : 4;
            firstIconVisibility = firstIconShown ? 0 : 4;
            eleventhIconVisibility = eleventhIconShown ? 0 : 4;
            sixthIconVisibility = sixthIconShown ? 0 : 4;
            thirdIconVisibility = thirdIconShown ? 0 : 4;
            fourthIconVisibility = fourthIconShown ? 0 : 4;
            twelfthIconVisibility = twelfthIconShown ? 0 : 4;
            secondIconVisibility = secondIconShown ? 0 : 4;
        }
        // Listeners are attached only when bit 3 is set. Swapping the view model later needs no
        // new listeners, because each callback reads this.viewModel when the event arrives.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.imageView.setOnClickListener(this.clickHandler1);
            this.iconFirst.setOnClickListener(this.clickHandler8);
            // The text listener goes into the onTextChanged slot; the before, after and
            // attribute-changed slots are null.
            TextViewBindingAdapter.setTextWatcher(this.inputFirst, null, this.textWatcher9, null, null);
            this.iconSecond.setOnClickListener(this.clickHandler10);
            this.iconThird.setOnClickListener(this.clickHandler11);
            TextViewBindingAdapter.setTextWatcher(this.inputSecond, null, this.textWatcher12, null, null);
            this.iconFourth.setOnClickListener(this.clickHandler13);
            this.iconFifth.setOnClickListener(this.clickHandler14);
            TextViewBindingAdapter.setTextWatcher(this.inputThird, null, this.textWatcher15, null, null);
            this.iconSixth.setOnClickListener(this.clickHandler16);
            this.iconSeventh.setOnClickListener(this.clickHandler17);
            TextViewBindingAdapter.setTextWatcher(this.inputFourth, null, this.textWatcher18, null, null);
            this.iconEighth.setOnClickListener(this.clickHandler19);
            // labelSeventh is the only label with a click action. It triggers applyRollAction and
            // is drawn in primaryColorDark rather than textColor.
            this.labelSeventh.setOnClickListener(this.clickHandler20);
            this.iconNinth.setOnClickListener(this.clickHandler2);
            TextViewBindingAdapter.setTextWatcher(this.inputFifth, null, this.textWatcher3, null, null);
            this.iconTenth.setOnClickListener(this.clickHandler4);
            this.iconEleventh.setOnClickListener(this.clickHandler5);
            TextViewBindingAdapter.setTextWatcher(this.inputSixth, null, this.textWatcher6, null, null);
            this.iconTwelfth.setOnClickListener(this.clickHandler7);
        }
        // Views update only on a view model change or a full rebind. A presenter or bottom sheet
        // change alone (bit 1 or 2) reaches neither block, since those objects are read only when
        // a click arrives.
        if ((dirtyFlags & 0x9L) != 0x0L) {
            BindingAdaptersKt.setImageColorFilter(this.imageView, accentColor);
            // The plain background color is wrapped in a drawable by Converters before it is set
            // on the scroll view.
            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(lighterBackgroundColor));
            this.labelFirst.setTextColor(textColor);
            this.labelSecond.setTextColor(textColor);
            this.iconFirst.setVisibility(firstIconVisibility);
            this.inputFirst.setTextColor(textColor);
            // TextViewBindingAdapter.setText skips the update when the content is unchanged. A
            // typed value echoed back from the view model therefore does not reset the cursor or
            // fire the watcher again.
            TextViewBindingAdapter.setText(this.inputFirst, firstInputText);
            this.iconSecond.setVisibility(secondIconVisibility);
            this.labelThird.setTextColor(textColor);
            this.iconThird.setVisibility(thirdIconVisibility);
            this.inputSecond.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.inputSecond, secondInputText);
            this.iconFourth.setVisibility(fourthIconVisibility);
            this.labelFourth.setTextColor(textColor);
            this.iconFifth.setVisibility(fifthIconVisibility);
            this.inputThird.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.inputThird, thirdInputText);
            this.iconSixth.setVisibility(sixthIconVisibility);
            this.labelFifth.setTextColor(textColor);
            this.iconSeventh.setVisibility(seventhIconVisibility);
            this.inputFourth.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.inputFourth, fourthInputText);
            this.iconEighth.setVisibility(eighthIconVisibility);
            this.labelSixth.setTextColor(textColor);
            this.labelSeventh.setTextColor(primaryColorDark);
            this.iconNinth.setVisibility(ninthIconVisibility);
            this.inputFifth.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.inputFifth, fifthInputText);
            this.iconTenth.setVisibility(tenthIconVisibility);
            this.labelEighth.setTextColor(textColor);
            this.iconEleventh.setVisibility(eleventhIconVisibility);
            this.inputSixth.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.inputSixth, sixthInputText);
            this.iconTwelfth.setVisibility(twelfthIconVisibility);
        }
    }

    /**
     * Any set bit counts, including the presenter and bottom sheet bits that produce no view
     * changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the flags rather than adding to them. The value 8 alone is enough, because
     * executeBindings treats bit 3 as also covering the view model values.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    /**
     * Local field 0 is the slot that setViewModel registers; any other slot reports false, meaning
     * nothing to rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return this.onViewModelChanged((DiceRollerSettings) object, fieldId);
    }

    /**
     * Variable ids 7, 4 and 8 match the ids each setter passes to notifyPropertyChanged. An
     * unknown id returns false without touching state, and a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(final int variableId, final Object value) {
        boolean variableSet = true;
        if (7 == variableId) {
            this.setBottomSheet((com.google.android.material.bottomsheet.BottomSheetDialog) value);
        }
        else if (4 == variableId) {
            this.setPresenter((ViewClickHandler) value);
        }
        else {
            if (8 != variableId) {
                variableSet = false;
                return variableSet;
            }
            this.setViewModel((DiceRollerSettings) value);
        }
        return variableSet;
    }

    /**
     * Stores the presenter and marks bit 2. The new value takes effect at the next click in
     * onClick cases 1 and 20, not through any view update.
     */
    public void setPresenter(final ViewClickHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Each case copies the fields into locals first and does nothing while the view model is null.
     * The presenter and bottom sheet passed along may still be null.
     */
    @Override
    public final void onClick(final int sourceId, final View view) {
        final boolean b = true;
        switch (sourceId) {
            // Source id 1 belongs to the imageView listener, which hands the current presenter to
            // refreshHost.
            case 1: {
                final ViewClickHandler presenter = this.presenter;
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.refreshHost(presenter);
                break;
            }
            case 2: {
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.decrementD4();
                break;
            }
            case 4: {
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.incrementD4();
                break;
            }
            case 5: {
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.decrementD6();
                break;
            }
            case 7: {
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.incrementD6();
                break;
            }
            case 8: {
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.decrementD8();
                break;
            }
            case 10: {
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.incrementD8();
                break;
            }
            case 11: {
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.decrementD10();
                break;
            }
            case 13: {
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.incrementD10();
                break;
            }
            case 14: {
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.decrementD12();
                break;
            }
            case 16: {
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.incrementD12();
                break;
            }
            case 17: {
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.decrementD20();
                break;
            }
            case 19: {
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.incrementD20();
                break;
            }
            // Source id 20 comes from labelSeventh and passes the clicked view along with the
            // presenter and the bottom sheet.
            case 20: {
                final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = this.bottomSheet;
                final ViewClickHandler presenter = this.presenter;
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.applyRollAction(view, presenter, bottomSheet);
                break;
            }
        }
    }

    /**
     * Like setPresenter, this only stores the dialog and marks its bit. onClick case 20 reads the
     * dialog when the roll action fires.
     */
    public void setBottomSheet(final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * updateRegistration at local id 0 stops observing any previous view model and starts
     * observing this one, so onFieldChange receives its later notifications. Bit 0 then makes the
     * next bind read every getter.
     */
    public void setViewModel(final DiceRollerSettings viewModel) {
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Dispatches on the text listener's source id. Each die's input forwards the full new text,
     * not just the changed range, to its setter, and nothing happens while the view model is null.
     */
    @Override
    public final void onTextChanged(final int sourceId, final CharSequence text, final int start, final int before, final int count) {
        final boolean b = true;
        switch (sourceId) {
            // Id 3 belongs to inputFifth, which shows the D4 text; the other cases follow the same
            // pairing of input to die.
            case 3: {
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.setD4(text);
                break;
            }
            case 6: {
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.setD6(text);
                break;
            }
            case 9: {
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.setD8(text);
                break;
            }
            case 12: {
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.setD10(text);
                break;
            }
            case 15: {
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.setD12(text);
                break;
            }
            case 18: {
                final DiceRollerSettings viewModel = this.viewModel;
                if (!(viewModel != null ? b : false)) {
                    break;
                }
                viewModel.setD20(text);
                break;
            }
        }
    }
}
