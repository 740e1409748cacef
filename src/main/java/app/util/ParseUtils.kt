/*
 * Lenient String-to-Long parsing that returns a fallback instead of throwing, plus a formatter
 * that shows zero as empty text.
 */
package app.util

import android.text.TextUtils

class ParseUtils {
    companion object LongParser {
        fun parseLongOrZero(value: String): Long {
            return parseLongOr(value, 0)
        }

        fun parseLongOrNull(value: String): Long? {
            return try {
                if (!TextUtils.isEmpty(value))
                    // Input such as "-", "12a" or a number beyond Long's range throws here and is
                    // caught as null.
                    value.toLong()
                else
                    null
            } catch (e: Exception) {
                null
            }
        }

        fun parseLongOr(value: String, default: Long): Long {
            return try {
                // A lone sign, as while typing, yields default. Overflow or stray characters are
                // caught below.
                if (TextUtils.isEmpty(value) || value == "-" || value == "+")
                    default
                else
                    value.toLong()
            } catch (e: Exception) {
                default
            }
        }

        fun formatLong(l: Long): String {
            // Zero becomes "", and parseLongOrZero turns "" back into 0.
            return if (l != 0L) l.toString() else ""
        }
    }
}
