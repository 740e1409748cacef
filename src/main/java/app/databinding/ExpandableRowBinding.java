/*
 * Binds a filter row to a RaceSearchPresenter: the checkbox state and label colour come from the
 * ToggleFilter the presenter returns, and taps on the label or row call back into the presenter.
 * Only the presenter is set from outside; the filter is fetched from it on each bind and
 * re-registered as the observed field, so its change notifications set bit 1 and request another
 * bind. Setters and notifications OR bits into dirtyFlags under the lock, and executeBindings
 * takes and clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.alrero.ddencountergenerator.R;

import callback.ClickListener;
import app.homebrew.racesearch.RaceSearchPresenter;
import app.homebrew.racesearch.ToggleFilter;

public class ExpandableRowBinding extends SimpleDataBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final NestedScrollView scrollView;
    private final TextView labelView;
    private final FrameLayout rowView;
    private final AppCompatCheckBox checkBox;
    private final View.OnClickListener rowListener;
    private final View.OnClickListener labelListener;
    // Bits: 1 filter item, 2 presenter, 4 full rebind.
    private long dirtyFlags;

    public ExpandableRowBinding(DataBindingComponent bindingComponent, View root) {
        // Four tagged views are collected into an array that the private constructor reads in
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    static {
        includes = null;
        viewsWithIds = null;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes both the 7 and 4 masks, so everything is refreshed and the
            // listeners are attached.
            dirtyFlags = 4;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((ToggleFilter) object, fieldId);
            default:
                return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 5 matches the notifyPropertyChanged call in setPresenter; any other id returns false.
        if (5 == variableId) {
            setPresenter((RaceSearchPresenter) variable);
        } else variableSet = false;
        return variableSet;
    }

    private boolean onItemChanged(ToggleFilter item, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            // Field id 0 means the whole filter changed; specific property ids are not tracked and
            // return false.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return changed;
        }
        changed = false;
        return changed;
    }


    @Override
    public final void handleClick(int sourceId, View view) {
        // Id 1 is the label listener, which resets filters, and id 2 the row listener, which
        // clears them; with a null presenter a tap does nothing.
        switch (sourceId) {
            case 1: {
                RaceSearchPresenter presenter = viewModel;
                if (presenter != null ? true : false) {
                    presenter.resetFilters();
                }
                break;
            }
            case 2: {
                RaceSearchPresenter presenter = viewModel;
                if (presenter != null ? true : false) {
                    presenter.clearFilters();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        boolean itemEnabled = false;
        long dirtyFlags;
        int itemTextColor = 0;
        boolean roomYN = false;
        ToggleFilter item = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RaceSearchPresenter presenter = viewModel;
        // Any of bits 1, 2 or 4 refetches the filter. updateRegistration drops the previous
        // filter's observation and observes the new one, or none when it is null.
        if ((dirtyFlags & 7L) != 0) {
            if (presenter != null) {
                item = presenter.getFilter();
            }
            updateRegistration(0, item);
            if (item != null) {
                roomYN = item.isEmpty();
                itemEnabled = item.getEnabled();
            }
            if ((dirtyFlags & 7L) != 0) {
                dirtyFlags |= roomYN ? 16L : 8L;
            }
            // An empty filter greys the label with the platform tertiary colour, otherwise the
            // app's secondary colour is used. With no presenter or no filter, roomYN stays false,
            // giving the secondary colour and an unchecked box.
            itemTextColor = roomYN ?
                    getColorFromResource(labelView, android.R.color.tertiary_text_light) :
                    getColorFromResource(labelView, R.color.color_character_sheet_secondary);
        }
        if ((dirtyFlags & 4L) != 0) {
            labelView.setOnClickListener(labelListener);
            rowView.setOnClickListener(rowListener);
        }
        if ((dirtyFlags & 7L) != 0) {
            labelView.setTextColor(itemTextColor);
            CompoundButtonBindingAdapter.setChecked(checkBox, itemEnabled);
        }
    }

    public void setPresenter(RaceSearchPresenter presenter) {
        viewModel = presenter;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    private ExpandableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);

        // -1 marks everything dirty until invalidateAll below narrows the flags to bit 4.
        this.dirtyFlags = -1L;
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.labelView = (android.widget.TextView) bindings[1];
        this.labelView.setTag(null);
        this.rowView = (android.widget.FrameLayout) bindings[2];
        this.rowView.setTag(null);
        this.checkBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[3];
        this.checkBox.setTag(null);
        setRootTag(root);
        this.rowListener =
                new ClickListener(this, 2);
        this.labelListener =
                new ClickListener(this, 1);
        invalidateAll();
    }

}
