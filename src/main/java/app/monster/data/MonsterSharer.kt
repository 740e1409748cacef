/*
 * Moves monsters in and out of the app as JSON through Gson, which only sees fields marked with
 * @Expose, and reads a monster from a Firebase dynamic link's query parameters. Import reads the
 * same Reader twice: first for its type tag, then as a full Monster. It then saves the monster
 * with MonsterDao and starts MonsterInstanceActivity with the new id. The photo travels as Base64
 * in the image field: share fills that field from the stored photo, and parseMonster turns it back
 * into a saved image. Link import checks that every required parameter is present, decodes traits
 * and actions from nested query strings, and reports through a callback, with null on any failure.
 */
package app.monster.data

import actiondb.MonsterDao
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.data.db.DatabaseHolder
import app.util.Analytics
import app.util.ImageUtils
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.sharing.BaseSharer
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.JsonTypeModel
import com.alrero.ddencountergenerator.models.actions.Action
import com.alrero.ddencountergenerator.models.monsters.HP
import com.alrero.ddencountergenerator.models.monsters.Monster
import com.alrero.ddencountergenerator.models.traits.Trait
import com.alrero.ddencountergenerator.views.monsters.activities.MonsterInstanceActivity
import com.google.gson.GsonBuilder
import org.jetbrains.anko.toast
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import java.io.IOException
import java.io.Reader
import java.net.URLDecoder

class MonsterSharer: BaseSharer() {
    companion object {
        /**
         * Inserts first so the activity can be started with the id the DAO returns.
         */
        fun saveMonster(activity: Activity, monster: Monster) {
            val database = DatabaseHolder.getDatabase(activity.applicationContext)
            val monsterId = MonsterDao(database).insert(monster)
            MonsterInstanceActivity.startById(activity, monsterId)
        }

        /**
         * Returns true only when the tag is "monster" and parsing, saving and the analytics call
         * all finish. An unknown tag returns false without a toast. Any exception shows the
         * corrupt-file toast and also returns false, even if the insert already happened.
         */
        fun importJson(activity: Activity, json: Reader): Boolean {
            var didImport = false
            try {
                val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                val parsedModel = gson.fromJson(json, JsonTypeModel::class.java)
                // The first parse used up the Reader, so it is rewound for parseMonster to read it
                // again. That only works for a Reader that supports reset. Otherwise the
                // IOException lands in the catch below and the file is reported as corrupt.
                json.reset()

                when(parsedModel.jsonType) {
                    "monster" -> {
                        val monster = parseMonster(activity, json)
                        saveMonster(activity, monster)

                        Analytics.logEventWithBundle(activity, "IMPORT", Bundle().apply {
                            putString("type", "MONSTER")
                        })
                        didImport = true
                    }
                }
            } catch (e: Exception) {
                activity.toast(activity.getString(R.string.file_is_corrupt_message))
                Log.v("5eComp", e.toString())
            }

            return didImport
        }

        /**
         * With no Base64 image, photo becomes an empty string, not null. Gson errors and failures
         * from ImageUtils.saveBase64Image reach the caller, which in importJson is the catch
         * block.
         */
        @Throws(IOException::class)
        fun parseMonster(context: Context, json: Reader): Monster {
            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            val monster = gson.fromJson(json, Monster::class.java)
            monster.photo = if (monster.image != null) {
                ImageUtils.saveBase64Image(context, monster.image!!)
            } else {
                ""
            }
            return monster
        }

        /**
         * This changes the caller's monster: its image field keeps the encoded photo after the
         * call returns. createAndShare receives the type tag "monster", which is the tag
         * importJson checks for.
         */
        fun share(activity: Activity, monster: Monster) {
            if (monster.photo != null) {
                monster.image = ImageUtils.encodeImageToBase64(monster.photo!!)
            }

            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            val json = gson.toJson(monster)

            createAndShare(activity, "monster", monster.name, json)
        }

        /**
         * The id is -1L because the monster is not stored yet. Locked is false and there is no
         * photo. Each required parameter uses !!, and the numbers use toLong, so a missing value
         * throws NullPointerException and text such as "ten" throws NumberFormatException. The
         * optional parameters stay null when absent.
         */
        fun monsterFromUri(data: Uri): Monster {
            return Monster(
                    -1L,
                    data.getQueryParameter(Monster.nameKey)!!,
                    data.getQueryParameter(Monster.acKey)!!.toLong(),
                    HP.parse(data.getQueryParameter(Monster.hpKey)!!),
                    data.getQueryParameter(Monster.xpKey)!!.toLong(),
                    data.getQueryParameter(Monster.crKey)!!,
                    data.getQueryParameter(Monster.typeKey)!!,
                    data.getQueryParameter(Monster.alignmentKey)!!,
                    data.getQueryParameter(Monster.strKey)!!.toLong(),
                    data.getQueryParameter(Monster.dexKey)!!.toLong(),
                    data.getQueryParameter(Monster.conKey)!!.toLong(),
                    data.getQueryParameter(Monster.intKey)!!.toLong(),
                    data.getQueryParameter(Monster.wisKey)!!.toLong(),
                    data.getQueryParameter(Monster.chaKey)!!.toLong(),
                    data.getQueryParameter(Monster.sizeKey)!!,
                    data.getQueryParameter(Monster.speedKey)!!.toLong(),
                    data.getQueryParameter(Monster.burrowKey)!!.toLong(),
                    data.getQueryParameter(Monster.climbKey)!!.toLong(),
                    data.getQueryParameter(Monster.flyKey)!!.toLong(),
                    data.getQueryParameter(Monster.swimKey)!!.toLong(),
                    data.getQueryParameter(Monster.tagKey),
                    data.getQueryParameter(Monster.conditionImmunitiesKey),
                    data.getQueryParameter(Monster.damageImmunitiesKey),
                    data.getQueryParameter(Monster.resistancesKey),
                    data.getQueryParameter(Monster.vulnerabilitiesKey),
                    data.getQueryParameter(Monster.languagesKey),
                    data.getQueryParameter(Monster.savingThrowsKey),
                    data.getQueryParameter(Monster.sensesKey),
                    data.getQueryParameter(Monster.skillsKey),
                    false,
                    null,
                    parseTraits(data.getQueryParameters("TRAITS_KEY[]")),
                    parseActions(data.getQueryParameters("ACTIONS_KEY[]")))
        }

        /**
         * The callback runs once per lookup. It gets null when there is no link data, the link
         * lacks a required parameter, parsing throws, or the lookup itself fails. Both listeners
         * are tied to the activity, so Play services drops them once the activity stops.
         */
        fun fetchDynamicLink(activity: Activity, intent: Intent, callback: (Monster?) -> Unit) {
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(intent)
                    .addOnSuccessListener(activity) { data ->
                        if (data == null) {
                            callback(null)
                        } else {
                            val link = data.link
                            // Only links carrying every required monster field can be parsed
                            if (link != null && link.hasAllParams) {
                                val monster = try {
                                    monsterFromUri(link)
                                } catch (e: Exception) {
                                    Log.v("5eComp", e.toString())
                                    null
                                }
                                callback(monster)
                            } else {
                                callback(null)
                            }
                        }
                    }
                    .addOnFailureListener(activity) { callback(null) }
        }

        /**
         * Checks only that each of the 19 values monsterFromUri reads with !! is present, not that
         * it parses. An ac of "abc" passes here and then fails in toLong, inside
         * fetchDynamicLink's try.
         */
        private val Uri.hasAllParams : Boolean
            get() {
                return getQueryParameter(Monster.nameKey) != null
                        && getQueryParameter(Monster.acKey) != null
                        && getQueryParameter(Monster.hpKey) != null
                        && getQueryParameter(Monster.xpKey) != null
                        && getQueryParameter(Monster.crKey) != null
                        && getQueryParameter(Monster.typeKey) != null
                        && getQueryParameter(Monster.alignmentKey) != null
                        && getQueryParameter(Monster.strKey) != null
                        && getQueryParameter(Monster.dexKey) != null
                        && getQueryParameter(Monster.conKey) != null
                        && getQueryParameter(Monster.intKey) != null
                        && getQueryParameter(Monster.wisKey) != null
                        && getQueryParameter(Monster.chaKey) != null
                        && getQueryParameter(Monster.sizeKey) != null
                        && getQueryParameter(Monster.speedKey) != null
                        && getQueryParameter(Monster.burrowKey) != null
                        && getQueryParameter(Monster.climbKey) != null
                        && getQueryParameter(Monster.flyKey) != null
                        && getQueryParameter(Monster.swimKey) != null
            }

        /**
         * Each list entry is a whole query string of its own, such as "name=Bite&description=...".
         * A null list gives null, not an empty list.
         */
        private fun parseActions(actionsWithQuery : List<String>?): List<Action>? {
            if (actionsWithQuery == null) {
                return null
            }

            val actions = mutableListOf<Action>()

            for (actionQuery in actionsWithQuery) {
                // Decoding again restores escaped separators such as %26 and %3D to & and =. This
                // lets the inner query split into its own parameters.
                val decodedQuery = URLDecoder.decode(actionQuery, "utf-8")
                // The placeholder scheme and host only exist so that Uri can parse the inner query
                // and getQueryParameter can read it.
                val actionData = Uri.parse("http://action?$decodedQuery")

                // Both ids are -1L, like the monster's own id, since nothing is stored yet. An
                // unknown type name makes valueOf throw. A flag that is absent, or anything other
                // than "true" in any case, becomes false.
                actions.add(Action(
                        -1L,
                        -1L,
                        actionData.getQueryParameter(Action.nameKey)!!,
                        Action.ActionType.valueOf(actionData.getQueryParameter(Action.typeKey)!!),
                        actionData.getQueryParameter(Action.descriptionKey)!!,
                        actionData.getQueryParameter(Action.firstFlagKey)?.toBoolean() == true,
                        actionData.getQueryParameter(Action.secondFlagKey)?.toBoolean() == true))
            }

            return actions
        }

        /**
         * Works the same way as parseActions, with only a name and a description per entry; either
         * one missing throws.
         */
        private fun parseTraits(traitsWithQuery : List<String>?): List<Trait>? {
            if (traitsWithQuery == null) {
                return null
            }

            val traits = mutableListOf<Trait>()

            for (traitQuery in traitsWithQuery) {
                val decodedQuery = URLDecoder.decode(traitQuery, "utf-8")
                val traitData = Uri.parse("http://trait?$decodedQuery")

                traits.add(Trait(
                        -1L,
                        -1L,
                        traitData.getQueryParameter(Trait.nameKey)!!,
                        traitData.getQueryParameter(Trait.descriptionKey)!!))
            }

            return traits
        }
    }
}
