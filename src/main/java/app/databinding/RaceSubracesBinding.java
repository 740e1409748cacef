/*
 * Binds a race model to a fragment screen. The app bar background comes from the race's header
 * color, and a linear layout is filled through a binding adapter with one subrace_row per entry of
 * the race's observable subrace list. Two observable slots are kept: slot 1 for the race set by
 * setModel, and slot 0 for its subrace list, which is re-registered on each pass so that list
 * changes dirty bit 0x1. The previous list, row layout and handler are stored after each pass and
 * handed back to the adapter alongside the new ones.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdaptersKt;
import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.SubraceModel;
import com.google.android.material.appbar.AppBarLayout;
import ui.contract.ViewClickHandler;

public class RaceSubracesBinding extends FragmentRaceSubracesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
      viewIds.put(R.id.btnPreviousFragment, 3);
      viewIds.put(R.id.btnAddSubraces, 4);
  }
  // views
  @NonNull
  private final RelativeLayout root;
  @NonNull
  private final AppBarLayout appBar;
  // values last passed to the entries adapter
  @Nullable
  private ObservableList<SubraceModel> subraces;
  private int subraceLayoutId;
  @Nullable
  private ViewClickHandler subraceHandler;
  // dirty flags: 0x1 subraces list, 0x2 race, 0x4 handler, 0x8 rebind all
  private long dirtyFlags = -1;
  public RaceSubracesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
  }
  private RaceSubracesBinding(DataBindingComponent bindingComponent, View root
      , Object[] bindings) {
    super(bindingComponent, root, 2
        , (Button) bindings[4]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[2]
        );
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.appBar = (AppBarLayout) bindings[1];
    this.appBar.setTag(null);
    this.subracesLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (4 == variableId) {
      setHandler((ViewClickHandler) variable);
    }
    else if (8 == variableId) {
      setModel((RaceModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setHandler(@Nullable ViewClickHandler handler) {
    this.mHandler = handler;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  private boolean onRaceChanged(RaceModel race, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  private boolean onSubracesChanged(ObservableList<SubraceModel> subraces, int fieldId) {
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
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ViewClickHandler handler = mHandler;
    RaceModel race = mRace;
    ColorDrawable raceHeaderColor = null;
    ObservableList<SubraceModel> raceSubraces = null;

    if ((dirtyFlags & 0xfL) != 0) {
      if (race != null) {
        raceSubraces = race.getObservableSubraces();
      }
      // Re-registering on each pass moves observation to whatever list the race returns now; a
      // null race or a null list leaves slot 0 unregistered.
      updateRegistration(0, raceSubraces);
      // 0xe leaves out the list bit. For example, adding a subrace fires slot 0, sets only 0x1,
      // and refreshes the rows but not the app bar color.
      if ((dirtyFlags & 0xeL) != 0) {
        if (race != null) {
          raceHeaderColor = race.headerColor(handler);
        }
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {
      ViewBindingAdapter.setBackground(this.appBar, raceHeaderColor);
    }
    if ((dirtyFlags & 0xfL) != 0) {
      // The adapter takes the old list, layout and handler first, then the new ones.
      BindingAdaptersKt.setEntries(this.subracesLayout, this.subraces, this.subraceLayoutId, this.subraceHandler, raceSubraces, R.layout.subrace_row, handler);
    }
    if ((dirtyFlags & 0xfL) != 0) {
        // Stored after the adapter call, so the next pass passes these as the old values.
        this.subraces = raceSubraces;
        this.subraceLayoutId = R.layout.subrace_row;
        this.subraceHandler = handler;
    }
  }

  @Override
  public void setModel(@Nullable RaceModel race) {
    // Slot 1 tracks the race itself; a null race unregisters it and binds an empty header color
    // and no entries.
    updateRegistration(1, race);
    this.mRace = race;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onSubracesChanged((ObservableList<SubraceModel>) object, fieldId);
      case 1 :
        return onRaceChanged((RaceModel) object, fieldId);
    }
    return false;
  }
}
