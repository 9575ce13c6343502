/*
 * Time and map point at which the flight timer was started.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

import com.mapbox.geojson.Point

data class TimerStartEvent(val startTimestamp: Long, val startLocation: Point)
