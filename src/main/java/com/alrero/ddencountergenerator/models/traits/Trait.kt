/*
 * Serializable trait tied to one monster through monsterId, with a helper that wraps its name in
 * bold HTML tags.
 */
package com.alrero.ddencountergenerator.models.traits

import androidx.annotation.Keep
import com.alrero.ddencountergenerator.models.monsters.Monster
import com.google.gson.annotations.Expose
import java.io.Serializable

@Keep
class Trait(
	@Expose val id: Long,
	@Expose val monsterId: Long,
	@Expose val name: String,
	@Expose val description: String
):Serializable {
	fun nameHtml(): String = "<b>$name</b>"

	companion object {
		private const val ID_KEY = "traitID"
		/**
		 * Reuses the monster id key, so a trait's link field shares the monster's key name; it
		 * can't be const because it reads another class's value.
		 */
		private val MONSTER_ID_KEY = Monster.idKey
		private const val NAME_KEY = "name"
		private const val DESCRIPTION_KEY = "description"

		val idKey = ID_KEY
		val monsterIdKey = MONSTER_ID_KEY
		val nameKey = NAME_KEY
		val descriptionKey = DESCRIPTION_KEY
	}
}
