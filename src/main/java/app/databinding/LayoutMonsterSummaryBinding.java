/*
 * Abstract binding that holds eleven views and three bindable variables: a RaceModel, a ClassModel
 * and a BottomSheetDialog. A subclass supplies the views positionally through the constructor and
 * implements the three setters, which the caller uses to push data into the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Has no presenter variable. It binds a RaceModel and a ClassModel side by side, plus the BottomSheetDialog
 * reference.
 */
public abstract class LayoutMonsterSummaryBinding extends ViewDataBinding {
  @Bindable
  protected RaceModel raceModel;

  @Bindable
  protected ClassModel classModel;

  @Bindable
  protected BottomSheetDialog bottomSheet;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout noClassLayout;

  @NonNull
  public final ImageView speedImage;

  @NonNull
  public final TextView acText;

  @NonNull
  public final TextView hpText;

  @NonNull
  public final TextView acModifiersText;

  @NonNull
  public final TextView hpModifiersText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView speedUnitText;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final LinearLayout noRaceLayout;

  /**
   * Each view argument is stored by its position, and the parameter names do not match the fields.
   * For example, the sixth argument, nameText, becomes acText, the fifth, icon, becomes
   * speedImage, and the last, featuresLayout, becomes noRaceLayout. Callers must therefore follow
   * the field order, not the parameter names.
   */
  protected LayoutMonsterSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, FrameLayout classFrame, ImageView icon, TextView nameText,
      TextView levelText, TextView raceText, TextView alignmentText, TextView backgroundText,
      TextView expText, TextView goldText, LinearLayout featuresLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.noClassLayout = classFrame;
    this.speedImage = icon;
    this.acText = nameText;
    this.hpText = levelText;
    this.acModifiersText = raceText;
    this.hpModifiersText = alignmentText;
    this.speedText = backgroundText;
    this.speedUnitText = expText;
    this.goldText = goldText;
    this.noRaceLayout = featuresLayout;
  }

  /**
   * Null is accepted here, so the layout must handle a missing race.
   */
  public abstract void setRaceModel(@Nullable RaceModel raceModel);

  public abstract void setClassModel(@Nullable ClassModel classModel);

  /**
   * Storing the dialog lets binding expressions in the layout act on the sheet that hosts it.
   */
  public abstract void setBottomSheet(@Nullable BottomSheetDialog bottomSheet);
}
