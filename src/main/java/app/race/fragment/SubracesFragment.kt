/*
 * Last race-editor page: it shows the race model's subraces, goes back to page 2 through the
 * pager's scrollToPage callback, and opens the subrace editor for a result. When that editor
 * returns RESULT_OK with this page's request code, the stored race is reread from Realm by the
 * model's id and its subraces are pushed into the model, so the model follows the stored copy.
 * Like the other pages, it needs a RaceActivity host that implements ViewClickHandler.
 */
package app.race.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.character.homebrew.Race
import app.databinding.FragmentRaceSubracesBinding
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import ui.contract.ViewClickHandler
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.race_search.activity.RaceActivity

class SubracesFragment() : RaceEditFragment(), ViewClickHandler {

    private var attached = false
    lateinit var raceActivity: RaceActivity
    var scrollToPage: ((Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FragmentRaceSubracesBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_race_subraces, container, false)
        binding.setHandler(activity as ViewClickHandler)
        binding.setModel((activity!! as RaceActivity).raceModel)
        return binding.root
    }

    private fun onProficienciesClick(view: View) {
        scrollToPage?.invoke(2)
    }

    private fun onAddSubraceClick(view: View) {
        launchSubraceSearch("")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.raceActivity = context as RaceActivity
        attached = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view!!.findViewById<ImageView>(R.id.btnPreviousFragment).setOnClickListener(fun(view: View) { onProficienciesClick(view) })
        view!!.findViewById<Button>(R.id.btnAddSubraces).setOnClickListener(fun(view: View) { onAddSubraceClick(view) })
    }

    fun launchSubraceSearch(subraceId: String) {
        // Returns without launching when the host has no race model; otherwise the parent race's
        // id, speed, spellcasting ability and AC are passed along with the subrace id.
        val raceModel = (activity!! as RaceActivity).raceModel ?: return
        RaceActivity.launchSubraceForResult(
            this,
            REQUEST_CODE_SUBRACES_EDIT.toInt(),
            raceModel.id,
            subraceId,
            raceModel.speed,
            raceModel.spellcastingAbility,
            raceModel.ac
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code is an unsigned constant, so both the launch and this check convert it
        // with toInt and compare it as 902.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SUBRACES_EDIT.toInt()) {
            val raceModel = (activity!! as RaceActivity).raceModel
            // A null model skips the reload; otherwise findFirst()!! throws if no race with the
            // model's id is stored.
            if (raceModel != null) {
                // Reload the stored race to pick up the edited subraces
                val subraces = MainApplication.realmProvider.realm
                    .where(Race::class.java)
                    .equalTo("id", raceModel.id)
                    .findFirst()!!
                    .subraces
                raceModel.updateSubraces(subraces)
            }
        }

        // super runs for every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun isValid() = true

    companion object {
        const val REQUEST_CODE_SUBRACES_EDIT = 902u
    }

}
