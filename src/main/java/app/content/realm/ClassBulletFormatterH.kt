package app.content.realm

import abilities.ArchetypeEntity

/**
 * Formats one class entity as a newline-prefixed dash bullet using name.
 */
internal object ClassBulletFormatterH : Function1<ArchetypeEntity, CharSequence> {
    override fun invoke(item: ArchetypeEntity): CharSequence = "\n - ${item.name}"
}
