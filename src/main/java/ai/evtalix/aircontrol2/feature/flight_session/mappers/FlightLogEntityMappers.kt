/*
 * Builds a flight review list row from a stored flight log, with the caller supplying the title
 * and the selection state.
 */
package ai.evtalix.aircontrol2.feature.flight_session.mappers

import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.model.UIFlightRecord
import ai.evtalix.aircontrol2.feature.log.room.LogEntity
import com.mapbox.geojson.Point

fun LogEntity.toUIFlightRecord(title: String, selected: Boolean = false): UIFlightRecord {
    // A map point exists only when both start coordinates are present, and fromLngLat takes
    // longitude first, then latitude.
    val point = if (startLocationLatitude != null && startLocationLongitude != null) {
        Point.fromLngLat(startLocationLongitude, startLocationLatitude)
    } else {
        null
    }

    return UIFlightRecord(
        title = title,
        flightId = id,
        duration = duration,
        location = point,
        photoCaptures = photoCaptures,
        videoCaptures = videoCaptures,
        selected = selected
    )
}
