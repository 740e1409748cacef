package adapters;

import androidx.databinding.adapters.AbsSpinnerBindingAdapter;

/**
 * The spinner entries adapters of the data binding library under the name some bindings use.
 */
public class SpinnerEntriesAdapters extends AbsSpinnerBindingAdapter {
}
