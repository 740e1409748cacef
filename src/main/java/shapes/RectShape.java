/*
 * Draws a rectangle centred on the given point and grows it outward on every side by the stroke
 * width. Its size comes from a bounds rectangle, or its width is set to Integer.MAX_VALUE when
 * fillWidth is set. The constructor and updateBounds both set width and height and then rebuild
 * the origin-centred rect, which draw shifts to the point.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import bounds.BoundsHolder;

public class RectShape implements Shape {

    private Rect rect;
    private int strokeWidth;
    private int width = 0;
    private int height = 0;
    private boolean autoSize = true;
    private boolean fillWidth;

    public RectShape(Rect baseRect, boolean fillWidth) {
        this.fillWidth = fillWidth;

        height = baseRect.height();
        width = fillWidth ? Integer.MAX_VALUE : baseRect.width();

        updateRect();
    }

    // Keeps the rectangle centred on the origin.
    private void updateRect() {
        // Halving truncates: width 101 spans -50 to 50, so it is 100 wide, and with fillWidth each
        // half is 1073741823.
        rect = new Rect(-width/2, -height/2, width/2, height/2);
    }

    @Override
    public void draw(Canvas canvas, Paint maskPaint, int x, int y) {
        // A width or height of 0 or 1 halves to 0, which leaves the rect empty, so nothing is
        // drawn.
        if (!rect.isEmpty()) {
            canvas.drawRect(rect.left + x - strokeWidth,
                            rect.top + y - strokeWidth,
                            rect.right + x + strokeWidth,
                            rect.bottom + y + strokeWidth,
                            maskPaint);
        }
    }

    @Override
    public void updateBounds(BoundsHolder baseRect) {
        if (autoSize) {
            Rect bounds = baseRect.getBounds();
            height = bounds.height();
            width = fillWidth ? Integer.MAX_VALUE : bounds.width();

            updateRect();
        }
    }

    @Override
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
