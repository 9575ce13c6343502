/*
 * Groups four Mapbox GeoJSON points, one for each compass direction.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import com.mapbox.geojson.Point

data class CardinalPoints(
    val north: Point,
    val east: Point,
    val south: Point,
    val west: Point
)
