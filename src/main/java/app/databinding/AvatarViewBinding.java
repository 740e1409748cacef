/*
 * Connects one AvatarModel and one ViewClickHandler to a card of fifteen mapped views. It copies
 * colors, texts, a drawable and visibilities from the model into those views and sends taps back
 * out. Setters record what changed as bits in mDirtyFlags and request a rebind; executeBindings
 * later takes a snapshot of those bits and refreshes only the view groups they cover. Twelve
 * listener objects each carry an integer id, and handleClick or handleLongClick switch on that id
 * to choose which model method feeds the handler. Text typed into nameInput flows back into the
 * model through an inverse listener, so the edited name is bound both ways.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.callback.ClickListener;
import app.callback.LongClickListener;
import binding.BindingAdaptersKt;
import com.alrero.ddencountergenerator.charactersheet.common.AvatarView;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AvatarModel;
import ui.contract.ViewClickHandler;

/**
 * Implementing both handler interfaces lets the ClickListener and LongClickListener objects built
 * in the constructor, each given this binding and an id, be answered by the switch statements
 * below.
 */
public class AvatarViewBinding extends AvatarBinding implements LongClickListener.LongClickHandler, ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Each callback is created once in the constructor and attached to its view only when
     * executeBindings sees bit 4, so the same instances serve every later rebind.
     */
    private final View.OnLongClickListener mCallback12;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback20;
    private final View.OnLongClickListener mCallback21;
    private final View.OnClickListener mCallback22;
    private final View.OnClickListener mCallback23;
    /**
     * Slot 0 of the mapped array; its background and card color both come from getBackgroundColor,
     * while mboundView11 (slot 11) takes getButtonSurfaceColor as a color drawable.
     */
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final LinearLayout mboundView11;
    /**
     * Inverse half of the two-way name binding: on each text change it reads nameInput's current
     * text and stores it as the model's edited name. When no model is set, the typed text is
     * dropped. It only starts listening after executeBindings passes it to setTextWatcher.
     */
    private InverseBindingListener nameChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of avatarModel.getEdittedName()
            String avatarModelEdittedName = TextViewBindingAdapter.getTextString(nameInput);
            AvatarModel param = avatarModel;
            if (param != null) {
                param.setEdittedName(avatarModelEdittedName);
            }
        }
    };
    /**
     * Bit meanings as used below: 1 means the model or its observed property changed, 2 means the
     * listener was replaced, 4 means full rebind (wiring plus every model value). The starting
     * value -1 has every bit set, so hasPendingBindings is true until the first pass; the
     * constructor's invalidateAll then overwrites it with 4.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 15-slot array, indexes 0 to 14, that the private
     * constructor casts into typed fields.
     */
    public AvatarViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                15,
                sIncludes,
                sViewsWithIds
        ));
    }

    private AvatarViewBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Each array slot is cast to the view type the superclass expects at that position; a
        // layout whose slot holds another kind of view fails here with ClassCastException.
        super(
                bindingComponent,
                root,
                1,
                (TextView) bindings[12],
                (TextView) bindings[13],
                (AvatarView) bindings[7],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (TextView) bindings[10],
                (ImageView) bindings[2],
                (TextView) bindings[14],
                (EditText) bindings[9],
                (TextView) bindings[8],
                (ImageView) bindings[1],
                (ImageView) bindings[6]
        );
        // Every bound view's tag is reset to null once it has been taken from the array, including
        // the two views kept only in this class, before setRootTag marks the root.
        this.nameView.setTag(null);
        this.levelView.setTag(null);
        this.avatarView.setTag(null);
        this.backgroundImage.setTag(null);
        this.frameImage.setTag(null);
        this.borderImage.setTag(null);
        this.subtitleText.setTag(null);
        this.badgeImage.setTag(null);
        this.infoText.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.nameInput.setTag(null);
        this.errorText.setTag(null);
        this.deleteIcon.setTag(null);
        this.editIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new LongClickListener(
                this,
                9
        );
        // The ids given here are the keys of the switch statements: click ids 4 frameImage, 12
        // infoText, 6 editIcon, 5 borderImage, 1 deleteIcon, 7 avatarView, 2 badgeImage, 10
        // nameView, 3 backgroundImage, 11 levelView; long-press ids 9 errorText and 8 avatarView.
        // Changing an id here means changing its case too.
        mCallback13 = new ClickListener(
                this,
                4
        );
        mCallback14 = new ClickListener(
                this,
                12
        );
        mCallback15 = new ClickListener(
                this,
                6
        );
        mCallback16 = new ClickListener(
                this,
                5
        );
        mCallback17 = new ClickListener(
                this,
                1
        );
        mCallback18 = new ClickListener(
                this,
                7
        );
        mCallback19 = new ClickListener(
                this,
                2
        );
        mCallback20 = new ClickListener(
                this,
                10
        );
        mCallback21 = new LongClickListener(
                this,
                8
        );
        mCallback22 = new ClickListener(
                this,
                3
        );
        mCallback23 = new ClickListener(
                this,
                11
        );
        // rebind
        invalidateAll();
    }

    /**
     * Any nonzero bit, including the initial -1, means executeBindings still has work to do.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: pending bits 1 and 2 are discarded, because bit 4 alone
            // makes executeBindings attach all listeners and reapply every model-driven value.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // localFieldId is the slot passed to updateRegistration; only slot 0, the model, is ever
        // registered, so any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModel((AvatarModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(
            AvatarModel modelObj,
            int fieldId
    ) {
        // Only property id 0 marks the model dirty; a notification for any other id returns false,
        // which tells the caller no rebind is needed for it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object variable
    ) {
        // Lets generic code set variables by id: 4 sets the listener and 8 sets the model. Any
        // other id changes nothing and returns false. An object of the wrong type throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setListener((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setModel((AvatarModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(
            @Nullable ViewClickHandler listener
    ) {
        this.listener = listener;
        synchronized (this) {
            // Bit 2 is never tested by executeBindings, so no view is redrawn; the click methods
            // read listener each time they fire, so the new handler takes effect on the next tap.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean handleLongClick(
            int viewId,
            android.view.View v
    ) {
        // Long-press results are returned to the view system; case 8 yields true only when both
        // handler and model exist and the handler returns true for model.toggleInspiration().
        switch (viewId) {
            case 8: {
                ViewClickHandler handler = listener;
                AvatarModel model = avatarModel;
                // handler handle model.toggleInspiration
                if (handler != null && model != null) {
                    return handler.onLongClick(
                            v,
                            model.toggleInspiration()
                    );
                }
                return false;
            }
            case 9: {
                ViewClickHandler handler = listener;
                AvatarModel model = avatarModel;
                // model.isNameEditable ? handler handle model.update : model.editName()
                boolean result = false;
                if (model != null) {
                    if (model.isNameEditable()) {
                        if (handler != null) {
                            result = handler.onLongClick(
                                    v,
                                    model.update()
                            );
                        }
                    } else {
                        result = model.editName();
                    }
                }
                return result;
            }
        }
        return false;
    }

    @Override
    public final void handleClick(
            int viewId,
            android.view.View v
    ) {
        // Click results are discarded. Most cases do nothing unless both handler and model are
        // set; case 5 needs only the model and case 7 needs only the handler.
        switch (viewId) {
            case 1: {
                ViewClickHandler handler = listener;
                AvatarModel model = avatarModel;
                // handler handle model.share
                if (handler != null && model != null) {
                    handler.onClick(
                            v,
                            model.share()
                    );
                }
                break;
            }
            case 2: {
                ViewClickHandler handler = listener;
                AvatarModel model = avatarModel;
                // model.isEditable ? handler handle model.update : handler handle model.menu
                if (model != null) {
                    // The same isEditable flag decides the badge icon in executeBindings, so a tap
                    // on the save icon sends update() and a tap on the more icon sends menu(); the
                    // break skips the menu branch.
                    if (model.isEditable()) {
                        if (handler != null) {
                            handler.onClick(
                                    v,
                                    model.update()
                            );
                        }
                        break;
                    }
                    if (handler != null) {
                        handler.onClick(
                                v,
                                model.menu()
                        );
                    }
                }
                break;
            }
            case 3: {
                ViewClickHandler handler = listener;
                AvatarModel model = avatarModel;
                // handler handle model.clone
                if (handler != null && model != null) {
                    handler.onClick(
                            v,
                            model.clone()
                    );
                }
                break;
            }
            case 4: {
                ViewClickHandler handler = listener;
                AvatarModel model = avatarModel;
                // handler handle model.editConditions
                if (handler != null && model != null) {
                    handler.onClick(
                            v,
                            model.editConditions()
                    );
                }
                break;
            }
            case 5: {
                ViewClickHandler handler = listener;
                AvatarModel model = avatarModel;
                // Here the model itself does the work, receiving the tapped view and the handler,
                // which may be null.
                if (model != null) {
                    model.customizeCharacterSheet(
                            v,
                            handler
                    );
                }
                break;
            }
            case 6: {
                ViewClickHandler handler = listener;
                AvatarModel model = avatarModel;
                // handler handle model.toggleDaytimeLifecycle
                if (handler != null && model != null) {
                    handler.onClick(
                            v,
                            model.toggleDaytimeLifecycle()
                    );
                }
                break;
            }
            case 7: {
                ViewClickHandler handler = listener;
                AvatarModel model = avatarModel;
                // handler handle model
                if (handler != null) {
                    handler.onClick(
                            v,
                            model
                    );
                }
                break;
            }
            case 10: {
                ViewClickHandler handler = listener;
                AvatarModel model = avatarModel;
                // handler handle model.about
                if (handler != null && model != null) {
                    handler.onClick(
                            v,
                            model.about()
                    );
                }
                break;
            }
            case 11: {
                ViewClickHandler handler = listener;
                AvatarModel model = avatarModel;
                // handler handle model.experience
                if (handler != null && model != null) {
                    handler.onClick(
                            v,
                            model.experience()
                    );
                }
                break;
            }
            case 12: {
                ViewClickHandler handler = listener;
                AvatarModel model = avatarModel;
                // handler handle model.goTo
                if (handler != null && model != null) {
                    handler.onClick(
                            v,
                            model.goTo()
                    );
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Set the model of this binding.
     *
     * @param model1 The model
     */
    public void setModel(
            @Nullable AvatarModel model1
    ) {
        // Registering in slot 0 before the field is assigned moves observation from the previous
        // model to the new one, so later property changes arrive through onFieldChange with
        // localFieldId 0.
        updateRegistration(0, model1);
        this.avatarModel = model1;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Uses the same id 8 that setVariable maps to the model.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock, so a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model (avatarModel)
        AvatarModel model = avatarModel;
        // model != null
        boolean argModelNotNull10 = false;
        // model.getPrimaryColorDark
        int modelPrimaryColorDark = 0;
        // model.getAccentColor
        int modelAccentColor = 0;
        // model.isEditable
        boolean modelIsEditable = false;
        // model.getDescription
        String modelDescription = null;
        // model.getTextColorHint
        int modelTextColorHint = 0;
        // model.getTextColor
        int modelTextColor = 0;
        // model.isNameEditable
        boolean modelIsNameEditable = false;
        // model.getButtonSurfaceColor
        int modelButtonSurfaceColor = 0;
        // model.getEdittedName
        String modelEdittedName = null;
        // model.getBackgroundColor
        int modelBackgroundColor = 0;
        // model.isEditable ? R.drawable.ic_save_white : R.drawable.ic_more_vert
        Drawable modelIsEditableBaseImageViewR1IdIcSaveWhiteBaseImageViewR1IdIcMoreVert = null;
        int avatarModelIsNameEditableViewVISIBLEViewGONE = 0;
        int avatarModelIsNameEditableViewGONEViewVISIBLE = 0;
        int avatarModelIsEditableTextViewContextModelGetAccentColorTextViewContextModelGetTextColor = 0;
        // Mask 5 covers bit 1 (model) and bit 4 (full rebind). With a null model every local keeps
        // its default: colors 0, texts null, both flags false.
        if ((dirtyFlags & 5) != 0) {
            argModelNotNull10 = model != null;
            if (argModelNotNull10) {
                // Read model.getPrimaryColorDark()
                modelPrimaryColorDark = model.getPrimaryColorDark();
                // Read model.getAccentColor()
                modelAccentColor = model.getAccentColor();
                // Read model.isEditable()
                modelIsEditable = model.isEditable();
                // Read model.getDescription()
                modelDescription = model.getDescription();
                // Read model.getTextColorHint()
                modelTextColorHint = model.getTextColorHint();
                // Read model.getTextColor()
                modelTextColor = model.getTextColor();
                // Read model.isNameEditable()
                modelIsNameEditable = model.isNameEditable();
                // Read model.getButtonSurfaceColor()
                modelButtonSurfaceColor = model.getButtonSurfaceColor();
                // Read model.getEdittedName()
                modelEdittedName = model.getEdittedName();
                // Read model.getBackgroundColor()
                modelBackgroundColor = model.getBackgroundColor();
            }
        }
        // mark the branches taken by model.isEditable
        if ((dirtyFlags & 5) != 0) {
            // These extra bits go only into the local copy, so they never carry into mDirtyFlags
            // or affect hasPendingBindings.
            if (modelIsEditable) {
                dirtyFlags |= 16L;
                dirtyFlags |= 1024L;
            } else {
                dirtyFlags |= 8L;
                dirtyFlags |= 512L;
            }
        }
        // mark the branches taken by model.isNameEditable
        if ((dirtyFlags & 5) != 0) {
            if (modelIsNameEditable) {
                dirtyFlags |= 64L;
                dirtyFlags |= 256L;
            } else {
                dirtyFlags |= 32L;
                dirtyFlags |= 128L;
            }
        }
        // Example: isNameEditable true makes nameInput VISIBLE and errorText GONE; false,
        // including a null model, does the reverse, so exactly one of the two shows the edited
        // name. The badge drawable is ic_save_white when editable and ic_more_vert otherwise,
        // loaded through badgeImage's context.
        if ((dirtyFlags & 5) != 0) {
            // read model.isNameEditable()
            avatarModelIsNameEditableViewVISIBLEViewGONE = (modelIsNameEditable) ? View.VISIBLE : View.GONE;
            // read model.isEditable()
            modelIsEditableBaseImageViewR1IdIcSaveWhiteBaseImageViewR1IdIcMoreVert = (modelIsEditable) ? AppCompatResources.getDrawable(this.badgeImage.getContext(), com.alrero.ddencountergenerator.R.drawable.ic_save_white) : AppCompatResources.getDrawable(this.badgeImage.getContext(), com.alrero.ddencountergenerator.R.drawable.ic_more_vert);
            // read model.isNameEditable()
            avatarModelIsNameEditableViewGONEViewVISIBLE = (modelIsNameEditable) ? View.GONE : View.VISIBLE;
        }
        // The badge tint is the accent color when editable and the text color otherwise; with a
        // null model both are 0.
        if ((dirtyFlags & 5) != 0) {
            // read model.isEditable ? model.getAccentColor() : model.getTextColor()
            avatarModelIsEditableTextViewContextModelGetAccentColorTextViewContextModelGetTextColor = (modelIsEditable) ? modelAccentColor : modelTextColor;
        }
        // Only a full rebind attaches the click listeners and the name text watcher; model changes
        // reuse the wiring that is already in place.
        if ((dirtyFlags & 4) != 0) {
            this.nameView.setOnClickListener(mCallback20);
            this.levelView.setOnClickListener(mCallback23);
            this.avatarView.setOnClickListener(mCallback18);
            this.avatarView.setOnLongClickListener(mCallback21);
            this.backgroundImage.setOnClickListener(mCallback22);
            this.frameImage.setOnClickListener(mCallback13);
            this.borderImage.setOnClickListener(mCallback16);
            this.badgeImage.setOnClickListener(mCallback19);
            this.infoText.setOnClickListener(mCallback14);
            // two-way binding of the edited name
            TextViewBindingAdapter.setTextWatcher(
                    this.nameInput,
                    null,
                    null,
                    null,
                    nameChangedListener
            );
            this.errorText.setOnLongClickListener(mCallback12);
            this.deleteIcon.setOnClickListener(mCallback17);
            this.editIcon.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 5) != 0) {
            // read model.getPrimaryColorDark()
            this.nameView.setTextColor(modelPrimaryColorDark);
            // read model.getPrimaryColorDark()
            this.levelView.setTextColor(modelPrimaryColorDark);
            // read model.getPrimaryColorDark()
            BindingAdaptersKt.setAvatarColor(this.avatarView, modelPrimaryColorDark);
            // The avatar view receives the model object itself, which may be null, alongside the
            // color applied just above.
            this.avatarView.setViewModel(model);
            // read m.getAccentColor()
            BindingAdaptersKt.setImageColorFilter(this.backgroundImage, modelAccentColor);
            // read m.getAccentColor()
            BindingAdaptersKt.setImageColorFilter(this.frameImage, modelAccentColor);
            // read m.getAccentColor()
            BindingAdaptersKt.setImageColorFilter(this.borderImage, modelAccentColor);
            // read m.getDescription
            TextViewBindingAdapter.setText(this.subtitleText, modelDescription);
            // read m.getTextColor
            this.subtitleText.setTextColor(modelTextColor);
            // The drawable chosen by isEditable is applied first and then tinted, so the tint
            // always matches the current icon.
            ImageViewBindingAdapter.setImageDrawable(this.badgeImage, modelIsEditableBaseImageViewR1IdIcSaveWhiteBaseImageViewR1IdIcMoreVert);
            // read (model.isEditable ? m.getAccentColor : m.getTextColor)
            BindingAdaptersKt.setImageColorFilter(this.badgeImage, avatarModelIsEditableTextViewContextModelGetAccentColorTextViewContextModelGetTextColor);
            // read m.getPrimaryColorDark()
            this.infoText.setTextColor(modelPrimaryColorDark);
            // convert m.getBackgroundColor to color drawable
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(modelBackgroundColor));
            // read m.getBackgroundColor
            BindingAdaptersKt.setCardBackgroundColor(this.mboundView0, modelBackgroundColor);
            // convert m.getButtonSurfaceColor() to color drawable
            ViewBindingAdapter.setBackground(this.mboundView11, Converters.convertColorToDrawable(modelButtonSurfaceColor));
            // read m.getEdittedName
            TextViewBindingAdapter.setText(this.nameInput, modelEdittedName);
            // read m.getTextColor
            this.nameInput.setTextColor(modelTextColor);
            // read m.getTextColorHint()
            this.nameInput.setHintTextColor(modelTextColorHint);
            // read vm.isNameEditable ? View.VISIBLE : View.GONE
            this.nameInput.setVisibility(avatarModelIsNameEditableViewVISIBLEViewGONE);
            // read m.getEdittedName()
            TextViewBindingAdapter.setText(this.errorText, modelEdittedName);
            // read m.getTextColor
            this.errorText.setTextColor(modelTextColor);
            // read vm.isNameEditable ? View.GONE : View.VISIBLE
            this.errorText.setVisibility(avatarModelIsNameEditableViewGONEViewVISIBLE);
            // read m.getAccentColor()
            BindingAdaptersKt.setImageColorFilter(this.deleteIcon, modelAccentColor);
            // read m.getAccentColor()
            BindingAdaptersKt.setImageColorFilter(this.editIcon, modelAccentColor);
            // setBackgroundTintList exists only from API 21, so on older builds nameInput keeps
            // its background tint while its hint color still follows getTextColorHint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // read m.getTextColorHint()
                this.nameInput.setBackgroundTintList(Converters.convertColorToColorStateList(modelTextColorHint));
            }
        }
    }
}
