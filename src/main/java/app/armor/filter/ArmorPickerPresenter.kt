package app.armor.filter

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.base.BasePresenter
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import ge.d_2
import io.realm.b3_2
import io.realm.n3_2
import io.realm.v_2
import ue.a_2
import ve.b_2

/**
 * Each public filter method below changes the shared `filter` in place and then hands that same
 * instance to `filterSubject.c`. Filter changes reach the query only through that call.
 */
class ArmorPickerPresenter : BasePresenter<ArmorPickerView>() {

    private val disposables = b_2()
    val filter = ArmorFilter()
    val names = filter.options
    private val filterSubject = a_2.L<ArmorFilter>()

    fun attach(baseView: ArmorPickerView) {
        super.attachView(baseView)
        // Must run after attachView, because subscribeArmors reads `view.queryText()`.
        subscribeArmors()
    }

    override fun detachView() {
        super.detachView()
        disposables.b()
    }

    fun resetFilter()  {
        // Only the custom flag is toggled. The other filter fields keep their values.
        filter.toggleCustom()
        filterSubject.c(filter)
    }

    fun clearFilter()  {
        filter.clear()
        filterSubject.c(filter)
    }

    fun setFilter(filter: ArmorFilter)  {
        // Copies into the existing instance, so `filter` and the `names` read from it at
        // construction keep referring to the same object.
        this.filter.copyFrom(filter)
        filterSubject.c(this.filter)
    }

    fun setSortIndex(index: Int) {
        filter.setSelectedIndex(index)
        filterSubject.c(filter)
    }

    fun subscribeArmors() {
        disposables.a(
                d_2.d(
                    view.queryText(),
                    filterSubject.E(filter))
                {
                    text, armorFilter -> queryArmors(text, armorFilter)
                }.q { sortByName(it) }
                 .p { isLoadedQuery(it) }
                 .f(resultTransformer)
                 .I(
                    { showResults(it) },
                    { logError(it) }
                )
        )
    }

    /**
     * This is a property initializer, so it is set at construction, before `attach` can call
     * `subscribeArmors`, which uses it.
     */
    private val resultTransformer : d_2.c_2<b3_2<Armor>, List<Any>> = d_2.c_2<b3_2<Armor>, List<Any>> { loadedArmors(it) }

    private fun loadedArmors(source: d_2<b3_2<Armor>>): d_2<List<Any>> {
        return source
            .p { isLoadedFilter(it) }
            .v { sortedArmorRows(it) }
    }

    // Groups the armors by category: each group starts with its category name and ends with a 0 separator
    private fun sortedArmorRows(it: b3_2<Armor>): List<Any> {
        return mutableListOf<Any>().apply {
            // Empty results give an empty list, which `showResults` reports with `showEmpty`.
            if (it.isNotEmpty()) {
                val armor = MainApplication.instance().realm().c0(it)

                if (armor.size > 1) {
                    // Ranks are LIGHT 0, MEDIUM 1, HEAVY 2, SHIELD 3, anything else 4. Only the
                    // rank is compared, and `sortWith` is stable, so the name order from
                    // `sortByName` holds within each category.
                    armor.sortWith(Comparator { o1, o2 ->
                        val i1 = when (o1.categoryName) {
                            Armor.ArmorCategory.LIGHT.formatted -> 0
                            Armor.ArmorCategory.MEDIUM.formatted -> 1
                            Armor.ArmorCategory.HEAVY.formatted -> 2
                            Armor.ArmorCategory.SHIELD.formatted -> 3
                            else -> 4
                        }
                        val i2 = when (o2.categoryName) {
                            Armor.ArmorCategory.LIGHT.formatted -> 0
                            Armor.ArmorCategory.MEDIUM.formatted -> 1
                            Armor.ArmorCategory.HEAVY.formatted -> 2
                            Armor.ArmorCategory.SHIELD.formatted -> 3
                            else -> 4
                        }
                        compareValues(i1, i2)
                    })
                }

                // Example: [a (light), b (light), c (heavy)] gives [light name, a, b, 0, heavy
                // name, c, 0].
                val last = armor.first()
                var lastCategory = last.categoryName
                add(lastCategory)
                armor.forEach {
                    // This relies on the sort above keeping each category contiguous. Otherwise
                    // one category would get several headers.
                    if (it.categoryName != lastCategory) {
                        add(0)
                        add(it.categoryName)
                    }
                    add(it)
                    lastCategory = it.categoryName
                }
                // Closes the last group, so every header is matched by a 0.
                add(0)
            }
        }
    }

    private fun isLoadedFilter(it: b3_2<Armor>): Boolean {
        return it.isLoaded
    }

    private fun queryArmors(text: String, filter: ArmorFilter): b3_2<Armor> {
        val query = MainApplication
            .instance()
            .realm()
            .x0(Armor::class.java)
            .d("name", text, v_2.INSENSITIVE)
            .let { filter.selected?.run {
                it.n("category", formatted, v_2.INSENSITIVE) } ?: it }
            .let { if (filter.isCustom) it.k("isCustom", true) else it }
            .s()
        return query
    }

    private fun sortByName(results: b3_2<Armor>): d_2<b3_2<Armor>> {
        return results.m("name", n3_2.ASCENDING).q()
    }

    private fun isLoadedQuery(it: b3_2<Armor>): Boolean {
        return it.isLoaded
    }

    private fun showResults(it: List<Any>) {
        view.showResult(it)
        view.showFiltering(filter.toDisplayString())
        // `showResult` still receives the empty list before `showEmpty` is called.
        if (it.isEmpty()) {
            view.showEmpty()
        }
    }

    private fun logError(it: Throwable) {
        it.printStackTrace()
    }
}
