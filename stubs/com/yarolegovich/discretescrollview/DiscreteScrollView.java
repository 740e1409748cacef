// Stand-in for the DiscreteScrollView library (not served): a horizontal RecyclerView that snaps one
// item to the centre, reports scroll start/end of the centred item and lets a transformer scale items.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;
import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final List<ScrollStateChangeListener<ViewHolder>> scrollStateChangeListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private SnapHelper snapHelper;
    private int itemTransitionTimeMillis = 150;
    private boolean slideOnFling;
    private int slideOnFlingThreshold = 2100;
    private int currentPosition = NO_POSITION;
    private boolean isScrolling;

    public DiscreteScrollView(Context context) { this(context, null); }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) { this(context, attrs, 0); }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A plain horizontal LinearLayoutManager with a snap helper stands in here, unlike the
        // library, which lays items out with its own layout manager and rejects any other passed
        // to setLayoutManager; this stub does not override setLayoutManager, so another one is
        // accepted.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        useSnapHelper(new PagerSnapHelper());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_IDLE) {
                    if (!isScrolling) {
                        isScrolling = true;
                        ViewHolder holder = holderAt(currentPosition);
                        if (holder == null) return;
                        for (ScrollStateChangeListener<ViewHolder> l : scrollStateChangeListeners) l.onScrollStart(holder, currentPosition);
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    isScrolling = false;
                    View centred = snapHelper.findSnapView(getLayoutManager());
                    if (centred == null) return;
                    currentPosition = getChildAdapterPosition(centred);
                    ViewHolder holder = getChildViewHolder(centred);
                    for (ScrollStateChangeListener<ViewHolder> l : scrollStateChangeListeners) l.onScrollEnd(holder, currentPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformer();
                if (dx == 0 || currentPosition == NO_POSITION) return;
                ViewHolder current = holderAt(currentPosition);
                int next = currentPosition + (dx > 0 ? 1 : -1);
                float offset = current == null ? 0f : -offsetFromCentre(current.itemView);
                for (ScrollStateChangeListener<ViewHolder> l : scrollStateChangeListeners)
                    l.onScroll(offset, currentPosition, next, current, holderAt(next));
            }
        });
    }

    private ViewHolder holderAt(int position) {
        return position == NO_POSITION ? null : findViewHolderForAdapterPosition(position);
    }

    private void useSnapHelper(SnapHelper helper) {
        if (snapHelper != null) snapHelper.attachToRecyclerView(null);
        snapHelper = helper;
        snapHelper.attachToRecyclerView(this);
    }

    /** How far the view's centre lies from the list's centre, in item widths (negative: left). */
    private float offsetFromCentre(View child) {
        if (child.getWidth() == 0) return 0f;
        float childCentre = child.getLeft() + child.getWidth() / 2f;
        return (childCentre - getWidth() / 2f) / child.getWidth();
    }

    private void applyItemTransformer() {
        if (itemTransformer == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemTransformer.transformItem(child, offsetFromCentre(child));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyItemTransformer();
        if (currentPosition == NO_POSITION && getAdapter() != null && getAdapter().getItemCount() > 0) currentPosition = 0;
    }

    @Override
    public void scrollToPosition(int position) {
        currentPosition = position;
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) return;
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                return Math.max(1, Math.min(itemTransitionTimeMillis, super.calculateTimeForScrolling(dx)));
            }

            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
                return distance == null ? 0 : -distance[0];
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (slideOnFling && Math.abs(velocityX) < slideOnFlingThreshold) velocityX = (int) Math.signum(velocityX) * slideOnFlingThreshold;
        return super.fling(velocityX, velocityY);
    }

    public int getCurrentItem() { return currentPosition; }

    public void setItemTransitionTimeMillis(int millis) { itemTransitionTimeMillis = millis; }

    /** With slide on fling a fling may pass several items; without it, a fling moves one item. */
    public void setSlideOnFling(boolean result) {
        slideOnFling = result;
        useSnapHelper(result ? new LinearSnapHelper() : new PagerSnapHelper());
    }

    public void setSlideOnFlingThreshold(int threshold) { slideOnFlingThreshold = threshold; }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformer();
    }

    @SuppressWarnings("unchecked")
    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateChangeListeners.add((ScrollStateChangeListener<ViewHolder>) listener);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }
}
