package ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media

/**
 * Gson serializes this into the payload of offline LOG and EXTERNAL_LOG session events.
 */
data class FSLogData(
    val flightId: String,
    val filePath: String,
)
