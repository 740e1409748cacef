package showMagicEffectEditor;

/**
 * The item selection listener of {@link callback.ItemSelectedListener} under the name these bindings use.
 */
public class ItemSelectedListener extends callback.ItemSelectedListener {
    public ItemSelectedListener(Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
