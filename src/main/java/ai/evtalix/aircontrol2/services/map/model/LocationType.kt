/*
 * Models a location as either one geojson point or an area given as a list of points.
 */
package ai.evtalix.aircontrol2.services.map.model

sealed class LocationType {
    data class Point(val point: com.mapbox.geojson.Point): LocationType()
    data class Area(val area: List<com.mapbox.geojson.Point>): LocationType()
}
