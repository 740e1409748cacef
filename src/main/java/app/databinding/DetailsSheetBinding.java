/*
 * Abstract data-binding base for a details sheet. A concrete subclass passes the sheet's views
 * into the constructor and implements the setters that push a presenter or a MonsterSpellsModel
 * into the layout. The view references stay fixed once built, while the three bindable variables
 * change over the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.monster.data.MonsterSpellsModel;
import ui.contract.ViewClickHandler;

/**
 * Binding for a details sheet with a presenter, a MonsterSpellsModel and a BottomSheetDialog variable. The ten
 * view fields are final and set only in the constructor.
 */
public abstract class DetailsSheetBinding extends ViewDataBinding {
  @Bindable
  protected ViewClickHandler mPresenter;

  @Bindable
  protected MonsterSpellsModel mViewModel;

  @Bindable
  protected BottomSheetDialog mBottomSheet;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView classText;

  @NonNull
  public final TextView raceText;

  @NonNull
  public final TextView alignmentText;

  @NonNull
  public final TextView backgroundText;

  @NonNull
  public final TextView expText;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final TextView notesText;

  /**
   * The view arguments fill the fields strictly by position, so a subclass must pass them in the
   * order declared here. The first three arguments go straight to ViewDataBinding.
   */
  protected DetailsSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView nameText, TextView levelText, TextView classText,
      TextView raceText, TextView alignmentText, TextView backgroundText, TextView expText,
      TextView goldText, TextView notesText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.nameText = nameText;
    this.levelText = levelText;
    this.classText = classText;
    this.raceText = raceText;
    this.alignmentText = alignmentText;
    this.backgroundText = backgroundText;
    this.expText = expText;
    this.goldText = goldText;
    this.notesText = notesText;
  }

  public abstract void setPresenter(@Nullable ViewClickHandler presenter);

  public abstract void setViewModel(@Nullable MonsterSpellsModel viewModel);

  /**
   * Returns whatever a subclass stored in mBottomSheet, or null if none has, since this class
   * never sets it.
   */
  @Nullable
  public BottomSheetDialog getBottomSheet() {
    return mBottomSheet;
  }
}
