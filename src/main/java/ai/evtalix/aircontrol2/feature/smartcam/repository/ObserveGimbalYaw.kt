/*
 * Pairs each precise gimbal yaw with the current heading offset and hands both to
 * onGimbalYawChanged.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

internal suspend fun SmartcamRepositoryImp.observeGimbalYaw() = combine(
    preciseGimbalYaw,
    smartcamOffsetSettings.map {
        it?.headingOffset
    }
) { gimbal, headingOffset ->
    onGimbalYawChanged(gimbal, headingOffset ?: 0.0)
}.collect()
