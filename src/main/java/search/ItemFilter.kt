/*
 * Holds the optional criteria and the sort order for an item search. It converts each criterion to
 * and from a selector position, where position 0 means the criterion is unset. It also turns the
 * active criteria into a readable phrase and writes everything to and from a Parcel. Each setter
 * that changes state, and reset, calls notifyChange after the update.
 */
package search

import android.os.Parcel
import android.os.Parcelable
import app.charactersheet.item.Item
import app.storage.ObservableParcelable

/**
 * A null criterion means that field is not filtered on; _sortBy always has a value and defaults to
 * TYPE.
 */
class ItemFilter(
        private var _type: Item.ItemType? = null,
        private var _rarity: Item.Rarity? = null,
        private var _ammunition: Boolean? = null,
        private var _magic: Boolean? = null,
        private var _custom: Boolean? = null,
        private var _sortBy: SortBy = SortBy.TYPE
): ObservableParcelable<ItemFilter>() {

    /**
     * fromFormatted matches these labels exactly; an unknown label falls back to TYPE.
     */
    enum class SortBy(val formatted: String) {
        TYPE("Type"),
        RARITY("Rarity"),
        ALPHABET("Alphabetically");

        companion object {
            fun fromFormatted(str: String) = values().firstOrNull { it.formatted == str } ?: TYPE
        }
    }

    // Option lists for the selectors; index 0 always means "no filter"
    val itemTypes = mutableListOf("All").apply { addAll(Item.ItemType.values().map { it.formatted }) }
    /**
     * Uses the same layout as itemTypes: "All" at 0, then the Rarity labels in declaration order,
     * so a rarity's position is its ordinal plus one.
     */
    val rarities = mutableListOf("All").apply { addAll(Item.Rarity.values().map { it.formatted }) }
    /**
     * For these three lists, position 1 stands for true and position 2 for false, matching the
     * index getters and setters below.
     */
    val ammunitionOptions = listOf("All", "Ammunition", "Non-ammunition")
    val magicOptions = listOf("All", "Magic", "Non-magic")
    val customOptions = listOf("All", "Custom", "Non-custom")
    /**
     * Built in ordinal order, so a label's position equals its SortBy ordinal, which
     * getSortByIndex relies on.
     */
    val sortByLabels = SortBy.values().map { it.formatted }

    fun getType() = _type
    fun getRarity() = _rarity
    fun getAmmunition() = _ammunition
    fun getMagic() = _magic
    fun getCustom() = _custom
    fun getSortBy() = _sortBy

    /**
     * Clears only the five criteria; the sort order stays as it is.
     */
    override fun reset() {
        _type = null
        _rarity = null
        _ammunition = null
        _magic = null
        _custom = null
        notifyChange()
    }

    /**
     * Every part starts with a space; for example, only _magic = false and no type yields "
     * non-magic items", and "items" is replaced by the type label when a type is set.
     */
    override fun describe(): String {
        return if (isEmpty()) {
            " all items"
        } else {
            "${if (_custom == true) " custom" else ""}${_rarity?.let { " ${it.formatted}" } ?: ""}" +
                (_magic?.let { " ${if (it) "magic" else "non-magic"}" } ?: "") +
                (_ammunition?.let { " ${if (it) "ammo" else "non-ammo"}" } ?: "") +
                (_type?.let { " ${it.formatted}" } ?: " items")
        }
    }

    /**
     * null gives 0, true gives 1 and false gives 2, which are positions in ammunitionOptions.
     */
    fun getAmmunitionIndex() = when (_ammunition) {
        null -> 0
        true -> 1
        false -> 2
    }

    fun getCustomIndex() = when(_custom) {
        null -> 0
        true -> 1
        false -> 2
    }

    /**
     * Found by label in itemTypes, so the first ItemType is at 1 because "All" occupies 0.
     */
    fun getTypeIndex() = _type?.run { itemTypes.indexOf(formatted) } ?: 0

    fun getMagicIndex() = when (_magic) {
        null -> 0
        true -> 1
        false -> 2
    }

    fun getRarityIndex() = _rarity?.run { rarities.indexOf(formatted) } ?: 0

    fun getSortByIndex() = _sortBy.ordinal

    /**
     * Copies the five criteria without touching _sortBy and without calling notifyChange.
     */
    override fun copyFrom(filter: ItemFilter) {
        this._type = filter._type
        this._rarity = filter._rarity
        this._ammunition = filter._ammunition
        this._magic = filter._magic
        this._custom = filter._custom
    }

    /**
     * Any position other than 0 or 1 sets false.
     */
    fun setAmmunitionIndex(ind: Int) {
        _ammunition = when (ind) {
            0 -> null
            1 -> true
            else -> false
        }
        notifyChange()
    }

    fun setCustomIndex(ind: Int) {
        _custom = when(ind) {
            0 -> null
            1 -> true
            else -> false
        }
        notifyChange()
    }

    fun setMagicIndex(ind: Int) {
        _magic = when (ind) {
            0 -> null
            1 -> true
            else -> false
        }
        notifyChange()
    }

    fun setRarityIndex(ind: Int) {
        // Reads the label at ind and parses it back into a Rarity; ind must lie within rarities.
        _rarity = if (ind == 0) null else Item.Rarity.fromFormatted(rarities[ind])
        notifyChange()
    }

    fun setSortByIndex(ind: Int) {
        // The label round trip yields the SortBy whose ordinal is ind, because sortByLabels is in
        // ordinal order.
        _sortBy = SortBy.fromFormatted(sortByLabels[ind])
        notifyChange()
    }

    fun setTypeIndex(ind: Int) {
        _type = if (ind == 0) null else Item.ItemType.fromFormatted(itemTypes[ind])
        notifyChange()
    }

    /**
     * Ignores _sortBy, so a filter that only changes the sort order still counts as empty and
     * describe reports " all items".
     */
    override fun isEmpty() = _type == null && _rarity == null && _ammunition == null && _magic == null && _custom == null

    /**
     * The field order here must match the Parcel constructor. A null type or rarity is written as
     * an empty string, which the constructor reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_type?.formatted ?: "")
        parcel.writeString(_rarity?.formatted ?: "")
        parcel.writeValue(_ammunition)
        parcel.writeValue(_magic)
        parcel.writeValue(_custom)
        // Stored by ordinal, so reordering the SortBy constants changes what existing parcels
        // decode to.
        parcel.writeInt(_sortBy.ordinal)
    }

    override fun describeContents() = 0

    /**
     * Reads back in writeToParcel order; an empty or null string gives a null criterion, and a
     * non-Boolean value gives null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString().takeIf { it?.isEmpty() == false }?.let { Item.ItemType.fromFormatted(it) },
            parcel.readString().takeIf { it?.isEmpty() == false }?.let { Item.Rarity.fromFormatted(it) },
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readInt().let { SortBy.values()[it] }
    )

    /**
     * Lets Android recreate ItemFilter instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ItemFilter> {
        override fun createFromParcel(parcel: Parcel): ItemFilter {
            return ItemFilter(parcel)
        }

        override fun newArray(size: Int): Array<ItemFilter?> {
            return arrayOfNulls(size)
        }
    }
}
