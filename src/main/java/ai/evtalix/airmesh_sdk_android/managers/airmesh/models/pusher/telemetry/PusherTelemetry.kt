/*
 * Carries one aircraft telemetry sample under snake_case field names; the serial number,
 * observation time, lat, lng and velocity are required, while altitudes, heading, cot and view may
 * be null.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.pusher.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.pusher.Point
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.pusher.Polygon

data class PusherTelemetry(
    val aircraft_sn: String,
    val observed_at: String,
    val lat: Double,
    val lng: Double,
    val altitude_agl_mt: Double? = null,
    val altitude_msl_mt: Double? = null,
    val altitude_rel_mt: Double? = null,
    val heading: Double? = null,
    val velocity: PusherVelocity,
    val cot: Point? = null,
    val view: Polygon? = null
)
