/*
 * Relays the drone's flying state from the telemetry manager into a Boolean flow collector.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.common.drone.DroneTelemetryManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * isFlying() is called afresh on each invocation, and emitAll suspends until that flow completes.
 */
internal suspend fun FlowCollector<Boolean>.isFlying(telemetryManager: DroneTelemetryManager) =
    emitAll(telemetryManager.isFlying())
