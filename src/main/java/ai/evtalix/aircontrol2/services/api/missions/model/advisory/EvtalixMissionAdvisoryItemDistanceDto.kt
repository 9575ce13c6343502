/*
 * Holds a distance as a numeric value with an optional unit label.
 */
package ai.evtalix.aircontrol2.services.api.missions.model.advisory

data class EvtalixMissionAdvisoryItemDistanceDto(
    val value: Double,
    val unit: String?,
)
