/*
 * Lets code in package prefs name app.util.AppPreferences briefly.
 */
package prefs

typealias AppPreferences = app.util.AppPreferences
