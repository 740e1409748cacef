package app;

/**
 * The click listener of {@link callback.ClickListener} under the name these bindings use.
 */
public class ClickListener extends callback.ClickListener {
    public ClickListener(Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
