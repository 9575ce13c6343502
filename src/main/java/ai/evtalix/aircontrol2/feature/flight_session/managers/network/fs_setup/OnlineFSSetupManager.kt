/*
 * Loads setup data for a flight session over the network: the profile's workflow and open
 * sessions, a mission by id, and one existing session. The two session calls read the current
 * profile from the account repository, send its id token as a Bearer header and map the response
 * body into app models. The mission comes from the mission service instead. Exceptions are caught
 * and logged at debug level, and the caller gets null.
 */
package ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_setup

import ai.evtalix.aircontrol2.feature.flight_session.mappers.toEvtalixFlightSessionData
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toGetFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.model.FlightSessionSetupData
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSession
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.missions.OnlineMissionService
import ai.evtalix.aircontrol2.services.location.LocationService

import android.content.Context
import android.util.Log

/**
 * Loads the flight session setup from the API. Every method reports failure as null rather than
 * throwing.
 */
class OnlineFSSetupManager(
    context: Context,
    flightSessionRepository: FlightSessionRepository,
    locationService: LocationService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val apiService: EvtalixApiService,
    private val onlineMissionService: OnlineMissionService,
): FSSetupManager(
    context = context,
    flightSessionRepository = flightSessionRepository,
    locationService = locationService
) {
    override suspend fun getFlightSessionSetup(): FlightSessionSetupData? {
        return try {
            // No signed-in profile means there is nothing to load.
            val profileState = evtalixAccountRepository.userState.value ?: return null

            // The request is keyed by the profile's account id.
            val response = apiService.getProfileFlightSessions(
                profileState.account.id,
                "Bearer ${profileState.tokens.id_token}",
            )
            // A missing body, or a body without data, yields null rather than an empty setup.
            val data = response.body()?.data?.toEvtalixFlightSessionData() ?: return null

            // workflowError is always null here, and a missing role leaves workflow null. Null
            // entries in the session list are dropped.
            FlightSessionSetupData(
                workflow = data.role?.workflow,
                existingSessions = data.flightSessions?.filterNotNull(),
                workflowError = null
            )
        } catch (e: Exception) {
            // Network and mapping failures both end here; only the message is logged, not the
            // stack trace.
            Log.d(TAG, "getFlightSessionSetup: Failed to get flight session data: ${e.localizedMessage}")
            null
        }
    }

    override suspend fun getMission(missionId: Int): EvtalixMission? {
        return try {
            // No profile check is made here; any failure the service throws becomes null.
            onlineMissionService.getMission(missionId, null)
        } catch (e: Exception) {
            Log.d(TAG, "getMission: Failed to get mission: ${e.localizedMessage}")
            null
        }
    }

    override suspend fun getExistingFlightSession(flightSessionId: String?): GetFlightSession? {
        return try {
            val profileState = evtalixAccountRepository.userState.value ?: return null
            // With no session id there is nothing to fetch, so no request is made.
            if (flightSessionId == null) return null

            val response = apiService.getFlightSession(
                accountId = profileState.account.id,
                flightSessionId = flightSessionId,
                authHeader = "Bearer ${profileState.tokens.id_token}",
            )
            // Null when the body or its data is missing.
            response.body()?.data?.toGetFlightSession()
        } catch (e: Exception) {
            Log.d(TAG, "getExistingFlightSession: Failed to get flight session: ${e.localizedMessage}")
            null
        }
    }

    companion object {
        /**
         * Log tag for every message in this class.
         */
        private const val TAG = "OnlineFSSetupManager"
    }
}
