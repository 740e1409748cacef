/*
 * Keeps a checkbox row in step with a RaceSearchPresenter's ToggleFilter. executeBindings reads
 * the presenter's filter, tints the title by whether the filter is empty, and checks the box when
 * the filter is enabled. Setting the presenter, or a change reported by the observed filter, sets
 * a bit in mDirtyFlags and requests a rebind; executeBindings then takes and clears those bits and
 * updates only the views they cover. Clicks on the title and the row container arrive through
 * ClickCallback ids 1 and 2 and are forwarded to the presenter's resetFilters and clearFilters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import callback.ClickCallback;

import com.alrero.ddencountergenerator.R;
import app.homebrew.racesearch.RaceSearchPresenter;
import app.homebrew.racesearch.ToggleFilter;

public class AbilityCheckboxRowBinding extends PlainBinding implements ClickCallback.Listener {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	@NonNull
	private final androidx.core.widget.NestedScrollView scrollRoot;
	@NonNull
	private final android.widget.TextView titleText;
	// holder for onClick listeners
	@Nullable
	private final android.view.View.OnClickListener clearFiltersClickListener;
	// holder for onClick listeners
	@Nullable
	private final android.view.View.OnClickListener resetFiltersClickListener;
	@NonNull
	private final android.widget.FrameLayout rowContainer;
	@NonNull
	private final androidx.appcompat.widget.AppCompatCheckBox selectedCheckBox;
	// 0x1 filter, 0x2 presenter, 0x4 everything
	private long mDirtyFlags = -1L;

	public AbilityCheckboxRowBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings collects the 4 views that the private constructor reads from bindings[0] to
		// bindings[3]; with sIncludes and sViewsWithIds both null, no included layouts or extra id
		// lookups take part.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private AbilityCheckboxRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the number of observed local fields; the only one is slot 0, which
		// executeBindings registers to the presenter's filter.
		super(bindingComponent, root, 1
		);
		this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
		// Clears the tag mapBindings used to find each view, so the view's tag is free again.
		this.scrollRoot.setTag(null);
		this.titleText = (android.widget.TextView) bindings[1];
		this.titleText.setTag(null);
		this.rowContainer = (android.widget.FrameLayout) bindings[2];
		this.rowContainer.setTag(null);
		this.selectedCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[3];
		this.selectedCheckBox.setTag(null);
		setRootTag(root);
		// listeners
		clearFiltersClickListener = new ClickCallback(this, 2);
		resetFiltersClickListener = new ClickCallback(this, 1);
		// invalidateAll sets the 0x4 bit, which is the bit that attaches these listeners in
		// executeBindings, so they are set on the first bind.
		invalidateAll();
	}

	/**
	 * Field id 0 is the data binding library's id for a change to the whole object, so only that
	 * notification marks the filter bit; any other property id returns false and causes no rebind.
	 */
	private boolean onChangeItem(ToggleFilter Item, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// variable id 5 is the presenter
		if (5 == variableId) {
			setPresenter((RaceSearchPresenter) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setPresenter(@Nullable RaceSearchPresenter Presenter) {
		// Stores the presenter before raising 0x2 so the rebind reads the new value; the filter is
		// re-registered in executeBindings, which reaches it through the presenter.
		this.mPresenter = Presenter;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot 0 is the only observed field, so a change from any other slot returns false.
		switch (localFieldId) {
			case 0:
				return onChangeItem((ToggleFilter) object, fieldId);
		}
		return false;
	}

	// callback impls
	@Override
	public final void onClick(int id, android.view.View view) {
		// Each case reads mPresenter into a local once, so a concurrent setPresenter cannot make
		// it null between the check and the call; with no presenter the click does nothing.
		switch (id) {
			case 1: {
				// localize variables for thread safety
				// presenter
				RaceSearchPresenter presenter = mPresenter;
				// presenter != null
				boolean presenterJavaLangObjectNull = false;


				presenterJavaLangObjectNull = (presenter) != (null);
				if (presenterJavaLangObjectNull) {

					presenter.resetFilters();
				}
				break;
			}
			case 2: {
				// localize variables for thread safety
				// presenter != null
				boolean presenterJavaLangObjectNull = false;
				// presenter
				RaceSearchPresenter presenter = mPresenter;


				presenterJavaLangObjectNull = (presenter) != (null);
				if (presenterJavaLangObjectNull) {

					presenter.clearFilters();
				}
				break;
			}
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshots and clears mDirtyFlags under the lock, so a change that arrives during binding
		// sets fresh bits and triggers another pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
			// localize variables for thread safety
			// presenter
			RaceSearchPresenter presenter = mPresenter;
			// presenter.filter
			ToggleFilter dataProviderFilter = null;
			// presenter.filter.empty
			boolean dataProviderFilterEmpty = false;
			// presenter.filter.enabled
			boolean dataProviderFilterEnabled = false;
			// presenter.filter.empty ? @android:color/tertiary_text_light : @color/color_character_sheet_secondary
			int dataProviderFilterEmptyAndroidColorTertiaryTextLightColorColorCharacterSheetSecondary = 0;


		// Mask 0x7 holds every input bit, so any change re-reads the filter through the presenter.
		if ((dirtyFlags & 0x7L) != 0) {

				if (presenter != null) {
					// read presenter.filter
					dataProviderFilter = presenter.getFilter();
				}
				// Passing null when there is no presenter or filter drops the observer on the
				// previous filter; a new filter replaces it in slot 0.
				updateRegistration(0, dataProviderFilter);


				// Example: with a null presenter the filter stays null, so empty and enabled stay
				// false, the title gets color_character_sheet_secondary and the box is unchecked.
				if (dataProviderFilter != null) {
					// read presenter.filter.empty
					dataProviderFilterEmpty = dataProviderFilter.isEmpty();
					// read presenter.filter.enabled
					dataProviderFilterEnabled = dataProviderFilter.getEnabled();
				}
				if((dirtyFlags & 0x7L) != 0) {
					if(dataProviderFilterEmpty) {
							dirtyFlags |= 0x10L;
					}
					else {
							dirtyFlags |= 0x8L;
					}
				}


					// read presenter.filter.empty ? @android:color/tertiary_text_light : @color/color_character_sheet_secondary
					dataProviderFilterEmptyAndroidColorTertiaryTextLightColorColorCharacterSheetSecondary = ViewDataBinding.getColorFromResource(this.titleText, dataProviderFilterEmpty ? android.R.color.tertiary_text_light : R.color.color_character_sheet_secondary);
		}
		// Only a full invalidation (0x4) attaches the click listeners; later presenter or filter
		// changes leave them in place.
		if ((dirtyFlags & 0x4L) != 0) {
			this.titleText.setOnClickListener(resetFiltersClickListener);
			this.rowContainer.setOnClickListener(clearFiltersClickListener);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			this.titleText.setTextColor(dataProviderFilterEmptyAndroidColorTertiaryTextLightColorColorCharacterSheetSecondary);
			CompoundButtonBindingAdapter.setChecked(this.selectedCheckBox, dataProviderFilterEnabled);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}
}
