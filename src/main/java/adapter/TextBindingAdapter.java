package adapter;

/**
 * {@link adapters.TextBindingAdapter} under the name some bindings use.
 */
public class TextBindingAdapter extends adapters.TextBindingAdapter {
}
