/*
 * Builds the location part of the mission edit screen: a header row with an update button, a
 * segmented switch between a single point location and a drawn area, and below it either the
 * formatted position or the area shape buttons. The composables never change mission state
 * themselves. Each user choice becomes a MissionLocationControlEvent passed up through the
 * callbacks, and the caller is expected to pass back a new activeMissionArea. That value then
 * decides which segment is highlighted and which content is shown. MissionAreaButtons also holds a
 * pending event while a confirmation dialog is open.
 */
package ai.evtalix.aircontrol2.feature.mission.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.ItemWrapper
import ai.evtalix.aircontrol2.feature.mission.model.MissionAreaOption
import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControl
import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControlEvent
import ai.evtalix.aircontrol2.feature.mission.model.MissionPolygonFlags
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.EvtalixAlertDialog
import ai.evtalix.aircontrol2.ui.compose.UpdateFieldTextButton
import ai.evtalix.aircontrol2.util.common.models.Loc
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.MultiChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun MissionLocationView(
    loc: Loc?,
    missionPolygonFlags: MissionPolygonFlags,
    activeMissionArea: MissionLocationControl,
    onMissionControlEvent: (MissionLocationControlEvent) -> Unit,
    onUpdateLocation: () -> Unit = {},
) {
    val context = LocalContext.current
    // The text is rebuilt only when loc changes, because loc is the remember key; a null loc falls
    // back to the localized unknown-location string instead of coordinates.
    val pos by remember(loc) { mutableStateOf(loc?.toLatLngString() ?: context.getString(R.string.unknown_location)) }
    Column {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Inside this Row, loc is only an alignment and shadows the loc parameter, so the
            // parameter is not reachable here.
            val loc = Alignment.Center
            Text(
                text = stringResource(id = R.string.location),
                modifier = Modifier
                    .padding(start = 12.dp)
                    .wrapContentSize(loc),
                color = LocalTextStyle.current.color,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            // Alpha 0 together with enabled false hides the button and blocks clicks, yet it keeps
            // its place in the layout, so the title row does not change size when switching
            // between location and area mode.
            val visible = activeMissionArea is MissionLocationControl.Location
            UpdateFieldTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.CenterEnd)
                    .alpha(if(visible) 1.0f else 0.0f),
                label = stringResource(R.string.update_location),
                enabled = visible,
                onClick = onUpdateLocation
            )
        }

        Column (
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            MissionLocationSegmentedButton(activeMissionArea, onMissionControlEvent)
            ItemWrapper {
                // The when covers both kinds of control: Location is matched as a single value,
                // while Area is matched by type, so every Area case leads to MissionAreaButtons.
                when(activeMissionArea) {
                    MissionLocationControl.Location -> MissionLocationText(pos)
                    is MissionLocationControl.Area -> MissionAreaButtons(missionPolygonFlags, activeMissionArea, onMissionControlEvent)
                }
            }
        }
    }
}

/**
 * Gives the hint line under both modes the current text colour at half opacity, so it reads as
 * secondary to the main content.
 */
@Composable
private fun LocationSecondaryText(s: String) {
    Text(
        text = s,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart),
        color = LocalTextStyle.current.color.copy(alpha = .5f),
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
private fun MissionLocationText(s: String) {
    // show and update current mission position
    Column {
        Text(
            text = s,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.BottomStart),
            color = LocalTextStyle.current.color,
            style = MaterialTheme.typography.headlineSmall
        )

        LocationSecondaryText(stringResource(R.string.mission_update_location))
    }
}

@Composable
private fun MissionLocationSegmentedButton(
    control: MissionLocationControl,
    onLocationControl: (MissionLocationControlEvent) -> Unit,
) {
    val options = listOf(
        MissionAreaOption.MissionAddress,
        MissionAreaOption.MissionArea
    )
    // The index is derived from control and not from clicks: Location maps to 0 and any Area maps
    // to 1, matching the order of options. Because control is the key, the highlight moves only
    // after the caller reacts to the event and passes a new control.
    val selectedIndex = remember(control) { mutableIntStateOf(when(control) {
        MissionLocationControl.Location -> 0
        is MissionLocationControl.Area -> 1
    }) }
    SingleChoiceSegmentedButtonRow(
        modifier = Modifier.fillMaxWidth()
    ) {
        options.forEachIndexed { index, label ->
            SegmentedButton(
                selected = index == selectedIndex.intValue,
                onClick = {
                    when(label) {
                        // Tapping the segment that is already selected still sends its event
                        // again, so the receiver must tolerate repeats.
                        MissionAreaOption.MissionAddress -> onLocationControl(MissionLocationControlEvent.MissionAddress)
                        MissionAreaOption.MissionArea -> onLocationControl(MissionLocationControlEvent.MissionArea)
                    }
                },
                shape = SegmentedButtonDefaults.itemShape(index = index, count = options.size, baseShape = RoundedCornerShape(12.dp)),
                icon = { SegmentedOptionIcon(label) },
                label = { SegmentedOptionLabel(label) }
            )
        }
    }
}

@Composable
private fun MissionAreaButtons(
    flags: MissionPolygonFlags,
    area: MissionLocationControl.Area,
    onMissionAreaEvent: (MissionLocationControlEvent) -> Unit
) {
    // Holds the event waiting for confirmation, with null meaning no dialog. Confirm sends the
    // stored event and then clears it, while dismiss or an outside tap clears it without sending
    // anything.
    var showDeleteDialog by remember { mutableStateOf<MissionLocationControlEvent?>(null) }
    showDeleteDialog?.let { missionAreaEvent ->
        EvtalixAlertDialog(
            onDismissRequest = {
                showDeleteDialog = null
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        onMissionAreaEvent(missionAreaEvent)
                        showDeleteDialog = null
                    }
                ) {
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showDeleteDialog = null
                    }
                ) {
                }
            },
            title = {
            },
            text = {
            }
        )
    }

    val buttons = MissionLocationControl.Area.entries()
    // The checked segment is the position of area in entries(), so the order of entries() must
    // match the button order. If area were at position 1, segment 1 is checked. If area is missing
    // from the list, indexOf gives -1 and no segment is checked.
    val selectedIndex = remember(area, buttons) { mutableIntStateOf(buttons.indexOf(area)) }
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Although this is a multi-choice row, at most one segment is ever checked, because
            // each one is compared with the single selectedIndex.
            MultiChoiceSegmentedButtonRow(modifier = Modifier.weight(1.0f)) {
                buttons.forEachIndexed { index, label ->
                    SegmentedButton(
                        checked = index == selectedIndex.intValue,
                        onCheckedChange = {
                            val event = when (label) {
                                MissionLocationControl.Area.Circle -> MissionLocationControlEvent.AddCircle
                                MissionLocationControl.Area.Polygon -> MissionLocationControlEvent.AddPolygon
                                MissionLocationControl.Area.Rectangle -> MissionLocationControlEvent.AddRectangle
                                // The None option maps to no event, so tapping it does nothing.
                                MissionLocationControl.Area.None -> null
                            }
                            // an existing area must be confirmed before it is replaced
                            event?.let {
                                // When a shape already exists, the event is parked in
                                // showDeleteDialog and sent only on confirm; otherwise it is sent
                                // at once.
                                if (flags.exists) showDeleteDialog = event else onMissionAreaEvent(event)
                            }
                        },
                        shape = SegmentedButtonDefaults.itemShape(
                            index = index,
                            count = buttons.size,
                            baseShape = RoundedCornerShape(12.dp)
                        ),
                        icon = {},
                        label = { MissionAreaLabel(index, label, selectedIndex =  selectedIndex) }
                    )
                }
            }
            // The delete button is shown only when a shape exists, and it sends Delete directly,
            // without the confirmation dialog used for replacing a shape.
            if (flags.exists) {
                OutlinedButton(
                    onClick = {
                        onMissionAreaEvent(MissionLocationControlEvent.Delete)
                    },
                    shape = RoundedCornerShape(12.dp),
                ) {
                }
            }
        }

        // The hint text sits below both the shape buttons and the delete button, spanning the full
        // width of the column.
        LocationSecondaryText(stringResource(R.string.mission_edit_area_desc))
    }
}

@Preview(name = "mission-location-view-light", locale = "en")
@Composable
fun PreviewMissionLocationView() {
    EvtalixTheme {
    }
}

@Preview(name = "mission-location-view-dark", locale = "en")
@Composable
fun PreviewMissionLocationViewDark() {
    EvtalixTheme {
    }
}
