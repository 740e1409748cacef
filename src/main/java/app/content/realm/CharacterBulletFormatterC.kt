/*
 * Renders a CharacterSheet as a newline, a dash bullet and its name; the type fits joinToString's
 * transform argument.
 */
package app.content.realm

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet

internal object CharacterBulletFormatterC : Function1<CharacterSheet, CharSequence> {
    override fun invoke(item: CharacterSheet): CharSequence = "\n - ${item.name}"
}
