package callback;

import android.view.View;
import android.widget.AdapterView;

/**
 * The item selection listener a binding creates for one of its views. It hands the event to the binding
 * together with the source id the binding gave it, so one binding method serves all its views.
 */
public class ItemSelectedListener implements adapters.SpinnerBindingAdapter.SpinnerSelectionListener {
    /** The binding that receives the events. */
    public interface Listener {
        // The bindings name the method that receives the item selection in several ways; each name
        // hands on to the next, so a binding overrides the one it uses.
        default void onItemSelected(int sourceId, AdapterView parent, View view, int position, long id) { handleItemSelected(sourceId, parent, view, position, id); }
        default void handleItemSelected(int sourceId, AdapterView parent, View view, int position, long id) { _internalCallbackOnItemSelected(sourceId, parent, view, position, id); }
        default void _internalCallbackOnItemSelected(int sourceId, AdapterView parent, View view, int position, long id) { onSpinnerItemSelected(sourceId, parent, view, position, id); }
        default void onSpinnerItemSelected(int sourceId, AdapterView parent, View view, int position, long id) { onAmmunitionSelected(sourceId, parent, view, position, id); }
        default void onAmmunitionSelected(int sourceId, AdapterView parent, View view, int position, long id) {}
    }

    public interface ItemSelectedHandler extends Listener {
    }

    final Listener listener;
    final int sourceId;

    public ItemSelectedListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        listener.onItemSelected(sourceId, parent, view, position, id);
    }
}
