package adapters;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * The compound button adapters of the data binding library under the name some bindings use.
 */
public class CompoundButtonAdapters extends CompoundButtonBindingAdapter {
}
