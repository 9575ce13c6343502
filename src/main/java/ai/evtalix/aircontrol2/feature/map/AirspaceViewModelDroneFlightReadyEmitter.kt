/*
 * Forwards every value of the telemetry manager's flight-ready flow to the given collector,
 * suspending until that flow completes or the caller is cancelled.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.common.drone.DroneTelemetryManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private class AirspaceViewModelDroneFlightReadyEmitter {
    suspend fun emitDroneFlightReady(
        collector: FlowCollector<Boolean>,
        telemetryManager: DroneTelemetryManager,
    ) {
        collector.emitAll(telemetryManager.isDroneFlightReady)
    }

}
