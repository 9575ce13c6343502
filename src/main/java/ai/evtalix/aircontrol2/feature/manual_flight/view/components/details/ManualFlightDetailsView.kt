/*
 * Renders one manual flight entry as a scrollable form: a numbered title, then an aircraft
 * section, a battery section with one picker per battery slot, and a duration section.
 * ManualFlightDetailsView flattens the three selections into a single list of headers and fields,
 * then dispatches each entry by type to AircraftSelect, BatterySelect or DurationSelect, all of
 * which wrap EvtalixSelectField. The view keeps no selection state of its own. Every click and
 * removal goes up through a callback, and new field values from the caller rebuild the list. The
 * two previews render the same sample data in light and dark mode.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.details

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.AircraftFrameData
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.AircraftFrameLog
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.BatteryFrameData
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.BatteryFrameLog
import ai.evtalix.aircontrol2.feature.manual_flight.model.AircraftItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.BatteryItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.DurationItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualFlightField
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.form.EvtalixSelectField
import ai.evtalix.aircontrol2.ui.widgets.duration_picker.DurationData
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The title uses index as a format argument. The enabled flag reaches the aircraft and duration
 * pickers but is not passed to the battery pickers. Validity is shown only through header colours,
 * since every picker is given invalid = false.
 */
@Composable
fun ManualFlightDetailsView(
    modifier: Modifier = Modifier,
    index: Int,
    enabled: Boolean,
    selectedAircraft: ManualFlightField.AircraftField,
    selectedBatteries: List<ManualFlightField.BatteryField>,
    durationItem: ManualFlightField.DurationField,
    onRemoveAircraft: (AircraftItem) -> Unit,
    onAircraftClicked: (AircraftItem?) -> Unit,
    onRemoveBattery: (index: Int, item: BatteryItem) -> Unit,
    onBatteryClicked: (BatteryItem?) -> Unit,
    onDurationClicked: (DurationItem?) -> Unit,
) {

    // Context is captured here so the header labels can be resolved with getString inside the
    // remember calculation, which is not a composable scope where stringResource could be called.
    val context = LocalContext.current
    // flat list of section headers and fields, rebuilt when a selection changes
    val items by remember(selectedAircraft, selectedBatteries, durationItem) {
        // The keys are compared by equality, so the list and its strings are reused across
        // recompositions until one of the three inputs changes, and the state is never written
        // afterwards. The spread inserts each battery field, in order, between the battery header
        // and the duration header; with no batteries, the battery header sits directly above the
        // duration header. The battery header is never marked invalid, while the aircraft and
        // duration headers take their field's invalid flag.
        mutableStateOf(
            listOf(
                ManualFlightField.Header(
                    context.getString(R.string.aircraft),
                    true, selectedAircraft.invalid
                ),
                selectedAircraft,
                ManualFlightField.Header(context.getString(R.string.battery), false, false),
                *selectedBatteries.toTypedArray(),
                ManualFlightField.Header(
                    context.getString(R.string.duration),
                    false, durationItem.invalid
                ),
                durationItem
            )
        )
    }

    // The outer box paints the surface colour behind the whole list and fills the available
    // height.
    Box(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxHeight()
    ) {
        // Entries are spaced 8dp apart and inset 32dp on both sides.
        LazyColumn(
            modifier = modifier.padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            // The title is its own lazy item outside the flat list, so positions within items do
            // not count it.
            item {
                Text(
                    modifier = Modifier.padding(bottom = 16.dp),
                    text = stringResource(R.string.rtrn_lawless, index),
                    style = MaterialTheme.typography.headlineLarge
                )
            }

            // No key function is given, so lazy entries are identified by their position in the
            // list.
            items(items,
                itemContent = { item ->
                    run {
                        // Each field type gets its own picker, and headers are plain text tinted
                        // with the error colour when their section is invalid.
                        when (item) {
                            is ManualFlightField.Header -> Text(
                                text = item.header,
                                color = if (item.invalid)
                                    MaterialTheme.colorScheme.error
                                else
                                    MaterialTheme.colorScheme.onSurface,
                                style = MaterialTheme.typography.bodyLarge
                            )

                            is ManualFlightField.AircraftField -> {
                                // The aircraft picker honours enabled and reports the current
                                // aircraft, which may be null, when clicked.
                                AircraftSelect(
                                    item = item.aircraft,
                                    onAircraftClicked = onAircraftClicked,
                                    onRemove = onRemoveAircraft,
                                    enabled = enabled
                                );
                            }

                            is ManualFlightField.BatteryField -> {
                                // The removal index is the entry's position in the flat items
                                // list, not in selectedBatteries. With a header, the aircraft
                                // field and a second header before them, the first battery reports
                                // 3 and the second reports 4. indexOf returns the first equal
                                // entry, so two equal battery fields report the same position.
                                BatterySelect(
                                    item = item.battery,
                                    onBatteryClicked = onBatteryClicked,
                                    onRemove = { selected ->
                                        onRemoveBattery(items.indexOf(item), selected)
                                    }
                                )
                            }

                            is ManualFlightField.DurationField -> {
                                // The duration picker is always given readOnly = true and follows
                                // the enabled flag like the aircraft picker.
                                DurationSelect(
                                    item = item.durationItem,
                                    onDurationClicked = onDurationClicked,
                                    readOnly = true,
                                    enabled = enabled
                                )
                            }
                        }
                    }
                })
        }
    }
}

/**
 * Wraps EvtalixSelectField for a single aircraft slot. A click forwards the current item, which is
 * null for an empty slot. Removal is forwarded only when an aircraft is set, so onRemove never
 * receives null.
 */
@Composable
fun AircraftSelect(
    item: AircraftItem?,
    onAircraftClicked: (AircraftItem?) -> Unit,
    onRemove: (AircraftItem) -> Unit,
    enabled: Boolean,
) {

    // invalid stays false because section errors are shown only by the header colour in
    // ManualFlightDetailsView.
    EvtalixSelectField(
        defaultText = stringResource(R.string.select_one),
        enabled = enabled,
        deletable = true,
        selectedValue = item,
        onInputClicked = { onAircraftClicked(item) },
        onRemove = { if (item != null) onRemove(item) },
        invalid = false,
    )
}

/**
 * Battery slots can always be chosen.
 */
@Composable
fun BatterySelect(
    item: BatteryItem?,
    onBatteryClicked: (BatteryItem?) -> Unit,
    onRemove: (BatteryItem) -> Unit,
) {

    // No enabled argument is passed, so this field keeps whatever EvtalixSelectField uses by
    // default. Click and removal forwarding follow the same null rules as AircraftSelect.
    EvtalixSelectField(
        defaultText = stringResource(R.string.select_one),
        deletable = true,
        selectedValue = item,
        onInputClicked = { onBatteryClicked(item) },
        onRemove = { if (item != null) onRemove(item) },
        invalid = false
    )
}

/**
 * A duration picker with no delete control: deletable is false and removal is a no-op, so the
 * duration can only be changed through onDurationClicked, which receives the current item or null.
 */
@Composable
fun DurationSelect(
    item: DurationItem?,
    onDurationClicked: (DurationItem?) -> Unit,
    enabled: Boolean,
    readOnly: Boolean
) {

    // This placeholder text asks for a manual entry, unlike the select-one text used by the
    // aircraft and battery pickers.
    EvtalixSelectField(
        defaultText = stringResource(R.string.manually_enter_duration),
        enabled = enabled,
        deletable = false,
        selectedValue = item,
        onInputClicked = { onDurationClicked(item) },
        onRemove = { },
        invalid = false
    )
}

/**
 * Light preview of a disabled form with one aircraft, two filled battery slots, one empty slot and
 * a preset duration. All callbacks are no-ops.
 */
@Preview
@Composable
fun ManualFlightDetailsViewPreview() {
    // One battery log with every data field null is shared by both sample batteries.
    val fakeBatteryLog = BatteryFrameLog(
        data = BatteryFrameData(
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
    )
    EvtalixTheme {
        Row {
            // The null BatteryField shows how an unfilled battery slot renders next to filled
            // ones.
            ManualFlightDetailsView(
                index = 1,
                enabled = false,
                selectedAircraft = ManualFlightField.AircraftField(
                    AircraftItem(
                        1,
                        "Aircraft 1",
                        secondaryDisplayName = "Inspire 1",
                        aircraftLog = AircraftFrameLog(
                            data = AircraftFrameData(
                                null,
                                null,
                                null,
                                null,
                                null
                            )
                        ),
                        aircraftType = AircraftTypeEntity.OTHER,
                        manufacturer = null,
                        serialNumber = null
                    ),
                    false
                ),
                selectedBatteries = listOf(
                    ManualFlightField.BatteryField(
                        battery = BatteryItem(
                            1,
                            "Battery 1",
                            "Raptor Battery",
                            battery = fakeBatteryLog
                        )
                    ),
                    ManualFlightField.BatteryField(
                        battery = BatteryItem(
                            1,
                            "Battery 1",
                            "Raptor Batter",
                            battery = fakeBatteryLog
                        )
                    ),
                    ManualFlightField.BatteryField(
                        battery = null
                    )
                ),
                durationItem = ManualFlightField.DurationField(
                    durationItem = DurationItem(
                        DurationData(
                            0,
                            10,
                            55
                        ), "3h 5m 32s"
                    ),
                    invalid = false
                ),
                onRemoveAircraft = {

                },
                onAircraftClicked = {

                },
                onRemoveBattery = { _, _ ->
                },
                onBatteryClicked = {

                },
                onDurationClicked = {

                }
            )
        }
    }
}

/**
 * Same sample data as the light preview, rendered with the night UI mode to check the dark colour
 * scheme.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun ManualFlightDetailsViewPreviewDark() {
    // As in the light preview, both sample batteries share this all-null log.
    val fakeBatteryLog = BatteryFrameLog(
        data = BatteryFrameData(
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
    )
    EvtalixTheme {
        Row {
            ManualFlightDetailsView(
                index = 1,
                enabled = false,
                selectedAircraft = ManualFlightField.AircraftField(
                    AircraftItem(
                        1,
                        "Aircraft 1",
                        secondaryDisplayName = "Inspire 1",
                        aircraftLog = AircraftFrameLog(
                            data = AircraftFrameData(
                                null,
                                null,
                                null,
                                null,
                                null
                            )
                        ),
                        aircraftType = AircraftTypeEntity.OTHER,
                        manufacturer = null,
                        serialNumber = null
                    ),
                    false
                ),
                selectedBatteries = listOf(
                    ManualFlightField.BatteryField(
                        battery = BatteryItem(
                            1,
                            "Battery 1",
                            "Raptor Battery",
                            battery = fakeBatteryLog
                        )
                    ),
                    ManualFlightField.BatteryField(
                        battery = BatteryItem(
                            1,
                            "Battery 1",
                            "Raptor Batter",
                            battery = fakeBatteryLog
                        )
                    ),
                    ManualFlightField.BatteryField(
                        battery = null
                    )
                ),
                durationItem = ManualFlightField.DurationField(
                    durationItem = DurationItem(
                        DurationData(
                            0,
                            10,
                            55
                        ), "3h 5m 32s"
                    ),
                    invalid = false
                ),
                onRemoveAircraft = {

                },
                onAircraftClicked = {

                },
                onRemoveBattery = { _, _ ->
                },
                onBatteryClicked = {

                },
                onDurationClicked = {

                }
            )
        }
    }
}
