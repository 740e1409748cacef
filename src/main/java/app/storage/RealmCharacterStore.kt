/*
 * Persists user-made and user-edited items, spells, weapons and armor to Realm through the
 * ItemCreator interface. Each add or create method opens a transaction and passes the
 * transaction's Realm to a matching insert helper, so a caller already in a transaction can call
 * the helper directly. Each save method finds the stored row by the model's id, overwrites its
 * fields in place, and leaves the database unchanged when no row matches. Spell save and removal
 * also visit every CharacterSheet, so each character's known-spell copy with the same id is
 * updated or deleted in the same transaction.
 */
package app.storage

import app.charactersheet.item.Item
import app.charactersheet.item.MagicEffect
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.WeaponDamageEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSpell
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.GSONSpellModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel
import io.realm.Realm
import io.realm.RealmList
import spell.detail.SpellDetailModel
import java.util.Date
import java.util.UUID

/**
 * Writes item, spell, weapon and armor rows, each public change wrapped in realm.executeTransaction. Every row
 * this class creates or saves is flagged custom.
 */
class RealmCharacterStore(
    private val realm: Realm
) : ItemCreator {

    /**
     * Finds the Item whose id matches the model, copies every model field onto it and rebuilds its
     * effect list. If no Item has that id, findFirst returns null, the safe cast keeps it null,
     * and the transaction commits with nothing written.
     */
    override fun saveItem(item: ItemModel) {
        realm.executeTransaction {
            val existingItem = it.where(Item::class.java)
                .equalTo("id", item.id)
                .findFirst() as? Item

            existingItem?.apply {
                // Drop stored effects that are no longer part of the model
                val existingEffects = readEffects()
                // Stored effects are matched to model effects by id. For example, stored ids A and
                // B with model ids B and C delete only A. The null-safe chain skips the pass when
                // readEffects returns null.
                existingEffects?.filterNot { effect ->
                    item.effects.any { it.id == effect.id }
                }?.forEach { obsoleteEffect ->
                    obsoleteEffect.deleteFromRealm()
                }

                updateName(item.name)
                updateDescription(item.description)

                updateValue(item.value)
                // Coin, unit, rarity and type are stored as their formatted text, not as the model
                // values themselves.
                updateValueCoinName(item.valueCoin.formatted)
                updateWeight(item.weight)
                updateWeightUnitName(item.weightUnit.formatted)

                updateRarityName(item.rarity.formatted)
                updateTypeName(item.type.formatted)
                // A null ammunition type is passed through as null.
                updateAmmunitionType(item.ammunitionType?.formatted)
                updateAmmunition(item.isAmmunition)

                updateMagic(item.isMagic)
                updateCursed(item.isCursed)
                updateIntelligent(item.isIntelligent)
                updateSpellcastingFocus(item.isSpellcastingFocus)

                updateRequiresAttunement(item.requiresAttunement)
                updateChangesNameOnAttunement(item.changesNameOnAttunement)
                updateAttunedName(item.attunedName)

                updateTemplate(item.isTemplate)
                updateValueMultiplier(item.isValueMultiplier)
                updateWeightMultiplier(item.isWeightMultiplier)

                // Every effect in the model, kept or new, goes into the replacement list through
                // it.copyToRealmOrUpdate.
                val newEffects = RealmList<MagicEffect>()
                // copyToRealmOrUpdate matches each effect by primary key. With model ids B and C,
                // B overwrites the surviving stored row and C is inserted, so a kept effect is
                // never duplicated.
                newEffects.addAll(
                    item.effects.map { effect ->
                        it.copyToRealmOrUpdate(MagicEffect(effect)) as MagicEffect
                    }
                )
                updateEffects(newEffects)

                // An edited row is flagged custom even if it was not custom before this save.
                updateCustom(true)
            }
        }
    }

    /**
     * Runs insertItem inside one transaction, so the Item and its effects are committed together
     * or not at all.
     */
    override fun createCustomItem(item: ItemModel, shouldAddToCharacter: Boolean) {
        realm.executeTransaction {
            insertItem(item, it, shouldAddToCharacter)
        }
    }

    /**
     * Takes the Realm as a parameter so a caller already inside realm.executeTransaction can pass in the instance
     * it received, as createCustomItem does.
     */
    fun insertItem(item: ItemModel, realm: Realm, shouldAddToCharacter: Boolean) {
        // When the item is added to a character, it gets a fresh id of "Custom" followed by a
        // random UUID, so it never collides with an existing row. Otherwise it keeps the model's
        // id, and the write below replaces any Item already stored under that id.
        val itemId = if (shouldAddToCharacter) {
            CustomEntityIdPrefix + UUID.randomUUID()
        } else {
            item.id
        }

        val newItem = Item(
            id = itemId,
            name = item.name,
            description = item.description,
            value = item.value,
            valueCoinName = item.valueCoin.formatted,
            weight = item.weight,
            weightUnitName = item.weightUnit.formatted,
            rarityName = item.rarity.formatted,
            typeName = item.type.formatted,
            ammunitionTypeName = item.ammunitionType?.formatted,
            isAmmunition = item.isAmmunition,
            isMagic = item.isMagic,
            isCursed = item.isCursed,
            isIntelligent = item.isIntelligent,
            isSpellcastingFocus = item.isSpellcastingFocus,
            requiresAttunement = item.requiresAttunement,
            changesNameOnAttunement = item.changesNameOnAttunement,
            attunedName = item.attunedName,
            isTemplate = item.isTemplate,
            isValueMultiplier = item.isValueMultiplier,
            isWeightMultiplier = item.isWeightMultiplier,
            effects = RealmList<MagicEffect>().apply {
                // Here effects are built directly from the model without going through realm.copyToRealmOrUpdate
                // one by one, unlike in saveItem.
                addAll(item.effects.map { MagicEffect(it) })
            },
            isCustom = true
        )

        // Must run inside an open transaction on this Realm. The call copies the unmanaged Item
        // together with its effect list, matching both by primary key.
        realm.copyToRealmOrUpdate(newItem)
    }

    /**
     * Every call creates a new row, because the id is always "Custom" plus a random UUID. Any id
     * in the model is ignored, so the write cannot overwrite an existing spell.
     */
    override fun addCustomSpell(spell: SpellDetailModel) {
        realm.executeTransaction {
            val newSpell = SpellEntity(
                id = CustomEntityIdPrefix + UUID.randomUUID(),
                name = spell.name,
                level = spell.level,
                classes = spell.classes,
                castingTime = spell.castingTime,
                components = spell.components,
                description = spell.description,
                duration = spell.duration,
                range = spell.range,
                isRitual = spell.isRitual,
                school = spell.school,
                type = spell.type,
                higherLevels = spell.higherLevels,
                isCustom = true
            )

            it.copyToRealmOrUpdate(newSpell)
        }
    }

    /**
     * Deletes each character's known-spell entry with this id, then the SpellEntity itself, all in
     * one transaction.
     */
    override fun removeSpell(id: String) {
        realm.executeTransaction {
            val characters = it.where(CharacterSheet::class.java)
                .findAll()

            // Characters that do not know the spell give a null result and are skipped.
            characters.forEach { characterSaved ->
                val characterSpell = characterSaved.getKnownSpells()
                    .where()
                    .equalTo("id", id)
                    .findFirst() as? CharacterSpell

                characterSpell?.deleteFromRealm()
            }

            // A SpellEntity with this id must exist. The non-null cast throws otherwise, which
            // cancels the transaction and also undoes the character deletions made above.
            val spellEntity = it.where(SpellEntity::class.java)
                .equalTo("id", id)
                .findFirst() as SpellEntity

            spellEntity.deleteFromRealm()
        }
    }

    /**
     * Updates the SpellEntity if it exists, then the copy in each character's known spells.
     * Character copies receive only name, level, range, type, notes and pinned, so their other
     * fields keep their old values.
     */
    override fun saveSpell(spell: SpellDetailModel) {
        realm.executeTransaction {
            val characters = it.where(CharacterSheet::class.java)
                .findAll()

            val spellEntity = it.where(SpellEntity::class.java)
                .equalTo("id", spell.id)
                .findFirst() as? SpellEntity

            spellEntity?.apply {
                name = spell.name
                level = spell.level
                classes = spell.classes

                castingTime = spell.castingTime
                components = spell.components
                description = spell.description
                duration = spell.duration
                range = spell.range
                isRitual = spell.isRitual
                school = spell.school
                type = spell.type
                higherLevels = spell.higherLevels
            }

            characters.forEach { characterSaved ->
                val characterSpell = characterSaved.getKnownSpells()
                    .where()
                    .equalTo("id", spell.id)
                    .findFirst() as? CharacterSpell

                // A character that does not know this spell gets a null here, and its spell data
                // stays untouched.
                characterSpell?.apply {
                    name = spell.name
                    level = spell.level
                    range = spell.range
                    type = spell.type
                    notes = spell.notes
                    pinned = spell.pinned
                }

                // This runs outside the null check, so every character's last-modified date is
                // refreshed, including characters without the spell.
                characterSaved.setLastModified(Date())
            }
        }
    }

    /**
     * An Item with this id must exist, or the non-null cast throws and the transaction is
     * cancelled.
     */
    override fun removeItem(id: String) {
        realm.executeTransaction {
            val itemSaved = it.where(Item::class.java)
                .equalTo("id", id)
                .findFirst() as Item

            itemSaved.delete()
        }
    }

    override fun addSpell(spell: GSONSpellModel) {
        realm.executeTransaction {
            insertSpell(spell, it)
        }
    }

    /**
     * Must be called inside an open transaction. The id is always "Custom" plus a random UUID, so
     * adding the same model twice stores two separate rows.
     */
    fun insertSpell(spell: GSONSpellModel, realm: Realm) {
        val newSpell = SpellEntity(
            id = CustomEntityIdPrefix + UUID.randomUUID(),
            name = spell.name,
            level = spell.level,
            classes = spell.classes,
            castingTime = spell.castingTime,
            components = spell.components,
            description = spell.description,
            duration = spell.duration,
            range = spell.range,
            isRitual = spell.isRitual,
            school = spell.school,
            type = spell.type,
            higherLevels = spell.higherLevels,
            isCustom = true
        )

        realm.copyToRealmOrUpdate(newSpell)
    }

    /**
     * Wraps insertWeapon in a transaction so the weapon and its extra damage dice rows commit
     * together.
     */
    override fun addWeapon(weapon: WeaponModel) {
        realm.executeTransaction {
            insertWeapon(weapon, it)
        }
    }

    /**
     * A Weapon with this id must exist, or the non-null cast throws and the transaction is
     * cancelled.
     */
    override fun removeWeapon(id: String) {
        realm.executeTransaction {
            val weaponSaved = it.where(Weapon::class.java)
                .equalTo("id", id)
                .findFirst() as Weapon

            weaponSaved.deleteFromRealm()
        }
    }

    /**
     * Overwrites every field of the stored Weapon with the model's values and replaces its extra
     * damage dice rows. A missing id leaves the database unchanged.
     */
    override fun saveWeapon(weapon: WeaponModel) {
        realm.executeTransaction {
            val weaponSaved = it.where(Weapon::class.java)
                .equalTo("id", weapon.id)
                .findFirst() as? Weapon

            weaponSaved?.apply {
                setName(weapon.name)
                setRanged(weapon.isRanged)

                setNormalRange(weapon.normalRange)
                setMaxRange(weapon.maxRange)
                setThrowRange(weapon.throwRange)
                setThrowMaxRange(weapon.throwMaxRange)

                setAttackAbilityName(weapon.attackAbilityName)
                setTwoHanded(weapon.twoHanded)
                setVersatile(weapon.isVersatile)
                setVersatileDamageDieName(weapon.versatileDamageDie?.formatted)
                setVersatileDamageDiceAmount(weapon.versatileDamageDiceAmount)

                setSilver(weapon.isSilver)
                setFinesse(weapon.isFinesse)
                setThrown(weapon.isThrown)
                setSimple(weapon.isSimple)
                setHeavy(weapon.isHeavy)
                setLight(weapon.isLight)
                setLoading(weapon.isLoading)

                setReach(weapon.hasReach)
                setReachAmount(weapon.reachAmount)
                setSpecial(weapon.isSpecial)
                setImprovised(weapon.isImprovised)

                // The dice string is the amount followed directly by the die name. For example,
                // amount 2 and name d6 give "2d6". The amount and name are also stored separately
                // just below.
                setDamageDiceString("${weapon.damageDiceAmount}${weapon.damageDiceName}")

                setExtraAttackBonus(weapon.extraAttackBonus)
                setDamageDiceAmount(weapon.damageDiceAmount)
                setDamageDiceName(weapon.damageDiceName)
                setExtraDamageBonus(weapon.extraDamageBonus)
                setDamageTypeName(weapon.damageTypeName)

                setPropertiesText(weapon.properties())

                setCustom(true)
                setDescription(weapon.description)
                setBonus(weapon.bonus)

                setAmmunitionType(weapon.ammunitionType)

                setTypeName(weapon.type)

                // A null rarity falls back to Weapon.RarityType.DEFAULT.
                setRarityName(weapon.rarity ?: Weapon.RarityType.DEFAULT)
                setRequiresAttunement(weapon.requiresAttunement)

                // Replace the stored extra damage dice with the model's ones
                val extraDamageDiceList = RealmList<WeaponDamageEntity>()
                // The loop iterates over an ArrayList snapshot because it removes entries from the
                // live RealmList. Each old die is unlinked from the list, then deleted, so no
                // orphaned WeaponDamageEntity rows remain.
                for (extraDamageDie in ArrayList(this.getExtraDamageDice())) {
                    this.getExtraDamageDice().remove(extraDamageDie)
                    extraDamageDie.deleteFromRealm()
                }
                for (damageDiceModel in weapon.extraDamageDice) {
                    // copyToRealm always inserts new rows. This is only safe because the old dice
                    // were deleted above, so each save leaves exactly the model's dice.
                    extraDamageDiceList.add(it.copyToRealm(WeaponDamageEntity(damageDiceModel)))
                }
                setExtraDamageDice(extraDamageDiceList)
            }
        }
    }

    /**
     * Must be called inside an open transaction, because copyToRealm is called while the object is
     * still being built. The new weapon always gets a "Custom" plus random UUID id.
     */
    fun insertWeapon(weapon: WeaponModel, realm: Realm) {
        val newWeapon = Weapon(
            id = CustomEntityIdPrefix + UUID.randomUUID(),
            name = weapon.name,
            isSimple = weapon.isSimple,
            isRanged = weapon.isRanged,
            normalRange = weapon.normalRange,
            maxRange = weapon.maxRange,
            throwRange = weapon.throwRange,
            throwMaxRange = weapon.throwMaxRange,
            damageDiceString = "${weapon.damageDiceAmount}${weapon.damageDiceName}",
            damageTypeName = weapon.damageTypeName,
            propertiesText = weapon.properties(),
            typeName = weapon.type,
            isCustom = true,
            description = weapon.description,
            bonus = weapon.bonus,
            ammunitionType = weapon.ammunitionType,

            attackAbilityName = weapon.attackAbilityName,
            twoHanded = weapon.twoHanded,
            extraAttackBonus = weapon.extraAttackBonus,
            damageDiceAmount = weapon.damageDiceAmount,
            damageDiceName = weapon.damageDiceName,
            extraDamageBonus = weapon.extraDamageBonus,

            versatile = weapon.isVersatile,
            versatileDamageDieName = weapon.versatileDamageDie?.formatted,
            versatileDamageDiceAmount = weapon.versatileDamageDiceAmount,

            silver = weapon.isSilver,
            finesse = weapon.isFinesse,
            thrown = weapon.isThrown,
            heavy = weapon.isHeavy,
            light = weapon.isLight,
            loading = weapon.isLoading,
            reach = weapon.hasReach,
            reachAmount = weapon.reachAmount,
            special = weapon.isSpecial,
            improvised = weapon.isImprovised,
            rarityName = weapon.rarity ?: Weapon.RarityType.DEFAULT,
            requiresAttunement = weapon.requiresAttunement,
            extraDamageDice = RealmList<WeaponDamageEntity>().apply {
                // Each extra die becomes a managed row before the weapon itself is copied, so the
                // list passed to the Weapon already holds stored objects.
                for (damageDiceModel in weapon.extraDamageDice) {
                    add(realm.copyToRealm(WeaponDamageEntity(damageDiceModel)))
                }
            }
        )

        realm.copyToRealmOrUpdate(newWeapon)
    }

    /**
     * Wraps insertArmor in a transaction so the new Armor row is committed atomically.
     */
    override fun addArmor(armor: ArmorModel) {
        realm.executeTransaction {
            insertArmor(armor, it)
        }
    }

    /**
     * An Armor with this id must exist. The non-null cast throws on a missing row before the
     * null-safe delete runs, which cancels the transaction.
     */
    override fun removeArmor(id: String) {
        realm.executeTransaction {
            var armorSaved: Armor? = it.where(Armor::class.java)
                .equalTo("id", id)
                .findFirst() as Armor

            armorSaved?.deleteFromRealm()
        }
    }

    /**
     * Copies the model's fields onto the stored Armor when its id is found, and does nothing when
     * no row matches.
     */
    override fun saveArmor(armor: ArmorModel) {
        realm.executeTransaction {
            val armorSaved = it.where(Armor::class.java)
                .equalTo("id", armor.id)
                .findFirst() as? Armor

            armorSaved?.apply {
                setName(armor.name)
                setCategoryName(armor.category)

                setBaseArmorClass(armor.armor)
                // Only the modifier's formatted text is stored, and a null modifier is written
                // with the fallback given here.
                setModifier(armor.modifier?.formatted ?: "")
                setMaxModifier(armor.maxModifierBonus)

                setStrengthRequirement(armor.strRequired)
                setStealthDisadvantage(armor.stealthDisadvantage)

                setType(armor.typeName)

                setWeight(armor.weight)
                setCost(armor.cost)

                setDescription(armor.description)

                // Every saved armor is marked equipped, whatever its state was before.
                setEquipped(true)
            }
        }
    }

    /**
     * Must be called inside an open transaction. The new armor gets a fresh "Custom" plus random
     * UUID id and is flagged custom.
     */
    fun insertArmor(armor: ArmorModel, realm: Realm) {
        val newArmor = Armor(
            id = CustomEntityIdPrefix + UUID.randomUUID(),
            name = armor.name,
            categoryName = armor.category,
            baseArmorClass = armor.armor,
            modifier = armor.modifier?.formatted ?: armor.modifierFormatted ?: "",
            maxModifier = armor.maxModifierBonus,
            strengthRequirement = armor.strRequired,
            stealthDisadvantage = armor.stealthDisadvantage,
            type = armor.typeName,
            weight = armor.weight,
            cost = armor.cost,
            description = armor.description,
            isCustom = true
        )

        realm.copyToRealmOrUpdate(newArmor)
    }

    companion object {
        /**
         * Prepended to each random UUID when a new id is generated. Items created through
         * insertItem without shouldAddToCharacter keep the model's id and do not get this prefix.
         */
        private const val CustomEntityIdPrefix = "Custom"
    }
}
