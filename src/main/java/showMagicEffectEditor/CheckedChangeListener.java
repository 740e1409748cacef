package showMagicEffectEditor;

/**
 * The check change listener of {@link callback.CheckedChangeListener} under the name these bindings use.
 */
public class CheckedChangeListener extends callback.CheckedChangeListener {
    public CheckedChangeListener(Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
