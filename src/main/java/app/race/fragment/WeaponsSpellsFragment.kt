/*
 * Second race-editor page: it binds the host RaceActivity's race model and click handler into its
 * layout, wires its arrows to page 2 (next) and page 0 (previous) through the pager's scrollToPage
 * callback, and lets the host check the weapon fields with isWeaponValid. It never sets editTexts,
 * so the inherited hasChanges returns false.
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
import app.databinding.FragmentRaceEditWeaponsSpellsBinding
import com.alrero.ddencountergenerator.R
import ui.contract.ViewClickHandler
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.race_search.activity.RaceActivity

class WeaponsSpellsFragment() : RaceEditFragment(), ViewClickHandler {

    private var attached = false
    lateinit var raceActivity: RaceActivity
    var scrollToPage: ((Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FragmentRaceEditWeaponsSpellsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_race_edit_weapons_spells, container, false)
        // The host must implement ViewClickHandler; otherwise the cast on this line throws.
        binding.setListener(activity as ViewClickHandler)
        binding.setModel((activity!! as RaceActivity).raceModel)
        return binding.root
    }

    private fun onProficienciesClick(view: View) {
        scrollToPage?.invoke(2)
    }

    private fun onBasicsClick(view: View) {
        scrollToPage?.invoke(0)
    }

    fun isWeaponValid(): Boolean {
        // view!! throws before onCreateView or after the view is destroyed. Example: a blank name
        // with damage "1d6" gives true; both blank or whitespace-only gives false.
        val weaponName = view!!.findViewById<EditText>(R.id.txtWeaponName).text
        val weaponDamage = view!!.findViewById<EditText>(R.id.txtDamageAmount).text

        // Invalid only when both the name and the damage are blank
        return weaponName.isNotBlank() || weaponDamage.isNotBlank()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.raceActivity = context as RaceActivity
        attached = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view!!.findViewById<ImageView>(R.id.btnNextFragment).setOnClickListener(fun(view: View) { onProficienciesClick(view) })
        view!!.findViewById<ImageView>(R.id.btnPreviousFragment).setOnClickListener(fun(view: View) { onBasicsClick(view) })
    }

}
