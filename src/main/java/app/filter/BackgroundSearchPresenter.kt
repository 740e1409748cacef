/*
 * Drives the background search by combining the view's query text with a filter stream and
 * building an async Realm query on CharacterSheet for each pair. It switches to the newest query's
 * results sorted by name and passes them to the view once loaded. filter is shared state:
 * assigning it copies the values into the existing object and pushes it through filterSubject.
 * attachView subscribes at once, so the view's queryText must be ready by then; detachView clears
 * the subscription.
 */
package app.filter

import app.sheet.model.CharacterSheet
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.base.BasePresenter
import rx.Observable
import io.realm.Case
import io.realm.RealmResults
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class BackgroundSearchPresenter : BasePresenter<BackgroundSearchView>() {

    /**
     * clear() unsubscribes but leaves the container usable, so the next attachView can add a new
     * chain.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * A PublishSubject does not replay, so attachView prepends the current filter with startWith.
     */
    private val filterSubject = PublishSubject.create<FilterState>()

    var filter: FilterState = FilterState()
        set(value) {
            // Copies into the current object instead of replacing it, so the same FilterState
            // instance is emitted and later saved.
            field.copyFrom(value)
            filterSubject.onNext(field)
        }


    override fun attachView(baseView: BackgroundSearchView) {
        super.attachView(baseView)

        // combineLatest waits for both streams; startWith gives the filter side a value at once,
        // so the first query runs as soon as text arrives. switchMap drops the old query when text
        // or filter changes, so stale results never reach the view. The isLoaded check skips the
        // async query's first, unloaded emission.
        subscriptions.add(
            Observable.combineLatest(view.queryText(), filterSubject.startWith(filter)) { text, filters -> queryBackgrounds(text, filters) }
                .switchMap(this::nameObservable)
                .filter(this::resultsLoaded)
                .subscribe({ onResultsLoaded(it) }, { logError(it) })
        )
    }

    override fun detachView() {
        super.detachView()
        // Clearing subscriptions stops the query updates. The fragment calls this from onDestroyView.
        subscriptions.clear()
    }

    private fun queryBackgrounds(name: String, filter: FilterState): RealmResults<CharacterSheet> {
        val query = MainApplication.getDatabase().realm
            .where(CharacterSheet::class.java)
            .contains("name", name, Case.INSENSITIVE)
        // When the filter is checked, results are limited to ids starting with "Custom", the
        // prefix that duplicateBackground gives clones.
        return (if (filter.isChecked()) query.beginsWith("id", "Custom") else query).findAllAsync()
    }

    private fun nameObservable(backgrounds: RealmResults<CharacterSheet>) : Observable<RealmResults<CharacterSheet>> {
        return backgrounds.sort("name").asObservable()
    }

    private fun resultsLoaded(races: RealmResults<CharacterSheet>): Boolean {
        return races.isLoaded
    }

    /**
     * Calls showResult before showEmpty because showResult hides the empty label.
     */
    private fun onResultsLoaded(races: List<CharacterSheet>) {
        view.showResult(races)
        if (races.isEmpty()) view.showEmpty()
    }

    private fun logError(throwable: Throwable) {
        // After onError the chain ends, so no more search results arrive until the view is
        // attached again.
        throwable.printStackTrace()
    }
}
