package app.weapon.filter

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.base.BasePresenter
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import ge.d_2
import io.realm.b3_2
import io.realm.n3_2
import io.realm.v_2
import le.f_2
import ue.a_2
import ve.b_2

class WeaponFilterPresenter : BasePresenter<WeaponListView>() {
    private val categories = Weapon.Category.values()
    private val ranges = Weapon.Type.values()

    private val disposables = b_2()

    val filter = WeaponFilter()
    private val filterSubject: a_2<WeaponFilter> = a_2.L()

    fun getCategoryNames() = categories.map { it.formatted }.toTypedArray()
    fun getRangeNames() = ranges.map { it.formatted }.toTypedArray()

    fun getMartialIndex(): Int = if (filter.isMartial) 1 else 0

    fun getRangedIndex(): Int = if (filter.isRanged) 1 else 0

    override fun detachView() {
        super.detachView()

        disposables.b()
    }

    fun attach(baseView: WeaponListView) {
        attachView(baseView)

        val weaponQuery = d_2.d(
                view.queryText(),
                filterSubject.E(filter),
                ::buildQuery)
                .q(::sortQuery)
                .p(f_2(::isQueryLoaded))
                .f(transformer)
                .I(::onResultsLoaded, ::logError)

        disposables.a(weaponQuery)
    }

    fun resetFilter() {
        filter.reset()
        // The same mutable filter instance is passed each time, not a copy.
        filterSubject.c(filter)
    }

    fun replaceFilter(newFilter: WeaponFilter) {
        filter.copyFrom(newFilter)
        filterSubject.c(filter)
    }

    /**
     * An out-of-bounds position throws. A type other than MELEE or RANGED clears both flags.
     */
    fun selectRange(position: Int) {
        filter.isMelee = ranges[position] == Weapon.Type.MELEE
        filter.isRanged = ranges[position] == Weapon.Type.RANGED
        filterSubject.c(filter)
    }

    /**
     * An out-of-bounds position throws. A category other than SIMPLE or MARTIAL clears both flags.
     */
    fun selectCategory(position: Int) {
        filter.isSimple = categories[position] == Weapon.Category.SIMPLE
        filter.isMartial = categories[position] == Weapon.Category.MARTIAL
        filterSubject.c(filter)
    }

    fun toggleTwoHanded() {
        filter.toggleTwoHanded()
        filterSubject.c(filter)
    }

    fun toggleVersatile() {
        filter.toggleVersatile()
        filterSubject.c(filter)
    }

    fun toggleSilver() {
        filter.toggleSilver()
        filterSubject.c(filter)
    }

    fun toggleThrown() {
        filter.toggleThrown()
        filterSubject.c(filter)
    }

    fun toggleFinesse() {
        filter.toggleFinesse()
        filterSubject.c(filter)
    }

    fun toggleCustom() {
        filter.toggleCustom()
        filterSubject.c(filter)
    }

    // region Query creation

    private fun buildQuery(name: String, filter: WeaponFilter): b3_2<Weapon> {
        val realm = MainApplication.h().b()

        var queryBuilder = realm.x0(Weapon::class.java)
                .d("name", name, v_2.INSENSITIVE)

        // Simple wins when both category flags are set. Martial is expressed as isSimple false.
        if (filter.isSimple) queryBuilder = queryBuilder.k("isSimple", true)
        else if (filter.isMartial) queryBuilder = queryBuilder.k("isSimple", false)

        // Melee wins when both range flags are set.
        if (filter.isMelee) queryBuilder = queryBuilder.k("isRanged", false)
        else if (filter.isRanged) queryBuilder = queryBuilder.k("isRanged", true)

        if (filter.isFinesse) queryBuilder = queryBuilder.d("properties", "finesse", v_2.INSENSITIVE)
        if (filter.isThrown) queryBuilder = queryBuilder.d("properties", "thrown", v_2.INSENSITIVE)
        if (filter.isVersatile) queryBuilder = queryBuilder.k("isVersatile", true)
        if (filter.twoHanded) queryBuilder = queryBuilder.d("properties", "two-handed", v_2.INSENSITIVE)
        if (filter.isSilver) queryBuilder = queryBuilder.k("isSilver", true)

        if (filter.isCustom) queryBuilder = queryBuilder.k("isCustom", true)

        return queryBuilder.s()
    }

    private fun sortQuery(query: b3_2<Weapon>): d_2<b3_2<Weapon>> {
        return query.n(
                arrayOf("isSimple", "isRanged", "name"),
                arrayOf(n3_2.DESCENDING, n3_2.ASCENDING, n3_2.ASCENDING))
                .q()
    }

    private fun isQueryLoaded(query: b3_2<Weapon>): Boolean = query.isLoaded

    private val transformer = d_2.c_2<b3_2<Weapon>, List<Any>> { source ->
        source.p(f_2(::isQueryReady))
                .v(::groupByName)
    }

    private fun isQueryReady(query: b3_2<Weapon>): Boolean = query.isLoaded

    // Each group starts with its name and ends with a 0 marker
    private fun groupByName(results: b3_2<Weapon>): List<Any> {
        val resultList = mutableListOf<Any>()
        if (!results.isEmpty()) {
            var name = results.g()!!.name
            resultList.add(name)
            for (weapon in results) {
                // A new name closes the previous group with 0 before opening the next one. Equal
                // names that are not adjacent would start a second group.
                if (weapon.name != name) {
                    resultList.add(0)
                    resultList.add(weapon.name)
                }
                resultList.add(weapon)
                name = weapon.name
            }
            // Closes the last group. It is reached only when at least one weapon exists.
            resultList.add(0)
        }
        return resultList
    }

    // endregion

    // region Main Observables

    private fun onResultsLoaded(results: List<Any>) {
        view.showResult(results)
        view.showFiltering(filter.isFiltering)
        // showResult and showFiltering run even when empty. showEmpty is called in addition to
        // them.
        if (results.isEmpty()) {
            view.showEmpty()
        }
    }

    private fun logError(e: Throwable) {
        e.printStackTrace()
    }

    // endregion
}
