/*
 * Wraps one Realm and one character id, and turns each change from the character-sheet view models
 * into a write transaction on the stored CharacterSheet. Most methods follow the same path: open
 * executeTransaction, look up the sheet whose id equals the constructor id, copy model fields onto
 * the managed sheet or one of its child lists, then stamp `updated`. Equipping, attuning, resting,
 * levelling and removing items also call the sheet's effect methods (applyPassiveEffect,
 * reverseEffects, toggleItem, rechargeEffects), so passive magic effects follow the state of the
 * items. observeCharacter streams the sheet once it has loaded. The companion object writes a
 * whole CharacterModel into Realm, together with its classes, race, background, feats and spells.
 * Realm instances are bound to the thread that opened them, so every call must come from that
 * thread.
 */
package themes

import abilities.Character
import abilities.SpecialAbility
import android.content.Context
import android.os.Bundle
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon as ItemEnums
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.StringValue
import com.alrero.ddencountergenerator.charactersheet.data.model.WeaponDamageEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability as AbilityEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.AppliedEffect
import com.alrero.ddencountergenerator.charactersheet.data.model.character.ArmorEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterBackground as CharacterBackgroundEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterCompanion
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterConditions
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterFeatureSelection
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterJob
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterRace
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSpell
import com.alrero.ddencountergenerator.charactersheet.data.model.character.EquipmentEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Preferences
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import com.alrero.ddencountergenerator.charactersheet.data.model.character.SpecialAbilityUse
import com.alrero.ddencountergenerator.charactersheet.data.model.character.SpellSlots
import com.alrero.ddencountergenerator.charactersheet.data.model.character.WeaponEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AbilitiesModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AvatarModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CharacterCompanionHeaderModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CoinModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.DeathSaveModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ExpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.LevelUpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.MaxHpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SavingThrowsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpecialAbilityStatusModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSlotsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.CharacterModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.PreferencesModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel
import com.alrero.ddencountergenerator.models.monsters.Monster
import com.alrero.ddencountergenerator.models.monsters.MonsterInstance
import app.content.realm.RealmContentEditor as RealmRepository
import app.themes.PreferenceUpdater
import app.character.homebrew.AbilityScores
import app.character.homebrew.Race
import io.realm.Realm
import io.realm.RealmList
import io.realm.kotlin.where
import app.charactersheet.item.Item
import app.charactersheet.item.MagicEffect
import app.charactersheet.item.StatRecord
import app.levelled.model.LevelledProficiency
import rx.Observable
import spell.detail.SpellDetailModel
import ui.contract.DamageRollInfo as SpellcastingModel
import app.util.Analytics
import java.util.Date
import java.util.UUID
import kotlin.math.min

/**
 * Every instance method looks up the sheet by `id` inside its own transaction, so a sheet with
 * this id must already be stored. If none is, findFirst yields null and the first member access
 * fails, which cancels the transaction.
 */
class CharacterRepository(
        private val realm: Realm,
        private val id: String
) : PreferenceUpdater {

    /**
     * Returns the same Realm that the writers below use, so callers can query it on the same
     * thread.
     */
    fun getRealm() = realm
    /**
     * findFirstAsync returns an unloaded placeholder at once. The observable emits again on each
     * change to that row, and the isLoaded filter drops the first emission, which arrives before
     * the query has finished. Each committed write from the methods below should therefore re-emit
     * the sheet to subscribers.
     */
    fun observeCharacter(): Observable<CharacterSheet> =
            realm.where(CharacterSheet::class.java)
                    .equalTo("id", id)
                    .findFirstAsync()
                    .asObservable<CharacterSheet>()
                    .filter { it.isLoaded }


    fun addSpell(spell: SpellModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // Builds an unmanaged CharacterSpell from the model fields. Adding it to the managed
            // `spells` list then stores it in Realm.
            val spellEntity =
                    CharacterSpell(spell.id, spell.name, spell.level, spell.requirements, spell.range, spell.type, spell.prepared, spell.castsSinceLongRest)

            // A non-null index inserts the spell at that position and shifts later spells down one
            // place. With no index the spell goes to the end. The index must lie within 0..size or
            // RealmList.add throws, which cancels the whole transaction.
            spell.index?.toInt()?.let {
                character.spells.add(it, spellEntity)
            } ?: character.spells.add(spellEntity)
            // The timestamp is set inside the same transaction as the change, so both commit
            // together or neither does.
            character.updated = Date()
        }
    }

    fun addNote(note: NoteModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()
            // Only the text comes from the model. Every other note field keeps the CharacterNote
            // constructor default.
            val sv = CharacterNote(text = note.text)


            // Same insert rule as addSpell: a given index inserts at that position, and a missing
            // index appends.
            note.index?.toInt()?.let {
                character.notes.add(it, sv)
            } ?: character.notes.add(sv)

            character.updated = Date()
        }
    }

    fun updateNote(note: NoteModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // The note is found by id inside this character's own notes list, so a note with that
            // id belonging to another sheet is never matched.
            val existing = character.notes.where().equalTo("id", note.id).findFirst()
            // updateFlag decides what gets written. TEXT copies text and pinned together, ARCHIVED
            // touches only the archive date, and any other flag leaves the note as it is but still
            // stamps `updated`.
            when (note.updateFlag) {
                NoteModel.Update.TEXT -> {
                    existing.text = note.text
                    existing.pinned = note.pinned
                }
                // Toggles the archived state
                NoteModel.Update.ARCHIVED -> existing.archived = if (existing.archived == null) Date() else null
                else -> {}
            }
            character.updated = Date()
        }
    }

    fun updateHp(hp: HpModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()
            // The companion branch uses a safe call, so when no companion is attached nothing
            // changes except `updated`. Temporary HP is written only for the character, never for
            // the companion.
            if (hp.isCompanion) {
                character.companion?.currentHp = hp.current
            } else {
                character.hp = hp.current
                character.tempHp = hp.tempHp
            }
            character.updated = Date()
        }
    }

    fun updateMaxHp(maxHp: MaxHpModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // The companion's max HP is stored as given. The character's max HP goes through
            // applyMaxHp, which separates the base value from the modifiers.
            if (maxHp.isCompanion) {
                character.companion?.maxHp = maxHp.current
            } else {
                applyMaxHp(character, maxHp)
            }
            character.updated = Date()
        }
    }

    /**
     * Also used by levelUp. The stored base leaves out the modifiers, so they are not counted
     * twice when the total is derived again.
     */
    private fun applyMaxHp(character: CharacterSheet, model: MaxHpModel) {
        // Example: a shown maximum of 45 with 5 coming from modifiers stores baseHp 40. Current hp
        // is then set to the full new maximum, 45.
        character.baseHp = model.current - model.hpMods
        character.hp = model.current
    }

    fun updateArmor(armorModel: ArmorModel) {
        realm.executeTransaction { transactionRealm ->
            val character = transactionRealm.where<CharacterSheet>().equalTo("id", id).findFirst()

            val entity = character.armors.where().equalTo("id", armorModel.id).findFirst()

            // All three flags compare the incoming model with the stored entity, so they must be
            // computed before the field copies below overwrite the entity.
            val toggleAttuned = entity.isAttuned != armorModel.isAttuned
            val newlyEquipped = armorModel.equipped && !entity.isEquipped
            val toggleEquip = (armorModel.equipped != entity.isEquipped)

            if (toggleEquip && (armorModel.isAttuned || armorModel.underlyingItem?.requiresAttunement?.not() == true)) {
                if (!armorModel.equipped) {
                    entity.underlyingItem
                            ?.magicEffects
                            ?.filter { it.triggerType == MagicEffect.TriggerType.PASSIVE }
                            ?.let { character.reverseEffects(it) }
                }
            }

            entity.name = armorModel.name
            entity.category = armorModel.category
            entity.armor = armorModel.armor
            // The modifier is stored as its formatted string. An empty string stands for "no
            // modifier".
            entity.modifier = armorModel.modifier?.formatted ?: ""
            entity.maxModifierBonus = armorModel.maxModifierBonus
            entity.strRequired = armorModel.strRequired
            entity.stealthDisadvantage = armorModel.stealthDisadvantage
            entity.typeName = armorModel.typeName
            entity.isCustom = armorModel.isCustom
            entity.weight = armorModel.weight
            entity.cost = armorModel.cost
            entity.description = armorModel.description
            entity.isEquipped = armorModel.equipped
            entity.isProficient = armorModel.isProficient
            entity.pinned = armorModel.pinned
            // The model's item is copied under its own id, so copyToRealmOrUpdate overwrites the
            // existing Item row with that id instead of adding a second one. A null model item
            // clears the link.
            entity.underlyingItem = armorModel.underlyingItem?.let { toUpdate ->
                transactionRealm.copyToRealmOrUpdate(Item(toUpdate).apply { id = toUpdate.id })
            }
            // toggleItem runs only when the attunement flag differs from the stored one, and it
            // runs after the new item is linked, so it sees the updated item.
            if (toggleAttuned)
                character.toggleItem(entity)

            // Unequip any other armor of the same kind (shield or body armor) when this one gets equipped
            if (newlyEquipped) {
                // The filter uses the updated category of this armor. Example: equipping a shield
                // unequips only the other equipped shields, while equipping plate unequips every
                // other equipped non-shield armor and leaves shields alone.
                character
                        .armors
                        .filter {
                            it.id != armorModel.id &&
                                    (if (entity.category == Armor.ArmorCategory.SHIELD.formatted)
                                        it.category == Armor.ArmorCategory.SHIELD.formatted
                                    else
                                        it.category != Armor.ArmorCategory.SHIELD.formatted) &&
                                    it.isEquipped
                        }
                        .forEach { other ->
                            other.isEquipped = false
                            val otherItem = other.underlyingItem
                            // An unequipped armor's passive effects are reversed only if they
                            // could have been active, that is, its item needs no attunement or the
                            // armor is attuned.
                            if (otherItem != null && (!otherItem.requiresAttunement || other.isAttuned)) {
                                character.reverseEffects(otherItem.magicEffects
                                        .filter { it.triggerType == MagicEffect.TriggerType.PASSIVE })
                            }
                        }
            }

            // The same gate as at the top, now for equipping. Effects are applied after the other
            // armors were unequipped, so their reversal happens before this armor's effects go on.
            if (toggleEquip && (armorModel.isAttuned || armorModel.underlyingItem?.requiresAttunement?.not() == true)) {
                if (armorModel.equipped) {
                    entity.underlyingItem
                            ?.magicEffects
                            ?.filter { it.triggerType == MagicEffect.TriggerType.PASSIVE }
                            ?.forEach {
                                character.applyPassiveEffect(it)
                            }
                }
            }

            character.updated = Date()
        }
    }

    fun updateAvatar(avatar: AvatarModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()
            // A plain field copy. Both image fields are overwritten on every call, so the model
            // must carry the values to keep.
            character.name = avatar.name
            character.hasInspiration = avatar.isInspired
            character.imagePath = avatar.imagePath
            character.imageUrl = avatar.imageUrl
            character.updated = Date()
        }
    }

    fun updateStatus(status: StatusModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // Hp and temporary hp are copied as shown, without any modifier split.
            character.hp = status.hp
            character.tempHp = status.tempHp

            // A hand-edited AC is stored as the shown armor minus its modifiers. Example: shown 18
            // with 2 from modifiers stores baseAc 16. Every armor is then marked unequipped by
            // setting the flag directly, without reversing any item effects.
            if (status.hasModifiedArmor) {
                character.baseAc = status.armor - status.acMods

                character.armors.forEach { armor -> armor.isEquipped = false }
            }

            // Each stored modifier is the shown total minus the part the sheet already derives.
            // Example: initiative 5 with initiativeMods 3 stores 2. The same split applies to the
            // five speeds, passive perception and the proficiency bonus.
            character.initiativeModifier = status.initiative - status.initiativeMods
            character.speedModifier = status.speed - status.speedMod
            character.flySpeedModifier = status.flySpeed - status.speedModFly
            character.swimSpeedModifier = status.swimSpeed - status.speedModSwim
            character.climbSpeedModifier = status.climbSpeed - status.speedModClimb
            character.burrowSpeedModifier = status.burrowSpeed - status.speedModBurrow
            character.passivePerceptionModifier = status.passiveWisdom - status.passiveWisdomMods
            character.proficiencyModifier = status.proficiencyBonus - status.originalProficiency

            // Spread each die's remaining amount over the jobs using that die, capped by each job's level
            for (j in 0 until status.dice.size) {
                // keys and values come from the same map, so index j pairs each die with its own
                // remaining count. jobDices is read by job position, so its entry i must belong to
                // character.jobs[i].
                var amount = status.dice.values.toList()[j]
                val die = status.dice.keys.toList()[j]
                for (index in 0 until status.jobDices.size) {
                    if (status.jobDices[index] == die) {
                        // Example: dice {d8: 5} and jobDices [d8, d10, d8], with jobs 0 and 2 at
                        // levels 3 and 4. Job 0 gets min(3, 5) = 3, leaving 2. Job 2 gets min(4,
                        // 2) = 2, leaving 0. Job 1 uses another die and is left unchanged.
                        character.jobs[index].dice = min(character.jobs[index].level, amount)
                        amount -= min(character.jobs[index].level, amount)
                        if (amount < 0) {
                            amount = 0
                        }
                    }
                }
            }

            // The long-rest order is: apply the LONG_REST-triggered effects, restore the spell
            // slots from the model, then recharge the LONG_REST effects. The flag is cleared on
            // the model so that a later save of the same model does not rest a second time.
            if (status.didLongRest) {
                character.getEffectsTriggeredBy(MagicEffect.TriggerType.LONG_REST).forEach { effect ->
                    character.applyPassiveEffect(effect)
                }
                character.spellSlots.setFromModel(status.restoredSpellSlots)
                character.rechargeEffects(MagicEffect.RechargeMoment.LONG_REST)
                status.didLongRest = false
            }
            if (status.didShortRest) {
                character.getEffectsTriggeredBy(MagicEffect.TriggerType.SHORT_REST).forEach { effect ->
                    character.applyPassiveEffect(effect)
                }
                // On a short rest, spell slots are restored only when one of the jobs has the
                // jobId "warlock". Otherwise the slots keep their stored values.
                character.jobs.find { it.jobId == "warlock" }?.let {
                    character.spellSlots.setFromModel(status.restoredSpellSlots)
                }
                character.rechargeEffects(MagicEffect.RechargeMoment.SHORT_REST)
                status.didShortRest = false
            }
            character.updated = Date()
        }
    }

    fun updateCoins(coin: CoinModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // Each call writes exactly one denomination, chosen by coin.type. The other four keep
            // their stored amounts.
            when (coin.type) {
                CoinModel.Type.COPPER -> character.copper = coin.amount
                CoinModel.Type.SILVER -> character.silver = coin.amount
                CoinModel.Type.ELECTRUM -> character.electrum = coin.amount
                CoinModel.Type.GOLD -> character.gold = coin.amount
                CoinModel.Type.PLATINUM -> character.platinum = coin.amount
            }
            character.updated = Date()
        }
    }

    fun updateSavingThrows(savingThrows: SavingThrowsModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // Only the saving-throw proficiency flags change here. The scores are written by
            // updateAbilities.
            character.strength.proficient = savingThrows.strSave
            character.dexterity.proficient = savingThrows.dexSave
            character.constitution.proficient = savingThrows.conSave
            character.intelligence.proficient = savingThrows.intSave
            character.wisdom.proficient = savingThrows.wisSave
            character.charisma.proficient = savingThrows.chaSave
            character.updated = Date()
        }
    }

    fun recordEffectRecharge(moment: MagicEffect.TriggerType) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // Same order as the rest handling in updateStatus: effects triggered by the moment are
            // applied first, then effects are recharged at the RechargeMoment that fromTriggerType
            // derives from it.
            character.getEffectsTriggeredBy(moment).forEach { applied ->
                character.applyPassiveEffect(applied)
            }
            character.rechargeEffects(MagicEffect.RechargeMoment.fromTriggerType(moment))
            character.updated = Date()
        }
    }

    fun updateMagicEffect(effect: MagicEffectModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // The model's currentCharges is written into usedCharges, the field that
            // applyMagicEffect counts down. An unknown effect id changes nothing but still stamps
            // `updated`.
            character.activeEffects.find { it.id == effect.id }?.let {
                it.usedCharges = effect.currentCharges
            }
            character.updated = Date()
        }
    }

    /**
     * The callback reports whether the effect id was found among activeEffects. It runs inside the
     * transaction, before the commit, so if it throws, the whole write is cancelled.
     */
    fun applyMagicEffect(effect: MagicEffectModel, weapon: WeaponEntity?, callback: (Boolean) -> Unit) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            val activeEffect = character.activeEffects.find { it.id == effect.id }
            if (activeEffect != null) {
                // Reversing leaves the charges as they are. A charge is taken only when
                // applyEffect reports success and the effect has a maximum number of charges.
                if (effect.isReversed) {
                    character.reverseEffect(activeEffect, weapon)
                } else if (character.applyEffect(activeEffect, weapon) && activeEffect.maxCharges != null) {
                    // Consume one charge
                    activeEffect.usedCharges = (activeEffect.usedCharges ?: activeEffect.maxCharges ?: 1) - 1
                    // The new count is copied back onto the model, and notifyChange tells the
                    // model's observers to refresh.
                    effect.currentCharges = activeEffect.usedCharges
                    effect.notifyChange()
                }
                character.updated = Date()
                callback(true)
                // Leaves the lambda so the false callback below is skipped. The transaction still
                // commits normally.
                return@executeTransaction
            }
            callback(false)
        }
    }

    fun removeWeapon(weaponId: String) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            val weapon = character.weapons.where().equalTo("id", weaponId).findFirst()
            // The linked item is read before the weapon row is deleted, because a deleted managed
            // object can no longer be read.
            val underlying = weapon?.underlyingItem
            // The weapon is unlinked from the list first, then its row is deleted, and then the
            // item is removed through its own delete(). The weapon's passive effects are not
            // reversed here.
            character.weapons.remove(weapon)

            character.updated = Date()
            weapon?.deleteFromRealm()
            underlying?.delete()
        }
    }

    fun addWeapon(weaponModel: WeaponModel) {
        realm.executeTransaction { transactionRealm ->
            val character = transactionRealm.where<CharacterSheet>().equalTo("id", id).findFirst()

            val versatileDice = weaponModel.versatileDamageDie?.formatted
            // Builds an unmanaged entity, and `custom` is always true. Extra damage dice are
            // copied into Realm one by one. The underlying item gets a fresh random id, so it gets
            // its own row instead of overwriting the row of the item it was copied from.
            val entity =
                    WeaponEntity(name = weaponModel.name,
                            ranged = weaponModel.isRanged,
                            normalRange = weaponModel.normalRange,
                            maxRange = weaponModel.maxRange,
                            throwRange = weaponModel.throwRange,
                            throwMaxRange = weaponModel.throwMaxRange,
                            attackAbilityName = weaponModel.attackAbilityName,
                            twoHanded = weaponModel.twoHanded,
                            extraAttackBonus = weaponModel.extraAttackBonus,
                            damageDiceAmount = weaponModel.damageDiceAmount,
                            damageDiceName = weaponModel.damageDiceName,
                            extraDamageBonus = weaponModel.extraDamageBonus,
                            damageType = weaponModel.damageTypeName,
                            properties = weaponModel.properties(),
                            typeName = weaponModel.type,
                            custom = true,
                            description = weaponModel.description,
                            bonus = weaponModel.bonus,
                            ammunitionType = weaponModel.ammunitionType,
                            proficient = weaponModel.proficient,
                            pinned = weaponModel.pinned,
                            versatile = weaponModel.isVersatile,
                            versatileDamageDie = versatileDice,
                            versatileDamageDiceAmount = weaponModel.versatileDamageDiceAmount,
                            silver = weaponModel.isSilver,
                            finesse = weaponModel.isFinesse,
                            thrown = weaponModel.isThrown,
                            simple = weaponModel.isSimple,
                            heavy = weaponModel.isHeavy,
                            light = weaponModel.isLight,
                            loading = weaponModel.isLoading,
                            hasReach = weaponModel.hasReach,
                            reachAmount = weaponModel.reachAmount,
                            special = weaponModel.isSpecial,
                            improvised = weaponModel.isImprovised,
                            rarity = weaponModel.rarity ?: ItemEnums.RarityType.DEFAULT,
                            requiresAttunement = weaponModel.requiresAttunement,
                            extraDamageDice = RealmList<WeaponDamageEntity>().apply {
                                addAll(weaponModel.extraDamageDice.map { transactionRealm.copyToRealm(WeaponDamageEntity(it)) })
                            },
                            underlyingItem = weaponModel.underlyingItem?.let { toAdd ->
                                Item(toAdd)
                                        .apply { id = UUID.randomUUID().toString() }
                            },
                            isAttuned = weaponModel.isAttuned)
            // Adding the unmanaged entity to the managed list stores it in Realm, together with
            // its item. The local `entity` stays the unmanaged instance, and the lines below read
            // from it.
            character.weapons.add(entity)
            // Passive effects are applied at once only when the item exists and needs no
            // attunement. The weapon's other flags are not checked. Items that require attunement
            // get nothing applied here.
            if (entity.underlyingItem?.requiresAttunement == false) {
                entity.underlyingItem?.magicEffects
                        ?.filter { it.triggerType == MagicEffect.TriggerType.PASSIVE }
                        ?.forEach {
                            character.applyPassiveEffect(it)
                        }
            }
            character.updated = Date()
        }
    }

    fun updateWeapon(weaponModel: WeaponModel) {
        realm.executeTransaction { transactionRealm ->
            val character = transactionRealm.where<CharacterSheet>().equalTo("id", id).findFirst()

            val entity = character.weapons.where().equalTo("id", weaponModel.id).findFirst()
            // An unknown weapon id skips every field copy, but `updated` is still stamped.
            if (entity != null) {
                entity.name = weaponModel.name
                entity.ranged = weaponModel.isRanged
                entity.normalRange = weaponModel.normalRange
                entity.maxRange = weaponModel.maxRange
                entity.throwRange = weaponModel.throwRange
                entity.throwMaxRange = weaponModel.throwMaxRange
                entity.attackAbilityName = weaponModel.attackAbilityName
                entity.twoHanded = weaponModel.twoHanded
                entity.versatile = weaponModel.isVersatile
                entity.versatileDamageDie = weaponModel.versatileDamageDie?.formatted
                entity.versatileDamageDiceAmount = weaponModel.versatileDamageDiceAmount
                entity.extraAttackBonus = weaponModel.extraAttackBonus
                entity.damageDiceAmount = weaponModel.damageDiceAmount
                entity.damageDiceName = weaponModel.damageDiceName
                entity.extraDamageBonus = weaponModel.extraDamageBonus
                entity.damageType = weaponModel.damageTypeName
                entity.properties = weaponModel.properties()
                entity.custom = true
                entity.description = weaponModel.description
                entity.bonus = weaponModel.bonus
                entity.ammunitionType = weaponModel.ammunitionType
                entity.proficient = weaponModel.proficient
                entity.pinned = weaponModel.pinned
                entity.typeName = weaponModel.type
                entity.simple = weaponModel.isSimple
                entity.heavy = weaponModel.isHeavy
                entity.light = weaponModel.isLight
                entity.loading = weaponModel.isLoading
                entity.hasReach = weaponModel.hasReach
                entity.reachAmount = weaponModel.reachAmount
                entity.special = weaponModel.isSpecial
                entity.improvised = weaponModel.isImprovised
                entity.silver = weaponModel.isSilver
                entity.finesse = weaponModel.isFinesse
                entity.thrown = weaponModel.isThrown
                entity.rarity = weaponModel.rarity ?: ItemEnums.RarityType.DEFAULT
                entity.requiresAttunement = weaponModel.requiresAttunement
                // The old dice are removed through a copied ArrayList, so the live RealmList is
                // not changed while it is being iterated. They are only unlinked, not deleted as
                // rows. A new list of freshly copied dice then replaces them.
                for (dice in ArrayList(entity.extraDamageDice)) {
                    entity.extraDamageDice.remove(dice)
                }
                entity.extraDamageDice = RealmList<WeaponDamageEntity>().apply {
                    addAll(weaponModel.extraDamageDice.map { transactionRealm.copyToRealm(WeaponDamageEntity(it)) })
                }
                // The item keeps its model id, so copyToRealmOrUpdate overwrites the existing row.
                // A null model item clears the link.
                entity.underlyingItem = weaponModel.underlyingItem?.let { item ->
                    transactionRealm.copyToRealmOrUpdate(Item(item).also { it.id = item.id })
                }
                // toggleItem runs after the item link is refreshed and only when the attunement
                // flag changed. Unlike updateArmor, this method applies or reverses no effects for
                // equipping.
                if (entity.isAttuned != weaponModel.isAttuned)
                    character.toggleItem(entity)
            }
            character.updated = Date()
        }
    }

    fun deleteNote(note: NoteModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            val existing = character.notes.where().equalTo("id", note.id).findFirst()
            // The note is unlinked while it is still valid and then deleted. After deleteFromRealm
            // the object can no longer be used.
            character.notes.remove(existing)

            character.updated = Date()
            existing.deleteFromRealm()
        }
    }

    fun updateProficiencies(type: Proficiency.Kind, proficiencies: Map<String, String>) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            when (type) {
                Proficiency.Kind.LANGUAGE -> {
                    // Only the keys "race" and "class" are read. A Map holds each key once, so one
                    // call adds at most one race entry and one class entry. Example: {"race":
                    // "Elvish", "class": "Draconic"} for a level-3 character whose first job is
                    // level 2 adds (3, Elvish) to the race and (2, Draconic) to the first job.
                    character.race.languageProficiencies.addAll(proficiencies
                            .filterKeys { it == "race" }
                            .map {
                                LevelledProficiency(character.level, it.value)
                            })
                    // Class proficiencies always go to the first job. jobs must not be empty, or
                    // first() throws.
                    character
                            .jobs
                            .first()
                            .languageProficiencies
                            .addAll(proficiencies
                                    .filterKeys { it == "class" }
                                    .map {
                                        LevelledProficiency(
                                                character.jobs.first().level,
                                                it.value)
                                    }
                            )

                }
                Proficiency.Kind.TOOL -> {
                    character.race.toolProficiencies.addAll(proficiencies
                            .filterKeys { it == "race" }
                            .map {
                                LevelledProficiency(character.level, it.value)
                            })
                    character
                            .jobs
                            .first()
                            .toolProficiencies
                            .addAll(proficiencies
                                    .filterKeys { it == "class" }
                                    .map {
                                        LevelledProficiency(
                                                character.jobs.first().level,
                                                it.value)
                                    })
                }
                else -> {}
            }
            // The derived proficiency rows are deleted and then rebuilt by refreshProficiencies
            // from the race and job lists. This rebuild also runs for kinds that added nothing
            // above.
            character.proficiencies.deleteAllFromRealm()
            character.refreshProficiencies()
            character.updated = Date()
        }
    }

    fun removeEquipment(equipment: EquipmentModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            val entity = character.equipment.where().equalTo("id", equipment.id).findFirst()
            // The item is read before the entity is deleted, so it can still be deleted
            // afterwards.
            val item = entity?.item

            // Applications recorded for this equipment are matched to active effects by effectId.
            // Ids with no active effect are dropped, and the rest are reversed while the entity
            // still exists.
            if (equipment.shouldRevertEffectsOnDeletion) {
                character
                        .getEffectsFor(equipment)
                        .mapNotNull { applied ->
                            character.activeEffects.find { it.id == applied.effectId }
                        }
                        .also { character.reverseEffects(it) }
            }

            character.equipment.remove(entity)

            character.updated = Date()

            entity?.deleteFromRealm()
            item?.delete()
        }
    }

    fun moveEquipment(equipment: EquipmentModel, toIndex: Int) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // The equipment must be in the list. Otherwise fromIndex is -1 and removeAt throws.
            val fromIndex = character.equipment.indexOfFirst { it.id == equipment.id }
            // toIndex counts positions after the removal. Example: [A, B, C, D] with A moved to 2
            // becomes [B, C, D] and then [B, C, A, D].
            character.equipment.add(toIndex, character.equipment.removeAt(fromIndex))
            character.updated = Date()
        }
    }

    fun removeSpell(spellName: String) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // The spell is matched by name, unlike the id lookups in the methods below. When two
            // spells share a name, only the first match is removed.
            val sp = character.spells.where().equalTo("name", spellName).findFirst()
            character.spells.remove(sp)

            character.updated = Date()

            sp.deleteFromRealm()
        }
    }

    fun updateSpellPrepared(spell: SpellModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()
            val sp = character.spells.where().equalTo("id", spell.id).findFirst()
            // Only the prepared flag changes. The spell is found by id.
            sp.prepared = spell.prepared
            character.updated = Date()
        }
    }

    fun updateSpellNotes(spell: SpellDetailModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()
            val sp = character.spells.where().equalTo("id", spell.id).findFirst()
            // Notes come from the spell detail model, and the spell is matched by id.
            sp.notes = spell.notes
            character.updated = Date()
        }
    }

    fun updateAbilities(abilities: AbilitiesModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()
            // Only the six scores change. The saving-throw flags set by updateSavingThrows stay as
            // they are.
            character.strength.score = abilities.strength
            character.dexterity.score = abilities.dexterity
            character.constitution.score = abilities.constitution
            character.intelligence.score = abilities.intelligence
            character.wisdom.score = abilities.wisdom
            character.charisma.score = abilities.charisma
            character.updated = Date()
        }
    }

    fun updateImagePath(imagePath: String) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            character.imagePath = imagePath
            character.updated = Date()
        }
    }

    fun updateSpellcasting(model: SpellcastingModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // The roll model is handed to the sheet's consumeRollEffect. This method itself only
            // adds the timestamp.
            character.consumeRollEffect(model)
            character.updated = Date()
        }
    }

    fun updateSkill(skill: SkillModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // Skills are matched by the enum name of skill.type stored in typeName. Only the
            // proficiency value is written.
            val skillEntity = character.skills.where().equalTo("typeName", skill.type.name).findFirst()
            skillEntity.proficiency = skill.proficiency
            character.updated = Date()
        }
    }

    fun updateDeathSaves(deathSaves: DeathSaveModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // Three successes reset both counters and set hp to 1. Example: 3 successes and 2
            // failures become 0 and 0 with hp 1. Any other count, including 3 failures, is stored
            // as given.
            if (deathSaves.successes == 3) {
                character.successes = 0
                character.failures = 0
                character.hp = 1
            } else {
                character.successes = deathSaves.successes
                character.failures = deathSaves.failures
            }
            character.updated = Date()
        }

    }

    fun updateSpellSlots(spellSlotsModel: SpellSlotsModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()
            // The slot values are copied from the model by setFromModel.
            character.spellSlots.setFromModel(spellSlotsModel)
            character.updated = Date()
        }

    }

    fun updateSelectableFeature(selectableFeaturesId: String, featureIds: List<String>) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // A selection is keyed by selectableFeaturesId. The first match is used, and none
            // found means a new selection is created.
            val feature = character.selectedFeatures.find { it.selectableFeaturesId == selectableFeaturesId }

            if (feature == null) {
                // Add new feature with all of its options
                val options = RealmList<KnownFeatEntity>().apply {
                    addAll(featureIds.map { KnownFeatEntity(it, "") })
                }

                val selectableFeature = CharacterFeatureSelection(selectableFeaturesId, options)
                character.selectedFeatures.add(selectableFeature)
            } else {
                // The existing options are synced with featureIds. Entries still selected keep
                // their objects and notes, the others are unlinked, and missing ids are added with
                // empty notes. Example: [a, b] with featureIds [b, c] becomes [b, c], and b keeps
                // its notes.
                feature.options.removeAll { it.id !in featureIds }
                val newIds = featureIds.filter { featureId -> feature.options.none { it.id == featureId } }
                feature.options.addAll(newIds.map { KnownFeatEntity(it, "") })
            }

            character.updated = Date()
        }
    }

    fun updateExperience(experience: ExpModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // Both the experience value and the level-up unlock come straight from the model.
            character.exp = experience.current
            character.unlockLevelUp = experience.unlockLevelUp
            character.updated = Date()
        }
    }

    override fun updatePreference(toggle: Preferences.PreferenceToggle?, model: PreferencesModel?) {
        realm.executeTransaction { transactionRealm ->
            val character = transactionRealm.where<CharacterSheet>().equalTo("id", id).findFirst()
            val pref = character.preferences
            // A toggle flips one boolean. A null toggle, or any other value, flips nothing.
            when (toggle) {
                Preferences.PreferenceToggle.EDIT_SKILLS -> pref.editAllSkills = !pref.editAllSkills
                Preferences.PreferenceToggle.SORT_SKILLS -> pref.sortSkillsByAbility = !pref.sortSkillsByAbility
                Preferences.PreferenceToggle.SHOW_NOTES -> pref.showNotes = !pref.showNotes
                Preferences.PreferenceToggle.SHOW_SPELLS -> pref.showSpells = !pref.showSpells
                Preferences.PreferenceToggle.SHOW_FEATS -> pref.showFeats = !pref.showFeats
                Preferences.PreferenceToggle.SHOW_COMPANION -> pref.showCompanion = !pref.showCompanion
                Preferences.PreferenceToggle.SHOW_CONDITIONS -> pref.showConditions = !pref.showConditions
                else -> {}
            }
            // A non-null model runs after the toggle, so its show flags override a flip of the
            // same flag in the same call. Section order is rebuilt from the non-null sections as
            // newly copied StringValue rows, and clear() only unlinks the old ones. editAllSkills
            // and sortSkillsByAbility change only through the toggle.
            model?.let { allPreferences ->
                pref.sectionOrder.clear()
                pref.sectionOrder.addAll(allPreferences.sectionOrder.filterNotNull().map { section ->
                    transactionRealm.copyToRealm(StringValue(section.id))
                })
                pref.showNotes = allPreferences.showNotes
                pref.showSpells = allPreferences.showSpells
                pref.showFeats = allPreferences.showFeats
                pref.showCompanion = allPreferences.showCompanion
                pref.showConditions = allPreferences.showConditions
            }
            character.updated = Date()
        }
    }

    fun updateCompanionMonster(companion: MonsterInstance) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // Only hp and AC are taken from the monster instance, converted with toInt. Nothing
            // happens when no companion is attached.
            character.companion?.let {
                it.currentHp = companion.hp.toInt()
                it.ac = companion.ac.toInt()
            }
            character.updated = Date()
        }
    }

    fun updateCompanionAbilities(abilities: AbilitiesModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // The six companion ability scores are copied from the same model type that
            // updateAbilities uses for the character.
            character.companion?.let {
                it.abilityScore.str = abilities.strength
                it.abilityScore.dex = abilities.dexterity
                it.abilityScore.con = abilities.constitution
                it.abilityScore.intelligence = abilities.intelligence
                it.abilityScore.wis = abilities.wisdom
                it.abilityScore.cha = abilities.charisma
            }
            character.updated = Date()
        }
    }

    fun addCompanion(companion: Monster) {
        realm.executeTransaction { transactionRealm ->
            val character = transactionRealm.where<CharacterSheet>().equalTo("id", id).findFirst()

            // Current and max hp both start at the average of the monster's hp dice, and toInt
            // drops any fraction. The companion gets a fresh random id, and the sheet now links to
            // it. A previously linked companion row is not deleted here.
            val currentHp = companion.hp.average().toInt()
            character.companion = transactionRealm.copyToRealmOrUpdate(CharacterCompanion(
                    id = UUID.randomUUID().toString(),
                    monsterId = companion.id,
                    name = companion.name,
                    currentHp = currentHp,
                    maxHp = currentHp,
                    ac = companion.ac.toInt(),
                    speed = companion.speed.toInt(),
                    abilityScore = AbilityScores(
                            str = companion.str.toInt(),
                            dex = companion.dex.toInt(),
                            con = companion.con.toInt(),
                            intelligence = companion.int.toInt(),
                            wis = companion.wis.toInt(),
                            cha = companion.cha.toInt()
                    ),
                    initiativeModifier = 0,
                    diceFormatted = companion.hp.diceType.id,
                    diceAmount = 1))

            character.updated = Date()
        }
    }

    fun updateCompanionHeader(companion: CharacterCompanionHeaderModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()
            character.companion?.let {
                // monsterId must be non-null, or the !! throws and the transaction is cancelled.
                it.monsterId = companion.monsterId!!
                it.name = companion.name
                it.maxHp = companion.maxHp
            }
            character.updated = Date()
        }
    }

    fun updateCompanionStatus(status: StatusModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()
            character.companion?.let {
                // A null name keeps the stored one. Speed, initiative and passive perception are
                // stored as the shown total minus the derived part, while proficiency is stored as
                // the full bonus. dice must have at least one key, and the amount of its first key
                // becomes diceAmount.
                it.name = status.name ?: it.name
                it.currentHp = status.hp
                if (status.hasModifiedArmor)
                    it.ac = status.armor - status.acMods

                it.initiativeModifier = status.initiative - status.initiativeMods
                it.speed = status.speed - status.speedMod
                it.passivePerceptionModifier = status.passiveWisdom - status.passiveWisdomMods
                it.proficiency = status.proficiencyBonus
                it.diceAmount = status.dice[status.dice.keys.first()]!!
            }
            character.updated = Date()
        }
    }

    fun updateSpecialAbility(abilityModel: SpecialAbilityStatusModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // Uses are matched by abilityId. An unknown id changes nothing.
            character.specialAbilities.find { it.abilityId == abilityModel.id }?.let {
                it.usesLeft = abilityModel.usesLeft
            }
            character.updated = Date()
        }
    }

    fun updateColorScheme(selectedColorSchemeId: String) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // Unlike most writers here, this does not refresh `updated`.
            character.colorScheme = selectedColorSchemeId
        }
    }

    fun removeCompanionFromRealm() {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()
            // The companion row is deleted before the link is cleared, so no orphaned row is left
            // behind.
            character.companion?.deleteFromRealm()
            character.companion = null
            character.updated = Date()
        }
    }

    fun removeFeat(featId: String) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // Only the plain feats list is searched. Options held inside selectedFeatures are not
            // removed here.
            val sp = character.feats.where().equalTo("id", featId).findFirst()
            character.feats.remove(sp)

            character.updated = Date()
            sp?.deleteFromRealm()
        }
    }

    fun updateFeat(feat: FeatModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // Type "SelectableFeature" looks in the options of the matching selection, and any
            // other type looks in the plain feats list. If nothing is found, the notes write is
            // skipped.
            val isCharacterFeature = feat.type == "SelectableFeature"
            val featEntity =
                    if (isCharacterFeature) {
                        val context = character.selectedFeatures
                                .find { it.selectableFeaturesId == feat.selectableFeaturesId }
                        context?.options?.find { it.id == feat.id }
                    } else {
                        character.feats.where().equalTo("id", feat.id).findFirst()
                    }

            featEntity?.notes = feat.notes
            character.updated = Date()
        }
    }

    fun levelUp(level: LevelUpModel, context: Context?) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // addJobLevel returns the level reported to analytics below. The max-HP model is built
            // from the sheet's values after that level is added.
            val lvl = character.addJobLevel(level.selectedJobId, level.selectedArchetypeId, level.selectedSubtypeId, context)
            val maxHpModel = MaxHpModel(
                    character.maxHitPoints,
                    character.maxHitPointsBonus,
                    character.hitDice,
                    spellMod = character.equippedColorScheme)
            // The chosen HP gain is added to the current maximum. applyMaxHp then stores the base
            // as that total minus the modifiers and sets hp to the new full maximum.
            maxHpModel.current += level.hpAddition

            applyMaxHp(character, maxHpModel)

            // Add the proficiencies granted at the new level, skipping the ones left to choose
            character
                    .race
                    .findRace()!!
                    .toolProficiencies
                    .filter { it.level == character.level && !it.proficiency.contains("Choose") }
                    .forEach { character.race.toolProficiencies.add(it) }
            // The levelled job's class proficiencies are stored on the first job. findRace() and
            // findJob() must resolve, or the !! throws.
            character.jobs.forEach { job ->
                job
                        .findJob()!!
                        .toolProficiencyList
                        .filter { it.level == job.level && job.jobId == level.selectedJobId && !it.proficiency.contains("Choose") }
                        .forEach { character.jobs.first().toolProficiencies.add(it) }
            }
            // Languages follow the same level and "Choose" filter as the race tool proficiencies
            // above.
            character
                    .race
                    .findRace()!!
                    .languages
                    .filter { it.level == character.level && !it.proficiency.contains("Choose") }
                    .forEach { character.race.languageProficiencies.add(it) }
            // As with tools, only the levelled job's entries at its new level are added, and they
            // are stored on the first job.
            character.jobs.forEach { job ->
                job
                        .findJob()!!
                        .languageList
                        .filter { it.level == job.level && job.jobId == level.selectedJobId && !it.proficiency.contains("Choose") }
                        .forEach { character.jobs.first().languageProficiencies.add(it) }
            }

            // Level features are refreshed before the level effects are applied again, so the
            // effect pass below runs against the updated features.
            character.refreshLevelFeatures()
            // Re-apply level dependent effects, removing the previous application first
            character.levelEffects.forEach { effect ->
                if (character.effectApplications.find { it.effectId == effect.id } != null) {
                    // An effect that was already applied is removed before it is applied again.
                    // Applying it twice without the removal would stack both applications.
                    character.removeEffect(effect)
                }
                character.applyPassiveEffect(effect)
            }
            // The unlock is cleared, so another level-up needs a new unlock from updateExperience.
            character.unlockLevelUp = false
            character.updated = Date()

            // Log event
            context?.let {
                // Logging happens only when a context is given, and it runs inside the
                // transaction, before the commit.
                val bundle = Bundle().also { it.putLong("ACTUAL_LEVEL", lvl) }
                Analytics.logEventWithBundle(it, "LEVEL_UP", bundle)
            }
        }
    }

    fun addFeat(feat: FeatModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()
            // Feats are appended without a duplicate check. Adding the same feat twice stores two
            // entries.
            character.feats.add(KnownFeatEntity(feat.id, feat.notes))
            character.updated = Date()
        }
    }

    fun addArmor(armorModel: ArmorModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            // The new armor gets a fresh item id. Unlike updateArmor, this applies no passive
            // effects and does not unequip other armor, even when the model is marked as equipped.
            character
                    .armors
                    .add(ArmorEntity(
                            name = armorModel.name,
                            category = armorModel.category,
                            armor = armorModel.armor,
                            modifier = armorModel.modifier?.formatted ?: "",
                            maxModifierBonus = armorModel.maxModifierBonus,
                            strRequired = armorModel.strRequired,
                            stealthDisadvantage = armorModel.stealthDisadvantage,
                            typeName = armorModel.typeName,
                            isCustom = armorModel.isCustom,
                            weight = armorModel.weight,
                            cost = armorModel.cost,
                            description = armorModel.description,
                            isEquipped = armorModel.equipped,
                            isProficient = armorModel.isProficient,
                            pinned = armorModel.pinned,
                            underlyingItem = armorModel.underlyingItem?.let { Item(it).apply { id = UUID.randomUUID().toString() } },
                            isAttuned = armorModel.isAttuned
                    ))
            character.updated = Date()
        }
    }

    fun updateConditions(conditionsModel: ConditionsModel) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()
            // A new conditions object is copied in and linked. The previously linked object is not
            // deleted here.
            character.conditions = it.copyToRealm(CharacterConditions(conditionsModel))
            character.updated = Date()
        }
    }

    fun addEquipment(equipment: EquipmentModel) {
        realm.executeTransaction { transactionRealm ->
            val character = transactionRealm.where<CharacterSheet>().equalTo("id", id).findFirst()
            // The name check compares `it.item?.name ?: it.name`, the item's name or else the
            // entry's own name, with itemName. A match adds exactly 1 to the existing amount,
            // whatever amount the model carries.
            val equip = character.equipment.find { it.item?.name ?: it.name == equipment.itemName }
            equip?.let {
                it.amount += 1
            } ?: run {
                // No existing-same type equipment, insert accordingly
                if (equipment.item != null) {
                    // The item keeps its model id. It is copied into Realm first, and then the
                    // entity is copied, so the entity links the stored item. This path does not
                    // use the requested index.
                    equipment.item?.let { item ->
                        val newEquipment = EquipmentEntity(Item(item).also { it.id = item.id })
                        newEquipment.item = transactionRealm.copyToRealm(newEquipment.item!!)
                        character.equipment.add(transactionRealm.copyToRealm(newEquipment))
                        // Passive effects apply at once only for items that need no attunement and
                        // whose type is outside EQUIPPABLE_TYPES. Equippable items get their
                        // effects when they are equipped through updateEquipment.
                        if (!item.requiresAttunement && item.type !in EquipmentModel.EQUIPPABLE_TYPES)
                            newEquipment.item
                                    ?.magicEffects
                                    ?.filter { it.triggerType == MagicEffect.TriggerType.PASSIVE }
                                    ?.forEach {
                                        character.applyPassiveEffect(it)
                                    }
                    }
                } else {
                    // Plain equipment takes its amount, name, description and ammunition type from
                    // the model. It is inserted at the given index when one is set, and appended
                    // otherwise.
                    val newEquipment = EquipmentEntity(
                            amount = equipment.amount,
                            name = equipment.name,
                            description = equipment.description,
                            ammunitionTypeName = equipment.ammunitionType?.name
                    )
                    equipment.index?.let {
                        character.equipment.add(it.toInt(), newEquipment)
                    } ?: character.equipment.add(newEquipment)
                }
            }
            character.updated = Date()
        }
    }

    fun updateEquipment(equipment: EquipmentModel) {
        realm.executeTransaction { transactionRealm ->
            val character = transactionRealm.where<CharacterSheet>().equalTo("id", id).findFirst()

            val entity = character.equipment.where().equalTo("id", equipment.id).findFirst()
            if (entity != null) {
                // The equip toggle is compared with the stored entity before any field is copied.
                // It is gated the same way as in updateArmor: attuned, or an item that needs no
                // attunement.
                val toggleEquip = (equipment.isEquipped != entity.isEquipped)
                if (toggleEquip && (equipment.isAttuned || equipment.item?.requiresAttunement?.not() == true)) {
                    if (equipment.isEquipped.not())
                        entity
                                .item
                                ?.magicEffects
                                ?.filter { it.triggerType == MagicEffect.TriggerType.PASSIVE }
                                ?.let { character.reverseEffects(it) }
                }

                entity.name = equipment.name
                entity.description = equipment.description
                entity.ammunitionTypeName = equipment.ammunitionType?.name
                entity.pinned = equipment.pinned

                if (entity.isAttuned != equipment.isAttuned)
                    // Here toggleItem runs before the item link below is refreshed, so it works
                    // with the previously stored item.
                    character.toggleItem(entity)

                // A positive amount updates the entry. An amount of 0 or less removes it instead:
                // the entity is unlinked, and then its item and its row are deleted.
                if (equipment.amount > 0) {
                    entity.amount = equipment.amount
                    entity.item = equipment.item?.let { item ->
                        transactionRealm.copyToRealmOrUpdate(Item(item).also { it.id = item.id })
                    }
                    entity.isEquipped = equipment.isEquipped
                    // Effects are applied after isEquipped and the item have been written, using
                    // the newly linked item.
                    if (toggleEquip && (equipment.isAttuned || equipment.item?.requiresAttunement?.not() == true)) {
                        if (equipment.isEquipped)
                            entity
                                    .item
                                    ?.magicEffects
                                    ?.filter { it.triggerType == MagicEffect.TriggerType.PASSIVE }
                                    ?.forEach {
                                        character.applyPassiveEffect(it)
                                    }
                    }
                } else {
                    character.equipment.remove(entity)

                    entity.item?.delete()
                    entity.deleteFromRealm()
                }

                // `updated` is stamped only when the entry was found. An unknown id leaves the
                // sheet untouched.
                character.updated = Date()
            }
        }
    }

    fun updateSelectedDice(selectedDiceId: String) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()
            // Like updateColorScheme, this does not refresh `updated`.
            character.selectedDice = selectedDiceId
        }
    }

    fun deleteArmor(armorId: String) {
        realm.executeTransaction {
            val character = it.where<CharacterSheet>().equalTo("id", id).findFirst()

            val armor = character.armors.where().equalTo("id", armorId).findFirst()
            // The linked item is read before the armor row is deleted, the same order as in
            // removeWeapon. The armor's passive effects are not reversed here.
            val underlying = armor?.underlyingItem
            character.armors.remove(armor)

            character.updated = Date()

            armor?.deleteFromRealm()
            underlying?.delete()
        }
    }

    companion object {

        /**
         * Opens its own transaction. saveCharacterInRealm writes to Realm, so callers that use it
         * directly must already be inside one.
         */
        fun saveCharacter(realm: Realm, character: CharacterModel) {
            realm.executeTransaction {
                saveCharacterInRealm(it, character)
            }
        }

        /** The restore's name for [saveCharacterInRealm]. */
        fun writeCharacter(realm: Realm, character: CharacterModel) = saveCharacterInRealm(realm, character)

        /**
         * Reference content is written first: classes, race, background, feat definitions and
         * special abilities. Then notes and spells are written, and the sheet last, so the sheet
         * can link the spell rows stored just before it.
         */
        fun saveCharacterInRealm(realm: Realm, character: CharacterModel) {
            val repository = RealmRepository(realm)

            // Update any changed classes or add new classes
            character.classList?.forEach { clazz ->
                if (realm.where<Character>().equalTo("id", clazz.id).findFirst() != null) {
                    // Classes are matched on id, so an existing class is updated and a new one is
                    // inserted.
                    repository.applyClassUpdate(realm, clazz, false)
                } else {
                    repository.insertClass(clazz, realm)
                }
            }

            // Update existing races or add new ones
            character.raceObject?.let { race ->
                if (realm.where<Race>().equalTo("id", race.id).findFirst() != null) {
                    repository.applyRaceUpdate(race, realm, false)
                } else {
                    repository.insertRaceWithSubraces(race, realm)
                }
            }


            // Insert the background
            character.backgroundObject?.let {
                // The background is inserted without the existence check used for classes and
                // races.
                repository.insertBackground(it, realm)
            }

            // Feats
            character
                    .feats
                    .forEach {
                        // Feats are stored here as FeatEntity definitions and later linked on the
                        // sheet as KnownFeatEntity entries.
                        val knownFeat = FeatEntity(it)
                        realm.copyToRealmOrUpdate(knownFeat)
                    }

            // Special Abilities
            character.specialAbilities.forEach {
                val ability = SpecialAbility(it)
                realm.copyToRealmOrUpdate(ability)
            }

            // Notes
            val notes = character
                    .notes
                    .map {
                        // Each note gets a fresh random id, so saving the same model twice stores
                        // new note rows each time.
                        realm.copyToRealmOrUpdate(CharacterNote(it).apply { id = UUID.randomUUID().toString() })
                    }
            val spells = character
                    .spells.map {
                        // Spells are matched to stored SpellEntity rows by name, and a new one is
                        // made from the model when none matches. The model's spell id is
                        // overwritten with the stored id. The resulting list lines up by index
                        // with character.spells.
                        val sp = realm.where<SpellEntity>().equalTo("name", it.name).findFirst() ?: SpellEntity(it)
                        it.id = sp.id
                        realm.copyToRealmOrUpdate(sp)
                    }

            // The sheet is keyed by character.id, so copyToRealmOrUpdate replaces any stored sheet
            // with the same id. The creation and update dates are parsed from the model by
            // CharacterSheet.parse.
            realm.copyToRealmOrUpdate(
                    CharacterSheet(
                            character.id,
                            CharacterSheet.parse(character.created),
                            CharacterSheet.parse(character.updated),
                            character.player,
                            character.name,
                            character.imagePath,
                            character.imageUrl,
                            character.hasInspiration,
                            character.exp,
                            jobs = RealmList<CharacterJob>().apply { addAll(
                                    character.jobs.map {
                                        CharacterJob(it)
                                    }) },
                            race = CharacterRace(character.race),
                            alignmentName = character.alignmentName,
                            background = CharacterBackgroundEntity(character.background),
                            about = character.about,
                            personalityTraits = character.personalityTraits,
                            ideals = character.ideals,
                            bonds = character.bonds,
                            flaws = character.flaws,
                            strength = AbilityEntity(character.strength),
                            dexterity = AbilityEntity(character.dexterity),
                            constitution = AbilityEntity(character.constitution),
                            intelligence = AbilityEntity(character.intelligence),
                            wisdom = AbilityEntity(character.wisdom),
                            charisma = AbilityEntity(character.charisma),
                            baseAc = character.baseAc,
                            extraAC = character.extraAC,
                            initiativeModifier = character.initiativeModifier,
                            speedModifier = character.speedModifier,
                            flySpeedModifier = character.flySpeedModifier,
                            climbSpeedModifier = character.climbSpeedModifier,
                            swimSpeedModifier = character.swimSpeedModifier,
                            burrowSpeedModifier = character.burrowSpeedModifier,
                            passivePerceptionModifier = character.passivePerceptionModifier,
                            proficiencyModifier = character.proficiencyModifier,
                            hp = character.hp,
                            baseHp = character.baseHp,
                            tempHp = character.tempHp,
                            successes = character.successes,
                            failures = character.failures,
                            copper = character.copper,
                            silver = character.silver,
                            electrum = character.electrum,
                            gold = character.gold,
                            platinum = character.platinum,
                            notes = RealmList<CharacterNote>().apply {
                                // These are the managed notes copied above, with their new ids.
                                addAll(notes)
                            },
                            proficiencies = RealmList<Proficiency>().apply {
                                addAll(character
                                        .proficiencies
                                        .map {
                                            Proficiency(it)
                                        }) },
                            skills = RealmList<CharacterSkill>().apply {
                                addAll(character
                                        .skills
                                        .map {
                                            CharacterSkill(it)
                                        }) },
                            feats = RealmList<KnownFeatEntity>().apply {
                                addAll(character
                                        .feats
                                        .map {
                                            KnownFeatEntity(it)
                                        })
                            },
                            equipment = RealmList<EquipmentEntity>().apply {
                                addAll(character
                                        .equipment
                                        .map {
                                            EquipmentEntity(it)
                                        })
                            },
                            armors = RealmList<ArmorEntity>().apply {
                                addAll(character
                                        .armors
                                        .map {
                                            ArmorEntity(it)
                                        })
                            },
                            weapons = RealmList<WeaponEntity>().apply {
                                addAll(character
                                        .weapons
                                        .map {
                                            WeaponEntity(it)
                                        })
                            },
                            spells = RealmList<CharacterSpell>().apply {
                                // mapIndexed pairs each model spell with the stored SpellEntity at
                                // the same index, taken from the list built above.
                                addAll(character
                                        .spells.mapIndexed { index, it ->
                                            CharacterSpell(it, spells[index])
                                        })
                            },
                            spellSlots = SpellSlots().apply {
                                // The slot objects are new and unmanaged, and they are filled from
                                // the model before the sheet is stored.
                                setFromModel(character.spellSlots)
                            },
                            bonusSpellSlots = SpellSlots().apply {
                                setFromModel(character.bonusSpellSlots)
                            },
                            specialAbilities = RealmList<SpecialAbilityUse>().apply {
                                addAll(character
                                        .specialAbilities
                                        .map {
                                            SpecialAbilityUse(it)
                                        })
                            },
                            selectedFeatures =  RealmList<CharacterFeatureSelection>().apply {
                                // The sheet's selectedFeatures come from the model's
                                // selectableFeatures.
                                addAll(character
                                        .selectableFeatures
                                        .map { CharacterFeatureSelection(it) }
                                )
                            },
                            companion = character.companion?.let { CharacterCompanion(it) },
                            preferences = Preferences(character.preferences),
                            advantages = RealmList<StatRecord>().apply {
                                addAll(character
                                        .advantages
                                        .map { StatRecord(it) })
                            },
                            disadvantages = RealmList<StatRecord>().apply {
                                addAll(character
                                        .disadvantages
                                        .map { StatRecord(it) })
                            },
                            spellAttackModifier = character.spellAttackExtraBonus,
                            spellDCModifier = character.spellDCExtraBonus,
                            effectApplications = RealmList<AppliedEffect>().apply {
                                addAll(character
                                        .effectApplications
                                        .map {
                                            AppliedEffect(it)
                                        })
                            },
                            conditions = character.conditions))
        }
    }

}
