/*
 * Writes homebrew backgrounds, classes, archetypes, subtypes, feats, races and subraces from
 * editor models into Realm, and deletes them only when no stored record still refers to them.
 * Public add and update methods open a write transaction with realm.executeTransaction and pass
 * the transaction's Realm to an insert or apply helper. Those helpers call copyToRealmOrUpdate and
 * deleteFromRealm, which Realm allows only inside a write transaction, so a caller already in a
 * transaction must call the helpers directly. Inserts store each referenced FeatEntity and spell
 * first and then build the parent entity. Updates find the managed entity by id and reconcile each
 * child list against the model: new entries are added, matching ones are updated, and ones the
 * model no longer has are unlinked. The InUseMessage methods search for records using an id,
 * delete the item in the same transaction when none is found, and return either an empty string or
 * a text naming the users.
 */
package app.content.realm

import abilities.ArchetypeEntity
import abilities.Character as StoredClass
import abilities.SavingThrowAbilities
import abilities.SelectableFeatures
import abilities.SkillChoice
import abilities.SpecialAbility
import abilities.SpellSlot
import app.character.homebrew.AbilityScores
import app.character.homebrew.Race
import app.character.homebrew.RaceRealm
import app.character.homebrew.RaceSpeed
import app.character.homebrew.RacialWeapon
import app.levelled.model.LevelledAmount
import app.levelled.model.LevelledDescription
import app.levelled.model.LevelledFeat
import app.levelled.model.LevelledProficiency
import app.levelled.model.LevelledSpell
import app.sheet.model.CharacterSheet as BackgroundEntity
import app.sheet.model.BackgroundEquipments
import app.sheet.model.BackgroundSkill
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel
import io.realm.Realm
import io.realm.RealmList
import java.util.UUID

/**
 * Holds one Realm instance for every operation and implements HomebrewUpdateListener through
 * updateClass and updateRace. Realm instances are confined to the thread that opened them, so
 * every public method here must run on that thread. executeTransaction is synchronous, so each
 * method returns only after its commit.
 */
class RealmContentEditor(private val realm: Realm) : HomebrewUpdateListener {

    // -------------
    // -- Backgrounds --
    // -------------
    fun addBackground(backgroundModel: BackgroundModel) {
        // The lambda parameter shadows the field and is the Realm running the transaction. If
        // insertBackground throws, executeTransaction cancels the transaction, so none of the
        // feats and no part of the background are written.
        realm.executeTransaction { realm -> insertBackground(backgroundModel, realm) }
    }

    /**
     * Needs an open write transaction. Every FeatEntity a feature points to is stored before the
     * background, so the LevelledFeat entries built below refer to feats that already exist.
     * copyToRealmOrUpdate matches on the primary key. Calling this for an id that is already
     * stored therefore overwrites that background and replaces each of its lists with the freshly
     * built ones instead of merging them.
     */
    fun insertBackground(backgroundModel: BackgroundModel, realm: Realm) {
        // If two features carry feats with the same primary key, the later copyToRealmOrUpdate
        // overwrites the earlier one, leaving one stored FeatEntity.
        backgroundModel.features.forEach { feat ->
            val featEntity = FeatEntity(feat.feat)
            realm.copyToRealmOrUpdate(featEntity)
        }
        // Each list is a new unmanaged RealmList filled in model order. copyToRealmOrUpdate copies
        // the whole object graph, so the SkillChoice, LevelledFeat, BackgroundSkill,
        // BackgroundEquipments and Weapon objects built here become managed along with the
        // background. Blank tools, languages and weapons are kept on insert;
        // updateBackgroundInRealm filters them out.
        realm.copyToRealmOrUpdate(
            BackgroundEntity(
                id = backgroundModel.id,
                name = backgroundModel.name,
                gold = backgroundModel.goldPieces,
                skills = RealmList<SkillChoice>().apply {
                    addAll(backgroundModel.skills.map { SkillChoice(it) })
                },
                features = RealmList<LevelledFeat>().apply {
                    addAll(backgroundModel.features.map { LevelledFeat(it) })
                },
                tools = RealmList<BackgroundSkill>().apply {
                    addAll(backgroundModel.tools.map { BackgroundSkill(it) })
                },
                languages = RealmList<BackgroundSkill>().apply {
                    addAll(backgroundModel.languages.map { BackgroundSkill(it) })
                },
                equipment = RealmList<BackgroundEquipments>().apply {
                    addAll(backgroundModel.equipment.map { BackgroundEquipments(it) })
                },
                weapons = RealmList<Weapon>().apply {
                    addAll(backgroundModel.weapons.map { Weapon(it) })
                }
            )
        )
    }

    /**
     * Does nothing when no background with backgroundModel.id is stored; this path updates only
     * and never inserts.
     */
    fun updateBackground(backgroundModel: BackgroundModel) {
        realm.executeTransaction { realm -> updateBackgroundInRealm(backgroundModel, realm) }
    }

    /**
     * Skills, features and equipment are reconciled by id, so existing managed rows are edited in
     * place; tools, languages and weapons are cleared and rebuilt. Example for skills: with stored
     * ids a and b and model ids b and c, b is updated and c is appended. The removal pass then
     * drops a, leaving b and c.
     */
    private fun updateBackgroundInRealm(backgroundModel: BackgroundModel, realm: Realm) {
        realm.where(BackgroundEntity::class.java).equalTo("id", backgroundModel.id)
            .findFirst()?.also { backgroundEntity ->
                backgroundEntity.name = backgroundModel.name
                backgroundEntity.gold = backgroundModel.goldPieces

                // Remove unused skills and add any new ones
                backgroundModel.skills.forEach { newSkill ->
                    val existingValue = backgroundEntity.skills
                        .where()
                        .equalTo("id", newSkill.id)
                        .findFirst()
                    when {
                        existingValue != null -> existingValue.updateFromModel(newSkill)
                        else -> backgroundEntity.skills.add(SkillChoice(newSkill))
                    }
                }
                // Runs after the add loop, so newly appended skills already match a model id and
                // survive. filter returns a plain Kotlin list, so removeAll does not walk the
                // RealmList it is changing. Stored skills are compared through identifier, while
                // the lookup above queries the id field.
                val removedSkills = backgroundEntity.skills.filter { entity ->
                    backgroundModel.skills.none { model -> model.id == entity.identifier }
                }
                backgroundEntity.skills.removeAll(removedSkills)

                // Remove unused features and add any new ones
                backgroundModel.features.forEach { newFeat ->
                    val existingFeat = backgroundEntity.features.where()
                        .equalTo("featId", newFeat.featId)
                        .findFirst()
                    when {
                        existingFeat != null -> existingFeat.updateFromModel(newFeat, realm)
                        else -> {
                            realm.copyToRealmOrUpdate(FeatEntity(newFeat.feat))
                            backgroundEntity.features.add(LevelledFeat(newFeat))
                        }
                    }
                }
                val removedFeats = backgroundEntity.features.filter { entity ->
                    backgroundModel.features.none { model -> model.featId == entity.featId }
                }
                // Each dropped feature is unlinked, then the FeatEntity with the same id is
                // deleted, and only then the LevelledFeat itself. featId must be read before
                // feat.deleteFromRealm(), because a deleted Realm object can no longer be read;
                // swapping these steps would throw.
                removedFeats.forEach { feat ->
                    backgroundEntity.features.remove(feat)
                    realm.where(FeatEntity::class.java).equalTo("id", feat.featId)
                        .findFirst()?.deleteFromRealm()
                    feat.deleteFromRealm()
                }

                // Remove unused tools, languages, and equipment and add any new ones
                backgroundModel.tools.filter { skill -> skill.description.isNotBlank() }.also { tools ->
                    backgroundEntity.tools.clear()
                    backgroundEntity.tools.addAll(tools.map { BackgroundSkill(it) })
                }
                backgroundModel.languages.filter { skill -> skill.description.isNotBlank() }.also { languages ->
                    backgroundEntity.languages.clear()
                    backgroundEntity.languages.addAll(languages.map { BackgroundSkill(it) })
                }
                // Equipment is matched by id in the same way as skills. updateFromModel edits the
                // managed row, so a kept item stays at its position in the list.
                backgroundModel.equipment.forEach { newEquipment ->
                    val existingEquipment = backgroundEntity.equipment
                        .where()
                        .equalTo("id", newEquipment.id)
                        .findFirst()
                    when {
                        existingEquipment != null -> existingEquipment.updateFromModel(newEquipment)
                        else -> backgroundEntity.equipment.add(BackgroundEquipments(newEquipment))
                    }
                }
                val removedEquipment = backgroundEntity.equipment.filter { entity ->
                    backgroundModel.equipment.none { it.id == entity.id }
                }
                backgroundEntity.equipment.removeAll(removedEquipment)

                // Weapons with a blank name are discarded, and the rest replace the whole list, so
                // the stored order follows the model.
                backgroundModel.weapons.filter { it.name.isNotBlank() }.also { weapons ->
                    backgroundEntity.weapons.clear()
                    backgroundEntity.weapons.addAll(weapons.map { Weapon(it) })
                }
            }
    }

    /**
     * Despite its name, this also deletes. Inside one transaction it checks every CharacterSheet,
     * and if none has a background with this backgroundId it deletes the background through
     * deleteWithChildren and returns an empty string. All sheets are loaded and filtered in Kotlin
     * rather than by a query. Because of the !!, an unused id that has no stored background
     * throws, and executeTransaction then cancels and rethrows.
     */
    fun backgroundInUseMessage(backgroundId: String): String {
        // Both vars are set inside the transaction lambda. executeTransaction runs the block
        // synchronously, so they hold their final values by the time the return below reads them.
        var canDelete = false
        var characterNames: List<String> = emptyList()
        realm.executeTransaction { innerRealm ->
            val charactersUsingBackground = innerRealm.where(CharacterSheet::class.java)
                .findAll()
                .filter { sheet ->
                    sheet.background.backgroundId == backgroundId
                }
            canDelete = charactersUsingBackground.isEmpty()
            if (canDelete) {
                innerRealm.where(BackgroundEntity::class.java)
                    .equalTo("id", backgroundId)
                    .findFirst()!!
                    .deleteWithChildren()
            } else {
                characterNames = charactersUsingBackground.map { it.characterName }
            }
        }

        // Example: if sheets named Ara and Bex use the background, the result is "The following
        // characters are still using this background: " followed by Ara and Bex, each preceded by
        // a newline. A non-empty result always means nothing was deleted.
        return if (canDelete) "" else "The following ${if (characterNames.isNotEmpty()) "characters are still using this background: ${characterNames.joinToString("") { "\n$it" }}" else ""}"
    }

    // -------------
    // -- Classes --
    // -------------
    fun addClass(classModel: ClassModel) {
        // Runs insertClass in a write transaction. If any !! there fails, the class and every feat
        // and spell already stored during this call are rolled back.
        realm.executeTransaction { realm ->
            insertClass(classModel, realm)
        }
    }

    /**
     * Needs an open write transaction. Dependencies are stored before the class in this order:
     * FeatEntity rows for the class features and for every option of each selectable feature; the
     * spells; the same items for each archetype and each archetype's subtypes; then the
     * class-level subtypes. Only after that is the StoredClass itself written.
     */
    fun insertClass(classModel: ClassModel, realm: Realm) {
        classModel.features.forEach { model ->
            val popupFeat = FeatEntity(model.feat)
            realm.copyToRealmOrUpdate(popupFeat)
        }
        classModel.selectableFeatures.forEach { popup ->
            popup.availableFeatures.forEach { model ->
                val popupFeat = FeatEntity(model.feat)
                realm.copyToRealmOrUpdate(popupFeat)
            }
        }
        // A spell model contributes either its spell object, stored as is, or its spellModel
        // converted to SpellEntity. also returns its receiver, so when spell is set the elvis
        // branch is skipped. The filter guarantees that at least one of the two is present.
        classModel.spells.filter { it.spell != null || it.spellModel != null }.forEach { model ->
            model.spell?.also { realm.copyToRealmOrUpdate(it) }
                ?: model.spellModel?.also { realm.copyToRealmOrUpdate(SpellEntity(it)) }
        }

        // This loop tolerates null archetypes. The StoredClass built below, however, dereferences
        // classModel.archetypes and classModel.subtypes with !!, so both must be non-null for the
        // insert to succeed.
        classModel.archetypes?.forEach { archetype ->
            archetype.features.forEach { model ->
                val popupFeat = FeatEntity(model.feat)
                realm.copyToRealmOrUpdate(popupFeat)
            }
            archetype.selectableFeatures.forEach { popup ->
                popup.availableFeatures.forEach { model ->
                    val popupFeat = FeatEntity(model.feat)
                    realm.copyToRealmOrUpdate(popupFeat)
                }
            }
            archetype.spells.filter { it.spell != null || it.spellModel != null }.forEach { model ->
                model.spell?.also { realm.copyToRealmOrUpdate(it) }
                    ?: model.spellModel?.also { realm.copyToRealmOrUpdate(SpellEntity(it)) }
            }
            archetype.subtypes?.forEach { subtype ->
                subtype.features.forEach { model ->
                    val popupFeat = FeatEntity(model.feat)
                    realm.copyToRealmOrUpdate(popupFeat)
                }
                subtype.selectableFeatures.forEach { popup ->
                    popup.availableFeatures.forEach { model ->
                        val popupFeat = FeatEntity(model.feat)
                        realm.copyToRealmOrUpdate(popupFeat)
                    }
                }
                subtype.spells.filter { it.spell != null || it.spellModel != null }.forEach { model ->
                    model.spell?.also { realm.copyToRealmOrUpdate(it) }
                        ?: model.spellModel?.also { realm.copyToRealmOrUpdate(SpellEntity(it)) }
                }
            }
        }

        // For class-level subtypes, only features and spells whose spell object is set are stored
        // here; selectable-feature options and spells that have only a spellModel are not.
        classModel.subtypes?.forEach { archetype ->
            archetype.features.forEach { model ->
                val popupFeat = FeatEntity(model.feat)
                realm.copyToRealmOrUpdate(popupFeat)
            }
            archetype.spells.filter { it.spell != null }.forEach { model ->
                realm.copyToRealmOrUpdate(model.spell)
            }
        }

        // Several constructor parameters take values from differently named model properties.
        // hitDie gets baseAc, background gets classWeapon, spellcastingEnabled gets
        // shouldShowCompanion, customFeatures gets spellSlots, level gets archetypeSelectionLevel,
        // and maxLevel gets subtypeSelectionLevel. applyClassUpdate writes the same pairings
        // through setters, so a change to one mapping must be repeated there.
        realm.copyToRealmOrUpdate(
            StoredClass(
                id = classModel.id,
                name = classModel.name,
                diceName = classModel.hitDie!!.name,
                hitDie = classModel.baseAc,
                hpModifierFormatted = classModel.hpModifier.formatted,
                hpModifier = classModel.additionalHpModifier?.formatted,
                acModifierFormatted = classModel.acModifier.formatted,
                acModifier = classModel.unarmoredDefense?.formatted,
                savingThrows = SavingThrowAbilities(classModel.savingThrows!!),
                background = classModel.classWeapon?.let { RacialWeapon(it) },
                classSkills = RealmList<SkillChoice>().apply {
                    addAll(classModel.classSkills!!.map { SkillChoice(it) })
                },
                classEquipment = RealmList<BackgroundEquipments>().apply {
                    addAll(classModel.classEquipment!!.map { BackgroundEquipments(it) })
                },
                features = RealmList<LevelledFeat>().apply {
                    addAll(classModel.features.map { LevelledFeat(it) })
                },
                armorProficiencies = RealmList<LevelledProficiency>().apply {
                    addAll(classModel.armorProficiencies.map { LevelledProficiency(it) })
                },
                armorAllowed = classModel.multiclassArmor,
                weaponProficiencies = RealmList<LevelledProficiency>().apply {
                    addAll(classModel.weaponProficiencies.map { LevelledProficiency(it) })
                },
                weaponAllowed = classModel.multiclassWeapons,
                toolProficiencies = RealmList<LevelledProficiency>().apply {
                    addAll(classModel.toolProficiencies.map { LevelledProficiency(it) })
                },
                toolAllowed = classModel.multiclassTools,
                skillProficiencies = RealmList<LevelledProficiency>().apply {
                    addAll(classModel.skillProficiencies.map { LevelledProficiency(it) })
                },
                skillAllowed = classModel.multiclassSkills,
                languages = RealmList<LevelledProficiency>().apply {
                    addAll(classModel.languages.map { LevelledProficiency(it) })
                },
                spellcastingEnabled = classModel.shouldShowCompanion,
                spellcastingAbilityAbbreviated = classModel.spellcastingAbility.abbreviation,
                spells = RealmList<LevelledSpell>().apply {
                    // Only spell models whose spell object is set become LevelledSpell entries.
                    // Models that carry only a spellModel had their SpellEntity stored above but
                    // get no entry on the class.
                    addAll(classModel.spells.filter { it.spell != null }.map { LevelledSpell(it) })
                },
                attacksByLevel = RealmList<LevelledAmount>().apply {
                    addAll(classModel.attacksByLevel.map { LevelledAmount(it) })
                },
                spellcastingProgressionFormatted = classModel.effectiveCasterLevel?.formatted,
                customFeatures = classModel.spellSlots?.let { spellSlots ->
                    RealmList<SpellSlot>().apply { addAll(spellSlots.map { SpellSlot(it) }) }
                },
                specialAbilities = RealmList<SpecialAbility>().apply {
                    addAll(classModel.specialAbilities.map { SpecialAbility(it) })
                },
                selectableFeatures = RealmList<SelectableFeatures>().apply {
                    addAll(classModel.selectableFeatures.map { SelectableFeatures(it) })
                },
                level = classModel.archetypeSelectionLevel!!,
                maxLevel = classModel.subtypeSelectionLevel,
                archetypes = RealmList<ArchetypeEntity>().apply {
                    // Archetypes and subtypes both become ArchetypeEntity objects built with the
                    // transaction's Realm, and they go into two separate lists.
                    addAll(classModel.archetypes!!.map { ArchetypeEntity(it, realm) })
                },
                subtypes = RealmList<ArchetypeEntity>().apply {
                    addAll(classModel.subtypes!!.map { ArchetypeEntity(it, realm) })
                }
            )
        )
    }

    /**
     * Entry point from HomebrewUpdateListener. haveChildrenChanged is passed through unchanged and
     * decides whether archetypes and subtypes missing from the model are deleted.
     */
    override fun updateClass(classModel: ClassModel, haveChildrenChanged: Boolean) {
        realm.executeTransaction { realm ->
            applyClassUpdate(realm, classModel, haveChildrenChanged)
        }
    }

    /**
     * Needs an open write transaction. When no class has classModel.id, nothing is changed.
     * Otherwise scalar fields are overwritten, one-to-one objects are replaced by new managed
     * copies, and each child list is either reconciled by id or cleared and rebuilt. The
     * reconciliation follows the same add, update and remove pattern as updateBackgroundInRealm.
     */
    fun applyClassUpdate(realm: Realm, classModel: ClassModel, haveChildrenChanged: Boolean) {
        val classEntity = realm.where(StoredClass::class.java).equalTo("id", classModel.id).findFirst()
        if (classEntity != null) {
            classEntity.setCharacterName(classModel.name)
            // hitDie must be non-null here, as in insertClass. The hitDie field receives baseAc,
            // matching the insert mapping.
            classEntity.setHitDiceName(classModel.hitDie!!.name)
            classEntity.hitDie = classModel.baseAc
            classEntity.setHpModifierFormatted(classModel.hpModifier.formatted)
            classEntity.setHpModifier(classModel.additionalHpModifier?.formatted)
            classEntity.setAcModifierFormatted(classModel.acModifier.formatted)
            classEntity.setAcModifier(classModel.unarmoredDefense?.formatted)
            // A new SavingThrowAbilities is copied in on every update. When the model has none, a
            // default-constructed one is stored, so this call never sets the saving throws to
            // null.
            classEntity.setSavingThrows(classModel.savingThrows?.let { realm.copyToRealm(SavingThrowAbilities(it)) }
                ?: realm.copyToRealm(SavingThrowAbilities()))
            // A null classWeapon clears the link; otherwise a new managed RacialWeapon is created
            // and linked.
            classEntity.setClassWeapon(classModel.classWeapon?.let { realm.copyToRealm(RacialWeapon(it)) })

            // Remove unused skill choices and add any new ones
            classModel.classSkills!!.forEach { model ->
                val existingSkill = classEntity.classSkillsList
                    .where()
                    .equalTo("id", model.id)
                    .findFirst()
                // classSkills must be non-null, here and in the removal filter below. Stored
                // skills are compared through identifier when deciding removal, and equipment
                // below is compared through id.
                when {
                    existingSkill != null -> existingSkill.updateFromModel(model)
                    else -> classEntity.classSkillsList.add(SkillChoice(model))
                }
            }
            val skillsToRemove = classEntity.classSkillsList.filter { entity ->
                classModel.classSkills!!.none { model -> model.id == entity.identifier }
            }
            classEntity.classSkillsList.removeAll(skillsToRemove)

            // Remove unused equipment and add any new ones
            classModel.classEquipment!!.forEach { model ->
                val existingEquipment = classEntity.classEquipmentList
                    .where()
                    .equalTo("id", model.id)
                    .findFirst()
                when {
                    existingEquipment != null -> existingEquipment.updateFromModel(model)
                    else -> classEntity.classEquipmentList.add(BackgroundEquipments(model))
                }
            }
            val equipmentToRemove = classEntity.classEquipmentList.filter { entity ->
                classModel.classEquipment!!.none { model -> model.id == entity.id }
            }
            classEntity.classEquipmentList.removeAll(equipmentToRemove)

            // Remove unused features and add any new ones
            classModel.features.forEach { model ->
                val existingFeat = classEntity.features.where()
                    .equalTo("featId", model.featId)
                    .findFirst()
                // Class features follow the same featId pattern as background features. New ones
                // get their FeatEntity written before the LevelledFeat is linked. Removed ones
                // below delete both the FeatEntity with that id and the LevelledFeat, with featId
                // read before the delete.
                when {
                    existingFeat != null -> existingFeat.updateFromModel(model, realm)
                    else -> {
                        realm.copyToRealmOrUpdate(FeatEntity(model.feat))
                        classEntity.features.add(LevelledFeat(model))
                    }
                }
            }
            val removedFeats = classEntity.features.filter { entity ->
                classModel.features.none { model -> model.featId == entity.featId }
            }
            removedFeats.forEach { feat ->
                classEntity.features.remove(feat)
                realm.where(FeatEntity::class.java).equalTo("id", feat.featId)
                    .findFirst()?.deleteFromRealm()
                feat.deleteFromRealm()
            }

            // Remove unused proficiencies and add any new ones
            classEntity.armorProficiencyList.clear()
            classEntity.armorProficiencyList.addAll(classModel.armorProficiencies
                .filter { !it.proficiency.isNullOrBlank() }
                .map { LevelledProficiency(it) })
            classEntity.setArmorAllowed(classModel.multiclassArmor)
            classEntity.weaponProficiencyList.clear()
            classEntity.weaponProficiencyList.addAll(classModel.weaponProficiencies
                .filter { !it.proficiency.isNullOrBlank() }
                .map { LevelledProficiency(it) })
            classEntity.setWeaponAllowed(classModel.multiclassWeapons)
            classEntity.toolProficiencyList.clear()
            classEntity.toolProficiencyList.addAll(classModel.toolProficiencies
                .filter { !it.proficiency.isNullOrBlank() }
                .map { LevelledProficiency(it) })
            classEntity.setToolAllowed(classModel.multiclassTools)
            classEntity.skillProficiencyList.clear()
            classEntity.skillProficiencyList.addAll(classModel.skillProficiencies
                .filter { !it.proficiency.isNullOrBlank() }
                .map { LevelledProficiency(it) })
            classEntity.setSkillAllowed(classModel.multiclassSkills)
            classEntity.languageList.clear()
            classEntity.languageList.addAll(classModel.languages
                .filter { !it.proficiency.isNullOrBlank() }
                .map { LevelledProficiency(it) })
            classEntity.setSpellcastingEnabled(classModel.shouldShowCompanion)
            classEntity.spellcastingAbilityName = classModel.spellcastingAbility.abbreviation

            // Remove unused spells and add any new ones
            classModel.spells.filter { it.spellId.isNotBlank() }.forEach { model ->
                val existingSpell = classEntity.spellList
                    .where()
                    .equalTo("spellId", model.spellId)
                    .findFirst()
                // Spells with a blank spellId are skipped when adding, but the removal pass
                // compares against all model spells. Example: stored s1 and s2 with model s2,
                // blank and s3 gives s2 updated, s3 appended and s1 removed, leaving s2 and s3. No
                // SpellEntity is written here for new spells.
                when {
                    existingSpell != null -> existingSpell.updateFromModel(model)
                    else -> classEntity.spellList.add(LevelledSpell(model))
                }
            }
            val spellsToRemove = classEntity.spellList.filterNot { entity ->
                classModel.spells.any { model -> model.spellId == entity.spellId }
            }
            classEntity.spellList.removeAll(spellsToRemove)

            // Replace the attacks by level
            classEntity.attacksByLevelList.clear()
            // Attack counts are replaced as a whole, in model order, with no filtering of blank
            // entries.
            classEntity.attacksByLevelList.addAll(classModel.attacksByLevel.map { LevelledAmount(it) })
            classEntity.setSpellcastingProgressionText(classModel.effectiveCasterLevel?.formatted)
            // The slots are copied into an ArrayList before deletion. Deleting a managed object
            // also drops it from every RealmList that holds it, so iterating
            // classEntity.spellSlotList directly would shrink the list while the loop runs and skip
            // entries.
            if (classEntity.spellSlotList != null) {
                ArrayList(classEntity.spellSlotList!!).forEach { it.deleteWithLevels() }
            }
            // Each new slot is written with copyToRealmOrUpdate, which returns the managed copy,
            // and those managed copies are linked. A null spellSlots in the model leaves the class
            // with no slot list.
            classEntity.setSpellSlots(classModel.spellSlots?.let { spellSlots ->
                RealmList<SpellSlot>()
                    .apply { addAll(spellSlots.map { realm.copyToRealmOrUpdate(SpellSlot(it)) }) }
            })
            // Special abilities are replaced by a fresh list of managed copies, and the assignment
            // swaps out the previous list contents.
            classEntity.specialAbilities = RealmList<SpecialAbility>()
                .apply { addAll(classModel.specialAbilities.map {
                    realm.copyToRealmOrUpdate(SpecialAbility(it))
                }) }

            // Remove unused selectable features and add any new ones
            classModel.selectableFeatures.forEach { model ->
                val existingSelectable = classEntity.selectableFeatures.find { it.id == model.id }
                when {
                    // Selectable features are found with Kotlin find over the list rather than a
                    // Realm query. A new one is built unmanaged, has updateFromModel run on it
                    // with the transaction's Realm, and is then added. Adding it to the managed
                    // list copies it into Realm.
                    existingSelectable != null -> existingSelectable.updateFromModel(model, realm)
                    else -> classEntity.selectableFeatures.add(SelectableFeatures(model)
                        .also { it.updateFromModel(model, realm) })
                }
            }
            // filterNot returns a plain list, so unlinking each entry and calling
            // deleteWithChildren on it does not disturb the iteration.
            val selectablesToRemove = classEntity.selectableFeatures.filterNot { entity ->
                classModel.selectableFeatures.any { model -> model.id == entity.id }
            }
            selectablesToRemove.forEach { entity ->
                classEntity.selectableFeatures.remove(entity)
                entity.deleteWithChildren()
            }
            // A null archetypeSelectionLevel falls back to 1 here, whereas insertClass requires a
            // value.
            classEntity.setLevel(classModel.archetypeSelectionLevel ?: 1)
            classEntity.setMaxLevelValue(classModel.subtypeSelectionLevel)

            // Remove unused archetypes and add any new ones
            classModel.archetypes!!.filter { it.archetypes != null }.forEach { model ->
                val existingArchetype = classEntity.archetypes
                    .where()
                    .equalTo("id", model.id)
                    .findFirst()
                // Only archetype models whose own archetypes list is non-null are added or
                // updated. Stored archetypes are looked up through the id field, while the removal
                // pass below compares characterId with the model id.
                when {
                    existingArchetype != null -> existingArchetype.updateFromModel(model, realm)
                    else -> classEntity.archetypes.add(ArchetypeEntity(model, realm))
                }
            }
            // Removal happens only when haveChildrenChanged is true; otherwise archetypes absent
            // from the model stay linked. Each removed entity is unlinked from the list first and
            // then passed to deleteCascade.
            if (classModel.archetypes != null && haveChildrenChanged) {
                val archetypesToRemove = classEntity.archetypes.filterNot { entity ->
                    classModel.archetypes!!.any { model -> model.id == entity.characterId }
                }
                classEntity.archetypes.removeAll(archetypesToRemove)
                archetypesToRemove.forEach { it.deleteCascade() }
            }

            // Remove unused subtypes and add any new ones
            classModel.subtypes!!.filter { it.archetypes != null }.forEach { model ->
                val existingArchetype = classEntity.subtypes
                    .where()
                    .equalTo("id", model.id)
                    .findFirst()
                // Subtypes follow the same rules as archetypes: the non-null archetypes filter,
                // lookup by id, then update or add.
                when {
                    existingArchetype != null -> existingArchetype.updateFromModel(model, realm)
                    else -> classEntity.subtypes.add(ArchetypeEntity(model, realm))
                }
            }
            // Same gated removal as for archetypes, applied to the subtypes list.
            if (classModel.subtypes != null && haveChildrenChanged) {
                val subtypesToRemove = classEntity.subtypes.filterNot { entity ->
                    classModel.subtypes!!.any { model -> model.id == entity.characterId }
                }
                classEntity.subtypes.removeAll(subtypesToRemove)
                subtypesToRemove.forEach { it.deleteCascade() }
            }
        }
        // Runs only when a class was found. The entity is already managed, and every edit above
        // was made on it directly.
        classEntity?.let { realm.copyToRealmOrUpdate(it) }
    }


    /**
     * Deletes the class through deleteCharacterData when no CharacterSheet has a job whose
     * findJob() result has characterId equal to classId, then returns an empty string. findJob()
     * must return non-null for every job of every sheet, or the !! throws and the transaction is
     * cancelled. A missing class id is passed over through ?., unlike the background and race
     * versions.
     */
    fun classInUseMessage(classId: String): String {
        var canDelete = false
        var characterNames: List<String> = emptyList()
        realm.executeTransaction { innerRealm ->
            val charactersUsingClass = innerRealm.where(CharacterSheet::class.java)
                .findAll()
                .filter { sheet ->
                    sheet.jobs.any { job ->
                        job.findJob()!!.characterId == classId
                    }
                }

            canDelete = charactersUsingClass.isEmpty()
            if (canDelete) {
                innerRealm.where(StoredClass::class.java)
                    .equalTo("id", classId)
                    .findFirst()
                    ?.deleteCharacterData()
            } else {
                characterNames = charactersUsingClass.map { it.characterName }
            }
        }

        // Same message shape as backgroundInUseMessage, naming the characters that still hold a
        // job with this class.
        return if (canDelete) "" else "The following ${if (characterNames.isNotEmpty()) "characters are still using this class: ${characterNames.joinToString("") { "\n$it" }}" else ""}"
    }

    // -------------
    // -- Archetypes --
    // -------------
    fun addArchetype(classId: String, archetypeModel: ClassModel) {
        // The parent is looked up as an ArchetypeEntity with id classId, not as a StoredClass, and
        // the new entry is appended to that entity's subtypes list. If no such entity exists,
        // nothing is written. Feats and spells of the model and of its nested subtypes are stored
        // first. Spells are not filtered here: when both spell and spellModel are null, the elvis
        // chain stores nothing.
        realm.executeTransaction { realm ->
            realm.where(ArchetypeEntity::class.java).equalTo("id", classId)
                .findFirst()?.also { classEntity ->
                    archetypeModel.features.forEach { model ->
                        realm.copyToRealmOrUpdate(FeatEntity(model.feat))
                    }
                    archetypeModel.selectableFeatures.forEach { popup ->
                        popup.availableFeatures.forEach { model ->
                            val popupFeat = FeatEntity(model.feat)
                            realm.copyToRealmOrUpdate(popupFeat)
                        }
                    }
                    archetypeModel.spells.forEach { model ->
                        model.spell?.also { realm.copyToRealmOrUpdate(it) }
                            ?: model.spellModel?.also { realm.copyToRealmOrUpdate(SpellEntity(it)) }
                    }
                    archetypeModel.subtypes?.forEach { archetype ->
                        archetype.features.forEach { model ->
                            val popupFeat = FeatEntity(model.feat)
                            realm.copyToRealmOrUpdate(popupFeat)
                        }
                        archetype.selectableFeatures.forEach { popup ->
                            popup.availableFeatures.forEach { model ->
                                val popupFeat = FeatEntity(model.feat)
                                realm.copyToRealmOrUpdate(popupFeat)
                            }
                        }
                        archetype.spells.forEach { model ->
                            model.spell?.also { realm.copyToRealmOrUpdate(it) }
                                ?: model.spellModel?.also { realm.copyToRealmOrUpdate(SpellEntity(it)) }
                        }
                    }
                    // characterId becomes "Custom" followed by a random UUID string, so two adds
                    // of the same model produce distinct entries. subtypeSelectionLevel is set to
                    // null on the new entity.
                    val newArchetype = ArchetypeEntity(archetypeModel, realm).also {
                        it.characterId = "Custom${UUID.randomUUID()}"
                        it.subtypeSelectionLevel = null
                    }
                    // The subtypes list on an ArchetypeEntity may be null, so one is created
                    // before the add.
                    if (classEntity.subtypes == null) {
                        classEntity.subtypes = RealmList()
                    }
                    classEntity.subtypes?.add(newArchetype)
                }
        }
    }

    fun updateArchetype(classId: String, archetypeModel: ClassModel) {
        realm.executeTransaction { realm -> updateArchetypeInRealm(classId, archetypeModel, realm) }
    }

    /**
     * The archetype is searched in the subtypes list of the ArchetypeEntity with classId, matched
     * by characterId. This is the list addArchetype writes to. A missing parent or child makes
     * this a no-op.
     */
    private fun updateArchetypeInRealm(classId: String, archetypeModel: ClassModel, realm: Realm) {
        realm.where(ArchetypeEntity::class.java).equalTo("id", classId)
            .findFirst()?.subtypes?.find { it.characterId == archetypeModel.id }?.also { archetypeEntity ->
            archetypeEntity.updateFromModel(archetypeModel, realm)
        }
    }

    /**
     * Deletes the archetype from the StoredClass with id classId when no character job has both
     * that jobId and that archetypeId. The archetype is found in the class's archetypes list by
     * characterId. If none matches, nothing is deleted, but an empty string is still returned. The
     * class lookup uses !!, so an unknown classId throws once the archetype is found unused.
     */
    fun archetypeInUseMessage(classId: String, archetypeId: String): String {
        var canDelete = false
        var characterNames: List<String> = emptyList()
        realm.executeTransaction { innerRealm ->
            val charactersUsingClass = innerRealm.where(CharacterSheet::class.java)
                .findAll()
                .filter { sheet ->
                    sheet.jobs.any { job ->
                        job.jobId == classId && job.archetypeId == archetypeId
                    }
                }

            canDelete = charactersUsingClass.isEmpty()
            if (canDelete) {
                innerRealm.where(StoredClass::class.java)
                    .equalTo("id", classId)
                    .findFirst()!!.also { classEntity ->
                        classEntity.archetypes.find { it.characterId == archetypeId }?.also { archetypeEntity ->
                            classEntity.archetypes.remove(archetypeEntity)
                            // The entry is unlinked from the class list before deleteCascade runs
                            // on it.
                            archetypeEntity.deleteCascade()
                        }
                    }
            } else {
                characterNames = charactersUsingClass.map { it.characterName }
            }
        }

        return if (canDelete) "" else "The following ${if (characterNames.isNotEmpty()) "characters are still using this archetype: ${characterNames.joinToString("") { "\n$it" }}" else ""}"
    }

    // -------------
    // -- Subtypes --
    // -------------
    fun addSubclass(classId: String, classModel: ClassModel, isClass: Boolean) {
        // Adds a new archetype or subtype under the StoredClass with id classId. isClass false
        // appends to archetypes and true appends to subtypes, which are the same lists
        // updateClassOrSubtype searches. Dependencies are stored first, as in addArchetype. Unlike
        // addArchetype, subtypeSelectionLevel is left as the constructor set it. Nothing is
        // written if the class is missing.
        realm.executeTransaction { realm ->
            realm.where(StoredClass::class.java).equalTo("id", classId)
                .findFirst()?.also { classEntity ->
                    classModel.features.forEach { model ->
                        realm.copyToRealmOrUpdate(FeatEntity(model.feat))
                    }
                    classModel.selectableFeatures.forEach { popup ->
                        popup.availableFeatures.forEach { model ->
                            val popupFeat = FeatEntity(model.feat)
                            realm.copyToRealmOrUpdate(popupFeat)
                        }
                    }
                    classModel.spells.forEach { model ->
                        model.spell?.also { realm.copyToRealmOrUpdate(it) }
                            ?: model.spellModel?.also { realm.copyToRealmOrUpdate(SpellEntity(it)) }
                    }
                    classModel.subtypes?.forEach { archetype ->
                        archetype.features.forEach { model ->
                            val popupFeat = FeatEntity(model.feat)
                            realm.copyToRealmOrUpdate(popupFeat)
                        }
                        archetype.selectableFeatures.forEach { popup ->
                            popup.availableFeatures.forEach { model ->
                                val popupFeat = FeatEntity(model.feat)
                                realm.copyToRealmOrUpdate(popupFeat)
                            }
                        }
                        archetype.spells.forEach { model ->
                            model.spell?.also { realm.copyToRealmOrUpdate(it) }
                                ?: model.spellModel?.also { realm.copyToRealmOrUpdate(SpellEntity(it)) }
                        }
                    }
                    // The random "Custom" id is assigned as characterId, so later updates and
                    // deletions must look this entry up by that value.
                    val newSubclass = ArchetypeEntity(classModel, realm).also {
                        it.characterId = "Custom${UUID.randomUUID()}"
                    }
                    if (!isClass) {
                        classEntity.archetypes.add(newSubclass)
                    } else {
                        classEntity.subtypes.add(newSubclass)
                    }
                }
        }
    }

    fun updateClassOrSubtype(classId: String, classModel: ClassModel, isClass: Boolean) {
        realm.executeTransaction { realm -> updateClassOrSubtypeInRealm(classId, isClass, classModel, realm) }
    }

    /**
     * isClass true searches the class's subtypes and false its archetypes, matching characterId
     * against the model id. A missing class or entry makes this a no-op. The when needs no else
     * because both Boolean values are covered.
     */
    private fun updateClassOrSubtypeInRealm(classId: String, isClass: Boolean, classModel: ClassModel, realm: Realm) {
        realm.where(StoredClass::class.java).equalTo("id", classId)
            .findFirst()?.run {
                when(isClass) {
                    true -> subtypes?.find { it.characterId == classModel.id }
                    false -> archetypes?.find { it.characterId == classModel.id }
                }
            }?.also { archetypeEntity ->
                archetypeEntity.updateFromModel(classModel, realm)
            }
    }

    /**
     * parentId may be a class or an archetype id; a job matches on either. isClass picks where the
     * subtype lives: true means the subtypes of the StoredClass with that id, false means the
     * subtypes of the ArchetypeEntity with that id.
     */
    fun subtypeInUseMessage(parentId: String, subtypeId: String, isClass: Boolean): String {
        var canDelete = false
        var characterNames: List<String> = emptyList()
        realm.executeTransaction { innerRealm ->
            val charactersUsingClass = innerRealm.where(CharacterSheet::class.java)
                .findAll()
                .filter { sheet ->
                    sheet.jobs.any { job ->
                        (job.jobId == parentId || job.archetypeId == parentId) && job.subtypeId == subtypeId
                    }
                }

            // Example: with parentId P and subtypeId S, a job with archetypeId P and subtypeId S
            // blocks the deletion even if its jobId is something else.
            canDelete = charactersUsingClass.isEmpty()
            if (canDelete) {
                when(isClass) {
                    true -> {
                        // The parent lookups use !!, so an unknown parentId throws once the
                        // subtype is found unused. A parent without a matching subtype returns an
                        // empty string without deleting anything.
                        innerRealm.where(StoredClass::class.java)
                            .equalTo("id", parentId)
                            .findFirst()!!.also { classEntity ->
                                classEntity.subtypes.find { it.characterId == subtypeId }?.also { subtypeEntity ->
                                    classEntity.subtypes.remove(subtypeEntity)
                                    subtypeEntity.deleteCascade()
                                }
                            }
                    }
                    false -> {
                        // An ArchetypeEntity's subtypes list may be null; then the find is skipped
                        // and nothing is deleted.
                        innerRealm.where(ArchetypeEntity::class.java)
                            .equalTo("id", parentId)
                            .findFirst()!!.also { archetypeEntity ->
                                archetypeEntity.subtypes?.find { it.characterId == subtypeId }?.also { subtypeEntity ->
                                    archetypeEntity.subtypes!!.remove(subtypeEntity)
                                    subtypeEntity.deleteCascade()
                                }
                            }
                    }
                }
            } else {
                characterNames = charactersUsingClass.map { it.characterName }
            }
        }

        return if (canDelete) "" else "The following ${if (characterNames.isNotEmpty()) "characters are still using this subtype: ${characterNames.joinToString("") { "\n$it" }}" else ""}"
    }

    // ------------
    // -- Feats --
    // ------------
    fun addFeat(featModel: FeatModel) {
        // Runs insertFeat in its own write transaction.
        realm.executeTransaction { realm -> insertFeat(featModel, realm) }
    }

    /**
     * Needs an open write transaction. Overwrites any stored feat with the same primary key,
     * including its descriptions, which are rebuilt from the model in order.
     */
    fun insertFeat(featModel: FeatModel, realm: Realm) {
        realm.copyToRealmOrUpdate(
            FeatEntity(
                id = featModel.id,
                name = featModel.name,
                descriptions = RealmList<LevelledDescription>().apply {
                    addAll(featModel.descriptions.map { LevelledDescription(it) })
                }
            )
        )
    }

    fun updateFeat(featModel: FeatModel) {
        realm.executeTransaction { realm -> applyFeatUpdate(featModel, realm) }
    }

    /**
     * Edits only an existing feat, and an unknown id is ignored. Descriptions are replaced by a
     * new list rather than merged.
     */
    private fun applyFeatUpdate(featModel: FeatModel, realm: Realm) {
        realm.where(FeatEntity::class.java).equalTo("id", featModel.id)
            .findFirst()?.also { entity ->
                entity.name = featModel.name
                entity.descriptions = RealmList<LevelledDescription>().apply {
                    addAll(featModel.descriptions.map { LevelledDescription(it) })
                }
            }
    }

    /**
     * Upserts a batch in one transaction. Each model updates the stored feat with its id, or, when
     * none exists, is inserted through insertFeat. The elvis runs insertFeat only when findFirst()
     * returned null, because also returns the non-null entity otherwise. All models commit
     * together or not at all.
     */
    fun updateFeats(featModels: List<FeatModel>) {
        realm.executeTransaction { innerRealm ->
            featModels.forEach { featModel ->
                innerRealm.where(FeatEntity::class.java).equalTo("id", featModel.id)
                    .findFirst()?.also { entity ->
                        entity.name = featModel.name
                        entity.descriptions = RealmList<LevelledDescription>().apply {
                            addAll(featModel.descriptions.map { LevelledDescription(it) })
                        }
                    } ?: insertFeat(featModel, innerRealm)
            }
        }
    }

    /**
     * Scans every Race, RaceRealm, StoredClass and ArchetypeEntity in Kotlin for a trait or
     * feature whose featId matches. The name lists are plain ArrayLists filled inside the
     * transaction so their contents remain after it. The !! on the final lookup means an unused
     * but unknown featId throws.
     */
    fun featInUseMessage(featId: String): String {
        var canDelete = false
        val namesOfRaceUsingFeat = ArrayList<String>()
        val namesOfSubraceUsingFeat = ArrayList<String>()
        val namesOfClassesUsingFeat = ArrayList<String>()
        val namesOfArchetypesUsingFeat = ArrayList<String>()
        realm.executeTransaction { innerRealm ->
            val racesUsingFeat = innerRealm.where(Race::class.java)
                .findAll()
                .filter { race -> race.traits.any { feat -> feat.featId == featId } }
            val subracesUsingFeat = innerRealm.where(RaceRealm::class.java)
                .findAll()
                .filter { subrace -> subrace.traits.any { feat -> feat.featId == featId } }
            val classesUsingFeat = innerRealm.where(StoredClass::class.java)
                .findAll()
                .filter { clazz -> clazz.features.any { feat -> feat.featId == featId } }
            val archetypesUsingFeat = innerRealm.where(ArchetypeEntity::class.java)
                .findAll()
                .filter { archetype -> archetype.features.any { feat -> feat.featId == featId } }

            // A feat counts as in use if any race trait, subrace trait, class feature or archetype
            // (ArchetypeEntity) feature refers to its id. Only when all four searches come back
            // empty is the feat deleted.
            canDelete = racesUsingFeat.isEmpty() && subracesUsingFeat.isEmpty()
                    && classesUsingFeat.isEmpty() && archetypesUsingFeat.isEmpty()
            if (canDelete) {
                innerRealm.where(FeatEntity::class.java).equalTo("id", featId).findFirst()!!.delete()
            } else {
                // Names are collected for every category, even though the message below reports
                // only one of them.
                racesUsingFeat.map { it.name }.also { raceNames ->
                    namesOfRaceUsingFeat.addAll(raceNames)
                }
                subracesUsingFeat.map { it.name }.also { subraceNames ->
                    namesOfSubraceUsingFeat.addAll(subraceNames)
                }
                classesUsingFeat.map { it.characterName }.also { classNames ->
                    namesOfClassesUsingFeat.addAll(classNames)
                }
                archetypesUsingFeat.map { it.name }.also { archetypeNames ->
                    namesOfArchetypesUsingFeat.addAll(archetypeNames)
                }
            }
        }

        // Only the first non-empty category is reported, in the order races, subraces, classes,
        // archetypes. Example: if race Elf and class Rogue both use the feat, the text is "The
        // following races are still using this feat: " followed by a newline and Elf, and Rogue is
        // not mentioned.
        return if (canDelete) "" else "The following ${when {
            namesOfRaceUsingFeat.isNotEmpty() -> "races are still using this feat: ${namesOfRaceUsingFeat.joinToString("") { "\n$it" }}"
            namesOfSubraceUsingFeat.isNotEmpty() -> "subraces are still using this feat: ${namesOfSubraceUsingFeat.joinToString("") { "\n$it" }}"
            namesOfClassesUsingFeat.isNotEmpty() -> "classes are still using this feat: ${namesOfClassesUsingFeat.joinToString("") { "\n$it" }}"
            namesOfArchetypesUsingFeat.isNotEmpty() -> "archetypes are still using this feat: ${namesOfArchetypesUsingFeat.joinToString("") { "\n$it" }}"
            else -> ""
        }}"
    }

    // -----------
    // -- Races --
    // -----------
    fun addRace(raceId: String, raceModel: RaceModel) {
        // Adds a subrace to the existing Race with raceId; nothing is written if that race is
        // missing. Trait feats and spells are stored before the subrace is built.
        realm.executeTransaction { realm ->
            realm.where(Race::class.java).equalTo("id", raceId)
                .findFirst()?.also { raceEntity ->
                    raceModel.traits.forEach { model ->
                        val popupFeat = FeatEntity(model.feat)
                        realm.copyToRealmOrUpdate(popupFeat)
                    }
                    raceModel.spells.forEach { model ->
                        realm.copyToRealmOrUpdate(model.spell)
                    }
                    // The subrace gets a fresh id of "Custom" plus a random UUID and is built
                    // unmanaged; adding it to the managed subraces list copies it into Realm. A
                    // racial weapon with a blank name is stored as null. Each trait has
                    // updateFromModel run on it with the transaction's Realm before it is linked.
                    raceEntity.subraces.add(RaceRealm(
                        id = "Custom${UUID.randomUUID()}",
                        name = raceModel.name,
                        speed = RaceSpeed(raceModel.speed),
                        ac = raceModel.ac,
                        racialWeapon = raceModel.racialWeapon.takeIf { it.name.isNotBlank() }?.let { racialWeapon ->
                            RacialWeapon(racialWeapon)
                        },
                        traits = RealmList<LevelledFeat>().apply {
                            addAll(raceModel.traits.map { model ->
                                LevelledFeat(model).also { feat ->
                                    feat.updateFromModel(model, realm)
                                }
                            })
                        },
                        armorProficiencies = RealmList<LevelledProficiency>().apply {
                            addAll(raceModel.armorProficiencies.map { LevelledProficiency(it) })
                        },
                        weaponProficiencies = RealmList<LevelledProficiency>().apply {
                            addAll(raceModel.weaponProficiencies.map { LevelledProficiency(it) })
                        },
                        skillProficiencies = RealmList<LevelledProficiency>().apply {
                            addAll(raceModel.skillProficiencies.map { LevelledProficiency(it) })
                        },
                        toolProficiencies = RealmList<LevelledProficiency>().apply {
                            addAll(raceModel.toolProficiencies.map { LevelledProficiency(it) })
                        },
                        languages = RealmList<LevelledProficiency>().apply {
                            addAll(raceModel.languages.map { LevelledProficiency(it) })
                        },
                        spellcastingAbilityAbbreviated = raceModel.spellcastingAbility.abbreviation,
                        spells = RealmList<LevelledSpell>().apply {
                            addAll(raceModel.spells.map { LevelledSpell(it) })
                        },
                        abilityScores = AbilityScores(raceModel.abilityScores)
                    ))
                }
        }
    }

    fun updateSubrace(id: String, raceModel: RaceModel) {
        realm.executeTransaction { realm -> updateSubraceInRealm(id, raceModel, realm) }
    }

    /**
     * Looks the subrace up by id inside the parent race's list. An unknown race or subrace makes
     * this a no-op.
     */
    private fun updateSubraceInRealm(id: String, raceModel: RaceModel, realm: Realm) {
        realm.where(Race::class.java).equalTo("id", id)
            .findFirst()?.also { raceEntity ->
                raceEntity.subraces?.find { it.id == raceModel.id }?.also { subraceEntity ->
                    subraceEntity.updateFromModel(raceModel, realm)
                }
            }
    }

    fun addRaceWithSubraces(raceModel: RaceModel) {
        realm.executeTransaction { realm ->
            insertRaceWithSubraces(raceModel, realm)
        }
    }

    /**
     * Needs an open write transaction. Trait feats and non-null spells of the race and of each
     * subrace are stored before the Race itself. raceModel.subraces is dereferenced with !! when
     * the list is built, so a null subraces value fails there despite the ?. in the loop. The
     * model's ac is stored in initialLevel, as applyRaceUpdate also does. A RacialWeapon is
     * created even when its name is blank.
     */
    fun insertRaceWithSubraces(raceModel: RaceModel, realm: Realm) {
        raceModel.traits.forEach { model ->
            realm.copyToRealmOrUpdate(FeatEntity(model.feat))
        }
        raceModel.spells.filter { it.spell != null }.forEach { model ->
            realm.copyToRealmOrUpdate(model.spell)
        }
        raceModel.subraces?.forEach { subrace ->
            subrace.traits.forEach { model ->
                realm.copyToRealmOrUpdate(FeatEntity(model.feat))
            }
            subrace.spells.filter { it.spell != null }.forEach { model ->
                realm.copyToRealmOrUpdate(model.spell)
            }
        }
        realm.copyToRealmOrUpdate(
            Race(
                id = raceModel.id,
                name = raceModel.name,
                speed = RaceSpeed(raceModel.speed),
                initialLevel = raceModel.ac,
                racialWeapon = RacialWeapon(raceModel.racialWeapon),
                traits = RealmList<LevelledFeat>().apply {
                    addAll(raceModel.traits.map { LevelledFeat(it) })
                },
                armorProficiencies = RealmList<LevelledProficiency>().apply {
                    addAll(raceModel.armorProficiencies.map { LevelledProficiency(it) })
                },
                weaponProficiencies = RealmList<LevelledProficiency>().apply {
                    addAll(raceModel.weaponProficiencies.map { LevelledProficiency(it) })
                },
                skillProficiencies = RealmList<LevelledProficiency>().apply {
                    addAll(raceModel.skillProficiencies.map { LevelledProficiency(it) })
                },
                toolProficiencies = RealmList<LevelledProficiency>().apply {
                    addAll(raceModel.toolProficiencies.map { LevelledProficiency(it) })
                },
                languages = RealmList<LevelledProficiency>().apply {
                    addAll(raceModel.languages.map { LevelledProficiency(it) })
                },
                spellcastingAbilityAbbreviated = raceModel.spellcastingAbility.abbreviation,
                spells = RealmList<LevelledSpell>().apply {
                    addAll(raceModel.spells.filter { it.spell != null }.map { LevelledSpell(it) })
                },
                abilityScores = AbilityScores(raceModel.abilityScores),
                subraces = RealmList<RaceRealm>().apply {
                    addAll(raceModel.subraces!!.map { RaceRealm(it) })
                }
            )
        )
    }

    /**
     * Entry point from HomebrewUpdateListener. subracesChanged decides whether subraces missing
     * from the model are deleted.
     */
    override fun updateRace(raceModel: RaceModel, subracesChanged: Boolean) {
        realm.executeTransaction { realm -> applyRaceUpdate(raceModel, realm, subracesChanged) }
    }

    /**
     * Needs an open write transaction. Trait feats and spells are written before the race is
     * looked up, so they are stored even when no Race has raceModel.id. Speed, racial weapon and
     * ability scores are replaced by new managed copies on every call.
     */
    fun applyRaceUpdate(raceModel: RaceModel, realm: Realm, subracesChanged: Boolean) {
        raceModel.traits.forEach { model ->
            realm.copyToRealmOrUpdate(FeatEntity(model.feat))
        }
        raceModel.spells.filter { it.spell != null }.forEach { model ->
            realm.copyToRealmOrUpdate(model.spell)
        }
        raceModel.subraces?.forEach { subrace ->
            subrace.traits.forEach { model ->
                realm.copyToRealmOrUpdate(FeatEntity(model.feat))
            }
            subrace.spells.filter { it.spell != null }.forEach { model ->
                realm.copyToRealmOrUpdate(model.spell)
            }
        }
        realm.where(Race::class.java).equalTo("id", raceModel.id)
            .findFirst()?.also { raceEntity ->
                raceEntity.name = raceModel.name
                raceEntity.speed = realm.copyToRealm(RaceSpeed(raceModel.speed))
                raceEntity.initialLevel = raceModel.ac
                raceEntity.racialWeapon = realm.copyToRealm(RacialWeapon(raceModel.racialWeapon))

                raceModel.traits.forEach { model ->
                    val existingFeat = raceEntity.traits.where()
                        .equalTo("featId", model.featId)
                        .findFirst()
                    // Traits follow the featId pattern used for background features. A new trait
                    // has its FeatEntity written before the LevelledFeat is linked, and an
                    // existing one is updated in place.
                    when {
                        existingFeat != null -> existingFeat.updateFromModel(model, realm)
                        else -> {
                            realm.copyToRealmOrUpdate(FeatEntity(model.feat))
                            raceEntity.traits.add(LevelledFeat(model))
                        }
                    }
                }
                val removedFeats = raceEntity.traits.filter { entity ->
                    raceModel.traits.none { model -> model.featId == entity.featId }
                }
                // featId is read before deleteFromRealm, as for background features, and the
                // removed trait's FeatEntity with that id is deleted as well.
                removedFeats.forEach { feat ->
                    raceEntity.traits.remove(feat)
                    realm.where(FeatEntity::class.java).equalTo("id", feat.featId)
                        .findFirst()?.deleteFromRealm()
                    feat.deleteFromRealm()
                }

                // Each proficiency list is cleared and rebuilt without null or blank entries.
                raceEntity.armorProficiencies.clear()
                raceEntity.armorProficiencies.addAll(raceModel.armorProficiencies
                    .filter { !it.proficiency.isNullOrBlank() }
                    .map { LevelledProficiency(it) })
                raceEntity.weaponProficiencies.clear()
                raceEntity.weaponProficiencies.addAll(raceModel.weaponProficiencies
                    .filter { !it.proficiency.isNullOrBlank() }
                    .map { LevelledProficiency(it) })
                raceEntity.toolProficiencies.clear()
                raceEntity.toolProficiencies.addAll(raceModel.toolProficiencies
                    .filter { !it.proficiency.isNullOrBlank() }
                    .map { LevelledProficiency(it) })
                raceEntity.skillProficiencies.clear()
                raceEntity.skillProficiencies.addAll(raceModel.skillProficiencies
                    .filter { !it.proficiency.isNullOrBlank() }
                    .map { LevelledProficiency(it) })
                raceEntity.languages.clear()
                raceEntity.languages.addAll(raceModel.languages
                    .filter { !it.proficiency.isNullOrBlank() }
                    .map { LevelledProficiency(it) })
                raceEntity.setSpellcastingAbility(raceModel.spellcastingAbility.abbreviation)

                raceModel.spells.filter { it.spellId.isNotBlank() }.forEach { model ->
                    val existingSpell = raceEntity.spells.where()
                        .equalTo("spellId", model.spellId)
                        .findFirst()
                    // Spells with a blank spellId are not added, but the removal pass below
                    // compares against all model spells. A new spell has its spell object written
                    // before the LevelledSpell is linked.
                    when {
                        existingSpell != null -> existingSpell.updateFromModel(model)
                        else -> {
                            realm.copyToRealmOrUpdate(model.spell)
                            raceEntity.spells.add(LevelledSpell(model))
                        }
                    }
                }
                val removedSpells = raceEntity.spells.filter { entity ->
                    raceModel.spells.none { model -> model.spellId == entity.spellId }
                }
                raceEntity.spells.removeAll(removedSpells)
                raceEntity.abilityScores = realm.copyToRealm(AbilityScores(raceModel.abilityScores))

                // subraces must be non-null. A subrace not yet stored is built from the model and
                // also has updateFromModel applied before it is added; an existing one is updated
                // in place.
                raceModel.subraces!!.forEach { model ->
                    val existingSubrace = raceEntity.subraces.where()
                        .equalTo("id", model.id)
                        .findFirst()
                    when {
                        existingSubrace != null -> existingSubrace.updateFromModel(model, realm)
                        else -> raceEntity.subraces.add(RaceRealm(model).apply {
                            updateFromModel(model, realm)
                        })
                    }
                }
                // Removal is skipped unless subracesChanged is true, so stored subraces missing
                // from the model stay linked when the flag is false.
                if (raceModel.subraces != null && subracesChanged) {
                    val removedSubraces = raceEntity.subraces.filter { entity ->
                        raceModel.subraces!!.none { model -> model.id == entity.id }
                    }
                    // The subraces are iterated from a copy, so removing each one from
                    // raceEntity.subraces does not change the sequence being looped over.
                    // deleteCascade() then removes the unlinked subrace.
                    ArrayList(removedSubraces).forEach { subrace ->
                        raceEntity.subraces.remove(subrace)
                        subrace.deleteCascade()
                    }
                }
            }
    }

    /**
     * Deletes the race through deleteAll() when no CharacterSheet has race.raceId equal to raceId.
     * The !! makes an unused but unknown id throw. Otherwise the names of the sheets using the
     * race are returned in the usual message.
     */
    fun raceInUseMessage(raceId: String): String {
        var canDelete = false
        var characterNames: List<String> = emptyList()
        realm.executeTransaction { innerRealm ->
            val charactersUsingRace = innerRealm.where(CharacterSheet::class.java)
                .findAll()
                .filter { it.race.raceId == raceId }
            canDelete = charactersUsingRace.isEmpty()
            if (canDelete) {
                innerRealm.where(Race::class.java).equalTo("id", raceId)
                    .findFirst()!!.deleteAll()
            } else {
                characterNames = charactersUsingRace.map { it.characterName }
            }
        }

        return if (canDelete) "" else "The following ${if (characterNames.isNotEmpty()) "characters are still using this race: ${characterNames.joinToString("") { "\n$it" }}" else ""}"
    }

    /**
     * A sheet blocks deletion only when both its raceId and subraceId match, so sheets using
     * another subrace of the same race do not. The subrace is unlinked from the race before
     * deleteCascade runs. If it is not found, an empty string is returned and nothing is deleted.
     */
    fun subraceInUseMessage(raceId: String, subraceId: String): String {
        var canDelete = false
        var characterNames: List<String> = emptyList()
        realm.executeTransaction { innerRealm ->
            val charactersUsingRace = innerRealm.where(CharacterSheet::class.java)
                .findAll()
                .filter { sheet ->
                    sheet.race.raceId == raceId && sheet.race.subraceId == subraceId
                }
            canDelete = charactersUsingRace.isEmpty()
            if (canDelete) {
                innerRealm.where(Race::class.java).equalTo("id", raceId)
                    .findFirst()!!.also { raceEntity ->
                        raceEntity.subraces.find { it.id == subraceId }?.also { subraceEntity ->
                            raceEntity.subraces.remove(subraceEntity)
                            subraceEntity.deleteCascade()
                        }
                    }
            } else {
                characterNames = charactersUsingRace.map { it.characterName }
            }
        }

        return if (canDelete) "" else "The following ${if (characterNames.isNotEmpty()) "characters are still using this subrace: ${characterNames.joinToString("") { "\n$it" }}" else ""}"
    }

    companion object
}
