/*
 * Drives a weapon search: the view's query text and a mutable filter are combined into Realm
 * queries, and their sorted, loaded results are grouped by name and shown. attach starts this
 * chain and detachView stops it. Each filter-changing method mutates the shared filter and
 * re-emits it through a subject, which reruns the query.
 */
package app.weapon.filter

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.base.BasePresenter
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import io.realm.Case
import io.realm.RealmResults
import io.realm.Sort
import rx.Observable
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class WeaponFilterPresenter : BasePresenter<WeaponListView>() {
    private val categories = Weapon.Category.values()
    private val ranges = Weapon.Type.values()

    private val disposables = CompositeSubscription()

    /**
     * One mutable instance shared by all methods, so every emission carries the same object and
     * buildQuery reads its current flags.
     */
    val filter = WeaponFilter()
    private val filterSubject: PublishSubject<WeaponFilter> = PublishSubject.create()

    fun getCategoryNames() = categories.map { it.formatted }.toTypedArray()
    fun getRangeNames() = ranges.map { it.formatted }.toTypedArray()

    fun getMartialIndex(): Int = if (filter.isMartial) 1 else 0

    fun getRangedIndex(): Int = if (filter.isRanged) 1 else 0

    override fun detachView() {
        super.detachView()

        // Unsubscribes the chain started in attach but keeps the composite usable for a later
        // attach.
        disposables.clear()
    }

    fun attach(baseView: WeaponListView) {
        attachView(baseView)

        // Each new query text or filter emission builds a fresh async query, and switchMap drops
        // the previous query's observable so only the latest search reaches the view. startWith
        // seeds the current filter so results load before any filter change.
        val weaponQuery = Observable.combineLatest(
                view.queryText(),
                filterSubject.startWith(filter),
                ::buildQuery)
                .switchMap(::sortQuery)
                .filter(::isQueryLoaded)
                .compose(transformer)
                .subscribe(::onResultsLoaded, ::logError)

        disposables.add(weaponQuery)
    }

    fun resetFilter() {
        filter.reset()
        filterSubject.onNext(filter)
    }

    fun replaceFilter(newFilter: WeaponFilter) {
        filter.copyFrom(newFilter)
        filterSubject.onNext(filter)
    }

    /**
     * Position indexes Weapon.Type.values(). An entry that is neither MELEE nor RANGED clears both
     * flags, which removes the range constraint.
     */
    fun selectRange(position: Int) {
        filter.isMelee = ranges[position] == Weapon.Type.MELEE
        filter.isRanged = ranges[position] == Weapon.Type.RANGED
        filterSubject.onNext(filter)
    }

    /**
     * SIMPLE and MARTIAL exclude each other, and any other entry clears both.
     */
    fun selectCategory(position: Int) {
        filter.isSimple = categories[position] == Weapon.Category.SIMPLE
        filter.isMartial = categories[position] == Weapon.Category.MARTIAL
        filterSubject.onNext(filter)
    }

    fun toggleTwoHanded() {
        filter.toggleTwoHanded()
        filterSubject.onNext(filter)
    }

    fun toggleVersatile() {
        filter.toggleVersatile()
        filterSubject.onNext(filter)
    }

    fun toggleSilver() {
        filter.toggleSilver()
        filterSubject.onNext(filter)
    }

    fun toggleThrown() {
        filter.toggleThrown()
        filterSubject.onNext(filter)
    }

    fun toggleFinesse() {
        filter.toggleFinesse()
        filterSubject.onNext(filter)
    }

    fun toggleCustom() {
        filter.toggleCustom()
        filterSubject.onNext(filter)
    }

    // region Query creation

    private fun buildQuery(name: String, filter: WeaponFilter): RealmResults<Weapon> {
        val realm = MainApplication.component.realm

        var queryBuilder = realm.where(Weapon::class.java)
                .contains("name", name, Case.INSENSITIVE)

        // Simple wins if both flags are set, and neither flag leaves the category open. Martial is
        // queried as isSimple false.
        if (filter.isSimple) queryBuilder = queryBuilder.equalTo("isSimple", true)
        else if (filter.isMartial) queryBuilder = queryBuilder.equalTo("isSimple", false)

        if (filter.isMelee) queryBuilder = queryBuilder.equalTo("isRanged", false)
        else if (filter.isRanged) queryBuilder = queryBuilder.equalTo("isRanged", true)

        // Finesse, thrown and two-handed match case-insensitive substrings of the properties text.
        // Versatile, silver and custom use boolean fields.
        if (filter.isFinesse) queryBuilder = queryBuilder.contains("properties", "finesse", Case.INSENSITIVE)
        if (filter.isThrown) queryBuilder = queryBuilder.contains("properties", "thrown", Case.INSENSITIVE)
        if (filter.isVersatile) queryBuilder = queryBuilder.equalTo("isVersatile", true)
        if (filter.twoHanded) queryBuilder = queryBuilder.contains("properties", "two-handed", Case.INSENSITIVE)
        if (filter.isSilver) queryBuilder = queryBuilder.equalTo("isSilver", true)

        if (filter.isCustom) queryBuilder = queryBuilder.equalTo("isCustom", true)

        return queryBuilder.findAllAsync()
    }

    private fun sortQuery(query: RealmResults<Weapon>): Observable<RealmResults<Weapon>> {
        // Descending isSimple puts simple weapons first, ascending isRanged puts melee before
        // ranged, and name comes last. For example, a simple melee weapon precedes a martial
        // ranged one.
        return query.sort(
                arrayOf("isSimple", "isRanged", "name"),
                arrayOf(Sort.DESCENDING, Sort.ASCENDING, Sort.ASCENDING))
                .asObservable()
    }

    private fun isQueryLoaded(query: RealmResults<Weapon>): Boolean = query.isLoaded

    private val transformer = Observable.Transformer<RealmResults<Weapon>, List<Any>> { source ->
        source.filter(::isQueryReady)
                .map(::groupByName)
    }

    private fun isQueryReady(query: RealmResults<Weapon>): Boolean = query.isLoaded

    // Each group starts with its name and ends with a 0 marker
    private fun groupByName(results: RealmResults<Weapon>): List<Any> {
        val resultList = mutableListOf<Any>()
        if (!results.isEmpty()) {
            // Example: names A, A, B give "A", A, A, 0, "B", B, 0. Only adjacent equal names join
            // a group, so equal names split across simple or ranged groups start separate groups.
            var name = results.first()!!.name
            resultList.add(name)
            for (weapon in results) {
                if (weapon.name != name) {
                    resultList.add(0)
                    resultList.add(weapon.name)
                }
                resultList.add(weapon)
                name = weapon.name
            }
            resultList.add(0)
        }
        return resultList
    }

    // endregion

    // region Main Observables

    private fun onResultsLoaded(results: List<Any>) {
        // An empty list still replaces the shown results before showEmpty is called.
        view.showResult(results)
        view.showFiltering(filter.isFiltering)
        if (results.isEmpty()) {
            view.showEmpty()
        }
    }

    private fun logError(e: Throwable) {
        e.printStackTrace()
    }

    // endregion
}
