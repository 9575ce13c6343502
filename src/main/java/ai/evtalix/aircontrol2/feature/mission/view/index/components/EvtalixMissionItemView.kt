/*
 * Renders one mission as a row in a Compose list: an action button, the title, status, start time,
 * duration and distance, then a divider. EvtalixMissionItemView builds the row from the TitleRow,
 * StatusRow and DetailRow helpers below. A tap on the row goes to onSelect. A tap on the action
 * button goes to onButtonAction, except for a Delete action for this mission, which first shows a
 * confirmation dialog. The distance is converted from meters into the unit system's long-distance
 * unit, and the result is cached across recompositions.
 */
package ai.evtalix.aircontrol2.feature.mission.view.index.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixMissionActionButton
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixMissionColorSets
import ai.evtalix.aircontrol2.feature.mission.components.DeleteOfflineRegionDialog
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus
import ai.evtalix.aircontrol2.feature.mission.model.getDisplayNameId
import ai.evtalix.aircontrol2.feature.mission.model.getFullStartAtFormatted
import ai.evtalix.aircontrol2.feature.mission.model.getDuration
import ai.evtalix.aircontrol2.feature.mission.states.ButtonAction
import ai.evtalix.aircontrol2.feature.mission.states.ButtonState
import ai.evtalix.aircontrol2.models.ColorSet
import ai.evtalix.aircontrol2.services.api.missions.sample.EvtalixSampleMissionItemsProvider
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.EvtalixStatusText
import ai.evtalix.aircontrol2.util.ext.trim
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem
import ai.evtalix.aircontrol2.util.unit_conversions.convertDistance
import ai.evtalix.aircontrol2.util.unit_conversions.longDistanceUnit
import ai.evtalix.aircontrol2.util.unit_conversions.getUnitSuffix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.text.NumberFormat
import java.util.UUID

/**
 * The enabled flag reaches only the action button, so the row itself stays clickable whatever its
 * value. onButtonAction is reached in one of two ways: straight from the button, or from the
 * dialog's confirm callback.
 */
@Composable
fun EvtalixMissionItemView(
    mission: EvtalixMission,
    buttonState: ButtonState,
    enabled: Boolean = true,
    measurementUnitSetting: MeasurementUnitSetting,
    onSelect: (EvtalixMission) -> Unit,
    onButtonAction: (EvtalixMission) -> Unit,
) {
    val context = LocalContext.current

    // This flag lives in this composable's remembered state, not in the caller's. Both dialog
    // callbacks reset it to false, so the dialog closes whether the user confirms or dismisses.
    var showDeleteDialog by remember { mutableStateOf(false) }
    // The dialog is emitted next to the row's Column whenever the flag is true.
    if (showDeleteDialog) {
        DeleteOfflineRegionDialog(
            onConfirmation = {
                showDeleteDialog = false
                onButtonAction(mission)
            },
            onDismissRequest = {
                showDeleteDialog = false
            },
        )
    }

    // This value is used only to build the Delete action compared below. When mission.uuid is
    // null, the fallback is not remembered, so a new random string is produced on every
    // recomposition.
    val uuid = mission.uuid ?: UUID.randomUUID().toString()

    val unitSystem = measurementUnitSetting.system
    val distanceInMeters = mission.distanceInMeters
    // Keyed on both the unit system and the raw distance, so the conversion runs again only when
    // one of them changes. A null distance is converted as 0.0.
    val distance = remember(unitSystem, distanceInMeters) {
        val measurementSystem = unitSystem.longDistanceUnit
        val converted = convertDistance(
            MeasurementUnit.Distance.ShortDistance.Meters,
            measurementSystem,
            distanceInMeters ?: 0.0,
        )
        // The pair holds the converted number and a string resource id for the unit suffix. The id
        // is resolved with stringResource when the text is drawn.
        mutableStateOf(converted to measurementSystem.getUnitSuffix())
    }

    Column {
        // The click area covers the button and all the text, but not the divider below it.
        Row(
            modifier = Modifier.clickable(onClick = { onSelect(mission) }),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            EvtalixMissionActionButton(
                modifier = Modifier.size(60.dp),
                enabled = enabled,
                buttonState = buttonState,
                onAction = {
                    if (buttonState.action == ButtonAction.Delete(uuid)) {
                        showDeleteDialog = true
                    } else {
                        onButtonAction(mission)
                    }
                },
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column {
                    Row(
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                            .wrapContentSize(),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // A missing title falls back to a localized placeholder, so the title line
                        // is never left empty.
                        TitleRow(mission.title ?: stringResource(R.string.unknown_title))
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Weight 1f here pairs with weight 0.4f on the distance row, so this
                        // details column takes the larger share of the width the two children
                        // share.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // The status colors are looked up from the mission's own status rather
                            // than taken from the default theme set in StatusRow.
                            StatusRow(
                                status = mission.status,
                                set = EvtalixMissionColorSets.getEvtalixMissionColorSet(mission.status),
                            )
                            // Start and duration both go through DetailRow, so their labels take
                            // the same 30% width and their values line up with the status text.
                            DetailRow(
                                stringResource(R.string.start),
                                mission.getFullStartAtFormatted().toString(),
                            )
                            DetailRow(stringResource(R.string.duration), mission.getDuration(context))
                        }

                        Row(
                            modifier = Modifier
                                .width(100.dp)
                                .weight(0.4f)
                                .padding(end = 1.dp * 2),
                            horizontalArrangement = Arrangement.spacedBy(1.dp * 2),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The icon takes its tint from onSurface, the same color as the
                            // distance text beside it.
                            Icon(
                                imageVector = Icons.Filled.LocationOn,
                                contentDescription = stringResource(R.string.distance_icon),
                                modifier = Modifier.size(24.dp),
                                tint = MaterialTheme.colorScheme.onSurface,
                            )
                            // The number is formatted with the default locale's NumberFormat,
                            // which applies that locale's grouping and decimal marks. It is then
                            // combined with the resolved unit suffix through the
                            // unit_prefix_suffix pattern.
                            Text(
                                text = stringResource(
                                    R.string.unit_prefix_suffix,
                                    NumberFormat.getNumberInstance().format(
                                        distance.value.first.trim(2),
                                    ),
                                    stringResource(distance.value.second),
                                ),
                                modifier = Modifier.padding(4.dp),
                                color = MaterialTheme.colorScheme.onSurface,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    // This spacer adds 8dp below the detail rows, inside the clickable area.
                    Spacer(modifier = Modifier.size(8.dp))
                }
            }
        }
        // The divider starts 50dp in from the leading edge and uses onSurfaceVariant at 20% alpha,
        // so it stays faint in both light and dark themes.
        HorizontalDivider(
            modifier = Modifier.padding(start = 50.dp, top = 8.dp),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.2f),
        )
    }
}

/**
 * wrapContentSize comes before fillMaxWidth, so the text still stretches across the full width,
 * with 2dp side padding and 8dp top padding.
 */
@Composable
fun TitleRow(value: String) {
    Text(
        text = value,
        modifier = Modifier
            .wrapContentSize()
            .fillMaxWidth()
            .padding(start = 1.dp * 2, top = 1.dp * 8, end = 1.dp * 2),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * The label takes 30% of the row width through fillMaxWidth(.3f), and the value follows it.
 * StatusRow uses the same fraction and padding, so every label and value in an item lines up in
 * columns.
 */
@Composable
fun DetailRow(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 1.dp * 2, top = 1.dp, end = 1.dp * 2),
        verticalAlignment = Alignment.Top,
    ) {
        // The label goes through the prefix_colon pattern and is drawn as light 12sp text to set
        // it apart from the value.
        Text(
            text = stringResource(R.string.prefix_colon, label),
            modifier = Modifier
                .fillMaxWidth(.3f)
                .wrapContentSize(Alignment.BottomStart),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontWeight = FontWeight.Light,
                fontSize = 12.sp,
            ),
        )
        // The value uses normal weight at the same 12sp size, aligned to the bottom start like its
        // label.
        Text(
            text = value,
            modifier = Modifier.wrapContentSize(Alignment.BottomStart),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 12.sp),
        )
    }
}

/**
 * The default colour set comes from the current theme's secondary colours and is read when the
 * composable is called. Passing withTitle = false hides the label.
 */
@Composable
fun StatusRow(
    modifier: Modifier = Modifier,
    status: EvtalixMissionStatus?,
    set: ColorSet = ColorSet(
        MaterialTheme.colorScheme.secondary.toArgb(),
        MaterialTheme.colorScheme.onSecondaryContainer.toArgb(),
    ),
    withTitle: Boolean = true,
) {
    // Bottom alignment keeps the label's baseline level with the status chip, which can be taller
    // than the label.
    Row(
        modifier = modifier
            .padding(start = 1.dp * 2, top = 1.dp, end = 1.dp * 2)
            .wrapContentSize(Alignment.BottomStart),
        verticalAlignment = Alignment.Bottom,
    ) {
        // withTitle also sets showStatusDot below, so turning it off hides the status dot as well
        // as the label.
        if (withTitle) {
            Text(
                text = stringResource(R.string.prefix_colon, stringResource(R.string.status)),
                modifier = Modifier
                    .fillMaxWidth(.3f)
                    .padding(top = 1.dp)
                    .wrapContentSize(Alignment.BottomStart),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontWeight = FontWeight.Light,
                    fontSize = 12.sp,
                ),
            )
        }
        // With a null status only the label is drawn (when withTitle is true), and no status text
        // appears.
        status?.let {
            EvtalixStatusText(
                text = stringResource(status.getDisplayNameId()),
                colorSet = set,
                showStatusDot = withTitle,
            )
        }
    }
}

@PreviewLightDark
@Composable
fun EvtalixMissionItemViewPreview() {
    // Shows the first sample mission. toList()[0] throws if the provider yields no values.
    val item = EvtalixSampleMissionItemsProvider().values.toList()[0]
    EvtalixTheme {
        // enabled keeps its default of true, and both callbacks do nothing, so taps in the preview
        // have no effect beyond the local delete-dialog state.
        EvtalixMissionItemView(
            mission = item,
            buttonState = ButtonState.Normal(""),
            onSelect = {
            },
            onButtonAction = {
            },
            measurementUnitSetting = MeasurementUnitSetting.getDefaultSetting(UnitSystem.METRIC),
        )
    }
}
