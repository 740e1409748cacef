package adapters;

import android.widget.AdapterView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.AdapterViewBindingAdapter;

/**
 * The spinner adapters of the data binding library under the names some bindings use.
 */
public class SpinnerBindingAdapter extends AdapterViewBindingAdapter {
    /** An item selection listener a binding keeps for one of its spinners. */
    public interface SpinnerSelectionListener extends OnItemSelected {
    }

    public static void setListeners(AdapterView view, OnItemSelected selected, OnNothingSelected nothingSelected,
            InverseBindingListener attrChanged) {
        setOnItemSelectedListener(view, selected, nothingSelected, attrChanged);
    }

    public static void setSelectedPosition(AdapterView view, int position) {
        setSelectedItemPosition(view, position);
    }
}
