/*
 * Holds the mission attached to a fetched flight session; only status, starts_at and
 * user_supplied_workflow are required, and every other field may be null.
 */
package ai.evtalix.aircontrol2.feature.flight_session.model.get_session.mission

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionArea
import ai.evtalix.aircontrol2.services.api.missions.model.MissionStateOptionsDto

/**
 * Equality and hashing cover all thirteen constructor fields, including the nested mission_area.
 */
data class GetFlightSessionMission(
    val id: Int?,
    val uuid: String?,
    val title: String?,
    val status: MissionStateOptionsDto,
    val starts_at: Long,
    val stops_at: Long?,
    val timezone: String?,
    val updated_at: Long?,
    val created_at: Long?,
    val workflow_id: Int?,
    val account_id: Int?,
    val user_supplied_workflow: Boolean,
    val mission_area: EvtalixMissionArea?
)
