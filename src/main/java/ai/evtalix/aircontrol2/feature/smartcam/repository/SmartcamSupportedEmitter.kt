/*
 * Relays the device manager's smartcam support flag into a Boolean flow collector, suspending
 * until it completes.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.common.drone.DeviceManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Boolean>.smartcamSupported(deviceManager: DeviceManager) =
    emitAll(deviceManager.smartcamSupported)
