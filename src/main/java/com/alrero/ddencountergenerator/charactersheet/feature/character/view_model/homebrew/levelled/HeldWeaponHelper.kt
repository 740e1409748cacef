/*
 * Shows a dialog that lists a character's weapons under a search box and passes the weapon the
 * user taps to a callback. selectWeapon stores the callback and builds an Anko alert whose
 * RecyclerView is backed by a SearchAdapter created with this helper. It also keeps the dialog
 * handle in alert. onClick reads both stored values, so selectWeapon must run first. Every other
 * view method here does nothing.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled

import android.app.Activity
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import ui.contract.BaseModel
import ui.contract.ViewClickHandler
import rx.Observable
import org.jetbrains.anko.alert
import org.jetbrains.anko.cancelButton
import org.jetbrains.anko.customView
import org.jetbrains.anko.editText
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import app.storage.SearchAdapter
import app.weapon.filter.WeaponListView2

class HeldWeaponHelper : WeaponListView2 {

    /**
     * Null until selectWeapon shows a dialog; onClick dismisses whatever dialog is stored here.
     */
    var alert: DialogInterface? = null
    var resultCallback: ((WeaponModel) -> Unit)? = null

    override fun showResult(result: List<Any>) {
        // Do nothing.
    }

    /**
     * Emits a single empty string; filtering is driven by the dialog's EditText instead.
     */
    override fun queryText(): Observable<String> = Observable.just("")

    val queryText: String get() = ""

    override fun showEmpty() {
        // Do nothing.
    }

    override fun showFilterOptions() {
        // Do nothing.
    }

    override fun showFiltering(filter: String) {
        // Do nothing.
    }

    fun showWeaponEdit(weapon: WeaponModel) {
        // Do nothing.
    }

    fun showWeaponView(weapon: WeaponModel) {
        // Do nothing.
    }

    fun showWeaponDeleted(weapon: WeaponModel) {
        // Do nothing.
    }

    fun showOnClickPopup(v: View, weapon: Weapon) {
        // Do nothing.
    }

    /**
     * The callback is stored even when no dialog can be shown. The dialog needs parent to be an
     * Activity or a Fragment attached to one.
     */
    fun selectWeapon(parent: ViewClickHandler, character: CharacterSheet, resultCallback: (WeaponModel) -> Unit) {
        this.resultCallback = resultCallback

        (parent as? Activity ?: (parent as? Fragment)?.activity)?.let {
            alert = it.alert {
                customView {
                    linearLayout {
                        orientation = LinearLayout.VERTICAL

                        // The list is built before the EditText so the text watcher can reach it,
                        // and is added after it so the search box sits on top.
                        val recyclerView = RecyclerView(it).apply {
                            val adapter = SearchAdapter(this@HeldWeaponHelper)
                            // At first every weapon is shown, and each model's index is its
                            // position in character.weapons.
                            adapter.setItems(character.weapons.mapIndexed { index, weapon ->
                                WeaponModel(weapon, character, arrayListOf(), index)
                            })
                            this.adapter = adapter

                            layoutManager = LinearLayoutManager(it)
                        }

                        editText {
                            hint = it.getString(R.string.search_label)
                            addTextChangedListener(object : TextWatcher {
                                // For example, with weapons Longsword, Shortbow and Crossbow,
                                // typing "BOW" keeps Shortbow at index 1 and Crossbow at index 2.
                                override fun afterTextChanged(s: Editable?) {
                                    // Set the search adapter to the data the user has requested from here
                                    val adapter = recyclerView.adapter as SearchAdapter
                                    // Matches the name ignoring case, anywhere in it. After
                                    // filtering, indices stay the weapon's position in
                                    // character.weapons.
                                    adapter.setItems(ArrayList(character.weapons).withIndex().filter {
                                        // Inside filter, "it" is the indexed weapon and "text" is the
                                        // EditText's current text.
                                        it.value.name.contains(text.toString(), true)
                                    }.map { (index, weapon) ->
                                        WeaponModel(weapon, character, arrayListOf(), index)
                                    })
                                    // The item list is replaced wholesale, so the whole list is
                                    // redrawn.
                                    adapter.notifyDataSetChanged()
                                }

                                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                            })
                            // margin sets all four sides to 10, then topMargin overrides only the
                            // top to 16, so this order matters.
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                margin = 10
                                topMargin = 16
                            }
                        }

                        addView(recyclerView, FrameLayout.LayoutParams(matchParent, matchParent))
                    }
                }
                // Cancelling closes the dialog without calling the callback.
                cancelButton { }
            }.show()
        }
    }

    /**
     * A click on anything other than a WeaponModel skips the callback but still closes the dialog.
     */
    override fun onClick(v: View, viewModel: BaseModel) {
        if (viewModel is WeaponModel) {
            resultCallback?.invoke(viewModel)
        }
        alert?.dismiss()
    }
}
