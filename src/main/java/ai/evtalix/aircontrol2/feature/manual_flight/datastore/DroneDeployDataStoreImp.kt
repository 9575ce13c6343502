/*
 * Persists one optional content URI as a string in a Preferences DataStore and reads it back as a
 * flow of parsed URIs. Saving a non-null URI first takes persistable read and write permission
 * through the content resolver, then writes the URI's string form. Saving null removes the key, so
 * the flow then emits null.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.datastore

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DroneDeployDataStoreImp(private val context: Context) : DroneDeployDataStore {

    override val logDirectory: Flow<Uri?> = context.droneDeployDataStore.data.map { preferences ->
        val directory = preferences[logDirectoryKey]
        if (directory != null) {
            Uri.parse(directory)
        } else {
            null
        }
    }

    override suspend fun saveLogDirectory(uri: Uri?) {
        if (uri != null) {
            // The persistable grant keeps access to the chosen folder across restarts. This call
            // throws if the URI was not offered a persistable grant, and in that case nothing is
            // stored.
            context.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
        context.droneDeployDataStore.edit { preferences ->
            if (uri != null) {
                preferences[logDirectoryKey] = uri.toString()
            } else {
                preferences.remove(logDirectoryKey)
            }
        }
    }

    companion object {
        /**
         * The delegate gives one DataStore per process for this file name, and both the reading
         * flow and the save method share it.
         */
        private val Context.droneDeployDataStore by preferencesDataStore(name = "drone_deploy_data_store")
        val logDirectoryKey = stringPreferencesKey("drone_deploy_log_directory")
        private const val TAG = "DroneDeployDataStoreImp"
    }
}
