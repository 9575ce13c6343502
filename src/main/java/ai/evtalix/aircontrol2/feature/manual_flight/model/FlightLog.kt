/*
 * Describes one flight log file: URI, name, discovery flag and timestamp.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

import android.net.Uri

data class FlightLog(
    val uri: Uri,
    val fileName: String,
    val autoDiscovered: Boolean,
    val fileTimestamp: Long,
    val parentDirectory: String? = null
)
