/*
 * Runs the class search: each new query text or filter value starts an asynchronous Realm query on
 * Character names. switchMap follows only the newest result set, and results pass on only once
 * they are loaded. The view then gets the list, plus an empty-state call when nothing matched. The
 * presenter keeps one ClassFilter instance and pushes that same object through a subject each time
 * it changes.
 */
package app.selmevan.search

import abilities.Character
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.base.BasePresenter
import rx.Observable
import io.realm.Case
import io.realm.RealmResults
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class ClassSearchPresenter : BasePresenter<ClassSearchView>() {
    private val disposables = CompositeSubscription()
    private val filter = ClassFilter()
    private val filterSubject = PublishSubject.create<ClassFilter>()

    override fun detachView() {
        super.detachView()
        // clear unsubscribes everything but leaves the composite usable, so a later attach can add
        // a new subscription to it.
        this.disposables.clear()
    }

    /**
     * startWith emits the current filter at once, so combineLatest can produce a query as soon as
     * the first query text arrives, without waiting for setFilter.
     */
    fun attach(baseView: ClassSearchView){
        super.attachView(baseView)
        disposables.add(
            Observable.combineLatest<String, ClassFilter, RealmResults<Character>>(
                    this.view.queryText(),
                    this.filterSubject.startWith(this.filter),
                    { name, filter -> buildQuery(name, filter) })
                    .switchMap { results -> extractNames(results) }
                    .filter { results -> isResultLoaded(results) }
                    .subscribe({ results -> deliverResults(this, results) }, { e ->
                        logError(e)
                    })
        )
    }

    fun getFilter(): ClassFilter {
        return this.filter
    }

    fun setFilter(filter: ClassFilter) {
        // Copies into the presenter's own filter instead of keeping the caller's object, so
        // getFilter and the stream always refer to the same instance.
        this.filter.copyFrom(filter)
        this.filterSubject.onNext(this.filter)
    }

    companion object {
        /**
         * Matches names containing the text, ignoring case. When the filter is on, it also keeps
         * only rows whose id begins with "Custom". findAllAsync returns at once with results that
         * are not yet loaded.
         */
        private fun buildQuery(name: String, filter: ClassFilter): RealmResults<Character> {
            return with(MainApplication.getInstance().realm.where(Character::class.java).contains("name", name, Case.INSENSITIVE).let {
                if (filter.isEnabled())
                    it.beginsWith("id", "Custom") else it
            }
            ) {
                this.findAllAsync()
            }
        }

        private fun extractNames(results: RealmResults<Character>) = results.sort("name").asObservable()

        /**
         * Async results first emit before they are loaded; this check keeps those from reaching
         * the view as a false empty list.
         */
        private fun isResultLoaded(results: RealmResults<Character>) = results.isLoaded

        private fun deliverResults(presenter: ClassSearchPresenter, results: RealmResults<Character>) {
            presenter.view.showResult(results)
            if (results.isEmpty()) {
                presenter.view.showEmpty()
            }
        }

        private fun logError(e: Throwable) {
            e.printStackTrace()
        }
    }
}
