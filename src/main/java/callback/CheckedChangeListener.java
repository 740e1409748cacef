package callback;

import android.widget.CompoundButton;

/**
 * The check change listener a binding creates for one of its views. It hands the event to the binding
 * together with the source id the binding gave it, so one binding method serves all its views.
 */
public class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    /** The binding that receives the events. */
    public interface Listener {
        // The bindings name the method that receives the check change in several ways; each name
        // hands on to the next, so a binding overrides the one it uses.
        default void onCheckedChanged(int sourceId, CompoundButton button, boolean checked) { handleCheckedChange(sourceId, button, checked); }
        default void handleCheckedChange(int sourceId, CompoundButton button, boolean checked) { handleCheckChange(sourceId, button, checked); }
        default void handleCheckChange(int sourceId, CompoundButton button, boolean checked) { _internalCallbackOnCheckedChanged(sourceId, button, checked); }
        default void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton button, boolean checked) { onAmmunitionToggled(sourceId, button, checked); }
        default void onAmmunitionToggled(int sourceId, CompoundButton button, boolean checked) { onReselectChanged(sourceId, button, checked); }
        default void onReselectChanged(int sourceId, CompoundButton button, boolean checked) { onCompanionToggled(sourceId, button, checked); }
        default void onCompanionToggled(int sourceId, CompoundButton button, boolean checked) { onMulticlassCheckedChanged(sourceId, button, checked); }
        default void onMulticlassCheckedChanged(int sourceId, CompoundButton button, boolean checked) { onTwoHandedChanged(sourceId, button, checked); }
        default void onTwoHandedChanged(int sourceId, CompoundButton button, boolean checked) {}
    }

    public interface CheckedChangeHandler extends Listener {
    }

    final Listener listener;
    final int sourceId;

    public CheckedChangeListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        listener.onCheckedChanged(sourceId, button, checked);
    }
}
