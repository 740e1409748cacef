/*
 * Holds an optional armor category and a custom-only flag as observable filter state that can be
 * written to and read from a Parcel. Observers are notified through notifyChange when the flag is
 * toggled, the category is set or the filter is cleared. The category is chosen by index into
 * options, where index 0 means no category, and selectedIndex maps it back. isEmpty is true only
 * when neither is set; toDisplayString then gives " all armor", and with only custom set it gives
 * " custom armor".
 */
package app.armor.filter

import android.os.Parcel
import android.os.Parcelable
import app.storage.ObservableParcelable
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor.ArmorCategory

class ArmorFilter(selected: ArmorCategory? = null, custom: Boolean = false) : ObservableParcelable<ArmorFilter>() {

    private var selected: ArmorCategory? = null

    private var custom = false

    /**
     * Index 0 is "All", and each index n after it holds the formatted name of enum value n-1, so
     * setSelected and selectedIndex depend on this shared order.
     */
    val options: List<String> = mutableListOf("All").apply {
        addAll(ArmorCategory.values().map(ArmorCategory::formatted))
    }

    init {
        this.selected = selected
        this.custom = custom
    }

    /**
     * Reads in the order writeToParcel writes: the category name, with an empty string turned back
     * into null, then the flag as 1 or 0.
     */
    constructor(source: Parcel) : this(
        source.readString()?.let { if (it != "") it else null }?.let(ArmorCategory.Companion::fromFormatted),
        1 == source.readInt()
    )

    fun getSelected(): ArmorCategory? = selected

    fun isCustom() = custom

    override fun clear() {
        selected = null
        custom = false
        notifyChange()
    }

    override fun toDisplayString(): String {
        return if (isEmpty()) {
            " all armor"
        } else {
            "${if (custom) " custom" else ""}${if (selected != null) " ${selected!!.formatted}" else ""} armor"
        }
    }

    /**
     * Index 0 clears the category; any other index is resolved through its formatted name, so 2
     * picks the second enum value.
     */
    fun setSelected(newValue: Int) {
        selected = if (newValue == 0) {
            null
        } else {
            ArmorCategory.fromFormatted(options[newValue])
        }
        notifyChange()
    }

    val selectedIndex: Int
        get() = selected?.let {
            options.indexOf(it.formatted)
        } ?: 0

    /**
     * Copies both fields without calling notifyChange.
     */
    override fun copyFrom(filter: ArmorFilter) {
        selected = filter.selected
        custom = filter.custom
    }

    fun toggleCustom() {
        custom = !custom
        notifyChange()
    }

    override fun isEmpty(): Boolean {
        return selected == null && !custom
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(selected?.formatted ?: "")
        dest.writeInt(if (custom) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArmorFilter> = object : Parcelable.Creator<ArmorFilter> {

            override fun createFromParcel(source: Parcel): ArmorFilter {
                return ArmorFilter(source)
            }

            override fun newArray(size: Int): Array<ArmorFilter?> {
                return arrayOfNulls(size)
            }

        }
    }
}
