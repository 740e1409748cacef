/*
 * Holds a single on/off search flag that can be written to and read back from a Parcel, and it
 * notifies observers through ObservableParcelable whenever the flag changes.
 */
package app.selmevan.search

import android.os.Parcel
import android.os.Parcelable
import app.storage.ObservableParcelable

class ClassFilter(private var enabled: Boolean = false): ObservableParcelable<ClassFilter>() {
    override fun reset() {
        enabled = false
        notifyChange()
    }

    fun isEnabled() = enabled

    override fun copyFrom(filter: ClassFilter) {
        // Resetting first fires a change with the flag cleared, and the copied value then fires a
        // second change. Observers therefore see two notifications for one copy.
        reset()
        enabled = filter.enabled
        notifyChange()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is written as an int. The Parcel constructor below reads it in the same
        // position and treats only 1 as true.
        dest.writeInt(if (enabled) 1 else 0)
    }

    constructor(source: Parcel) : this (1 == source.readInt())

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ClassFilter> = object: Parcelable.Creator<ClassFilter> {
            override fun createFromParcel(source: Parcel): ClassFilter {
                return ClassFilter(source)
            }

            override fun newArray(size: Int): Array<ClassFilter?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
