package adapters;

import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text adapters of the data binding library under the names some bindings use.
 */
public class TextBindingAdapter extends TextViewBindingAdapter {
    /** A text change listener a binding keeps for one of its text fields. */
    public interface TextChangeListener extends OnTextChanged {
    }

    public static void setTextValue(TextView view, CharSequence text) {
        setText(view, text);
    }

    public static void setTextChangeListener(TextView view, BeforeTextChanged before, OnTextChanged on,
            AfterTextChanged after, InverseBindingListener textAttrChanged) {
        setTextWatcher(view, before, on, after, textAttrChanged);
    }
}
