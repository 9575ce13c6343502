/*
 * Stores settings and Gson-serialized objects in one preferences file. The file is opened through
 * EncryptedSharedPreferences with an AES256-GCM master key, or as plain private SharedPreferences
 * if that creation throws. The backing store is chosen once, at construction, and every getter and
 * setter then uses that single instance.
 */
package ai.evtalix.aircontrol2.util.prefs

import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticEvent
import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticTracker
import ai.evtalix.aircontrol2.managers.firebase_analytics.toSharedPrefsFailureReason
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import java.lang.reflect.Type
import java.security.KeyStore
import java.security.KeyStoreException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class SharedPreferencesHelper(
    private val context: Context,
    private val analyticTracker: AnalyticTracker,
) {
    companion object {
        private const val FILE_NAME = "evtalix_preferences"
        private const val KEYSTORE_PROVIDER = "AndroidKeyStore"
        private const val TAG = "SharedPreferencesHelper"
    }

    /**
     * Declared before sharedPreferences because property initializers run in order, and creating
     * the encrypted store reads this key.
     */
    private val masterKeyAlias = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    /**
     * The failure is logged as an analytics event built from the exception and not rethrown, so
     * construction still succeeds, backed by a plain store under the same file name.
     */
    private val sharedPreferences: SharedPreferences = try {
        createEncryptedSharedPreferences()
    } catch (e: java.lang.Exception) {
        // If the encrypted prefs can't be created, go forward with using normal shared prefs
        analyticTracker.log(AnalyticEvent.CreateEncryptedSharedPreferences(e.toSharedPrefsFailureReason()))
        createSharedPreferences()
    }

    private fun createSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    private fun createEncryptedSharedPreferences(): SharedPreferences {
        // runBlocking blocks the constructing thread while the store is built on an IO thread, so
        // the constructor returns a ready instance.
        return runBlocking(Dispatchers.IO) {
             EncryptedSharedPreferences.create(
                context,
                FILE_NAME,
                masterKeyAlias,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        }
    }

    /**
     * Clears and deletes the file before removing the keystore entry. A KeyStoreException on the
     * entry is logged on its own, and any other exception is logged and swallowed, so this never
     * throws.
     */
    private fun deleteEncryptedSharedPreferences() {
        try {
            // Delete the shared preferences file
            clearSharedPreference()
            context.deleteSharedPreferences(FILE_NAME)

            // Delete the key stored in the keyStore related to androidx encrypted shared preferences
            val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER)
            keyStore.load(null)
            try {
                keyStore.deleteEntry(masterKeyAlias.toString())
            } catch (e: KeyStoreException) {
                Log.d(TAG, "deleteSharedPreferences: ${e.localizedMessage}")
            }
        } catch (e: java.lang.Exception) {
            Log.d(TAG, "Error occurred while trying to reset shared pref=$e")
        }
    }

    private fun clearSharedPreference() {
        // Opened directly by file name, not through the encrypted wrapper, so clear() drops every
        // entry in the file.
        val sharedPref: SharedPreferences =
            context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        sharedPref.edit().clear().apply()
    }

    /**
     * SharedPreferences holds listeners weakly, so the caller must keep its own reference or
     * callbacks can stop arriving.
     */
    fun addListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * apply() updates the in-memory map at once and writes to disk asynchronously, so an immediate
     * read already sees the new value.
     */
    fun <T> saveObject(key: String, value: T) {
        val objectString = Gson().toJson(value)

        val editor = sharedPreferences.edit()
        editor.putString(key, objectString)
        editor.apply()
    }

    fun saveBoolean(key: String, value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * A missing key and an empty stored string both give defValue. Otherwise Gson parses the
     * string as ofClass and the result is not checked against T, so a mismatched Type fails only
     * where the caller uses it.
     */
    fun <T> getObject(key: String, defValue: T?, ofClass: Type): T? {
        val objectString = sharedPreferences.getString(key, "")

        if (objectString == null) return defValue
        if (objectString.isEmpty()) return defValue

        return Gson().fromJson(objectString, ofClass)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defValue)
    }

    fun getString(key: String, defValue: String?): String? {
        return sharedPreferences.getString(key, defValue)
    }

    fun putString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    fun getLong(key: String, defValue: Long): Long {
        return sharedPreferences.getLong(key, defValue)
    }

    fun setAutoNavigateToMap(value: Boolean) {
        sharedPreferences.edit().putBoolean("autoNavigateToMap", value).apply()
    }

    fun getAutoNavigateToMap(): Boolean {
        return sharedPreferences.getBoolean("autoNavigateToMap", false)
    }

    fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }
}
