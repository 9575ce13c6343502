/*
 * Contract between the manual flight log screen and whatever holds its state. Read-only StateFlows
 * carry the flight number, aircraft, batteries, timer state and one-off events out, and the
 * functions carry user actions in. Ending a flight takes two calls: verifyFlight returns either a
 * Success with ManualLogData or an Error listing failures, and onFlightEnded takes that
 * ManualLogData.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.details

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.AircraftItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.BatteryItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.DurationEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightEndResponse
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualDurationState
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualFlightField
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualLogData
import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchWrapper
import ai.evtalix.aircontrol2.feature.manual_flight.model.TimerStartEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.TimerStopEvent

import kotlinx.coroutines.flow.StateFlow

/**
 * What ManualFlightLogView needs: the fields of the flight being logged, its timer, and the
 * actions on them. Implemented by ManualFlightLogViewModel and PreviewManualFlightLog.
 */
interface ManualFlightLogViewListener {
    val flightNumber: StateFlow<Int>
    val selectedAircraft: StateFlow<ManualFlightField.AircraftField>
    val selectedBatteries: StateFlow<List<ManualFlightField.BatteryField>>
    val flightState: StateFlow<ManualDurationState>
    val backEvent: StateFlow<SingleEvent<Unit>?>
    val timerStartEvent: StateFlow<TimerStartEvent?>
    val timerStopEvent: StateFlow<TimerStopEvent?>
    val durationEvent: StateFlow<DurationEvent?>

    fun onRemoveAircraft(aircraft: AircraftItem)
    /**
     * Takes the list position along with the item, so the caller says which entry of
     * selectedBatteries to drop.
     */
    fun onRemoveBattery(index: Int, battery: BatteryItem)
    fun onSelectAircraft(aircraft: AircraftItem?, invalid: Boolean)
    fun onSelectBattery(battery: BatteryItem?)
    /**
     * Counterpart of ManualFlightSearchViewListener.serializeSelection; the nullable return covers
     * a string that yields no SearchWrapper.
     */
    fun deserializeSelection(selection: String): SearchWrapper?
    fun verifyFlight(): FlightEndResponse
    fun onFlightEnded(manualLogData: ManualLogData)
    fun startTimer()
    fun stopTimer()
    fun setTimer(duration: Long)
    fun reset()
}
