/*
 * Shows a searchable list of spells in a dialog and hands the chosen spell to a callback.
 * selectSpell finds an Activity from the caller and builds an Anko alert with a search field above
 * a RecyclerView. It points a LiveResults watcher at an async Realm query sorted by name, and each
 * text edit swaps in a filtered query. Taps come back through onClick, which forwards a
 * SpellEntity to resultCallback and dismisses the dialog. The ResultView display methods do
 * nothing here.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import ui.contract.ViewClickHandler
import org.jetbrains.anko.alert
import org.jetbrains.anko.customView
import org.jetbrains.anko.editText
import org.jetbrains.anko.margin
import org.jetbrains.anko.linearLayout
import rx.Observable
import io.realm.Case
import io.realm.RealmChangeListener
import io.realm.RealmResults
import android.app.Dialog
import app.results.ResultView
import com.alrero.ddencountergenerator.charactersheet.feature.search_5e.Search5eRecyclerAdapter
import spell.detail.SpellDetailModel

class SpellHelper : ResultView {

    /**
     * Kept so onClick can close the dialog after a pick; stays null until selectSpell has shown
     * it.
     */
    var alert: DialogInterface? = null
    /**
     * Stored at the start of selectSpell and read by onClick.
     */
    var resultCallback: ((SpellEntity) -> Unit)? = null
    /**
     * Shared by the initial query and every search query, and released when the dialog is
     * dismissed.
     */
    private val liveResults = LiveResults<SpellEntity>()

    fun selectSpell(parent: ViewClickHandler, resultCallback: (SpellEntity) -> Unit) {
        this@SpellHelper.resultCallback = resultCallback
        // When parent is neither an Activity nor a Fragment with an activity, the method returns
        // without showing anything, but the callback stays stored.
        val context : Activity = if (parent is Activity) {
            parent as Activity
        } else {
            (parent as? Fragment)?.activity
        } ?: return
        alert = context.alert {
            customView {
                linearLayout {
                    val recyclerView = RecyclerView(context).apply {
                        adapter = Search5eRecyclerAdapter(this@SpellHelper).apply {
                            // The first query lists every spell sorted by name, and the listener
                            // loads the adapter once the async results arrive.
                            liveResults.watch(MainApplication.instance().realm().where(SpellEntity::class.java)
                                .findAllSortedAsync("name"),
                                RealmChangeListener<RealmResults<SpellEntity>> { results ->
                                    setItems(results.toList())
                                })
                        }

                        layoutManager = LinearLayoutManager(context)
                    }

                    orientation = LinearLayout.VERTICAL

                    editText {
                        hint = context.getString(R.string.search_label)
                        addTextChangedListener(object : TextWatcher {
                            override fun afterTextChanged(s: Editable?) {
                                (recyclerView.adapter as Search5eRecyclerAdapter).apply {
                                    // Each edit runs a case-insensitive substring match on name,
                                    // so typing "fire" matches both "Fireball" and "Wall of Fire".
                                    liveResults.watch(MainApplication.instance().realm().where(SpellEntity::class.java)
                                        .contains("name", text.toString(), Case.INSENSITIVE)
                                        .findAllSortedAsync("name"),
                                        RealmChangeListener<RealmResults<SpellEntity>> { results ->
                                            setItems(results.toList())
                                            notifyDataSetChanged()
                                        })
                                }
                            }

                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        })

                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Setting margin applies 10 to all four sides, and the next line then
                            // raises only the top to 16, so the order matters.
                            margin = 10
                            topMargin = 16
                        }
                    }

                    addView(recyclerView, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    ))
                }
            }
            negativeButton(android.R.string.cancel) {}
        }.show()
        (alert as? Dialog)?.setOnDismissListener { liveResults.release() }
    }

    /**
     * Emits one empty string, because filtering goes through the EditText listener instead.
     */
    override fun queryText(): Observable<String> = Observable.just("")

    val queryText: String
        get() = ""

    /**
     * A tapped item that is not a SpellEntity skips the callback but still closes the dialog.
     */
    override fun onClick(v: View, any: Any) {
        when (any) {
            is SpellEntity -> resultCallback?.invoke(any)
        }
        alert?.dismiss()
    }

    fun showSpellEdit(spell: SpellDetailModel) {
    }

    fun showSpellDeleted(spell: SpellDetailModel) {
    }

    fun showSpellDetail(spell: SpellEntity) {
    }

    override fun showEmpty() {
    }

    override fun showFilterOptions() {
    }

    override fun showFiltering(filter: String) {
    }

    override fun showResult(result: List<Any>) {
    }
}
