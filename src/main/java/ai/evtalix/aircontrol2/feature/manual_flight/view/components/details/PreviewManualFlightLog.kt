/*
 * Implements ManualFlightLogViewListener with fixed values and no constructor dependencies. It
 * reports flight 1, one selected aircraft, two filled battery fields, a Complete state of 1000 and
 * no timer events. Each flow is a MutableStateFlow exposed only as StateFlow, and no method writes
 * to any of them, so the values never change. Every Unit-returning callback has an empty body,
 * deserializeSelection returns null, and verifyFlight returns the same error on each call.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.details

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.AircraftFrameData
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.AircraftFrameLog
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.BatteryFrameData
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.BatteryFrameLog
import ai.evtalix.aircontrol2.feature.manual_flight.model.AircraftItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.BatteryItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.DurationEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightEndError
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightEndResponse
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualDurationState
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualFlightField.AircraftField
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualFlightField.BatteryField
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualLogData
import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchWrapper
import ai.evtalix.aircontrol2.feature.manual_flight.model.TimerStartEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.TimerStopEvent

import kotlin.Unit

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewManualFlightLog: ManualFlightLogViewListener {
    override val flightNumber: StateFlow<Int> = MutableStateFlow(1)

    /**
     * The aircraft's frame log has all five data fields set to null, so anything reading its
     * details gets nulls.
     */
    override val selectedAircraft: StateFlow<AircraftField> = MutableStateFlow(
        AircraftField(
            aircraft = AircraftItem(
                id = 1,
                displayName = "Aircraft 1",
                secondaryDisplayName = "Raptor",
                aircraftLog = AircraftFrameLog(data = AircraftFrameData(null, null, null, null, null)),
                aircraftType = AircraftTypeEntity.OTHER,
                manufacturer = null,
                serialNumber = null
            ),
            invalid = false
        )
    )
    /**
     * One log instance is shared by both battery items, and all seven of its data fields are null.
     */
    private val fakeBatteryLog = BatteryFrameLog(data = BatteryFrameData(null, null, null, null, null, null, null))

    /**
     * Both items carry id 1, so anything matching on id treats them as the same battery. The
     * list has no trailing empty field.
     */
    override val selectedBatteries: StateFlow<List<BatteryField>> = MutableStateFlow(
        listOf(
            BatteryField(
                battery = BatteryItem(
                    id = 1,
                    displayName = "Battery 1",
                    secondaryDisplayName = "Raptor",
                    battery = fakeBatteryLog
                )
            ),
            BatteryField(
                battery = BatteryItem(
                    id = 1,
                    displayName = "Battery 2",
                    secondaryDisplayName = "Raptor",
                    battery = fakeBatteryLog
                )
            )
        )
    )
    /**
     * Reads as a finished flight with a duration of 1000 from the start.
     */
    override val flightState: StateFlow<ManualDurationState> = MutableStateFlow(ManualDurationState.Complete(1000L))

    override val backEvent: StateFlow<SingleEvent<Unit>?> = MutableStateFlow(null)

    /**
     * No timer events are recorded, although the state above is already Complete.
     */
    override val timerStartEvent: StateFlow<TimerStartEvent?> = MutableStateFlow(null)

    override val timerStopEvent: StateFlow<TimerStopEvent?> = MutableStateFlow(null)

    override val durationEvent: StateFlow<DurationEvent?> = MutableStateFlow(null)

    /**
     * The selection and removal callbacks do nothing, so the aircraft and batteries above stay as
     * shown.
     */
    override fun onRemoveAircraft(aircraft: AircraftItem) {}

    override fun onRemoveBattery(index: Int, battery: BatteryItem) {}

    override fun onSelectAircraft(aircraft: AircraftItem?, invalid: Boolean) {}

    override fun onSelectBattery(battery: BatteryItem?) {}

    /**
     * Returns null whatever the input string.
     */
    override fun deserializeSelection(selection: String): SearchWrapper? = null

    /**
     * Returns a fixed Error listing only InvalidAircraft, whatever the selections, so Success
     * never comes from this class.
     */
    override fun verifyFlight(): FlightEndResponse {
        return FlightEndResponse.Error(
            listOf(FlightEndError.InvalidAircraft)
        )
    }

    override fun onFlightEnded(manualLogData: ManualLogData) {}

    override fun startTimer() {}

    override fun stopTimer() {}

    override fun setTimer(duration: Long) {}

    override fun reset() {}
}
