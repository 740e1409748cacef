/*
 * A grid layout manager whose smoothScrollToPosition builds a fresh LinearSmoothScroller on every
 * call, gives it the target position and starts it.
 */
package com.alrero.ddencountergenerator.charactersheet.common

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothGridLayoutManager(
    c: Context,
    spanCount: Int
) : GridLayoutManager(c, spanCount) {
    // Smooth scroll that snaps the target item to the start of the list.
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(
            recyclerView.context
        ) {
            // Hands the direction lookup back to this layout manager, so the scroller heads toward
            // the target along the grid's own orientation.
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return this@SmoothGridLayoutManager.computeScrollVectorForPosition(
                    targetPosition
                )
            }

            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        // The target has to be set before startSmoothScroll, because the scroller reads it when it
        // starts.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
