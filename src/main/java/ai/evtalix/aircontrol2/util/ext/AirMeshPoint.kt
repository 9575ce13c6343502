/*
 * Maps a nullable AirMeshPoint to a Mapbox Point in longitude-first order; null stays null.
 */
package ai.evtalix.aircontrol2.util.ext

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPoint
import com.mapbox.geojson.Point

fun AirMeshPoint?.toMapboxPoint(): Point? {
    return if (this != null) {
        Point.fromLngLat(this.longitude, this.latitude)
    } else {
        null
    }

}
