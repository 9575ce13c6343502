package ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media

/**
 * Gson serializes this into the payload of offline ENCRYPTED_LOG session events.
 */
data class FSEncryptedLogData(
    val mediaId: String,
    val flightId: String,
    val path: String,
)
