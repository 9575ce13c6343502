package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionAreaDto
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionParticipantDto
import java.util.UUID

/**
 * Lacks tags and createdBy and uses EvtalixMissionAreaDto; uuid likewise defaults to a new random
 * value.
 */
data class EvtalixMissionBodyDto(
	val uuid: String  = UUID.randomUUID().toString(),
	val title: String?,
	val starts_at: Long?,
	val stops_at: Long?,
	val timezone: String?,
	val notes: String?,
	val address: EvtalixMissionAddress?,
	val mission_area: EvtalixMissionAreaDto?,
	val mission_participants: List<EvtalixMissionParticipantDto>?,
	val status: EvtalixMissionStatus
)
