/*
 * Tests the flight selector view model, built from the app's Hilt objects plus its own
 * SwitchAppRepositoryImp. The select helper sends a method choice and waits until the state shows
 * it. The launch helper sends the launch input, reads the content if the event was triggered, and
 * then consumes the event. Consuming it means each launch call sees only its own result. The tests
 * check which methods are offered and which event each choice produces.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.flight_selector

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightMethod
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightSelectorError
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightSelectorEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightSelectorInputEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.SupportedFlightApp
import ai.evtalix.aircontrol2.feature.manual_flight.repository.SwitchAppRepositoryImp
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await

import dagger.hilt.android.EntryPointAccessors

import de.palm.composestateevents.StateEventWithContentTriggered

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The flight selector: the saved flight method and app decide where "fly" leads. Built on the app's own
 * settings store, drone monitor, log discovery and flight session services; no other flight app is installed.
 */
@RunWith(RobolectricTestRunner::class)
class FlightSelectorViewModelTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val viewModel by lazy {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val entryPoint = EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java)
        FlightSelectorViewModel(
            app,
            entryPoint.settingsDataStore(),
            SwitchAppRepositoryImp(app, entryPoint.settingsDataStore()),
            entryPoint.droneConnectionMonitor(),
            entryPoint.logDiscoveryService(),
            entryPoint.flightSessionRepository(),
        )
    }

    /**
     * The state updates after onEvent returns, so the helper waits before the next step relies on
     * it.
     */
    private fun select(method: FlightMethod) {
        viewModel.onEvent(FlightSelectorInputEvent.SelectFlightMethod(method))
        await({ viewModel.state.value.selectedMethod }) { it == method }
    }

    /**
     * The safe cast gives null when no event was triggered. onConsumeEvent runs in either case,
     * clearing the event for the next launch.
     */
    private fun launch(): FlightSelectorEvent? {
        viewModel.onEvent(FlightSelectorInputEvent.LaunchFlightMethod)
        return (viewModel.event.value as? StateEventWithContentTriggered<FlightSelectorEvent>)?.content
            .also { viewModel.onConsumeEvent() }
    }

    // Without an enterprise account only the drone and manual methods are offered; each leads to its screen.
    @Test
    fun chosenMethodLeadsToItsScreen() {
        // The method list loads after construction, so the test waits until it is non-empty before
        // comparing.
        await({ viewModel.state.value.flightMethods }) { it.isNotEmpty() }
        assertEquals(listOf(FlightMethod.AIR_CONTROL, FlightMethod.MANUAL_FLIGHT), viewModel.state.value.flightMethods)
        // With no method chosen yet, launching leads to ToConnectAircraft.
        assertEquals(FlightSelectorEvent.ToConnectAircraft, launch())

        select(FlightMethod.MANUAL_FLIGHT)
        assertEquals(FlightSelectorEvent.ToManualFlight, launch())
    }

    // An external flight needs a chosen app; once one is chosen the selector opens it.
    @Test
    fun externalFlightNeedsAnApp() {
        select(FlightMethod.EXTERNAL_FLIGHT)
        // Without a chosen app, launching gives NO_APP_SELECTED instead of a navigation event.
        assertEquals(FlightSelectorEvent.Error(FlightSelectorError.NO_APP_SELECTED), launch())

        // The list of supported apps fills in after construction, so the test waits for it and
        // then takes the Skydio entry.
        val skydio = await({ viewModel.state.value.supportedFlightApps }) { it.isNotEmpty() }
            .single { it.app == SupportedFlightApp.SKYDIO }
        viewModel.onEvent(FlightSelectorInputEvent.SelectFlightApp(skydio))
        // The test waits for the selection to reach the state, so the launch reads the chosen app.
        await({ viewModel.state.value.selectedFlightApp }) { it == skydio }
        assertEquals(FlightSelectorEvent.ToExternalFlight(SupportedFlightApp.SKYDIO), launch())
    }
}
