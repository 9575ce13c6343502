package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader

import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightLog

import android.net.Uri

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Lambda class for flight log list content used in UploaderContent.
 *
 * @property flightLogs List of flight logs to display
 * @property checkingDuplicates Whether duplicate checking is in progress
 * @property onRemove Callback invoked when a flight log is removed
 */
class UploaderItemContent(
    private val flightLogs: List<FlightLog>,
    private val checkingDuplicates: Boolean,
    private val onRemove: (Uri, Boolean) -> Unit
) {

    /**
     * Composable lambda invocation for LazyList item content.
     *
     * @param index The index of the flight log in the list
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must be within flightLogs, or this lookup throws. The list size given to the
        // lazy list has to come from this same list.
        val flight = flightLogs[index]
        // The displayed flight number is 1-based, so index 0 shows as flight 1.
        FlightLogItem(
            filename = flight.fileName,
            uri = flight.uri,
            order = index + 1,
            pinned = flight.autoDiscovered,
            flightDuration = flight.parentDirectory,
            showSelection = checkingDuplicates,
            onRemove = onRemove
        )
    }
}
