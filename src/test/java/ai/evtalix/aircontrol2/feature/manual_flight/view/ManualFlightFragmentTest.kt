package ai.evtalix.aircontrol2.feature.manual_flight.view

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.models.ButtonEvent

import android.content.pm.ActivityInfo
import android.os.Looper

import androidx.core.os.bundleOf

import dagger.hilt.android.EntryPointAccessors

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The manual flight screen, opened from MainActivity's navigation with the flight method argument
 * the map passes; the remote controller's back button (key 4) reaches it through the app's button
 * service.
 */
@RunWith(RobolectricTestRunner::class)
class ManualFlightFragmentTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val entry
        get() = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        )

    private fun open(method: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navController.navigate(R.id.connectAircraftFragment, bundleOf("flight_method" to method))
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun pressBack() {
        entry.evtalixButtonService().sendPhysicalButtonEvent(ButtonEvent(ManualFlightFragment::class, 4))
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Opened for a manual flight, the screen turns landscape on the flight details page, and the
    // controller's back button is handed to that page's back handling.
    @Test
    fun manualFlightOpensOnDetailsAndTakesTheBackButton() {
        val activity = open("MANUAL_FLIGHT")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.requestedOrientation)
        assertEquals(null, entry.manualFlightRepository().manualLogBackEvent.value)

        pressBack()

        assertNotNull(entry.manualFlightRepository().manualLogBackEvent.value)
        assertEquals(R.id.connectAircraftFragment, activity.navController.currentDestination?.id)
    }

    // An unknown flight method opens the method picker instead of failing, where the back button
    // sends neither page's back event.
    @Test
    fun unknownMethodOpensThePicker() {
        val activity = open("HOVER")

        pressBack()

        val repository = entry.manualFlightRepository()
        assertEquals(null to null, repository.manualLogBackEvent.value to repository.connectAircraftBackEvent.value)
        assertEquals(R.id.connectAircraftFragment, activity.navController.currentDestination?.id)
    }
}
