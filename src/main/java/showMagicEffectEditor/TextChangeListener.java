package showMagicEffectEditor;

/**
 * The text change listener of {@link callback.TextChangeListener} under the name these bindings use.
 */
public class TextChangeListener extends callback.TextChangeListener {
    public TextChangeListener(Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
