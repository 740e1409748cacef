package com.alrero.ddencountergenerator.charactersheet.data.model.character

import android.content.Context
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.data.model.Die as DiceType
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity as Feature
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.CharacterEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.DiceRollModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectFactory
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.TriggerConditionFactory
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.WeaponEffectModel
import com.google.gson.annotations.Expose
import app.dice.DieTheme as DiceSkin
import io.realm.Case
import io.realm.RealmList
import io.realm.RealmObject
import app.charactersheet.item.StatRecord as AdvantageEntry
import app.charactersheet.item.Effect as EffectData
import app.charactersheet.item.Stat
import app.charactersheet.item.MagicEffect
import app.charactersheet.item.TriggerCondition
import abilities.SelectableFeatures as SelectableFeature
import app.character.homebrew.RaceSpeed as Speed
import ui.contract.DamageRollInfo as RollModel
import app.themes.CosmeticTheme as ColorScheme
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Stack
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

open class CharacterSheet(
	// Person Info
	var id: String = UUID.randomUUID().toString(),

	/** This character's creation date */
	@Expose var created: Date = Date(),
	/** This character's last edit date. */
	@Expose var updated: Date = Date(),

	@Expose var player: String = "",
	@Expose var name: String = "",
	@Expose var imagePath: String = "",
	@Expose var imageUrl: String = "",
	@Expose var hasInspiration: Boolean = false,

	/** Experience points. */
	@Expose var exp: Int = 0,
	@Expose var shouldShowLevelUp: Boolean = false,

	// Character Info
	@Expose var jobs: RealmList<CharacterJob> = RealmList(),

	// Base Character Info
	@Expose var race: CharacterRace = CharacterRace(),

	@Expose var alignmentName: String = Alignment.TRUE_NEUTRAL.name,

	@Expose var background: CharacterBackground = CharacterBackground(),
	@Expose var about: String = "",
	@Expose var personalityTraits: String = "",
	@Expose var ideals: String = "",
	@Expose var bonds: String = "",
	@Expose var flaws: String = "",

	// Base Scores
	@Expose var strength: Ability = Ability(),
	@Expose var dexterity: Ability = Ability(),
	@Expose var constitution: Ability = Ability(),
	@Expose var intelligence: Ability = Ability(),
	@Expose var wisdom: Ability = Ability(),
	@Expose var charisma: Ability = Ability(),

	@Expose var baseAc: Int = 10,
	@Expose var extraAC: Int = 0,
	@Expose var initiativeModifier: Int = 0,
	@Expose var speedModifier: Int = 0,
	@Expose var swimSpeedModifier: Int = 0,
	@Expose var climbSpeedModifier: Int = 0,
	@Expose var flySpeedModifier: Int = 0,
	@Expose var burrowSpeedModifier: Int = 0,
	@Expose var passivePerceptionModifier: Int = 0,
	@Expose var proficiencyModifier: Int = 0,
	@Expose var hp: Int = 1,
	@Expose var baseHp: Int = 1,
	@Expose var tempHp: Int = 0,
	@Expose var spentHitDice: Int = 0,
	@Expose var successes: Int = 0,
	@Expose var failures: Int = 0,
	@Expose var copper: Int = 0,
	@Expose var silver: Int = 0,
	@Expose var electrum: Int = 0,
	@Expose var gold: Int = 0,
	@Expose var platinum: Int = 0,

	@Expose var notes: RealmList<CharacterNote> = RealmList(
		CharacterNote(text = "Set skills and abilities by tapping on them. Swipe this message to dismiss")
	),

	// Masteries
	@Expose var proficiencies: RealmList<Proficiency> = RealmList(),

	// Skills and saves
	@Expose var skills: RealmList<CharacterSkill> = RealmList(
		*CharacterSkill.Skill.values().map { CharacterSkill(it.name) }.toTypedArray()
	),

	// Feats
	@Expose var feats: RealmList<KnownFeatEntity> = RealmList(),

	// Equipment
	@Expose var equipment: RealmList<EquipmentEntity> = RealmList(),
	@Expose var armors: RealmList<ArmorEntity> = RealmList(),
	@Expose var weapons: RealmList<WeaponEntity> = RealmList(),

	// Spells
	@Expose var spells: RealmList<CharacterSpell> = RealmList(),
	@Expose var spellSlots: SpellSlots = SpellSlots(),
	@Expose var bonusSpellSlots: SpellSlots = SpellSlots(),

	@Expose var specialAbilities: RealmList<SpecialAbilityUse> = RealmList(),

	@Expose var selectedFeatures: RealmList<CharacterFeatureSelection> = RealmList(),

	@Expose var companion: CharacterCompanion? = null,

	// Preferences
	@Expose var preferences: Preferences = Preferences(),

	@Expose var disadvantages: RealmList<AdvantageEntry> = RealmList(),
	@Expose var advantages: RealmList<AdvantageEntry> = RealmList(),

	spellAttackModifier: Int = 0,
	spellDCModifier: Int = 0,

	@Expose var effectApplications: RealmList<AppliedEffect> = RealmList(),

	// Tracking Dice choices
	@Expose var equippedDiceId: String = DiceSkin.PLAIN_BLUE.id,
	@Expose var equippedColorSchemeId: String = ColorScheme.DEFAULT.id,

	// Conditions
	@Expose var conditions: CharacterConditions = CharacterConditions()
) : RealmObject() {
	@Expose var spellAttackExtraBonus: Int = spellAttackModifier
	@Expose var spellDCExtraBonus: Int = spellDCModifier

	companion object {
		fun parse(string: String): Date = parseDate(string)

		fun parseDate(string: String): Date {
			// A new formatter per call keeps the non-thread-safe SimpleDateFormat unshared. The
			// 'Z' is a quoted literal, so no zone is read and the text is taken in the default
			// zone.
			val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")

			return try {
				format.parse(string)
			} catch (e: ParseException) {
				// Unparseable text yields the current time instead of an error.
				Date()
			}
		}

		/**
		 * Experience for level 20. It caps experienceToNextLevel and is what
		 * syncExperienceWithLevel sets for a sum of 20.
		 */
		val MAX_EXPERIENCE = 355_000

	}

	// Total of all job levels, kept separate from the experience stored in level.
	val levelSum get() = jobs.sumBy { it.level }

	/** The level that the current experience points reach. */
	val experienceLevel: Int get() {
		// Branches are tried in order, so each range only catches values above the previous
		// threshold. Example: 1000 points skip the 300 and 900 branches and give level 3.
		return when (exp) {
			in 0 until 300 -> 1
			in 0 until 900 -> 2
			in 0 until 2700 -> 3
			in 0 until 6500 -> 4
			in 0 until 14000 -> 5
			in 0 until 23000 -> 6
			in 0 until 34000 -> 7
			in 0 until 48000 -> 8
			in 0 until 64000 -> 9
			in 0 until 85000 -> 10
			in 0 until 100000 -> 11
			in 0 until 120000 -> 12
			in 0 until 140000 -> 13
			in 0 until 165000 -> 14
			in 0 until 195000 -> 15
			in 0 until 225000 -> 16
			in 0 until 265000 -> 17
			in 0 until 305000 -> 18
			in 0 until 355000 -> 19
			else -> 20
		}
	}

	val experienceToNextLevel: Int get() {
		val nextLevelExperience = when (exp) {
			in 0 until 300 -> 300
			in 0 until 900 -> 900
			in 0 until 2700 -> 2700
			in 0 until 6500 -> 6500
			in 0 until 14000 -> 14000
			in 0 until 23000 -> 23000
			in 0 until 34000 -> 34000
			in 0 until 48000 -> 48000
			in 0 until 64000 -> 64000
			in 0 until 85000 -> 85000
			in 0 until 100000 -> 100000
			in 0 until 120000 -> 120000
			in 0 until 140000 -> 140000
			in 0 until 165000 -> 165000
			in 0 until 195000 -> 195000
			in 0 until 225000 -> 225000
			in 0 until 265000 -> 265000
			in 0 until 305000 -> 305000
			in 0 until 355000 -> MAX_EXPERIENCE
			else -> exp
		}
		// At or above the maximum the target equals the points, so this is 0. Example: 1000 points
		// give 2700 - 1000 = 1700.
		return nextLevelExperience - exp
	}

	// True when the points earn more levels than the jobs hold, or whenever shouldShowLevelUp is set.
	val canLevelUp get() = experienceLevel > levelSum || shouldShowLevelUp

	// Past 20 summed levels experience no longer counts, so the target is one above the sum.
	val targetLevel get() = if (levelSum >= 20) levelSum + 1 else experienceLevel

	/** Sets the experience points to the minimum needed for the current level sum. */
	fun syncExperienceWithLevel() {
		// A sum of 0 or above 20 leaves the points unchanged.
		exp = when (levelSum) {
			1 -> 0
			2 -> 300
			3 -> 900
			4 -> 2700
			5 -> 6500
			6 -> 14000
			7 -> 23000
			8 -> 34000
			9 -> 48000
			10 -> 64000
			11 -> 85000
			12 -> 100000
			13 -> 120000
			14 -> 140000
			15 -> 165000
			16 -> 195000
			17 -> 225000
			18 -> 265000
			19 -> 305000
			20 -> MAX_EXPERIENCE
			else -> exp
		}
	}

	// alignmentName stores the constant name, so renaming a constant breaks stored values. valueOf
	// throws on unknown names.
	var alignment: Alignment
		get() = Alignment.valueOf(alignmentName)
		set(value) {
			alignmentName = value.name
		}

	// An unknown stored id falls back to the default scheme.
	val equippedColorScheme: ColorScheme
		get() = ColorScheme.values().firstOrNull { it.id == equippedColorSchemeId } ?: ColorScheme.DEFAULT

	fun modifierFor(type: Ability.Ability): Int {
		return when (type) {
			Ability.Ability.STR -> strength.modifier
			Ability.Ability.DEX -> dexterity.modifier
			Ability.Ability.CON -> constitution.modifier
			Ability.Ability.INT -> intelligence.modifier
			Ability.Ability.WIS -> wisdom.modifier
			Ability.Ability.CHA -> charisma.modifier
		}
	}

	// Values based on the above
	/** The current modifier for this creature's proficiency. */
	val proficiency: Int get() {
		// The 17 check comes after 13, so sums 13 to 16 fall to the else and give 5. Example: a
		// sum of 10 gives 4.
		val bonus = when {
			levelSum < 5 -> 2
			levelSum < 9 -> 3
			levelSum < 13 -> 4
			levelSum >= 17 -> 6
			else -> 5
		}
		return bonus + proficiencyModifier
	}

	/** A Bard above level 1 adds half the proficiency bonus to unproficient checks. */
	val hasJackOfAllTrades: Boolean get() {
		// The first Bard job counts. Throws if a job is unresolved.
		val bard = jobs.firstOrNull { it.findJob()!!.characterName == "Bard" }
		return bard != null && bard.level > 1
	}

	val baseInitiative get() = dexterity.modifier + (if (hasJackOfAllTrades) proficiency / 2 else 0)

	val initiative get() = initiativeModifier + baseInitiative

	val basePassivePerception: Int get() {
		val base = wisdom.modifier + 10
		val skill = skills.where().equalTo("typeName", "perception", Case.INSENSITIVE).findFirst()
		// Expertise doubles the bonus, and Jack of All Trades adds half, rounded down. Example:
		// WIS +2, proficiency 3 and full proficiency give 10 + 2 + 3 = 15.
		val bonus = when (skill.proficiency) {
			CharacterSkill.Proficiency.FULL -> proficiency
			CharacterSkill.Proficiency.EXPERT -> proficiency * 2
			else -> if (hasJackOfAllTrades) proficiency / 2 else 0
		}
		return base + bonus
	}

	val passivePerception get() = passivePerceptionModifier + basePassivePerception

	// The total never drops below 1, even with negative modifiers.
	val maxHitPoints get() = max(1, baseHp + hitPointBonus)

	val hitPointBonus: Int get() {
		// Only the best modifier among the jobs' hit point abilities counts, multiplied by the
		// level sum.
		val abilities = jobs.map { it.resolveHpAbility() }.distinct().toMutableList()
		val abilityModifier = abilities.map { modifierFor(it) }.maxOrNull()
		val levelBonus = (abilityModifier ?: 0) * levelSum
		val bonuses = ArrayList<Int>()
		for (type in jobs.mapNotNull { it.resolveAdditionalHpAbility() }.distinct()) {
			bonuses.add(modifierFor(type))
		}
		val immortalMystic = jobs.firstOrNull {
			it.findJob()!!.characterName.lowercase(Locale.getDefault()) == "mystic" &&
				it.findArchetype()?.name == "Order of the Immortal"
		}
		if (immortalMystic != null) {
			bonuses.add(immortalMystic.level)
		}
		// Only the highest bonus candidate is used, also per level. Example: CON +2, best bonus +1
		// and a sum of 5 give 10 + 5 = 15.
		return levelBonus + (bonuses.maxOrNull() ?: 0) * levelSum
	}

	val armorClass: Int get() {
		// Only the first equipped body armor and the first equipped shield are counted.
		val armor = armors.firstOrNull { it.isEquipped && it.category != Armor.ArmorCategory.SHIELD.formatted }
		val shield = armors.firstOrNull { it.isEquipped && it.category == Armor.ArmorCategory.SHIELD.formatted }
		val baseValue = if (armor != null) {
			val defenseBonus = if (jobs.any { it.findArchetype()?.name == "Defense" || it.findSubtype()?.name == "Defense" }) 1 else 0
			val marinerBonus = if (shield == null && armor.category != Armor.ArmorCategory.HEAVY.formatted &&
				jobs.any { it.findArchetype()?.name == "Mariner" || it.findSubtype()?.name == "Mariner" }) 1 else 0
			val abilityModifier = when (armor.modifier) {
				// A null cap means no cap, since 1000 is far above any modifier. Example: armor
				// 14, cap 2 and DEX +4 give 16.
				Ability.Ability.STR.formatted -> min(strength.modifier, armor.maxModifierBonus ?: 1000)
				Ability.Ability.DEX.formatted -> min(dexterity.modifier, armor.maxModifierBonus ?: 1000)
				Ability.Ability.CON.formatted -> min(constitution.modifier, armor.maxModifierBonus ?: 1000)
				Ability.Ability.INT.formatted -> min(intelligence.modifier, armor.maxModifierBonus ?: 1000)
				Ability.Ability.WIS.formatted -> min(wisdom.modifier, armor.maxModifierBonus ?: 1000)
				Ability.Ability.CHA.formatted -> min(charisma.modifier, armor.maxModifierBonus ?: 1000)
				else -> 0
			}
			defenseBonus + marinerBonus + armor.armor + abilityModifier
		} else if (baseAc == 10) {
			// A base of 10 means no override. The better of natural armor plus DEX and the best
			// job unarmored defense is used. With no jobs the !! throws.
			val naturalArmorClass = race.getArmorClass() + modifierFor(Ability.Ability.DEX)
			max(naturalArmorClass, jobs.maxOf { it.resolveBaseAc() } + unarmoredDefenseModifier)
		} else {
			// Any other base replaces both and still adds the unarmored defense modifier.
			baseAc + unarmoredDefenseModifier
		}
		// The shield and the flat bonus are added on every branch.
		return baseValue + (shield?.armor ?: 0) + extraAC
	}

	/** Best primary unarmored defense modifier plus the best of the other listed abilities. */
	val unarmoredDefenseModifier: Int get() {
		val primaryAbilities = jobs.map { it.resolveAcAbility() }.distinct().toMutableList()
		// With no jobs the primary ability defaults to DEX.
		val primary = primaryAbilities.maxByOrNull { modifierFor(it) } ?: Ability.Ability.DEX
		val primaryModifier = modifierFor(primary)
		val secondaryModifiers = ArrayList<Int>()
		// The primary ability is excluded so one ability is never counted twice. Only the best
		// secondary is added.
		for (type in jobs.mapNotNull { it.resolveSecondaryAbility() }.distinct().filter { it != primary }) {
			secondaryModifiers.add(modifierFor(type))
		}
		return primaryModifier + (secondaryModifiers.maxOrNull() ?: 0)
	}

	// Throws when there are no jobs.
	val highestSpellLevel get() = jobs.maxOf { it.computeHighestSpellLevel(jobs.size > 1) }

	// Each job is told whether the character has more than one job.
	val totalCasterLevel get() = jobs.sumBy { it.computeCasterLevel(jobs.size > 1) }

	val hasClassResources: Boolean get() {
		val results = ArrayList<Boolean>()
		for (job in jobs) {
			val resources = job.collectSpecialAbilities()
			run {
				// True only if some job has a resource with a positive amount at that job's
				// current level.
				if (resources.any { it.valueAtLevel(this, job.level) > 0 }) {
					results.add(true)
				}
			}
		}
		return results.contains(true)
	}

	val levelsByDice: HashMap<DiceType, Int> get() {
		val dice = HashMap<DiceType, Int>()
		jobs.forEach {
			// Jobs sharing a hit die add their levels together.
			val count = dice[it.findJob()!!.hitDiceType!!] ?: 0
			dice[it.findJob()!!.hitDiceType!!] = count + it.level
		}
		return dice
	}

	val hitDiceByDice: HashMap<DiceType, Int> get() {
		val dice = HashMap<DiceType, Int>()
		jobs.forEach {
			val count = dice[it.findJob()!!.hitDiceType!!] ?: 0
			dice[it.findJob()!!.hitDiceType!!] = count + it.dice
		}
		return dice
	}

	// Example: job "J" with subclass "S" gives "J (S)". With a second subclass "T" as well it
	// gives "J (S, T)". With only "T" it gives "J (T)".
	fun jobName(job: CharacterJob): String {
		var title = job.findJob()!!.characterName
		if (job.findArchetype() != null) {
			title = title + " (" + job.findArchetype()!!.name
		}
		if (job.findSubtype() != null) {
			title += if (job.findArchetype() != null) {
				", " + job.findSubtype()!!.name + ")"
			} else {
				" (" + job.findSubtype()!!.name + ")"
			}
		} else if (job.findArchetype() != null) {
			title = "$title)"
		}
		return title
	}

	val featuresByJob: Map<String, List<Feature>> get() {
		val features = HashMap<String, List<Feature>>()
		jobs.forEach { features[jobName(it)] = it.resolveFeatures() }
		return features
	}

	val jobsDescription: String get() = jobs.joinToString(" / ") { "${it.findJob()!!.characterName} ${it.level}" }

	val description: String get() {
		val raceName = race.findSubrace()?.name ?: race.findRace()!!.name
		return StringBuilder().append(raceName).append(' ').append(jobsDescription).toString()
	}

	// Non-letters become spaces and the text before the first space is kept. Example: "Ana-Maria"
	// gives "Ana", and a name starting with a digit gives "".
	val firstName: String get() = Regex("[^a-zA-Z]").replace(name, " ").substringBefore(" ")

	val raceFeatures: ArrayList<Feature> get() {
		val features = ArrayList<Feature>()
		// Ability Score Increase entries and features above the level sum are left out. Subrace
		// features follow the race ones.
		features.addAll(race.findRace()!!.traits
			.filter { it.level <= levelSum && it.feat != null && it.feat!!.name != "Ability Score Increase" }
			.map { it.feat!! })
		if (race.findSubrace() != null) {
			features.addAll(race.findSubrace()!!.traits
				.filter { it.level <= levelSum && it.feat != null && it.feat!!.name != "Ability Score Increase" }
				.map { it.feat!! })
		}
		return features
	}

	val backgroundFeatures: List<Feature?> get() {
		val features = background.background?.features
		if (features != null) {
			return ArrayList(features
				.filter { it.level <= levelSum && it.feat!!.name != "Ability Score Increase" }
				.map { it.feat })
		}
		return ArrayList()
	}

	fun featuresToSelect(onlyCurrentLevel: Boolean = true): List<Pair<Int, SelectableFeature>> {
		return jobs.flatMap { job ->
			job.findJob()?.getAllFeatures(job.findArchetype(), job.findSubtype())
				?.filter { feature ->
					feature.amountsPerLevel.any {
						// With onlyCurrentLevel set, only features granted exactly at the job's
						// level are kept. Otherwise any up to that level are kept. Each pair
						// carries the job's level.
						onlyCurrentLevel && it.level == job.level || !onlyCurrentLevel && it.level <= job.level
					}
				}
				?.map { Pair(job.level, it) }
				?: emptyList()
		}
	}

	fun allProficiencies(type: Proficiency.Kind): List<String> {
		val all = ArrayList<String>()
		all.addAll(race.getProficiencyNames(type, levelSum))
		// The first job is the main one and also gets its starting proficiencies. Duplicates from
		// the pass over all jobs are removed by distinct. Throws when there are no jobs.
		all.addAll(jobs[0].getProficiencies(jobs[0].level, type, true))
		all.addAll(jobs.flatMap { it.getProficiencies(it.level, type, false) })
		all.addAll(background.getProficiencyNames(type))
		return all.distinct()
	}

	fun proficienciesText(type: Proficiency.Kind): String = allProficiencies(type).toDisplayString()

	fun List<String>.toDisplayString(): String = joinToString(", ")

	val jobWeapons: List<WeaponModel> get() {
		val weapons = ArrayList<WeaponModel>()
		for (job in jobs) {
			// A second subclass weapon is added alongside the others. A subclass weapon replaces
			// the job's own.
			if (job.findSubtype()?.classWeapon != null) {
				weapons.add(WeaponModel(this, job.findSubtype()!!.classWeapon!!))
			}
			if (job.findArchetype()?.classWeapon != null) {
				weapons.add(WeaponModel(this, job.findArchetype()!!.classWeapon!!))
			} else if (job.findJob()?.classWeapon != null) {
				weapons.add(WeaponModel(this, job.findJob()!!.classWeapon!!))
			}
		}
		return weapons
	}

	val unarmedAttacks: List<WeaponModel> get() {
		val attacks = ArrayList<WeaponModel>()
		// Without a monk job the level passed is 1.
		val monk = jobs.firstOrNull { it.jobId == "monk" || it.findJob()?.characterName.equals("monk", ignoreCase = true) }
		// A subrace weapon replaces the race weapon.
		if (race.findSubrace()?.racialWeapon != null) {
			attacks.add(WeaponModel(this, race.findSubrace()!!.racialWeapon!!, monk != null, monk?.level ?: 1))
		} else {
			attacks.add(WeaponModel(this, race.findRace()!!.racialWeapon, monk != null, monk?.level ?: 1))
		}
		return attacks
	}

	// Speed
	/** Speed given by the race, reduced by 10 when the equipped armor is too heavy. */
	fun speedFor(speedSelector: (Speed?) -> Int?): Int {
		val armor = armors.firstOrNull { it.isEquipped }
		// A subrace speed wins when set. Otherwise the race speed must exist, or the !! throws.
		val speed = speedSelector(race.findSubrace()?.speed) ?: speedSelector(race.findRace()!!.speed)!!
		// Only the first equipped armor is checked. Example: walking 30, requirement 15 and STR 13
		// give 20.
		val armorPenalty = if (armor?.strRequired != null && armor.strRequired!! > strength.score) 10 else 0
		return speed - armorPenalty
	}

	val walkingSpeed get() = speedModifier + speedFor(RankMapper)
	val swimmingSpeed get() = swimSpeedModifier + speedFor(TotalMapper)
	val climbingSpeed get() = climbSpeedModifier + speedFor(ScoreMapper)
	val flyingSpeed get() = flySpeedModifier + speedFor(BonusMapper)
	val burrowingSpeed get() = burrowSpeedModifier + speedFor(ProgressMapper)

	val attunedItems: List<AttunableItem> get() = listOf<List<AttunableItem>>(
		equipment.filter { it.isAttuned },
		armors.filter { it.isAttuned },
		weapons.filter { it.isAttuned }
	).flatten()

	val allItemEffects: List<MagicEffect> get() = listOf(
		equipment.flatMap { it.item?.effects ?: emptyList() },
		armors.flatMap { it.underlyingItem?.effects ?: emptyList() },
		weapons.flatMap { it.underlyingItem?.effects ?: emptyList() }
	).flatten()

	/** Effects of items that need no attunement or are attuned. */
	val activeItemEffects: List<MagicEffect> get() = listOf(
		equipment.filter { it.item?.requiresAttunement == false || attunedItems.contains(it) }
			.flatMap { it.item?.effects ?: emptyList() },
		armors.filter { it.item?.requiresAttunement == false || attunedItems.contains(it) }
			.flatMap { it.underlyingItem?.effects ?: emptyList() },
		weapons.filter { it.item?.requiresAttunement == false || attunedItems.contains(it) }
			.flatMap { it.underlyingItem?.effects ?: emptyList() }
	).flatten()

	val levelDependentPassiveEffects: List<MagicEffect>
		get() = activeItemEffects.filter {
			it.triggerType == MagicEffect.TriggerType.PASSIVE && dependsOnLevel(it.triggerCondition)
		}

	fun activeEffects(triggerType: MagicEffect.TriggerType): List<MagicEffect> =
		activeItemEffects.filter { it.triggerType == triggerType }

	fun dependsOnLevel(condition: TriggerCondition?): Boolean {
		if (condition == null) return false
		// A leaf that is not a level condition ends the search. A level condition at any depth
		// makes the whole tree count.
		val isLevel = condition.type == TriggerCondition.TriggerType.STAT && condition.stat == Stat.LVL
		if (!isLevel && condition.conditions.isEmpty()) return false
		if (isLevel) return true
		return condition.conditions.any { dependsOnLevel(it) }
	}

	fun effectApplicationsFor(equipment: EquipmentModel): List<AppliedEffect> {
		val effectIds = equipment.item?.effects?.map { it.id } ?: emptyList()
		return effectApplications.filter { effectIds.contains(it.effectId) }
	}

	fun applyEffect(effect: MagicEffect, weapon: WeaponEntity?): Boolean {
		val condition = effect.triggerCondition
		// A failing trigger condition applies nothing and records nothing.
		if (condition != null && !TriggerConditionFactory.modelForRealmObject(condition, equippedColorScheme).evaluate(this)) {
			return false
		}
		val data = effect.data ?: return false
		val model = MagicEffectFactory.modelForRealmObject(data)
		if (model is CharacterEffectModel) {
			val value = model.applyOn(this)
			// Each application records its value so it can later be undone with the same amount.
			effectApplications.add(AppliedEffect(effect.id, value))
		} else if (model is WeaponEffectModel) {
			if (weapon != null) {
				val value = model.applyOn(weapon, null)
				weapon.effectApplications.add(AppliedEffect(effect.id, value))
				return true
			}
			// A weapon effect needs a weapon. Without one nothing is applied and false is
			// returned.
			return false
		}
		return true
	}

	fun reapplyEffect(effect: MagicEffect, value: Int?, weapon: WeaponEntity?) {
		val data = effect.data
		if (data != null) {
			val model = MagicEffectFactory.modelForRealmObject(data)
			if (model is CharacterEffectModel) {
				// The value returned by the earlier undo is passed back in when applying again.
				val result = model.applyOn(this, value)
				effectApplications.add(AppliedEffect(effect.id, result))
			} else if (model is WeaponEffectModel && weapon != null) {
				val result = model.applyOn(weapon, null)
				weapon.effectApplications.add(AppliedEffect(effect.id, result))
			}
		}
	}

	fun applyCharacterEffect(effect: MagicEffect) {
		val condition = effect.triggerCondition
		if (condition != null && !TriggerConditionFactory.modelForRealmObject(condition, equippedColorScheme).evaluate(this)) {
			return
		}
		val data = effect.data
		if (data != null) {
			val model = MagicEffectFactory.modelForRealmObject(data)
			if (model is CharacterEffectModel) {
				val value = model.applyOn(this)
				effectApplications.add(AppliedEffect(effect.id, value))
			}
		}
	}

	fun undoEffect(effect: MagicEffect, value: Int?, weapon: WeaponEntity?): Int? {
		val data = effect.data
		var result: Int? = null
		if (data != null) {
			val model = MagicEffectFactory.modelForRealmObject(data)
			if (model is CharacterEffectModel) {
				// Only character effects yield a result, and weapon undos return null. A missing
				// value is undone as 0.
				result = model.reverseOn(this, value ?: 0)
			} else if (model is WeaponEffectModel && weapon != null) {
				model.reverseOn(weapon, value ?: 0)
			}
		}
		return result
	}

	fun reverseEffect(effect: MagicEffect, weapon: WeaponEntity? = null) {
		reverseEffects(listOf(effect), weapon)
	}

	/**
	 * Undoes applications back to the earliest one of [effects], then applies again
	 * the undone effects that are not in [effects].
	 */
	fun reverseEffects(effects: List<MagicEffect>, weapon: WeaponEntity? = null) {
		// Weapon effects are recorded on the weapon, so undoing must walk the same list they were
		// recorded in.
		val applications = weapon?.effectApplications ?: effectApplications
		val effectIds = effects.map { it.id }
		// The cut point is the earliest of the latest applications of the given effects. An effect
		// never applied counts as the list size.
		val firstIndex = effects.minOfOrNull { effect ->
			val index = applications.indexOfLast { it.effectId == effect.id }
			if (index == -1) applications.size else index
		}
		if (firstIndex != null && firstIndex < applications.size) {
			val reversed = Stack<Pair<MagicEffect, Int?>>()
			// Applications are undone newest first, so each undo sees the state its own
			// application left. Example: with A, B, C, D applied and B reversed, D and then C are
			// undone and kept, and B is undone and dropped.
			while (applications.lastIndex > firstIndex) {
				val application = applications.removeLastOrNull()
				val effect = allItemEffects.firstOrNull { it.id == application?.effectId }
				if (effect != null) {
					val value = undoEffect(effect, application?.value, weapon)
					if (!effectIds.contains(application?.effectId)) {
						reversed.push(Pair(effect, value))
					}
				}
			}
			val application = applications.removeLastOrNull()
			val effect = allItemEffects.firstOrNull { it.id == application?.effectId }
			if (effect != null) {
				undoEffect(effect, application?.value, weapon)
			}
			// The stack pops C before D, so kept effects are applied again in their first order,
			// each with the value its undo returned.
			while (reversed.isNotEmpty()) {
				val (reversedEffect, value) = reversed.pop()
				reapplyEffect(reversedEffect, value, weapon)
			}
		}
	}

	fun toggleAttunement(item: AttunableItem) {
		// At most 3 items can be attuned at once
		if (item.isAttuned || attunedItems.size < 3) {
			item.isAttuned = !item.isAttuned
		}
		val isArmor = item is ArmorEntity
		val isEquipment = item is EquipmentEntity
		// Weapons, and equipment of non-equippable types, count as always active.
		val isAlwaysActive = if (isEquipment) {
			!EquipmentModel.EQUIPPABLE_TYPES.contains(item.item?.itemType)
		} else {
			true
		}
		val isEquipped = item is ArmorEntity && item.isEquipped || item is EquipmentEntity && item.isEquipped
		// Example: an attuned weapon always affects the character, while attuned armor does so
		// only while equipped.
		val affectsCharacter = !isArmor && isAlwaysActive || isEquipped
		if (item.isAttuned) {
			if (affectsCharacter) {
				item.item?.effects
					?.filter { it.triggerType == MagicEffect.TriggerType.PASSIVE }
					?.forEach { applyCharacterEffect(it) }
			}
		} else if (affectsCharacter) {
			// Only passive effects are reversed, through the same undo-and-reapply path.
			item.item?.effects
				?.filter { it.triggerType == MagicEffect.TriggerType.PASSIVE }
				?.let { reverseEffects(it) }
		}
	}

	fun recharge(rechargeMoment: MagicEffect.RechargeMoment) {
		allItemEffects.filter { it.maxCharges != null && it.rechargeMoment == rechargeMoment }.forEach {
			val maxCharges = it.maxCharges ?: 0
			val charges = it.usedCharges ?: 0
			val rechargeDice = it.rechargeDice
			val recharged = if (rechargeDice != null) {
				// The roll is capped at the maximum, and the sum is capped again below. Missing
				// charges count as 0.
				DiceRollModel(rechargeDice).valueCappedAt(it.maxCharges ?: Int.MAX_VALUE)
			} else {
				maxCharges
			}
			it.usedCharges = min(maxCharges, charges + recharged)
		}
	}

	/** Reverses the latest non-passive effect that granted the advantage or disadvantage used by [model]. */
	fun consumeRollEffect(model: RollModel) {
		// Rolls with neither advantage nor disadvantage consume nothing.
		val type = when {
			model.hasAdvantage() -> EffectData.EffectType.SET_ADVANTAGE
			model.hasDisadvantage() -> EffectData.EffectType.SET_DISADVANTAGE
			else -> return
		}
		val effect = allItemEffects.lastOrNull {
			// Matches on the damage type of the first die. A roll with no dice matches effects
			// with no damage type.
			it.data?.getType() == type && it.data?.damageType == model.dices().firstOrNull()?.damageTypeName
		}
		// Passive effects stay, and only triggered ones are used up.
		if (effect != null && effect.triggerType != MagicEffect.TriggerType.PASSIVE) {
			reverseEffect(effect)
		}
	}

	fun updateSpecialAbilities() {
		val abilities = jobs.flatMap { job ->
			job.collectSpecialAbilities().map { SpecialAbilityUse(it.id, it.valueAtLevel(this, job.level)) }
		}
		// Abilities no longer granted are dropped. Existing ones are kept with their current uses,
		// so recomputing does not reset them.
		specialAbilities.removeAll { existing -> abilities.none { it.abilityId == existing.abilityId } }
		abilities.forEach { ability ->
			if (specialAbilities.firstOrNull { it.abilityId == ability.abilityId } == null) {
				specialAbilities.add(ability)
			}
		}
	}

	/** Levels up the job with [jobId], adding it if missing, and returns its previous level. */
	fun addJobLevel(jobId: String, subclassId: String?, secondSubclassId: String?, context: Context?): Long {
		// Returns 0 when the job is new.
		val jobIndex = jobs.indexOfFirst { it.jobId == jobId }
		var previousLevel = 0
		if (jobIndex != -1) {
			val job = jobs[jobIndex]
			previousLevel = job.level
			job.level = job.level + 1
			job.dice = job.dice + 1
			if (subclassId != null) {
				job.archetypeId = subclassId
			}
			if (secondSubclassId != null) {
				job.subtypeId = secondSubclassId
			}
			onJobLevelUp(jobs[jobIndex], context)
		} else {
			// A new job starts at level 1 with one hit die.
			jobs.add(CharacterJob(jobId, subclassId, secondSubclassId, 1, 1))
			onJobLevelUp(jobs.last(), context)
		}
		return previousLevel.toLong()
	}

	private fun onJobLevelUp(job: CharacterJob, context: Context?) {
		preferences.showNotes = true
		// The current notes are passed in so the job can see what is already there.
		notes.addAll(job.addAbilityScoreImprovement(notes, context))
	}

	fun applyProficiencies() {
		applySavingThrows()
		applyRaceProficiencies()
		applyJobProficiencies()
	}

	private fun applySavingThrows() {
		// Saving throw proficiency comes only from the first job.
		strength.isProficient = jobs[0].findJob()!!.savingThrowsValue.getStrValue()
		dexterity.isProficient = jobs[0].findJob()!!.savingThrowsValue.getDexValue()
		constitution.isProficient = jobs[0].findJob()!!.savingThrowsValue.getConValue()
		intelligence.isProficient = jobs[0].findJob()!!.savingThrowsValue.getIntValue()
		wisdom.isProficient = jobs[0].findJob()!!.savingThrowsValue.getWisValue()
		charisma.isProficient = jobs[0].findJob()!!.savingThrowsValue.getChaValue()
	}

	private fun applyRaceProficiencies() {
		proficiencies.addAll(race.getProficiencyNames(Proficiency.Kind.LANGUAGE, levelSum)
			.map { Proficiency(Proficiency.Kind.LANGUAGE.name, it) })
		proficiencies.addAll(race.getProficiencyNames(Proficiency.Kind.WEAPON, levelSum)
			.map { Proficiency(Proficiency.Kind.WEAPON.name, it) })
		proficiencies.addAll(race.getProficiencyNames(Proficiency.Kind.ARMOR, levelSum)
			.map { Proficiency(Proficiency.Kind.ARMOR.name, it) })
		proficiencies.addAll(race.getProficiencyNames(Proficiency.Kind.TOOL, levelSum)
			.map { Proficiency(Proficiency.Kind.TOOL.name, it) })
		for (spell in race.getSpells(levelSum)) {
			// A spell is skipped when one with the same name, ignoring case, is already known.
			if (spells.where().equalTo("name", spell.name, Case.INSENSITIVE).findFirst() == null) {
				spells.add(CharacterSpell(spell))
			}
		}
		for (pair in race.getProficiencyLevels(levelSum)) {
			val skill = skills.where()
				.equalTo("typeName", CharacterSkill.Skill.findByAnyName(pair.second).name, Case.INSENSITIVE)
				.findFirst()
			// A granted proficiency never lowers expertise.
			if (skill.proficiency != CharacterSkill.Proficiency.EXPERT) {
				skill.proficiency = pair.first
			}
		}
	}

	private fun applyJobProficiencies() {
		val mainJob = jobs.first()
		proficiencies.addAll(mainJob.getProficiencies(mainJob.level, Proficiency.Kind.ARMOR, true)
			.map { Proficiency(Proficiency.Kind.ARMOR.name, it) })
		proficiencies.addAll(mainJob.getProficiencies(mainJob.level, Proficiency.Kind.WEAPON, true)
			.map { Proficiency(Proficiency.Kind.WEAPON.name, it) })
		proficiencies.addAll(mainJob.getProficiencies(mainJob.level, Proficiency.Kind.TOOL, true)
			.map { Proficiency(Proficiency.Kind.TOOL.name, it) })
		proficiencies.addAll(mainJob.getProficiencies(mainJob.level, Proficiency.Kind.LANGUAGE, true)
			.map { Proficiency(Proficiency.Kind.LANGUAGE.name, it) })
		for (spell in mainJob.collectSpells(mainJob.level)) {
			if (spells.where().equalTo("name", spell.name, Case.INSENSITIVE).findFirst() == null) {
				spells.add(CharacterSpell(spell))
			}
		}
		for (pair in mainJob.getSkillProficiencies(mainJob.level, true)) {
			val skill = skills.where()
				.equalTo("typeName", CharacterSkill.Skill.findByAnyName(pair.second).name, Case.INSENSITIVE)
				.findFirst()
			if (skill.proficiency != CharacterSkill.Proficiency.EXPERT) {
				skill.proficiency = pair.first
			}
		}
		// Multiclass jobs only add what is not known yet
		for (job in jobs.filterIndexed { index, _ -> index > 0 }) {
			// Later jobs use the lists for added jobs (false), and only entries whose name and
			// type are not yet present are added.
			proficiencies.addAllDistinct(job.getProficiencies(job.level, Proficiency.Kind.ARMOR, false)
				.map { Proficiency(Proficiency.Kind.ARMOR.name, it) })
			proficiencies.addAllDistinct(job.getProficiencies(job.level, Proficiency.Kind.WEAPON, false)
				.map { Proficiency(Proficiency.Kind.WEAPON.name, it) })
			proficiencies.addAllDistinct(job.getProficiencies(job.level, Proficiency.Kind.TOOL, false)
				.map { Proficiency(Proficiency.Kind.TOOL.name, it) })
			proficiencies.addAllDistinct(job.getProficiencies(job.level, Proficiency.Kind.LANGUAGE, false)
				.map { Proficiency(Proficiency.Kind.LANGUAGE.name, it) })
			for (spell in job.collectSpells(job.level)) {
				if (spells.where().equalTo("name", spell.name, Case.INSENSITIVE).findFirst() == null) {
					spells.add(CharacterSpell(spell))
				}
			}
			for (pair in job.getSkillProficiencies(job.level, false)) {
				val skill = skills.where()
					.equalTo("typeName", CharacterSkill.Skill.findByAnyName(pair.second).name, Case.INSENSITIVE)
					.findFirst()
				if (skill.proficiency != CharacterSkill.Proficiency.EXPERT) {
					skill.proficiency = pair.first
				}
			}
		}
	}

	private fun RealmList<Proficiency>.addAllDistinct(items: List<Proficiency>): Boolean {
		items.forEach { addDistinct(it) }
		return true
	}

	private fun RealmList<Proficiency>.addDistinct(item: Proficiency): Boolean {
		// Duplicates are judged by name and type together. Always returns true.
		if (firstOrNull { it.name == item.name && it.type == item.type } == null) {
			add(item)
		}
		return true
	}

	// The names the sheet's screens, the repository and the item rules (Stat) use for the values above
	val level get() = levelSum
	var unlockLevelUp: Boolean
		get() = shouldShowLevelUp
		set(value) { shouldShowLevelUp = value }
	var colorScheme: String
		get() = equippedColorSchemeId
		set(value) { equippedColorSchemeId = value }
	var selectedColorId: String
		get() = equippedColorSchemeId
		set(value) { equippedColorSchemeId = value }
	var selectedDice: String
		get() = equippedDiceId
		set(value) { equippedDiceId = value }
	var selectedDiceId: String
		get() = equippedDiceId
		set(value) { equippedDiceId = value }
	var diceTheme: String
		get() = equippedDiceId
		set(value) { equippedDiceId = value }
	var lastUpdated: Date
		get() = updated
		set(value) { updated = value }
	val raceInfo get() = race
	val raceData get() = race
	val characterName get() = name
	var currentHp: Int
		get() = hp
		set(value) { hp = value }
	val characterBackground get() = background
	val characterSkills get() = skills
	val sheetSettings get() = preferences
	val specialAbilityUses get() = specialAbilities
	val featureSelections get() = selectedFeatures
	/** Hit dice left. */
	val hitDice get() = jobs.sumOf { it.dice }
	var maxHitPointsBase: Int
		get() = baseHp
		set(value) { baseHp = value }
	val maxHitPointsBonus get() = hitPointBonus
	var currentHitPoints: Int
		get() = hp
		set(value) { hp = value }
	var armorClassBase: Int
		get() = baseAc
		set(value) { baseAc = value }
	val ac get() = armorClass
	var passivePerceptionBase: Int
		get() = passivePerceptionModifier
		set(value) { passivePerceptionModifier = value }
	var initiativeBase: Int
		get() = initiativeModifier
		set(value) { initiativeModifier = value }
	var speedBase: Int
		get() = speedModifier
		set(value) { speedModifier = value }
	var proficiencyBase: Int
		get() = proficiencyModifier
		set(value) { proficiencyModifier = value }
	/** Total proficiency bonus. */
	val proficiencyBonus get() = proficiency
	var spellAttackBase: Int
		get() = spellAttackExtraBonus
		set(value) { spellAttackExtraBonus = value }
	var spellSaveBase: Int
		get() = spellDCExtraBonus
		set(value) { spellDCExtraBonus = value }
	val activeEffects get() = activeItemEffects
	val levelEffects get() = levelDependentPassiveEffects

	fun getSpeed(speedSelector: (Speed?) -> Int?) = speedFor(speedSelector)
	fun applyPassiveEffect(effect: MagicEffect) = applyCharacterEffect(effect)
	fun removeEffect(effect: MagicEffect) = reverseEffect(effect)
	fun toggleItem(item: AttunableItem) = toggleAttunement(item)
	fun getEffectsTriggeredBy(triggerType: MagicEffect.TriggerType) = activeEffects(triggerType)
	fun rechargeEffects(moment: MagicEffect.RechargeMoment) = recharge(moment)
	fun getEffectsFor(equipment: EquipmentModel) = effectApplicationsFor(equipment)
	fun refreshProficiencies() = applyProficiencies()
	fun refreshLevelFeatures() = updateSpecialAbilities()
	fun mergeSpecialAbilities() = updateSpecialAbilities()
	fun getProficiencyDisplay(type: Proficiency.Kind) = proficienciesText(type)
	fun getKnownSpells() = spells
	fun hasNotes() = notes.isNotEmpty()
	fun setLastModified(date: Date) {
		updated = date
	}

	enum class Alignment(val formatted: String) {
		LAWFUL_GOOD("Lawful Good"),
		NEUTRAL_GOOD("Neutral Good"),
		CHAOTIC_GOOD("Chaotic Good"),
		LAWFUL_NEUTRAL("Lawful Neutral"),
		TRUE_NEUTRAL("True Neutral"),
		CHAOTIC_NEUTRAL("Chaotic Neutral"),
		LAWFUL_EVIL("Lawful Evil"),
		NEUTRAL_EVIL("Neutral Evil"),
		CHAOTIC_EVIL("Chaotic Evil")
	}
}

typealias CharacterData = CharacterSheet
