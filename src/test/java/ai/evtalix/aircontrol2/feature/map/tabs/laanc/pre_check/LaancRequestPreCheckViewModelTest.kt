package ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.GeoPolygon
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancRequestData

import android.os.Looper

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.EntryPointAccessors

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The LAANC pre-check step's view model as MainActivity's Hilt factory makes it. Signed out, the check
 * makes no call, so it runs here without a server; a signed-in check needs the LAANC server.
 */
@RunWith(RobolectricTestRunner::class)
class LaancRequestPreCheckViewModelTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // A check with no account yields no authorizations, replaces the cropped areas of an earlier check
    // with none (an empty list, not null) and ends its loading state.
    @Test
    fun checkWithoutAccountClearsAuthorizationsAndStopsLoading() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val laanc = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        ).laancRepository()
        laanc.setLaancCroppedPolygon(listOf(GeoPolygon("#2EAD4B", null)))
        val viewModel = ViewModelProvider(activity)[LaancRequestPreCheckViewModel::class.java]
        val shown = mutableListOf<List<EvtalixLaancRequestData>>()
        viewModel.authorization.observeForever(Observer { shown += it })

        viewModel.checkLaancRequest()

        await({ laanc.laancCroppedPolygon.value }) { it?.isEmpty() == true }
        assertEquals(false, await({ viewModel.preCheckLoading.value }) { !it })
        assertEquals(emptyList<EvtalixLaancRequestData>(), shown.last())
    }
}
