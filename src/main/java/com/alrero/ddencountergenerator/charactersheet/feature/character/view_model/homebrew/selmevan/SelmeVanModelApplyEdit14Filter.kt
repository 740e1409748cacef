package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

/**
 * Predicate that matches a class model against the archetype's id.
 */
internal class SelmeVanModelApplyEdit14Filter(
    private val model: ArchetypeModel
) : (SelmeVanModel) -> Boolean {

    override fun invoke(it: SelmeVanModel): Boolean {
        return it.id == model.id
    }
}
