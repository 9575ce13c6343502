/*
 * Renders the manual flight log screen as a control panel beside a details panel, driven by the
 * flows that ManualFlightLogViewListener exposes for flight state, flight number, aircraft,
 * batteries and back events. Items picked on the search screen come back as a string in the
 * current back stack entry's saved state, are deserialized by the listener and applied as aircraft
 * or battery selections. The start-next-flight button and the back event both go through
 * startNextFlight, which verifies the flight and then records it, asks to end the session, or
 * flags invalid fields. Dialog visibility and the shown duration are remembered local state.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.details

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.manual_flight.model.AircraftItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.BatteryItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.DisplayEndSessionUI
import ai.evtalix.aircontrol2.feature.manual_flight.model.DurationItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.FieldItemType
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightEndError
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightEndResponse
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualDurationState
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualFlightField
import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchType
import ai.evtalix.aircontrol2.feature.manual_flight.model.toNavigationParameter
import ai.evtalix.aircontrol2.feature.manual_flight.navigation.ManualFlightScreen
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.EndSessionDialog
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.MissingFieldDialog
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.widgets.duration_picker.DurationData
import ai.evtalix.aircontrol2.ui.widgets.duration_picker.DurationPickerDialog
import ai.evtalix.aircontrol2.ui.widgets.duration_picker.toHoursMinutesSecondsMilliseconds
import ai.evtalix.aircontrol2.util.ext.toHoursMinutesSeconds

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

@Composable
fun ManualFlightLogView(
    navController: NavController,
    onNavigateToPostFlight: () -> Unit,
    onCancelledFlight: () -> Unit,
    onBack: () -> Unit,
    onHome: () -> Unit,
    manualFlightLogViewListener: ManualFlightLogViewListener
) {
    // Each collected flow recomposes the screen when it emits, so the values below always reflect
    // the listener's latest state.
    val flightState by manualFlightLogViewListener.flightState.collectAsState()
    val flightNumber by manualFlightLogViewListener.flightNumber.collectAsState()
    val selectedAircraft by manualFlightLogViewListener.selectedAircraft.collectAsState()
    val selectedBatteries by manualFlightLogViewListener.selectedBatteries.collectAsState()
    val backEvent by manualFlightLogViewListener.backEvent.collectAsState()

    // When there is no current entry, liveData and selectedItem are null and the selection effect
    // below does nothing.
    val navigationBackStackEntry = navController.currentBackStackEntry
    val liveData =
        navigationBackStackEntry?.savedStateHandle?.getLiveData<String>("selectedItem")
    val selectedItem = liveData?.observeAsState()
    // Null hides the end-session dialog; a non-null value shows it and carries the log data,
    // itself possibly null, that confirming submits.
    val displayEndSessionDialog = remember { mutableStateOf<DisplayEndSessionUI?>(null) }
    val displayMissingFieldDialog = remember { mutableStateOf(false) }
    val showDurationPicker = remember { mutableStateOf(false) }
    val invalidDuration = remember { mutableStateOf(false) }
    // Rebuilt whenever flightState changes, so it shows the completed duration only in the
    // Complete state; Idle and InProgress give 0,0,0, which the details panel turns into an empty
    // field.
    val duration = remember(flightState) {
        mutableStateOf(
            when (val fState = flightState) {
                is ManualDurationState.Complete -> {
                    fState.duration.toHoursMinutesSeconds()
                }

                ManualDurationState.Idle, is ManualDurationState.InProgress -> {
                    DurationData(0, 0, 0)
                }
            }
        )
    }
    // Back is offered only on the first flight while no timer runs; on flight 2, for example, it
    // is false and a back event tries to end the session instead.
    val backEnabled = remember(flightNumber, flightState) {
        mutableStateOf(
            flightNumber == 1 && flightState !is ManualDurationState.InProgress
        )
    }

    // The first callback submits the held log data, if any, before navigating to post-flight; the
    // second only hides the dialog.
    if (displayEndSessionDialog.value != null) {
        EndSessionDialog({
            displayEndSessionDialog.value?.manualLogData?.let {
                manualFlightLogViewListener.onFlightEnded(manualLogData = it)
            }
            onNavigateToPostFlight()
        }, { displayEndSessionDialog.value = null })
    }

    // The last callback just hides the dialog; the other two hand control to the home and
    // cancelled-flight callbacks.
    if (displayMissingFieldDialog.value) {
        MissingFieldDialog(onHome, {
            onCancelledFlight()
        }, {
            displayMissingFieldDialog.value = false
        })
    }

    // Hours are limited to 0..23 and minutes and seconds to 0..59. A chosen value is sent to
    // setTimer as one total, and the local duration changes only once flightState does.
    if (showDurationPicker.value) {
        DurationPickerDialog(
            false,
            duration = duration.value,
            onSelect = { durationData ->
                showDurationPicker.value = false
                invalidDuration.value = false
                manualFlightLogViewListener.setTimer(durationData.toHoursMinutesSecondsMilliseconds())
            },
            firstLabel = stringResource(R.string.duration_hours_label),
            secondLabel = stringResource(R.string.duration_minutes_label),
            thirdLabel = stringResource(R.string.duration_seconds_label),
            firstRange = 0..23,
            secondRange = 0..59,
            thirdRange = 0..59,
            onCancel = {
                showDurationPicker.value = false
            },
            nonZeroRequired = true
        )
    }

    // Keyed on the observed string, so the effect runs once per new value; receiving the same
    // string again does not reapply it.
    LaunchedEffect(key1 = selectedItem?.value) {
        selectedItem?.value?.let {
            // A null result from deserializeSelection leaves the current selections unchanged.
            val fieldItemWrapper =
                manualFlightLogViewListener.deserializeSelection(it)
            fieldItemWrapper?.let {
                when (it.type) {
                    // A picked aircraft is always applied with invalid = false, clearing any error
                    // flag set by a failed verification.
                    FieldItemType.AIRCRAFT -> manualFlightLogViewListener.onSelectAircraft(
                        aircraft = it.fieldItem as AircraftItem?,
                        invalid = false
                    )

                    FieldItemType.BATTERY -> manualFlightLogViewListener.onSelectBattery(
                        battery = it.fieldItem as BatteryItem?
                    )

                    // No search returns a duration, so there is nothing to apply.
                    FieldItemType.DURATION -> Unit
                }
            }
        }
    }

    // Back either leaves the screen or tries to end the current session
    LaunchedEffect(key1 = backEvent) {
        // The effect acts only when contentIfNotHandled yields a non-null value.
        val event = backEvent
        if (event?.contentIfNotHandled != null) {
            // Reads the remembered state rather than a key, so the current first-flight and timer
            // condition decides the outcome.
            if (backEnabled.value) {
                onBack()
            } else {
                // While the timer runs, a back event is ignored; otherwise it verifies the flight
                // with endSession set to true.
                if (flightState !is ManualDurationState.InProgress) {
                    // The lambdas read the delegated state when called, so startNextFlight sees
                    // the current flight number and aircraft.
                    startNextFlight(
                        manualFlightLogViewListener,
                        { flightNumber },
                        displayEndSessionDialog,
                        { selectedAircraft },
                        invalidDuration,
                        displayMissingFieldDialog,
                        true
                    )
                }
            }
        }
    }

    // Weights 4 and 6 give the controls 40% and the details 60% of the width.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // endSession comes from the control view, so one callback serves both starting the next
        // flight and ending the session.
        ManualFlightControlView(
            modifier = Modifier.weight(4f),
            flightState = flightState,
            showBack = backEnabled.value,
            onStartNextFlight = { endSession ->
                startNextFlight(
                    manualFlightLogViewListener,
                    { flightNumber },
                    displayEndSessionDialog,
                    { selectedAircraft },
                    invalidDuration,
                    displayMissingFieldDialog,
                    endSession
                )
            },
            onStartTimer = {
                invalidDuration.value = false
                manualFlightLogViewListener.startTimer()
            },
            onStopTimer = {
                manualFlightLogViewListener.stopTimer()
            },
            onBack = onBack
        )
        // Fields are disabled while a timer is in progress.
        ManualFlightDetailsView(
            modifier = Modifier.weight(6f),
            index = flightNumber,
            enabled = flightState !is ManualDurationState.InProgress,
            selectedAircraft = selectedAircraft,
            selectedBatteries = selectedBatteries,
            durationItem = ManualFlightField.DurationField(
                duration.value.let {
                    // A zero total means no duration, so the field is empty. For example,
                    // DurationData(1, 2, 3) yields an item whose name formats 1, 2 and 3 through
                    // R.string.h_m_s_full.
                    if (it.toHoursMinutesSecondsMilliseconds() == 0L) {
                        null
                    } else {
                        DurationItem(
                            duration = duration.value,
                            displayName = stringResource(
                                R.string.h_m_s_full, duration.value.first,
                                duration.value.second,
                                duration.value.third
                            )
                        )
                    }
                },
                invalid = invalidDuration.value
            ),
            onRemoveAircraft = { manualFlightLogViewListener.onRemoveAircraft(it) },
            onAircraftClicked = { selectedAircraft ->
                if (selectedAircraft == null) {
                    // Search opens only when no aircraft is selected; a selected one is cleared
                    // through onRemoveAircraft instead.
                    navController.navigate(
                        "${ManualFlightScreen.Search.route}/${SearchType.AIRCRAFT}"
                    )
                }
            },
            onRemoveBattery = { index, item -> manualFlightLogViewListener.onRemoveBattery(index, item) },
            onBatteryClicked = { selectedBattery ->
                if (selectedBattery == null) {
                    // The current batteries are appended as a query string so the search route
                    // receives them along with the search type.
                    navController.navigate(
                        "${ManualFlightScreen.Search.route}/${SearchType.BATTERY}?${
                            selectedBatteries.toNavigationParameter()
                        }"
                    )
                }
            },
            onDurationClicked = {
                showDurationPicker.value = true
            }
        )
    }
}

// Ends the flight when it verifies, otherwise flags the invalid fields or offers to end the session
private fun startNextFlight(
    manualFlightLogViewListener: ManualFlightLogViewListener,
    flightNumber: () -> Int,
    displayEndSessionDialog: MutableState<DisplayEndSessionUI?>,
    selectedAircraft: () -> ManualFlightField.AircraftField,
    invalidDuration: MutableState<Boolean>,
    displayMissingFieldDialog: MutableState<Boolean>,
    endSession: Boolean
) {
    // Success with endSession asks for confirmation before recording; success without it records
    // the flight at once.
    val verifyResponse = manualFlightLogViewListener.verifyFlight()
    if (verifyResponse is FlightEndResponse.Success) {
        if (endSession) {
            displayEndSessionDialog.value =
                DisplayEndSessionUI(manualLogData = verifyResponse.manualLogData)
        } else {
            manualFlightLogViewListener.onFlightEnded(manualLogData = verifyResponse.manualLogData)
        }
    } else if ((flightNumber() == 1) || !endSession) {
        // Each reported error updates its own field; the missing-field dialog opens for every
        // failed check in this branch, including a non-Error result.
        if (verifyResponse is FlightEndResponse.Error) {
            verifyResponse.errors.forEach {
                when (it) {
                    FlightEndError.InvalidDuration -> {
                        invalidDuration.value = true
                    }

                    FlightEndError.InvalidAircraft -> {
                        // Resubmits the current aircraft unchanged but marked invalid, so the
                        // details panel can highlight it.
                        manualFlightLogViewListener.onSelectAircraft(
                            selectedAircraft().copy().aircraft,
                            invalid = true
                        )
                    }

                    // No field shows these; the missing-field dialog below still opens.
                    FlightEndError.InvalidSessionId, FlightEndError.InvalidPositions -> Unit
                }
            }
        }
        displayMissingFieldDialog.value = true
    } else {
        // Reached only on a failed check after the first flight while ending the session. For
        // example, if flight 3 fails, confirming the dialog skips onFlightEnded and only navigates
        // to post-flight.
        displayEndSessionDialog.value =
            DisplayEndSessionUI(manualLogData = null)
    }
}

/**
 * Previews the screen in the default theme with a rememberNavController and the
 * PreviewManualFlightLog listener.
 */
@Composable
@Preview
fun ManualFlightLogViewPreview() {
    val navController = rememberNavController()
    EvtalixTheme {
        ManualFlightLogView(
            navController = navController,
            onNavigateToPostFlight = {},
            onCancelledFlight = {},
            onBack = {},
            onHome = {},
            manualFlightLogViewListener = PreviewManualFlightLog()
        )
    }
}

/**
 * Same preview as above, rendered with the night uiMode to show the dark theme.
 */
@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
fun ManualFlightLogViewPreviewDark() {
    val navController = rememberNavController()
    EvtalixTheme {
        ManualFlightLogView(
            navController = navController,
            onNavigateToPostFlight = {},
            onCancelledFlight = {},
            onBack = {},
            onHome = {},
            manualFlightLogViewListener = PreviewManualFlightLog()
        )
    }
}
