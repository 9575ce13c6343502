/*
 * Combines drone location, take-off altitude, home location, offset settings and
 * smartcamDataTransform(), keeping all subscribed while this suspends.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal suspend fun SmartcamRepositoryImp.observeSmartcamInputs() = combine(
    droneLocation,
    takeOffAltitude,
    homeLocation,
    smartcamOffsetSettings,
    smartcamDataTransform(),
).collect()
