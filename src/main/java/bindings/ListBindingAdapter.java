/*
 * Forwards a bound list's old and new entries, row layout ids and click handlers unchanged to
 * BindingAdaptersKt.setEntries, which does all the work.
 */
package bindings;

import android.view.ViewGroup;

import androidx.databinding.ObservableList;

import binding.BindingAdaptersKt;
import ui.contract.SummaryRowListener;

/**
 * The list adapter of binding/BindingAdapters.kt under the name some bindings use.
 */
public class ListBindingAdapter {
    public static <T> void setEntries(ViewGroup viewGroup, ObservableList<T> oldEntries, int oldEntryLayoutId,
            SummaryRowListener oldClickHandler, ObservableList<T> entries, int entryLayoutId,
            SummaryRowListener clickHandler) {
        // Old values precede new ones, in the order setEntries takes them.
        BindingAdaptersKt.setEntries(viewGroup, oldEntries, oldEntryLayoutId, oldClickHandler, entries,
                entryLayoutId, clickHandler);
    }
}
