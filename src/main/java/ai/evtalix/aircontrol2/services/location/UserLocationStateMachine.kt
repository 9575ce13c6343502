/*
 * Keeps the user's location fresh while a flight session is running. The init block collects the
 * location service's GPS flag, and the first true value seen while Idle sends Start. Start fetches
 * a location at once and begins a five-minute repeating timer. Flight-status changes then send
 * manual requests, and Stop cancels both the timer and the GPS collection.
 */
package ai.evtalix.aircontrol2.services.location

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import com.tinder.StateMachine
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class UserLocationStateMachine (
    private val coroutineScope: CoroutineScope,
    private val locationService: LocationService,
) {
    // States of the location tracking
    sealed class State {
        data object Idle : State()
        data object Active : State()
    }

    // Events driving the state machine
    sealed class Event {
        data object Start : Event()
        data object Stop : Event()
        data object ManualRequest : Event()
    }

    /**
     * Launches a new coroutine for each call so the transition handlers never wait on
     * updateLocation; overlapping calls can run at the same time.
     */
    private fun updateUserLocation(){
        coroutineScope.launch { locationService.updateLocation() }
    }

    private var timerJob: Job? = null
    private var collectionJob: Job? = null

    internal val stateMachine = StateMachine.create<State, Event, Unit> {
        initialState(State.Idle)

        state<State.Idle> {
            on<Event.Start> {
                //Kick the initial event
                updateUserLocation()
                resetTimer()
                transitionTo(State.Active)
            }
            on<Event.Stop> {
                endCollection()
                dontTransition()
            }
        }

        state<State.Active> {
            on<Event.Stop> {
                stopTimer()
                endCollection()
                transitionTo(State.Idle)
            }
            on<Event.ManualRequest> {
                updateUserLocation()
                // Restarting the timer here means the next automatic update comes a full five
                // minutes after this manual one.
                resetTimer()
                dontTransition()
            }
        }
    }

    init {
        // Runs until a Stop event cancels it. A true value only sends Start while Idle, so
        // repeated GPS fixes while Active do not restart the timer. After Stop, nothing in this
        // class launches the collection again.
        collectionJob = coroutineScope.launch {
            locationService.gpsObtained.collect { gpsObtained ->
                if (gpsObtained) {
                    if (stateMachine.state == State.Idle) {
                        stateMachine.transition(Event.Start)
                    }

                }
            }
        }

    }

    fun stop(){
        stateMachine.transition(Event.Stop)
    }

    /**
     * PLANNING is the only status that sends no ManualRequest.
     */
    fun triggerLocationUpdate(eventStatus: GetFlightSessionStatus) {
        when (eventStatus) {
            GetFlightSessionStatus.PRE_FLIGHT,
            GetFlightSessionStatus.POST_FLIGHT,
            GetFlightSessionStatus.FLYING,
            GetFlightSessionStatus.COMPLETE,
            GetFlightSessionStatus.CANCELED -> stateMachine.transition(Event.ManualRequest)

            GetFlightSessionStatus.PLANNING -> {
                // no location update while planning
            }
        }
    }

    // 5 Minute Timer Logic
    private fun startTimer() {
        timerJob?.cancel()
        timerJob = coroutineScope.launch {
            while (isActive) {
                // The delay runs before each update, so after a reset at minute 0, updates fire at
                // minutes 5, 10 and 15. The immediate update is left to the caller.
                delay(5.minutes.inWholeMilliseconds)
                updateUserLocation()
            }
        }
    }

    private fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    private fun endCollection() {
        collectionJob?.cancel()
        collectionJob = null
    }

    private fun resetTimer() {
        stopTimer()
        startTimer()
    }

    companion object {
        private const val TAG = "UserLocationStateMachine"
    }
}
