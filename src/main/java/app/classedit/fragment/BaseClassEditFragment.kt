package app.classedit.fragment

import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * Base for the class edit pages; subclasses register their text inputs through setEditTexts.
 */
abstract class BaseClassEditFragment : Fragment() {

	private var editTexts: Array<EditText>? = null

	protected fun setEditTexts(editTexts: Array<EditText>?) {
		this.editTexts = editTexts
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
