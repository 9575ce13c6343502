/*
 * Abstract base describing a stored mission. It holds the identifiers, the owning account and
 * profile, the pre-assigned aircraft and batteries, and the area, airspace, address, schedule,
 * status, workflow, participants and timestamps. Subclasses must supply every property. All of
 * them are mutable vars except planningWorkflowExecution, meta and weather, which are read-only
 * vals.
 */
package ai.evtalix.aircontrol2.feature.mission.room.missions.model

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.ExistingWorkflowExecution
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceWeatherEntity
import ai.evtalix.aircontrol2.feature.tags.model.Tag

abstract class CommonMissionEntity {
    /**
     * id is nullable and may be unset, so check it before using it as a key.
     */
    abstract var id: Int?
    abstract var accountId: Int
    abstract var profileId: Int
    abstract var uuid: String
    /**
     * The aircraft, battery and participant lists are non-nullable, so an absent value is an empty
     * list. Tags is nullable, so callers must handle both null and empty.
     */
    abstract var preAssignedAircraft: List<EvtalixMissionAircraftEntity>
    abstract var preAssignedBatteries: List<EvtalixMissionBatteryEntity>
    abstract var missionArea: EvtalixMissionAreaEntity?
    abstract var airspace: EvtalixMissionAirspaceEntity?
    abstract var address: EvtalixMissionAddressEntity?
    abstract var createdBy: Int?
    abstract var title: String?
    abstract var notes: String?
    abstract var tags: List<Tag>?
    abstract var status: EvtalixMissionStatusEntity?
    abstract var startsAt: Long?
    abstract var stopsAt: Long?
    abstract var distanceInMeters: Float
    abstract var defaultWorkflow: Workflow?
    abstract var missionParticipants: List<EvtalixMissionParticipantEntity>
    abstract val planningWorkflowExecution: ExistingWorkflowExecution?
    abstract val meta: EvtalixMissionMetaEntity?
    abstract val weather: EvtalixMissionAirspaceWeatherEntity?
    abstract var createdAt: Long?
    abstract var updatedAt: Long?
    abstract var deletedAt: Long?
}
