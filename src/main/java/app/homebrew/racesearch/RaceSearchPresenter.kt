/*
 * Runs the race search against Realm and pushes each loaded, name-sorted result to the attached
 * RaceView. startSearch combines the view's query text with the current ToggleFilter, so a change
 * to either rebuilds the query, and switchMap drops the previous query's results. The filter
 * setter, resetFilters and clearFilters each change the filter in place and then emit it on
 * filterSubject. detachView clears the subscription so that a later startSearch can attach again.
 */
package app.homebrew.racesearch

import app.character.homebrew.Race
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.base.BasePresenter
import rx.Observable
import io.realm.Case
import io.realm.RealmResults
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class RaceSearchPresenter : BasePresenter<RaceView>() {
    private val subscriptions = CompositeSubscription()
    /**
     * Copies the new values into the existing object instead of replacing it, then emits it so the
     * search runs again.
     */
    var filter = ToggleFilter()
        set(value) {
            field.copyFrom(value)
            filterSubject.onNext(field)
        }
    private val filterSubject = PublishSubject.create<ToggleFilter>()

    override fun detachView() {
        super.detachView()
        // clear() unsubscribes but leaves the CompositeSubscription usable for the next
        // startSearch.
        subscriptions.clear()
    }

    fun startSearch(baseView: RaceView) {
        super.attachView(baseView)
        val subscription = Observable
            .combineLatest(
                view.queryText(),
                filterSubject.startWith(filter),
                { query, filter -> buildRealmQuery(query, filter) }
            )
            .switchMap { sortedByName(it) }
            .filter { isResultLoaded(it) }
            .subscribe(
                { result -> onResultLoaded(this, result) },
                { printError(it) }
            )
        subscriptions.add(subscription)
    }

    fun resetFilters() {
        filter.reset()
        filterSubject.onNext(filter)
    }

    fun clearFilters() {
        filter.toggle()
        filterSubject.onNext(filter)
    }

    companion object {
        private fun onResultLoaded(presenter: RaceSearchPresenter, result: RealmResults<Race>) {
            presenter.view.showResult(result)
            if (result.isEmpty()) { presenter.view.showEmpty() }
        }

        private fun sortedByName(results: RealmResults<Race>): Observable<RealmResults<Race>> {
            return results.sort("name").asObservable()
        }

        private fun isResultLoaded(results: RealmResults<Race>): Boolean {
            return results.isLoaded
        }

        /**
         * Example: the query "elf" with filter.enabled matches names such as "High Elf" whose id
         * begins with "Custom"; with the filter off, every race whose name contains "elf" in any
         * case matches.
         */
        private fun buildRealmQuery(query: String?, filter: ToggleFilter): RealmResults<Race> {
            var res = MainApplication
                .instance()
                .realm()
                .where(Race::class.java)
                .contains("name", query, Case.INSENSITIVE)
            if (filter.enabled) {
                res = res.beginsWith("id", "Custom")
            }
            return res.findAllAsync()
        }

        private fun printError(t: Throwable) {
            t.printStackTrace()
        }
    }
}
