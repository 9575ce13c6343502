package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.map.adapters.AirspaceTab
import ai.evtalix.aircontrol2.feature.map.map_settings.MapLayerPickerDialog
import ai.evtalix.aircontrol2.feature.map.tabs.HomeTabFragment
import ai.evtalix.aircontrol2.feature.map.tabs.LaancTabFragment
import ai.evtalix.aircontrol2.feature.map.tabs.MissionTabFragment
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.review_and_submit.LaancReviewAndSubmitFragment
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.type.LaancTypeDialog
import ai.evtalix.aircontrol2.feature.mission.mappers.toEvtalixMissionEntity
import ai.evtalix.aircontrol2.feature.mission.mappers.toOfflineMissionEntity
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.SignedInProfile
import ai.evtalix.aircontrol2.host.StandInPilot
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.host.knowSignedInProfile
import ai.evtalix.aircontrol2.host.placePointAfterMapStart
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfilePermission
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfileRole
import ai.evtalix.aircontrol2.services.feature_loader.InstallResultReceiver

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment

import backend.BackendStandIn
import backend.str

import com.google.android.material.tabs.TabLayout
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSource

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The airspace map screen, opened inside MainActivity as the program opens it, with its data-bound
 * layout and bottom sheet inflated.
 */
@RunWith(RobolectricTestRunner::class)
class AirspaceMapFragmentTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private lateinit var activity: MainActivity

    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment

    private fun openMap(): AirspaceMapFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navController.navigate(R.id.airspaceMapFragment)
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment as AirspaceMapFragment
    }

    // Signed out, the map's bottom sheet offers the Home tab only; Missions and LAANC need an account.
    @Test
    fun signedOutMapSheetShowsOnlyTheHomeTab() {
        val map = openMap()

        val tabs = map.requireView().findViewById<TabLayout>(R.id.sheetTabs)
        assertEquals(
            listOf(map.getString(R.string.home)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        assertTrue(map.childFragmentManager.fragments.any { it is HomeTabFragment })
    }

    // Signed out, the drawer offers "log in or sign up", which leaves the map for the login screen.
    @Test
    fun signedOutDrawerLeadsToLogin() {
        val map = openMap()

        val logIn = map.requireView().findViewById<View>(R.id.navLogInOrSignUp)
        assertEquals(View.VISIBLE, logIn.visibility)
        logIn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.loginFragment, activity.navController.currentDestination?.id)
    }

    // Once the drone SDK module's install is reported, the app launches the module, which connects its aircraft,
    // and the drawer offers Link RC: it lists the firmware versions that the connected aircraft gives.
    @Test
    fun linkRcListsTheConnectedAircraftsFirmware() {
        val map = openMap()
        InstallResultReceiver().onReceive(
            activity,
            Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS).putExtra("msdk_module", "libMSDK"),
        )
        shadowOf(Looper.getMainLooper()).idle()
        val monitor = EntryPointAccessors.fromApplication(activity, FeatureEntryPoint::class.java).droneConnectionMonitor()
        assertTrue(monitor.droneTelemetryManager.value.droneConnected.value)

        val linkRc = map.requireView().findViewById<View>(R.id.navLinkRc)
        assertEquals(View.VISIBLE, linkRc.visibility)
        linkRc.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = (map.childFragmentManager.findFragmentByTag("AircraftSelectDialog") as DialogFragment).dialog as AlertDialog
        val firmwares = runBlocking { monitor.deviceManager.value.getCompatibleFirmwares() }
        assertEquals(firmwares, (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() })
    }

    // Signed in, the map takes its base map and layers from the backend's map for the account: the default base
    // map's style, its sources (the account's custom airspace at the backend) and the layers drawn for that style.
    @Test
    fun signedInMapLoadsItsBaseMapAndLayersFromTheBackend() {
        BackendStandIn.start().use { backend ->
            backend.knowSignedInProfile()
            val app = RuntimeEnvironment.getApplication() as MainApplication
            SignedInProfile.signIn(EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java))
            val map = openMap()

            val style = await({ map.mapView.mapboxMap.getStyle() }) { it?.styleLayerExists("custom_poi-0") == true }!!
            assertEquals("mapbox://styles/mapbox/streets-v12", style.styleURI)
            assertEquals(
                listOf(true, true, true, false),
                listOf("mapbox_faa_uasfms-0", "mapbox_faa_uasfms-1", "class_airspace-0", "class_airspace-1").map { style.styleLayerExists(it) }
            )
            assertEquals(
                "${backend.url}/airspace/account/${SignedInProfile.ACCOUNT_ID}/layers/kh-custompoi.geojson",
                (style.getSource("kh-custompoi") as GeoJsonSource).data
            )
        }
    }

    // Signed in with leave to view missions, the Missions tab lists a mission stored for the account.
    @Test
    fun signedInMissionsTabListsTheStoredMission() {
        val entry = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java)
        val view = EvtalixProfilePermission(false, EvtalixPermissionRoleType.ALL, null, null, null, null, null, null, null, null)
        SignedInProfile.signIn(entry, role = EvtalixProfileRole(1, "Pilot", null, null, view))
        val mission = EvtalixMission(
            id = 11, uuid = "m11", accountId = SignedInProfile.ACCOUNT_ID, profileId = SignedInProfile.PROFILE_ID,
            title = "Bridge survey", status = EvtalixMissionStatus.Approved,
        )
        // Stored offline and in the list the app last showed: the offline mediator's copy into that list can
        // land before room-paging's source watches the table (a race in room-paging 2.8), and then goes unseen.
        runBlocking(Dispatchers.IO) {
            entry.evtalixDatabase().offlineMissionDao().upsertAll(listOf(mission.toOfflineMissionEntity()))
            entry.evtalixDatabase().evtalixMissionDao().upsertAll(listOf(mission.toEvtalixMissionEntity()))
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        val map = await({ host.childFragmentManager.primaryNavigationFragment }) { it is AirspaceMapFragment }!!
        await({ entry.accountRepository().userState.value }) { it != null }

        val tabs = map.requireView().findViewById<TabLayout>(R.id.sheetTabs)
        tabs.getTabAt(1)!!.select()

        await({ map.childFragmentManager.fragments.filterIsInstance<MissionTabFragment>().firstOrNull()?.view?.let { texts(it) } }) {
            it != null && "Bridge survey" in it
        }
    }

    // A Compose view of fixed size lays out changed content (such as a lazy list's items) when it is next drawn,
    // and Robolectric draws no frames: the reader lays it out first, as a drawn frame would.
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.run { measureAndLayoutForTest(); texts(semanticsOwner.unmergedRootSemanticsNode) }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    // The layers button opens the map layer picker over the map.
    @Test
    fun layersButtonOpensTheLayerPicker() {
        val map = openMap()

        map.requireView().findViewById<View>(R.id.btnLayers).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.mapSettingsDialogFragment, activity.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.fragments.filterIsInstance<MapLayerPickerDialog>().single().requireDialog().isShowing)
    }

    // Signed in as the stand-in's pilot, who has a phone number, entering the LAANC tab asks for the request's type,
    // and the request submitted from the tab carries the type picked to the backend.
    @Test
    fun laancTabAsksTheTypeTheRequestCarries() = BackendStandIn.start().use { backend ->
        val entry = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        )
        StandInPilot.signIn(entry, backend)
        val seeded = backend.store.all("laanc_requests").size
        val map = openMap()
        placePointAfterMapStart(activity, map.viewModel, 47.56, -122.3019)
        // Tab by tab, as a pilot's taps go: a Missions page that the sheet only scrolls past while it loads keeps its
        // loading indicator turning, so the page first loads the missions around the marked point.
        map.selectTab(map.getString(AirspaceTab.Missions.displayNameId))
        await({ backend.requests.any { it.startsWith("GET /v1/account/1/missions?center=47.56") } }) { it }
        shadowOf(Looper.getMainLooper()).idle()

        map.selectTab(map.getString(AirspaceTab.LAANC.displayNameId))
        shadowOf(Looper.getMainLooper()).idle()
        map.childFragmentManager.findFragmentByTag(LaancTypeDialog.TAG)!!.requireView().findViewById<View>(R.id.btnCommercial).performClick()
        await({ entry.laancRepository().requestedArea.value.polygon }) { it != null }
        entry.laancRepository().setCurrentLaancPage(3)
        val tab = map.childFragmentManager.fragments.filterIsInstance<LaancTabFragment>().single()
        await({ tab.childFragmentManager.findFragmentById(R.id.container) }) { it is LaancReviewAndSubmitFragment }
        tab.requireView().findViewById<View>(R.id.nextSubmitBtn).performClick()

        val submitted = await({ backend.store.all("laanc_requests").drop(seeded) }) { it.isNotEmpty() }
        assertEquals(listOf("laanc-107"), submitted.map { it.str("type") })
    }
}
