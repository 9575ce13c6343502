/*
 * Holds the latest reading of each telemetry kind and, once at construction, derives from
 * position, camera field of view and gimbal angles a camera center point and a polygon for the
 * camera's view footprint. The init block computes both through getCotViewShed, which builds one
 * AirMeshCOTViewInput and passes it to COTHelper and ShedHelper. Because copy() runs the
 * constructor again, a copy with any changed reading recomputes both derived values.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshAircraftGimbal
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshBatteryStatus
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCOTViewInput
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCOTViewResult
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCameraFOV
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCompass
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshGps
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshHomepoint
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPoint
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPolygon
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshRTH
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity
import ai.evtalix.airmesh_sdk_android.utils.COTHelper
import ai.evtalix.airmesh_sdk_android.utils.ShedHelper

import android.util.Log

data class AggregatedTelemetry(
    val velocity: AirMeshVelocity? = null,
    val position: AirMeshPosition? = null,
    val gps: AirMeshGps? = null,
    val rth: AirMeshRTH? = null,
    val compass: AirMeshCompass? = null,
    val homepoint: AirMeshHomepoint? = null,
    val batteryStatus: AirMeshBatteryStatus? = null,
    val aircraftGimbal: AirMeshAircraftGimbal? = null,
    val cameraFOV: AirMeshCameraFOV? = null
){
    /**
     * Declared in the body rather than the constructor, so these are left out of equals, hashCode,
     * toString and copy; both stay null whenever the view shed cannot be computed.
     */
    val cotPoint: AirMeshPoint?
    val shedViewPolygon: AirMeshPolygon?

    init {
        // Computed once here and split into two fields; a null result sets both fields to null
        // together.
        val cotViewShed = getCotViewShed(position, cameraFOV, aircraftGimbal)
        cotPoint = cotViewShed?.cotPoint
        shedViewPolygon = cotViewShed?.shedViewPolygon
    }

    private fun getCotViewShed(position: AirMeshPosition?, fov: AirMeshCameraFOV?, aircraftGimbal: AirMeshAircraftGimbal?): AirMeshCOTViewResult? {
        // A position without a relative altitude yields no view shed, since the input needs that
        // height; a null position is rejected by the same check.
        if (position?.altitudeRelMt == null) {
            return null
        }

        if (fov == null) {
            return null
        }

        if (aircraftGimbal == null) {
            return null
        }

        return try {
            val input = AirMeshCOTViewInput(
                latitude = position.latitude,
                longitude = position.longitude,
                relativeAltitude = position.altitudeRelMt,
                horizontalFOV = fov.horizontalFOV,
                verticalFOV = fov.verticalFOV,
                gimbalPitchDegrees = aircraftGimbal.gimbalPitchDegrees,
                gimbalYawDegrees = aircraftGimbal.gimbalYawDegrees
            )

            // The center point and the footprint corners come from the same input, so they
            // describe the same camera pose.
            val cotPoint = COTHelper.computeCameraCenter(input)
            val fovCorners = ShedHelper.getFovCoordinates(input)
            // The polygon is built from the corner coordinates returned on the line above.
            val polygon = ShedHelper.getPolygon(fovCorners)

            AirMeshCOTViewResult(
                cotPoint = cotPoint,
                shedViewPolygon = polygon
            )
        } catch (e: Exception) {
            // Any exception from the helpers is logged at debug level and turned into a null
            // result, so constructing the telemetry object does not fail.
            Log.d(TAG, "getCotViewShed: Error computing COT view shed: ${e.message}")
            null
        }
    }

    companion object {
        private const val TAG = "AggregatedTelemetry"
    }
}
