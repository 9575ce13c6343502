/*
 * Display model for one flight record row. A duration of 0 or a null location leaves that text
 * blank, and selected changes the row's styling.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.model

import com.mapbox.geojson.Point

data class UIFlightRecord(
    val title:String,
    val flightId:String,
    val duration: Long,
    val location: Point?,
    val selected:Boolean,
    val photoCaptures:Int,
    val videoCaptures:Int
) {
}
