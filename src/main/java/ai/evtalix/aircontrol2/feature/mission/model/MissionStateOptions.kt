/*
 * Lists the states a mission can be moved to and maps each one to the API's DTO state with the
 * same name.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.services.api.missions.model.MissionStateOptionsDto

/**
 * The states a mission can be moved to.
 */
enum class MissionStateOptions {
  COMPLETED,
  APPROVED,
  PENDING,
  REQUESTED,
  DENIED,
  CANCELED,
  PLANNING
}

/**
 * The when has no else branch, so a new enum constant will not compile until it is given a DTO
 * mapping here.
 */
fun MissionStateOptions.toMissionStateOptionsDto(): MissionStateOptionsDto = when (this) {
  MissionStateOptions.COMPLETED -> MissionStateOptionsDto.COMPLETED
  MissionStateOptions.APPROVED -> MissionStateOptionsDto.APPROVED
  MissionStateOptions.PENDING -> MissionStateOptionsDto.PENDING
  MissionStateOptions.REQUESTED -> MissionStateOptionsDto.REQUESTED
  MissionStateOptions.DENIED -> MissionStateOptionsDto.DENIED
  MissionStateOptions.CANCELED -> MissionStateOptionsDto.CANCELED
  MissionStateOptions.PLANNING -> MissionStateOptionsDto.PLANNING
}
