/*
 * Builds a read-only snapshot of a character's descriptive data, either from explicit values or
 * from a CharacterSheet through the secondary constructor. On construction, init wraps the racial
 * traits, the per-class features and the background features into observable lists. Trait and
 * background entries get the total character level, while each class entry gets its own level
 * looked up in classLevels by the same key used in classFeatures.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model

import androidx.databinding.ObservableArrayList

import app.themes.CosmeticTheme

import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel

data class AboutModel(
    val name: String = "",
    val background: String = "",
    val alignment: String = "",
    val personalityTraits: String = "",
    val ideals: String = "",
    val bonds: String = "",
    val flaws: String = "",
    val about: String = "",
    val racialTraits: List<FeatEntity> = emptyList(),
    val classFeatures: Map<String, List<FeatEntity>> = emptyMap(),
    val backgroundFeatures: List<FeatEntity> = emptyList(),
    val weaponProficiencies: String = "",
    val armorProficiencies: String = "",
    val toolProficiencies: String = "",
    val languages: String = "",
    val level: Int = 1,
    val classLevels: Map<String, Int> = hashMapOf(),
    val colorScheme: CosmeticTheme = CosmeticTheme.DEFAULT
) : ColorCustomizable(colorScheme) {

    /**
     * All three lists are filled in init; copy() runs the primary constructor again, so a copied
     * model gets new lists.
     */
    var observableTraits: ObservableArrayList<FeatModel>
    var observableFeatures: ObservableArrayList<DisplayFeatureModel>
    var observableBackgroundFeatures: ObservableArrayList<FeatModel>

    fun title() = "About $name"

    init {
        val traitListObservable = ObservableArrayList<FeatModel>()
        for (feat in this.racialTraits) {
            // Racial traits receive the total level, not any single class level.
            traitListObservable.add(FeatModel(feat, level, colorScheme))
        }
        this.observableTraits = traitListObservable

        val featureListObservable = ObservableArrayList<DisplayFeatureModel>()
        // Every key in classFeatures must also be in classLevels, or the !! throws; for example,
        // features under "Wizard" with no "Wizard" level fail. A present but empty list still adds
        // an entry, in the map's iteration order.
        for (job in classFeatures.keys) {
            classFeatures[job]?.let {
                featureListObservable.add(DisplayFeatureModel(job, it, classLevels[job]!!, colorScheme))
            }
        }
        this.observableFeatures = featureListObservable

        val bgTraitListObservable = ObservableArrayList<FeatModel>()
        for (feat in backgroundFeatures) {
            bgTraitListObservable.add(FeatModel(feat, level, colorScheme))
        }
        this.observableBackgroundFeatures = bgTraitListObservable
    }

    constructor(character: CharacterSheet) : this(
        name = character.name,
        background = character.background.background?.name ?: "",
        alignment = character.alignment.formatted,
        personalityTraits = character.personalityTraits,
        ideals = character.ideals,
        bonds = character.bonds,
        flaws = character.flaws,

        about = character.about,
        racialTraits = character.raceFeatures,
        classFeatures = character.featuresByJob,
        backgroundFeatures = character.backgroundFeatures.filterNotNull(),
        weaponProficiencies = character.getProficiencyDisplay(Proficiency.Kind.WEAPON),
        armorProficiencies = character.getProficiencyDisplay(Proficiency.Kind.ARMOR),
        toolProficiencies = character.getProficiencyDisplay(Proficiency.Kind.TOOL),
        languages = character.getProficiencyDisplay(Proficiency.Kind.LANGUAGE),
        level = character.level,
        classLevels = HashMap<String, Int>().apply {
            // Jobs are keyed by display name, so two jobs with the same name keep only the last
            // level put.
            for (job in character.jobs) {
                put(character.jobName(job), job.level)
            }
        },
        colorScheme = character.equippedColorScheme
    )
}
