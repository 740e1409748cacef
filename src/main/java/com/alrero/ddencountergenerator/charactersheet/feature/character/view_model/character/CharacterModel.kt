/*
 * Holds a character as a flat, Gson-serializable model and builds it from a stored CharacterSheet.
 * The primary constructor's @Expose properties carry the whole character, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation writes them and skips the four unannotated lookup fields in
 * the body. The secondary constructor walks the sheet once and converts each nested part into its
 * model type. It drops feats, special abilities and selected features it can no longer match, and
 * embeds the race, background and companion monster as JSON strings, plus a Base64 image when
 * there is no URL. Dates go through String.fromDate so they use the pattern the sheet parses back.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character

import abilities.SpecialAbility
import actiondb.MonsterDao
import android.content.Context
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterConditions
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EffectApplicationModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.GSONProficiencyModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.GSONSpellModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSlotsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SpecialAbilityModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import ui.contract.BaseModel
import app.data.db.DatabaseHolder
import app.dice.DieTheme
import app.themes.CosmeticTheme
import app.util.ImageUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Every property has a default, so CharacterModel() yields a blank character: a fresh random UUID
 * id, empty texts and lists, true neutral alignment, base AC 10, hp and baseHp of 1, the default
 * cosmetic theme and plain blue dice. jsonType is the only val, and the secondary constructor also
 * passes "character", so it stays fixed. As a data class, equals, hashCode and copy cover only
 * these constructor properties.
 */
data class CharacterModel(
    @Expose
    var id: String = UUID.randomUUID().toString(),

    @Expose
    var created: String = "",

    @Expose
    var updated: String = "",

    @Expose
    var player: String = "",

    @Expose
    var name: String = "",

    @Expose
    var imagePath: String = "",

    @Expose
    var imageUrl: String = "",

    @Expose
    var hasInspiration: Boolean = false,

    @Expose
    var exp: Int = 0,

    @Expose
    var jobs: ArrayList<JobModel> = arrayListOf(),

    @Expose
    var race: CharacterRaceModel = CharacterRaceModel(),

    @Expose
    var alignmentName: String = CharacterSheet.Alignment.TRUE_NEUTRAL.name,

    @Expose
    var background: CharacterBackgroundModel = CharacterBackgroundModel(),

    @Expose
    var about: String = "",

    @Expose
    var personalityTraits: String = "",

    @Expose
    var ideals: String = "",

    @Expose
    var bonds: String = "",

    @Expose
    var flaws: String = "",

    @Expose
    var strength: AbilityModel = AbilityModel(),

    @Expose
    var dexterity: AbilityModel = AbilityModel(),

    @Expose
    var constitution: AbilityModel = AbilityModel(),

    @Expose
    var intelligence: AbilityModel = AbilityModel(),

    @Expose
    var wisdom: AbilityModel = AbilityModel(),

    @Expose
    var charisma: AbilityModel = AbilityModel(),

    @Expose
    var baseAc: Int = 10,

    @Expose
    var extraAC: Int = 0,

    @Expose
    var initiativeModifier: Int = 0,

    @Expose
    var speedModifier: Int = 0,

    @Expose
    var flySpeedModifier: Int = 0,

    @Expose
    var climbSpeedModifier: Int = 0,

    @Expose
    var swimSpeedModifier: Int = 0,

    @Expose
    var burrowSpeedModifier: Int = 0,

    @Expose
    var passivePerceptionModifier: Int = 0,

    @Expose
    var proficiencyModifier: Int = 0,

    @Expose
    var hp: Int = 1,

    @Expose
    var baseHp: Int = 1,

    @Expose
    var tempHp: Int = 0,

    @Expose
    var successes: Int = 0,

    @Expose
    var failures: Int = 0,

    @Expose
    var copper: Int = 0,

    @Expose
    var silver: Int = 0,

    @Expose
    var electrum: Int = 0,

    @Expose
    var gold: Int = 0,

    @Expose
    var platinum: Int = 0,

    @Expose
    var notes: ArrayList<NoteModel> = arrayListOf(),

    @Expose
    var proficiencies: ArrayList<GSONProficiencyModel> = arrayListOf(),

    @Expose
    var skills: ArrayList<CharacterSkillModel> = arrayListOf(),

    @Expose
    var feats: ArrayList<KnownFeatModel> = arrayListOf(),

    @Expose
    var equipment: ArrayList<EquipmentModel> = arrayListOf(),

    @Expose
    var armors: ArrayList<ArmorModel> = arrayListOf(),

    @Expose
    var weapons: ArrayList<WeaponModel> = arrayListOf(),

    @Expose
    var spells: ArrayList<GSONSpellModel> = arrayListOf(),

    @Expose
    var spellSlots: SpellSlotsModel = SpellSlotsModel(colorScheme = CosmeticTheme.DEFAULT),

    @Expose
    var bonusSpellSlots: SpellSlotsModel = SpellSlotsModel(colorScheme = CosmeticTheme.DEFAULT),

    @Expose
    var specialAbilities: ArrayList<SpecialAbilityModel> = arrayListOf(),

    @Expose
    var selectableFeatures: ArrayList<SelectableFeaturesModel> = arrayListOf(),

    @Expose
    var companion: CharacterCompanionModel? = null,

    @Expose
    var preferences: PreferencesModel = PreferencesModel(colorScheme = CosmeticTheme.DEFAULT),

    @Expose
    var disadvantages: ArrayList<CharacterStatWrapperModel> = arrayListOf(),

    @Expose
    var advantages: ArrayList<CharacterStatWrapperModel> = arrayListOf(),

    @Expose
    var spellAttackExtraBonus: Int = 0,

    @Expose
    var spellDCExtraBonus: Int = 0,

    @Expose
    var effectApplications: ArrayList<EffectApplicationModel> = arrayListOf(),

    @Expose
    val jsonType: String = "character",

    @Expose
    var allRequiredClasses: GSONClasses = GSONClasses(),

    @Expose
    var requiredRace: String = "",

    @Expose
    var requiredBackground: String = "",

    @Expose
    var requiredMonster: String? = null,

    @Expose
    var image: String? = null,

    @Expose
    var equippedDiceId: String? = DieTheme.PLAIN_BLUE.id,

    @Expose
    var equippedColorSchemeId: String? = CosmeticTheme.DEFAULT.id,

    @Expose
    var conditions: CharacterConditions = CharacterConditions()
) : BaseModel() {

    // Declared in the body rather than the constructor, so it is left out of equals, hashCode and
    // copy. Lacking @Expose, it is also left out of the Gson output. It starts null and nothing
    // here assigns it.
    var backgroundObject: BackgroundModel? = null

    // Like backgroundObject, it sits outside the data-class identity, is not serialized, and is
    // null unless assigned.
    var raceObject: RaceModel? = null

    // Also outside equals and serialization, and null unless assigned.
    var classList: List<ClassModel>? = null

    // Also outside equals and serialization, and null unless assigned.
    var spellList: List<SpellEntity>? = null

    // Maps a CharacterSheet field by field onto the primary constructor, so the arguments are
    // positional and must follow the declared property order. With many adjacent Int and String
    // parameters, a mismatch can still compile and silently shift values. The context is used only
    // to open the monster database for the companion. The sheet's race must have its race set,
    // because it is serialized behind a non-null assertion and a null would throw.
    constructor(
        context: Context,
        character: CharacterSheet
    ) : this(
        character.id,
        String.fromDate(character.created),
        String.fromDate(character.updated),
        character.player,
        character.name,
        character.imagePath,
        character.imageUrl,
        character.hasInspiration,
        character.exp,
        ArrayList(character.jobs.map { JobModel(it) }),
        CharacterRaceModel(character.race),
        character.alignmentName,
        CharacterBackgroundModel(character.background),
        character.about,
        character.personalityTraits,
        character.ideals,
        character.bonds,
        character.flaws,
        AbilityModel(character.strength),
        AbilityModel(character.dexterity),
        AbilityModel(character.constitution),
        AbilityModel(character.intelligence),
        AbilityModel(character.wisdom),
        AbilityModel(character.charisma),
        character.baseAc,
        character.extraAC,
        character.initiativeModifier,
        character.speedModifier,
        character.flySpeedModifier,
        character.climbSpeedModifier,
        character.swimSpeedModifier,
        character.burrowSpeedModifier,
        character.passivePerceptionModifier,
        character.proficiencyModifier,
        character.hp,
        character.baseHp,
        character.tempHp,
        character.successes,
        character.failures,
        character.copper,
        character.silver,
        character.electrum,
        character.gold,
        character.platinum,
        ArrayList(character.notes.mapIndexed { index, note ->
            NoteModel(note, index, character.equippedColorScheme)
        }),
        ArrayList(character.proficiencies.map { GSONProficiencyModel(it) }),
        ArrayList(character.skills.map { CharacterSkillModel(it) }),
        kotlin.run {
            // Only feats that still exist in the database are kept
            val realm = MainApplication.getRealmProvider().getRealm()
            // Each stored feat is kept only when Realm holds a FeatEntity with the same id, so a
            // feat whose entity was deleted is dropped rather than turned into a KnownFeatModel.
            ArrayList(character.feats.filter {
                // findFirst gives null when no row matches, which is the drop case.
                realm.where(FeatEntity::class.java).equalTo("id", it.id).findFirst() != null
            }.map { KnownFeatModel(it) })
        },
        ArrayList(character.equipment.mapIndexed { index, equipment ->
            EquipmentModel(equipment, index, character.equippedColorScheme)
        }),
        ArrayList(character.armors.map { ArmorModel(it, character) }),
        ArrayList(character.weapons.mapIndexed { index, weapon ->
            WeaponModel(weapon, character, arrayListOf(), index)
        }),
        ArrayList(character.spells.map { GSONSpellModel(it) }),
        SpellSlotsModel(character.spellSlots, character.equippedColorScheme),
        SpellSlotsModel(character.bonusSpellSlots, character.equippedColorScheme),
        ArrayList(character.specialAbilities.mapNotNull { ability ->
            val abilities = ArrayList<SpecialAbility>().apply {
                // The abilities of all of the character's jobs are gathered into one list, the
                // pool each stored ability is matched against.
                for (job in character.jobs) {
                    addAll(job.collectSpecialAbilities())
                }
            }
            // find returns the first ability with the same id, so when two jobs provide the same
            // id, the earlier job in character.jobs wins.
            val linkedAbility = abilities.find {
                it.id == ability.abilityId
            }

            // With no match the lambda yields null and mapNotNull removes it, so a stored ability
            // whose abilityId no current job offers disappears from the model.
            linkedAbility?.let { link ->
                SpecialAbilityModel(ability, link)
            }
        }),
        kotlin.run {
            MainApplication.getRealmProvider().getRealm()
            // Each selected feature is linked back to the feature definition it refers to by
            // searching the character's jobs in order. Unmatched selections become null, and
            // filterNotNull removes them.
            ArrayList(character.selectedFeatures.map { selectable ->
                character.jobs.find {
                    // A job qualifies when its class, resolved with the job's archetype and
                    // subtype, lists a feature with the selection's id. A job whose class cannot
                    // be found counts as not matching.
                    it.findJob()?.getAllFeatures(it.findArchetype(), it.findSubtype())
                        ?.any { i -> i.id == selectable.selectableFeaturesId } ?: false
                }?.let { job ->
                    job.findJob()?.getAllFeatures(job.findArchetype(), job.findSubtype())?.find {
                        // The feature list is fetched again for the chosen job to get the matching
                        // feature itself, which SelectableFeaturesModel pairs with the stored
                        // selection.
                        it.id == selectable.selectableFeaturesId
                    }?.let { link ->
                        SelectableFeaturesModel(selectable, link)
                    }
                }
            }.filterNotNull())
        },
        character.companion?.let {
            // A missing companion stays null, and a present one is wrapped in its model.
            CharacterCompanionModel(it)
        },
        PreferencesModel(character.preferences, colorScheme = character.equippedColorScheme),
        ArrayList(character.disadvantages.map { CharacterStatWrapperModel(it) }),
        ArrayList(character.advantages.map { CharacterStatWrapperModel(it) }),
        character.spellAttackExtraBonus,
        character.spellDCExtraBonus,
        ArrayList(character.effectApplications.map { EffectApplicationModel(it) }),
        "character",
        GSONClasses(character),
        GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()
            .toJson(RaceModel(character.race.race!!, false)),
        if (character.background.background == null) ""
        else {
            // Built with excludeFieldsWithoutExposeAnnotation, like the race serializer just
            // above, so only the @Expose fields of BackgroundModel reach the string. When there is
            // no background, the field is an empty string instead.
            val g = GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create()
            // The null check a few lines up is what makes this assertion hold.
            g.toJson(BackgroundModel(character.background.background!!))
        },
        if (character.companion == null) null
        else {
            // Same Gson setup. The companion's monster is loaded by monsterId and stored as JSON
            // in requiredMonster, which stays null when there is no companion.
            val g = GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create()
            // The DAO reads from the database opened with the context passed to this constructor.
            val monsterDao = MonsterDao(DatabaseHolder.getDatabase(context))
            g.toJson(monsterDao.getById(character.companion!!.monsterId))
        },
        // A local image is only embedded when there is no remote URL
        if (character.imageUrl.isNotBlank()) null
        else ImageUtils.encodeImageToBase64(character.imagePath),
        character.equippedDiceId,
        character.equippedColorSchemeId,
        character.conditions
    )
}

/**
 * The date as the character files store it, the form CharacterSheet.parseDate reads back.
 */
fun String.Companion.fromDate(date: Date): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).format(date)
