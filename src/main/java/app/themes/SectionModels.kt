/*
 * Builds the flat lists of row models that make up each section of the character sheet, each list
 * led by a HeaderModel tinted with the character's equipped color scheme. Every function reads
 * only the CharacterSheet it is given, plus a Context for label strings, and returns a new list,
 * so sections can be rebuilt on their own and in any order. When a section has no entries, most
 * functions put a single placeholder model in their place. The special abilities section instead
 * drops out entirely, header included.
 */
package app.themes

import android.content.Context
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AbilitiesModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CoinModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentFooterModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.FooterModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HeaderModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillSubheaderModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpecialAbilityStatusModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellLevelModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSlotsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import ui.contract.BaseModel

/**
 * The rows of each section of the character sheet, in the order they are shown: a header with the
 * section's menu, the entries (or a placeholder that invites to add one) and, for some, a footer.
 */
object SectionModels {

    /**
     * How many entries of the equipment the sheet shows; the rest are on the equipment screen.
     */
    private const val EQUIPMENT_ON_SHEET = 5

    /**
     * Every header goes at position 0 with the character's color scheme. A menuRes of 0 is passed
     * by sections that have no menu.
     */
    private fun header(section: HeaderModel.Section, menuRes: Int, character: CharacterSheet, editing: Boolean = false) =
        HeaderModel(section, 0, menuRes, isEditingSection = editing, colorScheme = character.equippedColorScheme)

    /**
     * Archived notes are dropped before numbering, so each NoteModel's index is its place among
     * the unarchived notes in stored order. sortedByDescending is stable: pinned notes move to the
     * top but keep their relative order, and so do the rest.
     */
    fun notes(character: CharacterSheet, context: Context): List<BaseModel> {
        val notes = character.notes
            .filter { it.archived == null }
            .mapIndexed { index, note -> NoteModel(note, index, character.equippedColorScheme) }
            .sortedByDescending { it.pinned }
        return listOf(header(HeaderModel.Section.NOTES, R.menu.menu_character_notes, character)) +
                notes.ifEmpty {
                    // The single placeholder row carries the no-notes label and is flagged as
                    // empty.
                    listOf(NoteModel(text = context.getString(R.string.no_notes_label), isEmpty = true, colorScheme = character.equippedColorScheme))
                }
    }

    /**
     * Skills in two columns: by name, or grouped under their ability with a subtitle per ability.
     */
    fun skills(character: CharacterSheet): List<BaseModel> {
        // Each skill is keyed by its ability order or its name order, depending on the preference.
        // The header is marked as editing when editAllSkills is set.
        val byAbility = character.preferences.sortSkillsByAbility
        val rows = mutableListOf<Pair<Int, BaseModel>>()
        character.skills.forEach { skill ->
            val model = SkillModel(character, skill)
            rows.add((if (byAbility) skill.skill.abilityOrder() else skill.skill.nameOrder()) to model)
        }
        // Without the ability grouping, no subtitles are added and the rows are ordered purely by
        // the name key.
        if (byAbility) {
            // The positions the ability order leaves free hold the subtitles of both columns.
            listOf(0 to "", 1 to "Strength", 2 to "Wisdom", 5 to "Dexterity", 13 to "Intelligence", 14 to "Charisma")
                .forEach { (position, title) -> rows.add(position to SkillSubheaderModel(title, character.equippedColorScheme)) }
        }
        // sortedBy is stable, so rows that share a key keep the order they were added in: skills
        // first, then subtitles.
        return listOf(header(HeaderModel.Section.SKILLS, R.menu.menu_character_skills, character, character.preferences.editAllSkills)) +
                rows.sortedBy { it.first }.map { it.second }
    }

    /**
     * Each stored use is matched to the first job whose findSpecialAbility knows its abilityId.
     * The value and the display name are computed at that job's level. Uses that no job knows are
     * dropped.
     */
    fun specialAbilities(character: CharacterSheet): List<BaseModel> {
        val abilities = character.specialAbilities.mapNotNull { use ->
            character.jobs.firstNotNullOfOrNull { job -> job.findSpecialAbility(use.abilityId)?.let { job to it } }?.let { (job, ability) ->
                SpecialAbilityStatusModel(
                    use.abilityId,
                    ability.name,
                    ability.valueAtLevel(character, job.level),
                    use.usesLeft,
                    ability.associatedValueName,
                    ability.nameAtLevel(job.level),
                    character.equippedColorScheme
                )
            }
        }
        // With no ability left, the section returns nothing at all, not even a header.
        if (abilities.isEmpty()) return emptyList()
        return listOf(header(HeaderModel.Section.SPECIAL_ABILITY, 0, character)) + abilities
    }

    /**
     * A StatusModel is always built, even for a null companion, while listOfNotNull leaves out the
     * AbilitiesModel when there is no companion.
     */
    fun companion(character: CharacterSheet, context: Context): List<BaseModel> {
        val companion = character.companion
        return listOfNotNull(
            header(HeaderModel.Section.COMPANION, R.menu.menu_character_companion, character),
            StatusModel(companion, character.equippedColorScheme),
            companion?.let { AbilitiesModel(it, character.equippedColorScheme) }
        )
    }

    fun feats(character: CharacterSheet, context: Context): List<BaseModel> {
        // Each feat is evaluated against the character's overall level. With no feats, a single
        // "No Feats" row stands in.
        val feats = character.feats.map { FeatModel(it, character.level, character = character) }
        return listOf(header(HeaderModel.Section.FEATS, R.menu.menu_character_feats, character)) +
                feats.ifEmpty { listOf(FeatModel(name = "No Feats", isNew = false, colorScheme = character.equippedColorScheme)) }
    }

    /**
     * The features picked among a class's options, under one header per choice.
     */
    fun selectableFeatures(character: CharacterSheet): List<BaseModel> =
        character.selectedFeatures.filter { it.options.isNotEmpty() }.flatMap { selection ->
            listOf(HeaderModel(HeaderModel.Section.FEATS, 0, R.menu.menu_character_features,
                title = "Features", colorScheme = character.equippedColorScheme).apply { extraInfo = selection.selectableFeaturesId }) +
                    selection.options.map {
                        // Selections without options are skipped. Each remaining selection gets
                        // its own "Features" header whose extraInfo holds the selection id, and
                        // every option row carries that same id and the selectable-feature type.
                        FeatModel(it, character.level, FeatModel.SELECTABLE_FEATURE_TYPE, selection.selectableFeaturesId, character)
                    }
        }

    /**
     * With no armor, a single ArmorModel built from the character alone stands in for the list.
     */
    fun armor(character: CharacterSheet): List<BaseModel> =
        listOf(header(HeaderModel.Section.ARMORS, R.menu.menu_character_armors, character)) +
                character.armors.map { ArmorModel(it, character) }.ifEmpty { listOf(ArmorModel(character)) }

    /**
     * Coins, then the pinned equipment and the first entries of the rest.
     */
    fun equipment(character: CharacterSheet): List<BaseModel> {
        // All five coin rows are always shown, from copper up to platinum.
        val theme = character.equippedColorScheme
        val coins = listOf(
            CoinModel(CoinModel.Type.COPPER, character.copper, theme),
            CoinModel(CoinModel.Type.SILVER, character.silver, theme),
            CoinModel(CoinModel.Type.ELECTRUM, character.electrum, theme),
            CoinModel(CoinModel.Type.GOLD, character.gold, theme),
            CoinModel(CoinModel.Type.PLATINUM, character.platinum, theme)
        )
        // The index is the entry's stored position, taken before the pinned entries are moved
        // forward.
        val equipment = character.equipment.mapIndexed { index, entity -> EquipmentModel(entity, index, theme) }
        // Pinned entries come first, then unpinned ones, both in stored order. Every pinned entry
        // is shown even past the limit. Example: 8 entries with 2 pinned show those 2 plus the
        // first 3 unpinned, while 7 pinned entries show all 7 and no unpinned one.
        val shown = (equipment.filter { it.pinned } + equipment.filter { !it.pinned }).take(maxOf(EQUIPMENT_ON_SHEET, equipment.count { it.pinned }))
        // The footer counts the 5 coins plus every equipment entry, not just the shown rows.
        return listOf(header(HeaderModel.Section.EQUIPMENT, R.menu.menu_character_equipment, character)) + coins +
                shown.ifEmpty { listOf(EquipmentModel(name = "No Equipment", isEmpty = true, colorScheme = theme)) } +
                EquipmentFooterModel(coins.size + equipment.size, theme)
    }

    /**
     * Natural and class weapons first, then the weapons the character holds.
     */
    fun weapons(character: CharacterSheet, context: Context): List<BaseModel> {
        // The entries that have an ammunition type are copied into one list that every WeaponModel
        // gets.
        val ammunition = ArrayList(character.equipment.filter { it.ammunitionType != null })
        // The unarmed attacks and class weapons come before the held weapons, and there is no
        // placeholder when the section is empty.
        return listOf(header(HeaderModel.Section.WEAPONS, R.menu.menu_character_weapons, character)) +
                character.unarmedAttacks + character.jobWeapons +
                character.weapons.mapIndexed { index, weapon -> WeaponModel(weapon, character, ammunition, index) }
    }

    /**
     * Always exactly two rows, a header without a menu and one slots model, which is told whether
     * the character uses pact magic.
     */
    fun spellSlots(character: CharacterSheet): List<BaseModel> =
        listOf(
            header(HeaderModel.Section.SPELL_SLOTS, 0, character),
            SpellSlotsModel(character.spellSlots, character.equippedColorScheme).apply { setIsPactMagic(character) }
        )

    /**
     * Spells grouped by level under a row per level, prepared ones first.
     */
    fun spells(character: CharacterSheet, context: Context): List<BaseModel> {
        // The index given to each SpellModel is its stored position, kept through the regrouping.
        val theme = character.equippedColorScheme
        val spells = character.spells.mapIndexed { index, spell -> SpellModel(spell, index, theme) }
        // toSortedMap puts levels in ascending order. Within a level, prepared spells come first
        // (false sorts before true), then spells sort by name.
        val rows = spells.groupBy { it.level }.toSortedMap().flatMap { (level, list) ->
            listOf<BaseModel>(SpellLevelModel(level, theme)) + list.sortedWith(compareBy({ !it.prepared }, { it.name }))
        }
        // The footer is added even when only the no-spells placeholder is shown.
        return listOf(header(HeaderModel.Section.SPELLS, R.menu.menu_character_spells, character)) +
                rows.ifEmpty { listOf(SpellModel(name = context.getString(R.string.no_spells_label), isEmpty = true, colorScheme = theme)) } +
                FooterModel(HeaderModel.Section.SPELLS, theme)
    }
}
