/*
 * Holds the spell search filter and turns it into a title, a text description and a parcel. Every
 * mutator changes the state and then calls notifyChange, so observers of the ObservableParcelable
 * base see each edit. copyFrom and reset replace several fields but notify only once. describe
 * looks up classOptions to show class names instead of ids. The parcel carries the level, schools,
 * jobs and three flags but not classOptions, so a filter rebuilt from a parcel describes its
 * classes by their raw ids.
 */
package app.results

import android.os.Parcel
import android.os.Parcelable
import app.storage.ObservableParcelable

/**
 * The spell tab's filter: one level (or all levels), schools, classes (by id or name), ritual and
 * custom flags, and the sort mode. Level [ALL_LEVELS] means no level is asked for.
 */
class SpellFilter(
    val classOptions: ArrayList<ClassOption> = ArrayList(),
    private var _level: Int = ALL_LEVELS,
    val schools: ArrayList<String> = ArrayList(),
    val jobs: ArrayList<String> = ArrayList(),
    private var ritualOnly: Boolean = false,
    private var customOnly: Boolean = false,
    private var sortedByLevel: Boolean = true
) : ObservableParcelable<SpellFilter>() {

    /**
     * Pairs a class id, as stored in jobs, with the name that describe prints for it.
     */
    data class ClassOption(val id: String, val name: String)

    val level: Int
        get() = _level

    fun isRitualOnly() = ritualOnly
    fun isCustomOnly() = customOnly
    fun isSortedByLevel() = sortedByLevel
    fun isSortAlphabetical() = !sortedByLevel
    fun isAscending() = !sortedByLevel
    /**
     * Looks only at the chosen classes; the level, schools and flags do not count.
     */
    fun isToggled() = jobs.isNotEmpty()

    fun getTitle(): String = when (_level) {
        ALL_LEVELS -> "All levels"
        // Level 0 is titled as cantrips, ALL_LEVELS as all levels, and any other value, e.g. 3,
        // gives "Level 3".
        0 -> "Cantrips"
        else -> "Level $_level"
    }

    fun setLevel(level: Int) {
        _level = level
        notifyChange()
    }

    /** Adds the school, or takes it out when it is already chosen. */
    fun setSchool(school: String) {
        // remove returns false only when the school was absent, so calling this twice with the
        // same school leaves the list unchanged.
        if (!schools.remove(school)) schools.add(school)
        notifyChange()
    }

    fun clearSchool() = clearSchools()

    fun clearSchools() {
        schools.clear()
        notifyChange()
    }

    fun toggleJob(job: String) {
        if (!jobs.remove(job)) jobs.add(job)
        notifyChange()
    }

    fun clearJobs() {
        jobs.clear()
        notifyChange()
    }

    fun toggleSort() {
        sortedByLevel = !sortedByLevel
        notifyChange()
    }

    fun clearFilter() = reset()

    fun setFilter(filter: SpellFilter) = copyFrom(filter)

    /**
     * The sort mode and classOptions are left as they are; every other field goes back to the
     * state that isEmpty tests for.
     */
    override fun reset() {
        _level = ALL_LEVELS
        schools.clear()
        jobs.clear()
        ritualOnly = false
        customOnly = false
        notifyChange()
    }

    override fun copyFrom(filter: SpellFilter) {
        _level = filter._level
        schools.clear()
        schools.addAll(filter.schools)
        jobs.clear()
        jobs.addAll(filter.jobs)
        ritualOnly = filter.ritualOnly
        customOnly = filter.customOnly
        sortedByLevel = filter.sortedByLevel
        notifyChange()
    }

    /**
     * The sort mode is not part of the test, so a filter that only sorts alphabetically still
     * counts as empty.
     */
    override fun isEmpty() = _level == ALL_LEVELS && schools.isEmpty() && jobs.isEmpty() && !ritualOnly && !customOnly

    /** What the host shows for this filter, e.g. " level 3 evocation spells". */
    fun resultCount(): String = describe()

    override fun describe(): String {
        if (isEmpty()) return " all spells"
        // Example: ritualOnly, level 3, schools ["Evocation"] and jobs ["w"] with ClassOption("w",
        // "Wizard") give " ritual level 3 evocation Wizard spells". Flags come first, custom
        // before ritual. A job id with no matching option is printed as it is.
        val levelText = when (_level) { ALL_LEVELS -> ""; 0 -> " cantrip"; else -> " level $_level" }
        val schoolText = schools.joinToString("") { " " + it.lowercase() }
        val jobText = if (jobs.isEmpty()) "" else " " + jobs.joinToString("/") { job ->
            classOptions.firstOrNull { it.id == job }?.name ?: job
        }
        val flags = (if (customOnly) " custom" else "") + (if (ritualOnly) " ritual" else "")
        return "$flags$levelText$schoolText$jobText spells"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the reads in createFromParcel: the level, the schools, the
        // jobs, and then the flags as ritual, custom, sorted.
        dest.writeInt(_level)
        dest.writeStringList(schools)
        dest.writeStringList(jobs)
        dest.writeBooleanArray(booleanArrayOf(ritualOnly, customOnly, sortedByLevel))
    }

    override fun describeContents() = 0

    companion object {
        const val ALL_LEVELS = 10

        @JvmField
        val CREATOR: Parcelable.Creator<SpellFilter> = object : Parcelable.Creator<SpellFilter> {
            override fun createFromParcel(source: Parcel): SpellFilter {
                val level = source.readInt()
                val schools = ArrayList<String>().apply { source.readStringList(this) }
                val jobs = ArrayList<String>().apply { source.readStringList(this) }
                // A missing flag array becomes three false values, which also leaves sortedByLevel
                // false, i.e. alphabetical.
                val f = source.createBooleanArray() ?: BooleanArray(3)
                return SpellFilter(ArrayList(), level, schools, jobs, f[0], f[1], f[2])
            }

            override fun newArray(size: Int) = arrayOfNulls<SpellFilter>(size)
        }
    }
}
