/*
 * Converts homebrew backgrounds, classes, feats and races to and from JSON so they can be shared
 * and imported. Sharing serializes a model with a Gson that reads only @Expose fields, then passes
 * a type tag, the name and the text to createAndShare from BaseSharer. Importing parses the text
 * once as JsonTypeModel to read jsonType. It then parses it again as the matching model, rebuilds
 * runtime fields from the serialized *Models lists, and hands the result to an add method. The add
 * methods check the Realm from MainApplication.realmProvider for the same id, and when replace is
 * false a match leads to a confirmation alert before anything is stored.
 */
package com.alrero.ddencountergenerator.charactersheet.data.sharing

import app.util.Analytics
import android.app.Activity
import android.os.Bundle
import androidx.databinding.ObservableArrayList
import app.sheet.model.BackgroundEquipment
import app.sheet.model.CharacterSheet
import abilities.Character
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.JsonTypeModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.background.BackgroundModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledDescriptionModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.HomebrewActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.background_search.activity.BackgroundActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.race_search.activity.RaceActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import app.content.realm.RealmContentEditor
import app.character.homebrew.Race
import app.ui.ToastHelper
import org.jetbrains.anko.alert
import java.io.Reader
import java.util.Locale

/**
 * The class body holds only the companion object, so every entry point is called as
 * HomebrewSharer.method without an instance.
 */
class HomebrewSharer: BaseSharer() {
    companion object {
        /**
         * These tags are passed to createAndShare when sharing and are matched against
         * JsonTypeModel.jsonType on import. If a tag changes, getFromJson returns false for any
         * file that still carries the old value.
         */
        const val BACKGROUND_TYPE = "background"
        const val CLASS_TYPE = "class"
        const val FEAT_TYPE = "feat"
        const val RACE_TYPE = "race"

        /**
         * Wraps the CharacterSheet in a BackgroundModel so it takes the same serialization path as
         * a background edited in the homebrew screens.
         */
        fun shareBackground(activity: Activity, background: CharacterSheet) {
            shareBackground(activity, BackgroundModel(background))
        }

        fun shareBackground(activity: Activity, background: BackgroundModel) {
            // excludeFieldsWithoutExposeAnnotation limits the JSON to @Expose fields of the model
            // and its nested types. The import getters use the same builder setting, so a field
            // must be exposed on both sides to survive a round trip.
            val json = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                    .create().toJson(background)
            createAndShare(activity, BACKGROUND_TYPE, background.name, json)
        }

        fun shareClass(activity: Activity, clss: Character) {
            // The class is wrapped in ClassModel with the literal "Class" as its second argument
            // before serialization.
            shareClass(activity, ClassModel(clss, "Class"))
        }

        fun shareClass(activity: Activity, clss: ClassModel) {
            val json = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                    .create().toJson(clss)
            createAndShare(activity, CLASS_TYPE, clss.name, json)
        }

        fun shareFeat(activity: Activity, feat: FeatEntity) {
            shareFeat(activity, FeatModel(feat))
        }

        fun shareFeat(activity: Activity, feat: FeatModel) {
            val json = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                    .create().toJson(feat)
            createAndShare(activity, FEAT_TYPE, feat.name, json)
        }

        fun shareRace(activity: Activity, race: Race) {
            // The race is wrapped in RaceModel with false as its second argument.
            shareRace(activity, RaceModel(race, false))
        }

        fun shareRace(activity: Activity, raceModel: RaceModel) {
            val json = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                    .create().toJson(raceModel)
            createAndShare(activity, RACE_TYPE, raceModel.name, json)
        }

        /**
         * Returns true when jsonType matched one of the four tags and the add method returned
         * without throwing. When an alert is shown, true only means the dialog was opened, not
         * that anything was stored. An unknown tag, for example "spell", returns false from the
         * else branch with no toast. Any exception returns false after the corrupt-file toast.
         */
        fun getFromJson(activity: Activity, json: String, replace: Boolean = false): Boolean {
            try {
                // The whole string is parsed into JsonTypeModel only to read jsonType. The
                // matching getter below parses the same string again into its full model.
                val typeModel = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                        .create().fromJson(json, JsonTypeModel::class.java)
                when (typeModel.jsonType) {
                    BACKGROUND_TYPE -> {
                        addBackground(activity, getBackground(json), replace)
                        // The event is logged right after the add method returns, so it is also
                        // logged when the add method only showed the alert and the user later
                        // cancels.
                        Analytics.logEventWithBundle(activity, "IMPORT", Bundle().apply { putString("type", "BACKGROUND") })
                    }
                    CLASS_TYPE -> {
                        addClass(activity, getClassModel(json), replace)
                        Analytics.logEventWithBundle(activity, "IMPORT", Bundle().apply { putString("type", "CLASS") })
                    }
                    FEAT_TYPE -> {
                        addFeat(activity, getFeat(json), replace)
                        Analytics.logEventWithBundle(activity, "IMPORT", Bundle().apply { putString("type", "FEAT") })
                    }
                    RACE_TYPE -> {
                        addRace(activity, getRace(json), replace)
                        Analytics.logEventWithBundle(activity, "IMPORT", Bundle().apply { putString("type", "RACE") })
                    }
                    else -> return false
                }
            } catch (e: Exception) {
                // Catches every Exception thrown inside the try, whether from parsing, the
                // getter's rebuild step or the add method. Each one is reported as the same
                // corrupt-file message.
                FirebaseCrashlytics.getInstance().recordException(e)
                val message = activity.getString(R.string.file_is_corrupt_message)
                ToastHelper.show(activity, message)
                return false
            }

            return true
        }

        /**
         * When replace is false, looks for a stored CharacterSheet with the model's id. On a match
         * it asks before calling updateBackground. Otherwise it calls addBackground at once, and
         * in every stored case it opens BackgroundActivity on that id.
         */
        fun addBackground(activity: Activity, background: BackgroundModel, replace: Boolean) {
            val realm = MainApplication.realmProvider.realm
            // Backgrounds are looked up among CharacterSheet records by the "id" field. With
            // replace set to true this query is skipped entirely.
            if (!replace && realm.where(CharacterSheet::class.java).equalTo("id", background.id).findFirst() != null) {
                activity.alert {
                    title = activity.getString(R.string.warning)
                    message = activity.getString(R.string.already_exists_will_be_replaced_message,
                            activity.getString(R.string.background).lowercase(Locale.getDefault()))
                    // This lambda runs after getFromJson has returned, so an exception thrown here
                    // is outside its try block and gets no toast.
                    positiveButton(android.R.string.ok) {
                        val editor = RealmContentEditor(realm)
                        editor.updateBackground(background)
                        BackgroundActivity.start(activity, background.id)
                    }
                    // Cancel stores nothing and opens no screen, and the existing record stays as
                    // it was.
                    negativeButton(android.R.string.cancel) {}
                }.show()
            } else {
                // This branch runs both when no record has the id and when replace is true. In
                // both cases addBackground is called rather than updateBackground.
                val editor = RealmContentEditor(realm)
                editor.addBackground(background)
                BackgroundActivity.start(activity, background.id)
            }
        }

        /**
         * Same flow as addBackground, but it checks Character records and calls updateClass with
         * true on confirm. A new class goes through addClass, and both stored paths open
         * ClassActivity on clss.id.
         */
        fun addClass(activity: Activity, clss: ClassModel, replace: Boolean) {
            val realm = MainApplication.realmProvider.realm
            if (!replace && realm.where(Character::class.java).equalTo("id", clss.id).findFirst() != null) {
                activity.alert {
                    title = activity.getString(R.string.warning)
                    message = activity.getString(R.string.already_exists_will_be_replaced_message,
                            activity.getString(R.string.clss).lowercase(Locale.getDefault()))
                    positiveButton(android.R.string.ok) {
                        val editor = RealmContentEditor(realm)
                        editor.updateClass(clss, true)
                        ClassActivity.start(activity, clss.id)
                    }
                    negativeButton(android.R.string.cancel) {}
                }.show()
            } else {
                val editor = RealmContentEditor(realm)
                editor.addClass(clss)
                ClassActivity.start(activity, clss.id)
            }
        }

        /**
         * Same flow for feats, checking FeatEntity by id. Both stored paths open HomebrewActivity
         * rather than a detail screen and show the added_x toast with the feat name and the
         * lowercased word for feat.
         */
        fun addFeat(activity: Activity, feat: FeatModel, replace: Boolean) {
            val realm = MainApplication.realmProvider.realm
            if (!replace && realm.where(FeatEntity::class.java).equalTo("id", feat.id).findFirst() != null) {
                activity.alert {
                    title = activity.getString(R.string.warning)
                    message = activity.getString(R.string.already_exists_will_be_replaced_message,
                            activity.getString(R.string.feat).lowercase(Locale.getDefault()))
                    positiveButton(android.R.string.ok) {
                        val editor = RealmContentEditor(realm)
                        editor.updateFeat(feat)
                        HomebrewActivity.start(activity)
                        ToastHelper.show(activity, activity.getString(R.string.added_x, feat.name, activity.getString(R.string.feat).lowercase(Locale.getDefault())))
                    }
                    negativeButton(android.R.string.cancel) {}
                }.show()
            } else {
                val editor = RealmContentEditor(realm)
                editor.addFeat(feat)
                HomebrewActivity.start(activity)
                ToastHelper.show(activity, activity.getString(R.string.added_x, feat.name, activity.getString(R.string.feat).lowercase(Locale.getDefault())))
            }
        }

        /**
         * Same flow for races, checking Race by id. Confirming calls updateRace with true, while a
         * new race goes through addRaceWithSubraces. Both paths open RaceActivity.
         */
        fun addRace(activity: Activity, race: RaceModel, replace: Boolean) {
            val realm = MainApplication.realmProvider.realm
            if (!replace && realm.where(Race::class.java).equalTo("id", race.id).findFirst() != null) {
                activity.alert {
                    title = activity.getString(R.string.warning)
                    message = activity.getString(R.string.already_exists_will_be_replaced_message,
                            activity.getString(R.string.race).lowercase(Locale.getDefault()))
                    positiveButton(android.R.string.ok) {
                        val editor = RealmContentEditor(realm)
                        editor.updateRace(race, true)
                        RaceActivity.start(activity, race.id)
                    }
                    negativeButton(android.R.string.cancel) {}
                }.show()
            } else {
                val editor = RealmContentEditor(realm)
                editor.addRaceWithSubraces(race)
                RaceActivity.start(activity, race.id)
            }
        }

        /**
         * The String and Reader overloads differ only in the Gson input. Both end in
         * getBackgroudFromModel, so any rebuild rule belongs there.
         */
        fun getBackground(json: String): BackgroundModel {
            val model = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                    .create().fromJson(json, BackgroundModel::class.java)

            return getBackgroudFromModel(model)
        }

        fun getBackground(json: Reader): BackgroundModel {
            val model = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .create().fromJson(json, BackgroundModel::class.java)

            return getBackgroudFromModel(model)
        }

        /**
         * Mutates and returns the same instance, filling fields that the JSON does not provide
         * from their serialized *Models lists. Each list is replaced outright, so values already
         * in equipments or skills are discarded.
         */
        fun getBackgroudFromModel(model: BackgroundModel): BackgroundModel {
            // A pool with three equipmentsModels entries gets a new ArrayList of three
            // BackgroundEquipment objects, one built from each entry, in the same order.
            model.equipment.forEach { pool ->
                pool.equipments = ArrayList(pool.equipmentsModels.map { eq -> BackgroundEquipment(eq) })
            }

            // featId is copied from the nested feat's id so the feature points at its feat. The
            // type is then forced to "Feature" whatever the JSON said.
            model.features.forEach { f ->
                f.featId = f.feat.id
                // The observable list and the plain list are separate containers holding the same
                // description objects. Adding to one list does not change the other, but editing
                // an element shows through both.
                f.feat.observableDescriptions = ObservableArrayList<LevelledDescriptionModel>().apply {
                    addAll(f.feat.descriptionModels)
                }
                f.feat.descriptions = ArrayList<LevelledDescriptionModel>().apply {
                    addAll(f.feat.descriptionModels)
                }
                f.feat.type = "Feature"
            }

            // Skill pools are rebuilt the same way, with one Proficiency built from each entry in
            // skillsModels.
            model.skills.forEach { pool ->
                pool.skills = ArrayList(pool.skillsModels.map { sk -> Proficiency(sk) })
            }

            return model
        }

        fun getClassModel(json: String): ClassModel {
            val model = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                    .create().fromJson(json, ClassModel::class.java)

            return getClassFromModel(model)
        }

        fun getClassModel(json: Reader): ClassModel {
            val model = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .create().fromJson(json, ClassModel::class.java)

            return getClassFromModel(model)
        }

        /**
         * Applies the background-style rebuild at four levels: the class, each archetype, each
         * archetype's subtypes and each class subtype. The model is mutated in place and returned.
         */
        fun getClassFromModel(model: ClassModel): ClassModel {
            val realm = MainApplication.realmProvider.realm

            // Each spell with a spellModel is matched by name against the stored SpellEntity
            // records. A match is reused, including its id; with no match a new SpellEntity is
            // built from the model. Entries whose spellModel is null are left unchanged.
            model.spells.forEach { s ->
                if (s.spellModel != null) {
                    s.spell = realm.where(SpellEntity::class.java).equalTo("name", s.spellModel!!.name).findFirst()
                            ?: SpellEntity(s.spellModel!!)
                    s.spellId = s.spell!!.id
                }
            }

            model.features.forEach { f ->
                f.featId = f.feat.id
                f.feat.observableDescriptions = ObservableArrayList<LevelledDescriptionModel>().apply {
                    addAll(f.feat.descriptionModels)
                }
                f.feat.descriptions = ArrayList<LevelledDescriptionModel>().apply {
                    addAll(f.feat.descriptionModels)
                }
                f.feat.type = "Feature"
            }

            // classSkills and classEquipment are nullable and skipped when null. spells, features
            // and selectableFeatures are iterated directly.
            model.classSkills?.forEach { pool ->
                pool.skills = ArrayList(pool.skillsModels.map { sk -> Proficiency(sk) })
            }

            model.classEquipment?.forEach { pool ->
                pool.equipments = ArrayList(pool.equipmentsModels.map { eq -> BackgroundEquipment(eq) })
            }

            // Features offered inside a selectable group get the type "SelectableFeature" instead
            // of "Feature". This is the only difference from the plain feature rebuild.
            model.selectableFeatures.forEach {
                it.availableFeatures.forEach { f ->
                    f.featId = f.feat.id
                    f.feat.observableDescriptions = ObservableArrayList<LevelledDescriptionModel>().apply {
                        addAll(f.feat.descriptionModels)
                    }
                    f.feat.descriptions = ArrayList<LevelledDescriptionModel>().apply {
                        addAll(f.feat.descriptionModels)
                    }
                    f.feat.type = "SelectableFeature"
                }
            }

            // Archetypes repeat the class-level steps on their own spells, features, skill pools,
            // equipment pools and selectable features.
            model.archetypes?.forEach { archetype ->
                archetype.spells.forEach { s ->
                    if (s.spellModel != null) {
                        s.spell = realm.where(SpellEntity::class.java).equalTo("name", s.spellModel!!.name).findFirst()
                            ?: SpellEntity(s.spellModel!!)
                        s.spellId = s.spell!!.id
                    }
                }

                archetype.features.forEach { f ->
                    f.featId = f.feat.id
                    // In this branch, and for subtypes and race traits, only descriptions is set
                    // from descriptionModels. observableDescriptions keeps whatever the
                    // deserialized object holds.
                    f.feat.descriptions = ArrayList(f.feat.descriptionModels)
                    f.feat.type = "Feature"
                }

                archetype.classSkills?.forEach { pool ->
                    pool.skills = ArrayList(pool.skillsModels.map { sk -> Proficiency(sk) })
                }

                archetype.classEquipment?.forEach { pool ->
                    pool.equipments = ArrayList(pool.equipmentsModels.map { eq -> BackgroundEquipment(eq) })
                }

                archetype.selectableFeatures.forEach {
                    it.availableFeatures.forEach { f ->
                        f.featId = f.feat.id
                        f.feat.observableDescriptions = ObservableArrayList<LevelledDescriptionModel>().apply {
                            addAll(f.feat.descriptionModels)
                        }
                        f.feat.descriptions = ArrayList<LevelledDescriptionModel>().apply {
                            addAll(f.feat.descriptionModels)
                        }
                        f.feat.type = "SelectableFeature"
                    }
                }

                // Subtypes nested under an archetype go through the same steps as the archetype
                // itself.
                archetype.subtypes?.forEach { subtype ->
                    subtype.spells.forEach { s ->
                        if (s.spellModel != null) {
                            s.spell = realm.where(SpellEntity::class.java).equalTo("name", s.spellModel!!.name).findFirst()
                                ?: SpellEntity(s.spellModel!!)
                            s.spellId = s.spell!!.id
                        }
                    }

                    subtype.features.forEach { f ->
                        f.featId = f.feat.id
                        f.feat.descriptions = ArrayList(f.feat.descriptionModels)
                        f.feat.type = "Feature"
                    }

                    subtype.classSkills?.forEach { pool ->
                        pool.skills = ArrayList(pool.skillsModels.map { sk -> Proficiency(sk) })
                    }

                    subtype.classEquipment?.forEach { pool ->
                        pool.equipments = ArrayList(pool.equipmentsModels.map { eq -> BackgroundEquipment(eq) })
                    }

                    subtype.selectableFeatures.forEach {
                        it.availableFeatures.forEach { f ->
                            f.featId = f.feat.id
                            f.feat.observableDescriptions = ObservableArrayList<LevelledDescriptionModel>().apply {
                                addAll(f.feat.descriptionModels)
                            }
                            f.feat.descriptions = ArrayList<LevelledDescriptionModel>().apply {
                                addAll(f.feat.descriptionModels)
                            }
                            f.feat.type = "SelectableFeature"
                        }
                    }
                }
            }

            // Class-level subtypes repeat the archetype subtype steps. Spells resolved here can
            // reuse the same stored SpellEntity as spells elsewhere in the class when their names
            // match.
            model.subtypes?.forEach { subtype ->
                subtype.spells.forEach { s ->
                    if (s.spellModel != null) {
                        s.spell = realm.where(SpellEntity::class.java).equalTo("name", s.spellModel!!.name).findFirst()
                            ?: SpellEntity(s.spellModel!!)
                        s.spellId = s.spell!!.id
                    }
                }

                subtype.features.forEach { f ->
                    f.featId = f.feat.id
                    f.feat.descriptions = ArrayList(f.feat.descriptionModels)
                    f.feat.type = "Feature"
                }

                subtype.classSkills?.forEach { pool ->
                    pool.skills = ArrayList(pool.skillsModels.map { sk -> Proficiency(sk) })
                }

                subtype.classEquipment?.forEach { pool ->
                    pool.equipments = ArrayList(pool.equipmentsModels.map { eq -> BackgroundEquipment(eq) })
                }

                subtype.selectableFeatures.forEach {
                    it.availableFeatures.forEach { f ->
                        f.featId = f.feat.id
                        f.feat.observableDescriptions = ObservableArrayList<LevelledDescriptionModel>().apply {
                            addAll(f.feat.descriptionModels)
                        }
                        f.feat.descriptions = ArrayList<LevelledDescriptionModel>().apply {
                            addAll(f.feat.descriptionModels)
                        }
                        f.feat.type = "SelectableFeature"
                    }
                }
            }

            return model
        }

        fun getRace(json: String): RaceModel {
            val model = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                    .create().fromJson(json, RaceModel::class.java)

            return getRaceFromModel(model)
        }

        fun getRace(json: Reader): RaceModel {
            val model = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .create().fromJson(json, RaceModel::class.java)

            return getRaceFromModel(model)
        }

        /**
         * Resolves spells by name against stored SpellEntity records, as getClassFromModel does.
         * It then sets featId, descriptions and the "Feature" type on every trait, on the race and
         * on each subrace when subraces is not null.
         */
        fun getRaceFromModel(model: RaceModel): RaceModel {
            val realm = MainApplication.realmProvider.realm

            model.spells.forEach { s ->
                if (s.spellModel != null) {
                    s.spell = realm.where(SpellEntity::class.java).equalTo("name", s.spellModel!!.name).findFirst()
                            ?: SpellEntity(s.spellModel!!)
                    s.spellId = s.spell!!.id
                }
            }

            model.traits.forEach { f ->
                f.featId = f.feat.id
                f.feat.descriptions = ArrayList(f.feat.descriptionModels)
                f.feat.type = "Feature"
            }

            model.subraces?.forEach { subrace ->
                subrace.spells.forEach { s ->
                    if (s.spellModel != null) {
                        s.spell = realm.where(SpellEntity::class.java).equalTo("name", s.spellModel!!.name).findFirst()
                            ?: SpellEntity(s.spellModel!!)
                        s.spellId = s.spell!!.id
                    }
                }
                subrace.traits.forEach { f ->
                    f.featId = f.feat.id
                    f.feat.descriptions = ArrayList(f.feat.descriptionModels)
                    f.feat.type = "Feature"
                }
            }

            return model
        }

        /**
         * Feats need only their descriptions list rebuilt from descriptionModels. No spell lookup
         * or featId copy happens here.
         */
        fun getFeat(json: String): FeatModel {
            val model = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                    .create().fromJson(json, FeatModel::class.java)

            model.descriptions = ArrayList(model.descriptionModels)

            return model
        }

        fun getFeat(json: Reader): FeatModel {
            val model = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .create().fromJson(json, FeatModel::class.java)

            model.descriptions = ArrayList(model.descriptionModels)

            return model
        }

        /**
         * Same dispatch as the String overload, but the reader is consumed by the first parse. The
         * caller must pass a Reader whose reset returns to the start, such as a StringReader.
         * Otherwise reset throws IOException, and the catch turns it into the corrupt-file toast
         * with a false result.
         */
        fun getFromJson(activity: Activity, json: Reader, replace: Boolean = false): Boolean {
            try {
                val typeModel = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                    .create().fromJson(json, JsonTypeModel::class.java)

                // The reader is read a second time for the concrete model
                json.reset()
                when (typeModel.jsonType) {
                    BACKGROUND_TYPE -> {
                        addBackground(activity, getBackground(json), replace)
                        Analytics.logEventWithBundle(activity, "IMPORT", Bundle().apply { putString("type", "BACKGROUND") })
                    }
                    CLASS_TYPE -> {
                        addClass(activity, getClassModel(json), replace)
                        Analytics.logEventWithBundle(activity, "IMPORT", Bundle().apply { putString("type", "CLASS") })
                    }
                    FEAT_TYPE -> {
                        addFeat(activity, getFeat(json), replace)
                        Analytics.logEventWithBundle(activity, "IMPORT", Bundle().apply { putString("type", "FEAT") })
                    }
                    RACE_TYPE -> {
                        addRace(activity, getRace(json), replace)
                        Analytics.logEventWithBundle(activity, "IMPORT", Bundle().apply { putString("type", "RACE") })
                    }
                    else -> return false
                }
            } catch (e: Exception) {
                // Apart from taking a Reader, this handler matches the String overload: it records
                // the exception to Crashlytics, shows the corrupt-file toast and returns false.
                FirebaseCrashlytics.getInstance().recordException(e)
                val message = activity.getString(R.string.file_is_corrupt_message)
                ToastHelper.show(activity, message)
                return false
            }

            return true
        }
    }
}
