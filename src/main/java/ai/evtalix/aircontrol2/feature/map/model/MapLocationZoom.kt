/*
 * A map center point paired with its zoom level.
 */
package ai.evtalix.aircontrol2.feature.map.model

import com.mapbox.geojson.Point

data class MapLocationZoom(val center: Point, val zoom: Double)
