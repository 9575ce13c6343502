/*
 * Sets up a flight session. It loads the profile's setup data into the repository, picks and
 * checks an unfinished existing session, and then either resumes that session or creates a new
 * one, returning an FSSetupEvent that names the next step. All state passes through
 * flightSessionRepository (profile session, existing session, current session, mission, flight
 * process, error message). getProfileFlightSession and checkSessionValidity fill the values that
 * resumeOrCancelFlightSession later reads, so they are meant to run first. Background work runs on
 * coroutineScope, switched to the IO dispatcher for network calls.
 */
package ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_setup

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.flight_session.FlightProcessState
import ai.evtalix.aircontrol2.feature.flight_session.LoadState
import ai.evtalix.aircontrol2.feature.flight_session.model.CurrentFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.ExistingFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.FSSetupEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightProcessData
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightSessionMissionData
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightSessionSetupData
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightSessionType
import ai.evtalix.aircontrol2.feature.flight_session.model.ResumeSessionData
import ai.evtalix.aircontrol2.feature.flight_session.model.create_session.CreateFlightSessionBody
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.EvtalixExistingFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionArea
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginMethodDto
import ai.evtalix.aircontrol2.services.location.LocationService

import android.content.Context

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Base FSSetupManager class for flight session setup.
 **/

abstract class FSSetupManager(
    private val context: Context,
    internal val flightSessionRepository: FlightSessionRepository,
    private val locationService: LocationService
) : IFSSetup {
    /**
     * Built on a SupervisorJob, so a failing child job, such as a purge, does not cancel the other
     * jobs launched here. Each launch in this class sets its dispatcher to IO, replacing Default.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Moves from NONE to LOADING to SUCCESS only inside getProfileFlightSession. Only the
     * read-only view below is exposed to observers.
     */
    private val _flightSessionsLoadState = MutableStateFlow(LoadState.NONE)
    val flightSessionsLoadState: StateFlow<LoadState> = _flightSessionsLoadState

    companion object {
        private const val TAG = "BaseFSSetupManager"
    }

    /**
     * Method to fetch the profile's flight session from the rest api
     *
     * @return FlightSessionSetupData?
     */
    suspend fun getProfileFlightSession(): FlightSessionSetupData? {
        // reset all flightSession states to default
        flightSessionRepository.resetAllStatesToDefault()

        // Get the current profile's flight session data
        _flightSessionsLoadState.emit(LoadState.LOADING)
        // May return null. The null is still stored and SUCCESS is still set, so SUCCESS means the
        // load finished, not that setup data exists.
        val data = getFlightSessionSetup()

        // The data is stored before SUCCESS is set, so anyone reacting to SUCCESS finds the
        // repository already filled.
        flightSessionRepository.updateProfileFlightSession(data)

        _flightSessionsLoadState.value = LoadState.SUCCESS
        return data
    }

    /**
     * Fetch existing session(s)
     * @param sessions
     * @return EvtalixExistingFlightSession? - Returns first non-completed session.
     */
    fun fetchExistingSession(sessions: List<EvtalixExistingFlightSession?>?): EvtalixExistingFlightSession? {
        // Returns the first entry that is non-null and whose uuid is not in
        // completedFlightSessionUUIDs. It returns null for a null or empty list, or when every
        // entry is filtered out. Example: [null, A (completed), B] returns B.
        var singleSession: EvtalixExistingFlightSession? = null

        // session list is not empty
        if (!sessions.isNullOrEmpty()) {
            // identify only non-completed session
            for (session in sessions) {
                if (session != null && !flightSessionRepository.completedFlightSessionUUIDs.contains(session.uuid)) {
                    singleSession = session
                    break
                }
            }
        }
        return singleSession
    }

    /**
     * Checks the chosen session against the server copy from getExistingFlightSession and stores
     * the result in the repository for the later resume. A null session or a missing uuid returns
     * null straight away and leaves the repository's existing session as it was.
     */
    suspend fun checkSessionValidity(session: EvtalixExistingFlightSession?): ExistingFlightSession? {
        if (session == null) return null

        val sessionId = session.uuid ?: return null
        val existingSession = getExistingFlightSession(sessionId)

        // Status is read from the freshly fetched copy, not from the list entry, so a session that
        // changed on the server is judged by its current status.
        val status = existingSession?.status
        // The session type comes from the list entry's missionUuid, while the mission id used
        // below comes from the fetched copy.
        val missionUUID = session.missionUuid // mission_uuid is only not null when the session is associated with a mission
        var flightSessionType = FlightSessionType.STAND_ALONE

        var workflow: Workflow? = null
        var flightSessionMissionArea: EvtalixMissionArea? = null

        // Sessions that are missing, have no status, are COMPLETE or are still PLANNING cannot be
        // resumed. The stored existing session is cleared so that resumeOrCancelFlightSession does
        // not pick up a stale one. Example: a PLANNING session returns null here.
        if (existingSession == null || status == null || status == GetFlightSessionStatus.COMPLETE || status == GetFlightSessionStatus.PLANNING) {
            flightSessionRepository.updateExistingFlightSession(null)

            return null
        }

        // mission flight session's mission uuid will not be null
        if (missionUUID != null) {
            flightSessionType = FlightSessionType.MISSION

            // If the fetched copy has no mission, the type stays MISSION but the workflow and
            // mission area stay null.
            val missionId = existingSession.mission?.id

            // get mission info
            if (missionId != null) {
                // getMission may return null. In that case the workflow and the area both stay
                // null.
                val mission = getMission(missionId)

                workflow = mission?.defaultWorkflow

                flightSessionMissionArea = mission?.missionArea
            }
        }

        // Stored here so that resumeOrCancelFlightSession can read it later through
        // existingSession.value.
        flightSessionRepository.updateExistingFlightSession(existingSession)

        // The mission's area is replaced with the area of the fetched mission, which is null when
        // no mission was fetched. The mission's default workflow travels along so a resume can
        // apply it.
        return ExistingFlightSession(
            status = existingSession.status,
            type = flightSessionType,
            mission = existingSession.mission?.copy(mission_area = flightSessionMissionArea),
            missionWorkflow = workflow
        )
    }

    /**
     * Suspends the caller until the launched IO job calls cont.resume. Each branch resumes exactly
     * once and then returns. The job runs in coroutineScope, not in the caller's scope, so
     * cancelling the caller does not stop the network work already started.
     */
    suspend fun resumeOrCancelFlightSession(resume: Boolean, resumeSessionData: ResumeSessionData? = null, selectedMission: EvtalixMission?): FSSetupEvent =
        suspendCancellableCoroutine { cont ->
            coroutineScope.launch(Dispatchers.IO) { // Ensure network operations run on IO dispatcher
                // Declared as var because it may be copied with a mission workflow before being
                // passed to setupFlightSession.
                var flightSessionData = flightSessionRepository.profileFlightSession.value
                val existingSessionData = flightSessionRepository.existingSession.value
                val existingFlightSession = resumeSessionData?.existingFlightSession
                var missionUUID: String? = null
                var workflowId: Int? = null

                // Without profile setup data, for example when getProfileFlightSession was not run
                // or stored null, neither path can go on. The current session is cleared, an error
                // matching the requested action is set, and the caller is sent back to
                // FLIGHT_SESSION.
                if (flightSessionData == null) {
                    flightSessionRepository.updateFlightSession(null)

                    if (resume) {
                        flightSessionRepository.setErrorMessage(context.resources.getString(R.string.resume_session_error)) // i.e. resume existing session
                    } else {
                        flightSessionRepository.setErrorMessage(context.resources.getString(R.string.create_session_error)) // i.e. create new session
                    }

                    cont.resume(FSSetupEvent.FLIGHT_SESSION)
                    return@launch
                }

                if (resume) {
                    // Combines the status passed in through resumeSessionData with the existing
                    // session stored by checkSessionValidity.
                    var flightProcessState = FlightProcessState.fromFlightSessionStatus(status = existingFlightSession?.status, existingSession = existingSessionData)
                    if (flightProcessState == null) {
                        // if we cannot determine the status (likely we received something unexpected) we fallback to a preso safe fallback status
                        flightProcessState = FlightProcessState.PRE_FLIGHT
                    }

                    // The flight process is set before the session itself is set up below.
                    flightSessionRepository.setCurrentFlightProcess(FlightProcessData(flightProcessState))

                    // Mission details come from the checked session, whose mission area was
                    // already replaced in checkSessionValidity.
                    if (existingFlightSession?.mission != null) {
                        flightSessionRepository.setCurrentMission(
                            FlightSessionMissionData(
                                missionUUID = existingFlightSession.mission.uuid,
                                missionId = existingFlightSession.mission.id,
                                missionTitle = existingFlightSession.mission.title,
                                missionArea = existingFlightSession.mission.mission_area
                            )
                        )

                        // update flight session data w/ workflow data
                        if (existingFlightSession.missionWorkflow != null) {
                            // The mission's workflow replaces the profile's default, so
                            // setupFlightSession works with the mission workflow.
                            flightSessionData = flightSessionData.copy(workflow = existingFlightSession.missionWorkflow)
                        }
                    }

                    // If no existing session is stored, or it has no uuid, the result is null.
                    // That null clears the current session, yet setupFlightSession still runs on
                    // the next lines.
                    val resumeFlightSession = existingSessionData?.let {
                        CurrentFlightSession(
                            uuid = it.uuid ?: return@let null, // Ensure uuid is non-null before creating the object
                            originMethod = OriginMethodDto.fromDisplayName(it.origin_method)
                        )
                    }

                    flightSessionRepository.updateFlightSession(resumeFlightSession)
                    flightSessionRepository.setupFlightSession(flightSessionData, existingSessionData)

                    // FLIGHT goes to PILOT and FLIGHT_REVIEW goes to FLIGHT_REVIEW. Every other
                    // state, including the PRE_FLIGHT fallback, goes to FLIGHT_SESSION.
                    cont.resume(
                        when (flightProcessState) {
                            FlightProcessState.FLIGHT -> FSSetupEvent.PILOT
                            FlightProcessState.FLIGHT_REVIEW -> FSSetupEvent.FLIGHT_REVIEW
                            else -> FSSetupEvent.FLIGHT_SESSION
                        }
                    )
                } else {
                    // Old sessions are ended on a separate job that is not awaited, so the new
                    // session may be created while their status events are still being sent.
                    if (!resumeSessionData?.allFlightSessions.isNullOrEmpty()) {
                        purgeExistingSessions(resumeSessionData?.allFlightSessions)
                    }

                    // A mission without a uuid counts as no mission, so it can still trigger the
                    // MISSION check below.
                    if (selectedMission != null && selectedMission.uuid != null) {
                        flightSessionRepository.setCurrentMission(
                            FlightSessionMissionData(
                                missionUUID = selectedMission.uuid,
                                missionId = selectedMission.id,
                                missionTitle = selectedMission.title,
                                missionArea = selectedMission.missionArea
                            )
                        )

                        missionUUID = selectedMission.uuid

                        // The mission's default workflow id wins, and the profile workflow id is
                        // the fallback. Example: a mission default workflow with id 7 gives 7;
                        // with no mission workflow and a profile workflow id of 3, the result is
                        // 3.
                        workflowId = if (selectedMission.defaultWorkflow != null) {
                            selectedMission.defaultWorkflow.id
                        } else {
                            flightSessionData.workflow?.id
                        }

                        // mission default workflow is not null, replace the default flight session workflow with it
                        if (selectedMission.defaultWorkflow != null) {
                            flightSessionData = flightSessionData.copy(workflow = selectedMission.defaultWorkflow)
                        }
                    } else {
                        workflowId = flightSessionData.workflow?.id
                    }

                    // organization requires missions & profile has not selected one
                    if (((flightSessionData.workflow?.missions_enabled) == true && (flightSessionData.workflow.missions_required == true)) && missionUUID == null) {
                        cont.resume(FSSetupEvent.MISSION)
                        return@launch
                    }

                    // Latitude and longitude are null when the location service has no fix, and
                    // user_id is always sent as null. The return value is used as the new
                    // session's uuid, and null means creation failed.
                    val createFlightSession = flightSessionRepository.createFlightSession(
                        CreateFlightSessionBody(
                            latitude = locationService.location.value?.latitude,
                            longitude = locationService.location.value?.longitude,
                            user_id = null,
                            mission_uuid = missionUUID,
                            workflow_id = workflowId
                        )
                    )

                    // The profile session is cleared too, so a later call lands in the
                    // no-setup-data branch until getProfileFlightSession runs again.
                    if (createFlightSession == null) {
                        flightSessionRepository.updateFlightSession(null)
                        flightSessionRepository.updateProfileFlightSession(null)
                        flightSessionRepository.setErrorMessage(context.resources.getString(R.string.create_session_error))
                    } else {
                        // A newly created session has no origin method. setupFlightSession gets no
                        // existing session, and the process starts at PRE_FLIGHT.
                        flightSessionRepository.updateFlightSession(CurrentFlightSession(uuid = createFlightSession, originMethod = null))
                        flightSessionRepository.setupFlightSession(flightSessionData)
                        flightSessionRepository.setCurrentFlightProcess(FlightProcessData(FlightProcessState.PRE_FLIGHT))
                        flightSessionRepository.setErrorMessage(null) // reset error message
                    }

                    // Both success and failure return FLIGHT_SESSION. The error message set above
                    // tells the two apart.
                    cont.resume(FSSetupEvent.FLIGHT_SESSION)
                }
            }
        }

    // ends (completes/cancels) the given sessions
    private fun purgeExistingSessions(sessionsToEnd: List<EvtalixExistingFlightSession?>?) {
        // Runs on its own job without waiting. Only entries with both a status and a uuid are
        // handled: PRE_FLIGHT is sent CANCELED, FLYING and POST_FLIGHT are sent COMPLETE, and any
        // other status is left alone.
        if (sessionsToEnd == null) return

        coroutineScope.launch(Dispatchers.IO) {
            // complete any existing sessions
            sessionsToEnd.forEach {
                val status = it?.status
                val sessionUuid = it?.uuid

                if (status != null && sessionUuid != null) {
                    when (status) {
                        GetFlightSessionStatus.PRE_FLIGHT -> {
                            flightSessionRepository.sendStatusEvent(
                                flightSessionId = sessionUuid,
                                status = GetFlightSessionStatus.CANCELED
                            )
                        }

                        GetFlightSessionStatus.FLYING,
                        GetFlightSessionStatus.POST_FLIGHT -> {
                            flightSessionRepository.sendStatusEvent(
                                flightSessionId = sessionUuid,
                                status = GetFlightSessionStatus.COMPLETE
                            )
                        }

                        else -> {
                            // do nothing
                        }
                    }
                }
            }
        }
    }
}
