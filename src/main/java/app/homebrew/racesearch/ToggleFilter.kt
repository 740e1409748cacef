/*
 * Holds one on/off search filter that observers watch. Every change through reset, copyFrom or
 * toggle calls notifyChange, and the state crosses a Parcel as a single int.
 */
package app.homebrew.racesearch

import android.os.Parcel
import android.os.Parcelable
import app.storage.ObservableParcelable

class ToggleFilter(enabled: Boolean = false): ObservableParcelable<ToggleFilter>() {
    var enabled: Boolean = enabled
        private set

    override fun reset() {
        enabled = false
        notifyChange()
    }

    /**
     * Calls reset first, so observers are notified twice: once with the filter cleared, then with
     * the copied state.
     */
    override fun copyFrom(filter: ToggleFilter) {
        reset()
        enabled = filter.enabled
        notifyChange()
    }

    /** Inverts the filter state and notifies observers of the change. */
    fun toggle() {
        enabled = !enabled
        notifyChange()
    }

    /**
     * A disabled toggle means the filter applies nothing.
     */
    override fun isEmpty(): Boolean {
        return !enabled
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Parcel constructor reads only 1 as enabled, so writer and reader must keep this
        // encoding in step.
        dest.writeInt(if(enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToggleFilter> = object : Parcelable.Creator<ToggleFilter> {
            override fun createFromParcel(source: Parcel) = ToggleFilter(source)
            override fun newArray(size: Int) = arrayOfNulls<ToggleFilter>(size)
        }
    }
    constructor(source: Parcel) : this(
            1 == source.readInt()
    )
}
