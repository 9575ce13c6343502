/*
 * Relays each gimbal attitude value from telemetry into this collector, returning only once that
 * flow completes.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.common.drone.DroneTelemetryManager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Suppress("UNCHECKED_CAST")
suspend fun <T> FlowCollector<T>.emitGimbalAttitude(telemetry: DroneTelemetryManager) {
    // T is not checked at runtime, so a mismatch appears downstream.
    emitAll(telemetry.gimbalAttitude as Flow<T>)
}
