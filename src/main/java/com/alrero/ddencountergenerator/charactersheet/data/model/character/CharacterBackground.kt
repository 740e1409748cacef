package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.GSONProficiencyModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.CharacterBackgroundModel
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import app.sheet.model.CharacterSheet

/**
 * Realm-persisted background choice. The sheet itself is not stored; only its id and the three
 * proficiency lists are persisted.
 */
open class CharacterBackground : RealmObject {
    private var backgroundId = ""
    @Ignore
    private var background: CharacterSheet? = null
    private var skillProficiencies: RealmList<Proficiency> = RealmList()
    private var toolProficiencies: RealmList<Proficiency> = RealmList()
    private var languageProficiencies: RealmList<Proficiency> = RealmList()

    /**
     * Realm needs a no-argument constructor to create instances, so this one must stay.
     */
    constructor()

    constructor(
        backgroundId: String = "",
        skillProficiencies: RealmList<Proficiency> = RealmList(),
        toolProficiencies: RealmList<Proficiency> = RealmList(),
        languageProficiencies: RealmList<Proficiency> = RealmList()
    ) {
        this.backgroundId = backgroundId
        this.skillProficiencies = skillProficiencies
        this.toolProficiencies = toolProficiencies
        this.languageProficiencies = languageProficiencies
    }

    /**
     * Each GSON proficiency list is turned into a new RealmList, so an empty list in the model
     * gives an empty list here.
     */
    constructor(characterBackgroundModel: CharacterBackgroundModel) {
        this.backgroundId = characterBackgroundModel.getBackgroundId()
        this.skillProficiencies = characterBackgroundModel.getSkillProficiencies().toProficiencies()
        this.toolProficiencies = characterBackgroundModel.getToolProficiencies().toProficiencies()
        this.languageProficiencies = characterBackgroundModel.getLanguageProficiencies().toProficiencies()
    }

    // Looked up by id on every access instead of being stored as a link
    fun getBackground(): CharacterSheet? =
        MainApplication.getInstance().getRealm()
            .where(CharacterSheet::class.java)
            .equalTo("id", this.backgroundId)
            .findFirst()

    fun getBackgroundId() = this.backgroundId

    fun getLanguageProficiencies() = this.languageProficiencies

    fun getSkillProficiencies() = this.skillProficiencies

    fun getToolProficiencies() = this.toolProficiencies

    /**
     * Only TOOL, SKILL and LANGUAGE map to stored lists; any other type yields an empty list of
     * names.
     */
    fun getProficiencyNames(type: Proficiency.ProficiencyType) =
        when (type) {
            Proficiency.ProficiencyType.TOOL -> toolProficiencies
            Proficiency.ProficiencyType.SKILL -> skillProficiencies
            Proficiency.ProficiencyType.LANGUAGE -> languageProficiencies
            else -> listOf<Proficiency>()
        }.map { it.name }

    // Only the id is kept; the object itself is not cached
    fun setBackground(background: CharacterSheet?) {
        // A null argument leaves the current id untouched rather than clearing it.
        background?.let { this.backgroundId = it.id }
        this.background = null
    }

    fun setBackgroundId(backgroundId: String) {
        this.backgroundId = backgroundId
    }
}

/**
 * Always returns a fresh RealmList, never the receiver itself.
 */
private fun Iterable<GSONProficiencyModel>.toProficiencies() =
    RealmList<Proficiency>().apply {
        addAll(map { Proficiency(it) })
    }
