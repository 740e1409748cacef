/*
 * Shows the first page of the class editor, where the class name is entered, and reports whether
 * that name is filled in or has changed. The layout binding takes the host ClassActivity as its
 * click handler and that activity's model as its data. onActivityCreated then snapshots the name
 * field through setEditTexts, so hasChanges compares against the text present at that moment. It
 * also wires the next button to page index 1.
 */
package app.classedit.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentClassEditBasicsBinding
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import ui.contract.ViewClickHandler

class ClassBasicsFragment : BaseClassEditFragment(), ViewClickHandler {
	private var attached = false
	private var activity: ClassActivity? = null
	private var selectionListener: ((Int) -> Unit)? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
							  savedInstanceState: Bundle?): View? {
		val binding = DataBindingUtil.inflate<FragmentClassEditBasicsBinding>(inflater,
			R.layout.fragment_class_edit_basics, container, false)
		binding.setViewModel(getActivity() as ViewClickHandler)
		binding.setClassModel((getActivity()!! as ClassActivity).model)
		return binding.root
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Throws ClassCastException unless the host is a ClassActivity.
		setActivity(context as ClassActivity)
		attached = true
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		val nameEdit = view!!.findViewById<EditText>(R.id.txtName)
		setEditTexts(arrayOf(nameEdit))
		val btnNext: ImageView = view!!.findViewById(R.id.btnNextFragment)
		btnNext.setOnClickListener { selectionListener?.invoke(1) }
	}

	fun setActivity(activity: ClassActivity) {
		this.activity = activity
	}

	fun setSelectionListener(listener: ((Int) -> Unit)?) {
		this.selectionListener = listener
	}

	/**
	 * With no view the result is true. A name made only of spaces gives false, because isNotBlank
	 * ignores whitespace.
	 */
	fun isNameFilled(): Boolean {
		val name = view?.findViewById<EditText>(R.id.txtName)
		return name?.text?.isNotBlank() ?: true
	}

}
