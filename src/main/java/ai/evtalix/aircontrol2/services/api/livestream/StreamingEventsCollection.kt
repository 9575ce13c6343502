/*
 * Feeds the service's LiveKit room events into a ParticipantEventListener, returning at once if
 * the room, its events or the flow is null.
 */
package ai.evtalix.aircontrol2.services.api.livestream

internal class StreamingEventsCollection(private val service: LiveStreamServiceImp) {

    suspend fun collectEvents() {
        val room = service.liveKitRoom ?: return
        val events = room.events ?: return
        // Collect the participant events
        events.events?.collect( ParticipantEventListener(service) ) ?: return
    }
}
