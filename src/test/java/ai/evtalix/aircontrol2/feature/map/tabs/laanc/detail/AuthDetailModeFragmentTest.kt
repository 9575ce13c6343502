/*
 * Drives a pilot's whole LAANC flow through MainActivity against a local backend: sign in, place a
 * map point, pick the commercial type, submit, then find the request's card on the Home tab, open
 * its detail and cancel it from the bottom bar. The backend's stored rows, the LAANC repository
 * reached through the Hilt entry point, and the map's view model are shared by every step. Order
 * matters: sign-in comes before the activity is built, the area polygon before submission, and the
 * submission before the point is placed again so the list can include the request.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.map.AirspaceMapFragment
import ai.evtalix.aircontrol2.feature.map.tabs.HomeTabFragment
import ai.evtalix.aircontrol2.feature.map.tabs.home.HomeAdvisoryTabFragment
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancType
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.type.LaancTypeViewModel
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.StandInPilot
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.host.placePointAfterMapStart

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

import backend.BackendStandIn
import backend.str

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.launch

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The LAANC authorization detail in MainActivity, opened as a pilot opens it: from the card that the map's Home tab
 * lists for a request submitted to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AuthDetailModeFragmentTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // The Home tab lists the submitted request at its point; the card's details button opens the request's detail,
    // whose bar's cancel button asks for confirmation, and confirming cancels the request at the backend.
    @Test
    fun listedRequestIsOpenedFromTheHomeTabAndCancelledFromTheBar() = BackendStandIn.start().use { backend ->
        val entry = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        )
        StandInPilot.signIn(entry, backend)
        // Rows already stored are counted so the new one can be isolated; with 2 seeded rows,
        // drop(2) leaves only the submission, and single() fails if more than one row appears.
        val seeded = backend.store.all("laanc_requests").size
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navController.navigate(R.id.airspaceMapFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        val map = host.childFragmentManager.primaryNavigationFragment as AirspaceMapFragment
        placePointAfterMapStart(activity, map.viewModel, 47.56, -122.3019)
        ViewModelProvider(activity)[LaancTypeViewModel::class.java].onSetType(LaancType.Commercial)
        // The area polygon is built asynchronously from the point and type, so submission waits
        // until it is present.
        await({ entry.laancRepository().requestedArea.value.polygon }) { it != null }
        // The submit call suspends, so it is launched in the activity's scope and not awaited
        // here; the backend store is polled instead.
        activity.lifecycleScope.launch { entry.laancRepository().submitLaancRequest() }
        val submitted = await({ backend.store.all("laanc_requests").drop(seeded) }) { it.isNotEmpty() }.single()

        // Back at the point, the Home tab's airspace page lists the request's card.
        map.viewModel.onNewMarkerPlaced(47.56, -122.3019)
        // single() fails if the map holds no Home tab fragment or more than one.
        val home = map.childFragmentManager.fragments.filterIsInstance<HomeTabFragment>().single()
        val tabHost = home.childFragmentManager.findFragmentById(R.id.home_tab_container) as NavHostFragment
        // The tab's advisory page on show.
        fun advisoryPage() = tabHost.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<HomeAdvisoryTabFragment>()?.firstOrNull { it.isResumed }
        // advisoryPage() stays null until a resumed advisory fragment exists, so this polls until
        // the tab shows it.
        val page = await({ advisoryPage() }) { it != null }!!
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The card is matched by the reference number in its name, because its position in the
        // list is not fixed and the RecyclerView fills in later.
        val card = await({
            list.children.firstOrNull { it.findViewById<TextView>(R.id.itemName).text.contains(submitted.str("reference_number")!!) }
        }) { it != null }!!
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.btnAddtDetails).visibility)

        card.findViewById<View>(R.id.btnAddtDetails).performClick()
        // The detail counts as open only once it is the tab's primary navigation fragment and
        // resumed.
        val detail = await({ tabHost.childFragmentManager.primaryNavigationFragment }) {
            it is AuthDetailModeFragment && it.isResumed
        } as AuthDetailModeFragment
        val shown = listOf(R.id.operator, R.id.height)
        // Expected texts come from the stored row: "first last" for the operator, and an altitude
        // of 200 gives "200 ft".
        val expected = listOf("${submitted.str("firstname")} ${submitted.str("lastname")}", "${submitted.str("altitude")} ft")
        await({ shown.map { detail.requireView().findViewById<TextView>(it).text.toString() } }) { it == expected }

        // The bar is awaited until visible; its first child is the button that asks for
        // cancellation.
        val bar = await({ detail.requireView().findViewById<ViewGroup>(R.id.bottomBarContainer) }) { it.visibility == View.VISIBLE }
        bar.getChildAt(0).performClick()
        // The confirmation is the latest AlertDialog Robolectric recorded; its positive button
        // confirms.
        val dialog = await({ ShadowDialog.getLatestDialog() as AlertDialog? }) { it?.isShowing == true }!!
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Polls the stored row until its state leaves "authorized", then expects
        // "authorized_complete".
        assertEquals("authorized_complete", await({ submitted.get("state").asString }) { it != "authorized" })

        // Back leaves the detail for the tab's advisory list, on the map still, refreshed without the request's card.
        activity.onBackPressedDispatcher.onBackPressed()
        // After back, the advisory page may be a new instance, so it is looked up again.
        val again = await({ advisoryPage() }) { it != null }!!
        // Requiring a non-empty list keeps a list that has not loaded yet from passing as one
        // without the card.
        await({
            again.requireView().findViewById<RecyclerView>(R.id.recyclerView).children.map { it.findViewById<TextView>(R.id.itemName).text.toString() }.toList()
        }) { names -> names.isNotEmpty() && names.none { submitted.str("reference_number")!! in it } }
        // The activity's own graph must still be on the map, so back only left the detail inside
        // the tab.
        assertEquals(R.id.airspaceMapFragment, activity.navController.currentDestination?.id)
    }
}
