/*
 * Tests true only when no entry in list shares the tested ability's abilityId.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

internal class UniqueByKeyPredicate(private val list: List<SpecialAbilityUse>): (SpecialAbilityUse) -> Boolean by { ability -> list.firstOrNull { it.abilityId == ability.abilityId } == null }
