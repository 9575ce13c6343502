package ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.model

/**
 * What the flight review's complete button does.
 */
enum class FlightReviewState {
    MISSION_PROGRESS,
    NO_MEDIA,
    DOWNLOAD_UPLOAD_MEDIA,
    SKIP_DOWNLOAD_UPLOAD_MEDIA,
}
