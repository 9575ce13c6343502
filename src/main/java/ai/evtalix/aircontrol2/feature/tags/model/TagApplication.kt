/*
 * Ten tag application kinds, each mapped onto a TagApplicationsDto constant.
 */
package ai.evtalix.aircontrol2.feature.tags.model

enum class TagApplication {
  AIRCRAFT,
  BATTERY,
  CHECKLIST,
  FLIGHT,
  INCIDENT,
  MAINTENANCE,
  MISSION,
  RISK_ASSESSMENT,
  USER,
  WORKFLOW
}
