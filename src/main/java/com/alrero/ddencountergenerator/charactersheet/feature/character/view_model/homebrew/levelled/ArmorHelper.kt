/*
 * Shows a searchable armor picker dialog and hands the chosen Armor to a caller-supplied callback.
 * selectArmor builds the dialog: a search field above a RecyclerView whose adapter reports clicks
 * back to this helper. The list is filled from asynchronous Realm queries sorted by name, first
 * unfiltered and then again on every text edit. Each query is registered with the one shared
 * liveResults holder, which is released when the dialog is cancelled or an item is clicked. The
 * remaining ArmorPickerView callbacks do nothing here.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled

import android.app.Activity
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel
import com.alrero.ddencountergenerator.charactersheet.feature.search_5e.Search5eRecyclerAdapter
import ui.contract.ViewClickHandler
import org.jetbrains.anko.*
import app.armor.filter.ArmorPickerView
import rx.Observable
import io.realm.Case
import io.realm.RealmChangeListener
import io.realm.RealmResults

class ArmorHelper : ArmorPickerView {

    /**
     * Holds the dialog opened by the latest selectArmor call so onClick can close it; it stays
     * null until a dialog has been shown.
     */
    var alert: DialogInterface? = null
    /**
     * Overwritten by each selectArmor call, so only the most recent caller receives the picked
     * armor.
     */
    var resultCallback: ((Armor) -> Unit)? = null
    /**
     * Shared by the initial query and every search query, and released from cancel, back-out and
     * item clicks alike.
     */
    private val liveResults = LiveResults<Armor>()

    /**
     * Emits a single empty string; filtering in this dialog is driven by the TextWatcher instead.
     */
    override fun queryText(): Observable<String> {
        return Observable.just("")
    }

    /**
     * The callback is stored before the host is resolved, so it is still stored even when no
     * dialog can be shown.
     */
    fun selectArmor(parent: ViewClickHandler, resultCallback: (Armor) -> Unit) {
        this.resultCallback = resultCallback
        // Resolves an Activity from a parent that is either an Activity or a Fragment; an attached
        // Fragment yields its activity, while a detached Fragment or any other parent type yields
        // null and no dialog.
        val context = (parent as? Activity) ?: (parent as? Fragment)?.activity
        context?.let { activity ->
            // Dialog with a search field above the list of armors matching it
            this.alert = activity.alert { val builder = this
                builder.customView { val manager = this
                    val layout = manager.linearLayout()
                    val recyclerView = RecyclerView(activity).apply {
                        adapter = Search5eRecyclerAdapter(this@ArmorHelper).apply {
                            // Unfiltered, name-sorted query; because it runs asynchronously the
                            // list stays empty until the listener below first fires.
                            val results = MainApplication.database().realm()
                                .where(Armor::class.java)
                                .findAllSortedAsync("name")
                            // Copies the current query results into the adapter each time Realm
                            // reports a change.
                            liveResults.watch(results, RealmChangeListener<RealmResults<Armor>> {
                                items = results.toList()
                            })
                        }
                        layoutManager = LinearLayoutManager(activity)
                    }
                    layout.orientation = LinearLayout.VERTICAL
                    val editText = layout.editText()
                    editText.hint = activity.getString(R.string.search_label)
                    editText.addTextChangedListener(object : TextWatcher {

                        // Every edit runs a fresh query that matches the name against the whole
                        // typed text, ignoring case, and replaces the previous change listener.
                        override fun afterTextChanged(editable: Editable?) {
                            (recyclerView.adapter as Search5eRecyclerAdapter).apply {
                                val results = MainApplication.database().realm()
                                    .where(Armor::class.java)
                                    .contains("name", editText.text.toString(), Case.INSENSITIVE)
                                    .findAllSortedAsync("name")
                                liveResults.watch(results, RealmChangeListener<RealmResults<Armor>> {
                                    items = results.toList()
                                    this.notifyDataSetChanged()
                                })
                            }
                        }

                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }
                    })
                    // Anko's margin sets all four sides to 10, then topMargin raises only the top
                    // to 16; swapping the two lines would reset the top back to 10.
                    editText.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        margin = 10
                        topMargin = 16
                    }
                    // The search field must be added before the list so that it sits above it in
                    // the vertical layout.
                    // The list takes all the space left below the search field.
                    layout.addView(
                        recyclerView,
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    )
                }
                // Cancelling releases the watched query before the dialog closes.
                builder.negativeButton(android.R.string.cancel) { liveResults.release() }
                // Also covers closing with back or by tapping outside, which does not go through
                // the cancel button.
                builder.onCancelled { liveResults.release() }
            }.show()
        }
    }

    // Lifecycle that always reports CREATED and ignores its observers
    fun lifecycleOwner(): LifecycleOwner {
        return object : LifecycleOwner {
            override val lifecycle = object : Lifecycle() {
                override fun addObserver(observer: LifecycleObserver) {}
                override fun removeObserver(observer: LifecycleObserver) {}
                override val currentState: State
                    get() = State.CREATED
            }
        }
    }

    /**
     * Always an empty string, separate from the queryText() stream above.
     */
    val queryText: String
        get() = ""

    /**
     * Any click closes the picker, but the callback runs only when the clicked item is an Armor.
     */
    override fun onClick(v: View, any: Any) {
        if (any is Armor) {
            resultCallback?.invoke(any)
        }
        // Releases the watched query the same way cancelling does, then closes the dialog stored
        // in alert.
        liveResults.release()
        alert?.dismiss()
    }

    /**
     * These view callbacks have empty bodies, so selection through onClick is this picker's only
     * effect.
     */
    fun showArmorDeleted(armor: ArmorModel) {
    }

    override fun showArmorEdit(armor: ArmorModel) {
    }

    fun showArmorView(armor: ArmorModel) {
    }

    override fun showEmpty() {
    }

    fun showAddArmor(v: View, armor: Armor) {
    }

    override fun showFilterOptions() {
    }

    override fun showFiltering(filter: String) {
    }

    override fun showResult(result: List<Any>) {
    }
}
