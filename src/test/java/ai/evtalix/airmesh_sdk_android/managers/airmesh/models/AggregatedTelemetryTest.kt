/*
 * Checks how AggregatedTelemetry derives a camera aim point (cotPoint) and a ground footprint
 * (shedViewPolygon). It uses the aircraft position, the relative altitude, the field of view, and
 * gimbal pitch and yaw. Expected values come from flat-ground geometry at 100 m. Both values must
 * be null when an input is missing or when the view does not meet the ground.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshAircraftGimbal
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCameraFOV
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition

import android.app.Application

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AggregatedTelemetryTest {

    /**
     * Only relative altitude is set here; the second test shows it is the altitude the geometry
     * needs.
     */
    private val at100m = AirMeshPosition(latitude = 47.0, longitude = 8.0, altitudeRelMt = 100.0)
    private val lens = AirMeshCameraFOV(horizontalFOV = 60.0, verticalFOV = 40.0)

    private fun view(pitch: Double, yaw: Double, position: AirMeshPosition = at100m) =
        AggregatedTelemetry(position = position, cameraFOV = lens, aircraftGimbal = AirMeshAircraftGimbal(pitch, yaw))

    // 100 m on the ground at latitude 47: 0.000898 degrees of latitude, 0.001317 of longitude.
    @Test
    fun aimPointAndFootprintFollowTheGimbal() {
        val down = view(-90.0, 0.0)
        assertEquals(47.0 to 8.0, down.cotPoint!!.latitude to down.cotPoint!!.longitude)
        val nadir = down.shedViewPolygon!!.points
        // The horizontal field of view spans east-west while heading north: tan 30° and tan 20° of 100 m.
        assertEquals(0.000760, nadir.maxOf { it.longitude } - 8.0, 1e-6)
        // 100 m × tan 20° = 36.4 m, and 36.4/100 × 0.000898 ≈ 0.000327 degrees of latitude.
        assertEquals(0.000327, nadir.maxOf { it.latitude } - 47.0, 1e-6)

        val north = view(-45.0, 0.0).cotPoint!!
        // At a pitch of -45 from 100 m, the centre hits the ground 100 m ahead, which is 0.000898
        // degrees north.
        assertEquals(47.000898, north.latitude, 1e-6)
        assertEquals(8.0, north.longitude, 1e-9)

        val east = view(-45.0, 90.0)
        val aim = east.cotPoint!!
        // A yaw of 90 turns the same 100 m offset east, giving 0.001317 degrees of longitude and
        // no change in latitude.
        assertEquals(47.0, aim.latitude, 1e-9)
        assertEquals(8.001317, aim.longitude, 1e-6)
        val corners = east.shedViewPolygon!!.points
        assertEquals(5, corners.size)
        assertEquals(corners.first(), corners.last())
        // The footprint is oblique: its near edge lies between the aircraft and the aim point, and
        // its far edge lies beyond the aim point.
        assertTrue(corners.minOf { it.longitude } in 8.0..aim.longitude && corners.maxOf { it.longitude } > aim.longitude)
        assertTrue(corners.minOf { it.latitude } < 47.0 && corners.maxOf { it.latitude } > 47.0)
    }

    @Test
    fun noViewWithoutEveryInputOrWhereTheGroundIsOutOfSight() {
        val noGimbal = AggregatedTelemetry(position = at100m, cameraFOV = lens)
        // Only the MSL altitude is given, so the height above the take-off point is unknown.
        val noRelativeAltitude = view(-45.0, 0.0, AirMeshPosition(47.0, 8.0, altitudeMslMt = 500.0))
        // A positive pitch looks above the horizon.
        val lookingUp = view(10.0, 0.0)
        for (telemetry in listOf(noGimbal, noRelativeAltitude, lookingUp)) {
            assertNull(telemetry.cotPoint)
            assertNull(telemetry.shedViewPolygon)
        }

        // Near the horizon the centre still meets the ground but the upper corners do not.
        val nearHorizon = view(-10.0, 0.0)
        assertNotNull(nearHorizon.cotPoint)
        // The upper edge sits at -10 + 40/2 = +10 degrees, above the horizon, so no footprint is
        // formed.
        assertNull(nearHorizon.shedViewPolygon)
    }
}
