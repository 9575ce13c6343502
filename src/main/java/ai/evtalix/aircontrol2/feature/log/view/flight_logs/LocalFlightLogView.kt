/*
 * Shows a scrolling list of locally stored flight logs. Each row has the start time, either flight
 * stats or an external file name, and a sync status icon. LocalFlightLogView collects the
 * listener's logs and unit-system state and hands each DisplayLog to LocalFlightLogItem. The item
 * passes a retry lambda down to LogStatusIcon, which wires it only to the not-synced icon. Tapping
 * that icon calls the listener's retrySync with the log's id.
 */
package ai.evtalix.aircontrol2.feature.log.view.flight_logs

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.DisplayLog
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.model.DisplaySyncStatus
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.LocalAppColors
import ai.evtalix.aircontrol2.ui.compose.HeaderTextRow
import ai.evtalix.aircontrol2.util.ext.trim
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem
import ai.evtalix.aircontrol2.util.unit_conversions.shortDistanceUnit
import ai.evtalix.aircontrol2.util.unit_conversions.getUnitSuffix
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun LocalFlightLogView(localFlightLogListener: LocalFlightLogListener) {
    // Collecting both values as state makes the list recompose whenever the listener emits a new
    // log list or a new unit system.
    val displayLogs by localFlightLogListener.logs.collectAsState()
    val unitSystem by localFlightLogListener.unitSystem.collectAsState()

    LazyColumn {
        items(displayLogs) { statusLog ->
            LocalFlightLogItem(unitSystem, statusLog) {
                // The argument is the logId that LocalFlightLogItem passes up when the not-synced
                // icon is tapped.
                localFlightLogListener.retrySync(it)
            }
        }
    }
}

@Composable
fun LocalFlightLogItem(unitSystem: UnitSystem, displayLog: DisplayLog, onRetry: (logId: String) -> Unit) {
    val context = LocalContext.current
    val duration = displayLog.duration
    // Only logs without an external file name get a duration suffix, so the date line reads
    // "<start time> - <duration>". For an external log it is just the start time, because the
    // inner expression is then the empty string.
    val durationText = "${
        if (displayLog.externalFileName == null) {
            " - ${DateUtils.formatDuration(context, duration)}"
        } else {
            ""
        }
    }"

    val logDate =
        "${DateUtils.formatLogStartTime(displayLog.startDate)}$durationText"
    Column(modifier = Modifier.fillMaxHeight()) {
        // IntrinsicSize.Max sizes the row to its tallest child. This lets the status Box below
        // fill that height and centre the icon against the text column.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .height(IntrinsicSize.Max)
        ) {
            // Weights 5 and 1 split the row width, giving the text five sixths and the icon one
            // sixth.
            Column(modifier = Modifier.weight(5f)) {
                Text(
                    text = logDate,
                    color = LocalTextStyle.current.color,
                    style = MaterialTheme.typography.titleMedium
                )
                // App-recorded logs show aircraft, distance, altitude and captures. External logs
                // show only their file name.
                if (displayLog.externalFileName == null) {
                    HeaderTextRow(stringResource(R.string.aircraft_prefix), displayLog.drone)
                    // Distance is read in the unit system's short distance unit and passed through
                    // trim(2). It then fills the unit_prefix_suffix format together with that
                    // unit's suffix string.
                    HeaderTextRow(
                        stringResource(R.string.distance_prefix),
                        stringResource(
                            R.string.unit_prefix_suffix,
                            displayLog.distance.getValue(unitSystem.shortDistanceUnit).trim(2),
                            stringResource(unitSystem.shortDistanceUnit.getUnitSuffix())
                        )
                    )
                    // Maximum altitude uses the same short distance unit and formatting as
                    // distance, so both rows always show the same unit.
                    HeaderTextRow(
                        stringResource(R.string.altitude_prefix),
                        stringResource(
                            R.string.unit_prefix_suffix,
                            displayLog.maxAlt.getValue(unitSystem.shortDistanceUnit).trim(2),
                            stringResource(unitSystem.shortDistanceUnit.getUnitSuffix())
                        )
                    )
                    HeaderTextRow(
                        stringResource(R.string.captures_prefix),
                        displayLog.captures.toString()
                    )
                } else {
                    HeaderTextRow(stringResource(R.string.log_prefix), displayLog.externalFileName)
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // The retry lambda closes over this log's id, so the icon itself needs no
                // knowledge of which log it belongs to.
                LogStatusIcon(
                    authenticated = displayLog.authenticated,
                    syncStatus = displayLog.syncStatus,
                    { onRetry(displayLog.logId) })
            }
        }
        HorizontalDivider()
    }
}

@Composable
fun LogStatusIcon(
    authenticated: Boolean,
    syncStatus: DisplaySyncStatus,
    onRetry: () -> Unit
) {
    // When not authenticated, nothing is drawn and the status Box stays empty.
    if (authenticated) {
        when (syncStatus) {
            // A synced log gets a no-op click handler. Only the NOT_SYNCED branch hands on
            // onRetry.
            DisplaySyncStatus.SYNCED -> SyncIcon(synced = true, onClick = {})
            DisplaySyncStatus.NOT_SYNCED -> SyncIcon(synced = false, onClick = onRetry)

            DisplaySyncStatus.SYNCING -> LoadingIndicator()
            DisplaySyncStatus.QUEUED -> QueuedIndicator()
        }
    }
}

@Composable
fun QueuedIndicator() {
    // A queued log shows a clock drawable tinted dark bluish gray, with the syncing_icon text as
    // its content description.
    Image(
        painter = painterResource(R.drawable.baseline_access_time_24),
        contentDescription = stringResource(R.string.syncing_icon),
        colorFilter = ColorFilter.tint(colorResource(id = R.color.dark_bluish_gray))
    )
}

@Composable
fun LoadingIndicator() {
    // The 8dp padding around a 24dp spinner keeps the spinner's footprint close to that of the
    // image icons.
    Box(
        Modifier
            .padding(8.dp)
            .height(24.dp), contentAlignment = Alignment.TopStart
    ) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp))
    }
}

@Composable
fun SyncIcon(
    synced: Boolean,
    onClick: () -> Unit
) {
    val statusString = if (synced) {
        stringResource(R.string.synced_icon)
    } else {
        stringResource(R.string.not_synced_icon)
    }
    val resource =
        if (synced) R.drawable.baseline_check_circle_24 else R.drawable.baseline_radio_button_unchecked_24
    // Both states use the same tint. The unchecked icon is drawn at half alpha, so it reads as
    // pending. The image is always clickable, but for synced logs the handler does nothing.
    Image(
        painter = painterResource(resource),
        contentDescription = statusString,
        colorFilter = ColorFilter.tint(LocalAppColors.current.textButtonEnabled),
        alpha = if (synced) {
            1f
        } else {
            0.5f
        },
        modifier = Modifier.clickable {
            onClick()
        }
    )
}

@Preview(showBackground = true, widthDp = 320, heightDp = 320)
@Composable
fun LocalFlightLogPreview() {
    // The theme wrapper has no content, so this preview renders an empty background.
    EvtalixTheme {
    }
}

@Preview(
    showBackground = true,
    widthDp = 240,
    heightDp = 320
)
@Composable
fun LocalFlightLogPreviewDark() {
    // Like the preview above, this one renders no content inside the theme.
    EvtalixTheme {

    }
}
