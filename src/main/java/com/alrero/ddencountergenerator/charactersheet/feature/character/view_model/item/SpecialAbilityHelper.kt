/*
 * Shows a searchable dialog of the special abilities gathered from every Character in the Realm
 * data source, and reports the one the user picks. selectSpecialAbility stores the callback and
 * builds the dialog: a search box above a RecyclerView whose adapter updateFeed fills right away
 * and again whenever the queried results change. Each edit in the box runs a new query with a name
 * filter. A click on a row reaches onClick, which passes the ability's identifier and name to the
 * stored callback, then releases liveResults and dismisses the stored alert.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item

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
import com.alrero.ddencountergenerator.charactersheet.feature.search_5e.Search5eRecyclerAdapter
import app.storage.BaseSearchView
import abilities.Character
import abilities.SpecialAbility
import rx.Observable
import io.realm.RealmResults
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LiveResults
import org.jetbrains.anko.alert
import org.jetbrains.anko.customView
import org.jetbrains.anko.editText
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import ui.contract.ViewClickHandler

class SpecialAbilityHelper : BaseSearchView {

    /**
     * Kept so onClick, which runs later from the adapter, can close the dialog that
     * selectSpecialAbility opened.
     */
    var alert: DialogInterface? = null
    /**
     * Stored as a field because the pick arrives through onClick, not inside selectSpecialAbility.
     */
    var resultCallback: ((String, String) -> Unit)? = null
    private val liveResults = LiveResults<Character>()

    fun selectSpecialAbility(
        parent: ViewClickHandler,
        resultCallback: (String, String) -> Unit
    ) {
        this.resultCallback = resultCallback
        // Releases whatever an earlier dialog from this helper left watched before new queries are
        // set up.
        liveResults.release()
        // Accepts either an Activity or a Fragment. If parent is neither, activity is null, no
        // dialog is shown, and alert keeps its earlier value.
        val activity = (parent as? Activity) ?: (parent as? Fragment)?.requireActivity()

        activity?.let { act ->
            alert = act.alert {
                customView {
                    linearLayout {
                        val recyclerView = RecyclerView(act).apply {
                            this.adapter = Search5eRecyclerAdapter(this@SpecialAbilityHelper).apply {
                                val classResults = MainApplication.getDataSource()
                                    .realm
                                    .where(Character::class.java)
                                    .findAll()
                                // The feed is built when the adapter is created and rebuilt
                                // inside this change listener.
                                liveResults.watch(classResults)
                                // The filter that always returns true lists every gathered ability
                                // until the user types.
                                updateFeed(classResults, this) { true }
                                classResults.addChangeListener { _ ->
                                    updateFeed(classResults, this) { true }
                                }
                            }
                            layoutManager = LinearLayoutManager(act)
                        }
                        orientation = LinearLayout.VERTICAL

                        // Anko adds this EditText to the layout now, while the RecyclerView is
                        // added only by the addView below, so the search box sits above the list.
                        editText {
                            hint = act.getString(R.string.search_label)
                            addTextChangedListener(object : TextWatcher {
                                override fun afterTextChanged(editable: Editable?) {
                                    val adapter = recyclerView.adapter as Search5eRecyclerAdapter
                                    // Every text change runs a new query and registers another
                                    // listener on it. Listeners added earlier are removed.
                                    val classResults =
                                        MainApplication.getDataSource().realm.where(Character::class.java).findAll()
                                    liveResults.watch(classResults)
                                    // Matching ignores case and looks for the text anywhere in the
                                    // name, so typing "rag" keeps "Rage". An empty box matches
                                    // every ability.
                                    updateFeed(classResults, adapter) { ability ->
                                        ability.nameText.contains(text.toString(), true)
                                    }
                                    adapter.notifyDataSetChanged()
                                    // This listener reads `text` when it fires, not when it is
                                    // registered, so later data changes use whatever is in the box
                                    // at that moment.
                                    classResults.addChangeListener { _ ->
                                        updateFeed(classResults, adapter) { ability ->
                                            ability.nameText.contains(
                                                text.toString(),
                                                true
                                            )
                                        }
                                        adapter.notifyDataSetChanged()
                                    }
                                }

                                override fun beforeTextChanged(
                                    p0: CharSequence?,
                                    p1: Int,
                                    p2: Int,
                                    p3: Int
                                ) = Unit

                                override fun onTextChanged(
                                    p0: CharSequence?,
                                    p1: Int,
                                    p2: Int,
                                    p3: Int
                                ) = Unit
                            })
                            val params =
                                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    .apply {
                                        // Anko's margin sets all four sides to 10 px, and the next
                                        // line then raises only the top to 16. In the reverse
                                        // order the top would end up at 10.
                                        margin = 10
                                        topMargin = 16
                                    }
                            layoutParams = params
                        }
                        this.addView(
                            recyclerView,
                            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        )
                    }
                }

                // Both the Cancel button and cancelling the dialog release the watched results.
                negativeButton(android.R.string.cancel) { liveResults.release() }
                onCancelled { liveResults.release() }
            }.show()
        }
    }

    // Gathers the special abilities of every class, its archetypes and their subtypes,
    // tagging each ability with where it came from, then filters and sorts them by name.
    fun updateFeed(
        characters: RealmResults<Character>,
        adapter: Search5eRecyclerAdapter,
        filter: (SpecialAbility) -> Boolean
    ) {
        // Abilities are gathered per character in a fixed order: its own list, then its
        // archetypes' lists, then those archetypes' subtypes, then its own subtypes.
        characters.flatMap { character ->
            mutableListOf<SpecialAbility>().apply {
                addAll(character.specialAbilityList.map {
                    // The tags are written onto the ability objects themselves, not onto copies,
                    // so an object reached through two paths keeps the values from the later one.
                    it.apply {
                        sourceClass = character
                    }
                })

                // Archetype abilities record their archetype in `sourceArchetype`.
                addAll(
                    character.archetypes.flatMap { archetype ->
                        archetype.specialAbilities.map {
                            it.apply {
                                sourceClass = character
                                sourceArchetype = archetype
                            }
                        }
                    }
                )

                addAll(
                    character.archetypes.flatMap { archetype ->
                        archetype.subtypes?.flatMap { subtype ->
                            subtype.specialAbilities.map {
                                it.apply {
                                    sourceClass = character
                                    sourceArchetype = archetype
                                    sourceSubtype = subtype
                                }
                            }
                        } ?: emptyList<SpecialAbility>()
                    }
                )

                // Character-level subtype abilities set only `sourceSubtype`, with no archetype.
                addAll(
                    character.subtypeList.flatMap { subtype ->
                        subtype.specialAbilities.map {
                            it.apply {
                                sourceClass = character
                                sourceSubtype = subtype
                            }
                        }
                    }
                )
            }
        }.toList()
            .filter(filter)
            .sortedWith(Comparator { o1, o2 -> compareValues(o1.nameText, o2.nameText) })
            .let { values -> adapter.setItems(values) }
    }

    /**
     * Always returns an empty string, whatever the search box holds.
     */
    fun getQueryText(): String = ""

    /**
     * Emits a single empty string and nothing more. The search box here is handled by its own
     * TextWatcher instead.
     */
    override fun queryText(): Observable<String> = Observable.just("")

    override fun showFiltering(filter: String) = Unit

    override fun showFilterOptions() = Unit

    /**
     * Only a SpecialAbility item with a stored callback sends a result. Any other click still
     * releases the results and closes the dialog.
     */
    override fun onClick(v: View, any: Any) {
        // `let` does no null check here; the null test sits inside the block, beside the type
        // check.
        resultCallback.let { callback ->
            if (any is SpecialAbility && callback != null) {
                callback(any.identifier, any.nameText)
            }
        }
        liveResults.release()
        alert?.dismiss()
    }

}
