package adapters;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text adapters of the data binding library under the name some bindings use.
 */
public class TextViewAdapters extends TextViewBindingAdapter {
}
