/*
 * Relays the telemetry manager's takeoff altitude into an Any? collector, so values of any type,
 * including null, pass through.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.common.drone.DroneTelemetryManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Any?>.takeOffAltitude(telemetryManager: DroneTelemetryManager) =
    emitAll(telemetryManager.takeOffAltitude)
