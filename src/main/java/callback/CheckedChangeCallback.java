package callback;

/**
 * The check change listener of {@link callback.CheckedChangeListener} under the name these bindings use.
 */
public class CheckedChangeCallback extends callback.CheckedChangeListener {
    public CheckedChangeCallback(Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
