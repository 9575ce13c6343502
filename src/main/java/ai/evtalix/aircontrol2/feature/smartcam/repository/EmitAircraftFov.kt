/*
 * Forwards every aircraft field-of-view value from telemetry to this collector and suspends until
 * that flow ends.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.common.drone.DroneTelemetryManager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Suppress("UNCHECKED_CAST")
suspend fun <T> FlowCollector<T>.emitAircraftFov(telemetry: DroneTelemetryManager) =
    emitAll(telemetry.aircraftFov as Flow<T>)
