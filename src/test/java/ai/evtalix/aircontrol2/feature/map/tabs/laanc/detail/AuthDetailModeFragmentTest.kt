package ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.map.AirspaceViewModel
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancType
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.type.LaancTypeViewModel
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.SignedInProfile
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.host.knowSignedInProfile

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import backend.BackendStandIn

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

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
 * The LAANC authorization detail in MainActivity, showing a request submitted to the backend stand-in
 * and fetched as the advisory card's detail button fetches it before opening the detail.
 */
@RunWith(RobolectricTestRunner::class)
class AuthDetailModeFragmentTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // The bar's cancel button asks for confirmation; confirming cancels the request at the backend.
    @Test
    fun submittedRequestIsCancelledFromTheBar() = BackendStandIn.start().use { backend ->
        backend.knowSignedInProfile()
        val entry = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        )
        SignedInProfile.signIn(entry)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val models = ViewModelProvider(activity)
        models[AirspaceViewModel::class.java].onNewMarkerPlaced(47.56, -122.3019)
        await({ entry.airspaceRepository().latitude.value }) { it == 47.56 }
        models[LaancTypeViewModel::class.java].onSetType(LaancType.Commercial)
        await({ entry.laancRepository().requestedArea.value.polygon }) { it != null }
        activity.lifecycleScope.launch { entry.laancRepository().submitLaancRequest() }
        val submitted = await({ backend.store.all("laanc_requests").toList() }) { it.size == 2 }.last()
        runBlocking(Dispatchers.IO) { models[AuthDetailViewModel::class.java].getLaancRequest(submitted.get("id").asInt) }
        val detail = AuthDetailModeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, detail).commitNow()

        val bar = await({ detail.requireView().findViewById<ViewGroup>(R.id.bottomBarContainer) }) { it.visibility == View.VISIBLE }
        bar.getChildAt(0).performClick()
        val dialog = await({ ShadowDialog.getLatestDialog() as AlertDialog? }) { it?.isShowing == true }!!
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("authorized_complete", await({ submitted.get("state").asString }) { it != "authorized" })
    }
}
