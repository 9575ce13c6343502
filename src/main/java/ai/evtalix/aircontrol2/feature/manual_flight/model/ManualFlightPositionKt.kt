@file:JvmName("ManualFlightPositionKt")

package ai.evtalix.aircontrol2.feature.manual_flight.model

import ai.evtalix.aircontrol2.feature.log.model.logs.telemetry.PositionData
import ai.evtalix.aircontrol2.feature.log.model.logs.telemetry.PositionLog

/**
 * A point without an altitude is logged at altitude 0.
 */
fun ManualFlightPosition.toPositionLog(): PositionLog = PositionLog(
    timestamp = timestamp,
    data = PositionData(
        latitude = location.latitude(),
        longitude = location.longitude(),
        altitude = if (location.hasAltitude()) location.altitude() else 0.0
    )
)
