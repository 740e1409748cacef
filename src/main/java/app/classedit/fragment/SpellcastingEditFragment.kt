/*
 * Inflates a data-bound spellcasting edit layout and wires its next and previous image buttons to
 * an optional callback. The layout's presenter and model both come from the hosting activity, so
 * it must be a ClassActivity that also implements ViewClickHandler. setOnSelectListener can be
 * called at any time, and a click with no listener set does nothing.
 */
package app.classedit.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import ui.contract.ViewClickHandler
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import app.databinding.FragmentClassEditSpecialAbilitiesSpellcastingBinding

class SpellcastingEditFragment : BaseClassEditFragment(), ViewClickHandler {

    lateinit var classActivity: ClassActivity
    private var onSelectListener: ((Int) -> Unit)? = null
    private var attached = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentClassEditSpecialAbilitiesSpellcastingBinding>(
            inflater,
            R.layout.fragment_class_edit_special_abilities_spellcasting,
            container,
            false
        )
        // The presenter is the activity, not this fragment, so click bindings in the layout reach
        // the activity; a host that is not a ViewClickHandler throws ClassCastException here.
        binding.setPresenter(getActivity() as ViewClickHandler)
        // The layout binds to the activity's own classModel object, so edits made through it land
        // in that model.
        binding.setModel((getActivity()!! as ClassActivity).classModel)
        return binding.root
    }

    fun setOnSelectListener(listener: ((Int) -> Unit)?) {
        this.onSelectListener = listener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView has returned the root, so view is set; the next button passes 3
        // to the listener and the previous button passes 1.
        view!!.findViewById<ImageView>(R.id.btnNextFragment).setOnClickListener {
            this.onSelectListener?.invoke(3)
        }
        view!!.findViewById<ImageView>(R.id.btnPreviousFragment).setOnClickListener {
            this.onSelectListener?.invoke(1)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a ClassActivity makes this cast throw as soon as the fragment
        // attaches.
        this.classActivity = context as ClassActivity
        this.attached = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
