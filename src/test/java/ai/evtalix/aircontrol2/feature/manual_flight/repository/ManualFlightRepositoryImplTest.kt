package ai.evtalix.aircontrol2.feature.manual_flight.repository

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.manual_flight.model.ManualDurationState
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper

import dagger.hilt.android.EntryPointAccessors

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The manual flight timer rules of the app's own manual flight repository, beyond the start, stop and reset
 * that ManualFlightLogViewModelTest drives.
 */
@RunWith(RobolectricTestRunner::class)
class ManualFlightRepositoryImplTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val repository by lazy {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java)
            .manualFlightRepository()
    }

    private fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    // A second start while the timer runs must not start a second tick loop that counts twice as fast.
    @Test
    fun secondStartDoesNotDoubleTheCount() {
        repository.startTimer()
        pass(1000)
        repository.startTimer()
        pass(2000)

        assertEquals(ManualDurationState.InProgress(3000), repository.flightState.value)
    }

    // An entered duration is a finished flight of that length; a stop afterwards has no running timer to end.
    @Test
    fun enteredDurationIsComplete() {
        repository.setTimer(90_000)
        repository.stopTimer()
        pass(2000)

        assertEquals(ManualDurationState.Complete(90_000), repository.flightState.value)
    }
}
