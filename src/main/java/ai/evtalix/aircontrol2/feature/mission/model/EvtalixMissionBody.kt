/*
 * Converts a mission body between its in-app form, the API request DTO and the offline Room
 * entity. toEvtalixMissionBodyDto hands the area to toEvtalixMissionAreaDto, which in turn uses
 * toEvtalixMissionPropertiesDto. toOfflineMissionEntity and toEvtalixMissionBody go to and from
 * the offline entity, adding account, profile and creation time on the way in and filling defaults
 * on the way out. uuid is carried through each conversion, so a mission keeps its identity once
 * created.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.feature.mission.mappers.toEvtalixMissionAddress
import ai.evtalix.aircontrol2.feature.mission.mappers.toEvtalixMissionAddressEntity
import ai.evtalix.aircontrol2.feature.mission.mappers.toEvtalixMissionArea
import ai.evtalix.aircontrol2.feature.mission.mappers.toEvtalixMissionAreaEntity
import ai.evtalix.aircontrol2.feature.mission.mappers.toEvtalixMissionParticipantEntity
import ai.evtalix.aircontrol2.feature.mission.mappers.toEvtalixMissionStatus
import ai.evtalix.aircontrol2.feature.mission.mappers.toEvtalixMissionStatusEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionParticipantEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.OfflineMissionEntity
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionAreaDto
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionParticipantDto
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionPropertiesDto
import ai.evtalix.aircontrol2.util.ext.currentTimeSeconds
import java.util.UUID

/**
 * uuid gets a fresh random UUID only when the caller omits it; every mapper in this file passes it
 * explicitly, so it is preserved.
 */
data class EvtalixMissionBody(
	val uuid: String  = UUID.randomUUID().toString(),
	val title: String?,
	val starts_at: Long?,
	val stops_at: Long?,
	val timezone: String?,
	val notes: String?,
	val address: EvtalixMissionAddress?,
	val mission_participants: List<EvtalixMissionParticipantDto>?,
	val mission_area: EvtalixMissionArea?,
	val status: EvtalixMissionStatus,
	val tags: List<Tag>,
	val createdBy: Int?
)

/**
 * Shared fields copy over unchanged; tags and createdBy have no place in the DTO and are left
 * behind. A null area stays null.
 */
fun EvtalixMissionBody.toEvtalixMissionBodyDto() = EvtalixMissionBodyDto(
    uuid = uuid,
    title = title,
    starts_at = starts_at,
    stops_at = stops_at,
    timezone = timezone,
    notes = notes,
    address = address,
    mission_participants = mission_participants,
    status = status,
    mission_area = mission_area?.toEvtalixMissionAreaDto()
)

/**
 * properties is not nullable here, so it is always converted through
 * toEvtalixMissionPropertiesDto.
 */
fun EvtalixMissionArea.toEvtalixMissionAreaDto() = EvtalixMissionAreaDto(
    id = id,
    rel = rel,
    type = type,
    geometry = geometry,
    properties = properties.toEvtalixMissionPropertiesDto()
)

/**
 * Copies the four property fields unchanged into the API type.
 */
fun EvtalixMissionProperties.toEvtalixMissionPropertiesDto() =
    EvtalixMissionPropertiesDto(
        address = address,
        isCircle = isCircle,
        center = center,
        radiusInFeet = radiusInFeet
    )

/**
 * createdAt is stamped with currentTimeSeconds() at call time, so converting the same body twice
 * yields different timestamps. A null participant list becomes an empty mutable list, so the
 * entity never holds null there.
 */
fun EvtalixMissionBody.toOfflineMissionEntity(accountId: Int, profileId: Int) =
    OfflineMissionEntity(
        uuid = uuid,
        status = status.toEvtalixMissionStatusEntity(),
        timezone = timezone,
        title = title,
        startsAt = starts_at,
        stopsAt = stops_at,
        createdAt = currentTimeSeconds(),
        notes = notes,
        address = address?.toEvtalixMissionAddressEntity(),
        missionParticipants = mission_participants?.map { it.toEvtalixMissionParticipantEntity() }
            ?.toMutableList() ?: mutableListOf(),
        tags = tags,
        createdBy = createdBy,
        missionArea = mission_area?.toEvtalixMissionAreaEntity(),
        accountId = accountId,
        profileId = profileId
    )

/**
 * Not an exact inverse: createdAt, accountId and profileId are dropped, a null status becomes
 * Requested, null tags become an empty list, and participants always come back as a list, so null
 * turns into empty.
 */
fun OfflineMissionEntity.toEvtalixMissionBody(): EvtalixMissionBody = EvtalixMissionBody(
    uuid = uuid,
    title = title,
    starts_at = startsAt,
    stops_at = stopsAt,
    timezone = timezone,
    notes = notes,
    address = address?.toEvtalixMissionAddress(),
    mission_participants = missionParticipants.map { it.toEvtalixMissionParticipantDto() },
    status = status?.toEvtalixMissionStatus() ?: EvtalixMissionStatus.Requested,
    tags = tags ?: listOf(),
    createdBy = createdBy,
    mission_area = missionArea?.toEvtalixMissionArea(),
)

/**
 * Copies the four participant fields into the API DTO for toEvtalixMissionBody.
 */
fun EvtalixMissionParticipantEntity.toEvtalixMissionParticipantDto() =
    EvtalixMissionParticipantDto(
        user_id = user_id,
        firstname = firstname,
        lastname = lastname,
        role = role
    )
