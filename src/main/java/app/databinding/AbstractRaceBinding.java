/*
 * Abstract base for a race binding that exposes a main and a secondary icon, and requires
 * subclasses to implement setters that attach a RaceModel and a click presenter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;
import ui.contract.ViewClickHandler;

public abstract class AbstractRaceBinding extends ViewDataBinding {
  public final ImageView raceIcon;

  public final ImageView secondaryIcon;

  protected RaceModel model;

  protected ViewClickHandler presenter;

  protected AbstractRaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView raceIcon, ImageView secondaryIcon) {
    // Both icons come from the subclass; this class only keeps the references and never reads
    // them.
    super(_bindingComponent, _root, _localFieldCount);
    this.raceIcon = raceIcon;
    this.secondaryIcon = secondaryIcon;
  }

  public abstract void setPresenter(ViewClickHandler Presenter);

  public abstract void setModel(RaceModel Model);
}
