package ai.evtalix.aircontrol2.services.api.livestream.model

/**
 * LiveStreamStatus.Streaming holds this for as long as the stream plays.
 */
data class CreateRoomResponse(
    /** The ID of the livestream room.  */

    val id: Long,
    /** A token to connect to the room */
    val token: String,
    /** The URL of the room */
    val url: String
)
