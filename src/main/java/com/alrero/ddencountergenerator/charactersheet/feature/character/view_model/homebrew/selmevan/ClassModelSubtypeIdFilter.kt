/*
 * Predicate that keeps a ClassModel whose id equals the given subtype's id, for use in
 * filter-style calls.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan

internal class ClassModelSubtypeIdFilter(
    private val model: SubtypeModel
) : (ClassModel) -> Boolean {

    override fun invoke(it: ClassModel): Boolean {
        return it.id == model.id
    }
}
