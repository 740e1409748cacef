package charactersLazy;

/**
 * {@link adapters.SpinnerEntriesAdapter} under the name some bindings use.
 */
public class SpinnerEntriesAdapter extends adapters.SpinnerEntriesAdapter {
}
