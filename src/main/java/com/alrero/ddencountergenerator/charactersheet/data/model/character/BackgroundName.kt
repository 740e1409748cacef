package com.alrero.ddencountergenerator.charactersheet.data.model.character

/** Background names of the oldest stored sheets; the schema migration resets them to ACOLYTE. */
enum class BackgroundName {
    ACOLYTE
}
