/*
 * Contract for applying a preference toggle. Both arguments are nullable, and the view model
 * defaults to null, so callers may leave it out.
 */
package app.themes

import com.alrero.ddencountergenerator.charactersheet.data.model.character.Preferences
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.PreferencesModel

interface PreferenceUpdater {

    /**
     * Updates the preference [pref].
     */
    fun updatePreference(pref: Preferences.PreferenceToggle?, viewModel: PreferencesModel? = null)
}
