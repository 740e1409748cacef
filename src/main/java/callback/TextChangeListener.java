package callback;


/**
 * The text change listener a binding creates for one of its views. It hands the event to the binding
 * together with the source id the binding gave it, so one binding method serves all its views.
 */
public class TextChangeListener implements adapters.TextBindingAdapter.TextChangeListener {
    /** The binding that receives the events. */
    public interface Listener {
        // The bindings name the method that receives the text change in several ways; each name
        // hands on to the next, so a binding overrides the one it uses.
        default void onTextChanged(int sourceId, CharSequence text, int start, int before, int count) { handleTextChanged(sourceId, text, start, before, count); }
        default void handleTextChanged(int sourceId, CharSequence text, int start, int before, int count) { _internalCallbackOnTextChanged(sourceId, text, start, before, count); }
        default void _internalCallbackOnTextChanged(int sourceId, CharSequence text, int start, int before, int count) { _internalCallbackTextChanged(sourceId, text, start, before, count); }
        default void _internalCallbackTextChanged(int sourceId, CharSequence text, int start, int before, int count) { onNameChanged(sourceId, text, start, before, count); }
        default void onNameChanged(int sourceId, CharSequence text, int start, int before, int count) {}
    }

    public interface TextChangeCallback extends Listener {
    }

    final Listener listener;
    final int sourceId;

    public TextChangeListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        listener.onTextChanged(sourceId, text, start, before, count);
    }
}
