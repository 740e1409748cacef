package callback;

/**
 * The text change listener of {@link callback.TextChangeListener} under the name these bindings use.
 */
public class TextChangeHandler extends callback.TextChangeListener {
    public TextChangeHandler(Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
