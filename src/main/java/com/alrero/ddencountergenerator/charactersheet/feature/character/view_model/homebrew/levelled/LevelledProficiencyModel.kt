/*
 * Holds one proficiency granted at a level in a homebrew editor, with the choice encoded in a
 * single nullable string. That string holds an armor category's formatted value, ALL_SIMPLE or
 * ALL_MARTIAL, a weapon name, typed tool or language text, or "<type>,<skill realm>" for skills.
 * The chooseNew methods open a PopupMenu anchored on the given view, write proficiency and call
 * notifyChange. Skill picks and specific weapon picks are deferred to SkillHelper and WeaponHelper
 * callbacks. proficiencyText decodes the same string for display, so the values written and the
 * cases matched there must stay in step.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled

import android.app.Activity
import android.view.View
import android.widget.ArrayAdapter

import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment

import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill
import com.google.gson.annotations.Expose

import app.levelled.model.LevelledProficiency

import app.util.ParseUtils

import ui.contract.BaseModel
import ui.contract.ViewClickHandler

class LevelledProficiencyModel(
		@Expose var level: Int = 1,
		@Expose var proficiency: String? = null,
		@Expose var hint: String,
		var type: String = "") :
		BaseModel() {

	companion object {
		const val TYPE_TOOL = "tool"
		const val TYPE_LANGUAGE = "language"

		const val EXPERT_TYPE = "expert"
		const val FULL_TYPE = "full"

		const val ALL_SIMPLE = "all_simple"
		const val ALL_MARTIAL = "all_martial"
	}

	constructor(proficiency: LevelledProficiency, hint: String) : this(
			proficiency.level,
			proficiency.proficiency,
			hint)

	/**
	 * Copies the level and proficiency but takes a fresh hint, while type, selectingSkillType and
	 * shouldCollapse start at their defaults.
	 */
	constructor(proficiency: LevelledProficiencyModel, hint: String) : this(
			proficiency.level,
			proficiency.proficiency,
			hint)

	/**
	 * Set by the full/expert menu before the skill picker opens, then read inside its callback to
	 * prefix the stored value.
	 */
	var selectingSkillType: String? = null
	var shouldCollapse = false

	private val weaponHelper = WeaponHelper()
	private val skillHelper = SkillHelper()

	fun chooseNewArmor(parent: ViewClickHandler, v: View) {
		// When the parent is not an Activity, no menu is shown and nothing changes.
		val activity = (parent as? Activity)
		activity?.let {
			PopupMenu(activity, v).apply {
				this.menu.add(0, 0, 0, activity.getString(R.string.light))
				this.menu.add(0, 1, 1, activity.getString(R.string.medium))
				this.menu.add(0, 2, 2, activity.getString(R.string.heavy))
				this.menu.add(0, 3, 3, activity.getString(R.string.shield))

				setOnMenuItemClickListener {
					// Item ids 0 to 3 map to light, medium, heavy and shield, the same order
					// proficiencyText uses to turn them back into labels.
					when(it.itemId) {
						0 -> {
							proficiency = Armor.ArmorCategory.LIGHT.formatted
							notifyChange()
						}
						1 -> {
							proficiency = Armor.ArmorCategory.MEDIUM.formatted
							notifyChange()
						}
						2 -> {
							proficiency = Armor.ArmorCategory.HEAVY.formatted
							notifyChange()
						}
						3 -> {
							proficiency = Armor.ArmorCategory.SHIELD.formatted
							notifyChange()
						}
					}
					dismiss()
					true
				}
				show()
			}
		}
	}

	fun chooseNewSkill(parent: ViewClickHandler, v: View) {
		val activity = (parent as? Activity)
		activity?.let {
			PopupMenu(activity, v).apply {
				this.menu.add(
						0,
						0,
						0,
						activity.getString(R.string.proficiency_full))
				this.menu.add(
						0,
						1,
						1,
						activity.getString(R.string.proficiency_expert))

				setOnMenuItemClickListener {
					when(it.itemId) {
						0 -> {
							selectingSkillType = FULL_TYPE
						}
						1 -> {
							selectingSkillType = EXPERT_TYPE
						}
					}
					// selectingSkillType is assigned first because the callback in showChooseSkill
					// reads it only when a skill is picked.
					showChooseSkill(parent)
					dismiss()
					true
				}
				show()
			}
		}
	}

	private fun showChooseSkill(parent: ViewClickHandler) {
		skillHelper.selectSkill(parent) {
			// For example, choosing expert and then a skill whose realm is r stores "expert,r".
			proficiency = "$selectingSkillType,${it.skill.realm}"
			notifyChange()
		}
	}

	fun chooseNewWeapon(parent: ViewClickHandler, v: View) {
		val activity = (parent as? Activity)
		activity?.let {
			PopupMenu(activity, v).apply {
				this.menu.add(0, 0, 0, activity.getString(R.string.all_simple))
				this.menu.add(0, 1, 1, activity.getString(R.string.all_martial))
				this.menu.add(0, 2, 2, activity.getString(R.string.add_specific))

				setOnMenuItemClickListener {
					when(it.itemId) {
						0 -> {
							proficiency = ALL_SIMPLE
							notifyChange()
						}
						1 -> {
							proficiency = ALL_MARTIAL
							notifyChange()
						}
						2 -> {
							// Nothing is stored here, because the weapon helper's callback later
							// writes the weapon's name and notifies.
							showChooseWeapon(parent)
						}
					}
					dismiss()
					true
				}
				show()
			}
		}
	}

	private fun showChooseWeapon(parent: ViewClickHandler) {
		weaponHelper.selectWeapon(parent) { weapon ->
			proficiency = weapon.name
			notifyChange()
		}
	}

	fun delete() {
		// Clearing proficiency before notifying lets bound views see the null value together with
		// the collapse flag.
		proficiency = null
		shouldCollapse = true
		notifyChange()
	}

	fun getAutocompleteAdapter(parent: ViewClickHandler): ArrayAdapter<String> {
		// Accepts an Activity directly, or else the host activity of a Fragment parent.
		val activity = (parent as? Activity) ?: (parent as Fragment).activity!!
		// Any other type, including the empty default, gets an empty list, so no suggestions are
		// offered.
		return if (type == TYPE_LANGUAGE) {
			ArrayAdapter(
					activity,
					android.R.layout.simple_list_item_1,
					activity.resources.getStringArray(R.array.languages_array)
			)
		} else if (type == TYPE_TOOL) {
			ArrayAdapter(
					activity,
					android.R.layout.simple_list_item_1,
					activity.resources.getStringArray(R.array.tools_array)
			)
		} else {
			ArrayAdapter(
					activity,
					android.R.layout.simple_list_item_1,
					emptyList<String>()
			)
		}
	}

	fun getLevelText() = if (level == 1) "" else level.toString()

	fun proficiencyText(v: ViewClickHandler): String {
		val activity = (v as? Activity) ?: (v as Fragment).activity!!
		return when {
			// Skill proficiencies are stored as "<type>,<skill realm>"
			proficiency?.startsWith(FULL_TYPE + ",") == true
					|| proficiency?.startsWith(EXPERT_TYPE + ",") == true -> {
				// split.last() is the skill realm and split.first() the type, so "full,r" shows
				// the skill's formatted name alone and "expert,r" adds ", Expert".
				val split = proficiency!!.split(",")
				val name = CharacterSkill.Skill.findByRealm(split.last()).formatted
				name + if (split.first() == EXPERT_TYPE) ", Expert" else ""
			}
			// Values that match no case, such as a weapon name or typed tool or language, are
			// shown as stored, and null shows as an empty string.
			proficiency == ALL_SIMPLE -> activity.getString(R.string.simple_weapons)
			proficiency == ALL_MARTIAL -> activity.getString(R.string.martial_weapons)
			// Armor values are matched on the formatted form chooseNewArmor stores and are shown
			// with the same strings as that menu.
			proficiency == Armor.ArmorCategory.LIGHT.formatted -> activity.getString(R.string.light)
			proficiency == Armor.ArmorCategory.MEDIUM.formatted -> activity.getString(R.string.medium)
			proficiency == Armor.ArmorCategory.HEAVY.formatted -> activity.getString(R.string.heavy)
			proficiency == Armor.ArmorCategory.SHIELD.formatted -> activity.getString(R.string.shield)
			else -> proficiency ?: ""
		}
	}

	fun setNewLevel(text: CharSequence) {
		// As with the feat model, unreadable text resets the level to 1.
		this.level = ParseUtils.parseLongOr(text.toString(), 1L).toInt()
	}

	fun setNewProficiency(text: CharSequence) {
		// Typed text is stored verbatim, replacing any encoded skill, armor or weapon value, and
		// no notifyChange is sent.
		this.proficiency = text.toString()
	}
}
