/*
 * Shows the archetype and subtype page of the class editor and lets the user open a selection
 * screen for either list. The layout binding takes its click handler and model from the host
 * ClassActivity. onActivityCreated wires the back, add-archetype and add-subtype buttons. Both
 * pickers call ClassActivity.launchSelection with an id, a request code and the model's hit point,
 * armor class and spellcasting strings. When a selection ends with RESULT_OK, onActivityResult
 * reloads the stored list from Realm by id and pushes it into the shared model.
 */
package app.classedit.fragment

import abilities.Character
import abilities.ArchetypeEntity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentClassArchetypesBinding
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import ui.contract.ViewClickHandler

class ClassArchetypesFragment : BaseClassEditFragment(), ViewClickHandler {
	private var attached = false
	private var activity: ClassActivity? = null
	/**
	 * Receives the page index to move to; on this page only the back button calls it, with 4.
	 */
	private var selectionListener: ((Int) -> Unit)? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
							  savedInstanceState: Bundle?): View {
		val binding = DataBindingUtil.inflate<FragmentClassArchetypesBinding>(inflater,
			R.layout.fragment_class_archetypes, container, false)
		// The host activity, not this fragment, handles clicks coming from the layout.
		binding.setHandler(getActivity() as ViewClickHandler)
		binding.setModel((getActivity()!! as ClassActivity).model)
		return binding.root
	}

	/**
	 * Opens the archetype selection screen for [archetypeId].
	 */
	fun openArchetypePicker(archetypeId: String) {
		// Does nothing when the fragment is not attached to a ClassActivity, and also nothing when
		// the activity has no model.
		val activity = getActivity() as? ClassActivity ?: return
		val model = activity.model
		if (model != null) {
			// The request code is the one onActivityResult matches in order to reload the
			// archetype list.
			ClassActivity.launchSelection(
				launcher = this,
				requestCode = REQUEST_ARCHETYPE,
				id = model.id,
				targetSelectionId = archetypeId,
				targetSelectionType = "Archetype",
				hpModifierStr = model.hpModifier,
				hpAdditionalStr = model.additionalHpModifier,
				acModifierStr = model.acModifier,
				unarmoredDefenseStr = model.unarmoredDefense,
				spellcastingAbilityStr = model.spellcastingAbility,
				baseAcStr = model.baseAc
			)
		}
	}

	/**
	 * Opens the subtype selection screen for [subtypeId]. For an archetype selection
	 * the subtype is attached to the parent class, otherwise to the edited class.
	 */
	fun openSubtypePicker(subtypeId: String) {
		val activity = getActivity() as? ClassActivity ?: return
		if (activity.type == "Archetype") {
			// Archetype selection: subtypes belong to the parent class
			val archetype = activity.archetype
			// With no parent archetype, or with no model, no screen opens.
			if (archetype != null) {
				val model = activity.model
				if (model != null) {
					// Unlike the other branch, the id passed here is the edited archetype's id rather
					// than model.id.
					ClassActivity.launchSelection(
						launcher = this,
						requestCode = REQUEST_SUBTYPE,
						id = archetype.id,
						targetSelectionId = subtypeId,
						targetSelectionType = "Subtype",
						hpModifierStr = model.hpModifier,
						hpAdditionalStr = model.additionalHpModifier,
						acModifierStr = model.acModifier,
						unarmoredDefenseStr = model.unarmoredDefense,
						spellcastingAbilityStr = model.spellcastingAbility,
						baseAcStr = model.baseAc
					)
				}
			}
		} else {
			// Otherwise subtypes belong to the edited class itself
			val model = activity.model
			if (model != null) {
				ClassActivity.launchSelection(
					launcher = this,
					requestCode = REQUEST_SUBTYPE,
					id = model.id,
					targetSelectionId = subtypeId,
					targetSelectionType = "Subtype",
					hpModifierStr = model.hpModifier,
					hpAdditionalStr = model.additionalHpModifier,
					acModifierStr = model.acModifier,
					unarmoredDefenseStr = model.unarmoredDefense,
					spellcastingAbilityStr = model.spellcastingAbility,
					baseAcStr = model.baseAc
				)
			}
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The cast throws ClassCastException if the host is any other activity, so this fragment
		// can only live inside ClassActivity.
		setActivity(context as ClassActivity)
		attached = true
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// view!! relies on onCreateView having returned a view. The back button is wired even when
		// the host check below fails.
		val btnBack: ImageView = view!!.findViewById(R.id.btnPreviousFragment)
		btnBack.setOnClickListener { selectionListener?.invoke(4) }

		val activity = getActivity() as? ClassActivity
		// Past this point the add buttons need a ClassActivity; without one, only the back button
		// works.
		if (activity == null) return
		view!!.findViewById<Button>(R.id.btnAddArchetypes).setOnClickListener {
			openArchetypePicker("")
		}

		// An archetype selection without a parent class gets no subtype button
		val isBareArchetype = activity.type == "Archetype" && activity.archetype == null
		// In this case btnAddSubtypes gets no listener, and the disclaimer is shown in place of
		// both containers.
		if (isBareArchetype) {
			view!!.findViewById<LinearLayout>(R.id.subtypeSelectionLevelContainer).visibility = View.GONE
			view!!.findViewById<LinearLayout>(R.id.subtypeButtonContainer).visibility = View.GONE
			view!!.findViewById<LinearLayout>(R.id.subtypeUnavailableDisclaimer).visibility = View.VISIBLE
		} else {
			view!!.findViewById<Button>(R.id.btnAddSubtypes).setOnClickListener {
				openSubtypePicker("")
			}
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// A cancelled or failed selection changes nothing; super is still called below in every
		// case.
		if (resultCode == Activity.RESULT_OK) {
			when (requestCode) {
				REQUEST_ARCHETYPE -> {
					val activity = getActivity()!! as ClassActivity
					val model = activity.model
					if (model != null) {
						// Realm's findFirst returns null when no Character has the model's id, and
						// the !! then throws NullPointerException.
						val character = MainApplication.component.realm
							.where(Character::class.java)
							.equalTo("id", model.id)
							.findFirst()!!
						// Copies the stored archetype list into the shared model that the layout
						// is bound to.
						model.updateArchetypes(character.archetypes)
					}
				}
				REQUEST_SUBTYPE -> {
					val activity = getActivity()!! as ClassActivity
					val model = activity.model
					if (model != null) {
						// A "Class" selection reads the subtypes from the class entity,
						// any other one from the archetype entity
						val subtypes = if (activity.type == "Class") {
							val character = MainApplication.component.realm
								.where(Character::class.java)
								.equalTo("id", model.id)
								.findFirst()!!
							character.subtypeList
						} else {
							// The lookup is by model.id against ArchetypeEntity and throws if no
							// entity matches.
							val archetype = MainApplication.component.realm
								.where(ArchetypeEntity::class.java)
								.equalTo("id", model.id)
								.findFirst()!!
							archetype.subtypes
						}
						// A null list leaves the model's subtypes as they were.
						if (subtypes != null) {
							model.updateSubtypes(subtypes)
						}
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data)
	}

	fun setActivity(activity: ClassActivity) {
		this.activity = activity
	}

	fun setSelectionListener(listener: ((Int) -> Unit)?) {
		this.selectionListener = listener
	}

	/**
	 * Always true; this page has no input to check.
	 */
	fun isValid(): Boolean = true

	companion object {
		/**
		 * These request codes route each selection result to its branch in onActivityResult.
		 */
		private const val REQUEST_ARCHETYPE = 903
		private const val REQUEST_SUBTYPE = 904
	}
}
