/*
 * Decides how a flight request proceeds: an authenticated user's profile flight session is checked
 * for a resumable session, while an unauthenticated user gets a fresh local session.
 * onFlightRequested suspends the caller and launches the work on its own IO scope, so the caller
 * receives whichever result that job reports first. While that work runs, a second job mirrors the
 * setup manager's load state into this service's StateFlow. resumeOrCancelSession hands the
 * caller's decision back to a manager from the same factory.
 */
package ai.evtalix.aircontrol2.services.flight

import ai.evtalix.aircontrol2.feature.flight_session.LoadState
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_setup.FSSetupManager
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_setup.FSSetupManagerFactory
import ai.evtalix.aircontrol2.feature.flight_session.model.CurrentFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.FSSetupEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.ResumeSessionData
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.log.repository.LogRepository
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightMethod
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.services.flight.model.FlightRequestedResult

import android.content.Context

import java.util.UUID

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

internal class FlyServiceImp(
    private val context: Context,
    private val fsSetupManagerFactory: FSSetupManagerFactory,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val flightSessionRepository: FlightSessionRepository,
    private val logRepository: LogRepository
) : FlyService {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later requests can still
     * start jobs here.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Each request cancels the previous listener and observer before starting new ones, so this
     * service runs at most one of each at a time.
     */
    private var profileFlightListener: Job? = null
    private var profileObserver: Job? = null
    override suspend fun onFlightRequested(): FlightRequestedResult? {
        // The launched job and the completion handler below may both try to resume cont, so every
        // resume first checks isActive and only the first one takes effect.
        return suspendCancellableCoroutine { cont ->
            profileFlightListener?.cancel()
            profileFlightListener = coroutineScope.launch {
                if (evtalixAccountRepository.authenticated.value) {
                    val manager = fsSetupManagerFactory.getManager()
                    profileObserver?.cancel()
                    profileObserver = coroutineScope.launch {
                        // observeProfile collects until profileObserver is cancelled, so it runs
                        // in its own job and does not block the profile lookup that follows.
                        with(manager) { observeProfile(this@FlyServiceImp) }
                    }
                    val flightSessionData = manager.getProfileFlightSession()
                    // A missing profile ends the request with an Error result, and no session
                    // lookup is attempted.
                    if (flightSessionData == null) {
                        if (cont.isActive) {
                            cont.resume(FlightRequestedResult.Error("No profile information found"))
                        }
                        return@launch
                    }
                    val existingSession = manager.fetchExistingSession(flightSessionData.existingSessions)
                    // Validity is only checked when an existing session was found; otherwise
                    // checkedSession stays null.
                    val checkedSession = existingSession?.let { manager.checkSessionValidity(existingSession) }

                    // Manual flight only if every log of the session was logged manually
                    var selectedFlightResumeMethod: FlightMethod? = null;
                    // The resume method stays null when there is no session UUID or the session
                    // has no logs. For example, three logs all with manualLog give MANUAL_FLIGHT,
                    // but if one of them is not manual the result is AIR_CONTROL.
                    existingSession?.uuid?.let {
                        val logs = logRepository.getLogsBySession(it)
                        if (logs.isEmpty()) null else {
                            selectedFlightResumeMethod = if (logs.all { log -> log.manualLog }) {
                                FlightMethod.MANUAL_FLIGHT
                            } else FlightMethod.AIR_CONTROL
                        }
                    }

                    // ResumeCancel may carry null when no valid session exists, which tells the
                    // caller there is nothing to resume.
                    val result = checkedSession?.let {
                        ResumeSessionData(checkedSession, flightSessionData.existingSessions, selectedFlightResumeMethod)
                    }
                    if (cont.isActive) {
                        cont.resume(FlightRequestedResult.ResumeCancel(result))
                    }
                } else {
                    // Without authentication a fresh local session with a random UUID and no origin
                    // method is stored before the caller is resumed.
                    val session = CurrentFlightSession(
                        uuid = UUID.randomUUID().toString(),
                        originMethod = null
                    )
                    // The session is stored before the caller resumes, so the caller already sees
                    // the new session when it continues.
                    flightSessionRepository.updateFlightSession(session)
                    if (cont.isActive) {
                        cont.resume(FlightRequestedResult.Unauthenticated)
                    }
                }
            }
            // If the job ends without resuming, for example because a newer request cancelled it
            // or it threw, the waiting caller gets null.
            profileFlightListener?.invokeOnCompletion { if (cont.isActive) cont.resume(null) }
        }
    }


    /**
     * Resumes or cancels/terminates a session provided from FS
     */
    override suspend fun resumeOrCancelSession(
        resume: Boolean,
        resumeSessionData: ResumeSessionData?,
        selectedMission: EvtalixMission?,
    ): FSSetupEvent {
        // The manager is fetched from the factory on every call rather than kept as a field.
        val manager = fsSetupManagerFactory.getManager()
        return with(manager) {
            resumeOrCancelFlightSession(resume, resumeSessionData, selectedMission)
        }
    }

    /**
     * This is internal and mutable so observeProfile, a top-level extension, can write into it. It
     * starts at NONE.
     */
    internal val _flightSessionsLoadState = MutableStateFlow(LoadState.NONE)
    override val flightSessionsLoadState: StateFlow<LoadState> = _flightSessionsLoadState
}

/**
 * Mirrors the manager's flight session load state into the service's state until the collecting
 * job is cancelled.
 */
private suspend fun FSSetupManager.observeProfile(flyService: FlyServiceImp) {
    // Each emitted state overwrites the previous one, and the StateFlow does not re-emit a value
    // equal to the current one.
    flightSessionsLoadState.collect { flyService._flightSessionsLoadState.value = it }
}
