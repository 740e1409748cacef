package app.race.fragment

import android.widget.EditText
import androidx.fragment.app.Fragment

abstract class RaceEditFragment : Fragment() {

    /**
     * Stays null until a subclass fills it after its view is created.
     */
    protected var editTexts: Array<EditText>? = null
        set(value) {
            field = value
            initialTexts = value?.map { it.text.toString() }
        }
    private var initialTexts: List<String>? = null

    /**
     * True once one of the page's registered text inputs no longer holds the text it had when it
     * was registered.
     */
    fun hasChanges(): Boolean = editTexts?.map { it.text.toString() } != initialTexts

}
