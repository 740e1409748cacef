// Stand-in for the DiscreteScrollView library (not served): a horizontal RecyclerView that snaps one
// item to the centre, reports scroll start/end of the centred item and lets a transformer scale items.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: 0 for the centred item, -1/+1 for an item one item-width to the left/right. */
    void transformItem(View item, float position);
}
