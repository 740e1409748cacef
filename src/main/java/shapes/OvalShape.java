/*
 * Draws a horizontal oval centred on the given point, sized from half the larger side of a bounds
 * rectangle and enlarged by the stroke width; updateBounds recomputes the size while autoSize is
 * set.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import bounds.BoundsHolder;

public class OvalShape implements Shape {

    private int size;
    private int strokeWidth;
    private boolean autoSize = true;

    public OvalShape(Rect baseRect) {
        this(sizeFromBounds(baseRect));
    }

    public OvalShape(BoundsHolder baseRect) {
        this(baseRect.getBounds());
    }

    public OvalShape(int size) {
        this.size = size;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y) {
        int size = this.size;
        if (size > 0) {
            float diameter = (float) (size + strokeWidth);
            // The box reaches the full diameter to each side horizontally but only half of it
            // vertically, so the oval is twice as wide as tall: size 20 and stroke 4 give 24,
            // which makes a box 48 wide and 24 tall.
            canvas.drawOval(new RectF(((float) x) - diameter, ((float) y) - (diameter / 2.0f), ((float) x) + diameter, ((float) y) + (diameter / 2.0f)), paint);
        }
    }

    @Override
    public void updateBounds(BoundsHolder bounds) {
        if (autoSize) {
            size = sizeFromBounds(bounds.getBounds());
        }
    }

    @Override
    public void setStrokeWidth(int width) {
        strokeWidth = width;
    }

    @Override
    public int getHeight() {
        // Returns size without the stroke, so it equals the drawn height only when the stroke
        // width is 0.
        return size;
    }

    public static int sizeFromBounds(Rect rect) {
        return Math.max(rect.width(), rect.height()) / 2;
    }
}
