/*
 * Shows a dialog listing every CharacterSkill.Skill value and hands the tapped skill to the
 * caller's callback. The class implements WeaponListView2 so SearchAdapter can use it as its view.
 * `selectSkill` stores the callback and the dialog, and `onClick` later reads both, so a click
 * must follow `selectSkill` on the same instance. Most of the remaining interface methods are
 * empty.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.SearchAdapter
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import ui.contract.ViewClickHandler
import rx.Observable
import org.jetbrains.anko.alert
import org.jetbrains.anko.cancelButton
import org.jetbrains.anko.customView
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import app.weapon.filter.WeaponListView2

class SkillHelper : WeaponListView2 {

    var alert: DialogInterface? = null

    var resultCallback: ((CharacterSkill) -> Unit)? = null

    fun selectSkill(parent: ViewClickHandler, resultCallback: ((CharacterSkill) -> Unit)) {
        this.resultCallback = resultCallback
        // The callback is stored before this check, so a parent that is neither an Activity nor an
        // attached Fragment leaves it set but opens no dialog.
        val activity = (parent as? Activity) ?: (parent as? Fragment)?.activity
        if (activity == null) return

        // Kept so `onClick` can dismiss the dialog after a pick.
        alert = activity.alert {
            customView {
                frameLayout {
                    val recyclerView = RecyclerView(activity)
                    val adapter = SearchAdapter(this@SkillHelper)

                    // Each enum constant becomes a CharacterSkill built from its name, so the list
                    // order matches the enum's declaration order.
                    adapter.setItems(CharacterSkill.Skill.values().map {
                        CharacterSkill(it.name)
                    })
                    recyclerView.adapter = adapter
                    recyclerView.layoutManager = LinearLayoutManager(activity)
                    addView(recyclerView, FrameLayout.LayoutParams(matchParent, matchParent))
                }
            }

            cancelButton {}
        }.show()
    }

    // region WeaponListView

    override fun queryText(): Observable<String> {
        // Emits one fixed value and completes, so the query never changes.
        return Observable.just("")
    }

    override fun showResult(result: List<Any>) {
        // Not needed
    }

    fun showOnClickPopup(v: View, weapon: Weapon) {
        // Not needed
    }

    override fun onClick(v: View, any: Any) {
        if (any is CharacterSkill) {
            resultCallback?.invoke(any)
        }
        // The dialog closes on any click, even when the item is not a CharacterSkill and no
        // callback runs.
        alert?.dismiss()
    }

    // endregion

    override fun showEmpty() {
        // Not needed
    }

    override fun showFiltering(filter: String) {
        // Not needed
    }
    override fun showFilterOptions() {
        // Not needed
    }

    val queryText: String
        get() = ""

    fun showWeaponView(weapon: WeaponModel) {
        // Not needed
    }

    fun showWeaponEdit(weapon: WeaponModel) {
        // Not needed
    }

    fun showWeaponDeleted(weapon: WeaponModel) {
        // Not needed
    }
}
