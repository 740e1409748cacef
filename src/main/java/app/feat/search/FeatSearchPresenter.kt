/*
 * Runs the feat name search for the attached view. Each distinct query text becomes a
 * case-insensitive async Realm query on FeatEntity names, excluding features, sorted by name.
 * switchMap drops the previous query's stream when new text arrives, and only loaded results reach
 * the view. The subscription is kept in a CompositeSubscription that is emptied on detach.
 */
package app.feat.search

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.base.BasePresenter
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import io.realm.Case
import rx.subscriptions.CompositeSubscription

class FeatSearchPresenter: BasePresenter<FeatSearchView>() {
    
    private val disposables = CompositeSubscription()

    override fun detachView() {
        super.detachView()
        // clear() unsubscribes but leaves the composite usable, so the next attachView can add to
        // it.
        disposables.clear()
    }

    override fun attachView(baseView: FeatSearchView) {
        super.attachView(baseView)
        // Each attach adds one subscription. detachView runs disposables.clear().
        disposables.add(
            view.queryText()
                .distinctUntilChanged()
                .map {
                    MainApplication.component
                        .realm()
                        .where(FeatEntity::class.java)
                        .contains("name", it, Case.INSENSITIVE)
                        .equalTo("isFeature", false)
                        .findAllAsync()
                }
                .switchMap { it.sort("name").asObservable() }
                .filter { it.isLoaded }
                .subscribe({
                        // Errors are only printed and end the stream, so no further searches run
                        // until the next attach.
                        view.showResult(it)
                        if (it.isEmpty()) {
                            view.showEmpty()
                        }
                    },
                    { it.printStackTrace() })
        )
    }
}
