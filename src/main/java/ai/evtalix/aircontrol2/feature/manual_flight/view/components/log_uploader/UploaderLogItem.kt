/*
 * Turns one flight log, picked by list position, into a FlightLogItem row whose selection mode
 * follows the duplicate check.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader

import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightLog
import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// One entry of the flight log list
@Suppress("AssignedValueIsNeverRead")
@Composable
private fun LazyItemScope.UploaderLogItem(
    index: Int,
    flightLogs: List<FlightLog>,
    checkingDuplicates: Boolean,
    onRemove: (Uri, Boolean) -> Unit,
) {
    // index must lie inside flightLogs, or this throws IndexOutOfBoundsException.
    val log = flightLogs[index]
    // Order is one-based, so index 0 shows as 1; the parent directory fills the duration field.
    log.let { l ->
        FlightLogItem(
            filename = l.fileName,
            uri = l.uri,
            order = index + 1,
            pinned = l.autoDiscovered,
            flightDuration = l.parentDirectory,
            showSelection = checkingDuplicates,
            onRemove = onRemove,
        )
    }
}
