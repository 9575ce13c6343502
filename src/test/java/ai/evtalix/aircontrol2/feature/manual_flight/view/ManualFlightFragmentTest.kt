/*
 * Drives the manual flight screen inside a real MainActivity under Robolectric. The open helper
 * builds the activity, then navigates to connectAircraftFragment with a flight_method argument. It
 * idles the main looper after each step so the pending navigation and fragment work runs. The back
 * helper sends key 4 through the app's button service, and the tests read the resulting back
 * events from the manual flight repository. The battery test reads the screen's inner
 * NavHostController by reflection, picks batteries on its view model, and clicks the empty slot
 * through Compose semantics.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.BatteryFrameData
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.BatteryFrameLog
import ai.evtalix.aircontrol2.feature.manual_flight.model.BatteryItem
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.details.ManualFlightLogViewModel
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.models.ButtonEvent

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment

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

    /**
     * A getter, so each read fetches the entry point from the application again.
     */
    private val entry
        get() = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        )

    private fun open(method: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the work queued by setup finish before navigation starts.
        shadowOf(Looper.getMainLooper()).idle()
        activity.navController.navigate(R.id.connectAircraftFragment, bundleOf("flight_method" to method))
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun pressBack() {
        // 4 is Android's KEYCODE_BACK. The event is tagged with ManualFlightFragment's class.
        entry.evtalixButtonService().sendPhysicalButtonEvent(ButtonEvent(ManualFlightFragment::class, 4))
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Opened for a manual flight, the screen turns landscape on the flight details page, and the
    // controller's back button is handed to that page's back handling.
    @Test
    fun manualFlightOpensOnDetailsAndTakesTheBackButton() {
        val activity = open("MANUAL_FLIGHT")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.requestedOrientation)
        // Before the press, no back event has been sent.
        assertEquals(null, entry.manualFlightRepository().manualLogBackEvent.value)

        pressBack()

        // The press sets the details page's back event while the activity stays on
        // connectAircraftFragment, so the outer navigation does not handle it.
        assertNotNull(entry.manualFlightRepository().manualLogBackEvent.value)
        assertEquals(R.id.connectAircraftFragment, activity.navController.currentDestination?.id)
    }

    // An unknown flight method opens the method picker instead of failing, where the back button
    // sends neither page's back event.
    @Test
    fun unknownMethodOpensThePicker() {
        // "HOVER" is not a known flight method.
        val activity = open("HOVER")

        pressBack()

        val repository = entry.manualFlightRepository()
        // Comparing a pair checks that both back events are still null in one assertion.
        assertEquals(null to null, repository.manualLogBackEvent.value to repository.connectAircraftBackEvent.value)
        assertEquals(R.id.connectAircraftFragment, activity.navController.currentDestination?.id)
    }

    /**
     * Flattens the semantics tree depth-first, listing each node before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Walks the whole view tree and collects every Compose root, because the screen may hold more
     * than one.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    // With two batteries chosen, the empty battery slot opens the battery search with their ids.
    @Test
    fun batterySearchReceivesTheChosenBatteries() {
        val activity = open("MANUAL_FLIGHT")
        // The screen is the primary navigation fragment of the activity's NavHostFragment.
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as ManualFlightFragment
        // navHostController is a private field, so reflection reads the screen's inner controller.
        val nav = ManualFlightFragment::class.java.getDeclaredField("navHostController")
            .apply { isAccessible = true }.get(screen) as NavHostController
        // The provider is scoped to the current back stack entry, so the test acts on the view
        // model held by that entry.
        val log = ViewModelProvider(nav.currentBackStackEntry!!)[ManualFlightLogViewModel::class.java]
        val frame = BatteryFrameLog(data = BatteryFrameData(null, null, null, null, null, null, null))
        // Picks batteries 3 and 7. The idle call then lets the UI update before the tree is read.
        listOf(3, 7).forEach { log.onSelectBattery(BatteryItem(it, "Battery $it", null, battery = frame)) }
        shadowOf(Looper.getMainLooper()).idle()

        // The last node with the text "Select one" is taken as the empty slot, and its click
        // action is called directly.
        roots(screen.requireView()).flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
            .last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Select one" }
            .config[SemanticsActions.OnClick].action!!()

        // Waits until the inner controller reaches a route that starts with "search". The picked
        // ids arrive comma-joined in the order they were picked.
        val search = await({ nav.currentBackStackEntry!! }) { it.destination.route!!.startsWith("search") }
        assertEquals("3,7", search.arguments?.getString("selectedIds"))
    }
}
