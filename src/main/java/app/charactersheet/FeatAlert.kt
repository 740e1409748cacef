/*
 * Configures an Anko alert for a feat. The title combines the level-up label with the feat name,
 * and the body is a scrollable view with a bold HTML title and an HTML message. The OK button
 * dismisses the dialog and then runs one chosen action from the shared list.
 */
package app.charactersheet

import android.annotation.SuppressLint
import android.content.DialogInterface

import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel

import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout

import java.util.ArrayList

import app.assets.UiHelpers

class FeatAlert(private val fragment: CharacterSheetFragment, private val feat: FeatModel, private val title: String, private val message: String,
							  private val index: Int, private val actions: ArrayList<() -> Unit>)
	: (AlertBuilder<DialogInterface>) -> Unit {

	class DismissAndRunFeat(private val index: Int, private val actions: ArrayList<() -> Unit>): (DialogInterface) -> Unit {
		override operator fun invoke(it: DialogInterface) {
			it.dismiss()
			// An index of -1 means no action; any other index must be inside actions or the lookup
			// throws.
			if (index != -1) {
				actions[index].invoke()
			}
		}
	}

	class FeatCustomView(private val title: String, private val message: String): (ViewManager) -> Unit {
		@SuppressLint("SetTextI18n")
		override operator fun invoke(manager: ViewManager) {
			with(manager) {
				scrollView {
					verticalLayout {
						// dip converts 16 dp into pixels for the screen density, and the value
						// pads all four sides.
						val topAndBottomMargin = dip(16)
						setPadding(topAndBottomMargin, topAndBottomMargin, topAndBottomMargin, topAndBottomMargin)

						textView {
							text = UiHelpers.fromHtml("<b>$title</b>")
							textSize = 18f
						}
						textView {
							layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
								topMargin = dip(5)
							}
							text = UiHelpers.fromHtml(message)
							textSize = 16f
						}
					}
				}
			}
		}
	}

	override fun invoke(alert: AlertBuilder<DialogInterface>) {
		with(alert) {
			title = "${fragment.getString(R.string.level_up_label)} ${feat.name}"
			// Inside with(alert), title names the builder's property, so the constructor's title
			// and message are reached through this@FeatAlert.
			customView(FeatCustomView(this@FeatAlert.title, this@FeatAlert.message))
			positiveButton(android.R.string.ok, DismissAndRunFeat(index, actions))
		}
	}
}
