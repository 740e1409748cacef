/*
 * Filter entry pairing a spell class id with its name; both default empty.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import ui.contract.BaseModel

class SpellClassFilterModel(var id: String = "", var name: String = "") : BaseModel()
