/*
 * Draws a circle centred on the given point, with a radius of half the larger side of a bounds
 * rectangle and the stroke width added at draw time; updateBounds re-derives the radius from new
 * bounds while autoSize is set.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import bounds.BoundsHolder;

public class CircleShape implements Shape {
    private int padding;
    private boolean autoSize = true;
    private int radius;

    public CircleShape(Rect baseRect) {
        this(radiusFromBounds(baseRect));
    }

    public CircleShape(BoundsHolder baseRect) {
        this(baseRect.getBounds());
    }

    public CircleShape(int radius) {
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y) {
        int size = this.radius;
        // The drawn radius is radius plus padding, so 10 + 3 = 13; a radius of 0 or less draws
        // nothing, whatever the padding.
        if (size > 0) {
            canvas.drawCircle((float) x, (float) y, (float) (this.radius + this.padding), paint);
        }
    }

    @Override
    public void updateBounds(BoundsHolder bounds) {
        if (autoSize) {
            radius = radiusFromBounds(bounds.getBounds());
        }
    }

    @Override
    public void setStrokeWidth(int radius) {
        padding = radius;
    }

    @Override
    public int getHeight() {
        return radius * 2;
    }

    public static int radiusFromBounds(Rect rect) {
        // Integer division drops the half, so a rect 31 wide and 10 tall gives 31 / 2 = 15.
        return Math.max(rect.width(), rect.height()) / 2;
    }
}
