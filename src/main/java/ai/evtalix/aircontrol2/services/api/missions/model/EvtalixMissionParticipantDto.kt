/*
 * Holds one mission participant; id defaults to 0 and role to "Pilot in Command" when omitted.
 */
package ai.evtalix.aircontrol2.services.api.missions.model

data class EvtalixMissionParticipantDto(
        var id: Int? = 0,
        var user_id: Int?,
        var firstname: String?,
        var lastname: String?,
        var role: String = "Pilot in Command"
)
