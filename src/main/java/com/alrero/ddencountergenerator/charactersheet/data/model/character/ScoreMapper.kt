/*
 * Returns readClimb() of the given RaceSpeed, or null when it is null.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import app.character.homebrew.RaceSpeed

internal object ScoreMapper: (RaceSpeed?) -> Int? by { it?.readClimb() }
