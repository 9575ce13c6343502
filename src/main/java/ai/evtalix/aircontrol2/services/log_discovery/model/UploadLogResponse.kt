/*
 * The outcome for one log file, passed to the uploadExternalLogs progress callback along with two
 * Int values.
 */
package ai.evtalix.aircontrol2.services.log_discovery.model

import android.net.Uri

data class UploadLogResponse(
    val uri: Uri,
    val success: Boolean
)
