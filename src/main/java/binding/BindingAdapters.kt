/*
 * Maps layout attributes onto view setters (images, tints, text colors, the spinner's selected
 * text color, ticker text) and fills a ViewGroup with one inflated binding per entry of an
 * ObservableList. Both entry adapters route to setObservableEntries, which keeps a single
 * ViewGroupBindingCallback in the view tag R.id.entryListener, moves it from the old list to the
 * new one, and rebuilds the children through addItemViews and inflateItem. After that, every
 * change the list reports makes the callback rebuild all rows. The draggable variant also
 * registers each row's drag handle and the nearest enclosing ScrollView with a DragLinearLayout.
 */
package binding

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ListenerUtil as ViewListeners
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.common.AvatarView
import com.alrero.ddencountergenerator.views.drag.DragLinearLayout
import com.robinhood.ticker.TickerView
import com.robinhood.ticker.TickerUtils.provideNumberList as tickerCharacters
import ui.contract.SummaryRowListener

/**
 * This file contains binding adapters for XML data binding.
 */

// region Base Android elements
@BindingAdapter("android:src")
fun setImageResource(imageView: ImageView, targetId: Int) {
    imageView.setImageResource(targetId)
}

/**
 * Sets the color tint of the image's background drawable.
 */
@BindingAdapter("app:ctSrcTint")
fun ImageView.setImageTint(color: Int) {
    // MULTIPLY multiplies each pixel of the background drawable by the color, so white areas take
    // the color and dark ones stay dark; the foreground image is untouched.
    val filter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
    val background = this.background
    background.setColorFilter(filter)
}

/**
 * Sets the color tint of the foreground image.
 */
@BindingAdapter("app:ctSrcTintFill")
fun ImageView.setImageColorFilter(color: Int) {
    // The one-argument setColorFilter uses SRC_ATOP, so opaque pixels of the image take the color
    // while its transparency is kept.
    this.setColorFilter(color)
}

@BindingAdapter("android:textColor")
fun TextView.setTextColor(color: Int) {
    // Resolves to the TextView member of the same name, since members take precedence over
    // extensions, so this adapter does not call itself.
    this.setTextColor(color)
}

fun setText(textView: TextView, spanned: Spanned?) {
    // A null Spanned leaves the TextView showing empty text.
    textView.setText(spanned)
}

fun setAdapter(textView: AppCompatAutoCompleteTextView, adapter: ArrayAdapter<String>?) {
    textView.setAdapter(adapter)
}

/**
 * Custom adapter for Spinners. Will set the color of the selected option
 */
@BindingAdapter("app:ctSpinnerTextColor")
fun Spinner.setSpinnerTextColor(color: Int) {
    // Runs after every layout pass, because the spinner recreates its selected view on layout and
    // on selection changes; a null or non-TextView selected view is skipped.
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val selectedView = selectedView
        ((selectedView as? TextView))?.setTextColor(color)
    }
    // trackListener stores the new listener in the view tag and returns the one stored before, so
    // rebinding swaps the listener instead of stacking another one each time.
    val previous = ViewListeners.trackListener(this, listener, R.id.entryListener)
    if (previous != null) {
        viewTreeObserver.removeOnGlobalLayoutListener(previous)
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
}
// endregion Base Android elements

// region Setting custom elements
// region AppCompat elements
@BindingAdapter("app:ctCheckBoxTint")
fun AppCompatCheckBox.setCheckBoxTint(@ColorInt color: Int) {
    // valueOf builds a single-color list, so checked, unchecked and disabled states all get the
    // same tint.
    buttonTintList = ColorStateList.valueOf(color)
}

@BindingAdapter("app:ctRadioButtonTint")
fun AppCompatRadioButton.setRadioButtonTint(@ColorInt color: Int) {
    buttonTintList = ColorStateList.valueOf(color)
}

@BindingAdapter("app:ctSwitchThumbTint")
fun SwitchCompat.setThumbTint(@ColorInt color: Int) {
    thumbTintList = ColorStateList.valueOf(color)
}

@BindingAdapter("app:ctSwitchTrackTint")
fun SwitchCompat.setTrackTint(@ColorInt color: Int) {
    trackTintList = ColorStateList.valueOf(color)
}
// endregion AppCompat elements

// region Material design elements
@SuppressLint("RestrictedApi")
@BindingAdapter("app:ctCardBackgroundColor")
fun CardView.setCardBackgroundColor(@ColorInt color: Int) {
    // Calls the CardView member with this signature, which takes precedence over this extension.
    setCardBackgroundColor(color)
}
// endregion Material design elements

// region Custom elements
@BindingAdapter("app:ctAvatarColor")
fun AvatarView.setAvatarColor(@ColorInt color: Int) {
    setAvatarColor(color)
}

/**
 * Shows the given text on the ticker; a null text leaves the ticker unchanged.
 */
fun setTickerText(tickerView: TickerView, text: String?) {
    if (text != null) {
        // The digit list is supplied before each text change so the ticker can animate digits by
        // scrolling between them.
        tickerView.setCharacterLists(tickerCharacters())
        tickerView.setText(text)
    }
}
// endregion Custom elements
// endregion Setting custom elements

@BindingAdapter(
    "android:entries",
    "entryLayout",
    "entryViewClickHandler")
/**
 * Because each attribute appears twice in the parameters, data binding passes the previous values
 * first and the new ones after, letting setObservableEntries tell what changed. The adapter
 * applies only when all three attributes are set.
 */
fun <T> setEntries(
    viewGroup: ViewGroup,
    oldEntries: ObservableList<T>?,
    @LayoutRes
    oldEntryLayoutId: Int,
    oldClickHandler: SummaryRowListener?,
    entries: ObservableList<T>?,
    @LayoutRes entryLayoutId: Int,
    clickHandler: SummaryRowListener?
) {
    setObservableEntries(
        viewGroup,
        oldEntries, oldEntryLayoutId, oldClickHandler,
        entries, entryLayoutId, clickHandler)
}

/**
 * Sets entries like the [setEntries] method does, but with drag-support.
 */
@BindingAdapter(
    "android:entries",
    "entryLayout",
    "entryViewClickHandler",
    "dragHandle")
/**
 * Needs all four attributes; rows are built as in setEntries, and drag setup follows only for a
 * DragLinearLayout, so any other ViewGroup behaves like setEntries.
 */
fun <T> setDraggableEntries(
    viewGroup: ViewGroup,
    oldEntries: ObservableList<T>?,
    @LayoutRes
    oldEntryLayoutId: Int,
    oldClickHandler: SummaryRowListener?,
    oldSwapListener: DragLinearLayout.OnViewSwapListener?,
    entries: ObservableList<T>?,
    @LayoutRes entryLayoutId: Int,
    clickHandler: SummaryRowListener?,
    swapListener: DragLinearLayout.OnViewSwapListener?) {
    setObservableEntries(
        viewGroup,
        oldEntries, oldEntryLayoutId, oldClickHandler,
        entries, entryLayoutId, clickHandler)
    if (viewGroup is DragLinearLayout) {
        viewGroup.setOnViewSwapListener(swapListener)

        (0 until viewGroup.childCount)
            .map { viewGroup.getChildAt(it) }
            .forEach {
                // A row with no child of id dragHandle is dragged by the whole row.
                viewGroup.setViewDraggable(
                    it,
                    it.findViewById<View>(R.id.dragHandle) ?: it
                )
            }
        // Try to retrieve the containing ScrollView and pass it to the DragLinearLayout
        var parent = viewGroup.parent
        // Climbs the parent chain until a ScrollView or the top; a null parent makes the test
        // false and ends the loop.
        while (parent?.run { this !is ScrollView } == true) {
            parent = parent.parent
        }
        (parent as? ScrollView)?.let {
            // With no enclosing ScrollView, no container scroll view is set.
            viewGroup.setContainerScrollView(it)
        }
    }
}

/* Observables */
@Suppress("UNCHECKED_CAST")
fun <T> setObservableEntries(
    viewGroup: ViewGroup,
    oldEntries: ObservableList<T>?,
    @LayoutRes
    oldLayoutId: Int,
    oldClickHandler: SummaryRowListener?,
    entries: ObservableList<T>?,
    @LayoutRes
    layoutId: Int,
    clickHandler: SummaryRowListener?
) {
    // Nothing to rebuild when the same list instance, layout and an equal handler come back, e.g.
    // when another variable of the binding changed and this adapter runs again.
    if (oldEntries === entries && oldLayoutId == layoutId && oldClickHandler == clickHandler) return

    // The callback lives in the view tag, so every rebind of this ViewGroup finds the same
    // instance.
    var currentListener = ViewListeners.getListener(viewGroup, R.id.entryListener) as ViewGroupBindingCallback<T>?
    if (oldEntries !== entries &&
        currentListener != null &&
        oldEntries != null
    ) {
        // Detaching from a replaced list stops it from rebuilding this ViewGroup on its later
        // changes.
        oldEntries.removeOnListChangedCallback(currentListener)
    }

    if (entries != null) {
        if (currentListener == null) {
            // The click handler is captured here; an existing callback gets the new handler below.
            currentListener = ViewGroupBindingCallback(viewGroup, layoutId, clickHandler)
            // First bind: the new callback is tagged so later binds reuse it.
            ViewListeners.trackListener(viewGroup, currentListener, R.id.entryListener)
        } else {
            currentListener.setItemLayoutId(layoutId)
            // Updating the existing callback keeps one callback per ViewGroup even when the layout
            // or handler changes.
            currentListener.setClickHandler(clickHandler)
        }

        if (entries !== oldEntries) {
            // Registering only on a new list keeps the callback from being added twice to one
            // list, which would rebuild the rows twice per change.
            entries.addOnListChangedCallback(currentListener)
        }
        // Builds the rows from the list's current contents now; later changes arrive through the
        // callback.
        addItemViews(viewGroup, layoutId, entries, clickHandler)
    }
    else {
        // A null list clears all rows; the callback stays tagged for the next non-null list.
        viewGroup.removeAllViews()
    }
}
// endregion

// region Private methods
private fun addItemViews(
    linearLayout: ViewGroup,
    @LayoutRes
    entryLayoutId: Int,
    entries: List<*>,
    clickHandler: SummaryRowListener?
) {
    // Every call starts from an empty ViewGroup, so rows are always rebuilt from scratch; a layout
    // id of 0 leaves it empty.
    linearLayout.removeAllViews()
    if (entryLayoutId == 0) return

    val inflater = linearLayout.context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        as LayoutInflater
    // Entries are inflated in order and their roots added in that order, so child i shows
    // entries[i].
    val count = entries.size
    (0 until count)
        .map { inflateItem(inflater, linearLayout, entryLayoutId, entries[it], clickHandler) }
        .map { it.root }
        .forEach { linearLayout.addView(it) }
}

private fun inflateItem(
    inflater: LayoutInflater,
    parent: ViewGroup,
    @LayoutRes
    itemLayoutId: Int,
    item: Any?,
    clickHandler: SummaryRowListener?
): ViewDataBinding {
    // Passing the parent with attachToParent false gives the root the parent's layout params while
    // leaving the adding to addItemViews.
    val binding = DataBindingUtil.inflate<ViewDataBinding>(
        inflater, itemLayoutId, parent,
        false /* attachToParent */
    )
    // Data binding variable ids: 8 holds the item, 4 the click handler
    binding.setVariable(8, item)
    // Without a handler the binding keeps that variable's default instead of receiving null.
    clickHandler?.let { binding.setVariable(4, it) }
    return binding
}
// endregion

/**
 * Internal observer callback that is used to react when entries change.
 */
private class ViewGroupBindingCallback<T>(
    private val mTarget: ViewGroup,
    @LayoutRes
    private var itemLayoutId: Int,
    private var extra: SummaryRowListener?
) : ObservableList.OnListChangedCallback<ObservableList<T>>() {

    /**
     * The new click handler takes effect on the next rebuild.
     */
    fun setClickHandler(value: SummaryRowListener?) {
        extra = value
    }

    fun setItemLayoutId(value: Int) {
        // Like the click handler, a new layout id is used only from the next rebuild on.
        itemLayoutId = value
    }

    override fun onChanged(sender: ObservableList<T>?) {
        // Every notification ignores the positions and rebuilds all rows from the sender; a null
        // sender changes nothing.
        sender?.let { addItemViews(mTarget, itemLayoutId, it, extra) }
    }

    override fun onItemRangeChanged(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
        sender?.let { addItemViews(mTarget, itemLayoutId, it, extra) }
    }

    override fun onItemRangeInserted(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
        // Inserting 1 item into a 10-item list re-inflates all 11 rows, not just the new one.
        sender?.let { addItemViews(mTarget, itemLayoutId, it, extra) }
    }

    override fun onItemRangeMoved(
        sender: ObservableList<T>?,
        fromPosition: Int,
        toPosition: Int,
        itemCount: Int
    ) {
        // A move also rebuilds every row, so the row order matches the list afterwards.
        sender?.let { addItemViews(mTarget, itemLayoutId, it, extra) }
    }

    override fun onItemRangeRemoved(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
        // After a removal the rows are rebuilt from what remains; removing the only item leaves
        // the ViewGroup empty.
        sender?.let { addItemViews(mTarget, itemLayoutId, it, extra) }
    }
}
