/*
 * Persists a character's chosen background as a Realm object that keeps only the background's id
 * plus three lists of skill, tool and language proficiencies. It can be built empty for Realm,
 * from explicit values, or from a CharacterBackgroundModel whose proficiency lists are converted
 * by the file's toProficiencies extension. The background record itself is looked up on demand in
 * the application's shared Realm by matching its id field, so changing backgroundId changes what
 * background returns.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.GSONProficiencyModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.CharacterBackgroundModel
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import app.sheet.model.CharacterSheet

open class CharacterBackground : RealmObject {
    var backgroundId = ""
    /**
     * Realm skips this field, so it is never stored; setBackground resets it to null.
     */
    @Ignore
    private var cachedBackground: CharacterSheet? = null
    var skillProficiencies: RealmList<Proficiency> = RealmList()
    var toolProficiencies: RealmList<Proficiency> = RealmList()
    var languageProficiencies: RealmList<Proficiency> = RealmList()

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

    constructor(characterBackgroundModel: CharacterBackgroundModel) {
        this.backgroundId = characterBackgroundModel.backgroundId
        this.skillProficiencies = characterBackgroundModel.skillProficiencies.toProficiencies()
        this.toolProficiencies = characterBackgroundModel.toolProficiencies.toProficiencies()
        this.languageProficiencies = characterBackgroundModel.languageProficiencies.toProficiencies()
    }

    // Looked up by id on every access instead of being stored as a link
    val background: CharacterSheet? get() =
        MainApplication.getInstance().getRealm()
            .where(CharacterSheet::class.java)
            .equalTo("id", this.backgroundId)
            .findFirst()

    /**
     * Named readX/writeX on the JVM because the Kotlin properties already generate getX/setX, and
     * identical JVM signatures would clash.
     */
    @JvmName("readBackgroundId") fun getBackgroundId() = this.backgroundId

    @JvmName("readLanguageProficiencies") fun getLanguageProficiencies() = this.languageProficiencies

    @JvmName("readSkillProficiencies") fun getSkillProficiencies() = this.skillProficiencies

    @JvmName("readToolProficiencies") fun getToolProficiencies() = this.toolProficiencies

    /**
     * Picks the list for the given kind and returns the names of its entries; any other kind
     * yields an empty list.
     */
    fun getProficiencyNames(type: Proficiency.Kind) =
        when (type) {
            Proficiency.Kind.TOOL -> toolProficiencies
            Proficiency.Kind.SKILL -> skillProficiencies
            Proficiency.Kind.LANGUAGE -> languageProficiencies
            else -> listOf<Proficiency>()
        }.map { it.name }

    // Only the id is kept; the object itself is not cached
    fun setBackground(background: CharacterSheet?) {
        // A null argument leaves backgroundId unchanged.
        background?.let { this.backgroundId = it.id }
        this.cachedBackground = null
    }

    @JvmName("writeBackgroundId") fun setBackgroundId(backgroundId: String) {
        this.backgroundId = backgroundId
    }
}

/**
 * Builds a new RealmList with one Proficiency per model, in input order; empty input gives an
 * empty list.
 */
private fun Iterable<GSONProficiencyModel>.toProficiencies() =
    RealmList<Proficiency>().apply {
        addAll(this@toProficiencies.map { Proficiency(it) })
    }
