package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import bounds.BoundsHolder;

/**
 * Will draw nothing on given canvas
 */
public class EmptyShape implements Shape {

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y) {
        // do not draw anything
    }

    @Override
    public void updateBounds(BoundsHolder baseRect) {

    }

    @Override
    public void setStrokeWidth(int width) {

    }

    @Override
    public int getHeight() {
        // Reports zero height, matching the fact that it draws nothing.
        return 0;
    }
}
