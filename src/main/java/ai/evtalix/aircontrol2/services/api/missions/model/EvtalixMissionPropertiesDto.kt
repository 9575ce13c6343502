/*
 * Carries mission location properties; only radiusInFeet has a default, which is null.
 */
package ai.evtalix.aircontrol2.services.api.missions.model

data class EvtalixMissionPropertiesDto(
        val address: String?,
        val isCircle: Boolean?,
        val center : List<Double>?,
        val radiusInFeet: Double? = null
)
