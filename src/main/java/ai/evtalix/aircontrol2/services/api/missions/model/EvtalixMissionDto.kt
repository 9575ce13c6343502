package ai.evtalix.aircontrol2.services.api.missions.model

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.common.ExistingWorkflowExecutionDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.WorkflowDto
import ai.evtalix.aircontrol2.services.api.missions.model.airspace.EvtalixMissionAirspaceDto
import ai.evtalix.aircontrol2.services.api.missions.model.airspace.EvtalixMissionAirspaceWeatherDto
import ai.evtalix.aircontrol2.services.api.shared.model.TagDto

/**
 * Describes a mission on Evtalix.  A mission may have pre-assigned equipment.
 */
data class EvtalixMissionDto(
    var id: Int = -1,
    var uuid: String = "",
    var account_id: Int = 0,
    var title: String? = "",
    var status: EvtalixMissionStatusDto? = EvtalixMissionStatusDto.CANCELED,
    var starts_at: Long? = 0,
    var stops_at: Long? = 0,
    var created_by: Int? = 0,
    var notes: String? = "",
    var created_at: Long? = 0,
    var updated_at: Long? = 0,
    var deleted_at: Long? = 0,
    var address: EvtalixMissionAddressDto? = null,
    var mission_area: EvtalixMissionAreaDto? = null,
    var mission_participants: MutableList<EvtalixMissionParticipantDto> = mutableListOf(),
    var pre_assigned_batteries : MutableList<EvtalixMissionBatteryDto> = mutableListOf(),
    var pre_assigned_aircraft: MutableList<EvtalixMissionAircraftDto> = mutableListOf(),
    var distance_in_meters: Float = 0.0f,
    var airspace: EvtalixMissionAirspaceDto? = null,
    val weather: EvtalixMissionAirspaceWeatherDto? = null,
    var default_workflow: WorkflowDto? = null,

    var planning_workflow_execution: ExistingWorkflowExecutionDto? = null,
    // tags that are associated with the entity
    val tags: List<TagDto>? = null,

    val meta: EvtalixMissionMetaDto = EvtalixMissionMetaDto()
)
