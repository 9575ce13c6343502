/*
 * Holds a log directory Uri, read as a nullable Flow and set by a suspend call.
 */
package ai.evtalix.aircontrol2.services.log_discovery.base

import android.net.Uri
import kotlinx.coroutines.flow.Flow

interface DroneDeployLogUploader {
    val logDirectory: Flow<Uri?>
    suspend fun setLogDirectory(uri: Uri)
}
