/*
 * Third race-editor page: it binds the host RaceActivity's race model and click handler into its
 * layout and wires its arrows to page 3 (next) and page 1 (previous) through the pager's
 * scrollToPage callback. It never sets editTexts, so the inherited hasChanges compares null with
 * null and returns false.
 */
package app.race.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractRaceBinding
import com.alrero.ddencountergenerator.R
import ui.contract.ViewClickHandler
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.race_search.activity.RaceActivity

class ProficienciesFragment() : RaceEditFragment(), ViewClickHandler {

    private var attached = false
    lateinit var raceActivity: RaceActivity
    var scrollToPage: ((Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: AbstractRaceBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_race_edit_proficiencies, container, false)
        binding.setPresenter(activity as ViewClickHandler)
        // activity!! throws if this runs while detached; the cast needs the host to be a
        // RaceActivity, whose raceModel may be null.
        binding.setModel((activity!! as RaceActivity).raceModel)
        return binding.root
    }

    private fun onSubracesClick(view: View) {
        scrollToPage?.invoke(3)
    }

    private fun onWeaponsClick(view: View) {
        scrollToPage?.invoke(1)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.raceActivity = context as RaceActivity
        attached = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This runs after onCreateView, so view!! is set; a null scrollToPage makes both arrows do
        // nothing.
        view!!.findViewById<ImageView>(R.id.btnNextFragment).setOnClickListener(fun(view: View) { onSubracesClick(view) })
        view!!.findViewById<ImageView>(R.id.btnPreviousFragment).setOnClickListener(fun(view: View) { onWeaponsClick(view) })
    }

    fun isValid() = true

}
