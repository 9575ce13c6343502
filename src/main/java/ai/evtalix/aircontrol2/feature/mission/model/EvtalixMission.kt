package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.ExistingWorkflowExecution
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.mission.model.airspace.EvtalixMissionAirspace
import ai.evtalix.aircontrol2.feature.mission.model.airspace.EvtalixMissionAirspaceWeather
import ai.evtalix.aircontrol2.feature.tags.model.Tag

/**
 * Every property is nullable and defaults to null, so EvtalixMission() with no arguments is valid
 * and partly filled missions can be built; readers must handle null on each field. Generated
 * equals, hashCode and copy() cover all properties, with lists compared element by element.
 */
data class EvtalixMission(
    val id: Int? = null,
    val uuid: String? = null,
    val accountId: Int? = null,
    val profileId: Int? = null,
    val title: String? = null,
    val status: EvtalixMissionStatus? = null,
    val startsAt: Long? = null,
    val stopsAt: Long? = null,
    val createdBy: Int? = null,
    val notes: String? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
    val deletedAt: Long? = null,
    val address: EvtalixMissionAddress? = null,
    val missionArea: EvtalixMissionArea? = null,
    val missionParticipants: List<EvtalixMissionParticipant>? = null,
    val preAssignedBatteries: List<EvtalixMissionBattery>? = null,
    val preAssignedAircraft: List<EvtalixMissionAircraft>? = null,
    val distanceInMeters: Float? = null,
    val airspace: EvtalixMissionAirspace? = null,
    val weather: EvtalixMissionAirspaceWeather? = null,
    val defaultWorkflow: Workflow? = null,
    val planningWorkflowExecution: ExistingWorkflowExecution? = null,
    val meta: EvtalixMissionMeta? = null,
    val createdOffline: Boolean? = null,
    val downloadedAt: Long? = null,
    val downloadStatus: MissionSyncStatus? = null,
    val tags: List<Tag>? = null
)
