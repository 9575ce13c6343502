/*
 * Forwards the telemetry manager's current drone location into a nullable Location flow collector.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.common.drone.DroneTelemetryManager
import android.location.Location
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The caller stays suspended here for as long as the telemetry location flow keeps emitting.
 */
internal suspend fun FlowCollector<Location?>.location(telemetryManager: DroneTelemetryManager) =
    emitAll(telemetryManager.location)
