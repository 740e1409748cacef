// Stand-in for the MaterialShowcaseView library (not served): tutorial overlays that dim the screen
// around a target view, show a text and a dismiss button, and run one after another as a sequence
// that is shown once per id.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
    interface DismissListener {
        void onDismissed(MaterialShowcaseView view);
    }

    private final View target;
    private final Paint maskPaint = new Paint();
    private final Rect hole = new Rect();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DismissListener dismissListener;
    private boolean dismissed;

    MaterialShowcaseView(Activity activity, View target, String contentText, String dismissText) {
        super(activity);
        this.target = target;
        setWillNotDraw(false);
        setClickable(true);
        maskPaint.setColor(Color.argb(0xDD, 0x20, 0x20, 0x40));

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView text = new TextView(activity);
        text.setText(contentText);
        text.setTextColor(Color.WHITE);
        text.setTextSize(18f);
        content.addView(text);
        Button dismiss = new Button(activity);
        dismiss.setText(dismissText);
        dismiss.setOnClickListener(v -> hide());
        content.addView(dismiss);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    void show(Activity activity, long delay, Runnable onShown, DismissListener listener) {
        dismissListener = listener;
        handler.postDelayed(() -> {
            if (activity.isFinishing() || dismissed) return;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            onShown.run();
        }, delay);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The uncovered area is the target's bounding rectangle, unlike the library, which cuts a
        // circle around the target by default.
        if (target == null || !target.isShown()) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            return;
        }
        int[] targetOnScreen = new int[2];
        int[] selfOnScreen = new int[2];
        target.getLocationOnScreen(targetOnScreen);
        getLocationOnScreen(selfOnScreen);
        int left = targetOnScreen[0] - selfOnScreen[0];
        int top = targetOnScreen[1] - selfOnScreen[1];
        hole.set(left, top, left + target.getWidth(), top + target.getHeight());
        // The mask around the target, so the target itself stays uncovered.
        canvas.drawRect(0, 0, getWidth(), hole.top, maskPaint);
        canvas.drawRect(0, hole.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, hole.top, hole.left, hole.bottom, maskPaint);
        canvas.drawRect(hole.right, hole.top, getWidth(), hole.bottom, maskPaint);
    }

    /** Removes the overlay; the sequence then shows its next item. */
    public void hide() {
        // The overlay is removed at once, where the library by default fades it out before
        // removing it.
        if (dismissed) return;
        dismissed = true;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (dismissListener != null) dismissListener.onDismissed(this);
    }
}
