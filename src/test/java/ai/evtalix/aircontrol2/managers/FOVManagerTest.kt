/*
 * Checks that FOVManager turns a camera's type, lens, zoom and focal length into the field of view
 * it publishes on aircraftFov. The fake camera holds each setting in a MutableStateFlow, so a test
 * changes one value and then waits for the first emission its predicate accepts. Each predicate
 * tells the new value apart from the one emitted before the change, and each wait fails after 5 s.
 */
package ai.evtalix.aircontrol2.managers

import ai.evtalix.aircontrol2.util.fov.model.AircraftFOV
import ai.evtalix.aircontrol2.util.fov.model.CameraFOVProvider
import ai.evtalix.aircontrol2.util.fov.model.FOVAspectRatio
import ai.evtalix.aircontrol2.util.fov.model.FOVCameraType
import ai.evtalix.aircontrol2.util.fov.model.FOVLensType

import android.app.Application

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FOVManagerTest {

    /** Stands in for the aircraft's camera, an outside device. */
    private class Camera(override val currentAspectRatio: FOVAspectRatio) : CameraFOVProvider {
        override val cameraType = MutableStateFlow(FOVCameraType.RAPTOR)
        override val lensType = MutableStateFlow(FOVLensType.WIDE)
        override val zoomLevel = MutableStateFlow(2.0)
        override val focalLength = MutableStateFlow(48.0)
        override val thermalZoomLevel = MutableStateFlow(1.0)
    }

    private suspend fun FOVManager.next(test: (AircraftFOV?) -> Boolean) = withTimeout(5_000) { aircraftFov.first(test) }

    private fun assertLegs(horizontal: Double, vertical: Double, fov: AircraftFOV?) {
        assertEquals(horizontal, fov!!.horizontalFOV, 0.01)
        assertEquals(vertical, fov.verticalFOV, 0.01)
    }

    // The camera's field of view as the lens, zoom and aircraft change.
    @Test
    fun fieldOfViewFollowsTheLensInUse() = runBlocking<Unit> {
        // Worked: an 84° diagonal at 4:3 has a 5-unit diagonal, so the horizontal is 2·atan(tan
        // 42° × 4/5) = 71.53° and the vertical is 2·atan(tan 42° × 3/5) = 56.76°.
        val camera = Camera(FOVAspectRatio(4.0, 3.0))
        val manager = FOVManager(camera)

        // An 84° wide lens at 4:3; the zoom level is not applied to it.
        assertLegs(71.53, 56.76, manager.next { it != null })

        camera.lensType.value = FOVLensType.ZOOM
        assertEquals(7.5, manager.next { it != null && it.diagonalFOV < 80 }!!.diagonalFOV, 1e-9)

        // A variable lens: 48 mm full-frame equivalent on a 6.4 x 4.8 sensor.
        camera.cameraType.value = FOVCameraType.M30
        // Worked: 2·atan(43.27 / (2 × 48)), using the 43.27 mm full-frame diagonal, gives 48.52°.
        assertEquals(48.52, manager.next { it != null && it.diagonalFOV > 10 }!!.diagonalFOV, 0.01)

        camera.lensType.value = FOVLensType.THERMAL
        camera.cameraType.value = FOVCameraType.RAPTOR
        // A thermal lens on this camera type yields no field of view, so this wait ends on null.
        manager.next { it == null }
    }

    @Test
    fun aWiderFrameKeepsTheHorizontalLegAndCropsTheVertical() = runBlocking {
        // Worked: the horizontal stays 71.53°, and the vertical is 2·atan(tan 35.77° × 9/16) =
        // 44.11°.
        assertLegs(71.53, 44.11, FOVManager(Camera(FOVAspectRatio(16.0, 9.0))).next { it != null })
    }
}
