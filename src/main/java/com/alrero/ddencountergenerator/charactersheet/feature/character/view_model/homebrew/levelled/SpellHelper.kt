package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled

import ad.m_2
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
import ee.alert
import ee.customView
import ee.editText
import ee.k_2
import ee.linearLayout
import ge.d_2
import io.realm.Case
import io.realm.RealmChangeListener
import app.results.ResultView
import search.Search5eRecyclerAdapter
import spell.detail.SpellDetailModel

/**
 * Shows a dialog for picking a spell and serves as the adapter's ResultView, so item clicks come
 * back to onClick here.
 */
class SpellHelper : ResultView {

    var alert: DialogInterface? = null
    var resultCallback: ((SpellEntity) -> Unit)? = null

    fun selectSpell(parent: ViewClickHandler, resultCallback: (SpellEntity) -> Unit) {
        // Stored before the context check, so it stays set even when no dialog opens.
        this@SpellHelper.resultCallback = resultCallback
        // A Fragment with no attached activity yields null, and then no dialog is shown.
        val context : Activity = if (parent is Activity) {
            parent as Activity
        } else {
            (parent as? Fragment)?.activity
        } ?: return
        // Kept so onClick can close the dialog after a pick.
        alert = context.alert {
            customView {
                linearLayout {
                    // Built before the EditText so its watcher can reach the adapter, but added
                    // after it so the search field sits above the list.
                    val recyclerView = RecyclerView(context).apply {
                        adapter = Search5eRecyclerAdapter(this@SpellHelper).apply {
                            MainApplication.instance().realm().x0(SpellEntity::class.java)
                                .v("name")
                                .p(RealmChangeListener { results ->
                                    setItems(m_2.c0(results))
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
                                    MainApplication.instance().realm().x0(SpellEntity::class.java)
                                        .d("name", text.toString(), Case.INSENSITIVE)
                                        .v("name")
                                        .p(RealmChangeListener { results ->
                                            setItems(m_2.c0(results))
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
                            k_2.a(this, 10)
                            // Plain pixels, not density-scaled.
                            topMargin = 16
                        }
                    }

                    addView(recyclerView, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    ))
                }
            }
            c(android.R.string.cancel) {}
        }.show()
    }

    /**
     * Both queryText members stay empty because this dialog's EditText does the searching.
     */
    override fun queryText(): d_2<String> = d_2.just("")

    override val queryText: String
        get() = ""

    /**
     * Every click closes the dialog, but only a SpellEntity reaches the callback.
     */
    override fun onClick(v: View, any: Any) {
        when (any) {
            is SpellEntity -> resultCallback?.invoke(any)
        }
        alert?.dismiss()
    }

    override fun showSpellEdit(spell: SpellDetailModel) {
    }

    override fun showSpellDeleted(spell: SpellDetailModel) {
    }

    override fun showSpellDetail(spell: SpellEntity) {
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
