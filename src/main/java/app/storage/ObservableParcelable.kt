package app.storage

import android.os.Parcelable
import androidx.databinding.BaseObservable

/**
 * Combines BaseObservable with Parcelable; subclasses must implement the Parcelable members.
 * The filter members below are the ones the search filters share.
 */
abstract class ObservableParcelable<T>: BaseObservable(), Parcelable {
    abstract fun copyFrom(filter: T)
    open fun reset() = clear()
    open fun clear() {}
    open fun isEmpty(): Boolean = false
    open fun describe(): String = ""
    open fun toDisplayString(): String = describe()
}
