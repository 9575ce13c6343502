/*
 * Callback that receives the flight record item the user tapped.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.model

interface OnFlightRecordClicked {
    fun onClick(item: UIFlightRecord)
}
