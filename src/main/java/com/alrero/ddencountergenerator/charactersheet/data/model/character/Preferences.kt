/*
 * Persists character-sheet display preferences as a Realm object: Boolean section and skill
 * toggles, the DC ability stored by enum name, and the section order stored as a list of
 * StringValue ids. CharacterSheetSection maps those ids to display labels, and the secondary
 * constructor copies a PreferencesModel into a fresh instance.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.charactersheet.data.model.StringValue
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.PreferencesModel
import com.google.gson.annotations.Expose
import io.realm.RealmList
import io.realm.RealmObject

/**
 * Every parameter has a default, so a no-argument constructor exists for Realm to instantiate the
 * class.
 */
open class Preferences(
    var editAllSkills: Boolean = true,
    var sortSkillsByAbility: Boolean = false,
    var dcAbility: String = Ability.Ability.DEX.name,
    var showNotes: Boolean = true,
    var showSpells: Boolean = true,
    var showFeats: Boolean = true,
    var showCompanion: Boolean = false,
    var showConditions: Boolean = false,
    var sectionOrder: RealmList<StringValue> = RealmList(
        StringValue(CharacterSheetSection.STATUS.id),
        StringValue(CharacterSheetSection.CONDITIONS.id),
        StringValue(CharacterSheetSection.ABILITIES.id),
        StringValue(CharacterSheetSection.SAVING_THROWS.id),
        StringValue(CharacterSheetSection.SKILLS.id),
        StringValue(CharacterSheetSection.SPECIAL_ABILITY.id),
        StringValue(CharacterSheetSection.COMPANION.id),
        StringValue(CharacterSheetSection.FEATS.id),
        StringValue(CharacterSheetSection.SELECTABLE_FEATURES.id),
        StringValue(CharacterSheetSection.ARMOR.id),
        StringValue(CharacterSheetSection.EQUIPMENT.id),
        StringValue(CharacterSheetSection.WEAPONS.id),
        StringValue(CharacterSheetSection.SPELL_SLOTS.id),
        StringValue(CharacterSheetSection.SPELLS.id)
    )
): RealmObject() {

    /**
     * id is the string kept in sectionOrder, formatted is the label shown to the user.
     */
    enum class CharacterSheetSection(@Expose val id: String, val formatted: String) {
        AVATAR("avatar", "Avatar"),
        NOTES("notes", "Notes"),
        DEATH_SAVE("death_save", "Death save"),
        STATUS("status", "Status"),
        ABILITIES("abilities", "Abilities"),
        SAVING_THROWS("saving_throws", "Saving throws"),
        SKILLS("skills", "Skills"),
        SPECIAL_ABILITY("special_ability", "Special Ability"),
        COMPANION("companion", "Companion"),
        FEATS("feats", "Feats"),
        SELECTABLE_FEATURES("selectable_features", "Selectable Features"),
        ARMOR("armor", "Armor"),
        EQUIPMENT("equipment", "Equipment"),
        WEAPONS("weapons", "Weapons"),
        SPELL_SLOTS("spell_slots", "Spell Slots"),
        SPELLS("spells", "Spells"),
        CONDITIONS("conditions", "Conditions");

        companion object {
            /**
             * Same result as findById, null included.
             */
            fun fromValue(str: String) = findById(str)

            /**
             * Linear scan over values; "spells" gives SPELLS, while an unknown id such as "spell"
             * gives null.
             */
            fun findById(str: String): CharacterSheetSection? =
                    values().find { it.id == str }
        }
    }

    constructor(preferencesModel: PreferencesModel): this() {
        editAllSkills = preferencesModel.editAllSkills
        sortSkillsByAbility = preferencesModel.sortSkillsByAbility
        dcAbility = preferencesModel.dcAbility
        showNotes = preferencesModel.showNotes
        showSpells = preferencesModel.showSpells
        showFeats = preferencesModel.showFeats
        showCompanion = preferencesModel.showCompanion
        showConditions = preferencesModel.showConditions
        // Null entries of the model's order are dropped, the rest keep their order and are
        // rewrapped as StringValue ids in a new RealmList.
        sectionOrder = preferencesModel.sectionOrder.filterNotNull().mapTo(RealmList()) { StringValue(it.id) }
    }

    enum class PreferenceToggle {
        EDIT_SKILLS,
        SORT_SKILLS,
        SHOW_NOTES,
        SHOW_SPELLS,
        SHOW_FEATS,
        SHOW_COMPANION,
        SHOW_CONDITIONS
    }
}
