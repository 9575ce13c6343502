package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionParticipantDto
import java.util.UUID

/**
 * Omitting uuid mints a fresh random UUID per instance; pass the existing one to keep a mission's
 * identity.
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
