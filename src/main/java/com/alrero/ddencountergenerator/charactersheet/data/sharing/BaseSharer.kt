/*
 * Holds the shared import and export helpers for the app's shareable JSON files. createGson builds
 * a Gson that reads and writes only @Expose fields and maps the abstract effect and
 * trigger-condition models to concrete classes through two polymorphic adapter factories.
 * getFromJson passes one reader to the character, homebrew and fifth-edition importers in turn,
 * stops at the first that reports success, and falls back to the monster importer. createAndShare
 * writes a JSON string to a .cah file and offers it through the system share chooser.
 */
package com.alrero.ddencountergenerator.charactersheet.data.sharing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import app.charactersheet.item.Effect
import app.charactersheet.item.TriggerCondition
import app.monster.data.MonsterSharer
import app.ui.ToastHelper
import app.util.AppPreferences
import app.util.Analytics
import app.util.PolymorphicAdapterFactory
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.AddMaxSpellSlotEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.AddSpellEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.AddSpellSlotUsageEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.AddToStatEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.AndTriggerConditionModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.EffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.FalseTriggerConditionModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.OrTriggerConditionModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.SetAdvantageEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.SetAttackEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.SetDamageEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.SetDisadvantageEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.SetStatEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.StatTriggerConditionModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.TriggerConditionModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.TrueTriggerConditionModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.UseSpellEffectModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.Reader

/**
 * Only the companion holds code, and CharacterSharer calls createGson and createAndShare from its
 * own companion without qualifying them.
 */
abstract class BaseSharer {

    companion object {

        fun createGson(): Gson {
            val effectAdapter = PolymorphicAdapterFactory.of(EffectModel::class.java, "typeStr")
                .registerSubtype(AddToStatEffectModel::class.java, Effect.EffectType.ADD_TO_STAT.name)
                .registerSubtype(SetStatEffectModel::class.java, Effect.EffectType.SET_STAT.name)
                .registerSubtype(SetDisadvantageEffectModel::class.java, Effect.EffectType.SET_DISADVANTAGE.name)
                .registerSubtype(SetAdvantageEffectModel::class.java, Effect.EffectType.SET_ADVANTAGE.name)
                .registerSubtype(SetAttackEffectModel::class.java, Effect.EffectType.SET_ATTACK.name)
                .registerSubtype(SetDamageEffectModel::class.java, Effect.EffectType.SET_DAMAGE.name)
                .registerSubtype(AddSpellSlotUsageEffectModel::class.java, Effect.EffectType.ADD_SPELL_SLOT_USAGE.name)
                .registerSubtype(AddMaxSpellSlotEffectModel::class.java, Effect.EffectType.ADD_MAX_SPELL_SLOT.name)
                .registerSubtype(AddSpellEffectModel::class.java, Effect.EffectType.ADD_SPELL.name)
                .registerSubtype(UseSpellEffectModel::class.java, Effect.EffectType.USE_SPELL.name)

            val triggerConditionAdapter = PolymorphicAdapterFactory.of(TriggerConditionModel::class.java, "typeStr")
                .registerSubtype(TrueTriggerConditionModel::class.java, TriggerCondition.TriggerType.TRUE.name)
                .registerSubtype(FalseTriggerConditionModel::class.java, TriggerCondition.TriggerType.FALSE.name)
                .registerSubtype(AndTriggerConditionModel::class.java, TriggerCondition.TriggerType.AND.name)
                .registerSubtype(OrTriggerConditionModel::class.java, TriggerCondition.TriggerType.OR.name)
                .registerSubtype(StatTriggerConditionModel::class.java, TriggerCondition.TriggerType.STAT.name)


            return GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapterFactory(effectAdapter)
                .registerTypeAdapterFactory(triggerConditionAdapter)
                .create()
        }


        /**
         * Order matters: a sharer that returns true ends the chain, and a false result passes the
         * same reader on to the next one. CharacterSharer reads a type header and then calls reset
         * before parsing again, so the reader handed in must support reset.
         * MonsterSharer.importJson runs only when none of the three claimed the file, and its
         * result is not checked.
         */
        fun getFromJson(activity: Activity, jsonReader: Reader) {
            if (CharacterSharer.getFromJson(activity, jsonReader)) {
                return
            }

            if (HomebrewSharer.getFromJson(activity, jsonReader)) {
                return
            }

            if (FifthEditionSharer.getFromJson(activity, jsonReader)) {
                return
            }

            MonsterSharer.importJson(activity, jsonReader)
        }

        /**
         * The file name is the type, an underscore, the cleaned name and .cah. Cleaning turns
         * slashes and spaces into underscores and dots into hyphens, so type character and name
         * Sir Bob/Jr. give character_Sir_Bob_Jr-.cah. The subject line and the chooser title use
         * the uncleaned name.
         */
        fun createAndShare(activity: Activity, type: String, name: String, json: String) {
            val shareIntent: Intent
            val cleanedName = name.replace("/", "_").replace(" ", "_").replace(".", "-")
            // When external storage is not mounted, or when writeFileAndGetUri returns null, the
            // user gets a generic error toast and nothing is shared.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val prefs = AppPreferences(activity)
                val file = prefs.writeFileAndGetUri(activity, type + "_" + cleanedName + ".cah", json)
                if (file != null) {
                    // The share event is logged only after the file exists, with the type string
                    // as its parameter.
                    Analytics.logEventWithBundle(activity, "SHARE", Bundle().apply { putString("type", type) })
                    shareIntent = Intent(Intent.ACTION_SEND)
                    // The file is sent as a generic binary stream, and the subject line is also
                    // embedded in the body text.
                    shareIntent.type = "application/octet-stream"
                    shareIntent.putExtra(Intent.EXTRA_STREAM, file)
                    val title = activity.getString(R.string.check_my_creation_message, type, name)
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, title)
                    val body = activity.getString(R.string.check_my_creation_download_app, title)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, body)
                } else {
                    ToastHelper.showToast(activity, activity.getString(R.string.something_went_wrong_try_later))
                    return
                }
            } else {
                ToastHelper.showToast(activity, activity.getString(R.string.something_went_wrong_try_later))
                return
            }

            // Wrapping the intent in a chooser lets the user pick the target app each time.
            activity.startActivity(
                Intent.createChooser(
                    shareIntent,
                    activity.getString(R.string.share_x, name)
                )
            )
        }
    }

}
