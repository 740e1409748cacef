package app.race.fragment

import android.widget.EditText
import androidx.fragment.app.Fragment

abstract class RaceEditFragment : Fragment() {

    /**
     * Stays null until a subclass fills it after its view is created.
     */
    protected var editTexts: Array<EditText>? = null

}
