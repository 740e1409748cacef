package callback;

import android.widget.SeekBar;

/**
 * The progress change listener a binding creates for one of its views. It hands the event to the binding
 * together with the source id the binding gave it, so one binding method serves all its views.
 */
public class SeekBarListener implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged {
    /** The binding that receives the events. */
    public interface Listener {
        default void onProgressChanged(int sourceId, SeekBar seekBar, int progress, boolean fromUser) {}
    }

    public interface SeekBarHandler extends Listener {
    }

    final Listener listener;
    final int sourceId;

    public SeekBarListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        listener.onProgressChanged(sourceId, seekBar, progress, fromUser);
    }
}
