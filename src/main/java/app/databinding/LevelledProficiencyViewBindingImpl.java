/*
 * Binds one levelled proficiency row to a LevelledProficiencyModel and a ViewClickHandler
 * presenter. An EditText shows the model's level text, and an autocomplete field shows proficiency
 * text, a hint and a suggestion adapter; the container collapses on request, and an icon deletes
 * the entry. setModel, setPresenter and model field changes set bits in dirtyFlags and request a
 * rebind, and executeBindings copies and clears them, updating only the views tied to the set
 * bits. The adapter and proficiency text depend on the presenter, so they are recomputed whenever
 * the model, the presenter or a full rebind is pending. Edits and clicks come back through
 * numbered listeners to onTextChanged and onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdaptersKt;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledProficiencyModel;
import ui.contract.ViewClickHandler;

public class LevelledProficiencyViewBindingImpl extends LevelledProficiencyViewBinding implements showMagicEffectEditor.ClickListener.ClickHandler, showMagicEffectEditor.TextChangeListener.TextChangeCallback {
  /**
   * No included layouts and no id-only views exist, so both tables passed to mapBindings are null.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = null;

  // bit 0: model, bit 1: presenter, bit 2: initial binding, bits 3/4: collapse state
  private long dirtyFlags = -1;

  // views
  private final LinearLayout container;

  /**
   * Shows the proficiency text, hint and suggestions, and reports edits with id 2.
   */
  private final AppCompatAutoCompleteTextView levelAutocomplete;

  /**
   * Shows the model's level text and reports edits with id 1.
   */
  private final EditText nameEdit;

  // listeners
  private final View.OnClickListener clickListener;

  /**
   * Reports id 1 to onTextChanged, which forwards to setNewLevel.
   */
  private final charactersLazy.TextBindingAdapter.OnTextChanged nameWatcher;

  /**
   * Reports id 2 to onTextChanged, which forwards to setNewProficiency.
   */
  private final charactersLazy.TextBindingAdapter.OnTextChanged levelWatcher;

  public LevelledProficiencyViewBindingImpl(DataBindingComponent bindingComponent, View view) {
    // mapBindings finds 4 views: index 0 is the container, 1 the name EditText, 2 the level
    // autocomplete, and 3 the icon.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
  }

  private LevelledProficiencyViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Only the icon goes to the superclass; the other three views are kept in this class's fields.
    // The 1 reserves observable slot 0 for the model.
    super(bindingComponent, view, 1, (ImageView) bindings[3]
    );
    this.proficiencyIcon.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.nameEdit = (EditText) bindings[1];
    this.nameEdit.setTag(null);
    this.levelAutocomplete = (AppCompatAutoCompleteTextView) bindings[2];
    this.levelAutocomplete.setTag(null);
    setRootTag(view);
    // The ids match onClick (3) and the two branches of onTextChanged (1 and 2).
    this.clickListener = new showMagicEffectEditor.ClickListener(this, 3);
    this.nameWatcher = new showMagicEffectEditor.TextChangeListener(this, 1);
    this.levelWatcher = new showMagicEffectEditor.TextChangeListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 4 is bit 2, the full rebind; both the 0x5 and 0x7 tests include it, so the first pass
        // loads every value.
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

  private boolean onModelChanged(LevelledProficiencyModel model, int fieldId) {
    // Field id 0 means the whole model changed, so the model bit is set; other field ids return
    // false.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0b1;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onModelChanged((LevelledProficiencyModel) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 4 is the presenter and id 8 the model; any other id returns false.
    if (4 == variableId) {
      setPresenter((ViewClickHandler) variable);
    }
    else if (8 == variableId) {
      setModel((LevelledProficiencyModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(ViewClickHandler Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      // The presenter bit takes part only in the 0x7 tests, so a new presenter refreshes the
      // autocomplete text and adapter but not the visibility or the hint.
      dirtyFlags |= 0b10;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public void setModel(LevelledProficiencyModel Model) {
    // Moves observation to the new model so its change notifications reach onFieldChange through
    // slot 0.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
        dirtyFlags |= 0b1;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so changes that arrive during binding
    // trigger another pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    ViewClickHandler presenter = this.mPresenter;
    int javaLangInt0 = 0;
    ArrayAdapter<String> JavaUtilArrayListArrayAdapterLevelledModelBindingAutocompleteModelNull = null;
    LevelledProficiencyModel model = this.mModel;
    java.lang.String javaLangStringPresenterPresenterModelProficiencyTextHint = null;
    java.lang.String javaLangStringPresenterPresenterModelProficiencyText = null;
    boolean modelShouldCollapse = false;
    java.lang.String javaLangStringModelLevelText = null;

    if ((dirtyFlags & 0x7L) != 0) {
        // The 0x5 test leaves out the presenter bit, so a presenter-only change skips these model
        // reads; the visibility update below uses the same test, so the default 0 is never applied
        // on such a pass.
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null model, the level text and hint stay null and shouldCollapse stays false.
            if (model != null) {
                javaLangStringModelLevelText = model.getLevelText();
                modelShouldCollapse = model.getShouldCollapse();
                javaLangStringPresenterPresenterModelProficiencyTextHint = model.getHint();
            }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (modelShouldCollapse) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }

                // model.shouldCollapse ? View.GONE : View.VISIBLE
                javaLangInt0 = ((modelShouldCollapse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // These reads run under 0x7 and take the presenter, so they repeat when either one
        // changes; with a null model the adapter and text stay null and are still passed to the
        // view below.
        if (model != null) {
            JavaUtilArrayListArrayAdapterLevelledModelBindingAutocompleteModelNull = model.getAutocompleteAdapter(presenter);
            javaLangStringPresenterPresenterModelProficiencyText = model.proficiencyText(presenter);
        }
    }
    // Listeners are fixed at construction, so they are attached only on a full rebind.
    if ((dirtyFlags & 0x4L) != 0) {
            this.proficiencyIcon.setOnClickListener(this.clickListener);
            charactersLazy.TextBindingAdapter.setTextWatcher(this.nameEdit, null, nameWatcher, null, null);
            charactersLazy.TextBindingAdapter.setTextWatcher(this.levelAutocomplete, null, levelWatcher, null, null);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // For example, shouldCollapse true hides the container with View.GONE, and false gives
        // View.VISIBLE.
        this.container.setVisibility(javaLangInt0);
            charactersLazy.TextBindingAdapter.setTextValue(this.nameEdit, javaLangStringModelLevelText);
        this.levelAutocomplete.setHint(javaLangStringPresenterPresenterModelProficiencyTextHint);
    }
    if ((dirtyFlags & 0x7L) != 0) {

            charactersLazy.TextBindingAdapter.setTextValue(this.levelAutocomplete, javaLangStringPresenterPresenterModelProficiencyText);

        BindingAdaptersKt.setAdapter(this.levelAutocomplete, JavaUtilArrayListArrayAdapterLevelledModelBindingAutocompleteModelNull);
    }
  }

  @Override
  public final void onClick(int callbackId, View callbackArg_0) {
    // localize variables for thread safety
    boolean modelJavaLangObjectNull = false;
    LevelledProficiencyModel model = this.mModel;
    // The id is not checked because the icon's listener is the only click listener this binding
    // creates.
    modelJavaLangObjectNull = (model) != (null);

    if (modelJavaLangObjectNull) {
      model.delete();
    }
  }

  @Override
  public final void onTextChanged(int callbackId, java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
    // Id 1 comes from nameEdit's watcher and goes to setNewLevel; id 2 comes from
    // levelAutocomplete's watcher and goes to setNewProficiency. Other ids do nothing, and neither
    // branch acts when no model is set.
    if(callbackId == 1) {
    // localize variables for thread safety
    LevelledProficiencyModel model = this.mModel;
    boolean modelJavaLangObjectNull = false;
    modelJavaLangObjectNull = (model) != (null);

    if (modelJavaLangObjectNull) {

        model.setNewLevel(callbackArg_0);
    }

    }
    else if(callbackId == 2) {
    // localize variables for thread safety
    boolean modelJavaLangObjectNull = false;
    LevelledProficiencyModel model = this.mModel;
    modelJavaLangObjectNull = (model) != (null);

    if (modelJavaLangObjectNull) {

        model.setNewProficiency(callbackArg_0);
    }

    }
    }
}
