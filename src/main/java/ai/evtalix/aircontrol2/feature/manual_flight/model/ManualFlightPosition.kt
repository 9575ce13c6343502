package ai.evtalix.aircontrol2.feature.manual_flight.model

import com.mapbox.geojson.Point

/**
 * A point of a manual flight's track at a time in epoch milliseconds.
 */
data class ManualFlightPosition(val timestamp: Long, val location: Point)
