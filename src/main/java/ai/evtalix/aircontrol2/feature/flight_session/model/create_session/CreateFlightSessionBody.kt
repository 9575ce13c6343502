/*
 * Holds the fields sent to create a flight session: the origin fields and the identity fields have
 * defaults, while position, user, mission and workflow must always be passed.
 */
package ai.evtalix.aircontrol2.feature.flight_session.model.create_session

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginMethodDto
import ai.evtalix.aircontrol2.util.ext.currentTimeSeconds
import java.util.UUID

/**
 * Each instance built without uuid or started_at draws a new random UUID and the current
 * currentTimeSeconds() value, and copy() keeps those values.
 */
data class CreateFlightSessionBody(
    val uuid: String? = UUID.randomUUID().toString(),
    val started_at: Long? = currentTimeSeconds(),
    val origin_system: String? = "ac",
    val origin_method: String? = OriginMethodDto.DJI.displayName,
    val origin_env: String? = "android",
    val latitude: Double?,
    val longitude: Double?,
    val user_id: Int?,
    val mission_uuid: String?,
    val workflow_id: Int?,
)
