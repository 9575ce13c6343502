/*
 * Sends flight session creation and session events straight to the API. Each request uses the
 * account id and a bearer id token taken from the current profile state. A missing profile, an
 * unsupported event, an unsuccessful response or any exception all return null or false. Nothing
 * is stored locally for later retry.
 */
package ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_event

import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toCreateEvtalixFlightSessionBodyDto
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toCreateFlightSessionEventDto
import ai.evtalix.aircontrol2.feature.flight_session.model.create_session.CreateFlightSessionBody
import ai.evtalix.aircontrol2.feature.flight_session.model.ended_at.EndedAtEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.ChecklistEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.FlightNoteEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.FlightStatusEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.IFlightSessionEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.RiskAssessmentEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.event.SessionNoteEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.system.FlightSystemEvent
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import android.util.Log

class OnlineFSEventManager(
    private val evtalixApiService: EvtalixApiService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
): IFSEventManager {

    companion object {
        private const val TAG = "OnlineFSEventManager"
    }

    override suspend fun createFlightSession(body: CreateFlightSessionBody): String? {
        try {
            // Pull the auth information from the user state
            val profileState = evtalixAccountRepository.userState.value
            // Any user state other than ProfileState means no signed-in profile, so no request is
            // made.
            if (profileState !is ProfileState) {
                return null
            }
            // Get the account Id and id token for the current user
            val accountId = profileState.account.id
            // The header value is the profile's id_token prefixed with "Bearer ".
            val idToken = "Bearer ${profileState.tokens.id_token}"
            // The returned session id comes from this mapped DTO, not from the response body.
            // Callers therefore get the client-side uuid that was sent.
            val createSession = body.toCreateEvtalixFlightSessionBodyDto()
            // Create the flight session via API client
            val response = evtalixApiService.createFlightSession(
                accountId = accountId,
                authHeader = idToken,
                body = createSession
            )
            // Any unsuccessful response falls through to the null return below.
            if (response.isSuccessful) {
                return createSession.uuid
            }
        } catch(e: Exception) {
            // Any exception, including ones thrown by the API call, is logged and turned into a
            // null result.
            Log.d(TAG, "createFlightSession: Failed to get flight sessions: ${e.localizedMessage}")
            Log.d(TAG, "createFlightSession: ${e.stackTrace}")
        }
        return null
    }

    override suspend fun newFlightSessionEvent(event: IFlightSessionEvent): Boolean {
        try {
            // Pull the auth information from the user state
            val profileState = evtalixAccountRepository.userState.value
            if (profileState !is ProfileState) {
                return false
            }
            // Get the account Id and id token for the current user
            val accountId = profileState.account.id
            val idToken = "Bearer ${profileState.tokens.id_token}"
            // Each event type needs its own branch because toCreateFlightSessionEventDto is
            // resolved by static type. The smart cast in each branch selects the matching mapper.
            // Seven event types are supported.
            val createSessionEvent = when(event) {
                is ChecklistEvent -> { event.toCreateFlightSessionEventDto() }
                is RiskAssessmentEvent -> { event.toCreateFlightSessionEventDto() }
                is FlightNoteEvent -> { event.toCreateFlightSessionEventDto() }
                is FlightStatusEvent -> { event.toCreateFlightSessionEventDto() }
                is FlightSystemEvent -> { event.toCreateFlightSessionEventDto() }
                is SessionNoteEvent -> { event.toCreateFlightSessionEventDto() }
                is EndedAtEvent -> { event.toCreateFlightSessionEventDto() }
                else -> null
            }
            // Event types not listed above are rejected before any request is sent.
            if (createSessionEvent == null) {
                Log.d(TAG, "newFlightSessionEvent: Flight session event not supported")
                return false
            }
            // Create the flight session event via the API client
            val response = evtalixApiService.createFlightSessionEvent(
                accountId = accountId,
                authHeader = idToken,
                body = createSessionEvent
            )
            // True only for a successful response. A failed send is not queued here, unlike the
            // offline path.
            return response.isSuccessful
        } catch(e: Exception) {
            // Exceptions are logged and reported as false, just like an unsuccessful response.
            Log.d(TAG, "newFlightSessionEvent: Failed to get create session: ${e.localizedMessage}")
        }
        return false
    }

}
