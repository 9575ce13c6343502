/*
 * Holds one mission's data as a Kotlin data class that fills in the properties declared by
 * CommonMissionEntity, with every field passed through the constructor. Nearly every field has a
 * default, so a caller can build an entity from partial data. The defaults are blank strings, zero
 * numbers, empty lists, null references and a CANCELED status. Only id must always be given,
 * though it may be null.
 */
package ai.evtalix.aircontrol2.feature.mission.room.missions.model

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.ExistingWorkflowExecution
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceWeatherEntity
import ai.evtalix.aircontrol2.feature.tags.model.Tag

/**
 * isFullFetch is the only property that is not an override. It still takes part in the generated
 * equals, hashCode and copy, so two entities that differ only in this flag compare unequal.
 * weather and meta are val, so they change only through copy.
 */
data class EvtalixMissionEntity(
    override var id: Int?,
    override var uuid: String = "",
    override var accountId: Int = 0,
    override var profileId: Int = 0,
    override var title: String? = "",
    override var status: EvtalixMissionStatusEntity? = EvtalixMissionStatusEntity.CANCELED,
    override var startsAt: Long? = 0,
    override var stopsAt: Long? = 0,
    override var createdBy: Int? = 0,
    override var notes: String? = "",
    override var createdAt: Long? = 0,
    override var updatedAt: Long? = 0,
    override var deletedAt: Long? = 0,
    override var address: EvtalixMissionAddressEntity? = null,
    override var missionArea: EvtalixMissionAreaEntity? = null,
    override var missionParticipants: List<EvtalixMissionParticipantEntity> = arrayListOf(),
    override var preAssignedBatteries: List<EvtalixMissionBatteryEntity> = arrayListOf(),
    override var preAssignedAircraft: List<EvtalixMissionAircraftEntity> = arrayListOf(),
    override var distanceInMeters: Float = 0f,
    override var airspace: EvtalixMissionAirspaceEntity? = null,
    override val weather: EvtalixMissionAirspaceWeatherEntity? = null,
    override var defaultWorkflow: Workflow? = null,
    override var planningWorkflowExecution: ExistingWorkflowExecution? = null,
    override val meta: EvtalixMissionMetaEntity = EvtalixMissionMetaEntity(),
    override var tags: List<Tag>? = null,

    val isFullFetch: Boolean = false,
) : CommonMissionEntity()
