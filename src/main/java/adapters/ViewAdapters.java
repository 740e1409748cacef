package adapters;

import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * The view adapters of the data binding library under the name some bindings use.
 */
public class ViewAdapters extends ViewBindingAdapter {
}
