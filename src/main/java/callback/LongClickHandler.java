package callback;

/**
 * The long click listener of {@link callback.LongClickListener} under the name these bindings use.
 */
public class LongClickHandler extends callback.LongClickListener {
    public interface LongClickListener extends Listener {
    }

    public LongClickHandler(Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
