/*
 * Holds a race's movement speeds as integers exposed to Gson, set directly or copied from a
 * RaceSpeed; only normal defaults to 30, and every other speed defaults to 0.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race

import app.character.homebrew.RaceSpeed
import com.google.gson.annotations.Expose
import java.io.Serializable
import ui.contract.BaseModel

data class SpeedModel (
        @Expose var normal: Int = 30,
        @Expose var burrow: Int = 0,
        @Expose var climb: Int = 0,
        @Expose var swim: Int = 0,
        @Expose var fly: Int = 0
): BaseModel(), Serializable {

    /**
     * Reads each speed in the same order as the primary constructor's parameters.
     */
    constructor(speed: RaceSpeed) : this(
            speed.readNormal(),
            speed.readBurrow(),
            speed.readClimb(),
            speed.readSwim(),
            speed.readFly()
    )
}
