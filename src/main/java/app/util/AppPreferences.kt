/*
 * Stores the app's settings, counters and saved state in a private SharedPreferences file, and
 * keeps the shopper model apart in a file encrypted under an Android Keystore master key. It also
 * asks for storage permission and writes text files that other apps can open. The object keeps no
 * cached values: every accessor opens the preferences file by name on each call, so a read sees
 * the latest apply or commit from any instance. Combat data and the shopper model are stored as
 * JSON from one Gson setup, so reads and writes must both use createGson for a value to decode
 * again.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.combat.model.CombatData
import com.alrero.ddencountergenerator.models.Combatant
import com.alrero.ddencountergenerator.models.PartyMember
import com.alrero.ddencountergenerator.models.monsters.MonsterInstance
import com.alrero.ddencountergenerator.shop.ShopperViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset

/**
 * Holds only the Context, and every preference is derived from it on demand, so any number of
 * instances can share the same stored values.
 */
class AppPreferences(private val context: Context) {

    /**
     * Permission helpers live here because they need an Activity or Fragment rather than stored
     * preferences.
     */
    companion object {

        /**
         * Returns true if we already have the storage permission, false if we were forced to ask
         */
        fun requestStoragePermissionFromActivity(activity: Activity): Boolean {
            // Starts as true so that devices below API 23, which grant permissions at install
            // time, report access without a runtime check.
            var hasPermission = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // The request is asynchronous: the user's answer arrives later in the
                    // activity's onRequestPermissionsResult with request code 1, so the caller has
                    // to retry its work from there when this returns false.
                    activity.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        1
                    )
                    hasPermission = false
                }
            }
            return hasPermission
        }

        /**
         * Returns true if we already have the storage permission, false if we were forced to ask
         */
        fun requestStoragePermissionFromFragment(fragment: Fragment): Boolean {
            var hasPermission = true
            // Checks only from API 23 up to but not including API 33. For example, at SDK_INT 34
            // the range test fails and true is returned without checking or asking.
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M until Build.VERSION_CODES.TIRAMISU) {
                // Uses context!!, so calling this on a fragment that is not attached throws a
                // NullPointerException.
                if (ContextCompat.checkSelfPermission(
                        fragment.context!!,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Requesting through the fragment sends the result to the fragment's own
                    // onRequestPermissionsResult with request code 1, not to its activity.
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        1
                    )
                    hasPermission = false
                }
            }
            return hasPermission
        }
    }

    private fun createGson(): Gson {
        val combatantFactory = PolymorphicAdapterFactory
            .of(Combatant::class.java, "combatantType")
            .withSubtype(MonsterInstance::class.java, "MonsterInstance")
            .withSubtype(PartyMember::class.java, "PartyMember")

        return GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .registerTypeAdapterFactory(combatantFactory).create()
    }

    /** Data **/

    fun clearCombatData() {
        // Removing the key makes the next getCombatData return null, because that method checks
        // contains before decoding.
        val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.remove("COMBAT_DATA_KEY")
        editor.apply()
    }

    @Throws(IOException::class)
    fun getDocumentsFile(fileName: String, context: Context): File {
        // getExternalFilesDir returns null when shared storage is unavailable, for example when it
        // is not mounted; that case throws a plain Exception.
        val documentsDirectory = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            ?: throw Exception() // External directory not available
        if (!documentsDirectory.exists()) {
            documentsDirectory.mkdirs()
            documentsDirectory.createNewFile()
        }

        // Returns a File handle only; the file itself is first created when it is opened for
        // writing.
        return File(documentsDirectory, fileName)
    }

    fun writeFileAndGetUri(context: Context, fileName: String, body: String): Uri? {
        // Only IOException is caught below, so the plain Exception from getDocumentsFile, and any
        // exception from getUriForFile, reaches the caller.
        try {
            val file: File = getDocumentsFile(fileName, context)
            // Opening a FileOutputStream truncates an existing file of the same name, so each call
            // replaces the earlier content instead of appending to it.
            val fOut: FileOutputStream = FileOutputStream(file)
            fOut.use {
                // Encodes as UTF-8 whatever the device's default charset is.
                val myOutWriter = OutputStreamWriter(fOut, Charset.forName("UTF-8"))
                myOutWriter.append(body)
                myOutWriter.flush()
                myOutWriter.close()
            }

            // getUriForFile needs a FileProvider registered under the authority packageName +
            // ".provider" whose paths cover the documents directory; otherwise it throws
            // IllegalArgumentException.
            return FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Reached only after an IOException, so a null result means the file could not be opened
        // or written.
        return null
    }

    ///////////////////////// Properties ////////////////////////

    // Property forms of the getters and setters below, as the callers use them
    var locale: String @JvmName("localeValue") get() = getLocale()
        @JvmName("localeValue") set(value) = setLocale(value)
    var defaultDice: String @JvmName("defaultDiceValue") get() = getDefaultDice()
        @JvmName("defaultDiceValue") set(value) = setDefaultDice(value)
    var shopperViewModel: ShopperViewModel @JvmName("shopperViewModelValue") get() = getShopperViewModel()
        @JvmName("shopperViewModelValue") set(value) = setShopperViewModel(value)
    /**
     * Read-only, and it decodes the stored JSON afresh on every access, so callers should keep the
     * result rather than read it repeatedly.
     */
    val combatData: CombatData? @JvmName("combatDataValue") get() = getCombatData()
    /**
     * The officialContentEditWarn property already produces a JVM setter named
     * setOfficialContentEditWarn(boolean), so this function is renamed for the JVM to avoid that
     * clash.
     */
    @JvmName("officialContentEditWarnValue") fun setOfficialContentEditWarn(value: Boolean) { officialContentEditWarn = value }

    fun getAppOpenAmount(): Long {
        val prefs: SharedPreferences =
            context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)

        // Returns 0 until incrementAppOpenAmount has been called at least once.
        return prefs.getLong("APP_OPEN_AMOUNT", 0)
    }

    fun getCombatData(): CombatData? {
        val prefs: SharedPreferences =
            context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)

        // A missing key gives null. A stored string that no longer fits CombatData's shape makes
        // fromJson throw, and nothing in this method catches it.
        return if (prefs.contains("COMBAT_DATA_KEY")) {
            val json = prefs.getString("COMBAT_DATA_KEY", null)
            createGson().fromJson(json, CombatData::class.java)
        } else {
            null
        }
    }

    fun setCombatData(data: CombatData) {
        // An empty combatant list writes nothing, so any combat saved earlier stays stored;
        // clearCombatData is the only way here to remove it.
        if (data.orderedCombatants.isEmpty()) {
            return
        }

        val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        val gson = createGson()
        val json = gson.toJson(data)
        editor.putString("COMBAT_DATA_KEY", json)
        editor.apply()
    }

    fun getDefaultDice(): String {
        val prefs: SharedPreferences =
            context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
        // The empty-string default and the elvis operator both give "" when nothing has been
        // stored, so callers never get null.
        return prefs.getString("DEFAULT_DICE", "") ?: ""
    }

    fun setDefaultDice(diceId: String) {
        val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("DEFAULT_DICE", diceId)
        editor.apply()
    }

    fun getLocale(): String {
        val prefs: SharedPreferences =
            context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)

        // Returns "" when no locale has been set, in the same way as getDefaultDice.
        return prefs.getString("LOCALE_KEY", "") ?: ""
    }

    fun setLocale(locale: String) {
        val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("LOCALE_KEY", locale)
        editor.apply()
    }

    fun getShopperViewModel(): ShopperViewModel {
        // The master key lives in the Android Keystore under the default alias, so building it
        // again on each call returns the same key that setShopperViewModel uses.
        val masterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Uses a separate encrypted file. Keys are encrypted deterministically with AES256-SIV, so
        // the same key name can be looked up again; values are encrypted with AES256-GCM.
        val encryptedSharedPrefManager = EncryptedSharedPreferences.create(
            context,
            "com.example.ddencountergenerator.prefs.encrypted",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        // When the entry is missing, which includes a first run, a default ShopperViewModel is
        // returned without decoding.
        val json = encryptedSharedPrefManager.getString("SHOPPER_VM", null) ?: return ShopperViewModel()

        return try {
            val gson = createGson()
            gson.fromJson(json, ShopperViewModel::class.java)
        } catch (e: Exception) {
            // Puts the raw JSON into the crash log before recording the exception, so the failing
            // input can be seen next to the report.
            FirebaseCrashlytics.getInstance().log("Json is $json")
            FirebaseCrashlytics.getInstance().recordException(e)
            // Attempt to recover what we can
            try {
                // Recovers the first JSON array that begins with "plain_blue". For example, given
                // ["plain_blue","red"], the substring stops just before the closing bracket;
                // stripping brackets and quotes leaves plain_blue,red, which splits into two
                // entries. If no "]" follows, substring gets -1 and throws, and the outer catch
                // returns a default model.
                val randomiserOptions = run {
                    val plainBlueStartIndex = json.indexOf("[\"plain_blue\"")
                    if (plainBlueStartIndex != -1) {
                        val endIndex = json.indexOf("]", plainBlueStartIndex)
                        val listJson = json.substring(plainBlueStartIndex, endIndex)
                        ArrayList(listJson.replace("[", "").replace("]", "").replace("\"", "").split(","))
                    } else {
                        arrayListOf<String>()
                    }
                }
                val defaultRandomiserOptions = run {
                    // Works the same way for the first array that begins with "default"; the
                    // result is used as creditBoughtColors, not as dice.
                    val plainBlueStartIndex = json.indexOf("[\"default\"")
                    if (plainBlueStartIndex != -1) {
                        val endIndex = json.indexOf("]", plainBlueStartIndex)
                        val listJson = json.substring(plainBlueStartIndex, endIndex)
                        ArrayList(listJson.replace("[", "").replace("]", "").replace("\"", "").split(","))
                    } else {
                        arrayListOf<String>()
                    }
                }

                // Only the two recovered lists are passed in; every other constructor parameter
                // keeps its default value, so any other stored shopper state is lost.
                ShopperViewModel(
                    creditBoughtDice = randomiserOptions,
                    creditBoughtColors = defaultRandomiserOptions
                )
            } catch (e: Exception) {
                // Any failure during recovery falls back to an empty default model, so this getter
                // never throws for bad JSON.
                ShopperViewModel()
            }
        }
    }

    fun setShopperViewModel(model: ShopperViewModel) {
        val masterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Must use the same file name, master key and schemes as getShopperViewModel, or the value
        // written here cannot be read back.
        val encryptedSharedPrefManager = EncryptedSharedPreferences.create(
            context,
            "com.example.ddencountergenerator.prefs.encrypted",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        val editor = encryptedSharedPrefManager.edit()
        val gson = createGson()
        // Serialised with createGson, so only @Expose fields are stored, which is what
        // getShopperViewModel expects when it decodes.
        val json = gson.toJson(model)
        editor.putString("SHOPPER_VM", json)
        editor.apply()
    }

    fun incrementAppOpenAmount() {
        val prefs: SharedPreferences =
            context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
        // A missing value counts as 0, so the first call stores 1.
        val amount = prefs.getLong("APP_OPEN_AMOUNT", 0)
        val editor = prefs.edit()
        editor.putLong("APP_OPEN_AMOUNT", amount + 1)
        editor.apply()
    }

    // Dark mode

    var darkModeOn: Boolean
        get() {
            val prefs: SharedPreferences =
                context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            // Defaults to false until the setter has been called.
            return prefs.getBoolean("DARK_MODE_ON", false)
        }
        set(value) {
            val prefs =
                context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("DARK_MODE_ON", value)
            editor.apply()
        }

    // DB

    var needsDatabaseFilling: Boolean
        get() {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            // Defaults to false, so filling happens only after some code has set this to true.
            return prefs.getBoolean("NEEDS_DATABASE_FILLING", false)
        }
        set(value) {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("NEEDS_DATABASE_FILLING", value)
            // commit writes to disk synchronously, so the flag is persisted before the setter
            // returns, unlike the apply calls used by the other setters.
            editor.commit()
        }

    var redditOnboardingShown: Boolean
        get() {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            // Defaults to false until the setter has stored true.
            return prefs.getBoolean("REDDIT_ONBOARDING_SHOWN", false)
        }
        set(value) {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("REDDIT_ONBOARDING_SHOWN", value)
            editor.apply()
        }

    var spyWordsOnboardingShown: Boolean
        get() {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            // Defaults to false until the setter has stored true.
            return prefs.getBoolean("SPY_WORDS_ONBOARDING_SHOWN", false)
        }
        set(value) {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("SPY_WORDS_ONBOARDING_SHOWN", value)
            editor.apply()
        }

    // Settings
    var tryCircularCombat: Boolean
        get() {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            // Defaults to false, so this setting is off until the user turns it on.
            return prefs.getBoolean("TRY_CIRCULAR_COMBAT_KEY", false)
        }
        set(value) {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("TRY_CIRCULAR_COMBAT_KEY", value)
            editor.apply()
        }

    var use3dDice: Boolean
        get() {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            // Defaults to true, unlike most flags here, so this setting is on before anything is
            // stored.
            return prefs.getBoolean("USE_3D_DICE", true)
        }
        set(value) {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("USE_3D_DICE", value)
            editor.apply()
        }

    var useCustomMonsterInitiative: Boolean
        get() {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            // Defaults to false until set.
            return prefs.getBoolean("USE_CUSTOM_MONSTER_INITIATIVE", false)
        }
        set(value) {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("USE_CUSTOM_MONSTER_INITIATIVE", value)
            editor.apply()
        }

    var useMonsterHpAverage: Boolean
        get() {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            // Defaults to false until set.
            return prefs.getBoolean("USE_MONSTER_HP_AVERAGE_KEY", false)
        }
        set(value) {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("USE_MONSTER_HP_AVERAGE_KEY", value)
            editor.apply()
        }

    var groupByInitiative: Boolean
        get() {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            // Defaults to false until set.
            return prefs.getBoolean("GROUP_BY_INITIATIVE_KEY", false)
        }
        set(value) {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("GROUP_BY_INITIATIVE_KEY", value)
            editor.apply()
        }

    var hideMaxHp: Boolean
        get() {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            // Defaults to false until set.
            return prefs.getBoolean("HIDE_MAX_HP_KEY", false)
        }
        set(value) {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("HIDE_MAX_HP_KEY", value)
            editor.apply()
        }

    var showMonsterThumbnail: Boolean
        get() {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            // Defaults to true when never set.
            return prefs.getBoolean("SHOW_MONSTER_THUMBNAIL", true)
        }
        set(value) {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("SHOW_MONSTER_THUMBNAIL", value)
            editor.apply()
        }

    var officialContentEditWarn: Boolean
        get() {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            // Defaults to true, so the warning setting is on until something stores false.
            return prefs.getBoolean("OFFICIAL_CONTENT_EDITTING_WARN_KEY", true)
        }
        set(value) {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("OFFICIAL_CONTENT_EDITTING_WARN_KEY", value)
            editor.apply()
        }

    var shouldRestoreData: Boolean
        get() {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            // Defaults to false until set.
            return prefs.getBoolean("SHOULD_RESTORE_DATA", false)
        }
        set(value) {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("SHOULD_RESTORE_DATA", value)
            editor.apply()
        }

    // Database version
    var dbVersion: Int
        get() {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            // Returns 2 when no version has ever been stored, so a fresh install reads version 2,
            // not 0.
            return prefs.getInt("DB_VERSION", 2)
        }
        set(version: Int) {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putInt("DB_VERSION", version)
            editor.apply()
        }

    var appJustUpdated: Boolean
        get() {
            val prefs: SharedPreferences =
                    context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            // Defaults to false until the setter stores a value.
            return prefs.getBoolean("APP_JUST_UPDATED", false)
        }
        set(value) {
            val prefs = context.getSharedPreferences("com.example.ddencountergenerator.prefs", Context.MODE_PRIVATE)
            val editor = prefs.edit()

            // Commit so the value is written synchronously
            editor.putBoolean("APP_JUST_UPDATED", value)
            editor.commit()
        }
}
