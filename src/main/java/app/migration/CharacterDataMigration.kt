/*
 * Upgrades a Realm database of character-sheet data from any older schema version to the current
 * one. It works on the untyped DynamicRealm, so classes and fields can be created, renamed and
 * dropped by name. migrate walks a local version counter through a chain of if-blocks. Each block
 * edits the schema, runs transform callbacks over the stored objects of a class, and then bumps
 * the counter so the next block applies. The private helpers fill the new fields by reading a
 * field that is about to be removed, by setting a fixed default, by creating and linking new
 * objects, or by mapping an old uppercase name to a lowercase id through the when-tables at the
 * end. Most changes in the blocks from the v13 step on are wrapped in hasField, hasIndex,
 * hasPrimaryKey or null-lookup checks, so those blocks tolerate a schema where part of their work
 * is already in place.
 */
package app.migration

import android.content.Context
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability
import com.alrero.ddencountergenerator.charactersheet.data.model.character.BackgroundName
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import app.dice.DieTheme
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.FieldAttribute
import io.realm.RealmList
import io.realm.RealmMigration
import abilities.Character as Spellcasting
import app.themes.CosmeticTheme
import java.util.Date

/**
 * Implements Realm's RealmMigration callback, which Realm invokes when it opens a file whose
 * stored schema version is below the version its configuration asks for. No migration state lives
 * in the instance: the version counter and the id counters are locals of migrate, and equals and
 * hashCode below make every instance equal to every other.
 */
class CharacterDataMigration(private val appContext: Context): RealmMigration {
    /**
     * oldVersion is the version found in the file. Each block tests currentVersion for one exact
     * value and increments it at its end, so the blocks run in ascending order starting from
     * oldVersion. A file at version 12 runs the 12, 13, 14 and later blocks in turn within this
     * one call, while a file at 0 runs all of them. The schema changes and object transforms all
     * happen inside the write transaction Realm holds while migrating.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // DynamicRealm exposes an editable schema
        var currentVersion = oldVersion
        val schema = realm.schema

        // v0 -> v1 renames several Character fields to name-suffixed forms, replaces maxHp with
        // baseHp, introduces Counter, reshapes Job, Skill, Proficiency, Weapon and Note, and
        // removes the Trait and Feature classes.
        if (currentVersion == 0L) {
            // The chained calls all return the same Character schema, so they run strictly top to
            // bottom. Each transform comes after the rename before it, so initBackgroundName
            // writes the new backgroundName field and initSpeedModifier writes speedModifier. As a
            // result, every existing character ends up with the ACOLYTE background name and a
            // speed modifier of 0, whatever the old background and speed fields held.
            schema.get("Character")!!
                .renameField("race", "raceName")
                .renameField("subrace", "subraceName")
                .renameField("alignment", "alignmentName")
                .renameField("background", "backgroundName")
                .transform { initBackgroundName(it) }
                .renameField("initiative", "initiativeModifier")
                .renameField("speed", "speedModifier")
                .transform { initSpeedModifier(it) }
                .removeField("traits")


            // baseHp is filled by computeBaseHp before maxHp is dropped. The order is required
            // because that helper reads maxHp together with the constitution and primary links.
            schema.get("Character")!!
                .addField("baseHp", Int::class.java)
                .transform { computeBaseHp(it) }
                .removeField("maxHp")

            // Counters
            val counterSchema = schema.create("Counter")
                .addField("name", String::class.java, FieldAttribute.INDEXED)
                .addField("description", String::class.java)
                .addField("current", Int::class.java)
                .addField("max", Int::class.java)
                .addField("resetOnShortRest", Boolean::class.java, FieldAttribute.INDEXED)

            // The index is added on job before the rename, so the renamed jobName column keeps it.
            // archetypeName and subtypeName are String fields, which Realm creates nullable, so
            // existing jobs read null there; the v5 -> v6 helpers test exactly that with isNull.
            // The counters list links the Counter class created just above and is removed again in
            // the v5 -> v6 step.
            schema.get("Job")!!
                .addIndex("job")
                .renameField("job", "jobName")
                .addField("archetypeName", String::class.java, FieldAttribute.INDEXED)
                .addField("subtypeName", String::class.java, FieldAttribute.INDEXED)
                .removeField("features")
                .addRealmListField("counters", counterSchema)

            // Other changes
            schema.get("Ability")!!.addField("scoreModifier", Int::class.java).addField("saveModifier", Int::class.java)
            // type is indexed first and then renamed to typeName, and proficiency becomes
            // proficiencyName. The Ability fields added on the line above are required ints, so
            // existing abilities read 0 for both new modifiers.
            schema.get("Skill")!!.addIndex("type").renameField("type", "typeName").renameField("proficiency", "proficiencyName")
            // typeName, produced here, is the field computeBackground later filters on when it
            // splits a character's proficiencies into language and tool lists. The origin field is
            // dropped without being read.
            schema.get("Proficiency")!!.renameField("type", "typeName").removeField("origin")
            // Added with an index; existing equipment reads null, since no transform fills it.
            schema.get("Equipment")!!
                .addField("ammunitionTypeName", String::class.java, FieldAttribute.INDEXED)
            // computeWeaponType rewrites the value of type from its formatted label to the
            // WeaponType constant name while the column is still called type. Only after that is
            // the column renamed to typeName. With the two calls reversed, the helper would ask
            // for a field that no longer exists.
            schema.get("Weapon")!!
                .transform { computeWeaponType(it) }
                .renameField("type", "typeName")
            // Held weapons get the same label-to-name conversion through computeHeldWeaponType,
            // with the same rule that the transform precedes the rename.
            schema.get("HeldWeapon")!!
                .transform { computeHeldWeaponType(it) }
                .renameField("type", "typeName")
            // A new required boolean, so existing preferences read false.
            schema.get("Preferences")!!
                .addField("editAllSkills", Boolean::class.java)
            // created receives the migration time for every existing note. archived is derived
            // from isDone: a done note gets the migration time and an open one gets null. isDone
            // is removed only after computeArchived has read it, so moving removeField up would
            // break that helper.
            schema.get("Note")!!
                .addField("created", Date::class.java, FieldAttribute.INDEXED)
                .transform { initCreated(it) }
                .addField("archived", Date::class.java, FieldAttribute.INDEXED)
                .transform { computeArchived(it) }
                .removeField("isDone")

            // The two classes are removed only after the Character traits field and the Job
            // features field, which pointed at them, were dropped above.
            schema.remove("Trait")
            schema.remove("Feature")

            // Hands control to the v1 -> v2 block, which only increments the counter again.
            currentVersion++
        }

        // v1 -> v2 (version bump)
        if (currentVersion == 1L) {
            // no-op
            currentVersion++
        }

        // v2 -> v3 (add extra fields)
        if (currentVersion == 2L) {
            // Armor gains descriptive string fields. maxModifierBonus is created as a required int
            // and then made nullable, and the existing strRequired is switched to nullable, so
            // both can hold null for an armor.
            schema.get("Armor")!!
                .addField("modifier", String::class.java)
                .addField("maxModifierBonus", Int::class.java).setNullable("maxModifierBonus", true)
                .setNullable("strRequired", true)
                .addField("weight", String::class.java)
                .addField("cost", String::class.java)
                .addField("description", String::class.java)

            // HeldArmor is a new class keyed by a string id. It repeats the Armor fields and adds
            // equipped, isProficient and pinned flags. No transform creates any HeldArmor objects,
            // so the armors list added to Character below starts empty for every character.
            val heldArmorSchema = schema.create("HeldArmor")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("name", String::class.java, FieldAttribute.INDEXED)
                .addField("category", String::class.java, FieldAttribute.INDEXED)
                .addField("armor", Int::class.java)
                .addField("modifier", String::class.java)
                .addField("maxModifierBonus", Int::class.java).setNullable("maxModifierBonus", true)
                .addField("strRequired", Int::class.java, FieldAttribute.INDEXED).setNullable("strRequired", true)
                .addField("stealthDisadvantage", Boolean::class.java, FieldAttribute.INDEXED)
                .addField("typeName", String::class.java)
                .addField("isCustom", Boolean::class.java, FieldAttribute.INDEXED)
                .addField("weight", String::class.java)
                .addField("cost", String::class.java)
                .addField("description", String::class.java)
                .addField("equipped", Boolean::class.java)
                .addField("isProficient", Boolean::class.java)
                .addField("pinned", Boolean::class.java)

            schema.get("Character")!!
                .addRealmListField("armors", heldArmorSchema)

            currentVersion++
        }

        // v3 -> v4 (add item ids & flags)
        if (currentVersion == 3L) {
            // KnownSpell gets an empty notes string for each stored spell instead of the null that
            // a new String field would otherwise hold.
            schema.get("KnownSpell")!!
                .addField("notes", String::class.java)
                .transform { initNotes(it) }
            // pinned is written as false for every known spell, the same value a new boolean
            // column already holds.
            schema.get("KnownSpell")!!
                .addField("pinned", Boolean::class.java)
                .transform { initPinned(it) }

            // A counter captured by the transform lambda below. assignWeaponId returns the next
            // value, so weapons receive the ids "0", "1", "2" and so on in the order Realm visits
            // them.
            var currentWeaponId = 0
            // The Weapon primary key moves to the new id field. The old key is removed first, then
            // every weapon is given a distinct id, and only then does id become the key; making it
            // the key while all rows still shared one value would meet duplicate keys. name keeps
            // an index as an ordinary field. Every weapon's attackAbilityName starts as the
            // formatted STR ability, and isTwoHanded is read from the properties text.
            schema.get("Weapon")!!
                .removePrimaryKey()
                .addField("id", String::class.java)
                .transform { currentWeaponId = assignWeaponId(it, currentWeaponId) }
                .addPrimaryKey("id")
                .addIndex("name")
                .addField("attackAbilityName", String::class.java)
                .transform { initAttackAbilityName(it) }
                .addField("isTwoHanded", Boolean::class.java)
                .transform { computeIsTwoHanded(it) }

            // Damage values are split out of the damage text and flags out of the properties text.
            // computeDamageDiceAmount and computeDamageDiceName turn "2d6" into amount 2 and die
            // name "d6". The extra attack and damage bonuses start at 0.
            schema.get("Weapon")!!
                .addField("extraAttackBonus", Int::class.java)
                .transform { initExtraAttackBonus(it) }
                .addField("damageDiceAmount", Int::class.java)
                .transform { computeDamageDiceAmount(it) }
                .addField("damageDiceName", String::class.java)
                .transform { computeDamageDiceName(it) }
                .addField("extraDamageBonus", Int::class.java)
                .transform { initExtraDamageBonus(it) }
                .addField("isVersatile", Boolean::class.java)
                .transform { computeIsVersatile(it) }
                .addField("isSilver", Boolean::class.java)
                .transform { computeIsSilver(it) }
                .addField("isFinesse", Boolean::class.java)
                .transform { computeIsFinesse(it) }
                .addField("isThrown", Boolean::class.java)
                .transform { computeIsThrown(it) }

            // Held weapons get the same four property flags, each read from the held weapon's own
            // properties text.
            schema.get("HeldWeapon")!!
                .addField("isVersatile", Boolean::class.java)
                .transform { computeHeldIsVersatile(it) }
                .addField("isSilver", Boolean::class.java)
                .transform { computeHeldIsSilver(it) }
                .addField("isFinesse", Boolean::class.java)
                .transform { computeHeldIsFinesse(it) }
                .addField("isThrown", Boolean::class.java)
                .transform { computeHeldIsThrown(it) }

            // Armor ids are numbered from 0 with their own counter, so an armor and a weapon can
            // both hold "0". A primary key only has to be unique within its own class.
            var currentArmorId = 0
            // The same key swap as for Weapon: drop the old key, number every armor, then make id
            // the key. Existing armors are marked as not custom.
            schema.get("Armor")!!
                .removePrimaryKey()
                .addField("id", String::class.java)
                .transform { currentArmorId = assignArmorId(it, currentArmorId) }
                .addPrimaryKey("id")
                .addIndex("name")
                .addField("isCustom", Boolean::class.java)
                .transform { initArmorIsCustom(it) }

            var currentSpellId = 0
            // Spells get their own counter and the same key swap, and every existing spell is
            // marked as not custom. This must run before the KnownSpell transform just below,
            // because resolveKnownSpellId looks up these freshly assigned ids by spell name.
            schema.get("Spell")!!
                .removePrimaryKey()
                .addField("id", String::class.java)
                .transform { currentSpellId = assignSpellId(it, currentSpellId) }
                .addPrimaryKey("id")
                .addIndex("name")
                .addField("isCustom", Boolean::class.java)
                .transform { initSpellIsCustom(it) }

            // Resolve known spell ids from the spell with the same name
            schema.get("KnownSpell")!!
                .addField("id", String::class.java)
                .transform { resolveKnownSpellId(it, realm) }

            currentVersion++
        }

        // v4 -> v5 (drop the known spell primary key)
        if (currentVersion == 4L) {
            // The isPrimaryKey test lets this step run whether or not id is currently the key of
            // KnownSpell. The v3 -> v4 step above added id as an ordinary field, without a key.
            schema.get("KnownSpell")!!.run {
                if (isPrimaryKey("id")) {
                    removePrimaryKey()
                }
            }

            currentVersion++
        }

        // v5 -> v6 (add races, classes, backgrounds and feats)
        if (currentVersion == 5L) {
            // v5 -> v6 first builds the reference-data classes: Feat, Race, Subrace, Archetype,
            // SelmeVan and Background, plus their helper classes. They are created empty, and this
            // migration adds no objects to them. The Levelled classes pair a level with one value
            // and are embedded as lists in those classes. Each class is created before any class
            // that links to it, because addRealmObjectField and addRealmListField take the target
            // schema as an argument.
            val levelledDescription = schema.create("LevelledDescription")
                .addField("level", Int::class.java)
                .addField("description", String::class.java)

            // Feat is keyed by its string id, and its text is held as a list of levelled
            // descriptions.
            val featSchema = schema.create("Feat")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("isFeature", Boolean::class.java)
                .addField("name", String::class.java, FieldAttribute.INDEXED)
                .addRealmListField("descriptions", levelledDescription)

            // Speed holds one integer per movement mode. Race and Subrace each link one Speed
            // object.
            val speedSchema = schema.create("Speed")
                .addField("normal", Int::class.java)
                .addField("burrow", Int::class.java)
                .addField("climb", Int::class.java)
                .addField("swim", Int::class.java)
                .addField("fly", Int::class.java)

            // RacialWeapon serves as the weapon shape for four classes: Race, Subrace, Archetype
            // (archetypeWeapon) and SelmeVan (classWeapon).
            val racialWeaponSchema = schema.create("RacialWeapon")
                .addField("name", String::class.java)
                .addField("abilityName", String::class.java)
                .addField("diceTypeName", String::class.java)
                .addField("diceAmount", Int::class.java)
                .addField("damageType", String::class.java)

            // LevelledFeat refers to a feat by its featId string rather than by a link, so feats
            // and the classes listing them are tied only by matching id values.
            val levelledFeatSchema = schema.create("LevelledFeat")
                .addField("level", Int::class.java)
                .addField("featId", String::class.java)

            // One shape serves all the levelled proficiency lists: the five on Race and Subrace,
            // those on Archetype and SelmeVan, and the tool and language lists on Job and
            // CharacterRace.
            val levelledProficiency = schema.create("LevelledProficiency")
                .addField("level", Int::class.java)
                .addField("proficiency", String::class.java)

            // Used for attacksByLevel on Archetype and SelmeVan. In the v8 -> v9 step it gains
            // associatedValue and is reused by SpellSlot, SpecialAbility and, later,
            // SelectableFeatures.
            val levelledAmount = schema.create("LevelledAmount")
                .addField("level", Int::class.java)
                .addField("amount", Int::class.java)

            // Like LevelledFeat, a levelled spell points at a spell by its id string, matching the
            // string ids Spell received in the v3 -> v4 step.
            val levelledSpell = schema.create("LevelledSpell")
                .addField("level", Int::class.java)
                .addField("spellId", String::class.java)

            // Six ints, one per ability. The v8 -> v9 step reuses this class for
            // CharacterCompanion.abilityScore.
            val abilityScoreIncrease = schema.create("AbilityScoreIncrease")
                .addField("str", Int::class.java)
                .addField("dex", Int::class.java)
                .addField("con", Int::class.java)
                .addField("intelligence", Int::class.java)
                .addField("wis", Int::class.java)
                .addField("cha", Int::class.java)

            // Subrace is created before Race because Race links a list of subraces. Apart from
            // that list, the two share the same field layout.
            val subraceSchema = schema.create("Subrace")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("name", String::class.java, FieldAttribute.INDEXED)
                .addRealmObjectField("speed", speedSchema)
                .addField("ac", Int::class.java)
                .addRealmObjectField("racialWeapon", racialWeaponSchema)
                .addRealmListField("traits", levelledFeatSchema)
                .addRealmListField("armorProficiencies", levelledProficiency)
                .addRealmListField("weaponProficiencies", levelledProficiency)
                .addRealmListField("skillProficiencies", levelledProficiency)
                .addRealmListField("toolProficiencies", levelledProficiency)
                .addRealmListField("languages", levelledProficiency)
                .addField("spellcastingAbilityAbbreviated", String::class.java)
                .addRealmListField("spells", levelledSpell)
                .addRealmObjectField("abilityScores", abilityScoreIncrease)

            schema.create("Race")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("name", String::class.java, FieldAttribute.INDEXED)
                .addRealmObjectField("speed", speedSchema)
                .addField("ac", Int::class.java)
                .addRealmObjectField("racialWeapon", racialWeaponSchema)
                .addRealmListField("traits", levelledFeatSchema)
                .addRealmListField("armorProficiencies", levelledProficiency)
                .addRealmListField("weaponProficiencies", levelledProficiency)
                .addRealmListField("skillProficiencies", levelledProficiency)
                .addRealmListField("toolProficiencies", levelledProficiency)
                .addRealmListField("languages", levelledProficiency)
                .addField("spellcastingAbilityAbbreviated", String::class.java)
                .addRealmListField("spells", levelledSpell)
                .addRealmObjectField("abilityScores", abilityScoreIncrease)
                .addRealmListField("subraces", subraceSchema)

            // The subtypes list points back at Archetype itself. schema.get("Archetype") is
            // evaluated when addRealmListField is called, which is after schema.create at the head
            // of the chain has run, so the lookup finds the class being built.
            // subtypeSelectionLevel is created required and then made nullable.
            val archetypeSchema = schema.create("Archetype")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("name", String::class.java, FieldAttribute.INDEXED)
                .addField("baseAc", Int::class.java)
                .addField("hpModifierFormatted", String::class.java)
                .addField("additionalHpModifierFormatted", String::class.java)
                .addField("acModifierFormatted", String::class.java)
                .addField("unarmoredDefenseFormatted", String::class.java)
                .addRealmObjectField("archetypeWeapon", racialWeaponSchema)
                .addRealmListField("features", levelledFeatSchema)
                .addRealmListField("armorProficiencies", levelledProficiency)
                .addField("multiclassArmor", Boolean::class.java)
                .addRealmListField("weaponProficiencies", levelledProficiency)
                .addField("multiclassWeapons", Boolean::class.java)
                .addRealmListField("toolProficiencies", levelledProficiency)
                .addField("multiclassTools", Boolean::class.java)
                .addRealmListField("skillProficiencies", levelledProficiency)
                .addField("multiclassSkills", Boolean::class.java)
                .addRealmListField("languages", levelledProficiency)
                .addField("spellcastingAbilityAbbreviated", String::class.java)
                .addRealmListField("spells", levelledSpell)
                .addRealmListField("attacksByLevel", levelledAmount)
                .addField("subtypeSelectionLevel", Int::class.java).setNullable("subtypeSelectionLevel", true)
                .addRealmListField("subtypes", schema.get("Archetype")!!)

            // Six booleans, one per ability, linked from SelmeVan.savingThrows.
            val savingThrowAbilitiesSchema = schema.create("SavingThrowAbilities")
                .addField("str", Boolean::class.java)
                .addField("dex", Boolean::class.java)
                .addField("con", Boolean::class.java)
                .addField("intelligence", Boolean::class.java)
                .addField("wis", Boolean::class.java)
                .addField("cha", Boolean::class.java)

            // ClassSkill links Proficiency objects as its skills list, next to an amountOfChoice
            // count, and is keyed by id. Background reuses it for its skills list.
            val classSkillSchema = schema.create("ClassSkill")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                .addRealmListField("skills", schema.get("Proficiency")!!)
                .addField("amountOfChoice", Int::class.java)

            val backgroundEquipmentSchema = schema.create("BackgroundEquipment")
                .addField("name", String::class.java)
                .addField("number", Int::class.java)
                .addField("description", String::class.java)
                .addField("ammunitionTypeName", String::class.java)

            // Groups BackgroundEquipment entries with an amountOfChoice and is keyed by id. Both
            // SelmeVan and Background list it.
            val backgroundEquipmentsSchema = schema.create("BackgroundEquipments")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                .addRealmListField("equipment", backgroundEquipmentSchema)
                .addField("amountOfChoice", Int::class.java)

            // Created after Archetype because it links archetypeSchema twice, for archetypes and
            // for subtypes, and after ClassSkill and BackgroundEquipments, which it also lists. It
            // shares most of Archetype's fields and adds diceName, savingThrows, classSkills,
            // classEquipment and archetypeSelectionLevel.
            schema.create("SelmeVan")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("name", String::class.java, FieldAttribute.INDEXED)
                .addField("diceName", String::class.java)
                .addField("baseAc", Int::class.java)
                .addField("hpModifierFormatted", String::class.java)
                .addField("additionalHpModifierFormatted", String::class.java)
                .addField("acModifierFormatted", String::class.java)
                .addField("unarmoredDefenseFormatted", String::class.java)
                .addRealmObjectField("savingThrows", savingThrowAbilitiesSchema)
                .addRealmObjectField("classWeapon", racialWeaponSchema)
                .addRealmListField("classSkills", classSkillSchema)
                .addRealmListField("classEquipment", backgroundEquipmentsSchema)
                .addRealmListField("features", levelledFeatSchema)
                .addRealmListField("armorProficiencies", levelledProficiency)
                .addField("multiclassArmor", Boolean::class.java)
                .addRealmListField("weaponProficiencies", levelledProficiency)
                .addField("multiclassWeapons", Boolean::class.java)
                .addRealmListField("toolProficiencies", levelledProficiency)
                .addField("multiclassTools", Boolean::class.java)
                .addRealmListField("skillProficiencies", levelledProficiency)
                .addField("multiclassSkills", Boolean::class.java)
                .addRealmListField("languages", levelledProficiency)
                .addField("spellcastingAbilityAbbreviated", String::class.java)
                .addRealmListField("spells", levelledSpell)
                .addRealmListField("attacksByLevel", levelledAmount)
                .addField("archetypeSelectionLevel", Int::class.java)
                .addField("subtypeSelectionLevel", Int::class.java).setNullable("subtypeSelectionLevel", true)
                .addRealmListField("archetypes", archetypeSchema)
                .addRealmListField("subtypes", archetypeSchema)

            // A description with a shouldSelect flag, used for the tools and languages lists of
            // Background.
            val backgroundSkillSchema = schema.create("BackgroundSkill")
                .addField("description", String::class.java)
                .addField("shouldSelect", Boolean::class.java)

            // Background links Weapon directly, so its weapons list points at the same Weapon
            // class whose key became id in the v3 -> v4 step.
            schema.create("Background")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("name", String::class.java, FieldAttribute.INDEXED)
                .addField("goldPieces", Int::class.java)
                .addRealmListField("skills", classSkillSchema)
                .addRealmListField("features", levelledFeatSchema)
                .addRealmListField("tools", backgroundSkillSchema)
                .addRealmListField("languages", backgroundSkillSchema)
                .addRealmListField("equipment", backgroundEquipmentsSchema)
                .addRealmListField("weapons", schema.get("Weapon")!!)

            // Job & archetype mapping
            schema.get("Job")!!
                .addField("jobId", String::class.java, FieldAttribute.INDEXED)
                .transform { computeJobId(it) }
                .removeField("jobName")
                .addField("archetypeId", String::class.java, FieldAttribute.INDEXED)
                .transform { computeArchetypeId(it) }
                .addField("subtypeId", String::class.java, FieldAttribute.INDEXED)
                .transform { computeSubtypeId(it) }
                .removeField("archetypeName")
                .removeField("subtypeName")
                .removeField("counters")
                .addRealmListField("toolProficiencies", levelledProficiency)
                .addRealmListField("languageProficiencies", levelledProficiency)

            // CharacterRace and CharacterBackground hold a character's race and background as ids,
            // plus proficiency lists of their own. computeRace and computeBackground create one of
            // each for every character below.
            val characterRaceSchema = schema.create("CharacterRace")
                .addField("raceId", String::class.java)
                .addField("subraceId", String::class.java)
                .addRealmListField("toolProficiencies", levelledProficiency)
                .addRealmListField("languageProficiencies", levelledProficiency)
            // Its three lists link Proficiency objects. computeBackground fills the language and
            // tool lists from the character's existing proficiencies and leaves skillProficiencies
            // empty.
            val characterBackgroundSchema = schema.create("CharacterBackground")
                .addField("backgroundId", String::class.java)
                .addRealmListField("skillProficiencies", schema.get("Proficiency")!!)
                .addRealmListField("toolProficiencies", schema.get("Proficiency")!!)
                .addRealmListField("languageProficiencies", schema.get("Proficiency")!!)

            // A known feat is only an id string plus free-text notes. The class has no primary
            // key, so the same id may appear in the feat lists of several characters.
            val knownFeatSchema = schema.create("KnownFeat")
                .addField("id", String::class.java)
                .addField("notes", String::class.java)

            // Each transform reads old fields before the removeField that follows it: computeRace
            // needs raceName and subraceName, computeBackground needs backgroundName and the
            // proficiencies list, and computeBaseAc needs armor. Moving a removeField above its
            // transform would make the helper read a field that no longer exists. The four
            // personality text fields start as empty strings rather than null,
            // passivePerceptionModifier starts at 0, and the feats list starts empty.
            schema.get("Character")!!
                .addRealmObjectField("race", characterRaceSchema)
                .transform { computeRace(it, realm) }
                .removeField("raceName")
                .removeField("subraceName")
                .addRealmObjectField("background", characterBackgroundSchema)
                .transform { computeBackground(it, realm) }
                .removeField("backgroundName")
                .addField("personalityTraits", String::class.java)
                .transform { initPersonalityTraits(it) }
                .addField("ideals", String::class.java)
                .transform { initIdeals(it) }
                .addField("bonds", String::class.java)
                .transform { initBonds(it) }
                .addField("flaws", String::class.java)
                .transform { initFlaws(it) }
                .addField("baseAc", Int::class.java)
                .transform { computeBaseAc(it) }
                .removeField("armor")
                .addField("passivePerceptionModifier", Int::class.java)
                .transform { initPassivePerceptionModifier(it) }
                .addRealmListField("feats", knownFeatSchema)

            // showFeats is set to true for existing preferences, rather than the false that a new
            // boolean column would hold.
            schema.get("Preferences")!!
                .addField("showFeats", Boolean::class.java)
                .transform { initShowFeats(it) }

            currentVersion++
        }

        // v6 -> v7 (prefix archetype ids with the class id)
        if (currentVersion == 6L) {
            // Rewrites only the Job objects reached through each character's jobs list;
            // applyArchetypeIds holds the prefixing rule.
            schema.get("Character")!!.transform { applyArchetypeIds(it) }

            currentVersion++
        }

        // v7 -> v8 (add isSimple to HeldWeapons)
        if (currentVersion == 7L) {
            // Every existing held weapon is marked simple. The value is fixed, not derived from
            // the weapon's data.
            schema.get("HeldWeapon")!!
                .addField("isSimple", Boolean::class.java)
                .transform { initIsSimple(it) }

            currentVersion++
        }

        // v8 -> v9 (add spell slots, special abilities and companions)
        if (currentVersion == 8L) {
            // LevelledAmount is shared by every class that lists it, so the new nullable
            // associatedValue string appears on all of those entries, including the ones in
            // SpellSlot and SpecialAbility below.
            schema.get("LevelledAmount")!!
                .addField("associatedValue", String::class.java)

            // SpellSlot and SpecialAbility add their id field and then make it the key in a
            // separate call. This is possible here because the classes are brand new and hold no
            // rows.
            schema.create("SpellSlot")
                .addField("id", String::class.java)
                .addPrimaryKey("id")
                .addField("level", Int::class.java)
                .addRealmListField("slotsPerLevel", schema.get("LevelledAmount")!!)

            schema.create("SpecialAbility")
                .addField("id", String::class.java)
                .addPrimaryKey("id")
                .addField("name", String::class.java)
                .addRealmListField("amountsPerLevel", schema.get("LevelledAmount")!!)
                .addField("associatedValueName", String::class.java)

            // The transform writes false to shouldShowCompanion on every existing row.
            // effectiveCasterLevelFormatted starts null here, and the spellSlots and
            // specialAbilities lists start empty.
            schema.get("SelmeVan")!!
                .addField("shouldShowCompanion", Boolean::class.java)
                .transform { initShouldShowCompanion(it) }
                .addField("effectiveCasterLevelFormatted", String::class.java)
                .addRealmListField("spellSlots", schema.get("SpellSlot")!!)
                .addRealmListField("specialAbilities", schema.get("SpecialAbility")!!)

            // Archetypes default to PARENT progression. SelmeVan gets the same field without a
            // transform.
            schema.get("Archetype")!!
                .addField("shouldShowCompanion", Boolean::class.java)
                .transform { initArchetypeShouldShowCompanion(it) }
                .addField("effectiveCasterLevelFormatted", String::class.java)
                .transform { initEffectiveCasterLevel(it) }
                .addRealmListField("spellSlots", schema.get("SpellSlot")!!)
                .addRealmListField("specialAbilities", schema.get("SpecialAbility")!!)

            // A per-character record of remaining uses, tied to a SpecialAbility through the
            // abilityId string rather than by a link. abilityId is indexed for lookups by that id.
            schema.create("SpecialAbilityStatus")
                .addField("abilityId", String::class.java, FieldAttribute.INDEXED)
                .addField("usesLeft", Int::class.java)

            // Keyed by a string id. The companion reuses AbilityScoreIncrease for its ability
            // scores and stores monsterId as a Long.
            schema.create("CharacterCompanion")
                .addField("id", String::class.java)
                .addPrimaryKey("id")
                .addField("monsterId", Long::class.java)
                .addField("name", String::class.java)
                .addField("currentHp", Int::class.java)
                .addField("maxHp", Int::class.java)
                .addField("ac", Int::class.java)
                .addField("speed", Int::class.java)
                .addRealmObjectField("abilityScore", schema.get("AbilityScoreIncrease")!!)
                .addField("proficiency", Int::class.java)
                .addField("initiativeModifier", Int::class.java)
                .addField("passivePerceptionModifier", Int::class.java)
                .addField("diceFormatted", String::class.java)
                .addField("diceAmount", Int::class.java)

            // proficiencyModifier is written as 0 for every character. The specialAbilities list
            // starts empty, and the companion link starts unset.
            schema.get("Character")!!
                .addField("proficiencyModifier", Int::class.java)
                .transform { initProficiencyModifier(it) }
                .addRealmListField("specialAbilities", schema.get("SpecialAbilityStatus")!!)
                .addRealmObjectField("companion", schema.get("CharacterCompanion")!!)

            // showCompanion is written as false for existing preferences.
            schema.get("Preferences")!!
                .addField("showCompanion", Boolean::class.java)
                .transform { initShowCompanion(it) }

            currentVersion++
        }

        // v9 -> v10 (add class & archetype feature selection)
        if (currentVersion == 9L) {
            // Keyed by a string id, this class pairs a LevelledAmount list and a canReselect flag
            // with a pool of LevelledFeat entries. SelmeVan and Archetype both list it.
            schema.create("SelectableFeatures")
                .addField("id", String::class.java)
                .addPrimaryKey("id")
                .addField("name", String::class.java)
                .addRealmListField("amountsPerLevel", schema.get("LevelledAmount")!!)
                .addField("canReselect", Boolean::class.java)
                .addRealmListField("availableFeatures", schema.get("LevelledFeat")!!)

            schema.get("SelmeVan")!!
                .addRealmListField("selectableFeatures", schema.get("SelectableFeatures")!!)
            schema.get("Archetype")!!
                .addRealmListField("selectableFeatures", schema.get("SelectableFeatures")!!)

            // Records, for one SelectableFeatures id, the KnownFeat entries that were selected.
            // Character gets a list of these, which starts empty.
            schema.create("SelectableFeaturesStatus")
                .addField("selectableFeaturesId", String::class.java, FieldAttribute.INDEXED)
                .addRealmListField("selectedFeatures", schema.get("KnownFeat")!!)

            schema.get("Character")!!
                .addRealmListField("selectedFeatures", schema.get("SelectableFeaturesStatus")!!)

            currentVersion++
        }

        // v10 -> v11 (add weapon rarity)
        if (currentVersion == 10L) {
            // Created before Weapon and HeldWeapon link it through extraDamageDice.
            schema.create("WeaponDamageDice")
                .addField("damageType", String::class.java)
                .addField("damageDiceAmount", Int::class.java)
                .addField("damageDiceName", String::class.java)

            // The transform is chained after all three additions, so it runs once the new fields
            // exist and writes the DEFAULT rarity to every weapon. requiresAttunement reads false
            // and extraDamageDice starts empty.
            schema.get("Weapon")!!
                .addField("rarity", String::class.java)
                .addField("requiresAttunement", Boolean::class.java)
                .addRealmListField("extraDamageDice", schema.get("WeaponDamageDice")!!)
                .transform { initWeaponRarity(it) }

            // Held weapons get the same three fields and the same DEFAULT rarity.
            schema.get("HeldWeapon")!!
                .addField("rarity", String::class.java)
                .addField("requiresAttunement", Boolean::class.java)
                .addRealmListField("extraDamageDice", schema.get("WeaponDamageDice")!!)
                .transform { initHeldWeaponRarity(it) }

            currentVersion++
        }

        // v11 -> v12 (reset weapon rarity)
        if (currentVersion == 11L) {
            // The v11 -> v12 step writes the DEFAULT rarity to every Weapon and HeldWeapon once
            // more, with the same value the previous step used.
            schema.get("Weapon")!!.transform { initWeaponRarityFallback(it) }
            schema.get("HeldWeapon")!!.transform { initHeldWeaponRarityFallback(it) }

            currentVersion++
        }

        // v12 -> v13 (add section ordering)
        if (currentVersion == 12L) {
            // Section names are stored as objects of this one-field class, so an ordered list of
            // names can be kept as a list of links.
            schema.create("RealmStringWrapper")
                .addField("string", String::class.java)

            // sectionOrder starts empty for existing preferences. addConditionsSection in the v19
            // step inserts into this list.
            schema.get("Preferences")!!
                .addRealmListField("sectionOrder", schema.get("RealmStringWrapper")!!)

            currentVersion++
        }

        // v13 -> v14 (level-up flag)
        if (currentVersion == 13L) {
            // The hasField test keeps the step from adding a field that already exists. The new
            // boolean reads false for existing characters.
            if (!schema.get("Character")!!.hasField("shouldShowLevelUp")) {
                schema.get("Character")!!
                    .addField("shouldShowLevelUp", Boolean::class.java)
            }

            currentVersion++
        }

        // v14 -> v15 (effects and items)
        if (currentVersion == 14L) {
            // From here on, each class is fetched first and created only when schema.get returns
            // null, and each field is added only when hasField is false. The block can therefore
            // meet a schema that already has any subset of these pieces.
            var characterStatWrapperSchema = schema.get("CharacterStatWrapper")
            if (characterStatWrapperSchema == null) {
                characterStatWrapperSchema = schema.create("CharacterStatWrapper")
            }
            if (!characterStatWrapperSchema.hasField("statName")) {
                characterStatWrapperSchema.addField("statName", String::class.java)
            }

            // EffectApplication pairs an effectID string with an originalValue. originalValue is
            // created as a required int and then made nullable.
            var effectApplicationSchema = schema.get("EffectApplication")
            if (effectApplicationSchema == null) {
                effectApplicationSchema = schema.create("EffectApplication")
            }
            if (!effectApplicationSchema.hasField("effectID")) {
                effectApplicationSchema.addField("effectID", String::class.java)
            }
            // The outer hasField test covers the case where the field was already there, nullable
            // or not.
            if (!effectApplicationSchema.hasField("originalValue")) {
                effectApplicationSchema.addField("originalValue", Int::class.java).setNullable("originalValue", true)
            }

            // Character fields for effects. extraAC, spellAttackExtraBonus and spellDCExtraBonus
            // are required ints and read 0 on existing rows. The advantages and disadvantages
            // lists both hold CharacterStatWrapper objects.
            schema.get("Character")!!.apply {
                if (!hasField("extraAC")) {
                    addField("extraAC", Int::class.java)
                }

                // Only when the field is new does each character get a freshly created SpellSlots
                // object, through initBonusSpellSlots. The !! means this step needs a class named
                // SpellSlots in the schema.
                if (!hasField("bonusSpellSlots")) {
                    addRealmObjectField("bonusSpellSlots", schema.get("SpellSlots")!!).transform { initBonusSpellSlots(it, realm) }
                }

                if (!hasField("disadvantages")) {
                    addRealmListField("disadvantages", characterStatWrapperSchema)
                }

                if (!hasField("advantages")) {
                    addRealmListField("advantages", characterStatWrapperSchema)
                }

                if (!hasField("spellAttackExtraBonus")) {
                    addField("spellAttackExtraBonus", Int::class.java)
                }

                if (!hasField("spellDCExtraBonus")) {
                    addField("spellDCExtraBonus", Int::class.java)
                }

                if (!hasField("effectApplications")) {
                    addRealmListField("effectApplications", effectApplicationSchema)
                }
            }



            // TriggerCondition is fetched or created before its fields are checked, because the
            // class must exist for the self-referencing conditions list below.
            var triggerConditionSchema = schema.get("TriggerCondition")
            if (triggerConditionSchema == null) {
                triggerConditionSchema = schema.create("TriggerCondition")
            }

            // Inside apply the receiver is the TriggerCondition schema, so every hasField,
            // addField and isNullable in this block applies to that class.
            triggerConditionSchema.apply {
                if (!hasField("typeName")) {
                    addField("typeName", String::class.java)
                }

                // The list points at TriggerCondition itself, so a condition can hold further
                // conditions nested to any depth.
                if (!hasField("conditions")) {
                    addRealmListField("conditions", triggerConditionSchema)
                }

                if (!hasField("statName")) {
                    addField("statName", String::class.java)
                }

                if (!hasField("value")) {
                    addField("value", Int::class.java)
                }

                if (!hasField("comparatorName")) {
                    addField("comparatorName", String::class.java)
                }

                // addField returns the same schema, so the inner apply still has TriggerCondition
                // as its receiver. The isNullable test makes setNullable run only if the field
                // came out required; Realm creates String fields nullable, so here it normally
                // finds nothing to change.
                if (!hasField("specialAbilityID")) {
                    addField("specialAbilityID", String::class.java).apply {
                        if (!isNullable("specialAbilityID")) {
                            setNullable("specialAbilityID", true)
                        }
                    }
                }
            }

            // DiceRoll is built before Effect and MagicEffect, which link it through diceValue and
            // rechargeRate.
            var diceRollSchema = schema.get("DiceRoll")
            if (diceRollSchema == null) {
                diceRollSchema = schema.create("DiceRoll")
            }

            // A dice count, a die type name and an int constant, each added only if missing.
            diceRollSchema.apply {
                if (!hasField("diceAmount")) {
                    addField("diceAmount", Int::class.java)
                }

                if (!hasField("diceTypeName")) {
                    addField("diceTypeName", String::class.java)
                }

                if (!hasField("constant")) {
                    addField("constant", Int::class.java)
                }
            }

            // Effect is built before MagicEffect, because MagicEffect.actualEffect links it.
            var effectSchema = schema.get("Effect")
            if (effectSchema == null) {
                effectSchema = schema.create("Effect")
            }

            // Effect holds typeName and statName strings, a DiceRoll link, an int value, a
            // nullable someID string, a shouldPickMax flag, a damage type and a slot level.
            effectSchema.apply {
                if (!hasField("typeName")) {
                    addField("typeName", String::class.java)
                }

                if (!hasField("statName")) {
                    addField("statName", String::class.java)
                }

                if (!hasField("diceValue")) {
                    addRealmObjectField("diceValue", diceRollSchema)
                }

                if (!hasField("intValue")) {
                    addField("intValue", Int::class.java)
                }

                if (!hasField("someID")) {
                    addField("someID", String::class.java).apply {
                        if (!isNullable("someID")) {
                            setNullable("someID", true)
                        }
                    }
                }

                if (!hasField("shouldPickMax")) {
                    addField("shouldPickMax", Boolean::class.java)
                }

                if (!hasField("damageType")) {
                    addField("damageType", String::class.java)
                }

                if (!hasField("slotLevel")) {
                    addField("slotLevel", Int::class.java)
                }
            }

            // MagicEffect gets a string id, which is made the primary key only if the class has no
            // key yet. When the class is new it has no rows, so the key is set before any values
            // exist.
            var magicEffectSchema = schema.get("MagicEffect")
            if (magicEffectSchema == null) {
                magicEffectSchema = schema.create("MagicEffect")
            }
            magicEffectSchema.apply {
                if (!hasField("id")) {
                    addField("id", String::class.java)
                }
                if (!hasPrimaryKey()) {
                    addPrimaryKey("id")
                }

                // The optional fields of MagicEffect follow one pattern: add the field if missing,
                // then make it nullable if it came out required. For the int fields charges,
                // currentCharges and originalValue, this is what turns them nullable.
                if (!hasField("name")) {
                    addField("name", String::class.java)
                        .apply {
                            if (!isNullable("name")) {
                                setNullable("name", true)
                            }
                        }
                }

                if (!hasField("triggerTypeName")) {
                    addField("triggerTypeName", String::class.java)
                }

                if (!hasField("triggerCondition")) {
                    addRealmObjectField("triggerCondition", triggerConditionSchema)
                        .apply {
                            if (!isNullable("triggerCondition")) {
                                setNullable("triggerCondition", true)
                            }
                        }
                }

                if (!hasField("charges")) {
                    addField("charges", Int::class.java)
                        .apply {
                            if (!isNullable("charges")) {
                                setNullable("charges", true)
                            }
                        }
                }

                if (!hasField("rechargeMomentName")) {
                    addField("rechargeMomentName", String::class.java)
                        .apply {
                            if (!isNullable("rechargeMomentName")) {
                                setNullable("rechargeMomentName", true)
                            }
                        }
                }

                if (!hasField("rechargeRate")) {
                    // diceRollSchema and effectSchema were both fetched or created earlier in this
                    // block, so the object links here point at those classes.
                    addRealmObjectField("rechargeRate", diceRollSchema!!)
                        .apply {
                            if (!isNullable("rechargeRate")) {
                                setNullable("rechargeRate", true)
                            }
                        }
                }

                if (!hasField("actualEffect")) {
                    addRealmObjectField("actualEffect", effectSchema!!)
                        .apply {
                            if (!isNullable("actualEffect")) {
                                setNullable("actualEffect", true)
                            }
                        }
                }

                if (!hasField("currentCharges")) {
                    addField("currentCharges", Int::class.java)
                        .apply {
                            if (!isNullable("currentCharges")) {
                                setNullable("currentCharges", true)
                            }
                        }
                }

                if (!hasField("originalValue")) {
                    addField("originalValue", Int::class.java)
                        .apply {
                            if (!isNullable("originalValue")) {
                                setNullable("originalValue", true)
                            }
                        }
                }
            }

            // An Item class in the older layout, which has name but no id, loses its primary key
            // and its name field. A type field loses its index and is removed. The apply block
            // below then rebuilds the current layout on whatever is left, adding id as the key,
            // name with an index, and so on.
            var itemSchema = schema.get("Item")
            if (itemSchema == null) {
                itemSchema = schema.create("Item")
            } else {
                // Drop fields of the older Item layout
                if (itemSchema.hasField("name") && !itemSchema.hasField("id")) {
                    // The primary key is removed before the name field is dropped.
                    itemSchema
                        .removePrimaryKey()
                        .removeField("name")
                }
                if (itemSchema.hasField("type")) {
                    itemSchema
                        .removeIndex("type")
                        .removeField("type")
                }
            }

            // value and weight are nullable floats paired with a coin name and a unit name.
            // rarityName, typeName, isAmmunition, isMagic and isCustom are indexed, and effects
            // lists MagicEffect objects. If the Item class came from the older layout, its
            // existing rows read the default of each new field.
            itemSchema.apply {
                if (!hasField("id")) {
                    addField("id", String::class.java)
                }
                // On an Item class from the older layout, the old key was removed above, so id
                // becomes the key here. A new class also gets id as its key.
                if (!hasPrimaryKey()) {
                    addPrimaryKey("id")
                }

                if (!hasField("name")) {
                    addField("name", String::class.java)
                }
                if (!hasIndex("name")) {
                    addIndex("name")
                }

                if (!hasField("description")) {
                    addField("description", String::class.java)
                }

                // value is created as a required float and then made nullable. weight follows the
                // same pattern below.
                if (!hasField("value")) {
                    addField("value", Float::class.java).apply {
                        if (!isNullable("value")) {
                            setNullable("value", true)
                        }
                    }
                }

                if (!hasField("valueCoinName")) {
                    addField("valueCoinName", String::class.java)
                }

                if (!hasField("weight")) {
                    addField("weight", Float::class.java).apply {
                        if (!isNullable("weight")) {
                            setNullable("weight", true)
                        }
                    }
                }

                if (!hasField("weightUnitName")) {
                    addField("weightUnitName", String::class.java)
                }

                if (!hasField("rarityName")) {
                    addField("rarityName", String::class.java)
                }
                if (!hasIndex("rarityName")) {
                    addIndex("rarityName")
                }

                if (!hasField("typeName")) {
                    addField("typeName", String::class.java)
                }
                if (!hasIndex("typeName")) {
                    addIndex("typeName")
                }

                if (!hasField("isAmmunition")) {
                    addField("isAmmunition", Boolean::class.java)
                }
                if (!hasIndex("isAmmunition")) {
                    addIndex("isAmmunition")
                }

                if (!hasField("ammunitionTypeName")) {
                    addField("ammunitionTypeName", String::class.java).apply {
                        if (!isNullable("ammunitionTypeName")) {
                            setNullable("ammunitionTypeName", true)
                        }
                    }
                }

                if (!hasField("isMagic")) {
                    addField("isMagic", Boolean::class.java)
                }
                if (!hasIndex("isMagic")) {
                    addIndex("isMagic")
                }

                if (!hasField("isCursed")) {
                    addField("isCursed", Boolean::class.java)
                }

                if (!hasField("isIntelligent")) {
                    addField("isIntelligent", Boolean::class.java)
                }

                if (!hasField("isSpellcastingFocus")) {
                    addField("isSpellcastingFocus", Boolean::class.java)
                }

                if (!hasField("requiresAttunement")) {
                    addField("requiresAttunement", Boolean::class.java)
                }

                if (!hasField("changesNameOnAttunement")) {
                    addField("changesNameOnAttunement", Boolean::class.java)
                }

                if (!hasField("attunedName")) {
                    addField("attunedName", String::class.java).apply {
                        if (!isNullable("attunedName")) {
                            setNullable("attunedName", true)
                        }
                    }
                }

                if (!hasField("isTemplate")) {
                    addField("isTemplate", Boolean::class.java)
                }

                if (!hasField("isValueMultiplier")) {
                    addField("isValueMultiplier", Boolean::class.java)
                }

                if (!hasField("isWeightMultiplier")) {
                    addField("isWeightMultiplier", Boolean::class.java)
                }

                if (!hasField("effects")) {
                    addRealmListField("effects", magicEffectSchema)
                }

                if (!hasField("isCustom")) {
                    addField("isCustom", Boolean::class.java)
                }
                if (!hasIndex("isCustom")) {
                    addIndex("isCustom")
                }

                if (!hasField("isEquipment")) {
                    addField("isEquipment", Boolean::class.java)
                }
            }

            // HeldArmor is expected to exist from the v2 -> v3 step, hence the !!. It gains a link
            // to an Item and an isAttuned flag that reads false on existing rows.
            val heldArmorSchema = schema.get("HeldArmor")!!
            heldArmorSchema.apply {
                if (!hasField("underlyingItem")) {
                    addRealmObjectField("underlyingItem", itemSchema!!)
                        .apply {
                            if (!isNullable("underlyingItem")) {
                                setNullable("underlyingItem", true)
                            }
                        }
                }

                if (!hasField("isAttuned")) {
                    addField("isAttuned", Boolean::class.java)
                }
            }

            // HeldWeapon gets the same pair of fields as HeldArmor, plus a list of
            // EffectApplication records.
            val heldWeaponSchema = schema.get("HeldWeapon")!!
            heldWeaponSchema.apply {
                if (!hasField("underlyingItem")) {
                    addRealmObjectField("underlyingItem", itemSchema!!)
                        .apply {
                            if (!isNullable("underlyingItem")) {
                                setNullable("underlyingItem", true)
                            }
                        }
                }

                if (!hasField("isAttuned")) {
                    addField("isAttuned", Boolean::class.java)
                }

                if (!hasField("appliedEffects")) {
                    addRealmListField("appliedEffects", effectApplicationSchema!!)
                }
            }

            // addedByEffect reads false for every spell a character already knows.
            schema.get("KnownSpell")!!.apply {
                if (!hasField("addedByEffect")) {
                    addField("addedByEffect", Boolean::class.java)
                }
            }

            // WeaponDamageDice was created in the v10 -> v11 step. Its new damageBonus int is made
            // nullable if it came out required.
            schema.get("WeaponDamageDice")!!.apply {
                if (!hasField("damageBonus")) {
                    addField("damageBonus", Int::class.java).apply {
                        if (!isNullable("damageBonus")) {
                            setNullable("damageBonus", true)
                        }
                    }
                }
            }

            // Equipment gains its own Item link and the isAttuned and isEquipped flags, which read
            // false on existing rows.
            val equipmentSchema = schema.get("Equipment")!!
            equipmentSchema.apply {
                if (!hasField("item")) {
                    addRealmObjectField("item", itemSchema!!)
                        .apply {
                            if (!isNullable("item")) {
                                setNullable("item", true)
                            }
                        }
                }

                if (!hasField("isAttuned")) {
                    addField("isAttuned", Boolean::class.java)
                }

                if (!hasField("isEquipped")) {
                    addField("isEquipped", Boolean::class.java)
                }
            }

            // bonusModifier is a required int and reads 0 on existing skills.
            schema.get("Skill")!!.apply {
                if (!hasField("bonusModifier")) {
                    addField("bonusModifier", Int::class.java)
                }
            }

            currentVersion++
        }

        // v15 -> v16 (ability calculators)
        if (currentVersion == 15L) {
            // Unlike the previous block, the fields of AbilityOperand, AbilityCalculator and
            // LevelledAbilityCalculator are added only inside the branch that creates the class,
            // so a class that already exists is left as it is. The links run AbilityOperand into
            // AbilityCalculator.operands, that into LevelledAbilityCalculator.calculators, and
            // that into SpecialAbility.abilityCalculators. The classes are built in that order so
            // each target exists before it is linked.
            var abilityOperandSchema = schema.get("AbilityOperand")
            if (abilityOperandSchema == null) {
                abilityOperandSchema = schema.create("AbilityOperand")
                abilityOperandSchema!!.apply {
                    // The stat link targets CharacterStatWrapper from the v14 -> v15 step, which
                    // the !! requires to be present.
                    addRealmObjectField("stat", schema.get("CharacterStatWrapper")!!)

                    addField("multiplierConstant", Int::class.java)

                    addField("operatorStr", String::class.java)
                }
            }

            var abilityCalculatorSchema = schema.get("AbilityCalculator")
            if (abilityCalculatorSchema == null) {
                abilityCalculatorSchema = schema.create("AbilityCalculator")
                abilityCalculatorSchema!!.apply {
                    addRealmListField("operands", abilityOperandSchema!!)
                }
            }

            // Each entry holds a level, a list of calculators, a connector string and an
            // associatedValue string that is made nullable if it came out required.
            var levelledAbilityCalculatorSchema = schema.get("LevelledAbilityCalculator")
            if (levelledAbilityCalculatorSchema == null) {
                levelledAbilityCalculatorSchema = schema.create("LevelledAbilityCalculator")
                levelledAbilityCalculatorSchema!!.apply {
                    addField("level", Int::class.java)
                    addRealmListField("calculators", abilityCalculatorSchema!!)
                    addField("topLevelConnectorStr", String::class.java)

                    addField("associatedValue", String::class.java).apply {
                        if (!isNullable("associatedValue")) {
                            setNullable("associatedValue", true)
                        }
                    }
                }
            }

            // typeStr is created only when missing, and the transform is chained onto that
            // addField, so existing special abilities get "By level" only in that case.
            schema.get("SpecialAbility")!!.apply {
                if (!hasField("typeStr")) {
                    addField("typeStr", String::class.java)
                        .transform { initTypeStr(it) }
                }

                if (!hasField("abilityCalculators")) {
                    addRealmListField("abilityCalculators", levelledAbilityCalculatorSchema!!)
                }
            }

            currentVersion++
        }

        // v16 -> v17 (cosmetics)
        if (currentVersion == 16L) {
            // The cosmetic ids are filled only when their field is new. Each character then gets
            // the id of DieTheme.PLAIN_BLUE and the id of CosmeticTheme.DEFAULT.
            schema.get("Character")!!.apply {
                if (!hasField("equippedDiceId")) {
                    addField("equippedDiceId", String::class.java).transform { initEquippedDiceId(it) }
                }

                if (!hasField("equippedColorSchemeId")) {
                    addField("equippedColorSchemeId", String::class.java).transform { initEquippedColorSchemeId(it) }
                }
            }



            currentVersion++
        }

        // v17 -> v18 (versatile damage)
        if (currentVersion == 17L) {
            // Both versatile damage fields are nullable on Weapon and HeldWeapon, and no transform
            // is chained. versatileDamageDieName is a String and reads null on existing rows.
            // versatileDamageDiceAmount is created as a required int and then made nullable.
            schema.get("Weapon")!!.apply {
                if (!hasField("versatileDamageDieName")) {
                    addField("versatileDamageDieName", String::class.java).apply {
                        if (!isNullable("versatileDamageDieName")) {
                            setNullable("versatileDamageDieName", true)
                        }
                    }
                }

                if (!hasField("versatileDamageDiceAmount")) {
                    addField("versatileDamageDiceAmount", Int::class.java).apply {
                        if (!isNullable("versatileDamageDiceAmount")) {
                            setNullable("versatileDamageDiceAmount", true)
                        }
                    }
                }
            }

            schema.get("HeldWeapon")!!.apply {
                if (!hasField("versatileDamageDieName")) {
                    addField("versatileDamageDieName", String::class.java).apply {
                        if (!isNullable("versatileDamageDieName")) {
                            setNullable("versatileDamageDieName", true)
                        }
                    }
                }

                if (!hasField("versatileDamageDiceAmount")) {
                    addField("versatileDamageDiceAmount", Int::class.java).apply {
                        if (!isNullable("versatileDamageDiceAmount")) {
                            setNullable("versatileDamageDiceAmount", true)
                        }
                    }
                }
            }

            currentVersion++
        }

        // v18 -> v19 (speeds)
        if (currentVersion == 18L) {
            // Each new speed modifier is added, and written as 0 for existing characters, only
            // when its field is new.
            schema.get("Character")!!.apply {
                if (!hasField("flySpeedModifier")) {
                    addField("flySpeedModifier", Int::class.java).transform { initFlySpeedModifier(it) }
                }

                if (!hasField("climbSpeedModifier")) {
                    addField("climbSpeedModifier", Int::class.java).transform { initClimbSpeedModifier(it) }
                }

                if (!hasField("swimSpeedModifier")) {
                    addField("swimSpeedModifier", Int::class.java).transform { initSwimSpeedModifier(it) }
                }

                if (!hasField("burrowSpeedModifier")) {
                    addField("burrowSpeedModifier", Int::class.java).transform { initBurrowSpeedModifier(it) }
                }
            }

            currentVersion++
        }

        // v19 (weapon properties and conditions)
        if (currentVersion == 19L) {
            // Each property flag is filled from the properties text by a case-insensitive
            // substring test when its field is new. The range and reach fields use
            // Int::class.javaObjectType, the boxed Integer, which Realm creates as a nullable
            // column. The isNullable check then finds nothing to change, and existing weapons hold
            // null for all five.
            schema.get("Weapon")!!.apply {
                if (!hasField("isHeavy")) {
                    addField("isHeavy", Boolean::class.java).transform { computeIsHeavy(it) }
                }

                if (!hasField("isLight")) {
                    addField("isLight", Boolean::class.java).transform { computeIsLight(it) }
                }

                if (!hasField("isLoading")) {
                    addField("isLoading", Boolean::class.java).transform { computeIsLoading(it) }
                }

                if (!hasField("hasReach")) {
                    addField("hasReach", Boolean::class.java).transform { computeHasReach(it) }
                }

                if (!hasField("isSpecial")) {
                    addField("isSpecial", Boolean::class.java).transform { computeIsSpecial(it) }
                }

                if (!hasField("isImprovised")) {
                    addField("isImprovised", Boolean::class.java).transform { computeIsImprovised(it) }
                }

                if (!hasField("normalRange")) {
                    addField("normalRange", Int::class.javaObjectType).apply {
                        if (!isNullable("normalRange")) {
                            setNullable("normalRange", true)
                        }
                    }
                }

                if (!hasField("maxRange")) {
                    addField("maxRange", Int::class.javaObjectType).apply {
                        if (!isNullable("maxRange")) {
                            setNullable("maxRange", true)
                        }
                    }
                }

                if (!hasField("throwRange")) {
                    addField("throwRange", Int::class.javaObjectType).apply {
                        if (!isNullable("throwRange")) {
                            setNullable("throwRange", true)
                        }
                    }
                }

                if (!hasField("throwMaxRange")) {
                    addField("throwMaxRange", Int::class.javaObjectType).apply {
                        if (!isNullable("throwMaxRange")) {
                            setNullable("throwMaxRange", true)
                        }
                    }
                }

                if (!hasField("reachAmount")) {
                    addField("reachAmount", Int::class.javaObjectType).apply {
                        if (!isNullable("reachAmount")) {
                            setNullable("reachAmount", true)
                        }
                    }
                }
            }

            // Held weapons get the same six flags from their own properties text and the same five
            // nullable range and reach fields.
            schema.get("HeldWeapon")!!.apply {
                if (!hasField("isHeavy")) {
                    addField("isHeavy", Boolean::class.java).transform { computeHeldIsHeavy(it) }
                }

                if (!hasField("isLight")) {
                    addField("isLight", Boolean::class.java).transform { computeHeldIsLight(it) }
                }

                if (!hasField("isLoading")) {
                    addField("isLoading", Boolean::class.java).transform { computeHeldIsLoading(it) }
                }

                if (!hasField("hasReach")) {
                    addField("hasReach", Boolean::class.java).transform { computeHeldHasReach(it) }
                }

                if (!hasField("isSpecial")) {
                    addField("isSpecial", Boolean::class.java).transform { computeHeldIsSpecial(it) }
                }

                if (!hasField("isImprovised")) {
                    addField("isImprovised", Boolean::class.java).transform { computeHeldIsImprovised(it) }
                }

                if (!hasField("normalRange")) {
                    addField("normalRange", Int::class.javaObjectType).apply {
                        if (!isNullable("normalRange")) {
                            setNullable("normalRange", true)
                        }
                    }
                }

                if (!hasField("maxRange")) {
                    addField("maxRange", Int::class.javaObjectType).apply {
                        if (!isNullable("maxRange")) {
                            setNullable("maxRange", true)
                        }
                    }
                }

                if (!hasField("throwRange")) {
                    addField("throwRange", Int::class.javaObjectType).apply {
                        if (!isNullable("throwRange")) {
                            setNullable("throwRange", true)
                        }
                    }
                }

                if (!hasField("throwMaxRange")) {
                    addField("throwMaxRange", Int::class.javaObjectType).apply {
                        if (!isNullable("throwMaxRange")) {
                            setNullable("throwMaxRange", true)
                        }
                    }
                }

                if (!hasField("reachAmount")) {
                    addField("reachAmount", Int::class.javaObjectType).apply {
                        if (!isNullable("reachAmount")) {
                            setNullable("reachAmount", true)
                        }
                    }
                }
            }

            // Inside Character.apply, the nested Preferences.apply makes hasField and addField act
            // on Preferences, not Character. After the nested block ends, the receiver is
            // Character again for the conditions field.
            schema.get("Character")!!.apply {
                schema.get("Preferences")!!.apply {
                    if (!hasField("showConditions")) {
                        addField("showConditions", Boolean::class.java)
                    }
                }

                // Fifteen booleans, one per condition. The Conditions objects that
                // addConditionsSection creates start with every flag false.
                val conditionsRealmObject = schema.create("Conditions")
                    .addField("isBlinded", Boolean::class.java)
                    .addField("isCharmed", Boolean::class.java)
                    .addField("isDeafened", Boolean::class.java)
                    .addField("isFrightened", Boolean::class.java)
                    .addField("isGrappled", Boolean::class.java)
                    .addField("isIncapacitated", Boolean::class.java)
                    .addField("isInvisible", Boolean::class.java)
                    .addField("isParalyzed", Boolean::class.java)
                    .addField("isPetrified", Boolean::class.java)
                    .addField("isPoisoned", Boolean::class.java)
                    .addField("isProne", Boolean::class.java)
                    .addField("isRestrained", Boolean::class.java)
                    .addField("isStunned", Boolean::class.java)
                    .addField("isUnconscious", Boolean::class.java)
                    .addField("isExhausted", Boolean::class.java)

                if (!hasField("conditions")) {
                    // The conditions field is filled only when it is new. In that case
                    // addConditionsSection also edits the preferences object each character links.
                    addRealmObjectField("conditions", conditionsRealmObject).transform { addConditionsSection(it, realm) }
                }
            }
        }
    }

    /**
     * Writes the ACOLYTE enum name to every existing character, since backgroundName was just
     * renamed from background. In the v5 -> v6 step computeBackground maps this name through
     * mapBackgroundId, which gives "acolyte".
     */
    private fun initBackgroundName(transformedObject: DynamicRealmObject) = transformedObject.set("backgroundName", BackgroundName.ACOLYTE.name)
    /**
     * Used in the v0 -> v1 step right after speed becomes speedModifier, so any old speed value is
     * replaced by 0.
     */
    private fun initSpeedModifier(transformedObject: DynamicRealmObject) = transformedObject.set("speedModifier", 0)
    /**
     * Used by the v18 -> v19 step. The climb, swim and burrow helpers below do the same for their
     * own fields.
     */
    private fun initFlySpeedModifier(transformedObject: DynamicRealmObject) = transformedObject.set("flySpeedModifier", 0)
    private fun initPinned(transformedObject: DynamicRealmObject) = transformedObject.set("pinned", false)
    private fun initClimbSpeedModifier(transformedObject: DynamicRealmObject) = transformedObject.set("climbSpeedModifier", 0)
    /**
     * Stores currentId as the string id and returns currentId + 1 from let. The receiver of let,
     * the result of set, is ignored. The caller stores the return value back into its counter, so
     * with currentId 4 the weapon gets "4" and the next call receives 5.
     */
    private fun assignWeaponId(transformedObject: DynamicRealmObject, currentId: Int) = transformedObject.set("id", currentId.toString()).let { currentId + 1 }
    private fun initSwimSpeedModifier(transformedObject: DynamicRealmObject) = transformedObject.set("swimSpeedModifier", 0)
    /**
     * Every migrated weapon starts with the formatted text of the STR ability as its attack
     * ability.
     */
    private fun initAttackAbilityName(transformedObject: DynamicRealmObject) = transformedObject.set("attackAbilityName", Ability.Ability.STR.formatted)
    private fun initBurrowSpeedModifier(transformedObject: DynamicRealmObject) = transformedObject.set("burrowSpeedModifier", 0)
    /**
     * Unlike the other property flags, this test is case-sensitive. Properties "Heavy, Two-handed"
     * give true, while "heavy, two-handed" give false.
     */
    private fun computeIsTwoHanded(transformedObject: DynamicRealmObject): Unit = transformedObject.getString("properties").let {
        transformedObject.set("isTwoHanded", it.contains("Two-handed"))
    }
    private fun initExtraAttackBonus(transformedObject: DynamicRealmObject) = transformedObject.set("extraAttackBonus", 0)
    /**
     * The property helpers from here on use a case-insensitive substring test on the properties
     * text. For "Finesse, Light, Thrown", computeIsLight, computeIsFinesse and computeIsThrown all
     * give true and computeIsHeavy gives false.
     */
    private fun computeIsLight(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("isLight", it.contains("light", ignoreCase = true))
    }
    private fun computeIsHeavy(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("isHeavy", it.contains("heavy", ignoreCase = true))
    }
    private fun computeIsLoading(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("isLoading", it.contains("loading", ignoreCase = true))
    }
    /**
     * With properties "Heavy, reach, two-handed", hasReach and isHeavy become true.
     */
    private fun computeHasReach(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("hasReach", it.contains("reach", ignoreCase = true))
    }
    private fun computeIsSpecial(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("isSpecial", it.contains("special", ignoreCase = true))
    }
    private fun computeIsImprovised(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("isImprovised", it.contains("improvised", ignoreCase = true))
    }
    /**
     * Only the first character of damage is read, so the stored amount is a single digit. "2d6"
     * gives 2 and "1d8" gives 1. Any text containing "--" gives 0. "d4" also gives 0, because
     * digitToInt throws on 'd' and the catch falls back. An empty damage text lands in the same
     * catch, since it[0] throws there.
     */
    private fun computeDamageDiceAmount(transformedObject: DynamicRealmObject) = transformedObject.getString("damage").let {
        // Leading digit of a damage string such as "1d8"
        val diceAmount = if (it.contains("--")) {
            0
        } else {
            try {
                it[0].digitToInt()
            } catch (e: Exception) {
                0
            }
        }
        transformedObject.set("damageDiceAmount", diceAmount)
    }
    /**
     * Every existing note gets the time at which the migration runs as its creation date.
     */
    private fun initCreated(transformedObject: DynamicRealmObject) = transformedObject.set("created", Date())
    /**
     * Keeps everything from the first 'd' to the end of the text. "1d8" gives "d8", "2d6 + 1"
     * gives "d6 + 1", and a text without 'd', such as "--", gives an empty name. The contains test
     * ensures indexOf finds a position before substring is called.
     */
    private fun computeDamageDiceName(transformedObject: DynamicRealmObject) = transformedObject.getString("damage").let {
        val diceName = if (it.contains("d")) {
            try {
                it.substring(it.indexOf("d"))
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }
        transformedObject.set("damageDiceName", diceName)
    }
    private fun initExtraDamageBonus(transformedObject: DynamicRealmObject) = transformedObject.set("extraDamageBonus", 0)
    /**
     * The v3 -> v4 Weapon flags use the same case-insensitive test as the v19 ones. "Versatile
     * (1d10)" sets isVersatile to true.
     */
    private fun computeIsVersatile(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("isVersatile", it.contains("versatile", ignoreCase = true))
    }
    private fun computeIsSilver(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("isSilver", it.contains("silver", ignoreCase = true))
    }
    private fun computeIsFinesse(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("isFinesse", it.contains("finesse", ignoreCase = true))
    }
    private fun computeIsThrown(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("isThrown", it.contains("thrown", ignoreCase = true))
    }
    /**
     * The Held variants match the Weapon ones line for line, but each reads the properties text of
     * the HeldWeapon row being transformed.
     */
    private fun computeHeldIsHeavy(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("isHeavy", it.contains("heavy", ignoreCase = true))
    }
    private fun computeHeldIsLight(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("isLight", it.contains("light", ignoreCase = true))
    }
    private fun computeHeldIsLoading(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("isLoading", it.contains("loading", ignoreCase = true))
    }
    private fun computeHeldHasReach(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("hasReach", it.contains("reach", ignoreCase = true))
    }
    private fun computeHeldIsSpecial(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("isSpecial", it.contains("special", ignoreCase = true))
    }
    private fun computeHeldIsImprovised(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("isImprovised", it.contains("improvised", ignoreCase = true))
    }
    private fun computeHeldIsVersatile(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("isVersatile", it.contains("versatile", ignoreCase = true))
    }
    private fun computeHeldIsSilver(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("isSilver", it.contains("silver", ignoreCase = true))
    }
    private fun computeHeldIsFinesse(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("isFinesse", it.contains("finesse", ignoreCase = true))
    }
    private fun computeHeldIsThrown(transformedObject: DynamicRealmObject) = transformedObject.getString("properties").let {
        transformedObject.set("isThrown", it.contains("thrown", ignoreCase = true))
    }
    /**
     * A done note gets the migration time as its archive date, and an open note gets null. This
     * runs before isDone is removed in the same chain.
     */
    private fun computeArchived(transformedObject: DynamicRealmObject) = transformedObject.set("archived", if (transformedObject.getBoolean("isDone")) Date() else null)
    /**
     * The same numbering scheme as assignWeaponId, driven by the armor counter in the v3 -> v4
     * step.
     */
    private fun assignArmorId(transformedObject: DynamicRealmObject, currentId: Int) = transformedObject.set("id", currentId.toString()).let { currentId + 1 }
    private fun initArmorIsCustom(transformedObject: DynamicRealmObject) = transformedObject.set("isCustom", false)
    /**
     * An empty string rather than null, so every known spell starts with blank notes.
     */
    private fun initNotes(transformedObject: DynamicRealmObject) = transformedObject.set("notes", "")
    /**
     * The same numbering scheme, driven by the spell counter. resolveKnownSpellId depends on these
     * ids already being set when it runs.
     */
    private fun assignSpellId(transformedObject: DynamicRealmObject, currentId: Int) = transformedObject.set("id", currentId.toString()).let { currentId + 1 }
    private fun initSpellIsCustom(transformedObject: DynamicRealmObject) = transformedObject.set("isCustom", false)
    /**
     * Finds a Spell whose name equals the known spell's name and copies that spell's id. With no
     * matching spell, or if reading the id throws, the known spell gets the marker id
     * "INVALID_INDEX". When several spells share the name, the id comes from the first match the
     * query returns.
     */
    private fun resolveKnownSpellId(transformedObject: DynamicRealmObject, realm: DynamicRealm) {
        val spellName = transformedObject.getString("name")

        // The query runs on the realm being migrated, so it sees the ids that assignSpellId set
        // earlier in the same step.
        realm.where("Spell").equalTo("name", spellName).findFirst()?.let {
            try {
                transformedObject.set("id", it.getString("id"))
            } catch (e: Exception) {
                transformedObject.set("id", "INVALID_INDEX")
            }
        } ?: transformedObject.set("id", "INVALID_INDEX")
    }
    private fun initShouldShowCompanion(transformedObject: DynamicRealmObject) = transformedObject.setBoolean("shouldShowCompanion", false)
    private fun initArchetypeShouldShowCompanion(transformedObject: DynamicRealmObject) = transformedObject.setBoolean("shouldShowCompanion", false)
    /**
     * Stores the formatted text of the PARENT constant rather than its name.
     */
    private fun initEffectiveCasterLevel(transformedObject: DynamicRealmObject) = transformedObject.setString("effectiveCasterLevelFormatted", Spellcasting.SpellcastingProgression.PARENT.formatted)
    private fun initProficiencyModifier(transformedObject: DynamicRealmObject) = transformedObject.setInt("proficiencyModifier", 0)
    private fun initShowCompanion(transformedObject: DynamicRealmObject) = transformedObject.setBoolean("showCompanion", false)
    /**
     * This helper and the three after it write the same DEFAULT rarity value. The Fallback pair is
     * what the v11 -> v12 step calls.
     */
    private fun initWeaponRarity(transformedObject: DynamicRealmObject) = transformedObject.set("rarity", Weapon.RarityType.DEFAULT)
    private fun initHeldWeaponRarity(transformedObject: DynamicRealmObject) = transformedObject.set("rarity", Weapon.RarityType.DEFAULT)
    private fun initWeaponRarityFallback(transformedObject: DynamicRealmObject) = transformedObject.set("rarity", Weapon.RarityType.DEFAULT)
    private fun initHeldWeaponRarityFallback(transformedObject: DynamicRealmObject) = transformedObject.set("rarity", Weapon.RarityType.DEFAULT)
    private fun initShowFeats(transformedObject: DynamicRealmObject) = transformedObject.setBoolean("showFeats", true)
    private fun initBonds(transformedObject: DynamicRealmObject) = transformedObject.setString("bonds", "")
    private fun initFlaws(transformedObject: DynamicRealmObject) = transformedObject.setString("flaws", "")
    private fun initIdeals(transformedObject: DynamicRealmObject) = transformedObject.setString("ideals", "")
    private fun initPersonalityTraits(transformedObject: DynamicRealmObject) = transformedObject.setString("personalityTraits", "")
    private fun initPassivePerceptionModifier(transformedObject: DynamicRealmObject) = transformedObject.setInt("passivePerceptionModifier", 0)
    /**
     * Creates one new SpellSlots object per character and links it, so characters do not share an
     * object. createObject is called without a key value, which Realm accepts only for a class
     * with no primary key.
     */
    private fun initBonusSpellSlots(transformedObject: DynamicRealmObject, realm: DynamicRealm) = transformedObject.setObject("bonusSpellSlots", realm.createObject("SpellSlots"))
    private fun initTypeStr(transformedObject: DynamicRealmObject) = transformedObject.setString("typeStr", "By level")
    private fun initEquippedDiceId(transformedObject: DynamicRealmObject) = transformedObject.set("equippedDiceId", DieTheme.PLAIN_BLUE.id)
    private fun initEquippedColorSchemeId(transformedObject: DynamicRealmObject) = transformedObject.set("equippedColorSchemeId", CosmeticTheme.DEFAULT.id)
    /**
     * Converts the stored formatted label to the matching WeaponType constant name. single demands
     * exactly one constant whose formatted text equals the stored type. With none or with several
     * matches it throws, and the exception propagates out of migrate.
     */
    private fun computeWeaponType(transformedObject: DynamicRealmObject) = transformedObject.getString("type").let { type ->
        val weaponType = Weapon.WeaponType.values().single { it.formatted == type }
        transformedObject.set("type", weaponType.name)
    }
    private fun computeHeldWeaponType(transformedObject: DynamicRealmObject) = transformedObject.getString("type").let { type ->
        val weaponType = Weapon.WeaponType.values().single { it.formatted == type }
        transformedObject.set("type", weaponType.name)
    }
    /**
     * baseHp is maxHp minus the constitution modifier times the level on the primary link. For
     * example, maxHp 30, a modifier of 2 and level 3 give 30 - 2 * 3 = 24. The !! calls require
     * both the constitution and primary links to be set.
     */
    private fun computeBaseHp(transformedObject: DynamicRealmObject) = transformedObject.getInt("maxHp").let { maxHp ->
        transformedObject.getObject("constitution")!!.getInt("score").let { conScore ->
            transformedObject.set("baseHp", maxHp - Ability.modifierOf(conScore) * transformedObject.getObject("primary")!!.getInt("level"))
        }
    }
    /**
     * An armor value of 10 leaves baseAc at the 0 the new field starts with, and any other value
     * is copied. So armor 15 gives baseAc 15, and armor 10 gives 0.
     */
    private fun computeBaseAc(transformedObject: DynamicRealmObject) {
        val armor = transformedObject.getInt("armor")
        if (armor != 10) {
            transformedObject.setInt("baseAc", armor)
        }
    }
    /**
     * Runs once per character over its jobs list. For a job whose jobId is one of the listed ids,
     * a non-null archetypeId or subtypeId gets that id and an underscore in front: jobId "cleric"
     * with archetypeId "life_domain" becomes "cleric_life_domain". Null ids stay null. Every id
     * that mapJobId returns is in this list.
     */
    private fun applyArchetypeIds(transformedObject: DynamicRealmObject) = transformedObject.getList("jobs").forEach { job ->
        // Prefix archetype and subtype ids with the id of one of these classes
        val classesWithIds = listOf("artificer", "barbarian", "bard", "blood_hunter", "cleric", "druid", "fighter", "monk", "mystic", "paladin", "ranger", "rogue", "sorcerer", "warlock", "wizard")
        if (job.getString("jobId") !in classesWithIds) return@forEach

        val jobId = job.getString("jobId")
        if (!job.isNull("archetypeId")) {
            job.setString("archetypeId", "${jobId}_${job.getString("archetypeId")}")
        }
        if (!job.isNull("subtypeId")) {
            job.setString("subtypeId", "${jobId}_${job.getString("subtypeId")}")
        }
    }
    /**
     * Gives the character a new Conditions object, then edits its linked preferences. A
     * RealmStringWrapper holding "conditions" is inserted right after the "status" entry of
     * sectionOrder, and showConditions is set to false. An order of ["a", "status", "b"] becomes
     * ["a", "status", "conditions", "b"].
     */
    private fun addConditionsSection(transformedObject: DynamicRealmObject, realm: DynamicRealm) {
        transformedObject.set("conditions", realm.createObject("Conditions"))

        val preferences = transformedObject.getObject("preferences")!!
        val sectionOrder = preferences.getList("sectionOrder")
        // indexOfFirst yields -1 when no entry reads "status", so the insert position becomes 0
        // and "conditions" goes to the front. That is also the result for an empty list.
        val statusIndex = sectionOrder.indexOfFirst {
            it.getString("string") == "status"
        }


        val conditionsSection = realm.createObject("RealmStringWrapper").apply {
            setString("string", "conditions")
        }

        // The list is the managed sectionOrder of the stored preferences object, so inserting into
        // it changes the stored order directly.
        sectionOrder.add(statusIndex + 1, conditionsSection)

        preferences.setBoolean("showConditions", false)

        transformedObject.set("preferences", preferences)
    }
    private fun initIsSimple(transformedObject: DynamicRealmObject) = transformedObject.setBoolean("isSimple", true)
    /**
     * Maps the old jobName value to the new lowercase id. An unknown name falls back to
     * "artificer".
     */
    private fun computeJobId(transformedObject: DynamicRealmObject) = transformedObject.getString("jobName").let {
        transformedObject.setString("jobId", mapJobId(it))
    }
    /**
     * A null archetypeName gives a null archetypeId. Otherwise mapDomainId looks the name up, and
     * an unknown name also gives null.
     */
    private fun computeArchetypeId(transformedObject: DynamicRealmObject) = transformedObject.setString("archetypeId", if (transformedObject.isNull("archetypeName")) null else transformedObject.getString("archetypeName").let { mapDomainId(it) })
    /**
     * Reads both subtypeName and archetypeName, so in the Job chain both fields must still exist
     * when this transform runs; they are removed only after it. The let receives the isNull
     * result, which is true when no subtype was stored, and passes null in that case.
     */
    private fun computeSubtypeId(transformedObject: DynamicRealmObject) = transformedObject.setString("subtypeId", transformedObject.isNull("subtypeName").let {
        mapSubtypeId(if (it) null else transformedObject.getString("subtypeName"), if (transformedObject.isNull("archetypeName")) null else transformedObject.getString("archetypeName"))
    })
    /**
     * Creates a new CharacterRace for each character, filling raceId through mapRaceId and
     * subraceId through mapSubraceId. A null subraceName gives a null subraceId. CharacterRace has
     * no primary key, so createObject needs no key value.
     */
    private fun computeRace(transformedObject: DynamicRealmObject, realm: DynamicRealm) = transformedObject.getString("raceName").let { raceName ->
        val subraceName = if (transformedObject.isNull("subraceName")) null else transformedObject.getString("subraceName")
        val characterRace = realm.createObject("CharacterRace")
        characterRace.setString("raceId", mapRaceId(raceName))
        characterRace.setString("subraceId", mapSubraceId(subraceName))
        transformedObject.setObject("race", characterRace)
    }
    /**
     * Creates a CharacterBackground for each character. backgroundId comes from mapBackgroundId.
     * The language and tool lists take the character's existing proficiencies whose typeName
     * equals the LANGUAGE or TOOL constant name of Proficiency.Kind. Proficiencies of any other
     * kind go into neither list, and skillProficiencies stays empty.
     */
    private fun computeBackground(transformedObject: DynamicRealmObject, realm: DynamicRealm) = transformedObject.getString("backgroundName").let { bgName ->
        transformedObject.setObject("background", realm.createObject("CharacterBackground").apply {
            setString("backgroundId", mapBackgroundId(bgName))
            setList("languageProficiencies", RealmList<DynamicRealmObject>().apply { addAll(transformedObject.getList("proficiencies").filter { it.getString("typeName") == Proficiency.Kind.LANGUAGE.name }) })
            setList("toolProficiencies", RealmList<DynamicRealmObject>().apply { addAll(transformedObject.getList("proficiencies").filter { it.getString("typeName") == Proficiency.Kind.TOOL.name }) })
        })
    }

    /**
     * Together with equals, every instance hashes and compares the same. Two configurations built
     * with separate instances of this migration therefore compare equal.
     */
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other is CharacterDataMigration
    }

    /**
     * Maps old uppercase job names to ids. For the 15 listed names the id is the lowercased name,
     * and any other name becomes "artificer".
     */
    private fun mapJobId(jobName: String): String {
        return when (jobName) {
            "MYSTIC" -> "mystic"
            "RANGER" -> "ranger"
            "SORCERER" -> "sorcerer"
            "WIZARD" -> "wizard"
            "ARTIFICER" -> "artificer"
            "FIGHTER" -> "fighter"
            "PALADIN" -> "paladin"
            "BARBARIAN" -> "barbarian"
            "BARD" -> "bard"
            "MONK" -> "monk"
            "DRUID" -> "druid"
            "ROGUE" -> "rogue"
            "BLOOD_HUNTER" -> "blood_hunter"
            "WARLOCK" -> "warlock"
            "CLERIC" -> "cleric"
            else -> "artificer"
        }
    }

    /**
     * Maps old background names to ids. Each listed id is the lowercased name. An unlisted name
     * falls back to "acolyte", the same id that ACOLYTE maps to.
     */
    private fun mapBackgroundId(backgroundName: String): String {
        return when (backgroundName) {
            "DRAGON_CASUALTY" -> "dragon_casualty"
            "SAILOR" -> "sailor"
            "IRON_ROUTE_BANDIT" -> "iron_route_bandit"
            "TRADE_SHERIFF" -> "trade_sheriff"
            "URCHIN" -> "urchin"
            "VIZIER" -> "vizier"
            "GUILD_ARTISAN" -> "guild_artisan"
            "SHADE_FANATIC" -> "shade_fanatic"
            "HAUNTED_ONE" -> "haunted_one"
            "CRIMINAL" -> "criminal"
            "FAR_TRAVELER" -> "far_traveler"
            "WATERDHAVIAN_NOBLE" -> "waterdhavian_noble"
            "SOLDIER" -> "soldier"
            "ENTERTAINER" -> "entertainer"
            "ANTHROPOLOGIST" -> "anthropologist"
            "INQUISITOR" -> "inquisitor"
            "HARBORFOLK" -> "harborfolk"
            "FOLK_HERO" -> "folk_hero"
            "CORMANTHOR_REFUGEE" -> "cormanthor_refugee"
            "ACOLYTE" -> "acolyte"
            "CARAVAN_SPECIALIST" -> "caravan_specialist"
            "MULMASTER_ARISTOCRAT" -> "mulmaster_aristocrat"
            "MERCENARY_VETERAN" -> "mercenary_veteran"
            "EARTHSPUR_MINER" -> "earthspur_miner"
            "STOJANOW_PRISONER" -> "stojanow_prisoner"
            "SAGE" -> "sage"
            "CHARLATAN" -> "charlatan"
            "NOBLE" -> "noble"
            "UTHGARDT_TRIBE_MEMBER" -> "uthgardt_tribe_member"
            "PHLAN_INSURGENT" -> "phlan_insurgent"
            "PHLAN_REFUGEE" -> "phlan_refugee"
            "HOUSE_AGENT" -> "house_agent"
            "COURTIER" -> "courtier"
            "KNIGHT_OF_THE_ORDER" -> "knight_of_the_order"
            "OUTLANDER" -> "outlander"
            "URBAN_BOUNTY_HUNTER" -> "urban_bounty_hunter"
            "GATE_URCHIN" -> "gate_urchin"
            "ARCHAEOLOGIST" -> "archaeologist"
            "INITIATE" -> "initiate"
            "CLOISTERED_SCHOLAR" -> "cloistered_scholar"
            "INHERITOR" -> "inheritor"
            "BLACK_FIST_DOUBLE_AGENT" -> "black_fist_double_agent"
            "HILLSFAR_MERCHANT" -> "hillsfar_merchant"
            "CITY_WATCH" -> "city_watch"
            "SECRET_IDENTITY" -> "secret_identity"
            "CLAN_CRAFTER" -> "clan_crafter"
            "FACTION_AGENT" -> "faction_agent"
            "HILLSFAR_SMUGGLER" -> "hillsfar_smuggler"
            "TICKLEBELLY_NOMAD" -> "ticklebelly_nomad"
            "HERMIT" -> "hermit"
            else -> "acolyte"
        }
    }

    /**
     * Maps old subrace names to ids. Most ids are the lowercased name, but several differ:
     * DARK_ELF gives "dark_elf__drow_", LIGHTFOOT gives "lightfoot_halfling", GRAY_ORC gives
     * "normal_orc" and ABYSSAL_TIEFLING gives "abyssal". A null or unlisted name gives null, which
     * computeRace stores as a null subraceId.
     */
    private fun mapSubraceId(subraceName: String?): String? {
        return when (subraceName) {
            "IXALAN" -> "ixalan"
            "VALENAR_WOOD_ELF" -> "valenar_wood_elf"
            "TRUE_TORTLE" -> "true_tortle"
            "TUKTUK" -> "tuktuk"
            "DARK_ELF" -> "dark_elf__drow_"
            "WATER_ORC" -> "water_orc"
            "GITHYANKI" -> "githyanki"
            "GITHZERAI" -> "githzerai"
            "AERENAL_HIGH_ELF" -> "aerenal_high_elf"
            "THE_HOUSES_OF_SHADOW" -> "the_houses_of_shadow"
            "SEA_ELF" -> "sea_elf"
            "SEA_HAG" -> "sea_hag"
            "DUERGAR" -> "duergar"
            "MOUNTAIN_DWARF" -> "mountain_dwarf"
            "LONGTOOTH" -> "longtooth"
            "AIR_GENASI" -> "air_genasi"
            "SKIRMISHER" -> "skirmisher"
            "PROTECTOR_AASIMAR" -> "protector_aasimar"
            "MARK_OF_SCRIBING_GNOME" -> "mark_of_scribing_gnome"
            "ELADRIN" -> "eladrin__variant_"
            "SHADAR_KAI" -> "shadar-kai"
            "ABYSSAL_TIEFLING" -> "abyssal"
            "HIGH_ELF" -> "high_elf"
            "HOUSE_OF_KUNDARAK" -> "house_kundarak"
            "JUGGERNAUT" -> "juggernaut"
            "LIGHTFOOT" -> "lightfoot_halfling"
            "LAVASTEP" -> "lavastep"
            "SWIFTSTRIDE" -> "swiftstride"
            "WILDHUNT" -> "wildhunt"
            "INFERNAL_TIEFLING" -> "infernal_tiefling"
            "WATER_GENASI" -> "water_genasi"
            "FOREST_GNOME" -> "forest_gnome"
            "NIGHT_HAG" -> "night_hag"
            "FIRE_GENASI" -> "fire_genasi"
            "AERENAL_WOOD_ELF" -> "aerenal_wood_elf"
            "OROG" -> "orog"
            "RAZORBACK" -> "razorback"
            "ENVOY" -> "envoy"
            "STOUT" -> "stout_halfling"
            "DEEP_GNOME" -> "deep_gnome__svirfneblin_"
            "MARK_OF_HEALING" -> "mark_of_healing_halfling"
            "EARTH_GENASI" -> "earth_genasi"
            "GREENSKIN" -> "greenskin"
            "GREEN_HAG" -> "green_hag"
            "VALENAR_HIGH_ELF" -> "valenar_high_elf"
            "WOOD_ELF" -> "wood_elf"
            "SOFTSHELL" -> "softshell"
            "HILL_DWARF" -> "hill_dwarf"
            "BOGGART" -> "boggart"
            "GRAY_ORC" -> "normal_orc"
            "BEASTHIDE" -> "beasthide"
            "GREMLIN" -> "gremlin"
            "GHOSTWISE" -> "ghostwise_halfling"
            "SCOURGE_AASIMAR" -> "scourge_aasimar"
            "FALLEN_AASIMAR" -> "fallen_aasimar"
            "MARK_OF_HOSPITALITY" -> "mark_of_hospitality_halfling"
            "ROCK_GNOME" -> "rock_gnome"
            "COMMON_ORC" -> "common_orc"
            "DESERT" -> "desert"
            "GROTAG" -> "grotag"
            else -> null
        }
    }

    /**
     * Subtype names map to ids regardless of the archetype, with one exception.
     * PACT_OF_THE_STAR_CHAIN becomes "pact_of_the_star_chain" under archetype THE_SEEKER, and
     * "pact_of_the_chain" under any other archetype or none. Null or unlisted subtypes give null.
     */
    private fun mapSubtypeId(subtypeName: String?, archetypeName: String?): String? {
        return when (subtypeName) {
            "PACT_OF_THE_STAR_CHAIN" -> if (archetypeName == "THE_SEEKER") "pact_of_the_star_chain" else "pact_of_the_chain"
            "PACT_OF_THE_TOME" -> "pact_of_the_tome"
            "GREAT_OLD_ONE" -> "the_great_old_one"
            "ARCHFEY" -> "the_archfey"
            "FIEND" -> "the_fiend"
            "PACT_OF_THE_BLADE" -> "pact_of_the_blade"
            "PACT_OF_THE_CHAIN" -> "pact_of_the_chain"
            "THE_UNDYING" -> "the_undying"
            "THE_CELESTIAL" -> "the_celestial"
            "THE_HEXBLADE" -> "the_hexblade"
            else -> null
        }
    }

    /**
     * Maps archetype names to ids. Most ids are the lowercased name, while a few gain a prefix:
     * BERSERKER gives "path_of_the_berserker" and FIEND gives "the_fiend". Null or unlisted names
     * give null. The returned id gets the job id in front of it in the v6 -> v7 step.
     */
    private fun mapDomainId(domainName: String?): String? {
        return when (domainName) {
            "LIFE_DOMAIN" -> "life_domain"
            "CHAMPION" -> "champion"
            "COLLEGE_OF_LORE" -> "college_of_lore"
            "FORGE_DOMAIN" -> "forge_domain"
            "HORIZON_WALKER" -> "horizon_walker"
            "ORDER_OF_THE_IMMORTAL" -> "order_of_the_immortal"
            "SCHOOL_OF_ABJURATION" -> "school_of_abjuration"
            "SAMURAI" -> "samurai"
            "WAY_OF_THE_SUN_SOUL" -> "way_of_the_sun_soul"
            "CIRCLE_OF_THE_LAND" -> "circle_of_the_land"
            "CIRCLE_OF_THE_MOON" -> "circle_of_the_moon"
            "SWASHBUCKLER" -> "swashbuckler"
            "BATTLE_MASTER" -> "battle_master"
            "GLOOM_STALKER" -> "gloom_stalker"
            "MASTERMIND" -> "mastermind"
            "PATH_OF_THE_STORM_HERALD" -> "path_of_the_storm_herald"
            "OATH_OF_DEVOTION" -> "oath_of_devotion"
            "WAY_OF_THE_KENSEI" -> "way_of_the_kensei"
            "BERSERKER" -> "path_of_the_berserker"
            "SCHOOL_OF_ENCHANTMENT" -> "school_of_enchantment"
            "KNOWLEDGE_DOMAIN" -> "knowledge_domain"
            "MONSTER_SLAYER" -> "monster_slayer"
            "CIRCLE_OF_DREAMS" -> "circle_of_dreams"
            "GRAVE_DOMAIN" -> "grave_domain"
            "WAY_OF_SHADOW" -> "way_of_shadow"
            "OATH_OF_REDEMPTION" -> "oath_of_redemption"
            "OATH_OF_THE_ANCIENTS" -> "oath_of_the_ancients"
            "GREAT_OLD_ONE" -> "the_great_old_one"
            "ALCHEMIST" -> "alchemist"
            "ORDER_OF_THE_SOUL_KNIFE" -> "order_of_the_soul_knife"
            "WILD_MAGIC" -> "wild_magic"
            "OATH_OF_VENGEANCE" -> "oath_of_vengeance"
            "SCHOOL_OF_DIVINATION" -> "school_of_divination"
            "COLLEGE_OF_WHISPERS" -> "college_of_whispers"
            "SCHOOL_OF_CONJURATION" -> "school_of_conjuration"
            "ELDRITCH_KNIGHT" -> "eldritch_knight"
            "STORM_SORCERY" -> "storm_sorcery"
            "TOTEM_WARRIOR" -> "path_of_the_totem_warrior"
            "GUNSMITH" -> "gunsmith"
            "CIRCLE_OF_THE_SHEPHERD" -> "circle_of_the_shepherd"
            "INQUISITIVE" -> "inquisitive"
            "DRACONIC_BLOODLINE" -> "draconic_bloodline"
            "BLADESINGER" -> "bladesinger"
            "ARCHFEY" -> "the_archfey"
            "SCHOOL_OF_ILLUSION" -> "school_of_illusion"
            "COLLEGE_OF_GLAMOUR" -> "college_of_glamour"
            "ORDER_OF_THE_LYCAN" -> "order_of_the_lycan"
            "ORDER_OF_THE_NOMAD" -> "order_of_the_nomad"
            "WAY_OF_THE_FOUR_ELEMENTS" -> "way_of_the_four_elements"
            "FIEND" -> "the_fiend"
            "COLLEGE_OF_SWORDS" -> "college_of_swords"
            "SCOUT" -> "scout"
            "THIEF" -> "thief"
            "TRICKERY_DOMAIN" -> "trickery_domain"
            "COLLEGE_OF_VALOR" -> "college_of_valor"
            "OATHBREAKER" -> "oathbreaker"
            "WAR_DOMAIN" -> "war_domain"
            "THE_SEEKER" -> "the_seeker"
            "PATH_OF_THE_ANCESTRAL_GUARDIAN" -> "path_of_the_ancestral_guardian"
            "PATH_OF_THE_ZEALOT" -> "path_of_the_zealot"
            "ASSASSIN" -> "assassin"
            "SCHOOL_OF_EVOCATION" -> "school_of_evocation"
            "ORDER_OF_THE_GHOSTSLAYER" -> "order_of_the_ghostslayer"
            "THE_GHOST_IN_THE_MACHINE" -> "the_ghost_in_the_machine"
            "WAY_OF_THE_DRUNKEN_MASTER" -> "way_of_the_drunken_master"
            "ORDER_OF_THE_AVATAR" -> "order_of_the_avatar"
            "DEATH_DOMAIN" -> "death_domain"
            "THE_UNDYING" -> "the_undying"
            "NATURE_DOMAIN" -> "nature_domain"
            "THE_CELESTIAL" -> "the_celestial"
            "CAVALIER" -> "cavalier"
            "ORDER_OF_THE_MUTANT" -> "order_of_the_mutant"
            "SCHOOL_OF_NECROMANCY" -> "school_of_necromancy"
            "DIVINE_SOUL" -> "divine_soul"
            "ARCANE_ARCHER" -> "arcane_archer"
            "OATH_OF_CONQUEST" -> "oath_of_conquest"
            "ORDER_OF_THE_PROFANE_SOUL" -> "order_of_the_profane_soul"
            "ORDER_OF_THE_WU_JEN" -> "order_of_the_wu_jen"
            "ORDER_OF_THE_AWAKENED" -> "order_of_the_awakened"
            "ARCANE_TRICKSTER" -> "arcane_trickster"
            "THE_HEXBLADE" -> "the_hexblade"
            "TEMPEST_DOMAIN" -> "tempest_domain"
            "WAR_MAGIC" -> "war_magic"
            "LIGHT_DOMAIN" -> "light_domain"
            "WAY_OF_THE_OPEN_HAND" -> "way_of_the_open_hand"
            "THE_RAVEN_QUEEN" -> "the_raven_queen"
            "BEAST_MASTER" -> "beast_master"
            "SCHOOL_OF_TRANSMUTATION" -> "school_of_transmutation"
            "SHADOW_MAGIC" -> "shadow_magic"
            "HUNTER" -> "hunter"
            else -> null
        }
    }

    /**
     * Maps race names to ids. Most are simply lowercased. Several also swap '_' for '-', as
     * HALF_ELF gives "half-elf", and a few map to different ids, as HOUSE_MEDANI_HALF_ELF gives
     * "mark_of_detection_half-elf". Any unlisted name becomes "aarakocra".
     */
    private fun mapRaceId(raceName: String): String {
        return when (raceName) {
            "KOBOLD" -> "kobold"
            "TABAXI" -> "tabaxi"
            "TORTLE" -> "tortle"
            "TRITON" -> "triton"
            "CHANGELING" -> "changeling"
            "VEDALKEN" -> "vedalken"
            "TIEFLING" -> "tiefling"
            "SHIFTER" -> "shifter"
            "MARK_OF_HANDLING_HUMAN" -> "mark_of_handling_human"
            "VARIANT_HUMAN" -> "variant_human"
            "MINOTAUR" -> "minotaur"
            "MARK_OF_SENTINEL_HUMAN" -> "mark_of_sentinel_human"
            "AASIMAR" -> "aasimar"
            "HOBGOBLIN" -> "hobgoblin"
            "HOUSE_MEDANI_HALF_ELF" -> "mark_of_detection_half-elf"
            "YUAN_TI_PUREBLOOD" -> "yuan-ti_pureblood"
            "FIRBOLG" -> "firbolg"
            "KALASHTAR" -> "kalashtar"
            "DRAGONBORN" -> "dragonborn"
            "ELF" -> "elf"
            "ORC" -> "orc"
            "GITH" -> "gith"
            "DWARF" -> "dwarf"
            "GNOME" -> "gnome"
            "HUMAN" -> "human"
            "KENKU" -> "kenku"
            "SIMIC_HYBRID" -> "simic_hybrid"
            "MARK_OF_MAKING_HUMAN" -> "mark_of_making_human"
            "DRAGONMARKED_HALF_ORC" -> "mark_of_finding_half-orc"
            "HALFLING" -> "halfling"
            "HALF_ELF" -> "half-elf"
            "HALF_HAG" -> "half-hag"
            "HALF_ORC" -> "half-orc"
            "WARFORGED" -> "warforged"
            "GOLIATH" -> "goliath"
            "BUGBEAR" -> "bugbear"
            "LOXODON" -> "loxodon"
            "LIZARDFOLK" -> "lizardfolk"
            "CENTAUR" -> "centaur"
            "MIND_FLAYER" -> "mind_flayer"
            "MARK_OF_PASSAGE_HUMAN" -> "mark_of_passage_human"
            "AARAKOCRA" -> "aarakocra"
            "VIASHINO" -> "viashino"
            "GENASI" -> "genasi"
            "GOBLIN" -> "goblin"
            "HOUSE_LYRANDAR_HALF_ELF" -> "mark_of_storm_half-elf"
            else -> "aarakocra"
        }
    }
}
