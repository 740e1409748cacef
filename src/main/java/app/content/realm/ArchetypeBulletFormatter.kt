package app.content.realm

import abilities.ArchetypeEntity

/**
 * Formats one archetype entity as a newline-prefixed dash bullet using name.
 */
internal object ArchetypeBulletFormatter : Function1<ArchetypeEntity, CharSequence> {
    override fun invoke(item: ArchetypeEntity): CharSequence = "\n - ${item.name}"
}
