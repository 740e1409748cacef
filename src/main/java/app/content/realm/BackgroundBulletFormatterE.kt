/*
 * Renders a Race as a newline, a dash bullet and the race's name.
 */
package app.content.realm

import app.character.homebrew.Race

internal object RaceBulletFormatterE : Function1<Race, CharSequence> {
    override fun invoke(item: Race): CharSequence = "\n - ${item.name}"
}
