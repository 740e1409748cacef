package charactersLazy;

/**
 * {@link adapters.SpinnerBindingAdapter} under the name some bindings use.
 */
public class SpinnerBindingAdapter extends adapters.SpinnerBindingAdapter {
}
