/*
 * Holds the ten on/off switches of the weapon search and turns them into a description and a
 * parcel. The toggles, copyFrom and reset all end in notifyChange, which lets observers react.
 * Plain assignments to the properties do not notify. reset copies from a fresh instance, so it
 * clears every flag with a single notification.
 */
package app.weapon.filter

import android.os.Parcel
import android.os.Parcelable
import app.storage.ObservableParcelable

/**
 * The weapon tab's filter: category, range and property flags. The Java bindings read the
 * property flags through getFinesse/getThrown/getVersatile/getSilver/getCustom/getTwoHanded.
 */
class WeaponFilter : ObservableParcelable<WeaponFilter>() {
    var isSimple = false
    var isMartial = false
    var isMelee = false
    var isRanged = false
    /**
     * Renaming the getter gives Java and the bindings getFinesse instead of isFinesse; the
     * property name in Kotlin stays the same.
     */
    @get:JvmName("getFinesse") var isFinesse = false
    @get:JvmName("getThrown") var isThrown = false
    @get:JvmName("getVersatile") var isVersatile = false
    /**
     * This property has no "is" prefix, so its getter is already getTwoHanded without a rename.
     */
    var twoHanded = false
    @get:JvmName("getSilver") var isSilver = false
    @get:JvmName("getCustom") var isCustom = false

    /** The description the host shows for the current filter, e.g. " custom simple ranged finesse weapons". */
    val isFiltering: String
        get() = describe()

    /**
     * The filter is empty only when every one of the ten flags is off.
     */
    override fun isEmpty() = !(isSimple || isMartial || isMelee || isRanged || isFinesse || isThrown ||
            isVersatile || twoHanded || isSilver || isCustom)

    override fun reset() {
        copyFrom(WeaponFilter())
    }

    override fun copyFrom(filter: WeaponFilter) {
        isSimple = filter.isSimple
        isMartial = filter.isMartial
        isMelee = filter.isMelee
        isRanged = filter.isRanged
        isFinesse = filter.isFinesse
        isThrown = filter.isThrown
        isVersatile = filter.isVersatile
        twoHanded = filter.twoHanded
        isSilver = filter.isSilver
        isCustom = filter.isCustom
        notifyChange()
    }

    /**
     * There are toggles only for the property flags; category and range are changed by assigning
     * the properties directly.
     */
    fun toggleTwoHanded() { twoHanded = !twoHanded; notifyChange() }
    fun toggleVersatile() { isVersatile = !isVersatile; notifyChange() }
    fun toggleSilver() { isSilver = !isSilver; notifyChange() }
    fun toggleThrown() { isThrown = !isThrown; notifyChange() }
    fun toggleFinesse() { isFinesse = !isFinesse; notifyChange() }
    fun toggleCustom() { isCustom = !isCustom; notifyChange() }

    /**
     * Words follow the fixed list order, not the order they were toggled in. For example, martial,
     * two-handed and silver give " martial two-handed silvered weapons".
     */
    override fun describe(): String {
        if (isEmpty()) return " all weapons"
        val words = listOf(
            isCustom to "custom", isSimple to "simple", isMartial to "martial", isMelee to "melee",
            isRanged to "ranged", isFinesse to "finesse", isThrown to "thrown", isVersatile to "versatile",
            twoHanded to "two-handed", isSilver to "silvered"
        ).filter { it.first }.joinToString("") { " ${it.second}" }
        return "$words weapons"
    }

    /**
     * The array order is the parcel format: createFromParcel reads index 0 as simple through index
     * 9 as custom.
     */
    private fun flags() = booleanArrayOf(isSimple, isMartial, isMelee, isRanged, isFinesse, isThrown,
            isVersatile, twoHanded, isSilver, isCustom)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBooleanArray(flags())
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeaponFilter> = object : Parcelable.Creator<WeaponFilter> {
            override fun createFromParcel(source: Parcel) = WeaponFilter().apply {
                // A missing array becomes ten false values, i.e. an empty filter.
                val f = source.createBooleanArray() ?: BooleanArray(10)
                isSimple = f[0]; isMartial = f[1]; isMelee = f[2]; isRanged = f[3]; isFinesse = f[4]
                isThrown = f[5]; isVersatile = f[6]; twoHanded = f[7]; isSilver = f[8]; isCustom = f[9]
            }

            override fun newArray(size: Int) = arrayOfNulls<WeaponFilter>(size)
        }
    }
}
