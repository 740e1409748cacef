/*
 * Keeps one boolean filter flag that observers can watch and that travels through a Parcel as one
 * int. Both reset and copyFrom call notifyChange after changing the flag.
 */
package app.filter

import android.os.Parcel
import android.os.Parcelable

import app.storage.ObservableParcelable

/**
 * Observable, parcelable filter state holding a single checked flag.
 */
class FilterState : ObservableParcelable<FilterState> {

    private var checked = false

    constructor()
    constructor(checked: Boolean) {
        this.checked = checked
    }

    override fun reset() {
        checked = false
        notifyChange()
    }

    fun isChecked(): Boolean = checked

    override fun copyFrom(filter: FilterState) {
        // Observers are notified twice here, first with false from reset and then with the copied
        // value.
        reset()
        checked = filter.checked
        notifyChange()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (checked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterState> = object : Parcelable.Creator<FilterState> {
            override fun createFromParcel(source: Parcel): FilterState = FilterState(source)
            override fun newArray(size: Int): Array<FilterState?> = arrayOfNulls(size)
        }
    }

    /**
     * Only a stored 1 reads back as true; any other int gives false.
     */
    constructor(source: Parcel) : this(1 == source.readInt())
}
