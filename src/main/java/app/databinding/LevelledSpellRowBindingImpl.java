/*
 * Binds one levelled-spell row. A LevelledSpellModel fills the name, type and level texts and
 * decides whether the collapsible container is shown, while clicks and level edits are passed back
 * into the model. The setters record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and writes only the views the
 * bits name. A click on the icon deletes the spell, a click on the actions container calls
 * chooseNewSpell with the handler, and each text change calls setNewLevel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledSpellModel;
import ui.contract.ViewClickHandler;

/**
 * Implements both callback interfaces so the listener objects built in the constructor can route
 * events back here, tagged with their source id.
 */
public class LevelledSpellRowBindingImpl extends LevelledSpellBinding implements showMagicEffectEditor.ClickHandler.ClickListener, showMagicEffectEditor.TextChangeListener.TextChangeCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout actionsContainer;
    private final LinearLayout collapsibleContainer;
    private final TextView spellNameText;
    private final TextView spellTypeText;
    /**
     * Built once in the constructor with source id 3, and chooseClickListener with id 2;
     * handleClick tells delete from choose by these ids.
     */
    private final View.OnClickListener deleteClickListener;
    /**
     * Built with source id 1; onTextChanged does not check the id because this is the row's only
     * text watcher.
     */
    private final charactersLazy.TextBindingAdapter.TextChangeListener levelTextWatcher;
    private final View.OnClickListener chooseClickListener;
    /**
     * Bit 1 is the model, bit 2 the handler and bit 4 a full rebind; the -1 start value is
     * replaced by 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LevelledSpellRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's views into an array of six slots, and the private
        // constructor picks each view out by its index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LevelledSpellRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the model observed through setModel; slots
        // 5 and 1 become the base class's iconView and textInput.
        super(bindingComponent, root, 1
                , (ImageView) bindings[5]
                , (EditText) bindings[1]
        );
        this.iconView.setTag(null);
        this.collapsibleContainer = (LinearLayout) bindings[0];
        this.collapsibleContainer.setTag(null);
        this.actionsContainer = (LinearLayout) bindings[2];
        this.actionsContainer.setTag(null);
        this.spellNameText = (TextView) bindings[3];
        this.spellNameText.setTag(null);
        this.spellTypeText = (TextView) bindings[4];
        this.spellTypeText.setTag(null);
        this.textInput.setTag(null);
        setRootTag(root);
        this.deleteClickListener = new showMagicEffectEditor.ClickHandler(this, 3);
        this.levelTextWatcher = new showMagicEffectEditor.TextChangeListener(this, 1);
        this.chooseClickListener = new showMagicEffectEditor.ClickHandler(this, 2);
        // Sets the full-rebind bit so the first executeBindings attaches every listener and writes
        // every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: any pending bits are replaced by 4, which passes
            // both the 5 test and the 4 test in executeBindings.
            mDirtyFlags = 4L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setHandler((ViewClickHandler) variable);
        } else if (8 == variableId) {
            setModel((LevelledSpellModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only bit 2 is set, and executeBindings tests 5 and 4, so a new handler changes no view;
     * handleClick reads the current handler when choose is clicked.
     */
    public void setHandler(ViewClickHandler Handler) {
        this.listener = Handler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setModel(LevelledSpellModel Model) {
        // Moves the slot-0 observer from the old model to the new one, so only the current model's
        // notifications reach onFieldChange.
        updateRegistration(0, Model);
        this.levelledSpellModel = Model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags together under the lock means a change that arrives
            // during the bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int levelledSpellModelShouldCollapseViewVISIBLEViewGONE = 0;
        boolean levelledSpellModelShouldCollapse = false;
        String levelledSpellModelSpellName = null;
        String levelledSpellModelSpellType = null;
        String levelledSpellModelLevelText = null;
        // Reading the model once into a local makes every getter below use the same instance, even
        // if setModel runs meanwhile.
        LevelledSpellModel levelledSpellModel = this.levelledSpellModel;

        // Mask 5 covers model bit 1 and full-rebind bit 4. After setModel alone the flags are 1,
        // and 1 & 5 = 1, so the texts refresh while the 4 branch stays skipped.
        if ((dirtyFlags & 5L) != 0) {


            // With a null model every string stays null and shouldCollapse stays false, so the
            // container ends up VISIBLE.
            if (levelledSpellModel != null) {
                // read levelledSpellModel.spellName
                levelledSpellModelSpellName = levelledSpellModel.getSpellName();
                // read levelledSpellModel.spellType
                levelledSpellModelSpellType = levelledSpellModel.getSpellType();
                // read levelledSpellModel.shouldCollapse
                levelledSpellModelShouldCollapse = levelledSpellModel.getShouldCollapse();
                // read levelledSpellModel.levelText
                levelledSpellModelLevelText = levelledSpellModel.getLevelText();
            }
            if ((dirtyFlags & 5L) != 0) {
                if (levelledSpellModelShouldCollapse) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }


            // read levelledSpellModel.shouldCollapse ? View.GONE : View.VISIBLE
            levelledSpellModelShouldCollapseViewVISIBLEViewGONE = (levelledSpellModelShouldCollapse) ? (View.GONE) : (View.VISIBLE);
        }
        // Listeners are set only on a full rebind because the listener objects never change after
        // construction.
        if ((dirtyFlags & 4L) != 0) {
            this.iconView.setOnClickListener(deleteClickListener);
            this.actionsContainer.setOnClickListener(chooseClickListener);
            charactersLazy.TextBindingAdapter.setTextWatcher(this.textInput, null, levelTextWatcher, null, null);
        }
        if ((dirtyFlags & 5L) != 0) {

            this.collapsibleContainer.setVisibility(levelledSpellModelShouldCollapseViewVISIBLEViewGONE);
            charactersLazy.TextBindingAdapter.setTextValue(this.spellNameText, levelledSpellModelSpellName);
            charactersLazy.TextBindingAdapter.setTextValue(this.spellTypeText, levelledSpellModelSpellType);
            charactersLazy.TextBindingAdapter.setTextValue(this.textInput, levelledSpellModelLevelText);
        }
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                ViewClickHandler handler = this.listener;
                LevelledSpellModel levelledSpellModel = this.levelledSpellModel;

                boolean listenerAndroidViewViewOnClickListenerNull = false;
                listenerAndroidViewViewOnClickListenerNull = (levelledSpellModel == null ? false : true);

                if (listenerAndroidViewViewOnClickListenerNull) {


                    levelledSpellModel.chooseNewSpell(handler);
                }
                break;
            }
            case 3: {
                LevelledSpellModel levelledSpellModel = this.levelledSpellModel;

                boolean modelAndModeljavalangObjectNull = false;
                modelAndModeljavalangObjectNull = (levelledSpellModel == null ? false : true);

                if (modelAndModeljavalangObjectNull) {


                    levelledSpellModel.delete();
                }
                break;
            }
        }
    }

    @Override
    public final void onTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        LevelledSpellModel levelledSpellModel = this.levelledSpellModel;

        boolean modelAndModeljavalangObjectNull = false;
        modelAndModeljavalangObjectNull = (levelledSpellModel == null ? false : true);

        if (modelAndModeljavalangObjectNull) {


            levelledSpellModel.setNewLevel(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean variableSet = false;
        switch (localFieldId) {
            case 0:
                variableSet = onModelFieldChanged((LevelledSpellModel) object, fieldId);
        }
        return variableSet;
    }

    /**
     * Only fieldId 0 marks the row dirty; a notification for a single property returns false and
     * leaves the views unchanged.
     */
    private boolean onModelFieldChanged(LevelledSpellModel levelledSpellModel, int fieldId) {
        boolean variableSet = true;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return variableSet;
        }
        return false;
    }
}
