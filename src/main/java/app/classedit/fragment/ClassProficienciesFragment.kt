/*
 * Shows the proficiencies page of the class editor. Its layout binds the host ClassActivity as
 * click listener and the activity's model as data. onActivityCreated wires the next arrow to page
 * index 5 and the back arrow to 3. Both go through the listener from setSelectionListener, which
 * may be null; in that case the arrows do nothing. Attaching to any host other than ClassActivity
 * throws in onAttach.
 */
package app.classedit.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentClassEditProficienciesBinding
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import ui.contract.ViewClickHandler

class ClassProficienciesFragment : BaseClassEditFragment(), ViewClickHandler {
	private var attached = false
	private var activity: ClassActivity? = null
	private var selectionListener: ((Int) -> Unit)? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
							  savedInstanceState: Bundle?): View? {
		val binding = DataBindingUtil.inflate<FragmentClassEditProficienciesBinding>(inflater,
			R.layout.fragment_class_edit_proficiencies, container, false)
		binding.setListener(getActivity() as ViewClickHandler)
		binding.setModel((getActivity()!! as ClassActivity).model)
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
		val btnNext: ImageView = view!!.findViewById(R.id.btnNextFragment)
		btnNext.setOnClickListener { selectionListener?.invoke(5) }
		val btnBack: ImageView = view!!.findViewById(R.id.btnPreviousFragment)
		btnBack.setOnClickListener { selectionListener?.invoke(3) }
	}

	fun setActivity(activity: ClassActivity) {
		this.activity = activity
	}

	fun setSelectionListener(listener: ((Int) -> Unit)?) {
		this.selectionListener = listener
	}

	/**
	 * Always true; no field here is checked.
	 */
	fun isValid(): Boolean = true

}
