/*
 * One discovered log file: its name, timestamp, its own Uri and its parent folder's Uri.
 */
package ai.evtalix.aircontrol2.services.log_discovery.model

import android.net.Uri

data class DiscoveryFile(
    val name: String,
    val timestamp: Long,
    val uri: Uri,
    val parentDirectorUri: Uri,
)
