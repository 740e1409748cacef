package bounds;

import android.graphics.Rect;

/**
 * Something on screen with bounds that a showcase shape sizes itself to.
 */
public interface BoundsHolder {
    Rect getBounds();
}
