/*
 * Connects the manual flight screen to the flight-session, log and manual-flight repositories and
 * the button service. It holds no state of its own. Each call reads the current session when it
 * runs and passes the work on to a repository.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.architecuture.viewmodels.ObservableViewModel
import ai.evtalix.aircontrol2.feature.flight_session.FlightProcessState
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightProcessData
import ai.evtalix.aircontrol2.feature.flight_session.model.event.FlightStatusEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.log.repository.LogRepository
import ai.evtalix.aircontrol2.feature.manual_flight.model.PostFlightSource
import ai.evtalix.aircontrol2.feature.manual_flight.model.getSystemUpdate
import ai.evtalix.aircontrol2.feature.manual_flight.repository.ManualFlightRepository
import ai.evtalix.aircontrol2.models.ButtonEvent
import ai.evtalix.aircontrol2.services.button.EvtalixButtonService
import ai.evtalix.common.drone.DroneConnectionMonitor
import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Hilt builds this view model. The connection monitor is injected but none of the members shown
 * here use it.
 */
@HiltViewModel
class ManualFlightViewModel @Inject constructor(
    private val application: Application,
    private val flightSessionRepository: FlightSessionRepository,
    private val logRepository: LogRepository,
    private val droneConnectionMonitor: DroneConnectionMonitor,
    private val evtalixButtonService: EvtalixButtonService,
    private val manualFlightRepository: ManualFlightRepository,
) : ObservableViewModel(application) {

    /**
     * Passes the button service's flow through directly, so collectors here see the same stream as
     * the service.
     */
    val physicalButtonEvent: StateFlow<SingleEvent<ButtonEvent>?> =
        (evtalixButtonService.physicalButtonEvent)

    /**
     * Counts the logs stored for the current session's uuid. Example: a session with 3 logs gives
     * 3. With no current session or no uuid, the result falls back to 0.
     */
    suspend fun getFlightCount(): Int = flightSessionRepository.currentFlightSession.value?.uuid?.let {
        logRepository.getLogsBySession(it)
    }?.size ?: 0

    /**
     * Reads the current session once. With no session or no uuid, no event is created and nothing
     * signals the caller.
     */
    fun sendStatusEvent(status: GetFlightSessionStatus) {
        flightSessionRepository.currentFlightSession.value?.uuid?.let { uuid ->
            flightSessionRepository.createFlightSessionEventAsync(
                FlightStatusEvent(
                    flightSessionUUD = uuid,
                    status = status,
                )
            )
        }
    }

    /**
     * Delegates to the repository, which decides what the manual-log back event does.
     */
    fun sendManualBackEvent() {
        manualFlightRepository.sendManualLogBackEvent()
    }

    /**
     * Also a plain delegation, kept separate from the manual-log back event above.
     */
    fun sendConnectAircraftBackEvent() {
        manualFlightRepository.sendConnectAircraftBackEvent()
    }

    /**
     * Replaces the current process data with one built from only the POST_FLIGHT state. Its other
     * fields take their constructor defaults.
     */
    fun setPostFlight() {
        flightSessionRepository.setCurrentFlightProcess(
            flightProcessData = FlightProcessData(
                state = FlightProcessState.POST_FLIGHT
            )
        )
    }

    /**
     * Writes the session system only when the source maps to an update. A null from
     * getSystemUpdate leaves the session untouched.
     */
    fun setSessionSystem(source: PostFlightSource) {
        source.getSystemUpdate()?.let { systemUpdate ->
            flightSessionRepository.setFlightSessionSystem(
                originMethod = systemUpdate.originMethodDto,
                stub = systemUpdate.stub,
            )
        }
    }
}
