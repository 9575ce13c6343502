/*
 * Declares the contract for manual flight state: a flight timer driven by start, stop, set and
 * clear and observed through flightState, two back-navigation events held as nullable SingleEvent
 * flows, suspending aircraft and battery searches by text, and creation of a stored log from one
 * session's aircraft, battery and position frames.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.repository

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.AircraftFrameLog
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.BatteryFrameLog
import ai.evtalix.aircontrol2.feature.log.model.logs.telemetry.PositionLog
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualDurationState
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.search.model.EquipmentSearchResponse
import kotlinx.coroutines.flow.StateFlow

interface ManualFlightRepository {
    fun startTimer()
    fun stopTimer()
    fun setTimer(duration: Long)
    fun clearTimer()
    val flightState: StateFlow<ManualDurationState>
    val manualLogBackEvent: StateFlow<SingleEvent<Unit>?>
    val connectAircraftBackEvent: StateFlow<SingleEvent<Unit>?>
    fun sendManualLogBackEvent()
    fun sendConnectAircraftBackEvent()
    suspend fun getAircraft(search: String): EquipmentSearchResponse
    suspend fun getBatteries(search: String): EquipmentSearchResponse
    /**
     * Takes the session id and the frames already gathered for one manual flight; it returns
     * nothing, so callers get no signal of success or failure.
     */
    fun createLog(sessionUUID: String, aircraftFrame: AircraftFrameLog, batteryFrames: List<BatteryFrameLog>, positionFrames: List<PositionLog>)
}
