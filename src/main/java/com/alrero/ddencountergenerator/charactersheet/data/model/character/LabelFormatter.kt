package com.alrero.ddencountergenerator.charactersheet.data.model.character

/**
 * Joins the found job's characterName and the level with one space.
 */
internal object LabelFormatter: (CharacterJob) -> CharSequence by { it.findJob()!!.characterName + " " + it.level }
