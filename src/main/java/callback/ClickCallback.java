package callback;

/**
 * The click listener of {@link callback.ClickListener} under the name these bindings use.
 */
public class ClickCallback extends callback.ClickListener {
    public ClickCallback(Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
