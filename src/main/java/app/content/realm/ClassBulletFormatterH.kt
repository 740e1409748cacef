package app.content.realm

import abilities.SelmeVanEntity

/**
 * Formats one class entity as a newline-prefixed dash bullet using name.
 */
internal object ClassBulletFormatterH : Function1<SelmeVanEntity, CharSequence> {
    override fun invoke(item: SelmeVanEntity): CharSequence = "\n - ${item.name}"
}
