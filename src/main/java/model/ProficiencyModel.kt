package model

import ui.contract.BaseModel

/**
 * One proficiency of an edit list (item_edit_proficiency): its id, its name and whether the
 * character has it.
 */
class ProficiencyModel(val id: String = "", val proficiency: String = "", var isProficient: Boolean = false) : BaseModel()
