/*
 * Holds one editable background skill entry: its description, whether it must be selected, and a
 * type string that picks the autocomplete suggestions. Deleting blanks the entry and marks it
 * collapsed rather than removing it.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background

import android.app.Activity
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import app.sheet.model.BackgroundSkill
import com.alrero.ddencountergenerator.R
import com.google.gson.annotations.Expose
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

data class BackgroundSkillModel(
    @Expose
    var description: String = "",
    @Expose
    var shouldSelect: Boolean = false,
    var type: String = ""
) : BaseModel() {

    // Editing-only: Whether the entry should be collapsed
    var shouldCollapse = false

    /**
     * Only delete calls notifyChange. The setters below change fields without notifying bindings.
     */
    fun delete() {
        description = ""
        shouldCollapse = true
        notifyChange()
    }

    /**
     * Neither constructor copies type, so it stays empty and the autocomplete list is empty.
     * shouldCollapse also starts as false.
     */
    constructor(skill: BackgroundSkill): this(skill.description, skill.shouldSelect)
    constructor(skillModel: BackgroundSkillModel): this(skillModel.description, skillModel.shouldSelect)

    fun setNewDescription(text: CharSequence) {
        description = text.toString()
    }

    fun toggleShouldSelect(shouldSelect: Boolean) {
        this.shouldSelect = shouldSelect
    }

    /**
     * parent must be an Activity or an attached Fragment. Any other handler fails the cast, and a
     * null fragment context fails the !!.
     */
    fun getAutocompleteAdapter(parent: ViewClickHandler): ArrayAdapter<String> {
        val context = parent as? Activity ?: (parent as Fragment).context!!
        // Only "language" and "tool" load string-array suggestions. Any other type gives an empty
        // adapter.
        return when (type) {
            "language" ->
                    ArrayAdapter(context, android.R.layout.simple_list_item_1, context.resources.getStringArray(R.array.languages_array))
            "tool" ->
                    ArrayAdapter(context, android.R.layout.simple_list_item_1, context.resources.getStringArray(R.array.tools_array))
            else ->
                    ArrayAdapter(context, android.R.layout.simple_list_item_1, emptyList())
        }
    }
}
