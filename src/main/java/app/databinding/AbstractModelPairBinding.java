/*
 * Abstract base binding with no views that pairs a Race, held in a field named listener, with a
 * RaceView held as viewModel, for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.character.homebrew.Race;
import app.homebrew.racesearch.RaceView;

public abstract class AbstractModelPairBinding extends ViewDataBinding {
  protected Race listener;

  protected RaceView viewModel;

  protected AbstractModelPairBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount
        );
  }
}
