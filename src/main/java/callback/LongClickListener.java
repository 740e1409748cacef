package callback;

import android.view.View;

/**
 * The long click listener a binding creates for one of its views. It hands the event to the binding
 * together with the source id the binding gave it, so one binding method serves all its views.
 */
public class LongClickListener implements android.view.View.OnLongClickListener {
    /** The binding that receives the events. */
    public interface Listener {
        // The bindings name the method that receives the long click in several ways; each name
        // hands on to the next, so a binding overrides the one it uses.
        default boolean onLongClick(int sourceId, View view) { return handleLongClick(sourceId, view); }
        default boolean handleLongClick(int sourceId, View view) { return dispatchLongClick(sourceId, view); }
        default boolean dispatchLongClick(int sourceId, View view) { return onItemLongClick(sourceId, view); }
        default boolean onItemLongClick(int sourceId, View view) { return _internalCallbackOnLongClick(sourceId, view); }
        default boolean _internalCallbackOnLongClick(int sourceId, View view) { return onFieldLongClick(sourceId, view); }
        default boolean onFieldLongClick(int sourceId, View view) { return false; }
    }

    public interface LongClickHandler extends Listener {
    }

    final Listener listener;
    final int sourceId;

    public LongClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View view) {
        return listener.onLongClick(sourceId, view);
    }
}
