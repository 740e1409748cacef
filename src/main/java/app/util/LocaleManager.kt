/*
 * Stores the chosen language in AppPreferences and builds a Context whose resources use it.
 * wrapWithSavedLanguage reapplies the stored value, while updateLanguage saves the new value
 * before localizing.
 */
package app.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleManager {
    fun getLanguage(context: Context): String {
        return AppPreferences(context).locale
    }

    fun setLanguage(context: Context, language: String) {
        AppPreferences(context).locale = language
    }

    fun wrapWithSavedLanguage(context: Context): Context {
        return updateLanguage(context, getLanguage(context))
    }

    fun updateLanguage(context: Context, language: String): Context {
        setLanguage(context, language)
        return createLocalizedContext(context, language)
    }

    fun createLocalizedContext(context: Context, language: String): Context {
        val newLocale = Locale(language)
        // This changes the process-wide default locale too, which affects default-locale
        // formatting and case conversion everywhere.
        Locale.setDefault(newLocale)

        val configuration = Configuration(context.resources.configuration).apply {
            setLocale(newLocale)
        }
        return context.createConfigurationContext(configuration)
    }
}
