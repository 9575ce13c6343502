/*
 * Holds a distance amount as a double, with a unit label that may be null.
 */
package ai.evtalix.aircontrol2.feature.mission.model.advisory

data class EvtalixMissionAdvisoryItemDistance(val value: Double, val unit: String?)
