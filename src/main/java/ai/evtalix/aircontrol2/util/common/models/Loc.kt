package ai.evtalix.aircontrol2.util.common.models

import android.location.Location
import com.mapbox.geojson.Point

/**
 * A position, longitude first as in GeoJSON. The default is 0, 0.
 */
data class Loc(
    val longitude: Double = 0.0,
    val latitude: Double = 0.0
) {
    constructor(location: Location) : this(location.longitude, location.latitude)

    /**
     * The "latitude,longitude" text the API takes for a center, e.g. "42.28504,-83.246212".
     */
    fun toLatLngString(): String = "$latitude,$longitude"
}

fun Loc.toPoint(): Point = Point.fromLngLat(longitude, latitude)
