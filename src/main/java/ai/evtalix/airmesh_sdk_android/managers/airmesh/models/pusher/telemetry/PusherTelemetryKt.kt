/*
 * Maps an AirMeshTelemetry sample to a PusherTelemetry, tagged with a serial number the caller
 * supplies; the timestamp is reformatted through DateTime.convertToISO, velocity goes through
 * toPusherVelocity, and cot and view go through toPoint and Polygon.fromLngLats. Java callers see
 * these functions as static methods of PusherTelemetryKt.
 */
@file:JvmName("PusherTelemetryKt")

package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.pusher.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshTelemetry
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.toPoint
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.pusher.Polygon
import ai.evtalix.airmesh_sdk_android.utils.DateTime

fun AirMeshTelemetry.toPusherTelemetry (aircraftSerialNumber: String): PusherTelemetry {
    val observedAt = DateTime.convertToISO(timestamp)
    val lat = position.latitude
    val lng = position.longitude
    val altitudeRelMt = position.altitudeRelMt
    val altitudeMSLMt = position.altitudeMslMt
    val altitudeAGLMt = position.altitudeAglMt
    // Heading is null when the sample has no compass data.
    val heading: Double? = compass?.heading
    val velocity = velocity.toPusherVelocity()

    // A missing cotPoint leaves cot null, and view is null when shedViewPolygon is null or its
    // points are null or empty, because fromLngLats returns null for those.
    return PusherTelemetry(
        aircraft_sn = aircraftSerialNumber,
        observed_at = observedAt,
        lat = lat,
        lng = lng,
        altitude_agl_mt = altitudeAGLMt,
        altitude_msl_mt = altitudeMSLMt,
        altitude_rel_mt = altitudeRelMt,
        heading = heading,
        velocity = velocity,
        cot = cotPoint?.toPoint(),
        view = shedViewPolygon?.let { Polygon.fromLngLats(points = it.points?.map { point -> point.toPoint() }) }
    )
}

fun AirMeshVelocity.toPusherVelocity (): PusherVelocity {
    return PusherVelocity(x = x, y = y, z = z)
}
