package callback;

import android.view.View;

/**
 * The click listener a binding creates for one of its views. It hands the event to the binding
 * together with the source id the binding gave it, so one binding method serves all its views.
 */
public class ClickListener implements android.view.View.OnClickListener {
    /** The binding that receives the events. */
    public interface Listener {
        // The bindings name the method that receives the click in several ways; each name
        // hands on to the next, so a binding overrides the one it uses.
        default void onClick(int sourceId, View view) { handleClick(sourceId, view); }
        default void handleClick(int sourceId, View view) { dispatchClick(sourceId, view); }
        default void dispatchClick(int sourceId, View view) { onItemClick(sourceId, view); }
        default void onItemClick(int sourceId, View view) { onViewClick(sourceId, view); }
        default void onViewClick(int sourceId, View view) { _internalCallbackOnClick(sourceId, view); }
        default void _internalCallbackOnClick(int sourceId, View view) { onClickInternal(sourceId, view); }
        default void onClickInternal(int sourceId, View view) { onAddClick(sourceId, view); }
        default void onAddClick(int sourceId, View view) { onFieldClick(sourceId, view); }
        default void onFieldClick(int sourceId, View view) {}
    }

    public interface ClickHandler extends Listener {
    }

    final Listener listener;
    final int sourceId;

    public ClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }
}
