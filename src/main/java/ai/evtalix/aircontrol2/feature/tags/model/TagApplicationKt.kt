/*
 * Converts the domain TagApplication enum into the API's TagApplicationsDto, with one branch per
 * constant.
 */
@file:JvmName("TagApplicationKt")

package ai.evtalix.aircontrol2.feature.tags.model

import ai.evtalix.aircontrol2.services.api.tags.TagApplicationsDto

/**
 * The when expression lists every constant and has no else branch, so a new TagApplication value
 * fails to compile until a matching DTO case is added here.
 */
fun TagApplication.toTagApplicationDto(): TagApplicationsDto = when (this) {
  TagApplication.AIRCRAFT -> TagApplicationsDto.AIRCRAFT
  TagApplication.BATTERY -> TagApplicationsDto.BATTERY
  TagApplication.CHECKLIST -> TagApplicationsDto.CHECKLIST
  TagApplication.FLIGHT -> TagApplicationsDto.FLIGHT
  TagApplication.INCIDENT -> TagApplicationsDto.INCIDENT
  TagApplication.MAINTENANCE -> TagApplicationsDto.MAINTENANCE
  TagApplication.MISSION -> TagApplicationsDto.MISSION
  TagApplication.RISK_ASSESSMENT -> TagApplicationsDto.RISK_ASSESSMENT
  TagApplication.USER -> TagApplicationsDto.USER
  TagApplication.WORKFLOW -> TagApplicationsDto.WORKFLOW
}
