/*
 * Binds a class-editing screen to a ClassModel: a companion checkbox, a header bar tinted by the
 * model, and two containers filled from the model's observable feature and spell lists. Setters
 * and observer callbacks only OR bits into dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose inputs changed. Bit 1 marks a
 * feature-list change, 2 a spell-list change, 4 the model, 8 the listener and 16 a full
 * invalidation. The previous and next buttons and the checkbox call back into onItemClick and
 * onCompanionToggled, which act on the current model.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;
import callback.CheckedChangeListener;
import callback.ClickListener;
import ui.contract.ViewClickHandler;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledFeatModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledSpellModel;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The class implements the click and checked-change callbacks itself. The wrappers built in the
 * constructor pass back a source id, so one method can serve several views.
 */
public class FragmentClassEditFeaturesBindingImpl extends FragmentClassEditFeaturesBinding implements ClickListener.ClickHandler, CheckedChangeListener.CheckedChangeHandler {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;
   private final View.OnClickListener nextClickListener;
   private final View.OnClickListener previousClickListener;
   /**
    * The feature list, layout id and presenter last handed to setEntries are kept so that the next
    * setEntries call receives the old values next to the new ones.
    */
   @Nullable
   private ObservableList<LevelledFeatModel> featuresList;
   // Bit set of the bindings that still have to be executed
   private long dirtyFlags;
   private int featuresLayoutId;
   private final AppBarLayout appBar;
   private final AppCompatCheckBox companionCheckBox;
   private final CompoundButton.OnCheckedChangeListener companionCheckedListener;
   private final LinearLayout featuresContainer;
   private final Button nextButton;
   private final LinearLayout rootLayout;
   @Nullable
   private ViewClickHandler boundPresenter;
   private final Button previousButton;
   private final LinearLayout spellsContainer;
   @Nullable
   private ObservableList<LevelledSpellModel> spellsList;
   private int spellsLayoutId;

   /**
    * The layout has 9 bound slots: slots 0-6 are the views cast below, and slots 7 and 8 come from
    * the id map in the static block.
    */
   public FragmentClassEditFeaturesBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
   }

   private FragmentClassEditFeaturesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 3 is the number of observed objects, matching local field ids 0 (features), 1 (spells) and
      // 2 (model) in onFieldChange. Slots 8 and 7 go to the base class as its two image views.
      super(bindingComponent, root, 3, (ImageView)bindings[8], (ImageView)bindings[7]);
      this.dirtyFlags = -1L;
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.appBar = (AppBarLayout)bindings[1];
      this.appBar.setTag((Object)null);
      this.previousButton = (Button)bindings[2];
      this.previousButton.setTag((Object)null);
      this.companionCheckBox = (AppCompatCheckBox)bindings[3];
      this.companionCheckBox.setTag((Object)null);
      this.featuresContainer = (LinearLayout)bindings[4];
      this.featuresContainer.setTag((Object)null);
      this.nextButton = (Button)bindings[5];
      this.nextButton.setTag((Object)null);
      this.spellsContainer = (LinearLayout)bindings[6];
      this.spellsContainer.setTag((Object)null);
      this.setRootTag(root);
      // These source ids must match the switch in onItemClick: 1 is the previous button, 2 the
      // checkbox and 3 the next button.
      this.nextClickListener = new ClickListener(this, 3);
      this.previousClickListener = new ClickListener(this, 1);
      this.companionCheckedListener = new CheckedChangeListener(this, 2);
      // This runs last, after all views and listener wrappers exist, so the first executeBindings
      // pass (bit 16) can attach the listeners and fill every view.
      this.invalidateAll();
   }

   @Override
   public void setClassModel(@Nullable ClassModel Model) {
      // The model is registered as local field 2, so its change notifications arrive in
      // onModelChanged.
      this.updateRegistration(2, Model);
      this.model = Model;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(8);
      super.requestRebind();
   }

   @Override
   public void setListener(@Nullable ViewClickHandler Presenter) {
      this.listener = Presenter;
      synchronized(this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(4);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      ColorDrawable headerColor;
      ViewClickHandler presenter;
      boolean shouldShowCompanion;
      ObservableList observableFeatures;
      ObservableList observableSpells;
      ClassModel model;
      // The flags are read and cleared under the lock, so a change reported while bindings run
      // sets fresh bits for the next pass instead of being lost.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      presenter = this.listener;
      model = this.model;
      headerColor = null;
      shouldShowCompanion = false;
      observableFeatures = null;
      observableSpells = null;
      // Mask 31 covers every bit. For example, a lone listener change (8) passes masks 29, 28 and
      // 30 but not 20, so features, spells and the header color are recomputed while the checkbox
      // is left alone.
      if ((31L & dirtyFlags) != 0L) {
         if ((29L & dirtyFlags) != 0L) {
            if (model != null) {
               observableFeatures = model.getObservableFeatures();
            } else {
               observableFeatures = null;
            }

            // Re-registering moves the observer to the model's current list, which may be null;
            // later changes to that list set bit 1.
            this.updateRegistration(0, observableFeatures);
         }

         if ((20L & dirtyFlags) != 0L && model != null) {
            shouldShowCompanion = model.getShouldShowCompanion();
         }

         if ((28L & dirtyFlags) != 0L && model != null) {
            // The header color depends on both the model and the presenter, hence mask 28 =
            // 4|8|16.
            headerColor = model.headerColor(presenter);
         }

         if ((30L & dirtyFlags) != 0L) {
            if (model != null) {
               observableSpells = model.getObservableSpells();
            } else {
               observableSpells = null;
            }

            this.updateRegistration(1, observableSpells);
         }
      }

      if ((28L & dirtyFlags) != 0L) {
         ViewBindingAdapter.setBackground(this.appBar, headerColor);
      }

      // The listeners are attached only on full invalidation; they read this.model when fired, so
      // a new model needs no re-attachment.
      if ((16L & dirtyFlags) != 0L) {
         this.previousButton.setOnClickListener(this.previousClickListener);
         CompoundButtonBindingAdapter.setListeners(this.companionCheckBox, this.companionCheckedListener, null);
         this.nextButton.setOnClickListener(this.nextClickListener);
      }

      if ((20L & dirtyFlags) != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.companionCheckBox, shouldShowCompanion);
      }

      if ((29L & dirtyFlags) != 0L) {
         // setEntries gets the previous list, layout and presenter along with the new ones. The
         // stored fields change only after both calls, so the feature and spell calls see the same
         // old presenter even though they share boundPresenter.
         BindingAdaptersKt.setEntries(this.featuresContainer, this.featuresList, this.featuresLayoutId, this.boundPresenter, observableFeatures, R.layout.levelled_feat_row, presenter);
      }

      if ((30L & dirtyFlags) != 0L) {
         BindingAdaptersKt.setEntries(this.spellsContainer, this.spellsList, this.spellsLayoutId, this.boundPresenter, observableSpells, R.layout.levelled_spell_row, presenter);
      }

      if ((29L & dirtyFlags) != 0L) {
         this.featuresList = observableFeatures;
         this.featuresLayoutId = R.layout.levelled_feat_row;
         this.boundPresenter = presenter;
      }

      if ((30L & dirtyFlags) != 0L) {
         this.spellsList = observableSpells;
         this.spellsLayoutId = R.layout.levelled_spell_row;
         this.boundPresenter = presenter;
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onFeaturesChanged((ObservableList)object, fieldId);
      case 1:
         return this.onSpellsChanged((ObservableList)object, fieldId);
      case 2:
         return this.onModelChanged((ClassModel)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public final void onCompanionToggled(int sourceId, CompoundButton view, boolean isChecked) {
      ClassModel model = this.model;
      if (model != null) {
         model.toggleShouldShowCompanion(isChecked);
      }

   }

   @Override
   public final void onItemClick(int sourceId, View view) {
      ClassModel model;
      // Source 1 (the previous button) adds a feature and source 3 (the next button) adds a spell;
      // the checkbox's source 2 goes to onCompanionToggled instead.
      switch(sourceId) {
      case 1:
         model = this.model;
         if (model != null) {
            model.addFeature();
         }
         break;
      case 3:
         model = this.model;
         if (model != null) {
            model.addSpell();
         }
         break;
      }

   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      if (4 == variableId) {
         this.setListener((ViewClickHandler)value);
      } else {
         if (8 != variableId) {
            return false;
         }

         this.setClassModel((ClassModel)value);
      }

      return true;
   }

   private boolean onFeaturesChanged(ObservableList<LevelledFeatModel> ObservableList, int fieldId) {
      // This sets bit 1 only, which mask 29 includes and mask 30 does not, so only the feature
      // container is rebuilt, not the spells.
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onModelChanged(ClassModel Model, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onSpellsChanged(ObservableList<LevelledSpellModel> ObservableList, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }

   static {
      // Maps the two image views by resource id to binding slots 7 and 8.
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.btnPreviousFragment, 7);
      sViewsWithIds.put(R.id.btnNextFragment, 8);
   }
}
