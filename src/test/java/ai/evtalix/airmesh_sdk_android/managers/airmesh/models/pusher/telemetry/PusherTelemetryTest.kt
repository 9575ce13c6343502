/*
 * Checks toPusherTelemetry, which turns an AirMeshTelemetry sample and an aircraft serial number
 * into the flat feed payload. The payload holds the position, altitudes, compass heading, velocity
 * components and an observed_at timestamp. It also carries the aim point and footprint as
 * longitude-first GeoJSON-style coordinates. A second test checks the timestamp format under a
 * Persian default locale.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.pusher.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AggregatedTelemetry
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshAircraftGimbal
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCameraFOV
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCompass
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshTelemetry
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity

import android.app.Application

import java.util.Locale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The live feed payload the pusher manager sends for an aircraft, built as it builds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PusherTelemetryTest {

    private val position = AirMeshPosition(47.0, 8.0, altitudeRelMt = 100.0, altitudeMslMt = 600.0, timestamp = 1_000L)
    /**
     * The payload's PusherVelocity keeps only the three components 1.0, 2.0 and 3.0, as the
     * assertion below shows.
     */
    private val velocity = AirMeshVelocity(1_200L, 1.0, 2.0, 3.0, 3.7)

    @Test
    fun feedCarriesPositionAndCameraViewAsLongitudeFirstGeoJson() {
        val aggregated = AggregatedTelemetry(
            position = position,
            cameraFOV = AirMeshCameraFOV(60.0, 40.0),
            aircraftGimbal = AirMeshAircraftGimbal(-90.0, 0.0),
        )
        // The aim point and footprint come from AggregatedTelemetry, so the payload carries the
        // same nadir geometry it computes.
        val sample = AirMeshTelemetry(1_200L, position, velocity, AirMeshCompass(270.0), aggregated.cotPoint, aggregated.shedViewPolygon)

        val sent = sample.toPusherTelemetry("SN-1")

        assertEquals("SN-1", sent.aircraft_sn)
        // The offset has no colon, for example +0100. Passing the string as the assertion message
        // shows the actual value on failure.
        assertTrue(sent.observed_at, Regex("""\d{4}-\d\d-\d\dT\d\d:\d\d:\d\d[+-]\d{4}""").matches(sent.observed_at))
        // altitude_agl_mt is null because the position has no above-ground altitude. The heading
        // is the compass's 270.
        assertEquals(listOf(47.0, 8.0, 100.0, 600.0, null, 270.0), listOf(sent.lat, sent.lng, sent.altitude_rel_mt, sent.altitude_msl_mt, sent.altitude_agl_mt, sent.heading))
        assertEquals(PusherVelocity(1.0, 2.0, 3.0), sent.velocity)
        // GeoJSON order puts longitude 8.0 before latitude 47.0.
        assertEquals(listOf(8.0, 47.0), sent.cot!!.coordinates)
        // A polygon is a list of rings, and this footprint has exactly one.
        val ring = sent.view!!.coordinates.single()
        assertEquals(5, ring.size)
        // Each point is destructured as (lng, lat), so a swapped order would fall outside the 8.0
        // and 47.0 ranges.
        assertTrue(ring.all { (lng, lat) -> lng in 7.99..8.01 && lat in 46.99..47.01 })
    }

    // A device set to Persian still sends the ISO timestamp with ASCII digits.
    @Test
    fun feedTimestampKeepsAsciiDigitsUnderPersianLocale() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale("fa"))
        // The finally block restores the previous default locale so later tests run unaffected.
        try {
            // Compass, aim point and footprint are all null here; only the timestamp is checked.
            val sent = AirMeshTelemetry(1_200L, position, velocity, null, null, null).toPusherTelemetry("SN-1")
            assertTrue(sent.observed_at, Regex("""\d{4}-\d\d-\d\dT\d\d:\d\d:\d\d[+-]\d{4}""").matches(sent.observed_at))
        } finally {
            Locale.setDefault(locale)
        }
    }
}
