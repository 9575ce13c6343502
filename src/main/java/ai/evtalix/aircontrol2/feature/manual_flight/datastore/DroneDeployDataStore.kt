/*
 * Contract for storing and observing an optional log-directory URI, read back as a flow.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.datastore

import android.net.Uri

import kotlinx.coroutines.flow.Flow

interface DroneDeployDataStore {
    val logDirectory: Flow<Uri?>
    suspend fun saveLogDirectory(uri: Uri?)
}
