package app.filter

import app.sheet.model.CharacterSheet
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.base.BasePresenter
import ge.d_2
import io.realm.Case
import io.realm.RealmResults
import ue.a_2
import ve.b_2

class BackgroundSearchPresenter : BasePresenter<BackgroundSearchView>() {

    private val subscriptions = b_2()
    private val filterSubject = a_2.L<FilterState>()

    var filter: FilterState = FilterState()
        set(value) {
            // The new state is copied into the existing object rather than replacing it, so the
            // reference already handed to subscribers stays current. The same object is then
            // re-emitted.
            field.copyFrom(value)
            filterSubject.c(field)
        }


    override fun attachView(baseView: BackgroundSearchView) {
        super.attachView(baseView)

        subscriptions.a(
            d_2.d(view.queryText(), filterSubject.E(filter)) { text, filters -> queryBackgrounds(text, filters) }
                .q(this::nameObservable)
                .p(this::resultsLoaded)
                .I({ onResultsLoaded(it) }, { logError(it) })
        )
    }

    override fun detachView() {
        super.detachView()
        // Clearing subscriptions stops the query updates. The fragment calls this from onDestroy.
        subscriptions.b()
    }

    private fun queryBackgrounds(name: String, filter: FilterState): RealmResults<CharacterSheet> {
        val query = MainApplication.getDatabase().realm
            .where(CharacterSheet::class.java)
            .d("name", name, Case.INSENSITIVE)
        // Only when isChecked is set is the query further narrowed by the "Custom" id condition.
        return (if (filter.isChecked) query.c("id", "Custom") else query).s()
    }

    private fun nameObservable(backgrounds: RealmResults<CharacterSheet>): d_2<RealmResults<CharacterSheet>> {
        return backgrounds.l("name").asObservable()
    }

    private fun resultsLoaded(races: RealmResults<CharacterSheet>): Boolean {
        return races.isLoaded
    }

    private fun onResultsLoaded(races: List<CharacterSheet>) {
        // showResult is always called first, even for an empty list, and showEmpty follows only
        // when the list is empty.
        view.showResult(races)
        if (races.isEmpty()) view.showEmpty()
    }

    private fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
