/*
 * Pipes the precise gimbal yaw telemetry flow into this collector, suspending until the source
 * flow completes.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.common.drone.DroneTelemetryManager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Suppress("UNCHECKED_CAST")
suspend fun <T> FlowCollector<T>.emitPreciseGimbalYaw(telemetry: DroneTelemetryManager) {
    // Unchecked cast: T is trusted, not verified, when values arrive.
    emitAll(telemetry.preciseGimbalYaw as Flow<T>)
}
