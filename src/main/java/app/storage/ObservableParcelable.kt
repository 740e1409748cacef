package app.storage

import android.os.Parcelable
import androidx.databinding.a_2

/**
 * Combines a_2 with Parcelable; subclasses must implement the Parcelable members.
 */
abstract class ObservableParcelable<T>: a_2(), Parcelable
