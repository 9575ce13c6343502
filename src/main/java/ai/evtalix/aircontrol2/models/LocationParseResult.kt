/*
 * Holds a location parse outcome as either a coordinate point or raw address text.
 */
package ai.evtalix.aircontrol2.models

import com.mapbox.geojson.Point

sealed class LocationParseResult {
    data class Coordinate(val point: Point) : LocationParseResult()
    data class Address(val text: String) : LocationParseResult()
}
