package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.account.repository.ProfileRepositoryImp
import ai.evtalix.aircontrol2.feature.map.adapters.RefactorAirspaceTab
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepositoryImp
import ai.evtalix.aircontrol2.feature.map.map_settings.MapLayerPickerDialog
import ai.evtalix.aircontrol2.feature.map.tabs.HomeTabFragment
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.type.LaancTypeDialog
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.SignedInProfile
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfile

import android.os.Looper
import android.view.View

import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.tabs.TabLayout

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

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

    // The layers button opens the map layer picker over the map.
    @Test
    fun layersButtonOpensTheLayerPicker() {
        val map = openMap()

        map.requireView().findViewById<View>(R.id.btnLayers).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.mapSettingsDialogFragment, activity.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.fragments.filterIsInstance<MapLayerPickerDialog>().single().requireDialog().isShowing)
    }

    // Signed in with a phone number, entering the LAANC tab asks for the request's type, and the
    // type picked is the one the request's body carries to the server.
    @Test
    fun laancTabAsksTheTypeTheRequestCarries() {
        val entry = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        )
        SignedInProfile.signIn(entry)
        runBlocking(Dispatchers.IO) {
            entry.evtalixDatabase().profileDao().deleteProfileById(SignedInProfile.PROFILE_ID.toLong())
            ProfileRepositoryImp(entry.evtalixDatabase()).insertProfile(
                SignedInProfile.SUB, SignedInProfile.ACCOUNT_ID.toLong(),
                EvtalixProfile(SignedInProfile.PROFILE_ID, SignedInProfile.ACCOUNT_ID.toLong(), SignedInProfile.SUB,
                    "Ada", "Pilot", "en", "ada@air.example", "+15550100", null, null, null, null, null),
            ).getOrThrow()
        }
        await({ entry.accountRepository().userState.value?.profile?.phone_number }) { it != null }
        val map = openMap()
        // The Missions page's loading spinner animates without end (and on into later tests), so
        // frames are held; the dialog's transaction, queued behind the held layout, is run at once.
        ShadowChoreographer.setPaused(true)

        map.selectTab(map.getString(RefactorAirspaceTab.LAANC.displayNameId))
        map.childFragmentManager.executePendingTransactions()
        val dialog = map.childFragmentManager.findFragmentByTag(LaancTypeDialog.TAG)!!
        dialog.requireView().findViewById<View>(R.id.btnCommercial).performClick()

        val body = EvtalixLaancRepositoryImp::class.java.getDeclaredMethod("getLaancRequestBody")
            .apply { isAccessible = true }.invoke(entry.laancRepository()) as JSONObject
        assertEquals("laanc-107", body.getString("type"))
    }
}
