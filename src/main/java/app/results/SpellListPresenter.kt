/*
 * Turns the view's search text and one shared, mutable spell filter into a sectioned result list
 * for the view. On attach, combineLatest pairs each query-text emission with the latest filter,
 * builds a Realm query, sorts it, and follows its change stream. Each result set is then flattened
 * into header strings, spell entities and Int 0 separators. Every public mutator edits the same
 * filter object in place and then emits it on filterSubject. A PublishSubject drops emissions made
 * with no subscriber, so edits made before attachView only take effect through startWith(filter)
 * reading that same object.
 */
package app.results

import abilities.Character
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.base.BasePresenter
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellClassFilterModel
import rx.Observable
import io.realm.Case
import io.realm.RealmResults
import io.realm.Sort
import java.util.Locale
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class SpellListPresenter : BasePresenter<ResultView>() {

    private val subscriptions = CompositeSubscription()

    /**
     * Class options are read from every stored Character once, when the presenter is built, so
     * characters added later do not appear until a new presenter is created.
     */
    val filter = SpellFilter(classOptions = buildClassOptions())
    private val filterSubject = PublishSubject.create<SpellFilter>()
    private fun buildClassOptions(): ArrayList<SpellFilter.ClassOption> {
        val characters = MainApplication.component.realm()
            .where(Character::class.java)
            .findAll()
        val options = ArrayList<SpellFilter.ClassOption>(10)
        characters.forEach { character ->
            options.add(SpellFilter.ClassOption(character.characterId, character.characterName))
        }
        return options
    }

    private fun buildQuery(searchString: String, filter: SpellFilter): RealmResults<SpellEntity> {
        var query = MainApplication.component.realm()
            .where(SpellEntity::class.java)
            .contains("name", searchString, Case.INSENSITIVE)
            .let { if (filter.level in 0..9) it.equalTo("level", filter.level) else it }
        // A job entry may be an option id or a plain class name. An id is swapped for its option's
        // name, and any value with no matching option is used as-is. For jobs [a, b] the group
        // becomes (classes contains nameOf(a) OR classes contains nameOf(b)).
        if (filter.jobs.isNotEmpty()) {
            query = query.beginGroup()
            // Every entry except the last is followed by or(), so the last term closes the chain
            // without a dangling OR.
            filter.jobs.dropLast(1).forEach { job ->
                val optionName = filter.classOptions.firstOrNull { it.id == job }?.name ?: job
                query = query.contains("classes", optionName, Case.INSENSITIVE).or()
            }
            val lastJob = filter.jobs.lastOrNull()
            val lastOptionName = filter.classOptions.firstOrNull { it.id == lastJob }?.name
                ?: lastJob
            if (lastOptionName != null) {
                query = query.contains("classes", lastOptionName, Case.INSENSITIVE)
            }
            query = query.endGroup()
        }
        if (filter.schools.isNotEmpty()) {
            query = query.beginGroup()
            filter.schools.dropLast(1).forEach { school ->
                query = query.equalTo("school", school, Case.INSENSITIVE).or()
            }
            val lastSchool = filter.schools.last()
            // The last school is matched both as given and title-cased, so "EVOCATION" also tries
            // "Evocation" (lowercase "evocation", then its first letter uppercased).
            query = query.equalTo("school", lastSchool, Case.INSENSITIVE).or()
            query = query.equalTo("school", lastSchool.lowercase(Locale.getDefault()).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            })
            query = query.endGroup()
        }
        if (filter.isRitualOnly()) {
            query = query.equalTo("isRitual", true)
        }
        if (filter.isCustomOnly()) {
            query = query.equalTo("isCustom", true)
        }
        return query.findAll()
    }

    /**
     * Level mode starts a new section each time the level changes. The first header is "Cantrip"
     * for level 0, and every other header is the first word of the spell's type. Name mode starts
     * a new section for each new first letter. Each section ends with a 0 separator, and an empty
     * result set gives an empty list.
     */
    private val queryTransform = Observable.Transformer<RealmResults<SpellEntity>, List<Any>> {
        it.filter { it.isLoaded }
            .map { spells ->
                val sections = ArrayList<Any>()
                if (!spells.isEmpty() && filter.isSortedByLevel()) {
                    var level = spells.first().level
                    sections.add(if (level == 0) "Cantrip" else spells.first().type.substringBefore(" "))
                    for (result in spells) {
                        if (result.level != level) {
                            sections.add(0)
                            sections.add(result.type.substringBefore(" "))
                        }
                        sections.add(result)
                        level = result.level
                    }
                    sections.add(0)
                } else if (!spells.isEmpty() && !filter.isSortedByLevel()) {
                    var first = spells.first().name.first().toString()
                    sections.add(first)
                    for (result in spells) {
                        if (result.name.first().toString() != first) {
                            sections.add(0)
                            sections.add(result.name.first().toString())
                        }
                        sections.add(result)
                        first = result.name.first().toString()
                    }
                    sections.add(0)
                }
                sections
            }
    }

    // Logic

    fun setSchool(school: String) {
        filter.setSchool(school)
        filterSubject.onNext(filter)
    }

    fun clearSchool() {
        filter.clearSchool()
        filterSubject.onNext(filter)
    }

    fun setLevel(level: Int) {
        filter.setLevel(level)
        filterSubject.onNext(filter)
    }

    // LifeCycle

    override fun detachView() {
        super.detachView()
        // clear() rather than unsubscribe() leaves the composite usable for the next attachView.
        subscriptions.clear()
    }

    override fun attachView(baseView: ResultView) {
        super.attachView(baseView)
        // switchMap drops the previous query's change stream whenever a new text or filter
        // arrives, so only the newest results reach the view.
        val querySubscription = Observable.combineLatest(
            view.queryText(),
            filterSubject.startWith(filter),
            ::buildQuery
        ).switchMap {
                // Sorts by level or by name, depending on the filter
                if (filter.isSortedByLevel()) {
                    it.sort("level", Sort.ASCENDING, "name", Sort.ASCENDING)
                        .asObservable()
                } else {
                    it.sort("name", Sort.ASCENDING, "level", Sort.ASCENDING)
                        .asObservable()
                }
            }
            .filter{ it.isLoaded }
            .compose(queryTransform)
            .subscribe ({
                view.showResult(it)
                view.showFiltering(filter.resultCount())
                if (it.isEmpty()) view.showEmpty()
            }, {
                it.printStackTrace()
            })

        subscriptions.add(querySubscription)
    }

    fun setSearchAscending() {
        filter.toggleSort()
        filterSubject.onNext(filter)
    }

    fun clearFilter() {
        filter.clearFilter()
        filterSubject.onNext(filter)
    }

    /**
     * JvmName gives this method the Java name filterOf, so it does not clash with the getter
     * Kotlin already generates for the filter property.
     */
    @JvmName("filterOf") fun getFilter() = filter

    fun setFilter(filter: SpellFilter) {
        // filter is a val, so the incoming filter's state is passed in through setFilter while the
        // same object stays in use.
        this.filter.setFilter(filter)
        filterSubject.onNext(this.filter)
    }

    fun clearJobs() {
        filter.clearJobs()
        filterSubject.onNext(filter)
    }

    /**
     * Toggles whichever form, id or name, is already stored, so an entry saved by name can still
     * be removed. A job stored in neither form is added by its id.
     */
    fun toggleJob(job: SpellClassFilterModel) {
        if (filter.jobs.contains(job.id)) {
            filter.toggleJob(job.id)
        } else if (filter.jobs.contains(job.name)) {
            filter.toggleJob(job.name)
        } else {
            filter.toggleJob(job.id)
        }
        filterSubject.onNext(filter)
    }

    fun clearSchools() {
        filter.clearSchools()
        filterSubject.onNext(filter)
    }
}
