/*
 * Serializable mission properties; each field defaults to null, so input missing any key still
 * decodes.
 */
package ai.evtalix.aircontrol2.feature.mission.room.missions.model

import kotlinx.serialization.Serializable

@Serializable
data class EvtalixMissionPropertiesEntity(
    var address: String? = null,
    val isCircle: Boolean? = null,
    val center: List<Double>? = null,
    val radiusInFeet: Double? = null
)
