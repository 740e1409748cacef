/*
 * Makes app.util.AppPreferences reachable as util.AppPreferences, the same type.
 */
package util

typealias AppPreferences = app.util.AppPreferences
