/*
 * Shows a cancellable dialog in which the user searches the stored Weapon records by name and
 * picks one, then hands the pick to a caller-supplied callback. selectFromAllWeapons and
 * selectWeapon each store the callback, build a search field above a RecyclerView, and fill the
 * list from asynchronous Realm queries sorted by name. The same instance serves as the adapter's
 * click handler, so onClick receives the tapped item, passes it to the stored callback and closes
 * the dialog through the alert field. Each query result is handed to a LiveResults object that is
 * released when the dialog is dismissed. The remaining WeaponListView2 overrides do nothing.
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
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import ui.contract.ViewClickHandler
import rx.Observable
import io.realm.Case
import android.app.Dialog
import org.jetbrains.anko.alert
import org.jetbrains.anko.customView
import org.jetbrains.anko.editText
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import com.alrero.ddencountergenerator.charactersheet.feature.search_5e.Search5eRecyclerAdapter
import app.weapon.filter.WeaponListView2

class WeaponHelper : WeaponListView2 {

    /**
     * Shared by both select methods and overwritten on every call, so only the latest caller is
     * notified; while null, onClick only dismisses.
     */
    var resultCallback: ((Weapon) -> Unit)? = null
    /**
     * Holds the DialogInterface returned by show(), so onClick can close the dialog that is
     * currently open.
     */
    var alert: DialogInterface? = null

    /**
     * Emits one fixed value and never follows typing; the real search is driven by the TextWatcher
     * inside the dialogs.
     */
    override fun queryText() = Observable.just("")

    override fun showFiltering(filter: String) { /* Do nothing */ }

    override fun showFilterOptions() { /* Do nothing */ }

    fun getQueryText(): String { return "" }

    fun selectFromAllWeapons(parent: ViewClickHandler, resultCallback: (Weapon) -> Unit) {
        // Stored before the activity lookup, so when no activity is found the callback stays set
        // but no dialog appears to trigger it.
        this.resultCallback = resultCallback

        // The parent may be either an activity or a fragment attached to one
        val activity = parent as? Activity ?: (parent as? Fragment)?.activity
        // Nothing happens when the parent is neither an Activity nor a Fragment, or when the
        // fragment has no activity.
        activity?.let {
            // Every query made while this dialog is open is passed to this object, and it is
            // released in the dismiss listener set after show().
            val liveResults = LiveResults<Weapon>()
            alert = it.alert {
                customView {
                    linearLayout {
                        val recyclerView = RecyclerView(it).apply {
                            // Passing this helper makes its onClick the handler for taps on list
                            // rows.
                            val adapter2 = Search5eRecyclerAdapter(this@WeaponHelper)
                            val results = MainApplication.realmComponent().realm().where(Weapon::class.java)
                                .findAllSortedAsync("name")
                            liveResults.watch(results)
                            // The async query starts out empty; the list is filled from a snapshot
                            // copy when the listener fires.
                            results.addChangeListener { _ ->
                                adapter2.setItems(results.toList())
                            }
                            this.adapter = adapter2
                            this.layoutManager = LinearLayoutManager(it)
                        }

                        orientation = LinearLayout.VERTICAL
                        editText {
                            hint = it.getString(R.string.search_label)
                            addTextChangedListener(object : TextWatcher {
                                override fun afterTextChanged(editable: Editable?) {
                                    // The cast matches the adapter set on the RecyclerView above,
                                    // so it holds while the dialog exists.
                                    val adapter = recyclerView.adapter as Search5eRecyclerAdapter
                                    // Builds a fresh case-insensitive name query from the field's
                                    // current text on every edit. For example, typing "Sword" also
                                    // matches "Longsword".
                                    val results = MainApplication.realmComponent().realm()
                                        .where(Weapon::class.java)
                                        .contains("name", text.toString(), Case.INSENSITIVE)
                                        .findAllSortedAsync("name")
                                    liveResults.watch(results)
                                    results.addChangeListener { _ ->
                                        adapter.setItems(results.toList())
                                        adapter.notifyDataSetChanged()
                                    }
                                }

                                override fun beforeTextChanged(
                                    charSequence: CharSequence?,
                                    start: Int,
                                    count: Int,
                                    after: Int
                                ) { /* Do nothing */ }

                                override fun onTextChanged(
                                    charSequence: CharSequence?,
                                    start: Int,
                                    before: Int,
                                    count: Int
                                ) { /* Do nothing */ }

                            })
                            // margin sets all four sides to 10, and topMargin then overrides only
                            // the top, so the order matters: left, right and bottom stay 10 and
                            // the top becomes 16.
                            lparams(width = matchParent, height = wrapContent) {
                                margin = 10
                                topMargin = 16
                            }
                        }

                        addView(recyclerView, LinearLayout.LayoutParams(matchParent, matchParent))
                    }
                }

                // Cancel only closes the dialog; the dismiss listener set after show() still
                // releases the watched results.
                negativeButton(android.R.string.cancel) { /* Do nothing */ }
            }.show()
            (alert as? Dialog)?.setOnDismissListener { liveResults.release() }
        }
    }

    /**
     * Like selectFromAllWeapons, but keeps only weapons whose type's formatted name is one of the
     * WeaponType names, and adds an extra ammunition entry to search results.
     */
    fun selectWeapon(parent: ViewClickHandler, resultCallback: (Weapon) -> Unit) {
        this.resultCallback = resultCallback

        // The parent may be either an activity or a fragment attached to one
        val activity = parent as? Activity ?: (parent as? Fragment)?.activity
        activity?.let {
            val liveResults = LiveResults<Weapon>()
            alert = it.alert {
                customView {
                    linearLayout {
                        // Computed once per dialog and used as the type filter in both listeners
                        // below.
                        val weaponTypes = Weapon.WeaponType.values().map { it.formatted }
                        val recyclerView = RecyclerView(it).apply {
                            val adapter2 = Search5eRecyclerAdapter(this@WeaponHelper)
                            val results = MainApplication.realmComponent().realm()
                                .where(Weapon::class.java)
                                .findAllSortedAsync("name")
                            liveResults.watch(results)
                            results.addChangeListener { _ ->
                                adapter2.setItems(results.toList()
                                    .filter { weaponTypes.contains(it.type.formatted) }
                                )
                            }

                            this.adapter = adapter2
                            this.layoutManager = LinearLayoutManager(it)
                        }

                        orientation = LinearLayout.VERTICAL
                        editText {
                            hint = it.getString(R.string.search_label)
                            addTextChangedListener(object : TextWatcher {
                                override fun afterTextChanged(editable: Editable?) {
                                    val adapter = recyclerView.adapter as Search5eRecyclerAdapter
                                    val results = MainApplication.realmComponent().realm()
                                        .where(Weapon::class.java)
                                        .contains("name", text.toString(), Case.INSENSITIVE)
                                        .findAllSortedAsync("name")
                                    liveResults.watch(results)
                                    // Search results are filtered by type, and the extra entry is
                                    // then appended after the sorted matches, so it always comes
                                    // last. For example, typing "axe" lists the matching axes
                                    // followed by "Ammunition (range varies)".
                                    results.addChangeListener { _ ->
                                        val newItems = results.filter { weaponTypes.contains(it.type.formatted) }
                                            .toMutableList()
                                        // Built in memory with id "-1" and the FIREARM type; since
                                        // it is a Weapon, tapping it sends it to the callback like
                                        // any stored record.
                                        newItems += Weapon(
                                            "-1",
                                            Weapon.WeaponType.FIREARM.formatted,
                                            false,
                                            true,
                                            null,
                                            null,
                                            null,
                                            null,
                                            "Ammunition (range varies)"
                                        )
                                        adapter.setItems(newItems)
                                        adapter.notifyDataSetChanged()
                                    }
                                }

                                override fun beforeTextChanged(
                                    charSequence: CharSequence?,
                                    start: Int,
                                    count: Int,
                                    after: Int
                                ) { /* Do nothing */ }

                                override fun onTextChanged(
                                    charSequence: CharSequence?,
                                    start: Int,
                                    before: Int,
                                    count: Int
                                ) { /* Do nothing */ }

                            })
                            lparams(width = matchParent, height = wrapContent) {
                                margin = 10
                                topMargin = 16
                            }
                        }

                        addView(recyclerView, FrameLayout.LayoutParams(matchParent, matchParent))
                    }
                }

                negativeButton(android.R.string.cancel) { /* Do nothing */ }
            }.show()
            (alert as? Dialog)?.setOnDismissListener { liveResults.release() }
        }
    }

    /**
     * Part of the WeaponListView2 contract; this helper shows its results only through the
     * adapter.
     */
    override fun showEmpty() { /* Do nothing */ }

    override fun showResult(result: List<Any>) { /* Do nothing */ }

    /**
     * Items that are not Weapons are ignored, but the dialog is still closed. If no dialog was
     * ever shown, alert is null and nothing is dismissed.
     */
    override fun onClick(v: View, any: Any) {
        when (any) {
            is Weapon -> resultCallback?.invoke(any)
        }

        alert?.dismiss()
    }

    /**
     * Does nothing; a tap in this dialog only selects the weapon through onClick.
     */
    fun showOnClickPopup(v: View, weapon: Weapon) {
        /* Do nothing */
    }

    /**
     * Does nothing; this helper only picks weapons and never shows, edits or deletes them.
     */
    fun showWeaponView(weapon: WeaponModel) { /* Do nothing */ }

    fun showWeaponEdit(weapon: WeaponModel) { /* Do nothing */ }

    fun showWeaponDeleted(weapon: WeaponModel) { /* Do nothing */ }
}
