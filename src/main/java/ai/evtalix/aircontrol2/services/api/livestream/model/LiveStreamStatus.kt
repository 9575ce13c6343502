package ai.evtalix.aircontrol2.services.api.livestream.model

import ai.evtalix.aircontrol2.feature.livestream.model.LivestreamSource
import ai.evtalix.aircontrol2.feature.livestream.model.StreamOption

/**
 * The states of the live stream.
 */
sealed class LiveStreamStatus {

    /** No stream is playing.  */
    data object Idle : LiveStreamStatus()

    /** The stream is being started.  */
    data object Loading : LiveStreamStatus()

    /** A stream is playing.  */
    data class Streaming(
        val room: CreateRoomResponse,
        val source: LivestreamSource,
        val option: StreamOption?,
    ) : LiveStreamStatus()


}
