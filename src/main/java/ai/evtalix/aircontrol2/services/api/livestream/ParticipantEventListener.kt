/*
 * Keeps the service's participant count in step with room events, adding one for each connected
 * participant and removing one for each disconnect.
 */
package ai.evtalix.aircontrol2.services.api.livestream

import io.livekit.android.events.RoomEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantEventListener(private val service: LiveStreamServiceImp) : FlowCollector<RoomEvent> {

    override suspend fun emit(value: RoomEvent) {
        // All other room events are ignored.
        when (value) {
            is RoomEvent.ParticipantConnected -> service.incrementParticipantCount()
            is RoomEvent.ParticipantDisconnected -> service.decrementParticipantCount()
            else -> {}
        }
    }
}
