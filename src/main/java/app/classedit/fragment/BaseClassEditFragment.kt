package app.classedit.fragment

import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * Base for the class edit pages; subclasses register their text inputs through setEditTexts.
 */
abstract class BaseClassEditFragment : Fragment() {

	private var editTexts: Array<EditText>? = null
	private var initialTexts: List<String>? = null

	protected fun setEditTexts(editTexts: Array<EditText>?) {
		this.editTexts = editTexts
		initialTexts = editTexts?.map { it.text.toString() }
	}

	/**
	 * True once one of the registered text inputs no longer holds the text it had when it was
	 * registered.
	 */
	fun hasChanges(): Boolean = editTexts?.map { it.text.toString() } != initialTexts

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
