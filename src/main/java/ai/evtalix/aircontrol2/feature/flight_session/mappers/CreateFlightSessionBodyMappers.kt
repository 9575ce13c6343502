/*
 * Copies a flight session creation body field by field into the API transfer object, with the same
 * names and no conversion. A field added to one side must be added here too.
 */
package ai.evtalix.aircontrol2.feature.flight_session.mappers

import ai.evtalix.aircontrol2.feature.flight_session.model.create_session.CreateFlightSessionBody
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.create_session.CreateEvtalixFlightSessionBodyDto

fun CreateFlightSessionBody.toCreateEvtalixFlightSessionBodyDto() = CreateEvtalixFlightSessionBodyDto(
    uuid = uuid,
    started_at = started_at,
    origin_system = origin_system,
    origin_method = origin_method,
    origin_env = origin_env,
    latitude = latitude,
    longitude = longitude,
    user_id = user_id,
    mission_uuid = mission_uuid,
    workflow_id = workflow_id,
)
