package ai.evtalix.aircontrol2.feature.flight_session.model.workflow

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus

/**
 * A flight session of the profile that may still be open. missionUuid is set only for a session
 * flown for a mission.
 */
data class EvtalixExistingFlightSession(
    val uuid: String?,
    val status: GetFlightSessionStatus?,
    val startedAt: Long?,
    val endedAt: Long?,
    val originSystem: String?,
    val originMethod: String?,
    val originEnv: String?,
    val startedLat: Double?,
    val startedLong: Double?,
    val flightSessionUserId: Int?,
    val missionUuid: String?,
    val roleId: Int?,
)
