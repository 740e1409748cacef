package app.homebrew.racesearch

import app.character.homebrew.Race
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.base.BasePresenter
import ge.d_2
import io.realm.Case
import io.realm.RealmResults
import ue.a_2
import ve.b_2

/**
 * Drives RaceView from the query text and the toggle filter.
 */
class RaceSearchPresenter : BasePresenter<RaceView>() {
    private val subscriptions = b_2()
    var filter = ToggleFilter()
        set(value) {
            field.copyFrom(value)
            filterSubject.c(field)
        }
    private val filterSubject = a_2.L<ToggleFilter>()

    override fun detachView() {
        super.detachView()
        subscriptions.b()
    }

    fun startSearch(baseView: RaceView) {
        // Must attach first, because view.queryText() is read right below.
        super.attachView(baseView)
        val subscription = d_2
            .d(
                view.queryText(),
                filterSubject.E(filter),
                { query, filter -> buildRealmQuery(query, filter) }
            )
            .q { sortedByName(it) }
            .p { isResultLoaded(it) }
            .I(
                { result -> onResultLoaded(this, result) },
                { printError(it) }
            )
        // Kept so detachView can release it when the fragment is destroyed.
        subscriptions.a(subscription)
    }

    fun resetFilters() {
        filter.reset()
        filterSubject.c(filter)
    }

    fun clearFilters() {
        filter.toggle()
        filterSubject.c(filter)
    }

    companion object {
        private fun onResultLoaded(presenter: RaceSearchPresenter, result: RealmResults<Race>) {
            // showResult is always called so an empty result still clears the list. showEmpty
            // follows it.
            presenter.view.showResult(result)
            if (result.isEmpty()) { presenter.view.showEmpty() }
        }

        private fun sortedByName(results: RealmResults<Race>): d_2<RealmResults<Race>> {
            return results.l("name").q()
        }

        private fun isResultLoaded(results: RealmResults<Race>): Boolean {
            return results.isLoaded
        }

        /**
         * Matches names case-insensitively. When filter.enabled, an extra condition on "id" with
         * "Custom" is added, the same marker duplicateRace gives its copies.
         */
        private fun buildRealmQuery(query: String?, filter: ToggleFilter): RealmResults<Race> {
            var res = MainApplication
                .instance()
                .realm()
                .x0(Race::class.java)
                .d("name", query, Case.INSENSITIVE)
            if (filter.enabled) {
                res = res.c("id", "Custom")
            }
            return res.s()
        }

        private fun printError(t: Throwable) {
            t.printStackTrace()
        }
    }
}
