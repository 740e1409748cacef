/*
 * Drives an item search screen. It combines the view's query text with a single shared ItemFilter,
 * runs an asynchronous Realm query, sorts the results by name, and reshapes them into a list of
 * header labels and items. Every filter setter changes the shared filter first and then pushes
 * that same object through filterSubject, which reruns the query. takeView must be called to start
 * the pipeline, and detachView clears its subscription.
 */
package search

import app.charactersheet.item.Item
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.base.BasePresenter
import rx.Observable
import io.realm.Case
import io.realm.RealmResults
import io.realm.Sort
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import java.util.ArrayList
import java.util.HashMap

class SearchPresenter : BasePresenter<SearchView>() {
    /**
     * Holds the result subscription that observeResults creates, so that detachView can drop it.
     */
    private val disposables = CompositeSubscription()

    /**
     * filterSubject emits this instance itself, so later stages read its current state and not a
     * snapshot.
     */
    val filter = ItemFilter()
    private val filterSubject = PublishSubject.create<ItemFilter>()

    /**
     * Wraps the resultTransformer extension so that it can be passed to compose.
     */
    private val resultTransformer = Observable.Transformer<RealmResults<Item>, List<Any>> { it.resultTransformer(this) }

    /**
     * Exposes the filter's option lists so the view can fill its selectors.
     */
    val itemTypes = filter.itemTypes
    val rarities = filter.rarities
    val ammunitionOptions = filter.ammunitionOptions
    val magicOptions = filter.magicOptions
    val customOptions = filter.customOptions
    val sortByLabels = filter.sortByLabels

    /**
     * copyFrom does not notify, so the emission below is what reruns the search.
     */
    fun updateFilter(newFilter: ItemFilter) {
        filter.copyFrom(newFilter)
        filterSubject.onNext(filter)
    }

    fun setAmmunition(pos: Int) {
        filter.setAmmunitionIndex(pos)
        filterSubject.onNext(filter)
    }

    fun setCustom(pos: Int) {
        filter.setCustomIndex(pos)
        filterSubject.onNext(filter)
    }

    fun setRarity(pos: Int) {
        filter.setRarityIndex(pos)
        filterSubject.onNext(filter)
    }

    fun setType(pos: Int) {
        filter.setTypeIndex(pos)
        filterSubject.onNext(filter)
    }

    fun setMagic(pos: Int) {
        filter.setMagicIndex(pos)
        filterSubject.onNext(filter)
    }

    /**
     * Positions 0, 1 and others match the SortBy order TYPE, RARITY, ALPHABET. The query itself is
     * unchanged, but the emission reruns it so the grouping follows the new order.
     */
    fun setSortBy(pos: Int) {
        filter.setSortByIndex(pos)
        view.setSortTextSize(
                when(pos) {
                    0 -> R.dimen.item_search_sorted_by_type_text_size
                    1 -> R.dimen.item_search_sorted_by_rarity_text_size
                    else -> R.dimen.item_search_sorted_by_alphabet_text_size
                }
        )
        filterSubject.onNext(filter)
    }

    override fun detachView() {
        super.detachView()
        disposables.clear()
    }

    /**
     * The view must be attached before observeResults runs, because the pipeline reads
     * view.queryText().
     */
    fun takeView(baseView: SearchView) {
        super<BasePresenter>.attachView(baseView)

        observeResults()
    }

    fun resetFilter() {
        filter.reset()
        filterSubject.onNext(filter)
    }

    private fun observeResults() {
        // startWith gives the filter side an initial value, so results appear as soon as the query
        // text first emits. switchMap drops the stream of the previous query when a new one
        // arrives, and the isLoaded check skips the async results that are not ready yet.
        val disposable = Observable.combineLatest(view.queryText(), filterSubject.startWith(filter), { s: String, f: ItemFilter ->
            buildQuery(s, f)
        })
                .switchMap { sortedByName(it) }
                .filter { it.isLoaded() }
                .compose(resultTransformer)
                .subscribe({
                    // The description comes from the shared filter at delivery time; showEmpty is
                    // called in addition to showResult when the list is empty.
                    view.showResult(it)
                    view.showFiltering(filter.describe())
                    if (it.isEmpty()) {
                        view.showEmpty()
                    }
                }, { it.printStackTrace() })


        disposables.add(disposable)
    }

    /**
     * The output mixes String header labels with Item rows, in the order the view should show
     * them.
     */
    private fun Observable<RealmResults<Item>>.resultTransformer(presenter: SearchPresenter): Observable<List<Any>> {
        fun RealmResults<Item>.isResultLoaded() = isLoaded()

        fun RealmResults<Item>.groupResults(): List<Any> {
            // Counting sort by type; each group is preceded by its type label
            fun RealmResults<Item>.sortByType(): ArrayList<Any> {
                // This is a stable counting sort. For example, input [B1, A1, B2] with the type
                // order A, B gives the counts A=1, B=2 and the start positions A=0, B=1. The
                // result is ["A", A1, "B", B1, B2], so the name order is kept within each group.
                val sorted: ArrayList<Any> = arrayListOf()
                size.let { size ->
                    val resultArr = arrayOfNulls<Item>(size)
                    // Returning early here also keeps resultArr.first() below from seeing an empty
                    // array.
                    if (isEmpty()) return sorted

                    val typeValues = Item.ItemType.values()

                    val itemCounts = HashMap<Item.ItemType, Int?>()
                    typeValues.forEach { itemType ->
                        itemCounts[itemType] = 0
                    }
                    asSequence().forEach { item ->
                        itemCounts[item.readItemType()] = itemCounts[item.readItemType()]?.plus(1) ?: 0
                    }

                    val startIndices = HashMap<Item.ItemType, Int?>()
                    var ind = 0
                    typeValues.forEach { itemType ->
                        startIndices[itemType] = ind
                        ind += itemCounts[itemType] ?: 0
                    }

                    forEach { item ->
                        resultArr[startIndices[item.readItemType()] ?: 0] = item
                        startIndices[item.readItemType()] = startIndices[item.readItemType()]?.plus(1) ?: 0
                    }

                    // The first header comes from the first placed item, so groups with no items
                    // get no header.
                    var lastType: Item.ItemType = resultArr.first()!!.readItemType()
                    sorted.add(lastType.formatted)
                    (0 until size).forEach { i ->
                        resultArr[i]?.let {
                            if (it.readItemType() != lastType) {
                                sorted.add(it.readItemType().formatted)
                            }

                            sorted.add(it)
                            lastType = it.readItemType()
                        }
                    }
                }

                return sorted
            }

            // Counting sort by rarity; each group is preceded by its rarity label
            fun RealmResults<Item>.sortByRarity(): ArrayList<Any> {
                // Mirrors sortByType keyed on rarity; the groups follow the declaration order of
                // Item.Rarity.
                val sorted: ArrayList<Any> = arrayListOf()
                size.let { size ->
                    val resultArr = arrayOfNulls<Item>(size)
                    if (isEmpty()) return sorted

                    val rarityValues = Item.Rarity.values()

                    val itemCounts = HashMap<Item.Rarity, Int?>()
                    rarityValues.forEach { rarity ->
                        itemCounts[rarity] = 0
                    }
                    asSequence().forEach { item ->
                        itemCounts[item.readRarity()] = itemCounts[item.readRarity()]?.plus(1) ?: 0
                    }

                    val startIndices = HashMap<Item.Rarity, Int?>()
                    var ind = 0
                    rarityValues.forEach { rarity ->
                        startIndices[rarity] = ind
                        ind += itemCounts[rarity] ?: 0
                    }

                    forEach { item ->
                        resultArr[startIndices[item.readRarity()] ?: 0] = item
                        startIndices[item.readRarity()] = startIndices[item.readRarity()]?.plus(1) ?: 0
                    }

                    var lastRarity: Item.Rarity = resultArr.first()!!.readRarity()
                    sorted.add(lastRarity.formatted)
                    (0 until size).forEach { i ->
                        resultArr[i]?.let {
                            if (it.readRarity() != lastRarity) {
                                sorted.add(it.readRarity().formatted)
                            }

                            sorted.add(it)
                            lastRarity = it.readRarity()
                        }
                    }
                }

                return sorted
            }

            // Results are already sorted by name; groups are headed by the first letter
            fun RealmResults<Item>.sortByName(): ArrayList<Any> {
                // Relies on the ascending name sort from sortedByName; for example, "Arrow",
                // "Axe", "Bolt" gives ["A", Arrow, Axe, "B", Bolt]. The header comparison is
                // case-sensitive.
                val sorted: ArrayList<Any> = arrayListOf()
                if (isEmpty()) return sorted

                var lastResultName: String = first().readName().first().toString()
                sorted.add(lastResultName)
                forEach { result ->
                    if (result.readName().first().toString() != lastResultName) sorted.add(result.readName().first().toString())
                    sorted.add(result)
                    lastResultName = result.readName().first().toString()
                }

                return sorted
            }

            // The sort order is read from the presenter's filter each time the results are
            // grouped.
            return when (presenter.filter.getSortBy()) {
                ItemFilter.SortBy.TYPE -> sortByType()
                ItemFilter.SortBy.RARITY -> sortByRarity()
                ItemFilter.SortBy.ALPHABET -> sortByName()
            }
        }

        return filter { it.isResultLoaded() }
                .map { results ->
                    results.groupResults()
                }
    }

    /**
     * The name must contain the query, ignoring case, and equipment items are excluded. Each
     * non-null criterion adds one more equality condition, combined with AND, while null criteria
     * add none. Type and rarity are matched by their labels, ignoring case.
     */
    private fun buildQuery(query: String, filter: ItemFilter): RealmResults<Item> {
        val realm = MainApplication.getDatabase().getRealm()

        var queryBuilder = realm.where(Item::class.java).contains("name", query, Case.INSENSITIVE).equalTo("isEquipment", false)

        filter.getType()?.let {
            queryBuilder = queryBuilder.equalTo("typeName", it.formatted, Case.INSENSITIVE)
        }

        filter.getRarity()?.let {
            queryBuilder = queryBuilder.equalTo("rarityName", it.formatted, Case.INSENSITIVE)
        }

        filter.getAmmunition()?.let {
            queryBuilder = queryBuilder.equalTo("isAmmunition", it)
        }

        filter.getMagic()?.let {
            queryBuilder = queryBuilder.equalTo("isMagic", it)
        }

        filter.getCustom()?.let {
            queryBuilder = queryBuilder.equalTo("isCustom", it)
        }

        // Returns at once with results that are not loaded yet, which is why the pipeline checks
        // isLoaded.
        return queryBuilder.findAllAsync()
    }

    private fun sortedByName(it: RealmResults<Item>): Observable<RealmResults<Item>> {
        // The sorted results are emitted again whenever Realm updates them, and grouping relies on
        // this name order.
        return it.sort("name", Sort.ASCENDING).asObservable()
    }
}
