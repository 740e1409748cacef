/*
 * Turns weapons, items, armor and spells into JSON for sharing, and turns shared JSON back into
 * stored records. For sharing, the entity overloads wrap the entity in its model. The model
 * overloads serialize it with a Gson that keeps only @Expose fields and pass a type tag, the name
 * and the payload to createAndShare from BaseSharer. For importing, getFromJson first reads only
 * the type tag through JsonTypeModel, then parses the whole payload again as the matching model.
 * It logs an IMPORT event, saves the record through RealmCharacterStore, opens Search5eActivity on
 * it and shows a toast. Any failure is sent to Crashlytics and shown to the user as a corrupt
 * file.
 */
package com.alrero.ddencountergenerator.charactersheet.data.sharing

import app.util.Analytics
import android.app.Activity
import android.os.Bundle
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.GSONSpellModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.JsonTypeModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel
import com.alrero.ddencountergenerator.charactersheet.feature.search_5e.Search5eActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import app.charactersheet.item.Item
import app.storage.RealmCharacterStore
import app.ui.showToast
import java.io.Reader
import java.util.Locale

class FifthEditionSharer : BaseSharer() {
    companion object {
        /**
         * getFromJson matches jsonType against these exact strings, case-sensitively, so a payload
         * tagged "Weapon" or "weapons" is rejected as an unknown type.
         */
        const val WEAPON_TYPE = "weapon"
        const val ITEM_TYPE = "item"
        const val ARMOR_TYPE = "armor"
        const val SPELL_TYPE = "spell"

        /**
         * The entity overloads only wrap the entity in its model and hand it to the model
         * overload, so both paths produce the same JSON.
         */
        fun shareWeapon(activity: Activity, weapon: Weapon) {
            shareWeapon(activity, WeaponModel(weapon))
        }

        fun shareItem(activity: Activity, item: Item) {
            shareItem(activity, ItemModel(item))
        }

        fun shareArmor(activity: Activity, armor: Armor) {
            shareArmor(activity, ArmorModel(armor))
        }

        fun shareSpell(activity: Activity, spell: SpellEntity) {
            // Spells have no model overload, so GSONSpellModel is built here. Fields without
            // @Expose are left out of the shared payload.
            val json = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(GSONSpellModel(spell))
            createAndShare(activity, SPELL_TYPE, spell.name, json)
        }

        fun shareWeapon(activity: Activity, weapon: WeaponModel) {
            val json = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(weapon)
            createAndShare(activity, WEAPON_TYPE, weapon.name, json)
        }

        fun shareItem(activity: Activity, item: ItemModel) {
            val json = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(item)
            createAndShare(activity, ITEM_TYPE, item.name, json)
        }

        fun shareArmor(activity: Activity, armor: ArmorModel) {
            val json = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(armor)
            createAndShare(activity, ARMOR_TYPE, armor.name, json)
        }

        fun getWeapon(json: String): WeaponModel {
            return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, WeaponModel::class.java)
        }

        fun getWeapon(json: Reader): WeaponModel {
            return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, WeaponModel::class.java)
        }

        fun getItem(json: String): ItemModel {
            return createGson().fromJson(json, ItemModel::class.java)
        }

        fun getItem(json: Reader): ItemModel {
            return createGson().fromJson(json, ItemModel::class.java)
        }

        fun getArmor(json: String): ArmorModel {
            return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, ArmorModel::class.java)
        }

        fun getArmor(json: Reader): ArmorModel {
            return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, ArmorModel::class.java)
        }

        fun getSpell(json: String): GSONSpellModel {
            return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, GSONSpellModel::class.java)
        }

        fun getSpell(json: Reader): GSONSpellModel {
            return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, GSONSpellModel::class.java)
        }

        /**
         * Returns true only when the tag is known and the record has been stored. An unknown tag
         * returns false with no toast, while any exception returns false with a toast. For
         * example, {"jsonType":"armor", ...} is parsed once as JsonTypeModel and then again in
         * full as ArmorModel.
         */
        fun getFromJson(activity: Activity, json: String): Boolean {
            try {
                val jsonType: JsonTypeModel = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, JsonTypeModel::class.java)

                when (jsonType.jsonType) {
                    WEAPON_TYPE -> {
                        // The analytics event is logged before parsing and storing, so an import
                        // that fails afterwards has still been counted.
                        Analytics.logEventWithBundle(activity, "IMPORT",
                                Bundle().apply { putString("type", "WEAPON") })
                        addWeapon(activity, getWeapon(json))
                    }
                    ITEM_TYPE -> {
                        Analytics.logEventWithBundle(activity, "IMPORT",
                                Bundle().apply { putString("type", "ITEM") })
                        addItem(activity, getItem(json))
                    }
                    ARMOR_TYPE -> {
                        Analytics.logEventWithBundle(activity, "IMPORT",
                                Bundle().apply { putString("type", "ARMOR") })
                        addArmor(activity, getArmor(json))
                    }
                    SPELL_TYPE -> {
                        Analytics.logEventWithBundle(activity, "IMPORT",
                                Bundle().apply { putString("type", "SPELL") })
                        addSpell(activity, getSpell(json))
                    }
                    else -> return false
                }

                // Only known tags reach this line, because the else branch returns false before
                // it.
                return true
            } catch (e: Exception) {
                // This catch also covers failures in the add methods, such as storing or opening
                // the screen. Those failures are reported to the user as a corrupt file too.
                FirebaseCrashlytics.getInstance().recordException(e)
                showToast(activity, activity.getString(R.string.file_is_corrupt_message))
                return false
            }
        }

        /**
         * The first parse consumes the reader, so the caller must pass a reader whose reset()
         * returns to the start of the payload, such as a StringReader or a marked reader whose
         * limit covers the whole text. Otherwise reset() throws, and the catch treats the import
         * as a corrupt file.
         */
        fun getFromJson(activity: Activity, json: Reader): Boolean {
            try {
                val jsonType: JsonTypeModel = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, JsonTypeModel::class.java)

                // Rewind so the whole payload can be parsed again as its concrete type
                json.reset()
                // The branches mirror the String overload, so a new type needs a tag constant, a
                // getter, an add method and a branch in both overloads.
                when (jsonType.jsonType) {
                    WEAPON_TYPE -> {
                        Analytics.logEventWithBundle(activity, "IMPORT",
                                Bundle().apply { putString("type", "WEAPON") })
                        addWeapon(activity, getWeapon(json))
                    }
                    ITEM_TYPE -> {
                        Analytics.logEventWithBundle(activity, "IMPORT",
                                Bundle().apply { putString("type", "ITEM") })
                        addItem(activity, getItem(json))
                    }
                    ARMOR_TYPE -> {
                        Analytics.logEventWithBundle(activity, "IMPORT",
                                Bundle().apply { putString("type", "ARMOR") })
                        addArmor(activity, getArmor(json))
                    }
                    SPELL_TYPE -> {
                        Analytics.logEventWithBundle(activity, "IMPORT",
                                Bundle().apply { putString("type", "SPELL") })
                        addSpell(activity, getSpell(json))
                    }
                    else -> return false
                }

                return true
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                // Unlike the String overload, this one also prints the stack trace.
                e.printStackTrace()
                showToast(activity, activity.getString(R.string.file_is_corrupt_message))
                return false
            }
        }

        /**
         * Each add method builds a new RealmCharacterStore on the application's realm and saves
         * the model. It then opens Search5eActivity on the new entry by name and shows a toast.
         */
        fun addWeapon(activity: Activity, weapon: WeaponModel) {
            val store = RealmCharacterStore(MainApplication.database().realm)
            store.addWeapon(weapon)
            Search5eActivity.openWeapon(activity, weapon.name)

            // The added_x string gets the name and the type label, lowercased with the default
            // locale, for example the name followed by "weapon".
            showToast(activity,
                    activity.getString(R.string.added_x, weapon.name, activity.getString(R.string.weapon).lowercase(Locale.getDefault())))
        }

        fun addItem(activity: Activity, item: ItemModel) {
            val store = RealmCharacterStore(MainApplication.database().realm)
            // Items are stored with createCustomItem, while the other types use an add method.
            store.createCustomItem(item)
            Search5eActivity.openItem(activity, item.name)

            showToast(activity,
                    activity.getString(R.string.added_x, item.name, activity.getString(R.string.item_section_label).lowercase(Locale.getDefault())))
        }

        fun addArmor(activity: Activity, armor: ArmorModel) {
            val store = RealmCharacterStore(MainApplication.database().realm)
            store.addArmor(armor)
            Search5eActivity.openArmor(activity, armor.name)

            showToast(activity,
                    activity.getString(R.string.added_x, armor.name, activity.getString(R.string.armor_section_label).lowercase(Locale.getDefault())))
        }

        fun addSpell(activity: Activity, spell: GSONSpellModel) {
            val store = RealmCharacterStore(MainApplication.database().realm)
            store.addSpell(spell)
            // Spells are opened by both level and name, while the other types are opened by name
            // alone.
            Search5eActivity.openSpell(activity, level = spell.level, spellName = spell.name)

            showToast(activity,
                    activity.getString(R.string.added_x, spell.name, activity.getString(R.string.spell).lowercase(Locale.getDefault())))
        }
    }
}
