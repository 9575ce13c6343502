package ai.evtalix.aircontrol2.feature.manual_flight.view.components.details

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.BatteryFrameData
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.BatteryFrameLog
import ai.evtalix.aircontrol2.feature.manual_flight.model.BatteryItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightEndError
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightEndResponse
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
 * The manual flight log screen: its timer on the app's own manual flight repository, the battery picks, and
 * the checks before a flight may be ended. No flight session is open and no aircraft chosen.
 */
@RunWith(RobolectricTestRunner::class)
class ManualFlightLogViewModelTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val viewModel by lazy {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val entryPoint = EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java)
        ManualFlightLogViewModel(app, entryPoint.manualFlightRepository(), entryPoint.flightSessionRepository(),
            entryPoint.locationService(), entryPoint.gson())
    }

    private fun battery(id: Int) =
        BatteryItem(id, "Battery $id", null, battery = BatteryFrameLog(data = BatteryFrameData("B$id", null, null, null, null, null, null)))

    private fun errors() = (viewModel.verifyFlight() as FlightEndResponse.Error).errors.toSet()

    // The timer counts seconds while running and holds the duration once stopped; ending still needs a
    // session and an aircraft.
    @Test
    fun timedFlightNeedsSessionAndAircraftToEnd() {
        assertEquals(setOf(FlightEndError.InvalidDuration, FlightEndError.InvalidSessionId, FlightEndError.InvalidAircraft), errors())

        viewModel.startTimer()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(ManualDurationState.InProgress(3000), viewModel.flightState.value)
        viewModel.stopTimer()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

        assertEquals(ManualDurationState.Complete(3000), viewModel.flightState.value)
        assertEquals(setOf(FlightEndError.InvalidSessionId, FlightEndError.InvalidAircraft), errors())
    }

    // Cancelling a flight while the timer runs clears it for good: no tick is left to count on.
    @Test
    fun resetWhileRunningStopsTheTimer() {
        viewModel.startTimer()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        viewModel.reset()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

        assertEquals(ManualDurationState.Idle, viewModel.flightState.value)
    }

    // Picked batteries go before the empty field at the end; one can be removed, and reset leaves one empty field.
    @Test
    fun batteriesStayAheadOfTheEmptyField() {
        viewModel.onSelectBattery(battery(1))
        viewModel.onSelectBattery(battery(2))
        viewModel.onSelectBattery(null)
        assertEquals(listOf(1, 2, null), viewModel.selectedBatteries.value.map { it.battery?.id })

        viewModel.onRemoveBattery(0, battery(1))
        assertEquals(listOf(2, null), viewModel.selectedBatteries.value.map { it.battery?.id })

        viewModel.reset()
        assertEquals(listOf(null), viewModel.selectedBatteries.value.map { it.battery?.id })
        assertEquals(ManualDurationState.Idle, viewModel.flightState.value)
    }
}
