/*
 * Rolls a set of damage dice, either at once with random numbers or by queueing them on a 3D
 * renderer, and formats the outcome as colored HTML strings for a result banner. roll2 stores the
 * rollable in lastRollable and gives the first entry two dice under advantage or disadvantage. It
 * then either builds a result map and calls onDiceResult directly, or queues dice on the renderer
 * and sets rolling. onDiceResult, the DiceResultListener entry point, walks lastRollable's entries
 * against the map, sums the total with bonuses, and hands a compact and a detailed string to
 * DiceResultBanner. renderer must be assigned before any animated roll.
 */
package diceroll

import android.app.Activity
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.data.ResourceIds
import app.dice.DiceRenderer
import app.dice.DiceResultListener
import app.util.Analytics
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponDamageDiceModel
import dice.banner.DiceResultBanner
import java.lang.ref.WeakReference
import ui.contract.DamageRollInfo

class DiceRollController(
	private val activityRef: WeakReference<Activity>,
	var diceView: GLSurfaceView,
	private val diceResultBanner: LinearLayout,
	private val animateDice: Boolean,
	private val listenerRef: WeakReference<DiceResultListener>? = null
) : DiceResultListener {

	lateinit var renderer: DiceRenderer

	/**
	 * Set only when an animated roll starts; it is cleared by the scene callback registered in
	 * onDiceResult, and until then roll2 ignores new rolls.
	 */
	var rolling = false
	/**
	 * Read by onDiceResult to know which entries to format; while null, the banner gets empty
	 * strings and a total of 0.
	 */
	private var lastRollable: DamageRollInfo? = null

	private val grayFontOpen = "<font color='#999999'>"
	private val fontClose = "</font>"

	/**
	 * Only entry 0 carries the rollable-level bonus, e.g. index 0 with bonus -2 gives a gray minus
	 * followed by 2.
	 */
	private fun rollBonusText(index: Int, bonus: Int): String =
		if (index == 0 && bonus != 0) " $grayFontOpen${if (bonus >= 0) "+" else "-"}$fontClose ${Math.abs(bonus)}" else ""

	private fun shouldAnimate(rollable: DamageRollInfo): Boolean {
		// Falls back to the default density when the activity is gone.
		val density = activityRef.get()?.resources?.displayMetrics?.densityDpi ?: DisplayMetrics.DENSITY_DEFAULT
		val n = rollable.dices().sumOf { it.damageDiceAmount }

		// More dice need a denser screen, e.g. 20 dice animate only at DENSITY_HIGH or above; 0 or
		// more than 100 dice never animate.
		return when (n) {
			in 1..5 -> true
			in 6..14 -> density >= DisplayMetrics.DENSITY_DEFAULT
			in 15..29 -> density >= DisplayMetrics.DENSITY_HIGH
			in 30..49 -> density >= DisplayMetrics.DENSITY_XHIGH
			in 50..74 -> density >= DisplayMetrics.DENSITY_XXHIGH
			in 75..100 -> density >= DisplayMetrics.DENSITY_XXXHIGH
			else -> false
		}
	}

	override fun onDiceResult(result: Map<Die, ArrayList<Int>>, resetRolling: Boolean) {
		activityRef.get()?.let { activity ->
			activity.runOnUiThread {
				// The external listener gets the map before the loop below removes values from its
				// lists.
				listenerRef?.get()?.onDiceResult(result)

				var totalRoll = 0
				val notBoldResultsSb = mutableListOf<String>()
				val boldResultsSb = mutableListOf<String>()
				lastRollable?.let {
					for ((index, damageDiceModel) in it.dices().withIndex()) {
						var boldResultSb = StringBuilder()
						if (damageDiceModel.damageDiceAmount > 1 && !it.hasDisadvantage() && !it.hasAdvantage()) {
							boldResultSb.append(grayFontOpen).append("(").append(fontClose)
						}

						var rolledAmount = 0
						if (!it.hasDisadvantage() && !it.hasAdvantage()) {
							var first = true
							for (i in 0 until damageDiceModel.damageDiceAmount) {
								// Values are taken from the head of the list for this Die and
								// removed, so entries sharing a Die use distinct values in order:
								// d6×2 and then d6×1 with [3,5,2] take 3,5 and then 2.
								val rolled = result[damageDiceModel.dice]?.first() ?: 0
								rolledAmount += rolled
								if (!first) boldResultSb.append(" ").append(grayFontOpen).append("+").append(fontClose).append(" ")
								boldResultSb.append(rolled)
								result[damageDiceModel.dice]?.removeAt(0)
								first = false
							}
						} else if (it.hasAdvantage()) {
							// Advantage reads the highest value for this Die without removing
							// anything; disadvantage below reads the lowest.
							val advRollAmount = result[damageDiceModel.dice]?.maxOrNull()
							rolledAmount += advRollAmount ?: 0
							boldResultSb.append(advRollAmount)
						} else if (it.hasDisadvantage()) {
							val disRollAmount = result[damageDiceModel.dice]?.minOrNull()
							rolledAmount += disRollAmount ?: 0
							boldResultSb.append(disRollAmount)
						}

						totalRoll += rolledAmount
						// The die label appears only when something was rolled.
						if (rolledAmount != 0) {
							boldResultSb.append(" ${damageDiceModel.dice.formatted}")
						}

						if (it.hasAdvantage()) {
							boldResultSb.append(" (w/ adv.)")
						} else if (it.hasDisadvantage()) {
							boldResultSb.append(" (w/ disadv.)")
						}

						// The rollable-level bonus goes into the total once, on entry 0; with 7
						// rolled and bonus 3 the compact text reads "(7 + 3)" and the total grows
						// by 10.
						var notBoldResultSb = if (index == 0 && it.bonusDamage() != 0) {
							totalRoll += it.bonusDamage()
							boldResultSb.append(" ")
								.append(grayFontOpen)
								.append(if (it.bonusDamage() >= 0) "+" else "-")
								.append(fontClose)
								.append(" ")
								.append(Math.abs(it.bonusDamage()))
								.append(" bonus")

							StringBuilder()
								.append(" ")
								.append(grayFontOpen)
								.append("(")
								.append(fontClose)
								.append(rolledAmount)
								.append(" ")
								.append(grayFontOpen)
								.append(if (it.bonusDamage() >= 0) "+" else "-")
								.append(fontClose)
								.append(" ")
								.append(Math.abs(it.bonusDamage()))
								.append(grayFontOpen)
								.append(")")
								.append(fontClose)
						} else StringBuilder().append(rolledAmount)

						if (damageDiceModel.damageDiceAmount > 1 && !it.hasDisadvantage() && !it.hasAdvantage()) {
							boldResultSb.append(grayFontOpen).append(")").append(fontClose)
						}
						// Per-entry bonus; when nothing was rolled, the entry shows only the bonus
						// itself, with no plus sign for a positive value.
						damageDiceModel.damageBonus?.let { bonus ->
							if (bonus != 0) {
								totalRoll += bonus
								if (rolledAmount != 0) {
									boldResultSb.append(" ")
										.append(grayFontOpen)
										.append(if (bonus >= 0) "+" else "-")
										.append(fontClose)
										.append(" ")
										.append(Math.abs(bonus))

									// Replaces the compact text built above, adding the entry-0
									// bonus back in through rollBonusText.
									notBoldResultSb = StringBuilder().append(" ")
										.append(grayFontOpen)
										.append("(")
										.append(fontClose)
										.append(rolledAmount)
										.append(rollBonusText(index, it.bonusDamage()))
										.append(" ")
										.append(grayFontOpen)
										.append(if (bonus >= 0) "+" else "-")
										.append(fontClose)
										.append(" ")
										.append(Math.abs(bonus))
										.append(grayFontOpen)
										.append(")")
										.append(fontClose)
								} else {
									boldResultSb.append(" ")
										.append(grayFontOpen)
										.append(if (bonus >= 0) "" else "-")
										.append(fontClose)
										.append(Math.abs(bonus))

									notBoldResultSb = StringBuilder().append(" ")
										.append(grayFontOpen)
										.append(if (bonus >= 0) "" else "-")
										.append(fontClose)
										.append(Math.abs(bonus))
										.append(rollBonusText(index, it.bonusDamage()))
								}
							}
						}

						if (it.shouldShowDamageType()) {
							notBoldResultSb.append(" ")
								.append(grayFontOpen)
								.append(damageDiceModel.damageTypeName)
								.append(fontClose)

							boldResultSb.append(" ")
								.append(grayFontOpen)
								.append(damageDiceModel.damageTypeName)
								.append(fontClose)
						}
						notBoldResultsSb.add(notBoldResultSb.toString())
						boldResultsSb.add(boldResultSb.toString())

					}
				}

				// Entries are joined with a gray plus in both strings.
				val infoBoldSeparator = " ${grayFontOpen}+${fontClose} "
				DiceResultBanner.showResult(
					activity = activity,
					diceView = diceView,
					diceResultBanner = diceResultBanner,
					unfoldedResult = notBoldResultsSb.let { it.joinToString(infoBoldSeparator) },
					detailedResult = boldResultsSb.let { it.joinToString(infoBoldSeparator) },
					result = totalRoll.toString()
				)

				// Instant rolls pass resetRolling false and never set rolling, so only animated
				// rolls register the callback that clears it.
				if (animateDice && resetRolling) {
					renderer.setSceneCallback {
						rolling = false
					}
				}
			}
		}
	}

	fun roll2(rollable: DamageRollInfo) {
		if (rolling) return
		// An empty list or all-zero amounts roll nothing.
		if (rollable.dices().all { it.damageDiceAmount == 0 }) {
			return
		}

		// Fires the banner button's click handler before the new result arrives.
		diceResultBanner.findViewById<ImageView>(ResourceIds.resultBannerButton).performClick()
		lastRollable = rollable

		// The first entry is replaced by a copy below, so the caller's die models keep their amounts.
		val dices = ArrayList(rollable.dices())
		// Advantage and disadvantage roll the first die twice
		if (rollable.hasAdvantage() || rollable.hasDisadvantage()) {
			// Whatever the amount was, it becomes 2, e.g. 3d20 with advantage rolls 2d20, and
			// onDiceResult then keeps the max or min.
			dices[0] = dices.first().copy(damageDiceAmount = 2)
		}
		// Instant path, also taken when shouldAnimate rejects the dice count. Values are grouped
		// by Die in entry order, which is the order onDiceResult consumes them.
		if (!animateDice || !shouldAnimate(rollable)) {
			val results = HashMap<Die, ArrayList<Int>>()
			dices.forEach {
				val rolls = results[it.dice] ?: ArrayList()
				rolls.addAll((0 until it.damageDiceAmount).map { _ -> it.dice.roll() })
				results[it.dice] = rolls
			}
			onDiceResult(results, false)
		} else {
			diceView.visibility = View.VISIBLE
			rolling = true
			dices.forEach {
				// One renderer die is queued for each unit of damageDiceAmount.
				for (i in 0 until it.damageDiceAmount) {
					renderer.addDie(it.dice)
				}
			}
			renderer.resume()
		}

		activityRef.get()?.let {
			Analytics.logEventWithBundle(it, "DICE_ROLL", Bundle().apply {
				// The logged count includes the extra die added for advantage or disadvantage.
				putLong("DICE_AMOUNT", dices.sumOf { it.damageDiceAmount }.toLong())
			})
		}
	}
}
