/*
 * Forwards every aircraft attitude value from telemetry to this collector, suspending until that
 * flow completes.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.common.drone.DroneTelemetryManager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Suppress("UNCHECKED_CAST")
suspend fun <T> FlowCollector<T>.emitAircraftAttitude(telemetry: DroneTelemetryManager) {
    // The cast is unchecked, so a wrong T surfaces only where values are used.
    emitAll(telemetry.aircraftAttitude as Flow<T>)
}
