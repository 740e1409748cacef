// Stand-in for the DiscreteScrollView library (not served): a horizontal RecyclerView that snaps one
// item to the centre, reports scroll start/end of the centred item and lets a transformer scale items.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public final class Pivot {
    public enum X {
        LEFT, CENTER, RIGHT;

        void apply(View view) {
            view.setPivotX(this == LEFT ? 0f : this == CENTER ? view.getWidth() * 0.5f : view.getWidth());
        }
    }

    public enum Y {
        TOP, CENTER, BOTTOM;

        void apply(View view) {
            view.setPivotY(this == TOP ? 0f : this == CENTER ? view.getHeight() * 0.5f : view.getHeight());
        }
    }

    private Pivot() {}
}
