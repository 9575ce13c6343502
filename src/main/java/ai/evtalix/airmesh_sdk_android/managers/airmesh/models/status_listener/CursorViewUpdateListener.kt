package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPoint
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPolygon

/**
 * Visible only inside the SDK module. Cursor and viewPolygon may each arrive null, so
 * implementations must handle either being absent.
 */
interface CursorViewUpdateListener {
    /**
     * Tells the listener that the airmesh view has been updated.
     * @param [aircraftSerialNumber] is the serial number of the affected drone
     * @param [cursor] is the cursor point of the view
     * @param [viewPolygon] is the polygon of the view
     */
    fun onViewUpdated(aircraftSerialNumber: String, cursor: AirMeshPoint?, viewPolygon: AirMeshPolygon?)
}
