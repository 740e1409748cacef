/*
 * Renders a Character as a newline, a dash bullet and its characterName.
 */
package app.content.realm

import abilities.Character

internal object ClassBulletFormatter : Function1<Character, CharSequence> {
    override fun invoke(item: Character): CharSequence = "\n - ${item.characterName}"
}
