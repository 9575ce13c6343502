/*
 * Holds a participant's user id, names and role, which defaults to pilot in command; getFullName
 * builds the name in first-last or last-first order.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.util.common.extensions.appendName

data class EvtalixMissionParticipant(
    var user_id: Int?,
    var firstname: String?,
    var lastname: String?,
    var role: EvtalixMissionRole = EvtalixMissionRole.PilotInCommand
) {
    fun getFullName(firstNameLast: Boolean = false) = buildString {
        if (firstNameLast)
            // Only the last-first order trims trailing text.
            appendName(lastname, firstname, trimTrailing = true)
        else
            appendName(firstname, lastname)
    }
}
