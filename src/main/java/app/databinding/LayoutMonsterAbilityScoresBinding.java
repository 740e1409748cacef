/*
 * Abstract binding base for a race summary made of six text views (name, size, speed, abilities,
 * languages, traits). A subclass implements setModel and can use the protected raceModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;

public abstract class LayoutMonsterAbilityScoresBinding extends ViewDataBinding {
  public final TextView nameView;

  public final TextView sizeView;

  public final TextView speedView;

  public final TextView abilitiesView;

  public final TextView languagesView;

  public final TextView traitsView;

  protected RaceModel raceModel;

  protected LayoutMonsterAbilityScoresBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, TextView sizeView, TextView speedView, TextView abilitiesView,
      TextView languagesView, TextView traitsView) {
    // The six views are stored in parameter order. Since all are TextViews, passing two in the
    // wrong order still compiles and only shows up at runtime.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.sizeView = sizeView;
    this.speedView = speedView;
    this.abilitiesView = abilitiesView;
    this.languagesView = languagesView;
    this.traitsView = traitsView;
  }

  public abstract void setModel(RaceModel raceModel);
}
