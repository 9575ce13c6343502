package ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline

import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionStatusEntity
import ai.evtalix.aircontrol2.services.api.missions.model.MissionStateOptionsDto

/**
 * Copies every field one-to-one. A field added to OfflineMissionEntity is dropped from the result
 * unless it is also mapped here.
 */
fun OfflineMissionEntity.toEvtalixMissionEntity() = EvtalixMissionEntity(
    id = id,
    uuid = uuid,
    accountId = accountId,
    profileId = profileId,
    title = title,
    status = status,
    startsAt = startsAt,
    stopsAt = stopsAt,
    createdBy = createdBy,
    notes = notes,
    createdAt = createdAt,
    updatedAt = updatedAt,
    deletedAt = deletedAt,
    address = address,
    missionArea = missionArea,
    missionParticipants = missionParticipants,
    preAssignedBatteries = preAssignedBatteries,
    preAssignedAircraft = preAssignedAircraft,
    distanceInMeters = distanceInMeters,
    airspace = airspace,
    weather = weather,
    defaultWorkflow = defaultWorkflow,
    planningWorkflowExecution = planningWorkflowExecution,
    meta = meta,
    tags = tags,
)

/**
 * The when has no else branch, so a new EvtalixMissionStatusEntity value stops compiling here until
 * it gets a matching MissionStateOptionsDto.
 */
fun EvtalixMissionStatusEntity.toMissionStateOptionsDto(): MissionStateOptionsDto = when (this) {
    EvtalixMissionStatusEntity.COMPLETED -> MissionStateOptionsDto.COMPLETED
    EvtalixMissionStatusEntity.APPROVED -> MissionStateOptionsDto.APPROVED
    EvtalixMissionStatusEntity.PENDING -> MissionStateOptionsDto.PENDING
    EvtalixMissionStatusEntity.REQUESTED -> MissionStateOptionsDto.REQUESTED
    EvtalixMissionStatusEntity.DENIED -> MissionStateOptionsDto.DENIED
    EvtalixMissionStatusEntity.CANCELED -> MissionStateOptionsDto.CANCELED
    EvtalixMissionStatusEntity.PLANNING -> MissionStateOptionsDto.PLANNING
}
