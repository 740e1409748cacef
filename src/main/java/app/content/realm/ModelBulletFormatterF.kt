package app.content.realm

import app.character.homebrew.RaceRealm

/**
 * Renders a RaceRealm as a newline, a dash bullet and its name.
 */
internal object ModelBulletFormatterF : Function1<RaceRealm, CharSequence> {
    override fun invoke(item: RaceRealm): CharSequence = "\n - ${item.name}"
}
