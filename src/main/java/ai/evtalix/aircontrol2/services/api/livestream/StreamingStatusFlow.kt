/*
 * Reduces each live-stream status to whether a stream is currently active.
 */
package ai.evtalix.aircontrol2.services.api.livestream

import ai.evtalix.aircontrol2.services.api.livestream.model.LiveStreamStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<LiveStreamStatus>.streaming(): Flow<Boolean> = map {
    // This when has no else branch, so a new LiveStreamStatus case will not compile until it is
    // added here.
    when (it) {
        LiveStreamStatus.Loading, LiveStreamStatus.Idle -> false
        is LiveStreamStatus.Streaming -> true
    }
}
