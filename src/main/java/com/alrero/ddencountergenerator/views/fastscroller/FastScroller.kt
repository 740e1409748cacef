/*
 * Two sources move the handle and the bubble: scrolling of the attached list, through the scroll
 * listener, and touches on this view, which also scroll the list and fill the bubble. Both turn
 * their input into a share from 0 to 1 and hand it to moveHandle. Nothing works until
 * setRecyclerView is called.
 */
package com.alrero.ddencountergenerator.views.fastscroller

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.labels.LabelProvider

/**
 * A drag handle along the right edge of a list. Dragging it scrolls the attached RecyclerView to
 * the same share of its items, and a bubble beside the handle shows the label that the adapter (a
 * [LabelProvider]) gives for that position.
 */
class FastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Stays null until setRecyclerView is called, and meanwhile touches fall through to the
     * FrameLayout default.
     */
    private var recyclerView: RecyclerView? = null
    private val handle = View(context).apply { setBackgroundColor(Color.GRAY) }
    private val bubble = TextView(context).apply {
        setBackgroundColor(Color.DKGRAY)
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        visibility = View.INVISIBLE
    }

    /**
     * The share is offset over the scrollable range. For example, with a range of 2000, an extent
     * of 500 and an offset of 750, it is 750 / 1500 = 0.5. A list that fits on screen gives a
     * range of 0 or less, and the handle is left where it is.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            val range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent()
            if (range > 0) moveHandle(rv.computeVerticalScrollOffset().toFloat() / range)
        }
    }

    init {
        // Both views start at the top right and are moved only through translationY. The 24dp
        // margin keeps the bubble beside the 8dp handle.
        addView(bubble, LayoutParams(dp(48), dp(48), Gravity.END or Gravity.TOP).apply { rightMargin = dp(24) })
        addView(handle, LayoutParams(dp(8), dp(40), Gravity.END or Gravity.TOP))
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        // Detaches from the previous list, so that list no longer moves the handle.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Text size of the bubble, in pixels.
     */
    fun setTextSize(size: Float) {
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rv = recyclerView ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // For example, with a height of 1000, a touch y of 250 and 40 items, the position
                // is 0.25 * 39 = 9.75, truncated to 9. A share of 1 reaches the last item.
                val share = (event.y / height).coerceIn(0f, 1f)
                val count = rv.adapter?.itemCount ?: 0
                if (count > 0) {
                    val position = (share * (count - 1)).toInt()
                    rv.scrollToPosition(position)
                    // When the adapter is not a LabelProvider, or gives a null label, the bubble
                    // shows empty text.
                    bubble.text = (rv.adapter as? LabelProvider)?.getLabel(position) ?: ""
                    bubble.visibility = View.VISIBLE
                }
                // The handle follows the finger even when the list has no items.
                moveHandle(share)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                bubble.visibility = View.INVISIBLE
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun moveHandle(share: Float) {
        // Travel is the height minus the view's own height, so at a share of 1 its bottom meets
        // this view's bottom.
        handle.translationY = share * (height - handle.height)
        bubble.translationY = share * (height - bubble.height)
    }

    private fun dp(value: Int) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics
    ).toInt()
}
