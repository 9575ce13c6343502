/*
 * Holds the form state for logging one manual flight: the selected aircraft, a list of battery
 * fields, the flight number and the timer events, each exposed as a StateFlow. Timer actions go to
 * ManualFlightRepository, whose flightState must reach Complete, while this class stamps the
 * wall-clock time and location of each action. verifyFlight combines those events with the
 * selections and the current session into a ManualLogData or a list of errors. onFlightEnded takes
 * that data, writes it through the repository and clears the timer for the next flight. reset
 * drops every selection and event.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.details

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.manual_flight.model.AircraftItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.BatteryItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.DurationEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightEndError
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightEndResponse
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualDurationState
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualFlightField
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualFlightPosition
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualLogData
import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchWrapper
import ai.evtalix.aircontrol2.feature.manual_flight.model.TimerStartEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.TimerStopEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.toPositionLog
import ai.evtalix.aircontrol2.feature.manual_flight.repository.ManualFlightRepository
import ai.evtalix.aircontrol2.services.location.LocationService

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.google.gson.Gson
import com.mapbox.geojson.Point

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlin.Unit

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class ManualFlightLogViewModel @Inject constructor (
    private val applicationContext: Application,
    private val manualFlightRepository: ManualFlightRepository,
    private val flightSessionRepository: FlightSessionRepository,
    private val locationService: LocationService,
    private val gson: Gson
) : AndroidViewModel(applicationContext), ManualFlightLogViewListener {

    companion object {
        private const val TAG = "ManualFlightLogViewMode"
    }

    override val flightState: StateFlow<ManualDurationState> = manualFlightRepository.flightState

    override val backEvent: StateFlow<SingleEvent<Unit>?> = manualFlightRepository.manualLogBackEvent

    /**
     * Starts one past the existing session's flight count, so with no existing session the first
     * flight is 1; onFlightEnded then adds one per logged flight.
     */
    private val _flightNumber: MutableStateFlow<Int> = MutableStateFlow(
        (flightSessionRepository.existingSession.value?.flightCount ?: 0) + 1
    )
    override val flightNumber: StateFlow<Int> = _flightNumber

    private val _selectedAircraft: MutableStateFlow<ManualFlightField.AircraftField> = MutableStateFlow(
        ManualFlightField.AircraftField(
            aircraft = null,
            invalid = false
        )
    )
    override val selectedAircraft: StateFlow<ManualFlightField.AircraftField> = _selectedAircraft

    /**
     * Starts with one empty field; because onSelectBattery inserts before the last element, this
     * empty field stays at the end as batteries are added.
     */
    private val _selectedBatteries: MutableStateFlow<List<ManualFlightField.BatteryField>> = MutableStateFlow(
        listOf(
            ManualFlightField.BatteryField(
                battery = null
            )
        )
    )
    override val selectedBatteries: StateFlow<List<ManualFlightField.BatteryField>> = _selectedBatteries

    /**
     * Each timer event stays null until its action runs and is cleared again by onFlightEnded and
     * reset; verifyFlight uses which of them are set to place the flight in time.
     */
    private val _timerStartEvent: MutableStateFlow<TimerStartEvent?> = MutableStateFlow(null)
    override val timerStartEvent: StateFlow<TimerStartEvent?> = _timerStartEvent

    private val _timerStopEvent: MutableStateFlow<TimerStopEvent?> = MutableStateFlow(null)
    override val timerStopEvent: StateFlow<TimerStopEvent?> = _timerStopEvent

    private val _durationEvent: MutableStateFlow<DurationEvent?> = MutableStateFlow(null)
    override val durationEvent: StateFlow<DurationEvent?> = _durationEvent

    /**
     * Falls back to longitude 0, latitude 0 when the location service has no value yet, so a timer
     * event always carries a point.
     */
    private fun getCurrentLocation(): Point {
        val location = locationService.location.value
        return if (location != null) {
            Point.fromLngLat(location.longitude, location.latitude)
        } else {
            Point.fromLngLat(0.0, 0.0)
        }
    }

    /**
     * Clears the selected aircraft whichever item is passed, and resets the invalid flag.
     */
    override fun onRemoveAircraft(aircraft: AircraftItem) {
        _selectedAircraft.value = ManualFlightField.AircraftField(null, false)
    }

    /**
     * Removal goes by position alone; an index outside the current list makes removeAt throw
     * IndexOutOfBoundsException.
     */
    override fun onRemoveBattery(index: Int, battery: BatteryItem) {
        val batteries = _selectedBatteries.value.toMutableList()
        batteries.removeAt(index)
        _selectedBatteries.value = batteries
    }

    override fun onSelectAircraft(aircraft: AircraftItem?, invalid: Boolean) {
        _selectedAircraft.value = ManualFlightField.AircraftField(aircraft, invalid)
    }

    /**
     * A null selection is ignored. The new field goes in at size - 1, so [empty] becomes [A,
     * empty], then [A, B, empty]; on an empty list the index is clamped to 0.
     */
    override fun onSelectBattery(battery: BatteryItem?) {
        if (battery == null) return

        val batteries = _selectedBatteries.value.toMutableList()
        val index = batteries.size - 1
        batteries.add(if (index < 0) 0 else index, ManualFlightField.BatteryField(battery))
        _selectedBatteries.value = batteries
    }

    /**
     * Parses the JSON selection into a SearchWrapper through Gson; malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    override fun deserializeSelection(selection: String) = gson.fromJson(selection, SearchWrapper::class.java)

    /**
     * Gathers every problem instead of stopping at the first, and returns Success only when the
     * session id, aircraft frame and positions are all present; the battery list may be empty.
     */
    override fun verifyFlight(): FlightEndResponse {
        val errors: MutableList<FlightEndError> = mutableListOf()
        val currentFlightSession = flightSessionRepository.currentFlightSession.value

        val sessionUUID = currentFlightSession?.uuid

        val aircraftFrame = _selectedAircraft.value.aircraft?.aircraftLog

        // Empty battery fields, such as the trailing one, drop out here.
        val batteryFrames = _selectedBatteries.value.mapNotNull {
            it.battery?.battery
        }

        val timerStart = timerStartEvent.value
        val timerStop = timerStopEvent.value
        val timerDuration = durationEvent.value

        val flightState = flightState.value

        // With neither a start nor an entered duration there is nothing to time the flight from. A
        // state that is not Complete adds InvalidDuration again below, so the list can hold it
        // twice.
        if (timerStart == null && timerDuration == null) {
            errors.add(FlightEndError.InvalidDuration)
        }

        if (sessionUUID == null) {
            errors.add(FlightEndError.InvalidSessionId)
        }

        if (aircraftFrame == null) {
            errors.add(FlightEndError.InvalidAircraft)
        }

        val duration: Long? = if (flightState is ManualDurationState.Complete) {
            flightState.duration
        } else {
            errors.add(FlightEndError.InvalidDuration)
            null
        }

        // Start and end positions come from whichever timer events were recorded
        val positions = when (duration) {
            // A missing duration has already been reported as InvalidDuration, so no position
            // error is added.
            null -> {
                null
            }
            else -> {
                when {
                    // With all three events, the end is start + duration and the stop timestamp
                    // goes unused: a start at 1000 with duration 5000 ends at 6000. Both points
                    // use the start location, since a stop event carries none.
                    timerStart != null && timerStop != null && timerDuration != null -> {
                        listOf(
                            ManualFlightPosition(timestamp = timerStart.startTimestamp, location = timerStart.startLocation),
                            ManualFlightPosition(timestamp = timerStart.startTimestamp + duration, location = timerStart.startLocation),
                        )
                    }
                    // Start and stop only: the end is the recorded stop time, again at the start
                    // location.
                    timerStart != null && timerStop != null -> {
                        listOf(
                            ManualFlightPosition(timestamp = timerStart.startTimestamp, location = timerStart.startLocation),
                            ManualFlightPosition(timestamp = timerStop.stopTimestamp, location = timerStart.startLocation),
                        )
                    }
                    // Only an entered duration: its timestamp is taken as the end, so a duration
                    // of 4000 set at 10000 spans 6000 to 10000, both at the location where it was
                    // set.
                    timerDuration != null -> {
                        listOf(
                            ManualFlightPosition(timestamp = timerDuration.timestamp - duration, location = timerDuration.location),
                            ManualFlightPosition(timestamp = timerDuration.timestamp, location = timerDuration.location),
                        )
                    }
                    else -> {
                        // Reached, for example, when a stop exists without a start, or a start has
                        // neither a stop nor a duration event.
                        errors.add(FlightEndError.InvalidPositions)
                        null
                    }
                }
            }
        }?.map(ManualFlightPosition::toPositionLog)

        // Non-null positions imply a non-null duration, so these three checks cover every required
        // field.
        return if (sessionUUID != null && aircraftFrame != null && positions != null) {
            FlightEndResponse.Success(
                manualLogData = ManualLogData(
                    sessionUUID = sessionUUID,
                    aircraftFrame = aircraftFrame,
                    batteryFrames = batteryFrames,
                    positionFrames = positions
                )
            )
        } else {
            FlightEndResponse.Error(errors)
        }
    }

    /**
     * Writes the log, then clears the timer events and the repository timer and moves to the next
     * flight number; the aircraft and battery selections are kept for the following flight.
     */
    override fun onFlightEnded(manualLogData: ManualLogData) {
        manualFlightRepository.createLog(
            sessionUUID = manualLogData.sessionUUID,
            aircraftFrame = manualLogData.aircraftFrame,
            batteryFrames = manualLogData.batteryFrames,
            positionFrames = manualLogData.positionFrames
        )

        _durationEvent.value = null
        _timerStartEvent.value = null
        _timerStopEvent.value = null
        manualFlightRepository.clearTimer()
        _flightNumber.value = _flightNumber.value + 1
    }

    /**
     * The repository runs the timer; this records the wall-clock start and the location where it
     * began.
     */
    override fun startTimer() {
        manualFlightRepository.startTimer()
        val location = getCurrentLocation()
        _timerStartEvent.value = TimerStartEvent(System.currentTimeMillis(), location)
    }

    /**
     * A stop records only the time; verifyFlight reuses the start location for the end point.
     */
    override fun stopTimer() {
        manualFlightRepository.stopTimer()
        _timerStopEvent.value = TimerStopEvent(System.currentTimeMillis())
    }

    /**
     * The moment the duration is entered counts as the end of the flight in verifyFlight.
     */
    override fun setTimer(duration: Long) {
        manualFlightRepository.setTimer(duration)
        _durationEvent.value = DurationEvent(location = getCurrentLocation(), timestamp = System.currentTimeMillis())
    }

    /**
     * Battery fields go back to a single empty field, the shape onSelectBattery inserts in front
     * of. The flight number goes back to the session count + 1, as at construction.
     */
    override fun reset() {
        // Unlike onFlightEnded, this also clears the aircraft and battery selections.
        _selectedAircraft.value = ManualFlightField.AircraftField(null, false)
        _selectedBatteries.value = listOf(ManualFlightField.BatteryField(null))
        _durationEvent.value = null
        _timerStartEvent.value = null
        _timerStopEvent.value = null
        manualFlightRepository.clearTimer()
        _flightNumber.value = (flightSessionRepository.existingSession.value?.flightCount ?: 0) + 1
    }
}
