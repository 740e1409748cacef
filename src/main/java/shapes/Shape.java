/*
 * Contract for shapes drawn at a point, sized from bounds, widened by a stroke width and reporting
 * their height.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import bounds.BoundsHolder;

public interface Shape {
    public void draw(Canvas canvas, Paint paint, int i, int i2);

    int getHeight();

    public void updateBounds(BoundsHolder boundsHolder);

    public void setStrokeWidth(int strokeWidth);
}
