package app.callback;

/**
 * The long click listener of {@link callback.LongClickListener} under the name these bindings use.
 */
public class LongClickListener extends callback.LongClickListener {
    public LongClickListener(Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
