/*
 * Drives a searchable armor list from the local Realm database. Once a view is attached, every
 * change of the view's query text or of the filter re-runs an async query on name, category and
 * custom id. The results are sorted by name, held back until loaded, regrouped into category
 * header, armor and separator rows and handed to the view. The filter is one object changed in
 * place; each public filter method changes it and then pushes it through filterSubject to restart
 * the query. attach must come before any results can flow, and detachView ends the subscription.
 */
package app.armor.filter

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.base.BasePresenter
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import io.realm.Case
import io.realm.RealmResults
import io.realm.Sort
import rx.Observable
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class ArmorPickerPresenter : BasePresenter<ArmorPickerView>() {

    /**
     * Holds the result subscription; clear() in detachView drops it but keeps the container usable
     * for a later attach.
     */
    private val disposables = CompositeSubscription()
    /**
     * Single filter instance changed in place; setFilter copies into it instead of replacing it,
     * so filterSubject always emits this same object and showResults reads its current state.
     */
    val filter = ArmorFilter()
    val names = filter.options
    private val filterSubject = PublishSubject.create<ArmorFilter>()

    /**
     * subscribeArmors reads view.queryText(), so attachView has to run first.
     */
    fun attach(baseView: ArmorPickerView) {
        super.attachView(baseView)
        subscribeArmors()
    }

    override fun detachView() {
        super.detachView()
        disposables.clear()
    }

    fun resetFilter()  {
        filter.toggleCustom()
        filterSubject.onNext(filter)
    }

    fun clearFilter()  {
        filter.clear()
        filterSubject.onNext(filter)
    }

    fun setFilter(filter: ArmorFilter)  {
        this.filter.copyFrom(filter)
        filterSubject.onNext(this.filter)
    }

    fun setSortIndex(index: Int) {
        filter.setSelected(index)
        filterSubject.onNext(filter)
    }

    fun subscribeArmors() {
        // switchMap drops the previous query's result stream whenever the text or filter changes,
        // so only the latest query reaches showResults; findAllAsync results can emit before
        // loading finishes, hence the isLoaded checks.
        disposables.add(
                Observable.combineLatest(
                    view.queryText(),
                    filterSubject.startWith(filter))
                {
                    text, armorFilter -> queryArmors(text, armorFilter)
                }.switchMap { sortByName(it) }
                 .filter { isLoadedQuery(it) }
                 .compose(resultTransformer)
                 .subscribe(
                    { showResults(it) },
                    { logError(it) }
                )
        )
    }

    private val resultTransformer : Observable.Transformer<RealmResults<Armor>, List<Any>> = Observable.Transformer<RealmResults<Armor>, List<Any>> { loadedArmors(it) }

    private fun loadedArmors(source: Observable<RealmResults<Armor>>): Observable<List<Any>> {
        return source
            .filter { isLoadedFilter(it) }
            .map { sortedArmorRows(it) }
    }

    // Groups the armors by category: each group starts with its category name and ends with a 0 separator
    private fun sortedArmorRows(it: RealmResults<Armor>): List<Any> {
        return mutableListOf<Any>().apply {
            if (it.isNotEmpty()) {
                // copyFromRealm yields standalone copies in a plain mutable list, which sortWith
                // can reorder.
                val armor = MainApplication.instance().realm().copyFromRealm(it)

                if (armor.size > 1) {
                    // Rank is Light 0, Medium 1, Heavy 2, Shield 3 and anything else 4; the sort
                    // is stable, so the name order from the query is kept inside each category.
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

                // Example: [Chain (Heavy), Leather (Light), Padded (Light)] sorts to Leather,
                // Padded, Chain and becomes [Light, Leather, Padded, 0, Heavy, Chain, 0].
                val last = armor.first()
                var lastCategory = last.categoryName
                add(lastCategory)
                armor.forEach {
                    if (it.categoryName != lastCategory) {
                        add(0)
                        add(it.categoryName)
                    }
                    add(it)
                    lastCategory = it.categoryName
                }
                add(0)
            }
        }
    }

    private fun isLoadedFilter(it: RealmResults<Armor>): Boolean {
        return it.isLoaded
    }

    /**
     * The name match is a case-insensitive substring test; a selected category adds an equality
     * test on its formatted value, and custom mode keeps only ids that begin with Custom.
     */
    private fun queryArmors(text: String, filter: ArmorFilter): RealmResults<Armor> {
        val query = MainApplication
            .instance()
            .realm()
            .where(Armor::class.java)
            .contains("name", text, Case.INSENSITIVE)
            .let { filter.getSelected()?.run {
                it.equalTo("category", formatted, Case.INSENSITIVE) } ?: it }
            .let { if (filter.isCustom()) it.beginsWith("id", "Custom") else it }
            .findAllAsync()
        return query
    }

    private fun sortByName(results: RealmResults<Armor>): Observable<RealmResults<Armor>> {
        return results.sort("name", Sort.ASCENDING).asObservable()
    }

    private fun isLoadedQuery(it: RealmResults<Armor>): Boolean {
        return it.isLoaded
    }

    private fun showResults(it: List<Any>) {
        view.showResult(it)
        view.showFiltering(filter.toDisplayString())
        // An empty list comes from an empty query result, since sortedArmorRows then adds no rows
        // at all.
        if (it.isEmpty()) {
            view.showEmpty()
        }
    }

    private fun logError(it: Throwable) {
        it.printStackTrace()
    }
}
