package ai.evtalix.aircontrol2.feature.flight_session.model

/**
 * Kind of a media file of a flight. Stored by constant name.
 */
enum class MediaType {
    PHOTO,
    VIDEO,
    LOG,
    OTHER,
}
