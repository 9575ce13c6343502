package ai.evtalix.aircontrol2.feature.manual_flight.model

import com.mapbox.geojson.Point

/**
 * Where and when a flight duration was entered by hand.
 */
data class DurationEvent(val location: Point, val timestamp: Long)
