/*
 * Imports and exports characters as JSON tagged with the character type. On import, a light pass
 * reads only the jsonType header. If it matches, the full document is parsed with BaseSharer's
 * polymorphic Gson and linked to local data by getCharacterFromModel. addCharacter then saves it
 * to Realm and opens CharacterActivity, asking first when a character with the same id already
 * exists. On export, the sheet is wrapped in a CharacterModel, serialized, and passed to
 * createAndShare.
 */
package com.alrero.ddencountergenerator.charactersheet.data.sharing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import actiondb.MonsterDao
import app.data.db.DatabaseHolder
import app.dice.DieTheme
import themes.CharacterRepository
import app.themes.CosmeticTheme
import org.jetbrains.anko.alert
import app.ui.ToastHelper
import app.util.Analytics
import app.util.AppPreferences
import app.util.ImageUtils
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.feature.character.CharacterActivity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.CharacterModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.JsonTypeModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import com.alrero.ddencountergenerator.models.monsters.Monster
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import java.io.IOException
import java.io.Reader
import java.util.Locale

class CharacterSharer : BaseSharer() {

    companion object {
        /**
         * A shared file's jsonType must equal this string for the importers here to accept it, and
         * it is also the type prefix of exported file names.
         */
        const val CHARACTER_TYPE = "character"

        /**
         * Returns false both when the file is of another type and when anything throws, and in the
         * second case it also records the exception and shows a corrupt-file toast. The header
         * pass consumes the reader, so reset rewinds it for getCharacter; if reset fails, control
         * lands in the catch. Because shouldOverwrite defaults to false, an existing character
         * prompts before it is replaced.
         */
        fun getFromJson(activity: Activity, jsonReader: Reader, shouldOverwrite: Boolean = false): Boolean {
            return try {
                val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                val tempModel: JsonTypeModel = gson.fromJson(jsonReader, JsonTypeModel::class.java)
                jsonReader.reset()

                if (tempModel.jsonType != CHARACTER_TYPE) {
                    return false
                }

                val character = getCharacter(activity, jsonReader)
                addCharacter(activity, character, shouldOverwrite)
                Analytics.logEventWithBundle(activity, "IMPORT", Bundle().apply { putString("type", "CHARACTER") })
                true
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                ToastHelper.showToast(activity, activity.getString(R.string.file_is_corrupt_message))
                e.printStackTrace()
                false
            }
        }

        /**
         * Follows the same flow for an in-memory string, which can be parsed twice with no rewind.
         */
        fun getFromJson(activity: Activity, json: String, shouldOverwrite: Boolean = false): Boolean {
            return try {
                val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                val tempModel: JsonTypeModel = gson.fromJson(json, JsonTypeModel::class.java)

                if (tempModel.jsonType != CHARACTER_TYPE) {
                    return false
                }

                val character = getCharacter(activity, json)
                addCharacter(activity, character, shouldOverwrite)
                Analytics.logEventWithBundle(activity, "IMPORT", Bundle().apply { putString("type", "CHARACTER") })
                true
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                ToastHelper.showToast(activity, activity.getString(R.string.file_is_corrupt_message))
                e.printStackTrace()
                false
            }
        }

        /**
         * Looks for a stored CharacterSheet with the model's id. If none exists, or
         * shouldOverwrite is true, it saves and navigates at once. Otherwise only OK in the
         * warning dialog saves and opens the character, and Cancel leaves the stored one
         * untouched.
         */
        @SuppressLint("DefaultLocale")
        fun addCharacter(activity: Activity, character: CharacterModel, shouldOverwrite: Boolean) {
            val realm = MainApplication.appComponent.realm

            if (shouldOverwrite || realm.where(CharacterSheet::class.java).equalTo("id", character.id).findFirst() == null) {
                CharacterRepository.saveCharacter(realm, character)
                CharacterActivity.start(activity, character.id)
            } else {
                activity.alert {
                    title = activity.getString(R.string.warning)
                    message = activity.getString(R.string.already_exists_will_be_replaced_message, activity.getString(R.string.character).lowercase(Locale.getDefault()))
                    positiveButton(android.R.string.ok) {
                        CharacterRepository.saveCharacter(realm, character)
                        CharacterActivity.start(activity, character.id)
                    }
                    negativeButton(android.R.string.cancel) {}
                }.show()
            }
        }


        /**
         * Parses with createGson, so effect and trigger-condition models come back as their
         * concrete subclasses, and then resolves local references.
         */
        @Throws(IOException::class)
        fun getCharacter(context: Context, json: String): CharacterModel {
            val model = createGson().fromJson(json, CharacterModel::class.java)

            return getCharacterFromModel(context, model)
        }

        @Throws(IOException::class)
        fun getCharacterFromModel(context: Context, model: CharacterModel): CharacterModel {
            val realm = MainApplication.appComponent.realm

            // spells
            val customSpells = model.spells
            val spellList: MutableList<SpellEntity> = ArrayList()
            // Spells are matched by name against stored SpellEntity rows, and a new entity is
            // built from the shared spell when there is no match. Either way the spell model takes
            // that entity's id, so an imported spell with the same name as a local one points at
            // the local entry.
            for (spellModel in customSpells) {
                var spell = realm.where(SpellEntity::class.java)
                        .equalTo("name", spellModel.name)
                        .findFirst()

                spell = spell ?: SpellEntity(spellModel)

                spellModel.id = spell.id

                spellList.add(spell)
            }
            model.spellList = spellList

            val classModelList: MutableList<ClassModel> = ArrayList()
            for (classJson in model.allRequiredClasses.jobs) {
                classModelList.add(HomebrewSharer.getClassModel(classJson))
            }
            model.classList = classModelList

            // A null or blank race or background reference leaves that object unresolved, and the
            // background is set to null explicitly.
            if (!model.requiredRace.isNullOrBlank()) {
                model.raceObject = HomebrewSharer.getRace(model.requiredRace)
            }

            // background
            model.backgroundObject = if (!model.requiredBackground.isNullOrBlank()) {
                HomebrewSharer.getBackground(model.requiredBackground)
            } else {
                null
            }

            // monster, if applicable
            val monster = model.requiredMonster
            // The embedded monster is inserted only when no row has its id, and insert's return
            // value then becomes the companion's monsterId; otherwise the shared id is kept. With
            // a null companion the safe call skips the assignment, but the insert still runs.
            if (!monster.isNullOrBlank()) {
                val monsterDao = MonsterDao(DatabaseHolder.getDatabase(context))

                val monsterModel = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(monster, Monster::class.java)
                model.companion?.monsterId =
                        if (monsterDao.getById(monsterModel.id) == null) {
                            monsterDao.insert(monsterModel)
                        } else {
                            monsterModel.id
                        }
            }

            // A base64 image is written out through ImageUtils and replaced by its saved path;
            // with no image the path is an empty string.
            val image = model.image
            model.imagePath = if (image != null) {
                ImageUtils.saveBase64Image(context, image)
            } else {
                ""
            }

            // Cosmetics the local user does not own fall back to defaults: the plain blue die, and
            // below, the default colour theme.
            if (!AppPreferences(context).shopperViewModel.ownedDice.contains(model.equippedDiceId)) {
                model.equippedDiceId = DieTheme.PLAIN_BLUE.id
            }

            if (!AppPreferences(context).shopperViewModel.ownedColorSchemes.contains(model.equippedColorSchemeId)) {
                model.equippedColorSchemeId = CosmeticTheme.DEFAULT.id
            }

            return model
        }

        /**
         * Serializes with a plain Expose-only Gson, without the polymorphic adapters that
         * createGson adds.
         */
        fun getCharacterJson(activity: Activity, character: CharacterSheet): String {
            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            return gson.toJson(CharacterModel(activity, character))
        }

        fun shareCharacter(activity: Activity, character: CharacterSheet) {

            val characterJson = getCharacterJson(activity, character)

            createAndShare(
                activity,
                CHARACTER_TYPE,
                character.name,
                characterJson
            )
        }

        /**
         * Reader variant of getCharacter; it parses from the reader's current position, which is
         * why the stream importer rewinds it first.
         */
        @Throws(IOException::class)
        fun getCharacter(
            context: Context,
            jsonReader: Reader
        ): CharacterModel {
            return createGson().fromJson(jsonReader, CharacterModel::class.java).let { getCharacterFromModel(context, it) }
        }
    }
}
