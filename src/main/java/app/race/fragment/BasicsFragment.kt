/*
 * First race-editor page: it binds the host RaceActivity's race model and click handler into its
 * layout, tracks the name field for unsaved changes, and moves to page 1 through the scrollToPage
 * callback the pager supplies. The host must be a RaceActivity that implements ViewClickHandler,
 * as onCreateView and onAttach both cast to it.
 */
package app.race.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.databinding.RaceViewBinding
import com.alrero.ddencountergenerator.R
import ui.contract.ViewClickHandler
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.race_search.activity.RaceActivity

class BasicsFragment() : RaceEditFragment(), ViewClickHandler {

    private var attached = false
    lateinit var raceActivity: RaceActivity

    var scrollToPage: ((Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: RaceViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_race_edit_basics, container, false)
        binding.setEventHandler(activity as ViewClickHandler)
        binding.setRaceModel((activity!! as RaceActivity).raceModel)
        return binding.root
    }

    private fun onWeaponsClick(view: View) {
        scrollToPage?.invoke(1)
    }

    /**
     * With no view yet the safe calls yield null, and null != true is true, so a missing view
     * counts as having a name; a field holding only spaces gives false.
     */
    fun hasName(): Boolean {
        val nameEditText = view?.findViewById<EditText>(R.id.txtName)
        // Only a readable, blank name counts as missing
        return nameEditText?.text?.isBlank() != true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.raceActivity = context as RaceActivity
        attached = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Assigning editTexts snapshots the name field's text at this moment; the inherited
        // hasChanges later compares the live field against that snapshot.
        editTexts = arrayOf(
            view!!.findViewById(R.id.txtName)
        )

        view!!.findViewById<ImageView>(R.id.btnNextFragment).setOnClickListener(fun(view: View) { onWeaponsClick(view) })
    }

}
