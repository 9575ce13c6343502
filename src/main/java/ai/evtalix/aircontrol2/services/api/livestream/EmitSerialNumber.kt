/*
 * Forwards every value of the drone's serial-number flow into this collector, suspending until
 * that flow completes.
 */
package ai.evtalix.aircontrol2.services.api.livestream

import ai.evtalix.common.drone.DroneTelemetryManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Any?>.emitSerialNumber(drone: DroneTelemetryManager) =
    emitAll(drone.serialNumber)
