/*
 * Persists a character's name, gold and child lists as a Realm object. deleteWithChildren cascades
 * the delete through every child list before removing the sheet itself, inside a write
 * transaction. summary renders gold and languages as one line.
 */
package app.sheet.model

import abilities.SkillChoice
import app.levelled.model.LevelledFeat
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.google.gson.annotations.Expose
import io.realm.RealmList
import io.realm.RealmObject

/**
 * gold starts at 10 unless given.
 */
open class CharacterSheet(
    @Expose val id: String = "",
    @Expose var name: String = "",
    @Expose var gold: Int = 10,
    @Expose val skills: RealmList<SkillChoice> = RealmList(),
    @Expose val features: RealmList<LevelledFeat> = RealmList(),
    @Expose val tools: RealmList<BackgroundSkill> = RealmList(),
    @Expose val languages: RealmList<BackgroundSkill> = RealmList(),
    @Expose val equipment: RealmList<BackgroundEquipments> = RealmList(),
    @Expose val weapons: RealmList<Weapon> = RealmList()
) : RealmObject() {

    fun deleteWithChildren() {

        // Each loop iterates an ArrayList copy, because deleting a managed object also drops it
        // from the RealmList being read.
        for (skillChoice in ArrayList(skills)) {
            skillChoice.deleteWithSkills()
        }

        for (spell in ArrayList(features)) {
            // A null feat is skipped; otherwise it is deleted before the LevelledFeat that refers
            // to it.
            spell.feat?.delete()
            spell.deleteFromRealm()
        }

        for (tool in ArrayList(tools)) {
            tool.deleteFromRealm()
        }

        for (language in ArrayList(languages)) {
            language.deleteFromRealm()
        }

        for (effects in ArrayList(equipment)) {
            effects.deleteWithChildren()
        }

        for (weapon in ArrayList(weapons)) {
            weapon.deleteFromRealm()
        }

        // The sheet is deleted last so its lists stay readable throughout.
        this.deleteFromRealm()
    }

    /**
     * With gold 25 and languages described X and Y this returns 25 GP, X, Y; with no languages it
     * returns just 25 GP.
     */
    fun summary(): String {
        val suffix =
            if (languages.isEmpty()) "" else ", ${languages.joinToString(transform = { it.description })}"
        return "$gold GP$suffix"
    }
}
