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

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelmeVanModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;
import com.google.android.material.bottomsheet.a_2;

/**
 * Has no presenter variable. It binds a RaceModel and a SelmeVanModel side by side, plus the a_2
 * reference.
 */
public abstract class RaceSelmeVanBinding extends ViewDataBinding {
  @Bindable
  protected RaceModel mRaceModel;

  @Bindable
  protected SelmeVanModel mSelmeVanModel;

  @Bindable
  protected a_2 mBottomSheet;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout classFrame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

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
  public final LinearLayout featuresLayout;

  /**
   * Eleven views in a fixed order: two FrameLayouts, an icon, six text views, then the features
   * layout. Neighbours of the same type would swap silently if the arguments were reordered.
   */
  protected RaceSelmeVanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, FrameLayout classFrame, ImageView icon, TextView nameText,
      TextView levelText, TextView raceText, TextView alignmentText, TextView backgroundText,
      TextView expText, TextView goldText, LinearLayout featuresLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.classFrame = classFrame;
    this.icon = icon;
    this.nameText = nameText;
    this.levelText = levelText;
    this.raceText = raceText;
    this.alignmentText = alignmentText;
    this.backgroundText = backgroundText;
    this.expText = expText;
    this.goldText = goldText;
    this.featuresLayout = featuresLayout;
  }

  /**
   * Each setter accepts null, and the race and class models are set independently, so one may be
   * present while the other is absent.
   */
  public abstract void setRaceModel(@Nullable RaceModel raceModel);

  public abstract void setSelmeVanModel(@Nullable SelmeVanModel selmeVanModel);

  public abstract void setBottomSheet(@Nullable a_2 bottomSheet);
}
