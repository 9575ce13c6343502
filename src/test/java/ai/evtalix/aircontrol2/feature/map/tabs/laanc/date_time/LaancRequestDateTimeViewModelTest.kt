package ai.evtalix.aircontrol2.feature.map.tabs.laanc.date_time

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await

import android.os.Looper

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
 * The LAANC request's date and time step, its view model made by MainActivity's Hilt factory: what it
 * stores is the request state the app's LAANC repository sends on with the check and the submission.
 */
@RunWith(RobolectricTestRunner::class)
class LaancRequestDateTimeViewModelTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    // The chosen start and duration, in seconds, are kept in the shared LAANC request state and read
    // back by a second instance of the step, as when the pager rebuilds it.
    @Test
    fun chosenStartAndDurationAreKeptForTheRequest() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val laanc = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        ).laancRepository()
        val viewModel = ViewModelProvider(activity)[LaancRequestDateTimeViewModel::class.java]

        viewModel.setStartDateTime(1_700_000_000L)
        await({ laanc.requestedStartDateTime.value }) { it == 1_700_000_000L }
        viewModel.setDuration(5_400L)
        await({ laanc.requestedDuration.value }) { it == 5_400L }

        val again = LaancRequestDateTimeViewModel(activity.application, laanc)
        assertEquals(1_700_000_000L to 5_400L, again.requestedStartDateTime.value to again.requestedDuration.value)
    }
}
