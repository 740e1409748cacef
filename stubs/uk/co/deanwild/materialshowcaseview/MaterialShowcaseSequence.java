// Stand-in for the MaterialShowcaseView library (not served): tutorial overlays that dim the screen
// around a target view, show a text and a dismiss button, and run one after another as a sequence
// that is shown once per id.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {
    public interface OnSequenceItemShownListener {
        void onShow(MaterialShowcaseView itemView, int position);
    }

    public interface OnSequenceItemDismissedListener {
        void onDismiss(MaterialShowcaseView itemView, int position);
    }

    private static final String PREFERENCES = "material_showcaseview_prefs";
    private static final int FINISHED = -1;

    private final Activity activity;
    private final String sequenceId;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();
    private OnSequenceItemShownListener shownListener;
    private OnSequenceItemDismissedListener dismissedListener;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(View targetView, String content, String dismissText) {
        items.add(new MaterialShowcaseView(activity, targetView, content, dismissText));
        return this;
    }

    public void setOnItemShownListener(OnSequenceItemShownListener listener) {
        shownListener = listener;
    }

    public void setOnItemDismissedListener(OnSequenceItemDismissedListener listener) {
        dismissedListener = listener;
    }

    private SharedPreferences preferences() {
        return activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Shows the items not yet dismissed under this id, one after another; a finished sequence shows nothing. */
    public void start() {
        int position = preferences().getInt("status_" + sequenceId, 0);
        if (position == FINISHED) return;
        showItem(position);
    }

    private void showItem(int position) {
        if (position >= items.size()) {
            preferences().edit().putInt("status_" + sequenceId, FINISHED).apply();
            return;
        }
        MaterialShowcaseView item = items.get(position);
        item.show(activity, config.getDelay(), () -> {
            if (shownListener != null) shownListener.onShow(item, position);
        }, dismissed -> {
            preferences().edit().putInt("status_" + sequenceId, position + 1).apply();
            if (dismissedListener != null) dismissedListener.onDismiss(dismissed, position);
            showItem(position + 1);
        });
    }
}
