/*
 * Describes a downloaded mission record: it carries every CommonMissionEntity field and adds a
 * record id, the download time, the download status and a timezone. toEvtalixMissionEntity copies
 * the shared fields into an EvtalixMissionEntity and leaves the four extra fields behind. A second
 * mapper turns a mission status into the API state option of the same name. The two mappers do not
 * depend on each other, so they can be called in any order.
 */
package ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.ExistingWorkflowExecution
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.CommonMissionEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionAddressEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionAircraftEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionAreaEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionBatteryEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionMetaEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionParticipantEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionStatusEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceWeatherEntity
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.services.api.missions.model.MissionStateOptionsDto

/**
 * The defaults make a blank record: ids are zero or null, timestamps are 0L, lists are empty and
 * status is CANCELED. timezone has no default, so every construction must pass it. recordId is a
 * separate field from the nullable id that the shared base declares.
 */
data class OfflineMissionEntity(
    var recordId: Int = 0,
    override var id: Int? = null,
    override var uuid: String = "",
    override var accountId: Int = 0,
    override var profileId: Int = 0,
    override var title: String? = "",
    override var status: EvtalixMissionStatusEntity? = EvtalixMissionStatusEntity.CANCELED,
    override var startsAt: Long? = 0L,
    override var stopsAt: Long? = 0L,
    override var createdBy: Int? = 0,
    override var notes: String? = "",
    override var createdAt: Long? = 0L,
    override var updatedAt: Long? = 0L,
    override var deletedAt: Long? = 0L,
    override var tags: List<Tag>? = null,
    override var address: EvtalixMissionAddressEntity? = null,
    override var missionArea: EvtalixMissionAreaEntity? = null,
    override var missionParticipants: List<EvtalixMissionParticipantEntity> = ArrayList(),
    override var preAssignedBatteries: List<EvtalixMissionBatteryEntity> = ArrayList(),
    override var preAssignedAircraft: List<EvtalixMissionAircraftEntity> = ArrayList(),
    override var distanceInMeters: Float = 0.0f,
    override var airspace: EvtalixMissionAirspaceEntity? = null,
    override val weather: EvtalixMissionAirspaceWeatherEntity? = null,
    override var defaultWorkflow: Workflow? = null,
    override val planningWorkflowExecution: ExistingWorkflowExecution? = null,
    override val meta: EvtalixMissionMetaEntity = EvtalixMissionMetaEntity(),
    val downloadedAt: Long? = null,
    val downloadStatus: MissionSyncStatusEntity = MissionSyncStatusEntity.NONE,
    val timezone: String?
) : CommonMissionEntity()

/**
 * Each field is passed by name to the EvtalixMissionEntity constructor. recordId, downloadedAt,
 * downloadStatus and timezone have no matching argument in the call, so the result carries no
 * download state or timezone.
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
    // The receiver is non-null while OfflineMissionEntity.status is nullable. Callers must deal
    // with a null status before mapping, for example with status?.toMissionStateOptionsDto().
    EvtalixMissionStatusEntity.COMPLETED -> MissionStateOptionsDto.COMPLETED
    EvtalixMissionStatusEntity.APPROVED -> MissionStateOptionsDto.APPROVED
    EvtalixMissionStatusEntity.PENDING -> MissionStateOptionsDto.PENDING
    EvtalixMissionStatusEntity.REQUESTED -> MissionStateOptionsDto.REQUESTED
    EvtalixMissionStatusEntity.DENIED -> MissionStateOptionsDto.DENIED
    EvtalixMissionStatusEntity.CANCELED -> MissionStateOptionsDto.CANCELED
    EvtalixMissionStatusEntity.PLANNING -> MissionStateOptionsDto.PLANNING
}
