/*
 * Wraps all polygon vertices, in longitude-first order, as the single outer ring of a Mapbox
 * Polygon; null input returns null.
 */
package ai.evtalix.aircontrol2.util.ext

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

fun AirMeshPolygon?.toMapboxPolygon(): com.mapbox.geojson.Polygon? {
    return if (this != null) {
        Polygon.fromLngLats(
            listOf(
                points.map { Point.fromLngLat(it.longitude, it.latitude) }
            )
        )
    } else {
        null
    }

}
