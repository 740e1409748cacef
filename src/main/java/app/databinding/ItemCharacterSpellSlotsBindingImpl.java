/*
 * Binds a SpellSlotsModel to a card of nine spell-slot levels and routes their clicks back to the
 * model or a ViewClickHandler. setModel, setListener and invalidateAll record dirty bits 0x1, 0x2
 * and 0x4 under the instance lock and request a rebind. executeBindings then reads the model once,
 * derives button visibility, the menu icon and the per-level colors, and pushes them to the views.
 * The listener objects are built once in the constructor, each with a number that onClick or
 * onLongClick switches on, and are attached to views only when bit 0x4 is set. The model is also
 * observed, so onFieldChange can mark it dirty.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;
import ui.contract.ViewClickHandler;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSlotsModel;

public class ItemCharacterSpellSlotsBindingImpl extends SpellSlotsSummaryBinding
    implements showMagicEffectEditor.ClickHandler.Listener, showMagicEffectEditor.LongClickListener.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Bit 0x1 is the model, 0x2 the listener and 0x4 a full refresh; the initial -1L keeps
   * hasPendingBindings true until the constructor's invalidateAll replaces it with 4.
   */
  private long dirtyFlags = -1L;
  // views
  private final CardView cardView;
  /**
   * Each view comes from its index in the bindings array, and the indices do not follow level
   * order: for example, level6Down is index 3 and level9Text is index 6.
   */
  private final TextView level1Text;
  private final TextView level1Label;
  private final ImageView level1Down;
  private final ImageView level1Up;
  private final TextView level2Text;
  private final ImageView level2Down;
  private final ImageView level2Up;
  private final TextView level3Text;
  private final ImageView level3Down;
  private final ImageView menuButton;
  private final ImageView level3Up;
  private final TextView level4Text;
  private final ImageView level4Down;
  private final ImageView level4Up;
  private final TextView level5Text;
  private final ImageView level5Down;
  private final ImageView level5Up;
  private final ImageView level6Down;
  private final TextView level6Text;
  private final ImageView level6Up;
  private final ImageView level7Up;
  private final TextView level7Text;
  private final ImageView level7Down;
  private final ImageView level8Up;
  private final TextView level8Text;
  private final ImageView level8Down;
  private final TextView level9Text;
  private final ImageView level9Down;
  private final ImageView level9Up;
  // listeners
  private final View.OnClickListener level1UpListener;
  /**
   * The view that receives each listener is chosen in executeBindings, and what the listener does
   * is chosen by its constructor number; this one, number 8, goes to level1Up and reaches
   * model.secondUp().
   */
  private final View.OnClickListener level1DownListener;
  private final View.OnClickListener level2UpListener;
  private final View.OnClickListener level2DownListener;
  private final View.OnClickListener level3UpListener;
  private final View.OnLongClickListener cardLongClickListener;
  private final View.OnClickListener menuListener;
  private final View.OnClickListener level3DownListener;
  private final View.OnClickListener level4UpListener;
  private final View.OnClickListener level4DownListener;
  private final View.OnClickListener menuClickListener;
  private final View.OnClickListener level5UpListener;
  private final View.OnClickListener level5DownListener;
  private final View.OnClickListener level6UpListener;
  private final View.OnClickListener level6DownListener;
  private final View.OnClickListener level7UpListener;
  private final View.OnClickListener level7DownListener;
  private final View.OnClickListener level8UpListener;
  private final View.OnClickListener level8DownListener;
  private final View.OnClickListener level9UpListener;

  public ItemCharacterSpellSlotsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 39 is the number of views mapBindings collects from root, indices 0 through 38, with the
    // card at index 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
  }

  private ItemCharacterSpellSlotsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 tells the base class how many observable objects this binding can register; only slot
    // 0, the model, is used. Nine TextViews from the array go to the parent constructor.
    super(bindingComponent, root, 1
        , (TextView) bindings[24], (TextView) bindings[36], (TextView) bindings[4], (TextView) bindings[28]
        , (TextView) bindings[32], (TextView) bindings[12], (TextView) bindings[16], (TextView) bindings[8]
        , (TextView) bindings[20]);
    this.cardView = (CardView) bindings[0];
    // Clears the tag that was used to locate the view in the layout.
    this.cardView.setTag(null);
    this.level1Text = (TextView) bindings[1];
    this.level1Text.setTag(null);
    this.level1Label = (TextView) bindings[10];
    this.level1Label.setTag(null);
    this.level1Down = (ImageView) bindings[11];
    this.level1Down.setTag(null);
    this.level1Up = (ImageView) bindings[13];
    this.level1Up.setTag(null);
    this.level2Text = (TextView) bindings[14];
    this.level2Text.setTag(null);
    this.level2Down = (ImageView) bindings[15];
    this.level2Down.setTag(null);
    this.level2Up = (ImageView) bindings[17];
    this.level2Up.setTag(null);
    this.level3Text = (TextView) bindings[18];
    this.level3Text.setTag(null);
    this.level3Down = (ImageView) bindings[19];
    this.level3Down.setTag(null);
    this.menuButton = (ImageView) bindings[2];
    this.menuButton.setTag(null);
    this.level3Up = (ImageView) bindings[21];
    this.level3Up.setTag(null);
    this.level4Text = (TextView) bindings[22];
    this.level4Text.setTag(null);
    this.level4Down = (ImageView) bindings[23];
    this.level4Down.setTag(null);
    this.level4Up = (ImageView) bindings[25];
    this.level4Up.setTag(null);
    this.level5Text = (TextView) bindings[26];
    this.level5Text.setTag(null);
    this.level5Down = (ImageView) bindings[27];
    this.level5Down.setTag(null);
    this.level5Up = (ImageView) bindings[29];
    this.level5Up.setTag(null);
    this.level6Down = (ImageView) bindings[3];
    this.level6Down.setTag(null);
    this.level6Text = (TextView) bindings[30];
    this.level6Text.setTag(null);
    this.level6Up = (ImageView) bindings[31];
    this.level6Up.setTag(null);
    this.level7Up = (ImageView) bindings[33];
    this.level7Up.setTag(null);
    this.level7Text = (TextView) bindings[34];
    this.level7Text.setTag(null);
    this.level7Down = (ImageView) bindings[35];
    this.level7Down.setTag(null);
    this.level8Up = (ImageView) bindings[37];
    this.level8Up.setTag(null);
    this.level8Text = (TextView) bindings[38];
    this.level8Text.setTag(null);
    this.level8Down = (ImageView) bindings[5];
    this.level8Down.setTag(null);
    this.level9Text = (TextView) bindings[6];
    this.level9Text.setTag(null);
    this.level9Down = (ImageView) bindings[7];
    this.level9Down.setTag(null);
    this.level9Up = (ImageView) bindings[9];
    this.level9Up.setTag(null);
    // The slotText fields are inherited rather than declared here, but their views still need the
    // same tag clearing.
    this.slotText1.setTag(null);
    this.slotText2.setTag(null);
    this.slotText3.setTag(null);
    this.slotText4.setTag(null);
    this.slotText5.setTag(null);
    this.slotText6.setTag(null);
    this.slotText7.setTag(null);
    this.slotText8.setTag(null);
    this.slotText9.setTag(null);
    // Stores this binding in the root view's tag.
    setRootTag(root);
    // listeners
    level1UpListener = new showMagicEffectEditor.ClickHandler(this, 12);
    level1DownListener = new showMagicEffectEditor.ClickHandler(this, 8);
    level2UpListener = new showMagicEffectEditor.ClickHandler(this, 20);
    level2DownListener = new showMagicEffectEditor.ClickHandler(this, 4);
    level3UpListener = new showMagicEffectEditor.ClickHandler(this, 16);
    // This is the only long-click handler, so onLongClick never needs to look at its number.
    cardLongClickListener = new showMagicEffectEditor.LongClickListener(this, 1);
    menuListener = new showMagicEffectEditor.ClickHandler(this, 13);
    level3DownListener = new showMagicEffectEditor.ClickHandler(this, 9);
    level4UpListener = new showMagicEffectEditor.ClickHandler(this, 17);
    level4DownListener = new showMagicEffectEditor.ClickHandler(this, 5);
    menuClickListener = new showMagicEffectEditor.ClickHandler(this, 2);
    level5UpListener = new showMagicEffectEditor.ClickHandler(this, 10);
    level5DownListener = new showMagicEffectEditor.ClickHandler(this, 6);
    level6UpListener = new showMagicEffectEditor.ClickHandler(this, 18);
    level6DownListener = new showMagicEffectEditor.ClickHandler(this, 14);
    level7UpListener = new showMagicEffectEditor.ClickHandler(this, 11);
    level7DownListener = new showMagicEffectEditor.ClickHandler(this, 19);
    level8UpListener = new showMagicEffectEditor.ClickHandler(this, 7);
    level8DownListener = new showMagicEffectEditor.ClickHandler(this, 15);
    level9UpListener = new showMagicEffectEditor.ClickHandler(this, 3);
    // Schedules the first full bind through bit 0x4, so the views receive their listeners as well
    // as the model values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Replaces the flags with 4 instead of ORing; 4 alone passes both the 0x4 and 0x5
            // tests in executeBindings, so pending model or listener bits add nothing.
            dirtyFlags = 4;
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 4 sets the listener and id 8 the model; a value of the wrong type throws from the cast,
    // and any other id returns false.
    if (4 == variableId) {
      setListener((ViewClickHandler) variable);
    }
    else if (8 == variableId) {
      setModel((SpellSlotsModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setListener(ViewClickHandler Listener) {
    // No branch in executeBindings tests bit 0x2; the listener field is read each time a click
    // arrives, so a new listener takes effect on the next click without a rebind.
    this.listener = Listener;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public void setModel(SpellSlotsModel Model) {
    // Runs before the field is assigned: it moves change observation at slot 0 from the previous
    // model to the new one, so a replaced model no longer marks this binding dirty, and null
    // simply drops observation.
    updateRegistration(0, Model);
    this.model = Model;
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
        // Slot 0 is the model and no other slot is registered, so every other id returns false.
        return onModelChange((SpellSlotsModel) object, fieldId);
    }
    return false;
  }
  private boolean onModelChange(SpellSlotsModel Model, int fieldId) {
    // Only fieldId 0 sets the model bit and returns true; a change reported under any other
    // property id is ignored and does not trigger a rebind.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock; a setter called while this pass runs sets a
      // fresh bit and triggers another pass rather than being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SpellSlotsModel model = this.model;
    // These defaults stay in place when the model is null: counts 0, colors 0, not editable, and
    // null strings.
    int modelFirst = 0;
    int modelSecond = 0;
    int modelThird = 0;
    int modelFourth = 0;
    int modelFifth = 0;
    int modelSixth = 0;
    int modelSeventh = 0;
    int modelEighth = 0;
    int modelNinth = 0;
    int accentColor = 0;
    int modelTextColor = 0;
    int modelBackgroundColor = 0;
    boolean modelEditable = false;
    java.lang.String modelShowFirst = null;
    java.lang.String modelShowSecond = null;
    java.lang.String modelShowThird = null;
    java.lang.String modelShowFourth = null;
    java.lang.String modelShowFifth = null;
    java.lang.String modelShowSixth = null;
    java.lang.String modelShowSeventh = null;
    java.lang.String modelShowEighth = null;
    java.lang.String modelShowNinth = null;
    boolean firstDiff = false;
    boolean secondDiff = false;
    boolean thirdDiff = false;
    boolean fourthDiff = false;
    boolean fifthDiff = false;
    boolean sixthDiff = false;
    boolean seventhDiff = false;
    boolean eighthDiff = false;
    boolean ninthDiff = false;
    int modelVisibility = 0;
    Drawable menuButtonDrawable = null;

    // Bit 0x1 or 0x4 recomputes every model-derived value. With a null model, the defaults give
    // GONE step buttons and the ic_more_vert icon. Text and tint use color 0, which is transparent
    // as an ARGB int, and the slot texts are set from null.
    if ((dirtyFlags & 0x5L) != 0) {


            // Reads every property once into locals, so all the view updates below come from one
            // snapshot of the model.
            if (model != null) {
                // read model.second
                modelSecond = model.getSecond();
                // read model.accentColor
                accentColor = model.getAccentColor();
                // read model.third
                modelThird = model.getThird();
                // read model.showNinth
                modelShowNinth = model.showNinth();
                // read model.isEditable()
                modelEditable = model.isEditable();
                // read model.showSixth
                modelShowSixth = model.showSixth();
                // read model.showEighth
                modelShowEighth = model.showEighth();
                // read model.sixth
                modelSixth = model.getSixth();
                // read model.showFirst
                modelShowFirst = model.showFirst();
                // read model.showThird
                modelShowThird = model.showThird();
                // read model.ninth
                modelNinth = model.getNinth();
                // read model.showSeventh
                modelShowSeventh = model.showSeventh();
                // read model.textColor
                modelTextColor = model.getTextColor();
                // read model.eighth
                modelEighth = model.getEighth();
                // read model.showFifth
                modelShowFifth = model.showFifth();
                // read model.fourth
                modelFourth = model.getFourth();
                // read model.showFourth
                modelShowFourth = model.showFourth();
                // read model.showSecond
                modelShowSecond = model.showSecond();
                // read model.fifth
                modelFifth = model.getFifth();
                // read model.first
                modelFirst = model.getFirst();
                // read model.seventh
                modelSeventh = model.getSeventh();
                // read model.backgroundColor
                modelBackgroundColor = model.getBackgroundColor();
            }
        if ((dirtyFlags & 0x5L) != 0) {
            if(modelEditable) {
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800000L;
            }
        }

        // read model.second > 0
        secondDiff = modelSecond > 0;
        // read model.third > 0
        thirdDiff = modelThird > 0;
        // Step buttons are shown only in editable mode; GONE also removes the space they would
        // take in the layout.
        modelVisibility = ((modelEditable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // The icon is ic_save_white when editable and ic_more_vert otherwise; its tint is picked
        // below from the same flag.
        menuButtonDrawable = AppCompatResources.getDrawable(menuButton.getContext(),
                modelEditable ? com.alrero.ddencountergenerator.R.drawable.ic_save_white
                : com.alrero.ddencountergenerator.R.drawable.ic_more_vert);
        // read model.sixth > 0
        sixthDiff = modelSixth > 0;
        // read model.ninth > 0
        ninthDiff = modelNinth > 0;
        // read model.eighth > 0
        eighthDiff = modelEighth > 0;
        // read model.fourth > 0
        fourthDiff = modelFourth > 0;
        // read model.fifth > 0
        fifthDiff = modelFifth > 0;
        // read model.first > 0
        firstDiff = modelFirst > 0;
        // read model.seventh > 0
        seventhDiff = modelSeventh > 0;
        if((dirtyFlags & 0x5L) != 0) {
            if(secondDiff) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(thirdDiff) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(sixthDiff) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(ninthDiff) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(eighthDiff) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(fourthDiff) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(fifthDiff) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(firstDiff) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(seventhDiff) {
                    dirtyFlags |= 0x4000000L;
            }
            else {
                    dirtyFlags |= 0x2000000L;
            }
        }
    }

    int menuButtonIsEditableAccentColorModelTextColor = 0;
    // Each slot text's color follows the count shown at its level. For example, second = 2 gives
    // secondDiff true, so slotText6 uses accentColor. A value of second = 0, or a negative value,
    // gives false and falls back to textColor.
    int slotText1Color = 0;
    int slotText2Color = 0;
    int slotText3Color = 0;
    int slotText4Color = 0;
    int slotText5Color = 0;
    int slotText6Color = 0;
    int slotText7Color = 0;
    int slotText8Color = 0;
    int slotText9Color = 0;

    // levels with slots left use the accent color
    if ((dirtyFlags & 0x5L) != 0) {
            // The menu icon uses accentColor while editable and textColor otherwise, matching the
            // icon swap above.
            menuButtonIsEditableAccentColorModelTextColor = ((modelEditable) ? (accentColor) : (modelTextColor));
            // read isFourthDiff ? model.accentColor : model.textColor
            slotText4Color = ((fourthDiff) ? (accentColor) : (modelTextColor));
            // read isSecondDiff ? model.accentColor : model.textColor
            slotText6Color = ((secondDiff) ? (accentColor) : (modelTextColor));
            // read isThirdDiff ? model.accentColor : model.textColor
            slotText9Color = ((thirdDiff) ? (accentColor) : (modelTextColor));
            // read isSixthDiff ? model.accentColor : model.textColor
            slotText8Color = ((sixthDiff) ? (accentColor) : (modelTextColor));
            // read isFirstDiff ? model.accentColor : model.textColor
            slotText3Color = ((firstDiff) ? (accentColor) : (modelTextColor));
            // read isNinthDiff ? model.accentColor : model.textColor
            slotText5Color = ((ninthDiff) ? (accentColor) : (modelTextColor));
            // read isEighthDiff ? model.accentColor : model.textColor
            slotText1Color = ((eighthDiff) ? (accentColor) : (modelTextColor));
            // read isFifthDiff ? model.accentColor : model.textColor
            slotText2Color = ((fifthDiff) ? (accentColor) : (modelTextColor));
            // read isSeventhDiff ? model.accentColor : model.textColor
            slotText7Color = ((seventhDiff) ? (accentColor) : (modelTextColor));
    }
    // Listeners are attached only on a full refresh, so setModel or setListener alone never
    // reattaches them. The resulting routes follow the numbers: level1Down gets 7, which reaches
    // secondDown(), level6Down gets 3 for firstDown(), and level9Up gets 6 for sixthUp().
    if ((dirtyFlags & 0x4L) != 0) {
        // A long press anywhere on the card reaches onLongClick.
        this.cardView.setOnLongClickListener(cardLongClickListener);
        this.level1Down.setOnClickListener(level8UpListener);
        this.level1Up.setOnClickListener(level1DownListener);
        this.level2Down.setOnClickListener(level3DownListener);
        this.level2Up.setOnClickListener(level5UpListener);
        this.level3Down.setOnClickListener(level7UpListener);
        // The menu button is the only click that goes through the listener, through case 2 in
        // onClick.
        this.menuButton.setOnClickListener(menuClickListener);
        this.level3Up.setOnClickListener(level1UpListener);
        this.level4Down.setOnClickListener(menuListener);
        this.level4Up.setOnClickListener(level6DownListener);
        this.level5Down.setOnClickListener(level8DownListener);
        this.level5Up.setOnClickListener(level3UpListener);
        this.level6Down.setOnClickListener(level9UpListener);
        this.level6Up.setOnClickListener(level4UpListener);
        this.level7Up.setOnClickListener(level6UpListener);
        this.level7Down.setOnClickListener(level7DownListener);
        this.level8Up.setOnClickListener(level2UpListener);
        this.level8Down.setOnClickListener(level2DownListener);
        this.level9Down.setOnClickListener(level4DownListener);
        this.level9Up.setOnClickListener(level5DownListener);
    }
    // Pushes the snapshot to every view in one pass: every step button gets the shared visibility
    // and an accentColor tint, and every level text gets textColor.
    if ((dirtyFlags & 0x5L) != 0) {
        // Both the view background and the card background color come from the same
        // backgroundColor value.
        ViewBindingAdapter.setBackground(this.cardView, Converters.convertColorToDrawable(modelBackgroundColor));
        BindingAdaptersKt.setCardBackgroundColor(this.cardView, modelBackgroundColor);
        this.level1Text.setTextColor(modelTextColor);
        this.level1Label.setTextColor(modelTextColor);
        this.level1Down.setVisibility(modelVisibility);
        BindingAdaptersKt.setImageColorFilter(this.level1Down, accentColor);
        this.level1Up.setVisibility(modelVisibility);
        BindingAdaptersKt.setImageColorFilter(this.level1Up, accentColor);
        this.level2Text.setTextColor(modelTextColor);
        this.level2Down.setVisibility(modelVisibility);
        BindingAdaptersKt.setImageColorFilter(this.level2Down, accentColor);
        this.level2Up.setVisibility(modelVisibility);
        BindingAdaptersKt.setImageColorFilter(this.level2Up, accentColor);
        this.level3Text.setTextColor(modelTextColor);
        this.level3Down.setVisibility(modelVisibility);
        BindingAdaptersKt.setImageColorFilter(this.level3Down, accentColor);
        // The drawable and its tint are set in the same pass, so the icon and its color always
        // change together.
        ImageViewBindingAdapter.setImageDrawable(this.menuButton, menuButtonDrawable);
        BindingAdaptersKt.setImageColorFilter(this.menuButton, menuButtonIsEditableAccentColorModelTextColor);
        this.level3Up.setVisibility(modelVisibility);
        BindingAdaptersKt.setImageColorFilter(this.level3Up, accentColor);
        this.level4Text.setTextColor(modelTextColor);
        this.level4Down.setVisibility(modelVisibility);
        BindingAdaptersKt.setImageColorFilter(this.level4Down, accentColor);
        this.level4Up.setVisibility(modelVisibility);
        BindingAdaptersKt.setImageColorFilter(this.level4Up, accentColor);
        this.level5Text.setTextColor(modelTextColor);
        this.level5Down.setVisibility(modelVisibility);
        BindingAdaptersKt.setImageColorFilter(this.level5Down, accentColor);
        this.level5Up.setVisibility(modelVisibility);
        BindingAdaptersKt.setImageColorFilter(this.level5Up, accentColor);
        this.level6Down.setVisibility(modelVisibility);
        BindingAdaptersKt.setImageColorFilter(this.level6Down, accentColor);
        this.level6Text.setTextColor(modelTextColor);
        this.level6Up.setVisibility(modelVisibility);
        BindingAdaptersKt.setImageColorFilter(this.level6Up, accentColor);
        this.level7Up.setVisibility(modelVisibility);
        BindingAdaptersKt.setImageColorFilter(this.level7Up, accentColor);
        this.level7Text.setTextColor(modelTextColor);
        this.level7Down.setVisibility(modelVisibility);
        BindingAdaptersKt.setImageColorFilter(this.level7Down, accentColor);
        this.level8Up.setVisibility(modelVisibility);
        BindingAdaptersKt.setImageColorFilter(this.level8Up, accentColor);
        this.level8Text.setTextColor(modelTextColor);
        this.level8Down.setVisibility(modelVisibility);
        BindingAdaptersKt.setImageColorFilter(this.level8Down, accentColor);
        this.level9Text.setTextColor(modelTextColor);
        this.level9Down.setVisibility(modelVisibility);
        BindingAdaptersKt.setImageColorFilter(this.level9Down, accentColor);
        this.level9Up.setVisibility(modelVisibility);
        BindingAdaptersKt.setImageColorFilter(this.level9Up, accentColor);
        // Each slot text shows a model string with the color derived from the same level; for
        // example, slotText1 shows showEighth and is colored by eighth > 0.
        TextViewBindingAdapter.setText(this.slotText1, modelShowEighth);
        this.slotText1.setTextColor(slotText1Color);
        TextViewBindingAdapter.setText(this.slotText2, modelShowFifth);
        this.slotText2.setTextColor(slotText2Color);
        TextViewBindingAdapter.setText(this.slotText3, modelShowFirst);
        this.slotText3.setTextColor(slotText3Color);
        TextViewBindingAdapter.setText(this.slotText4, modelShowFourth);
        this.slotText4.setTextColor(slotText4Color);
        TextViewBindingAdapter.setText(this.slotText5, modelShowNinth);
        this.slotText5.setTextColor(slotText5Color);
        TextViewBindingAdapter.setText(this.slotText6, modelShowSecond);
        this.slotText6.setTextColor(slotText6Color);
        TextViewBindingAdapter.setText(this.slotText7, modelShowSeventh);
        this.slotText7.setTextColor(slotText7Color);
        TextViewBindingAdapter.setText(this.slotText8, modelShowSixth);
        this.slotText8.setTextColor(slotText8Color);
        TextViewBindingAdapter.setText(this.slotText9, modelShowThird);
        this.slotText9.setTextColor(slotText9Color);
    }
  }
  // Listener Stub Implementations
  @Override
  public final boolean onLongClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    ViewClickHandler listener = this.listener;
    // The fields are copied once, so a concurrent setModel or setListener cannot swap them partway
    // through the handling.
    SpellSlotsModel model = this.model;
    boolean listenerJavaLangObjectNull = false;
    boolean modelJavaLangObjectNull = false;
    boolean listenerOnLongCallbackArg_0ModelUpdate = false;
    boolean modelIsEditable = false;



    // With a null model nothing is called and false is returned, leaving the long press
    // unconsumed.
    modelJavaLangObjectNull = (model) != (null);
    if (modelJavaLangObjectNull) {

        // In editable mode, model.update() is evaluated only when a listener exists, and the
        // listener's boolean decides whether the press is consumed; without a listener the result
        // is false.
        modelIsEditable = model.isEditable();
        if(modelIsEditable) {
            listenerJavaLangObjectNull = (listener) != (null);
            if (listenerJavaLangObjectNull) {
                listenerOnLongCallbackArg_0ModelUpdate = listener.onLongClick(callbackArg_0, model.update());
            }
        }
        else {
            // When not editable, no listener is needed, and the model's longEdit result is
            // returned.
            listenerOnLongCallbackArg_0ModelUpdate = model.longEdit();
        }
    }
    return listenerOnLongCallbackArg_0ModelUpdate;
  }

  @Override
  public final void onClick(int sourceId , android.view.View m_cardView) {
    // localize variables for thread safety
    ViewClickHandler listener = this.listener;
    SpellSlotsModel model = this.model;
    boolean modelJavaLangObjectNull = false;
    boolean listenerJavaLangObjectNull = false;


    // sourceId is the number given to the handler in the constructor; every case does nothing when
    // the model is null.
    switch(sourceId) {
      // Menu button: in editable mode, matching the save icon, it passes model.update() to the
      // listener; otherwise it passes model.menu(). Without a listener, neither model method is
      // called.
      case 2: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            boolean modelIsEditable = model.isEditable();
            if(modelIsEditable) {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClick(m_cardView, model.update());
                }
            }
            else {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClick(m_cardView, model.menu());
                }
            }
        }
        break;
      }
      // Cases 3 to 20 call one model step method directly and never use the listener; this case is
      // reached by a click on level6Down.
      case 3: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            // The card redraws only if the model then reports a change with field id 0 through the
            // registration made in setModel.
            model.firstDown();
        }
        break;
      }
      // Reached by a click on level8Down.
      case 4: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.firstUp();
        }
        break;
      }
      // Reached by a click on level9Down.
      case 5: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.sixthDown();
        }
        break;
      }
      // Reached by a click on level9Up.
      case 6: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.sixthUp();
        }
        break;
      }
      // Reached by a click on level1Down.
      case 7: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.secondDown();
        }
        break;
      }
      // Reached by a click on level1Up.
      case 8: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.secondUp();
        }
        break;
      }
      // Reached by a click on level2Down.
      case 9: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.seventhDown();
        }
        break;
      }
      // Reached by a click on level2Up.
      case 10: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.seventhUp();
        }
        break;
      }
      // Reached by a click on level3Down.
      case 11: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.thirdDown();
        }
        break;
      }
      // Reached by a click on level3Up.
      case 12: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.thirdUp();
        }
        break;
      }
      // Reached by a click on level4Down.
      case 13: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.eighthDown();
        }
        break;
      }
      // Reached by a click on level4Up.
      case 14: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.eighthUp();
        }
        break;
      }
      // Reached by a click on level5Down.
      case 15: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.fourthDown();
        }
        break;
      }
      // Reached by a click on level5Up.
      case 16: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.fourthUp();
        }
        break;
      }
      // Reached by a click on level6Up.
      case 17: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.ninthDown();
        }
        break;
      }
      // Reached by a click on level7Up.
      case 18: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.ninthUp();
        }
        break;
      }
      // Reached by a click on level7Down.
      case 19: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.fifthDown();
        }
        break;
      }
      // Reached by a click on level8Up.
      case 20: {

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.fifthUp();
        }
        break;
      }
      // Every click handler created in the constructor carries a number from 2 to 20, so none of
      // them lands here.
      default:
        break;
    }
  }
}
