package showMagicEffectEditor;

/**
 * The click listener of {@link callback.ClickListener} under the name these bindings use.
 */
public class ClickHandler extends callback.ClickListener {
    public interface ClickListener extends Listener {
    }

    public ClickHandler(Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
