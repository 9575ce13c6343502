/*
 * Converts an AirMeshPoint into a Point.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.pusher.Point

fun AirMeshPoint.toPoint(): Point {
    // fromLngLat takes longitude first, so the argument order is the reverse of latitude then
    // longitude.
    return Point.fromLngLat(this.longitude, this.latitude)
}
