/*
 * Renders one synced flight log as a list entry: a location line, then labelled rows for start,
 * aircraft, mission and notes, closed by a divider. SyncedLogItem first derives the location,
 * start and aircraft strings from the log. Each is remembered and keyed on the fields it reads, so
 * it is rebuilt only when those fields change. Each labelled row is left out when its value is
 * null, so a sparse log gives a shorter entry. Two previews render the item with a sample log
 * inside the app theme.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.incidents.util.IncidentsDefaults
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixMissionColorSets
import ai.evtalix.aircontrol2.feature.mission.model.getDisplayNameId
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.EvtalixStatusText
import ai.evtalix.aircontrol2.ui.compose.form.BasicIndexContent
import ai.evtalix.aircontrol2.ui.compose.form.BasicIndexRow
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedAircraft
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLog
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLogMission
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Takes a single log and draws it; it keeps no state beyond the remembered strings below and has
 * no click handling.
 */
@Composable
fun SyncedLogItem(item: SyncedLog) {
    // The context is captured here because the remember blocks below are not composable and so
    // cannot call stringResource; they resolve strings through context.getString instead.
    val context = LocalContext.current
    // Fallback order is address, then coordinates, then the unknown string. For example, a log
    // with a null address but a set location passes its latitude and longitude to the
    // one_comma_two resource. A log with neither shows the unknown text, so location is never
    // null.
    var location by remember(item.location, item.address) {
        mutableStateOf(
            item.address
                ?: item.location?.let {
                    context.getString(
                        R.string.one_comma_two,
                        it.latitude().toString(),
                        it.longitude().toString()
                    )
                }
                ?: context.getString(R.string.unknown)
        )
    }

    // Null when start is null, which hides the start row. With a start but no duration only the
    // formatted start is shown. With both, the formatted start and formatted duration fill the
    // synced_log_start_header resource.
    var startString by remember(item.start, item.duration) {
        mutableStateOf(item.start?.let {
            val formattedStart = DateUtils.formatIncidentTime(item.start)
            item.duration?.let { duration ->
                context.getString(
                    R.string.synced_log_start_header,
                    formattedStart,
                    DateUtils.formatDuration(context, duration)
                )
            } ?: formattedStart
        })
    }

    // All three aircraft fields are read through a nullable aircraft, so a log without one still
    // calls the helper with three nulls. The start row is shown only when the helper returns a
    // non-null name.
    var aircraftName by remember(item.aircraft) {
        mutableStateOf(
            IncidentsDefaults.getAircraftDisplayName(
                context,
                item.aircraft?.aircraftName,
                item.aircraft?.aircraftMake,
                item.aircraft?.aircraftModel
            )
        )
    }

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // Outer padding is 8dp horizontal. The inner column adds another 8dp, so the text sits
        // 16dp from the item's edges while the divider below sits only 8dp in.
        Column(modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ){
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top) {
                    // Always drawn, since location has a fallback for every case.
                    Text(text = location)
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    startString?.let {
                        // Every labelled row uses the same 12sp label size and 80dp label width,
                        // so the values in the start, aircraft, mission and notes rows line up in
                        // one column.
                        BasicIndexContent(stringResource(R.string.prefix_colon, stringResource(R.string.start)),
                            it,
                            12.sp,
                            80.dp
                        )
                    }

                    aircraftName?.let {
                        BasicIndexContent(stringResource(R.string.prefix_colon, stringResource(R.string.aircraft)),
                            it,
                            12.sp,
                            80.dp
                        )
                    }

                    // The mission row is shown whenever a mission object exists, even if its name
                    // and status are both null. Inside, the value row takes the height of its
                    // tallest child, and vertical centring keeps the name level with the status
                    // chip.
                    item.mission?.let { mission ->
                        BasicIndexRow(
                            prefix = stringResource(R.string.prefix_colon, stringResource(R.string.mission)),
                            labelSize = 12.sp,
                            labelWidth = 80.dp,
                            value = {
                                val evtalixMissionColorSet = EvtalixMissionColorSets.getEvtalixMissionColorSet(mission.missionStatus)
                                Row(
                                    modifier = Modifier.height(IntrinsicSize.Max),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // A missing mission name falls back to the empty string
                                    // resource, so the label still has a value beside it.
                                    Text(
                                        text = mission.missionName ?: stringResource(R.string.empty),
                                        fontSize = 12.sp
                                    )
                                    // The status chip appears only for a non-null status. Its text
                                    // comes from the status's display-name resource and its
                                    // colours from the colour set looked up above.
                                    mission.missionStatus?.let { status ->
                                        EvtalixStatusText(
                                            text = stringResource(status.getDisplayNameId()),
                                            colorSet = evtalixMissionColorSet,
                                            small = true
                                        )
                                    }
                                }
                            }
                        )
                    }

                    // Notes are shown as given, with no fallback; a null value omits the row.
                    item.notes?.let {
                        BasicIndexContent(stringResource(R.string.prefix_colon, stringResource(R.string.notes)),
                            it,
                            12.sp,
                            80.dp
                        )
                    }
                }
            }

            // Sits inside the padded column, so it spans the item's width less the 8dp outer inset
            // on each side.
            HorizontalDivider()
        }
    }
}

/**
 * Renders the sample log inside the app theme.
 */
@Preview
@Composable
fun SyncedLogItemPreview() {
    EvtalixTheme {
        SyncedLogItem(mockSyncedLog)
    }
}

/**
 * Renders the same sample log inside the same theme call as the preview above.
 */
@Preview
@Composable
fun SyncedLogItemPreviewDark() {
    EvtalixTheme {
        SyncedLogItem(mockSyncedLog)
    }
}

/** A sample completed-mission log for the previews above. */
private val mockSyncedLog = SyncedLog(
    requestId = 1,
    address = "12345 Some Street, Some City, Some State, 12345",
    location = null,
    mission = SyncedLogMission(
        missionId = 1,
        missionName = "Sample mission",
        missionStatus = EvtalixMissionStatus.Completed
    ),
    start = 1_700_000_000_000L,
    duration = 900_000L,
    aircraft = SyncedAircraft(
        aircraftId = 1,
        aircraftName = "Sample aircraft",
        aircraftMake = "DJI",
        aircraftModel = "Mavic 3"
    ),
    notes = null
)
