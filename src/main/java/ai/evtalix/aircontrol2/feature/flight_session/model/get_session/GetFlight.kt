/*
 * Holds one flight record in which every field may be null, with state, timing, origin, notes,
 * account, aircraft and mission ids, an embedded user and the session UUID.
 */
package ai.evtalix.aircontrol2.feature.flight_session.model.get_session

import ai.evtalix.aircontrol2.feature.incidents.room.model.UserEntity

/**
 * Each property is nullable with no default, so callers must pass every argument and null-check
 * each value before use.
 */
data class GetFlight(
    val id: Int?,
    val state: String?,
    val flightTime: Long?,
    val timezone: String?,
    val durationInSeconds: Int?,
    val originSystem: String?,
    val originMethod: String?,
    val originEnv: String?,
    val notes: String?,
    val createdAt: Long?,
    val updatedAt: Long?,
    val accountId: Int?,
    val userId: Int?,
    val aircraftId: Int?,
    val missionId: Int?,
    val user: UserEntity?,
    val flightSessionUuid: String?
)
