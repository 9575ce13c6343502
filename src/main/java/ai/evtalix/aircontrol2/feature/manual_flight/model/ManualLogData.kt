package ai.evtalix.aircontrol2.feature.manual_flight.model

import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.AircraftFrameLog
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.BatteryFrameLog
import ai.evtalix.aircontrol2.feature.log.model.logs.telemetry.PositionLog

/**
 * Everything a verified manual flight writes to its log.
 */
data class ManualLogData(
    val sessionUUID: String,
    val aircraftFrame: AircraftFrameLog,
    val batteryFrames: List<BatteryFrameLog>,
    val positionFrames: List<PositionLog>,
)
