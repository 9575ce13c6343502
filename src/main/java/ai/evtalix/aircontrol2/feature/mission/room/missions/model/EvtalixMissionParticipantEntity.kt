package ai.evtalix.aircontrol2.feature.mission.room.missions.model

/**
 * Stored with Gson, so the field names are the JSON keys. role is the role's entity string, such
 * as "Pilot in Command".
 */
data class EvtalixMissionParticipantEntity(
    var user_id: Int?,
    var firstname: String?,
    var lastname: String?,
    var role: String
)
