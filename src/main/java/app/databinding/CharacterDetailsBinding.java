/*
 * Binds a character-details form to an EditAboutModel presenter and a ViewClickHandler. The form
 * has two spinners for background and alignment, five text inputs, an add button and a menu
 * button. Each setter ORs a bit into dirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits, copies presenter values into the views when the presenter or a
 * full invalidation is pending, and attaches listeners only on a full invalidation. Each listener
 * carries a small integer id, and the three callback methods switch on that id to call the
 * matching presenter method, reading presenter and handler at event time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.background.EditAboutModel;
import ui.contract.ViewClickHandler;

public class CharacterDetailsBinding extends CoordinatorBinding implements showMagicEffectEditor.TextChangeListener.TextChangeCallback, showMagicEffectEditor.ItemSelectedListener.ItemSelectedHandler, showMagicEffectEditor.ClickListener.ClickHandler {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    // Specific IDs
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Null tables tell mapBindings there are no included layouts and no extra id-only views to
        // collect, so the ten slots come from tagged views alone.
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    // Views
    private final Spinner typeSpinner;

    /**
     * Clicks reach presenter.onBackgroundClick through listener id 2.
     */
    private final Button addButton;

    /**
     * Clicks reach presenter.populateFromResources through listener id 3.
     */
    private final ImageButton menuButton;

    /**
     * Entries come from presenter.getAlignmentNames, and selections go to
     * presenter.selectAlignment through listener id 4; the type spinner above works the same way
     * with background names and id 1.
     */
    private final Spinner alignmentSpinner;

    /**
     * Shows presenter.getPersonalityTraits; edits go to setPersonalityTraits through listener id
     * 5.
     */
    private final EditText personalityTraitsInput;

    /**
     * Shows presenter.getIdeals; edits go to setIdeals through listener id 6.
     */
    private final EditText idealsInput;

    /**
     * Shows presenter.getBonds; edits go to setBonds through listener id 7.
     */
    private final EditText bondsInput;

    /**
     * Shows presenter.getFlaws; edits go to setFlaws through listener id 8.
     */
    private final EditText flawsInput;

    /**
     * Shows presenter.getAbout; edits go to setAbout through listener id 9.
     */
    private final EditText aboutInput;

    // Listeners
    private final TextViewBindingAdapter.OnTextChanged mCallback2;
    /**
     * The id given at construction, not the field's suffix, picks the branch in onTextChanged:
     * mCallback2 is 5, mCallback9 is 6, mCallback3 is 7, mCallback10 is 8 and mCallback8 is 9.
     */
    private final TextViewBindingAdapter.OnTextChanged mCallback3;
    /**
     * mCallback4 carries id 2 for the add button and mCallback5 id 3 for the menu button.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    /**
     * mCallback7 carries id 1 for the type spinner and mCallback11 id 4 for the alignment spinner.
     */
    private final AdapterViewBindingAdapter.OnItemSelected mCallback7;
    private final TextViewBindingAdapter.OnTextChanged mCallback8;
    private final TextViewBindingAdapter.OnTextChanged mCallback9;
    private final TextViewBindingAdapter.OnTextChanged mCallback10;
    private final AdapterViewBindingAdapter.OnItemSelected mCallback11;

    /**
     * Bit 0x1 means the presenter changed, 0x2 the handler changed, and 0x4 a full rebind
     * including listeners; the -1 start value is overwritten by invalidateAll at the end of the
     * constructor.
     */
    private long dirtyFlags = -1L;

    /**
     * Collects the ten tagged views of root into an array and delegates; the slot order of that
     * array fixes which view lands in which field.
     */
    public CharacterDetailsBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));

    }

    private CharacterDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching slot 0 that setPresenter registers;
        // slot 0 holds the root coordinator layout, which is handed to the parent.
        super(bindingComponent, root, 1
                , (CoordinatorLayout) bindings[0]
        );
        // Each view is cast from its fixed slot and then has its tag cleared; a layout that put a
        // different view type in a slot would make the cast fail here.
        this.coordinator.setTag(null);
        this.typeSpinner = (Spinner) bindings[1];
        this.typeSpinner.setTag(null);
        this.addButton = (Button) bindings[2];
        this.addButton.setTag(null);
        this.menuButton = (ImageButton) bindings[3];
        this.menuButton.setTag(null);
        this.alignmentSpinner = (Spinner) bindings[4];
        this.alignmentSpinner.setTag(null);
        this.personalityTraitsInput = (EditText) bindings[5];
        this.personalityTraitsInput.setTag(null);
        this.idealsInput = (EditText) bindings[6];
        this.idealsInput.setTag(null);
        this.bondsInput = (EditText) bindings[7];
        this.bondsInput.setTag(null);
        this.flawsInput = (EditText) bindings[8];
        this.flawsInput.setTag(null);
        this.aboutInput = (EditText) bindings[9];
        this.aboutInput.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback9 = new showMagicEffectEditor.TextChangeListener(this, 6);
        mCallback11 = new showMagicEffectEditor.ItemSelectedListener(this, 4);
        mCallback4 = new showMagicEffectEditor.ClickListener(this, 2);
        mCallback10 = new showMagicEffectEditor.TextChangeListener(this, 8);
        mCallback3 = new showMagicEffectEditor.TextChangeListener(this, 7);
        mCallback5 = new showMagicEffectEditor.ClickListener(this, 3);
        mCallback7 = new showMagicEffectEditor.ItemSelectedListener(this, 1);
        mCallback2 = new showMagicEffectEditor.TextChangeListener(this, 5);
        mCallback8 = new showMagicEffectEditor.TextChangeListener(this, 9);
        // Sets only bit 0x4 and schedules the first executeBindings, which writes presenter values
        // and attaches every listener.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags, since 0x4 alone passes both the 0x5 value test (0x4 &
     * 0x5 = 0x4) and the 0x4 listener test in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, that is from a setter or invalidateAll until the next
     * executeBindings zeroes the flags; it uses the same lock as the setters.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 4 routes to setHandler and id 8 to setPresenter; any other id returns false and changes
     * nothing, and an object of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setHandler((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setPresenter((EditAboutModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 matches neither mask tested in executeBindings, so a new handler causes a pass with
     * no view writes; clicks pick up the handler field when they fire.
     */
    @Override
    public void setHandler(ViewClickHandler Handler) {
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Registers the presenter in observable slot 0 before storing it, so its change notifications
     * reach onFieldChange; bit 0x1 then makes executeBindings reread all nine presenter values.
     */
    @Override
    public void setPresenter(EditAboutModel Presenter) {
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Only slot 0, the presenter, is observed, so any other slot id returns false and requests no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((EditAboutModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification with field id 0 marks the presenter dirty and returns true; any other
     * field id returns false, so per-property notifications do not refresh this form.
     */
    private boolean onChangePresenter(EditAboutModel presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a setter that runs during binding sets fresh
     * bits for another pass instead of being lost. With a null presenter, the defaults (null
     * arrays, null text, position 0) are still written to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EditAboutModel presenter = this.presenter;
        String[] presenterBackgroundNames = null;
        String[] presenterAlignmentNames = null;
        String presenterPersonalityTraits = null;
        String presenterAbout = null;
        String presenterIdeals = null;
        String presenterBonds = null;
        String presenterFlaws = null;
        int presenterBackgroundIndex = 0;
        int presenterAlignmentIndex = 0;

        if ((dirtyFlags & 0x5L) != 0 && presenter != null) {
            // read presenter.alignmentIndex
            presenterAlignmentIndex = presenter.getAlignmentIndex();
            // read presenter.flaws
            presenterFlaws = presenter.getFlaws();
            // read presenter.backgroundNames
            presenterBackgroundNames = presenter.getBackgroundNames();
            // read presenter.alignmentNames
            presenterAlignmentNames = presenter.getAlignmentNames();
            // read presenter.personalityTraits
            presenterPersonalityTraits = presenter.getPersonalityTraits();
            // read presenter.about
            presenterAbout = presenter.getAbout();
            // read presenter.ideals
            presenterIdeals = presenter.getIdeals();
            // read presenter.bonds
            presenterBonds = presenter.getBonds();
            // read presenter.backgroundIndex
            presenterBackgroundIndex = presenter.getBackgroundIndex();
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Each spinner gets its entries before its selected position, so the index is applied
            // to the new list; for example three background names with index 2 select the third
            // entry.
            AbsSpinnerBindingAdapter.setEntries(this.typeSpinner, presenterBackgroundNames);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.typeSpinner, presenterBackgroundIndex);
            AbsSpinnerBindingAdapter.setEntries(this.alignmentSpinner, presenterAlignmentNames);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.alignmentSpinner, presenterAlignmentIndex);
            TextViewBindingAdapter.setText(this.personalityTraitsInput, presenterPersonalityTraits);
            TextViewBindingAdapter.setText(this.idealsInput, presenterIdeals);
            TextViewBindingAdapter.setText(this.bondsInput, presenterBonds);
            TextViewBindingAdapter.setText(this.flawsInput, presenterFlaws);
            TextViewBindingAdapter.setText(this.aboutInput, presenterAbout);
        }
        // Listeners are attached only when bit 0x4 is set, normally once after construction,
        // because they read presenter and handler when fired rather than holding them.
        if ((dirtyFlags & 0x4L) != 0) {
            // The two nulls leave out the nothing-selected listener and the attribute-change
            // listener, so only item selection is reported.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.typeSpinner, this.mCallback7, null, null);
            this.addButton.setOnClickListener(this.mCallback4);
            this.menuButton.setOnClickListener(this.mCallback5);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.alignmentSpinner, this.mCallback11, null, null);
            // Only the on-text-changed slot is filled; the before, after and attribute-change
            // slots stay null.
            TextViewBindingAdapter.setTextWatcher(this.personalityTraitsInput, null, this.mCallback2, null, null);
            TextViewBindingAdapter.setTextWatcher(this.idealsInput, null, this.mCallback9, null, null);
            TextViewBindingAdapter.setTextWatcher(this.bondsInput, null, this.mCallback3, null, null);
            TextViewBindingAdapter.setTextWatcher(this.flawsInput, null, this.mCallback10, null, null);
            TextViewBindingAdapter.setTextWatcher(this.aboutInput, null, this.mCallback8, null, null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onItemSelected(int callbackArg_0, AdapterView callbackArg_1, View callbackArg_2, int callbackArg_3, long callbackArg_4) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterNull = false;
        // presenter
        EditAboutModel presenterSelectAlignment = presenter;

        // Id 1 (type spinner) selects a background and id 4 (alignment spinner) selects an
        // alignment, each with the chosen position callbackArg_3; the presenter is read once into
        // a local, and nothing is called while it is null.
        if (callbackArg_0 == 1) {

            presenterNull = (presenterSelectAlignment) != (null);
            // presenter.selectBackground
            if (presenterNull) {
                presenterSelectAlignment.selectBackground(callbackArg_3);
            }
        }
        else if (callbackArg_0 == 4) {

            presenterNull = (presenterSelectAlignment) != (null);
            // presenter.selectAlignment
            if (presenterNull) {
                presenterSelectAlignment.selectAlignment(callbackArg_3);
            }
        }
    }
    // callback impls
    @Override
    public final void onTextChanged(int callbackArg_, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // presenter
        EditAboutModel presenter = this.presenter;
        // presenter.setBonds != null
        boolean presenterSetBondsNull = false;
        // presenter.setFlaws != null
        boolean presenterSetFlawsNull = false;
        // presenter.setPersonalityTraits != null
        boolean presenterSetPersonalityTraitsNull = false;
        // presenter.setIdeals != null
        boolean presenterSetIdealsNull = false;
        // presenter.setAbout != null
        boolean presenterSetAboutNull = false;


        // Routes the new text callbackArg_0 by listener id: 5 personality traits, 6 ideals, 7
        // bonds, 8 flaws, 9 about. It runs on each edit, and an unknown id or a null presenter
        // does nothing.
        switch(callbackArg_) {
            case 5: {
                // presenter.setPersonalityTraits != null
                presenterSetPersonalityTraitsNull = (presenter) != (null);
                // presenter.setPersonalityTraits
                if (presenterSetPersonalityTraitsNull) {
                    presenter.setPersonalityTraits(callbackArg_0);
                }
                break;
            }
            case 6: {
                // presenter.setIdeals != null
                presenterSetIdealsNull = (presenter) != (null);
                // presenter.setIdeals
                if (presenterSetIdealsNull) {
                    presenter.setIdeals(callbackArg_0);
                }
                break;
            }
            case 7: {
                // presenter.setBonds != null
                presenterSetBondsNull = (presenter) != (null);
                // presenter.setBonds
                if (presenterSetBondsNull) {
                    presenter.setBonds(callbackArg_0);
                }
                break;
            }
            case 8: {
                // presenter.setFlaws != null
                presenterSetFlawsNull = (presenter) != (null);
                // presenter.setFlaws
                if (presenterSetFlawsNull) {
                    presenter.setFlaws(callbackArg_0);
                }
                break;
            }
            case 9: {
                // presenter.setAbout != null
                presenterSetAboutNull = (presenter) != (null);
                // presenter.setAbout
                if (presenterSetAboutNull) {
                    presenter.setAbout(callbackArg_0);
                }
                break;
            }
            default:
                break;
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackArg_, View callbackArg_0) {
        // localize variables for thread safety
        // handler
        ViewClickHandler clickHandler = handler;
        // presenter != null
        boolean presenterNull = false;
        // presenter
        EditAboutModel presenterOnBackgroundClick = presenter;


        // Id 2 (add button) passes the clicked view and the current handler to onBackgroundClick,
        // and id 3 (menu button) passes only the handler to populateFromResources; only the
        // presenter is null-checked, so the handler may arrive as null.
        switch(callbackArg_) {
            case 2: {
                presenterNull = (presenterOnBackgroundClick) != (null);
                // presenter.onBackgroundClick(view, handler)
                if (presenterNull) {
                    presenterOnBackgroundClick.onBackgroundClick(callbackArg_0, clickHandler);
                }
                break;
            }
            case 3: {
                presenterNull = (presenterOnBackgroundClick) != (null);
                // presenter.populateFromResources(handler)
                if (presenterNull) {
                    presenterOnBackgroundClick.populateFromResources(clickHandler);
                }
                break;
            }
            default:
                break;
        }
    }
}
