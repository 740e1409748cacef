package callback;

/**
 * The text change listener of {@link callback.TextChangeListener} under the name these bindings use.
 */
public class TextChangedCallback extends callback.TextChangeListener {
    public TextChangedCallback(Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
