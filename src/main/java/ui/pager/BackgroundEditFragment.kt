package ui.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.background_search.activity.BackgroundActivity

/**
 * A page of the background editor: binds the editor's model (variable 8) and the activity as
 * handler (variable 4) to [layoutRes]; its arrow moves the pager to [arrowTarget].
 */
abstract class BackgroundEditFragment(private val layoutRes: Int, private val arrowId: Int, private val arrowTarget: Int) : Fragment() {

    var scrollToPage: ((Int) -> Unit)? = null
    private var initialTexts: List<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as BackgroundActivity
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutRes, container, false)
        binding.setVariable(8, activity.getBackgroundModel())
        binding.setVariable(4, activity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(arrowId)?.setOnClickListener { scrollToPage?.invoke(arrowTarget) }
        initialTexts = texts()
    }

    private fun texts() = view?.findViewById<EditText>(R.id.txtName)?.let { listOf(it.text.toString()) }

    /** True once the page's name field no longer holds the text it was opened with. */
    fun hasUnsavedChanges() = texts() != initialTexts
}

class BackgroundBasicsFragment : BackgroundEditFragment(R.layout.fragment_background_edit_basics, R.id.btnNextFragment, 1)

class BackgroundProficienciesFragment : BackgroundEditFragment(R.layout.fragment_background_edit_proficiencies, R.id.btnPreviousFragment, 0)
