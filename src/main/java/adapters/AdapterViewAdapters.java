package adapters;

import androidx.databinding.adapters.AdapterViewBindingAdapter;

/**
 * The adapter view adapters of the data binding library under the name some bindings use.
 */
public class AdapterViewAdapters extends AdapterViewBindingAdapter {
}
