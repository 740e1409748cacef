package com.alrero.ddencountergenerator.views.drag

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView

/**
 * A vertical LinearLayout whose rows can be reordered by dragging. A row is dragged by the handle
 * given in [setViewDraggable]; when its middle passes the middle of a neighbour the two trade
 * places and the [OnViewSwapListener] hears of it.
 */
class DragLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnViewSwapListener {
        fun onSwap(draggedView: View?, draggedPosition: Int, secondView: View, targetPosition: Int)
    }

    private var swapListener: OnViewSwapListener? = null
    private var containerScrollView: ScrollView? = null
    private var draggedView: View? = null
    private var lastY = 0f
    private var swapping = false

    init {
        orientation = VERTICAL
    }

    fun setOnViewSwapListener(listener: OnViewSwapListener?) {
        swapListener = listener
    }

    /**
     * The scroll view around this layout; it must not take the touch events of a drag.
     */
    fun setContainerScrollView(scrollView: ScrollView) {
        containerScrollView = scrollView
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setViewDraggable(child: View, dragHandle: View) {
        dragHandle.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> startDrag(child, event.rawY)
                MotionEvent.ACTION_MOVE -> dragTo(event.rawY)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> endDrag()
                else -> return@setOnTouchListener false
            }
            true
        }
    }

    private fun startDrag(child: View, y: Float) {
        if (child.parent !== this) return
        draggedView = child
        lastY = y
        containerScrollView?.requestDisallowInterceptTouchEvent(true)
    }

    private fun dragTo(y: Float) {
        val view = draggedView ?: return
        view.translationY += y - lastY
        lastY = y
        val position = indexOfChild(view)
        val middle = view.top + view.translationY + view.height / 2f
        val target = when {
            position > 0 && middle < middleOf(getChildAt(position - 1)) -> position - 1
            position < childCount - 1 && middle > middleOf(getChildAt(position + 1)) -> position + 1
            else -> return
        }
        val secondView = getChildAt(target)
        // The dragged row takes the neighbour's place; its offset is kept from the finger.
        view.translationY += if (target < position) secondView.height else -secondView.height
        swapping = true
        removeViewAt(target)
        addView(secondView, position)
        swapping = false
        swapListener?.onSwap(view, position, secondView, target)
    }

    private fun middleOf(view: View) = view.top + view.translationY + view.height / 2f

    private fun endDrag() {
        draggedView?.translationY = 0f
        draggedView = null
        containerScrollView?.requestDisallowInterceptTouchEvent(false)
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        // Rows that are rebuilt while one is dragged end the drag.
        if (!swapping && child === draggedView) endDrag()
    }
}
