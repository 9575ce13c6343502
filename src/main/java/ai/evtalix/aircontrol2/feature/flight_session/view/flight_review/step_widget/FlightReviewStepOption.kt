/*
 * The two steps of the flight review: mission progress and media upload.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.step_widget

enum class FlightReviewStepOption {
    MISSION_PROGRESS,
    MEDIA_UPLOAD,
}
